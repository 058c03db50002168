/*
 * Starts suspend blocks by resuming them once with Unit through their interceptor; if that first
 * resumption throws, the error goes to a continuation as a failure and is then rethrown.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.Result

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Rethrows after resuming, so the caller also sees the exception.
 */
private fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes completion directly, but reports a thrown error to the separate failure continuation.
 */
internal fun startUnitCoroutine(completion: Continuation<Unit>, failure: Continuation<*>): Unit =
    try {
        completion.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(failure, e)
    }

@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>): Unit =
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * Like startCoroutine, but the block runs with receiver as this and onCancellation goes on to
 * resumeCancellableWith.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Unit =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
