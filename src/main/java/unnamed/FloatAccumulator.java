/*
 * Sums floats and counts calls, halving both once the count reaches Integer.MAX_VALUE.
 */
package unnamed;

public class FloatAccumulator {

    private float total;
    private int count;

    public void addProgress(float progress) {
        total += progress;
        count++;
        if (count == Integer.MAX_VALUE) {
            total /= 2f;
            count /= 2;
        }
    }

}
