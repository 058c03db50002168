/*
 * Exposes an enabled flag that subclasses or same-package code set.
 */
package unnamed;

public class FlagHolder3 {

    protected boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
