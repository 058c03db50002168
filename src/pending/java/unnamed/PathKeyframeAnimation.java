/*
 * Keyframe animation from path shape data to Path; createAnimation builds a new PathShapeAnimation
 * over the same keyframe list.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<PathShapeData, Path> {
    public PathKeyframeAnimation(List<Keyframe<PathShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimator<PathShapeData, Path> createAnimation() {
        return new PathShapeAnimation(this.keyframes);
    }
}
