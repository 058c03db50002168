package unnamed;

/**
 * Digest of an input, printable as colon separated hexadecimal bytes.
 */
public class HexDigest {
    private final byte[]             digest;
    private final static char[]      HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Generate a digest of the passed in input.
     * <p>
     * Defaults to a 160 bit digest.
     * </p>
     * 
     * @param input
     *            The input to calculate the digest for.
     */
    public HexDigest(final byte[] input) {
        this(input, 160);
    }

    /**
     * Generate a digest of the passed in input with a specified length in bits.
     * 
     * @param input
     *            The input to calculate the digest for.
     * @param bitLength
     *            The length in bits of the digest.
     */
    public HexDigest(final byte[] input, final int bitLength) {
        this.digest = computeDigest(input, bitLength);
    }

    /**
     * Compute a digest of the input.
     * 
     * @param input
     *            The input to be digested.
     * @param bitLength
     *            The required output digest size in bits.
     */
    public static byte[] computeDigest(final byte[] input, final int bitLength) {
        // Output is whole bytes only, e.g. 160 bits gives a 20-byte digest.
        if (bitLength % 8 != 0) {
            throw new IllegalArgumentException("bitLength must be a multiple of 8");
        }
        final Digest256 digest = new Digest256(256);
        digest.update(input, 0, input.length);
        // The output array length alone decides how many bytes doFinal writes.
        final byte[] digestBytes = new byte[bitLength / 8];
        digest.doFinal(digestBytes, 0, digestBytes.length);

        return digestBytes;
    }

    /**
     * Check the digest against another digest.
     * 
     * @param o
     *            digest to check.
     * @return true if the digest is equal, false otherwise.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HexDigest) {
            final HexDigest hexDigest = (HexDigest) o;

            // Equality and hashCode both depend only on digest contents, so equal digests hash
            // alike in collections.
            return ArrayUtils.areEqual(hexDigest.digest, this.digest);
        }
        return false;
    }

    /**
     * Return the digest hash code.
     * 
     * @return the hash code for this object.
     */
    public int hashCode() {
        return ArrayUtils.computeHashCode(this.digest);
    }

    /**
     * Return the digest as a string of colon separated hexadecimal bytes.
     * 
     * @return the hex encoded digest bytes.
     */
    public String toString() {
        final StringBuffer buf = new StringBuffer();

        // Each byte becomes two lowercase hex digits with colons between bytes. A 20-byte digest
        // prints as 59 characters.
        for (int i = 0; i != this.digest.length; i++) {
            if (i > 0) {
                buf.append(":");
            }

            // The byte is sign-extended to int before the shift, so the mask keeps only its high
            // nibble. For example, -1 prints as "ff".
            buf.append(HexDigest.HEX_DIGITS[(this.digest[i] >>> 4) & 0x0f]);
            buf.append(HexDigest.HEX_DIGITS[this.digest[i] & 0x0f]);
        }

        return buf.toString();
    }
}
