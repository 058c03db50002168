package unnamed;

/**
 * The HD-only filter state of the scan result page: 1 shows all, 2 only HD.
 */
public class ConditionConfig {
    private int value = 1;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
