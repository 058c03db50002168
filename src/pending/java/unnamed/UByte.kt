package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.jvm.JvmInline

/**
 * An unsigned 8-bit value stored in a [Byte].
 */
@WasExperimental(ExperimentalUnsignedTypes::class)
@JvmInline
@SinceKotlin("1.5")
public value class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {

    public companion object {
    }

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    public override operator fun compareTo(other: UByte): Int = (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    /**
     * A stored byte of -1 prints as "255".
     */
    public override fun toString(): String = (data.toInt() and 0xFF).toString()
}
