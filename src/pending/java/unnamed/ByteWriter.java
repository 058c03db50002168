/*
 * A chainable writer that appends values to an in-memory byte buffer and returns the collected
 * bytes from `toByteArray`. Multi-byte integers are written big-endian. Failures while writing
 * arrays or keys are rethrown as unchecked `RuntimeException`s.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class ByteWriter {
    private final ByteArrayOutputStream buffer;

    private ByteWriter() {
        this.buffer = new ByteArrayOutputStream();
    }

    public static ByteWriter create() {
        return new ByteWriter();
    }

    public ByteWriter writeBoolean(boolean value) {
        buffer.write(value ? 1 : 0);
        return this;
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public ByteWriter writeKey(ByteEncodable key) {
        try {
            buffer.write(key.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    public ByteWriter writeBytes(byte[] value) {
        try {
            buffer.write(value);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    public ByteWriter writeAllBytes(byte[][] body) {
        try {
            for(byte[] value : body) {
                buffer.write(value);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return this;
    }

    /**
     * Pads until the whole buffer reaches `blockSize` bytes, not up to a multiple of it; only the
     * low 8 bits of `value` are written, and a buffer already that long is left unchanged.
     */
    public ByteWriter padTo(int value, int blockSize) {
        while((buffer.size() < blockSize)) {
            buffer.write(value);
        }
        return this;
    }

    public ByteWriter writeShort(int value) {
        // Only the low 16 bits are kept, so 0x12345 is written as the two bytes 0x23 0x45.
        value &= 0xFFFF;
        buffer.write((byte) (value >>> 8));
        buffer.write((byte) value);
        return this;
    }

    public ByteWriter writeInt(int value) {
        buffer.write((byte) (value >>> 24));
        buffer.write((byte) (value >>> 16));
        buffer.write((byte) (value >>> 8));
        buffer.write((byte) value);
        return this;
    }

    public ByteWriter writeLong(long value) {
        // High 32 bits first, then low 32 bits, giving eight big-endian bytes.
        writeInt((int) (value >>> 32));
        writeInt((int) value);
        return this;
    }
}
