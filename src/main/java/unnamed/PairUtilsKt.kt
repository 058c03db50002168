package unnamed

import kotlin.Pair

/** Creates a [Pair] of this value and the specified [that] value. */
public infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
