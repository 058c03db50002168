/*
 * Keeps a private 56-byte array. The one-argument constructor rejects any array that is not
 * exactly 56 long, the two-argument one copies 56 bytes starting at offset, and copyTo and
 * getEncoded hand those bytes out.
 */
package unnamed;

public final class DigestState extends KeyParameterBase {
    private final byte[] buffer;

    public DigestState(byte[] buffer) {
        this(checkLength(buffer), 0);
    }

    public DigestState(byte[] buffer, int offset) {
        super(false);
        this.buffer = new byte[56];
        // Throws IndexOutOfBoundsException when fewer than 56 bytes follow offset.
        System.arraycopy(buffer, offset, this.buffer, 0, 56);
    }

    private static byte[] checkLength(byte[] bytes) {
        if (bytes.length != 56) {
            throw new IllegalArgumentException("'buf' must have length 56");
        } else {
            return bytes;
        }
    }

    public void copyTo(byte[] dst, int dstOff) {
        System.arraycopy(this.buffer, 0, dst, dstOff, 56);
    }

    public byte[] getEncoded() {
        return ArrayUtils.clone(this.buffer);
    }
}
