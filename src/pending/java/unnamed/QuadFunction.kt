package unnamed

/**
 * Represents a four-arity function that accepts four arguments and produces a result.
 *
 * @param P1 The type of the first argument to the function.
 * @param P2 The type of the second argument to the function.
 * @param P3 The type of the third argument to the function.
 * @param P4 The type of the fourth argument to the function.
 * @param R The type of the result of the function.
 */
public interface QuadFunction<P1, P2, P3, P4, R> : BaseFunction<R> {
    /**
     * Arguments are passed in declared order, p1 through p4, and the result has type R.
     */
    public fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
