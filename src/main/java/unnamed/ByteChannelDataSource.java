/*
 * Serves reads for a RangedInputStream from a SeekableByteChannel by positioning the channel and
 * reading into the caller's buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

/**
 * 从 SeekableByteChannel 读取数据的数据源。
 * 定位和读取时对通道加锁。
 */
public class ByteChannelDataSource extends RangedInputStream {

    private final SeekableByteChannel channel;

    public ByteChannelDataSource(long startOffset, long endOffset, SeekableByteChannel channel) {
        super(startOffset, endOffset);
        this.channel = channel;
    }

    @Override
    protected int readAt(long position, ByteBuffer outputBuffer) throws IOException {
        int read;
        // Positioning and reading share one lock on the channel, so another thread using it cannot
        // move the position between the two calls.
        synchronized (channel) {
            channel.position(position);
            read = channel.read(outputBuffer);
        }
        ((Buffer) outputBuffer).flip();
        return read;
    }

}
