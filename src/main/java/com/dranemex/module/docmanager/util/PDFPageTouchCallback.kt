/*
 * Turns drag gestures on the page list into reorder callbacks. ItemTouchHelper asks this callback
 * which drag directions are allowed and reports each step over another page to onMove, which
 * passes both adapter positions on. Swiping is disabled, and drags start only when the adapter
 * calls startDrag.
 */
package com.dranemex.module.docmanager.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 页面拖动排序：拖动由适配器长按开始，每次移动回报起止位置。
 */
class PDFPageTouchCallback(
    private val onMove: (from: Int, to: Int) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A grid may move pages in all four directions; any other layout manager only up and down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // A swipe flag of 0 means pages can never be swiped away.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A holder not yet bound or already removed reports NO_POSITION; such a step is refused,
        // and onMove is not called.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        onMove(from, to)
        return true
    }

    /**
     * This stays empty because the swipe flags are 0, so it is never reached.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    // 长按由适配器交给 startDrag
    override fun isLongPressDragEnabled(): Boolean = false
}
