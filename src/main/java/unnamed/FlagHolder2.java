/*
 * Wraps a boolean that is set once at construction and read through isEnabled.
 */
package unnamed;

public class FlagHolder2 {
    private boolean flag;

    public FlagHolder2(boolean initialValue) {
        this.flag = initialValue;
    }

    public boolean isEnabled() {
        return flag;
    }
}
