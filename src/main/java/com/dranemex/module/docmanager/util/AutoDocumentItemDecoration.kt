/*
 * Spaces grid items from their span size and span index: full-row items get only a 14dp bottom
 * gap, while the others get 16dp at the outer edges, 7dp split between neighbouring columns, and
 * the same bottom gap. Layout managers that are not grids are skipped.
 */
package com.dranemex.module.docmanager.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils

class AutoDocumentItemDecoration : RecyclerView.ItemDecoration() {

    private var lastPosition: Int = -1
    private val edgeSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 16f)
    private val gapSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 7f)
    private val rowSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 14f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val layoutManager = parent.layoutManager
        if (layoutManager == null) return
        // Without a grid there are no spans to read, so the offsets are left as passed in.
        val gridLayoutManager = layoutManager as? GridLayoutManager ?: return

        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex

        val spanCount = gridLayoutManager.spanCount

        val position = parent.getChildAdapterPosition(view)

        LogUtils.d(
            "ItemDecoration",
            "spanCount:$spanCount, Position: $position, SpanSize: $spanSize, SpanIndex: $spanIndex"
        )

        // 占满整行的 item 只留底部间距
        if (spanSize == spanCount) {
            // Clears any side offsets so full-width items stretch edge to edge.
            outRect.set(0, 0, 0, 0)
            outRect.bottom = rowSpacing
        } else {
            // 首列、末列靠边留大间距，列间各取一半
            when (spanIndex) {
                0 -> {
                    outRect.left = edgeSpacing
                    // Integer halving: 7dp at 3x density is 21 px, giving 10 px per side and 20 px
                    // between columns.
                    outRect.right = gapSpacing / 2
                }

                spanCount - 1 -> {
                    outRect.left = gapSpacing / 2
                    outRect.right = edgeSpacing
                }

                else -> {
                    // The branch is chosen by starting span only, so a multi-span item that begins
                    // mid-row gets half gaps even if it reaches the last column.
                    outRect.left = gapSpacing / 2
                    outRect.right = gapSpacing / 2
                }
            }
            outRect.bottom = rowSpacing
        }
    }
}
