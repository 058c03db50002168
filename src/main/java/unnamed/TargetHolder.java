/*
 * Holds one Lottie AnimatableFloatValue in a final field, given at construction and returned by
 * getTarget.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class TargetHolder {
    final AnimatableFloatValue target;

    public TargetHolder(AnimatableFloatValue target) {
        this.target = target;
    }

    public AnimatableFloatValue getTarget() {
        return target;
    }
}
