package unnamed;

/** A {@link SeekMap} implementation using an equal length array of seek points and timestamps. */
public final class SeekTable implements SeekMap {

  private final boolean seekable;
  private final long[] positions;
  private final long[] timesUs;
  private final long durationUs;

  /**
   * Constructs a SeekTable. The zero time seek point should not be included as it is added
   * automatically.
   *
   * 使用等长的搜索点和时间戳数组的“SeekMap”实现
   *
   * @param positions 位置点数组
   * @param timesUs 时间点数组
   * @param durationUs 时间长度
   */
  public SeekTable(long[] positions, long[] timesUs, long durationUs) {
    Assertions.checkArgument(positions.length == timesUs.length);
    int length = timesUs.length;
    // Empty arrays make the table unseekable, and getSeekPoints then always returns
    // SeekPoint.START.
    seekable = length > 0;
    if (seekable && timesUs[0] > 0) {
      // We need to add a zero time point to the table.
      // 我们需要在表格中添加零点点
      int extendedLength = length + 1;
      // New arrays start zeroed, so index 0 becomes the point at time 0, position 0. E.g. times
      // {1000, 2000} become {0, 1000, 2000}.
      this.positions = new long[extendedLength];
      this.timesUs = new long[extendedLength];
      System.arraycopy(positions, /* srcPos= */ 0, this.positions, /* dstPos= */ 1, length);
      System.arraycopy(timesUs, /* srcPos= */ 0, this.timesUs, /* dstPos= */ 1, length);
    } else {
      // The caller's arrays are kept, not copied, so later changes to them show here.
      this.positions = positions;
      this.timesUs = timesUs;
    }
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSeekable() {
    return seekable;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.Result getSeekPoints(long timeUs) {
    if (!seekable) {
      return new SeekMap.Result(SeekPoint.START);
    }
    int targetIndex =
        ArrayUtil.binarySearchFloor(timesUs, timeUs, /* inclusive= */ true, /* stayInBounds= */ true);
    SeekPoint seekPoint = new SeekPoint(/* timeUs= */ timesUs[targetIndex], positions[targetIndex]);
    // An exact hit or the last point gives one seek point. E.g. with times {0, 1000, 2000}, 1500
    // returns 1000 and 2000, while 2500 returns only 2000.
    if (seekPoint.timeUs == timeUs || targetIndex == timesUs.length - 1) {
      return new SeekMap.Result(seekPoint);
    } else {
      SeekPoint secondSeekPoint =
          new SeekPoint(timesUs[targetIndex + 1], positions[targetIndex + 1]);
      return new SeekMap.Result(seekPoint, secondSeekPoint);
    }
  }
}
