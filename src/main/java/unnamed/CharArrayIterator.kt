/*
 * Yields the chars of an array in order as a CharIterator, turning a read past the end into
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * Iterates elements of char array
 */
internal class CharArrayIterator(private val array: CharArray) : CharIterator() {
    private var index = 0

    override public fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so the index stays at size after a failed read.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override public fun hasNext(): Boolean {
        return index < array.size
    }
}
