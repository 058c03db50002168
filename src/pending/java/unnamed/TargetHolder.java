package unnamed;

public class TargetHolder {
    /**
     * Fixed at construction and visible within the package.
     */
    final FloatKeyframeAnimation target;

    public TargetHolder(FloatKeyframeAnimation target) {
        this.target = target;
    }

    public FloatKeyframeAnimation getTarget() {
        return target;
    }
}
