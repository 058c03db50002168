/*
 * Starts the block as a BlockingCoroutine tied to the calling thread and waits in joinBlocking for
 * its result, picking that coroutine's event loop from the interceptor in the given context.
 */
@file:JvmName("CoroutineBuilders")
@file:JvmMultifileClass

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.newCoroutineContext

// Runs the block in a new coroutine and blocks the current thread until it completes
@Throws(InterruptedException::class)
internal fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    val currentThread = Thread.currentThread()
    val contInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    // With no interceptor, a thread event loop is added to the context so the coroutine is
    // dispatched through it.
    if (contInterceptor == null) {
        eventLoop = ThreadEventLoops.obtain()
        newContext = GlobalScope.newCoroutineContext(context + eventLoop)
    } else {
        // An interceptor that is an EventLoop is reused only when isProcessedFromContext is true;
        // otherwise the thread's current loop, possibly null, is used and the context stays as
        // given.
        val coroutinesEventLoop = (contInterceptor as? EventLoop)?.takeIf { it.isProcessedFromContext() }
        eventLoop = coroutinesEventLoop ?: ThreadEventLoops.currentOrNull()
        newContext = GlobalScope.newCoroutineContext(context)
    }
    
    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine.joinBlocking()
}
