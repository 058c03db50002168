@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.jvm.JvmInline

/**
 * An unsigned 64-bit integer.
 */
@JvmInline
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public value class ULong @PublishedApi internal constructor(private val data: Long) : Comparable<ULong> {
    companion object {
    }

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this object is equal to the specified [other] value,
     * a negative number if it's less than [other], or a positive number
     * if it's greater than [other].
     */
    public operator override fun compareTo(other: ULong): Int = ulongCompare(data, other.data)

    /**
     * data holds the raw 64 bits, and values above Long.MAX_VALUE are stored as negative Longs, so
     * plain Long printing would be wrong.
     */
    override fun toString(): String = ulongToString(data)
}
