package unnamed

import kotlin.PublishedApi

@PublishedApi
internal open class ParentAwareJob(parent: Job?) : JobSupport(true), CompletableJob {
    init { initParentJob(parent) }
    /**
     * Declared after the init block so the parent is attached before state is read. Moving it
     * above would read state too early.
     */
    private val scopedCancellation = computeParentScopeFlag()
    override val isScopedCancellation: Boolean get() = scopedCancellation
    // Walks up the parent chain until an ancestor reports scoped cancellation.
    private fun computeParentScopeFlag(): Boolean {
        var node = (state as? ChildHandleNode)?.job
        while (node != null) {
            if (node.isScopedCancellation) return true
            // A node whose state is not a ChildHandleNode ends the walk with false.
            node = (node.state as? ChildHandleNode)?.job ?: return false
        }
        return false
    }

    override val isCancellable: Boolean get() = true
}
