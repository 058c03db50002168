/*
 * Keyframe animation for PointF values that blends each keyframe's start and end points, and lets
 * an attached value callback supply the result instead.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimationBase<PointF> {
  private final PointF reusablePoint = new PointF();

  public PointKeyframeAnimation(List<AnimKeyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override protected PointF interpolateValue(AnimKeyframe<PointF> keyframe, float startValue,
      float endValue, float midValue) {
    if (keyframe.start == null || keyframe.end == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PointF startPoint = keyframe.start;
    PointF endPoint = keyframe.end;

    FrameValueCallback<PointF> valueCallback = this.valueCallback;
    if (valueCallback != null) {
      PointF value = valueCallback.getValue(
          keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, startValue,
          getLinearProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }

    // x follows endValue and y follows midValue, but getValue passes the same progress for both,
    // so start (0,0), end (10,20) at 0.5 gives (5,10); the same PointF is returned and overwritten
    // on every call.
    reusablePoint.set(
        startPoint.x + (endValue * (endPoint.x - startPoint.x)),
        startPoint.y + (midValue * (endPoint.y - startPoint.y)));
    return reusablePoint;
  }

  @Override public PointF getValue(AnimKeyframe<PointF> keyframe, float keyframeProgress) {
    return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }
}
