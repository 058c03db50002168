package unnamed

// Function that reports its number of parameters
interface ArityFunction<R> : Function<R> {
    /**
     * Number of parameters the function accepts.
     */
    val arity: Int
}
