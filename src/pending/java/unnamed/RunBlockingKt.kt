/*
 * Runs a blocking block while a ThreadInterruptState built from the context's job is set up,
 * releasing it afterwards; an InterruptedException becomes a CancellationException with the
 * interrupt as cause.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.job

public fun <T> runInterruptibly(context: CoroutineContext, block: () -> T): T {
    return runInterruptiblyInternal(context, block)
}

// Lets the job interrupt the thread while the blocking block runs.
private fun <T> runInterruptiblyInternal(coroutineContext: CoroutineContext, block: () -> T): T {
    try {
        val threadState = ThreadInterruptState(coroutineContext.job)
        threadState.setup()

        try {
            return block()
        } finally {
            // Released in finally so the state is undone whether block returns or throws.
            threadState.release()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").also { it.initCause(e) }
    }
}
