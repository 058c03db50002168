/*
 * A queued send that holds the element and the suspended sender's continuation. tryResumeSend
 * claims the continuation and returns RESUME_TOKEN, or returns null if it was already resumed or
 * cancelled. completeResume must follow a successful claim, and a closed channel resumes the
 * sender with the close exception.
 */
package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class SendElement<out E>(
    override val pollResult: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : PendingSend() {

    override fun tryResumeSend(otherOp: LockFreeLinkedListNode.c?): Symbol? {
        cont.tryResume(Unit, otherOp?.c) ?: return null
        otherOp?.d()
        return RESUME_TOKEN
    }

    override fun resumeReceiveClosed(closed: ClosedState<*>) {
        cont.resumeWithException(closed.closeException)
    }

    override fun completeResume() = cont.completeResume(RESUME_TOKEN)
    override fun toString(): String = "${DebugNames.className(this)}@${DebugNames.hexAddress(this)}($pollResult)"
}
