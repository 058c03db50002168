package unnamed;

import java.util.Arrays;
import java.util.Random;

/** A shuffled order of indices. */
public interface ShuffleOrder {

  /** Returns the length of the order. */
  int getLength();

  /** Returns the first index in the shuffled order. Returns -1 if it is empty. */
  int getFirstIndex();

  /** Returns the last index in the shuffled order. Returns -1 if it is empty. */
  int getLastIndex();

  /**
   * Returns the index of the next element in the shuffled order, or -1 if {@code index} is the
   * last element.
   */
  int getNextIndex(int index);

  /**
   * Returns the index of the previous element in the shuffled order, or -1 if {@code index} is
   * the first element.
   */
  int getPreviousIndex(int index);

  /**
   * Returns a copy of this shuffle order with {@code insertionCount} new elements inserted at
   * index {@code insertionIndex}.
   *
   * @param insertionIndex The index at which the new elements must be inserted.
   * @param insertionCount The number of subsequent elements inserted at this position.
   * @return The new shuffle order.
   */
  ShuffleOrder insertItems(int insertionIndex, int insertionCount);

  /**
   * Returns an empty shuffle order with a new random source.
   *
   * @return The empty shuffle order.
   */
  ShuffleOrder cloneShuffled();

  /**
   * Returns a copy of this shuffle order with range of elements removed.
   *
   * @param fromIndex A valid index for the start of the range to be removed.
   * @param toIndex A valid index for the end (exclusive) of the range to be removed.
   */
  ShuffleOrder removeRange(int fromIndex, int toIndex);

  /** Shuffle order backed by a randomly shuffled index array. */
  class DefaultShuffleOrder implements ShuffleOrder {

    /**
     * Holds a permutation of 0..length-1. Position i in play order maps to element order[i].
     */
    private final int[] order;
    /**
     * Reverse lookup from element to its position in order, e.g. order {2,0,1} gives inverse
     * {1,2,0}. This lets next and previous lookups run in constant time.
     */
    private final int[] inverse;
    private final Random random;

    private DefaultShuffleOrder(int[] order, Random random) {
      this.order = order;
      this.random = random;
      this.inverse = new int[order.length];
      // Each value must occur exactly once in order, or inverse ends up wrong or the write goes
      // out of bounds.
      for (int i = 0; i < order.length; i++) {
        inverse[order[i]] = i;
      }
    }

    /**
     * Creates a randomly shuffled order of the given length.
     *
     * @param length The length of the shuffled sequence.
     */
    public DefaultShuffleOrder(int length) {
      this(length, new Random());
    }

    private DefaultShuffleOrder(int length, Random random) {
      this(shuffleIndices(length, random), random);
    }

    @Override
    public int getLength() {
      return order.length;
    }

    @Override
    public int getFirstIndex() {
      return order.length > 0 ? order[0] : -1;
    }

    @Override
    public int getLastIndex() {
      return order.length > 0 ? order[order.length - 1] : -1;
    }

    @Override
    public int getNextIndex(int index) {
      // With order {2,0,1}, getNextIndex(2) reads position 0 and returns order[1] = 0.
      int shuffledIndex = inverse[index];
      return ++shuffledIndex < order.length ? order[shuffledIndex] : -1;
    }

    @Override
    public int getPreviousIndex(int index) {
      int shuffledIndex = inverse[index];
      return --shuffledIndex >= 0 ? order[shuffledIndex] : -1;
    }

    @Override
    public ShuffleOrder cloneShuffled() {
      // Returns an empty order. Its new Random is seeded from this one, which also advances this
      // generator.
      return new DefaultShuffleOrder(0, new Random(random.nextLong()));
    }

    @Override
    public ShuffleOrder removeRange(int fromIndex, int toIndex) {
      int rangeLength = toIndex - fromIndex;
      int[] newOrder = new int[order.length - rangeLength];
      int foundElementsCount = 0;
      // Drops elements in [fromIndex, toIndex) and keeps the relative play order of the rest.
      // Survivors at or above toIndex shift down by the range length, e.g. {3,0,4,1,2} minus [1,3)
      // gives {1,0,2}.
      for (int i = 0; i < order.length; i++) {
        if (order[i] >= fromIndex && order[i] < toIndex) {
          foundElementsCount++;
        } else {
          newOrder[i - foundElementsCount] = order[i] >= fromIndex ? order[i] - rangeLength : order[i];
        }
      }
      return new DefaultShuffleOrder(newOrder, new Random(random.nextLong()));
    }

    @Override
    public ShuffleOrder insertItems(int insertionIndex, int insertionCount) {
      int[] insertionPoints = new int[insertionCount];
      int[] insertionValues = new int[insertionCount];
      // Positions are drawn uniformly from 0..length inclusive, and equal positions are allowed.
      // The values are a random permutation of insertionIndex..insertionIndex+count-1, built
      // inside-out.
      for (int i = 0; i < insertionCount; i++) {
        insertionPoints[i] = random.nextInt(order.length + 1);
        int swapIndex = random.nextInt(i + 1);
        insertionValues[i] = insertionValues[swapIndex];
        insertionValues[swapIndex] = i + insertionIndex;
      }
      // Sorting lets one merge pass place all new values. Duplicate positions put new values next
      // to each other.
      Arrays.sort(insertionPoints);
      int indexInInsertionList = 0;
      int[] newShuffledIndices = new int[order.length + insertionCount];
      int indexInOldIndices = 0;
      for (int i = 0; i < newShuffledIndices.length; i++) {
        // A new value goes in before the old element at that position. A position equal to the old
        // length appends after all old elements.
        if (indexInInsertionList < insertionCount && indexInOldIndices == insertionPoints[indexInInsertionList]) {
          newShuffledIndices[i] = insertionValues[indexInInsertionList++];
        } else {
          newShuffledIndices[i] = order[indexInOldIndices++];
          // Old elements at or above insertionIndex move up by insertionCount to make room. For
          // example, {1,0} with one item at index 1, drawn position 2, gives {2,0,1}.
          if (newShuffledIndices[i] >= insertionIndex) {
            newShuffledIndices[i] += insertionCount;
          }
        }
      }
      return new DefaultShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
    }

    private static int[] shuffleIndices(int length, Random random) {
      int[] shuffled = new int[length];
      // Inside-out Fisher-Yates: every permutation is equally likely, and length 0 yields an empty
      // array.
      for (int i = 0; i < length; i++) {
        int swapIndex = random.nextInt(i + 1);
        shuffled[i] = shuffled[swapIndex];
        shuffled[swapIndex] = i;
      }
      return shuffled;
    }
  }
}
