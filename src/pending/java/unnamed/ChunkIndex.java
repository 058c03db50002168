/*
 * Seek map over a table of chunks given as parallel arrays of sizes, byte offsets, durations and
 * start times. A seek looks up the chunk for the requested time and returns its start, plus the
 * next chunk's start when the target lies after that start.
 */
package unnamed;

import java.util.Arrays;

/**
 * 定义数据的块索引。
 */
public final class ChunkIndex implements SeekMap {

    /**
     * 数据中块的数量。
     */
    public final int length;

    /**
     * 数据中每个块的大小（以字节为单位）。
     */
    public final int[] sizes;

    /**
     * 数据中每个块的字节偏移量。
     */
    public final long[] offsets;

    /**
     * 数据中每个块的持续时间，以微秒为单位。
     */
    public final long[] durationsUs;

    /**
     * 数据中每个块的开始时间，以微秒为单位。
     * {@link #getSeekPoints} 返回的寻道点的时间取自 {@code timesUs} 中的值。
     */
    public final long[] timesUs;

    /** 整个数据的总持续时间。 */
    private final long totalDurationUs;

    /**
     * @param sizes 每个块的大小（以字节为单位）。
     * @param offsets 每个块的字节偏移量。
     * @param durationsUs 每个块的持续时间（微秒）。
     * @param timesUs 每个块的开始时间（微秒）。
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        // The arrays are kept as passed, not copied, and each must have at least sizes.length
        // entries, since length comes from sizes alone.
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        length = sizes.length;
        if (length > 0) {
            // This is the last chunk's start plus its duration: for starts {0, 1000, 2000} and
            // durations {1000, 1000, 1500} it gives 3500. An empty index reports 0.
            totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            totalDurationUs = 0;
        }
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = chunkIndexFor(timeUs);
        // If chunkIndexFor maps 1500 to chunk 1 in that table, its start of 1000 is earlier, so
        // points at 1000 and 2000 are returned, bracketing the target.
        SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
        // 该块早于目标时间且不是最后一块时，同时返回下一块的寻道点
        if (seekPoint.timeUs < timeUs && chunkIndex != length - 1) {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        }
        return new SeekPoints(seekPoint);
    }

    @Override
    public String toString() {
        return "ChunkIndex(" +
                "length=" + length + ", " +
                "sizes=" + Arrays.toString(sizes) + ", " +
                "offsets=" + Arrays.toString(offsets) + ", " +
                "timeUs=" + Arrays.toString(timesUs) + ", " +
                "durationsUs=" + Arrays.toString(durationsUs) + ")";
    }

    /**
     * 返回包含给定媒体时间的块的索引。
     *
     * @param timeUs 以微秒为单位的媒体时间。
     * @return 该媒体时间所在块的索引。
     */
    public int chunkIndexFor(long timeUs) {
        int searchIndex = ArrayUtil.binarySearch(timesUs, timeUs, true, true);
        return searchIndex;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return totalDurationUs;
    }

}
