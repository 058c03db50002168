package unnamed

import kotlin.PublishedApi

@PublishedApi
internal open class ParentAwareJob(parent: Job?) : JobSupport(true), CompletableJob {
    init { initParentJob(parent) }
    /**
     * Declared after the init block so the parent is attached before its handle is read. Moving it
     * above would read the parent handle too early.
     */
    private val scopedCancellation = computeParentScopeFlag()
    override val isScopedCancellation: Boolean get() = scopedCancellation
    // Walks up the parent chain until an ancestor reports scoped cancellation.
    private fun computeParentScopeFlag(): Boolean {
        var node = (parentHandle as? ChildHandleNode)?.job
        while (node != null) {
            if (node.isScopedCancellation) return true
            // A node whose parent handle is not a ChildHandleNode ends the walk with false.
            node = (node.parentHandle as? ChildHandleNode)?.job ?: return false
        }
        return false
    }

    override val isCancellable: Boolean get() = true
}
