/*
 * Holds a boolean fixed at construction; nothing here can change it.
 */
package unnamed;

public class FlagHolder {

    private boolean enabled;

    public FlagHolder(boolean defaultValue) {
        enabled = defaultValue;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
