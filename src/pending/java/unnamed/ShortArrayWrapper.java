/*
 * Holds a short array, run through ArrayUtils.copy on construction and again in getValues.
 */
package unnamed;

/**
 * 描述  包含一个 short 数组
 */
public class ShortArrayWrapper extends BooleanFlag {
    final short[] values;

    public ShortArrayWrapper(short[] shorts) {
        super(true);
        values = ArrayUtils.copy(shorts);
    }

    public short[] getValues() {
        return ArrayUtils.copy(this.values);
    }
}
