/*
 * On cancellation, ignores the cause and resumes the stored continuation from the job's state. A
 * FailureState resumes it with that state's cause as an exception; any other state is unboxed and
 * resumed as the value.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ResumeOnCancelHandler<T>(
    private val continuation: ResumableContinuation<T>,
): JobCompletionNode() {
    override fun onCancellation(cause: Throwable?) {
        val state = job.state
        if (state is FailureState) {
            continuation.resumeWithException(state.cause)
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(JobStates.unbox(state) as T)
        }
    }
}
