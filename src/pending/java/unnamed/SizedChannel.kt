package unnamed

/**
 * An [ElementSource] with a [take] operation that returns another [ElementSource].
 */
public interface SizedChannel<T> : ElementSource<T> {

    /**
     * Returns a further ElementSource; the meaning of size is left to implementations.
     */
    public fun take(size: Int): ElementSource<T>
}
