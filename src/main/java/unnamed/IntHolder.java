/*
 * Mutable box for one int, read and written through the public value field.
 */
package unnamed;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

}
