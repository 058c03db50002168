package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future

import kotlin.coroutines.CoroutineContext

/**
 * Named like a constructor; calling it with no argument forwards a null parent to
 * JobFunctions.createJob.
 */
public inline fun Job(parent: Job? = null): CompletableJob = JobFunctions.createJob(parent)

/**
 * Cancels [Job] of this coroutine context.
 */
public inline fun CoroutineContext.cancel(cause: CancellationException? = null): Unit =
    JobFunctions.cancelCoroutine(this, cause)

/**
 * Passes this continuation and [future] to [FutureFunctions.cancelFutureOnCompletion].
 */
public fun CancellableContinuation<*>.invokeOnCompletion(
    future: Future<*>
) = FutureFunctions.cancelFutureOnCompletion(this, future)

/**
 * Attaches [handle] to this job and returns the resulting handle.
 */
public fun Job.attachChild(handle: DisposeHandle): DisposeHandle =
    JobFunctions.attachChildJob(this, handle)

/**
 * Cancels this job.
 */
public inline fun Job.cancel() =
    JobFunctions.cancelJob(this)

/**
 * Declared without an explicit visibility, which in Kotlin means public by default.
 */
inline fun CoroutineContext.ensureActive() = JobFunctions.ensureActive(this)

/**
 * The return type is a non-null Job, so callers never receive null here.
 */
public inline fun CoroutineContext.getJob(): Job =
    JobFunctions.getJob(this)
