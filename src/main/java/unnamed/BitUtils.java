package unnamed;

/**
 * 位运算工具方法。
 */
public class BitUtils {

    /**
     * 计算此 {@code integer} 的最高（即最左侧）1 位之前的零位数。
     * 如果 {@code integer} 等于零，则返回值为 {@code 32}。
     *
     * @param integer - The integer whose leading zeros are to be counted.
     * @return The number of zero bits preceding the highest-order
     *     ("leftmost") one-bit, or {@code 32} if the value
     *     is equal to zero.
     */
    public static int leadingZeros(int integer) {
        // Example: leadingZeros(1) is 31 and leadingZeros(-1) is 0.
        return Integer.numberOfLeadingZeros(integer);
    }

    /**
     * 计算此 {@code integer} 的最低（即最右边的）1 位之后的零位数。
     * 如果 {@code integer} 等于零，则返回值为 {@code 32}。
     *
     * @param integer - The integer whose trailing zeros are to be counted.
     * @return The number of zero bits following the lowest-order
     *     ("rightmost") one-bit, or {@code 32} if the value
     *     is equal to zero.
     */
    public static int trailingZeros(int integer) {
        // Example: trailingZeros(8) is 3.
        return Integer.numberOfTrailingZeros(integer);
    }

    /**
     * 将 {@code integer} 的二进制补码表示形式的位向左旋转 {@code distance} 位。
     *
     * @param integer - The value whose bits are to be rotated left.
     * @param distance - The number of bit positions to rotate left.
     * @return The value obtained by rotating the two's complement
     *     binary representation of the specified {@code integer}.
     */
    public static int rotateLeft(int integer, int distance) {
        // distance is taken modulo 32, and a negative distance rotates right. Example:
        // rotateLeft(0x80000001, 1) gives 3.
        return Integer.rotateLeft(integer, distance);
    }

    /**
     * 将原始整数装箱。
     *
     * @param integer - The primitive to be boxed.
     * @return the boxed primitive.
     */
    public static Integer boxInt(int integer) {
        // Autoboxing goes through Integer.valueOf, so values from −128 to 127 come from a cache
        // and may be the same object.
        return integer;
    }
}
