package unnamed

/**
 * A function with three arguments.
 *
 * @param P1 the type of the first argument
 * @param P2 the type of the second argument
 * @param P3 the type of the third argument
 * @param R the type of the result
 */
interface TriFunction<in P1, in P2, in P3, out R> : BaseFunction<R> {

    /**
     * Invokes the function with the specified arguments.
     *
     * @param p1 first value to invoke the function on
     * @param p2 second value to invoke the function on
     * @param p3 third value to invoke the function on
     * @return the result of the function invocation on [p1], [p2] and [p3]
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
