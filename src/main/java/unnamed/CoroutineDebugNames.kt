package unnamed

internal object CoroutineDebugNames {
    // Each name is resolved at load time and falls back to the literal when resolution fails.
    private val baseContinuationImplClassName = runCatching {
        // For a top-level class, canonicalName equals the literal, so both paths give the same
        // string.
        Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    private val stackTraceRecoveryClassName = runCatching {
        CoroutineDebugNames::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

    /**
     * Returns [exception] unchanged.
     */
    @JvmStatic
    fun <E : Throwable> identity(exception: E): E = exception
}
