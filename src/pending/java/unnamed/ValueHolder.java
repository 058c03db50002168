/*
 * Pairs an owner with a value fixed at construction. Only the value is exposed, and only
 * subclasses or same-package code can construct it.
 */
package unnamed;

public class ValueHolder {
    private HolderOwner owner;
    private Object value;

    protected ValueHolder(HolderOwner owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
