/*
 * Holds four named int offset constants; nothing here computes them.
 */
package unnamed;

public class Offsets {
    public static final int ZERO_OFFSET = 0;
    public static final int FIRST_OFFSET = 13;
    public static final int SECOND_OFFSET = 17;
    public static final int THIRD_OFFSET = 25;
}
