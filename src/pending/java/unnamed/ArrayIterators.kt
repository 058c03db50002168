package unnamed

/**
 * The out variance lets an array of any subtype of T be iterated as Iterator<T>.
 */
internal object ArrayIterators {

    /**
     * Returns an iterator over the elements of the array.
     */
    fun <T> iterator(array: Array<out T>): Iterator<T> =
        ArrayIterator(array)
}
