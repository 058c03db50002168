/*
 * Keyframe animation over PointValue keyframes; createAnimation returns a PointAnimator over the
 * same keyframes.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation2 extends BaseKeyframeAnimation<PointValue, PointValue> {

  public PointKeyframeAnimation2(List<Keyframe<PointValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimator<PointValue, PointValue> createAnimation() {
    return new PointAnimator(keyframes);
  }
}
