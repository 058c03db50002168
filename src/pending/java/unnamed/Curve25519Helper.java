/*
 * `transform` passes its arguments on to `transformBlock`. That method hands the input bytes at
 * `uOff` and the holder's single instance to `PointMath.multiplyBase`, which fills two field
 * arrays. It then combines and reduces those arrays with `FieldMath` and writes the encoded result
 * into `r` starting at `rOff`.
 */
package unnamed;

public abstract class Curve25519Helper {

    public static void transform(byte[] u, int uOff, byte[] r, int rOff) {
        transformBlock(u, uOff, r, rOff);
    }

    public static void transformBlock(byte[] u, int uOff, byte[] r, int rOff) {
        int[] p = FieldMath.create();
        int[] s = FieldMath.create();

        PointMath.multiplyBase(InstanceHolder.INSTANCE, u, uOff, p, s);

        FieldMath.prepare(p, p);
        FieldMath.combine(p, s, p);
        FieldMath.reduce(p, p);
        FieldMath.normalize(p);
        FieldMath.encode(p, r, rOff);
    }

    // Access token handed to PointMath.multiplyBase
    public static class InstanceHolder {
        /**
         * The only instance, since the private constructor allows no other.
         */
        private static final InstanceHolder INSTANCE = new InstanceHolder();

        private InstanceHolder() {}
    }
}
