/*
 * Represents one element of the prime field defined by fieldPrime, held as seven int limbs. Each
 * arithmetic method allocates a result array with Uint224Math.create, lets Secp224k1FieldMath
 * compute into it and wraps it in a new element, so operands are not modified. Binary methods cast
 * their argument to this class, so mixing in another FieldElement type throws ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

public class Secp224k1FieldElement extends FieldElement.PrimeFieldElement {
    /**
     * Parsed from hex with signum 1 so it is non-negative; it bounds the BigInteger constructor
     * and gives getFieldSize its bit length.
     */
    public static final BigInteger fieldPrime = new BigInteger(1,
            org.bouncycastle.util.encoders.b.b("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFE56D"));

    /**
     * Fixed seven-limb multiplier that sqrt applies to its first candidate when that candidate
     * does not square back to the input.
     */
    private static final int[] sqrtConstant = new int[]{868209154, -587542221, 579297866, -1014948952,
            -1470801668, 514782679, -1897982644};

    protected int[] limbs;

    public Secp224k1FieldElement() {
        this.limbs = Uint224Math.create();
    }

    /**
     * Accepts only 0 through fieldPrime − 1; null, a negative value or fieldPrime itself throws
     * IllegalArgumentException.
     */
    public Secp224k1FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(fieldPrime) >= 0)
            throw new IllegalArgumentException("x value invalid for SecP224K1FieldElement");

        this.limbs = Secp224k1FieldMath.fromBigInteger(x);
    }

    /**
     * Adopts the array without copying, so callers pass a freshly created one they no longer
     * touch.
     */
    protected Secp224k1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    public FieldElement add(FieldElement b) {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.add(this.limbs, ((Secp224k1FieldElement) b).limbs, z);
        return new Secp224k1FieldElement(z);
    }

    public FieldElement addOne() {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.addOne(this.limbs, z);
        return new Secp224k1FieldElement(z);
    }

    /**
     * Inverts b into z, then multiplies z by this value back into z, so z is both input and output
     * of multiply, as throughout sqrt.
     */
    public FieldElement divide(FieldElement b) {
        int[] z = Uint224Math.create();
        int[] feB = ((Secp224k1FieldElement) b).limbs;
        Secp224k1FieldMath.invert(feB, z);
        Secp224k1FieldMath.multiply(z, this.limbs, z);
        return new Secp224k1FieldElement(z);
    }

    public boolean equals(Object other) {
        if (other == this)
            return true;

        if (!(other instanceof Secp224k1FieldElement))
            return false;

        Secp224k1FieldElement o = (Secp224k1FieldElement) other;
        return Uint224Math.equal(this.limbs, o.limbs);
    }

    public int getFieldSize() {
        return fieldPrime.bitLength();
    }

    public FieldElement invert() {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.invert(this.limbs, z);
        return new Secp224k1FieldElement(z);
    }

    public boolean isOne() {
        return Uint224Math.isOne(this.limbs);
    }

    /**
     * Covers limbs 0 to 6 and mixes in the prime's hash, so elements that are equal per equals
     * hash alike.
     */
    public int hashCode() {
        return fieldPrime.hashCode() ^ ArrayUtils.hashCode(this.limbs, 0, 7);
    }

    public boolean isZero() {
        return Uint224Math.isZero(this.limbs);
    }

    public FieldElement multiply(FieldElement b) {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.multiply(this.limbs, ((Secp224k1FieldElement) b).limbs, z);
        return new Secp224k1FieldElement(z);
    }

    public FieldElement negate() {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.negate(this.limbs, z);
        return new Secp224k1FieldElement(z);
    }

    /**
     * Zero and one are their own square roots, so they return this instead of running the chain.
     */
    public FieldElement sqrt() {
        int[] x = this.limbs;
        if (Uint224Math.isZero(x) || Uint224Math.isOne(x)) {
            return this;
        }
        // square root by a fixed chain of squarings and multiplications; null if none exists
        int[] x1 = x;
        int[] t1 = Uint224Math.create();
        Secp224k1FieldMath.square(x1, t1);
        Secp224k1FieldMath.multiply(t1, x1, t1);
        Secp224k1FieldMath.square(t1, t1);
        Secp224k1FieldMath.multiply(t1, x1, t1);

        int[] t2 = Uint224Math.create();
        Secp224k1FieldMath.square(t1, t2);
        Secp224k1FieldMath.multiply(t2, x1, t2);

        int[] t3 = Uint224Math.create();
        Secp224k1FieldMath.squareN(t2, 4, t3);
        Secp224k1FieldMath.multiply(t3, t2, t3);

        int[] t4 = Uint224Math.create();
        Secp224k1FieldMath.squareN(t3, 3, t4);
        Secp224k1FieldMath.multiply(t4, t1, t4);

        Secp224k1FieldMath.squareN(t4, 8, t4);
        Secp224k1FieldMath.multiply(t4, t3, t4);

        // t3 has already been folded into t4, so it can be overwritten here. t2 is likewise reused
        // right after its last read, so moving steps changes the result.
        Secp224k1FieldMath.squareN(t4, 4, t3);
        Secp224k1FieldMath.multiply(t3, t2, t3);

        Secp224k1FieldMath.squareN(t3, 19, t2);
        Secp224k1FieldMath.multiply(t2, t4, t2);

        int[] t5 = Uint224Math.create();
        Secp224k1FieldMath.squareN(t2, 42, t5);
        Secp224k1FieldMath.multiply(t5, t2, t5);
        Secp224k1FieldMath.squareN(t5, 23, t2);
        Secp224k1FieldMath.multiply(t2, t3, t2);
        Secp224k1FieldMath.squareN(t2, 84, t3);
        Secp224k1FieldMath.multiply(t3, t5, t3);
        Secp224k1FieldMath.squareN(t3, 20, t3);
        Secp224k1FieldMath.multiply(t3, t4, t3);
        Secp224k1FieldMath.squareN(t3, 3, t3);
        Secp224k1FieldMath.multiply(t3, x1, t3);
        Secp224k1FieldMath.squareN(t3, 2, t3);
        Secp224k1FieldMath.multiply(t3, x1, t3);
        Secp224k1FieldMath.squareN(t3, 4, t3);

        Secp224k1FieldMath.multiply(t3, t1, t3);
        Secp224k1FieldMath.square(t3, t3);

        // The candidate is checked by squaring rather than trusted.
        Secp224k1FieldMath.square(t3, t5);

        if (Uint224Math.equal(x, t5)) {
            return new Secp224k1FieldElement(t3);
        }

        // When the first candidate squares to something else, multiplying it by sqrtConstant gives
        // the second try; if that also fails, the method returns null.
        Secp224k1FieldMath.multiply(t3, sqrtConstant, t3);
        Secp224k1FieldMath.square(t3, t5);

        if (Uint224Math.equal(x, t5)) {
            return new Secp224k1FieldElement(t3);
        }

        return null;
    }

    public FieldElement square() {
        int[] r = Uint224Math.create();
        Secp224k1FieldMath.square(this.limbs, r);
        return new Secp224k1FieldElement(r);
    }

    public FieldElement subtract(FieldElement b) {
        int[] z = Uint224Math.create();
        Secp224k1FieldMath.subtract(this.limbs, ((Secp224k1FieldElement) b).limbs, z);
        return new Secp224k1FieldElement(z);
    }

    /**
     * True when the lowest bit of the value is set, that is for odd values such as 5.
     */
    public boolean testBitZero() {
        return Uint224Math.getBit(this.limbs, 0) == 1;
    }

    public BigInteger toBigInteger() {
        return Uint224Math.toBigInteger(this.limbs);
    }
}
