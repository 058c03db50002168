package unnamed

/**
 * Adds function modifier flags to a reflectively callable, typed function.
 */
interface ReflectFunction<out R>: ReflectCallable<R>, TypedFunction<R> {
  /**
   * Check whether the function is inline.
   */
  val isInline: Boolean

  /**
   * Check whether the function is operator.
   */
  val isOperator: Boolean

  /**
   * Check whether the function is infix.
   */
  val isInfix: Boolean

  /**
   * Check whether the function is external.
   */
  val isExternal: Boolean

  override val isSuspend: Boolean

  /**
   * Arguments are passed positionally; the result has type R.
   */
  override fun call(vararg args: Any?): R
}
