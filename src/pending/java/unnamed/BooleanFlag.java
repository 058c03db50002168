/*
 * Holds one boolean, fixed at construction, readable through getFlag.
 */
package unnamed;

public class BooleanFlag implements FlagHolder {


    boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
