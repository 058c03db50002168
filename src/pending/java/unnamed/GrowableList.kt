/*
 * Declares a list type with an empty body. Its companion holds a shared empty array and
 * newCapacity, the growth rule for a backing array: grow by half, at least minCapacity, capped
 * near Int.MAX_VALUE.
 */
package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
class GrowableList<E> : kotlin.collections.c<E>() {

    companion object {
        private val EMPTY_ELEMENTS = arrayOfNulls<Any>(0)

        /**
         * 按原容量的 1.5 倍扩容，不小于 minCapacity，并以数组最大长度为上限。
         */
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // Example: an oldCapacity of 10 gives 15; with a minCapacity of 20 the next check
            // raises it to 20.
            var newCapacity = oldCapacity + (oldCapacity shr 1)
            if (newCapacity - minCapacity < 0) newCapacity = minCapacity
            val MAX_ARRAY_SIZE = Int.MAX_VALUE - 8
            if (newCapacity - MAX_ARRAY_SIZE > 0) newCapacity =
                if (minCapacity > MAX_ARRAY_SIZE) Int.MAX_VALUE else MAX_ARRAY_SIZE

            return newCapacity
        }
    }
}
