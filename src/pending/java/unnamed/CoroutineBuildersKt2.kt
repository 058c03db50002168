package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.ThreadContextKt

/**
 * Creates a coroutine in this scope with the [context] and the [start] option and returns its deferred result.
 *
 * With a lazy [start] the coroutine is created but not started.
 */
public fun <T> TaskScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend TaskScope.() -> T
): DeferredValue<T> {
    val newContext = CoroutineContextKt.d(this, context)
    val coroutine = when {
        // The lazy variant holds the block and does not run it until started.
        start.isLazy -> LazyDeferredTask(newContext, block)
        else -> DeferredTask<T>(newContext, true)
    }
    // The coroutine is passed both as receiver and as completion.
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Launches a new coroutine in this scope and returns a handle to it.
 *
 * With a lazy [start] the coroutine is created but not started.
 */
public  fun TaskScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend TaskScope.() -> Unit
): TaskHandle {
    val newContext = CoroutineContextKt.d(this, context)
    val coroutine = when {
        // The lazy variant holds the block and does not run it until started.
        start.isLazy -> LazyTask(newContext, block)
        else -> StandaloneTask(newContext, true)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}


public suspend fun <T> withContextTbd(
    context: CoroutineContext,
    block: suspend TaskScope.() -> T
): T {
    return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        // compute new context
        val oldContext = uCont.context
        // A cancelled new context throws below before any path runs the block.
        val newContext = CoroutineContextKt.e(oldContext, context)
        // always check for cancellation of new context
        newContext.ensureActive()
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = ScopedTask(newContext, uCont)
            // Same context: the block runs at once in the caller's thread, with no dispatch.
            return@sc startUndispatched(coroutine, coroutine, block)
        }
        // FAST PATH #2 -- the new dispatcher is the same as the old one
        if (newContext[TaskInterceptor.Key] == oldContext[TaskInterceptor.Key]) {
            val coroutine = kotlinx.coroutines.g(newContext, uCont)
            // There are changes in the context, so the thread context is switched for the call and restored after
            val oldValue = ThreadContextKt.c(newContext, null)
            try {
                return@sc startUndispatched(coroutine, coroutine, block)
            } finally {
                // In finally, so the caller's thread context is restored even when the block
                // throws.
                ThreadContextKt.a(newContext, oldValue)
            }
        }
        // SLOW PATH -- use new dispatcher
        val coroutine = DispatchingTask(newContext, uCont)
        // The value of getResult is what the caller receives, either the result or the suspension
        // marker.
        startCancellable(block, coroutine, coroutine)
        coroutine.getResult()
    }
}
