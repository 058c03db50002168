package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

/**
 * A ring buffer for values along with associated timestamps.
 *
 * @param <V> Type of item stored in the ring buffer.
 */
public final class TimedRingBuffer<V> {
  /**
   * Parallel arrays. Entry i sits at (head + i) % capacity, and timestamps strictly increase from
   * head.
   */
  private long[] timestamps;
  private V[] values;

  private int head;
  private int size;

  /** Creates an instance with an initial capacity of 10 entries. */
  public TimedRingBuffer() {
    this(10);
  }

  /**
   * Creates an instance with the specified initial capacity.
   *
   * @param initialCapacity Initial capacity.
   */
  public TimedRingBuffer(int initialCapacity) {
    // initialCapacity must be above 0. With 0, grow doubles it to 0 and append takes a modulo by
    // 0.
    timestamps = new long[initialCapacity];
    values = newValueArray(initialCapacity);
  }

  /**
   * Adds a value to the ring buffer, including a timestamp.
   *
   * <p>If the provided timestamp is not newer than the last timestamp added to the buffer, then the
   * buffer is cleared prior to adding the value.
   *
   * @param timeUs The timestamp associated with the value.
   * @param value The value to be added.
   */
  public synchronized void put(long timeUs, V value) {
    // Clearing comes first, so a stale buffer is not enlarged. grow must run before append so a
    // free slot exists.
    clearIfNotNewer(timeUs);
    grow();
    append(timeUs, value);
  }

  /** Clears the ring buffer. */
  public synchronized void clear() {
    head = 0;
    size = 0;
    Arrays.fill(values, null);
  }

  /**
   * Returns the value whose timestamp is closest to the provided timestamp. The value and all
   * older values are removed from the ring buffer.
   *
   * @param timeUs The timestamp to query.
   * @return The associated value, or null if the ring buffer is empty.
   */
  @Nullable
  public synchronized V get(long timeUs) {
    return pollUntil(timeUs, /* inclusive= */ false);
  }

  /**
   * Returns the value associated with the oldest timestamp. The value is removed from the ring
   * buffer.
   *
   * @return The associated value, or null if the ring buffer is empty.
   */
  @Nullable
  public synchronized V poll() {
    return (size == 0) ? null : removeHead();
  }

  /**
   * Returns the value associated with the latest timestamp that is equal to or earlier than the
   * provided timestamp. The value and all older values are removed from the ring buffer.
   *
   * @param timeUs The timestamp to query.
   * @return The associated value, or null if the ring buffer is empty or the timestamp is earlier
   *     than all timestamps currently in the buffer.
   */
  @Nullable
  public synchronized V pollUpTo(long timeUs) {
    return pollUntil(timeUs, /* inclusive= */ true);
  }

  /** Returns the number of items in the ring buffer. */
  public synchronized int getSize() {
    return size;
  }

  private void append(long timeUs, V value) {
    int index = (head + size) % values.length;
    timestamps[index] = timeUs;
    values[index] = value;
    size++;
  }

  private void clearIfNotNewer(long timeUs) {
    if (size > 0) {
      // Example: head 8, size 4, capacity 10 gives (8 + 4 - 1) % 10 = 1.
      int lastIndex = (head + size - 1) % values.length;
      // An equal timestamp also clears the buffer, which keeps timestamps strictly increasing.
      if (timeUs <= timestamps[lastIndex]) {
        clear();
      }
    }
  }

  private void grow() {
    int capacity = values.length;
    if (size < capacity) {
      return;
    }

    int newCapacity = 2 * capacity;
    long[] newTimestamps = new long[newCapacity];
    V[] newValues = newValueArray(newCapacity);

    // Unwraps into order. With capacity 4 and head 3, slot 3 is copied first, then slots 0 to 2.
    int length = capacity - head;
    System.arraycopy(timestamps, head, newTimestamps, 0, length);
    System.arraycopy(values, head, newValues, 0, length);

    if (head > 0) {
      System.arraycopy(timestamps, 0, newTimestamps, length, head);
      System.arraycopy(values, 0, newValues, length, head);
    }

    this.timestamps = newTimestamps;
    this.values = newValues;
    head = 0;
  }

  @Nullable
  private V pollUntil(long timeUs, boolean inclusive) {
    V value = null;
    long lastDiff = Long.MAX_VALUE;
    while (size > 0) {
      long diff = timeUs - timestamps[head];
      // Stop at a newer value unless it is closer than the previously removed one.
      if (diff < 0 && (inclusive || -diff >= lastDiff)) {
        break;
      }
      value = removeHead();
      lastDiff = diff;
    }
    return value;
  }

  @Nullable
  private V removeHead() {
    Assertions.checkState(size > 0);
    V value = values[head];
    // Clears the slot so the buffer keeps no reference to a returned value.
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }

  @SuppressWarnings("unchecked")
  private static <V> V[] newValueArray(int size) {
    // The Object array never leaves this class, so the unchecked cast cannot fail at a call site.
    return (V[]) new Object[size];
  }
}
