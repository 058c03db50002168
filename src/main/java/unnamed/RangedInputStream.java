/*
 * Exposes a byte range of a backing source as an InputStream, with subclasses supplying the bytes
 * through readAt at absolute offsets. Both read methods advance one shared position under the
 * instance lock and stop at end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * InputStream over the range [start, start + length), whose bytes are
 * supplied by {@link #readAt(long, ByteBuffer)}.
 */
public abstract class RangedInputStream extends InputStream {
    private final long end;
    private long position;

    private ByteBuffer buffer;

    public RangedInputStream(long start, long length) {
        this.end = start + length;
        // Catches a negative length and also a start plus length that overflows long. For example,
        // a start near Long.MAX_VALUE with length 10 wraps end negative, and the constructor
        // throws.
        if (this.end < start)
            throw new IllegalArgumentException("Invalid length of stream at offset=" + start + ", length=" + length);

        this.position = start;
    }

    @Override
    public synchronized int read() throws IOException {
        if (this.position >= this.end)
            // we reached the end
            return -1;

        // The one-byte buffer is created once and rewound so later single-byte reads can reuse it.
        if (this.buffer == null)
            this.buffer = ByteBuffer.allocate(1);
        else
            ((Buffer) this.buffer).rewind();

        int read = readAt(this.position, this.buffer);
        if (read < 1)
            // we read nothing -> EOF
            return -1;

        this.position += 1;
        // Masking maps the signed byte to 0 to 255, so only end of stream returns -1.
        return this.buffer.get() & 255;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (this.position >= this.end)
            // we reached the end
            return -1;

        // Clamps the request to the bytes left. With 3 bytes left and len 10, readAt is asked for
        // at most 3.
        long maxLimit = Math.min(len, this.end - this.position);
        if (maxLimit <= 0)
            return 0;

        if (off < 0 || off > b.length || maxLimit > b.length - off)
            throw new IndexOutOfBoundsException("offset or len are out of bounds");

        ByteBuffer buffer = ByteBuffer.wrap(b, off, (int) maxLimit);
        int read = readAt(this.position, buffer);
        if (read > 0)
            this.position += read;

        return read;
    }

    protected abstract int readAt(long offset, ByteBuffer buffer) throws IOException;
}
