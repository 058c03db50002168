/*
 * A closed Long range with step 1 that exposes LongStepRange's first and last as start and
 * endInclusive. Any range whose first is greater than its last is empty. All empty ranges are
 * equal to each other and hash to -1, so EMPTY (1..0) equals 5..2.
 */
package unnamed

/**
 * 实现两个值范围的类
 * [BoundedRange.endInclusive]包含在内
 */
class LongRange(
    start: Long,
    endInclusive: Long,
):BoundedRange<Long>,LongStepRange(
    start,
    endInclusive,
    1L
){

    override val start: Long
        get() = first

    override val endInclusive: Long
        get() = last

    override fun contains(value: Long): Boolean {
        return first <= value && value <= last
    }


    /**
     * 范围是否为空
     * 当起点之比终点大，则范围是空
     */
    override fun isEmpty(): Boolean {
        return first > last
    }


    override fun equals(other: Any?): Boolean = other is LongRange &&
            (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"


    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongRange = LongRange(1, 0)
    }
}
