/*
 * Exposes a chunk index as a seek map. A target time is converted to the index timescale and
 * searched in the chunk start times; the found chunk's time and byte offset, shifted by
 * dataOffset, become the first seek point. A second point for the next chunk is added unless the
 * target hits the first exactly or no next chunk exists.
 */
package unnamed;

/** Wraps a {@link ChunkIndex2}, exposing it as a {@link SeekMap}. */
public final class IndexSeekMap implements SeekMap {

  private final ChunkIndex2 chunkIndex;
  private final long dataOffset;

  /**
   * @param chunkIndex The wrapped {@link ChunkIndex2}.
   * @param dataOffset The offset to add to all seek positions returned by the map.
   */
  public IndexSeekMap(ChunkIndex2 chunkIndex, long dataOffset) {
    this.chunkIndex = chunkIndex;
    this.dataOffset = dataOffset;
  }

  private SeekPoint createSeekPoint(long timeUs, long position) {
    // Converts timescale units to microseconds, e.g. timescale 90000 and value 180000 give
    // 2,000,000 us.
    timeUs = timeUs * 1000000L / chunkIndex.timescale;
    position = dataOffset + position;
    return new SeekPoint(timeUs, position);
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    Assertions.checkNotNull(chunkIndex.table);
    ChunkIndex2.ChunkIndexTable chunkIndexTable = chunkIndex.table;
    long[] timesUs = chunkIndexTable.times;
    long[] offsets = chunkIndexTable.offsets;
    // This local shadows the field, so the wrapped index is reached as this.chunkIndex; a result
    // of -1 means no chunk matched.
    int chunkIndex =
        ArrayUtil.binarySearchFloor(
            timesUs, this.chunkIndex.usToTimescale(timeUs), true, false);
    // With no matching chunk the seek falls back to time 0 and offset 0, before dataOffset is
    // added.
    long seekTimeUs = chunkIndex == -1 ? 0 : timesUs[chunkIndex];
    long seekOffset = chunkIndex == -1 ? 0 : offsets[chunkIndex];
    SeekPoint firstSeekPoint = createSeekPoint(seekTimeUs, seekOffset);
    // The last chunk has no successor, so a second point cannot be built from index + 1.
    if (firstSeekPoint.timeUs == timeUs || chunkIndex == timesUs.length - 1) {
      return new SeekPoints(firstSeekPoint);
    } else {
      SeekPoint secondSeekPoint =
          createSeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return chunkIndex.getDurationUs();
  }
}
