/*
 * Describes one select operation: whether it has been selected, the continuation that gets the
 * result, and the ways to claim the selection, fail it with an exception or register handles to
 * dispose.
 */
package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@InternalCoroutinesApi
internal interface SelectInstance<in R> {
    public val isSelected: Boolean

    public val completion: Continuation<R>

    public fun trySelect(): Boolean
    public fun trySelect(otherOp: LockFreeLinkedListNode.PrepareOp?): Any?
    public fun performAtomicTrySelect(desc: AtomicDescriptor): Any?
    public fun resumeSelectWithException(exception: Throwable)
    public fun disposeOnSelect(handle: DisposeHandle)
}
