/*
 * Animates Float values; createKeyframeAnimator wraps the inherited keyframes in a
 * ScalarKeyframeValue each time it is called.
 */
package unnamed;

import java.util.List;

/**
 * 浮点类型的关键帧动画
 */
public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {

  /**
   * 以 0 为初始值
   */
  FloatKeyframeAnimation() {
    super(0f);
  }

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * 为当前关键帧创建数值动画器
   */
  @Override public KeyframeAnimator<Float, Float> createKeyframeAnimator() {
    return new ScalarKeyframeValue(keyframes);
  }
}
