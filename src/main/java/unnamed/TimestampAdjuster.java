package unnamed;

import com.google.android.exoplayer2.util.Assertions;

/**
 * 根据首个样本的时间戳调整时间戳
 * Adjusts and offsets sample timestamps.
 */
public final class TimestampAdjuster {

  /** Marks a timestamp that has not been set. */
  private static final long TIME_UNSET = -9223372036854775807L;

  /** One more than the largest 33-bit MPEG-2 TS presentation timestamp. */
  private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

  /**
   * 上一次的时间戳
   * 当该值是{@link #TIME_UNSET}的时候，第一个时间戳还没有被应用
   * The last unadjusted sample timestamp, in microseconds.
   * <p>
   * {@link #TIME_UNSET} until the first sample's timestamp has been read.
   */
  private volatile long lastSampleTimestamp;

  /**
   * Long.MAX_VALUE means no offset: timestamps then pass through unchanged.
   */
  private long firstSampleTimestampUs;
  private long timestampOffset;

  /**
   * Create a {@link TimestampAdjuster}.
   *
   * @param firstSampleTimestampUs The desired sample timestamp for the first sample.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {
    lastSampleTimestamp = TIME_UNSET;
    setFirstSampleTimestampUs(firstSampleTimestampUs);
  }

  /**
   * 返回第一个采样时间戳
   * Returns the first sample timestamp in microseconds.
   */
  public long getFirstSampleTimestamp() {
    return firstSampleTimestampUs;
  }

  /**
   * 返回上一次调用的adjustTimestamp传递最新的时间戳
   * Returns the last value passed to {@link #adjustSampleTimestamp(long)}, adjusted to the desired
   * timebase for the adjuster. If {@link #adjustSampleTimestamp(long)} hasn't been called then this
   * value is either {@link #getFirstSampleTimestamp()} if the first sample timestamp has been set,
   * or {@link #TIME_UNSET} otherwise.
   *
   * @return The last adjusted timestamp, or {@link #TIME_UNSET}.
   */
  public long getLastAdjustedTimestamp() {
    return lastSampleTimestamp != TIME_UNSET
            ? lastSampleTimestamp + timestampOffset
            : firstSampleTimestampUs != Long.MAX_VALUE ? firstSampleTimestampUs : TIME_UNSET;
  }


  /**
   * Returns the timestamp offset.
   */
  public long getTimestampOffset() {
    return firstSampleTimestampUs == Long.MAX_VALUE
            ? 0
            : (lastSampleTimestamp == TIME_UNSET ? TIME_UNSET : timestampOffset);
  }

  /**
   * 设置第一个样本的时间戳（以微秒为单位）
   * Sets the first sample timestamp in microseconds.
   */
  public synchronized void setFirstSampleTimestampUs(long firstSampleTimestampUs) {
    // The first timestamp may only change before any sample is adjusted, or after reset().
    Assertions.checkState(lastSampleTimestamp == TIME_UNSET);
    this.firstSampleTimestampUs = firstSampleTimestampUs;
  }

  /** Resets the instance. */
  public void reset() {
    // Only the last timestamp is cleared. The next sample recomputes the offset from
    // firstSampleTimestampUs.
    lastSampleTimestamp = TIME_UNSET;
  }

  // Sample timestamp adjustment.

  /**
   * 根据{@link #getFirstSampleTimestamp()}调整并返回采样时间戳
   * Returns an adjusted version of {@code timestampUs} in microseconds. The timestamp is adjusted so
   * that the returned timestamps start at the value passed to {@link
   * #setFirstSampleTimestampUs(long)}, preserving the relative offsets between timestamps. The
   * passed value is also stored to keep continuity with subsequent samples.
   *
   * @param timestampUs The timestamp to adjust, in microseconds.
   * @return The adjusted timestamp in microseconds.
   */
  public long adjustSampleTimestamp(long timestampUs) {
    if (timestampUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastSampleTimestamp != TIME_UNSET) {
      // There is a previous sample timestamp to maintain continuity with.
      lastSampleTimestamp = timestampUs;
    } else {
      // This is the first sample.
      if (firstSampleTimestampUs != Long.MAX_VALUE) {
        // Example: first 1_000_000 and first sample 5_000_000 give an offset of -4_000_000. A
        // later sample at 5_033_333 then returns 1_033_333.
        timestampOffset = firstSampleTimestampUs - timestampUs;
      }
      // Notify threads waiting for the first sample to be adjusted.
      synchronized (this) {
        lastSampleTimestamp = timestampUs;
        notifyAll();
      }
    }
    return timestampUs + timestampOffset;
  }

  /**
   * 返回真实的时间 real * 90 000 / 1 000 000
   * Converts a timestamp to the corresponding MPEG-2 TS presentation timestamp.
   *
   * @param timeUs Timestamp in microseconds.
   * @return The corresponding MPEG-2 TS presentation timestamp.
   */
  public static long usToPts(long timeUs) {
    // Multiplying before dividing keeps precision, e.g. 1_000_000 us gives 90_000. It overflows
    // for timeUs above about 1.02e14 (Long.MAX_VALUE / 90000).
    return (timeUs * 90000) / 1000000L;
  }

  /**
   * 转换成微秒
   * real / 90 000 * 1 000 000
   * Converts an MPEG-2 TS presentation timestamp to the corresponding timestamp in microseconds.
   *
   * @param pts An MPEG-2 TS presentation timestamp.
   * @return The corresponding value in microseconds.
   */
  public static long ptsToUs(long pts) {
    // Example: 90_000 gives 1_000_000 us. The division truncates, so 1 gives 11.
    return (pts * 1000000L) / 90000;
  }


  /**
   * Adjusts a 90 kHz MPEG-2 TS presentation timestamp, choosing the wrap-around cycle closest to
   * the last sample, and returns the adjusted timestamp in microseconds.
   */
  public long adjustTsTimestamp(long pts90Khz) {
    if (pts90Khz == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastSampleTimestamp != TIME_UNSET) {
      // There is a previous sample timestamp to maintain continuity with.
      long lastSamplePts = usToPts(lastSampleTimestamp);
      // Picks the 33-bit wrap cycle nearest the last sample. Example: last 8_589_900_000 gives a
      // count of 1. A new pts of 1000 becomes 8_589_935_592, which is about 35_592 away; the lower
      // choice, 1000, is far off and is rejected.
      long closestWrapCount = (MAX_PTS_PLUS_ONE / 2 + lastSamplePts) / MAX_PTS_PLUS_ONE;
      long ptsWrapBelow = (closestWrapCount - 1L) * MAX_PTS_PLUS_ONE + pts90Khz;
      pts90Khz += closestWrapCount * MAX_PTS_PLUS_ONE;
      if (Math.abs(ptsWrapBelow - lastSamplePts) < Math.abs(pts90Khz - lastSamplePts)) {
        pts90Khz = ptsWrapBelow;
      }
    }
    return adjustSampleTimestamp(ptsToUs(pts90Khz));
  }


}
