/*
 * A function type that takes no arguments and whose invoke returns R.
 */
package unnamed

interface ResultSupplier<R> : BaseFunction<R> {
    fun invoke(): R
}
