package unnamed

/**
 * Combines 26 high bits and 27 low bits into a `Double` in the range [0, 1).
 */
internal object RandomDoubleGenerator {
    /**
     * The divisor is 2^53. For example, hi26=1 and low27=0 give 2^27/2^53 = 2^-26.
     */
    fun toDouble(hi26: Int, low27: Int): Double =
        ((hi26.toLong() shl 27) + low27) / 9.007199254740992E15
}
