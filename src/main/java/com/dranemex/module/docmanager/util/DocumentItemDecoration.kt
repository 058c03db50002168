/*
 * Spaces grid items by their column: the outer columns get the wide edge gap on their outer side,
 * inner sides get the narrow gap, every item gets bottom spacing, and only the first row gets top
 * spacing.
 */
package com.dranemex.module.docmanager.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils

class DocumentItemDecoration(
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Converted from dp to pixels once, with the application context, when the decoration is
     * created.
     */
    private val edgeSpacing = DensityUtils.dp2px(CommonApplication.getAppContext(), 16f)
    private val innerSpacing = DensityUtils.dp2px(CommonApplication.getAppContext(), 7f)
    private val verticalSpacing = DensityUtils.dp2px(CommonApplication.getAppContext(), 14f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Items are taken to fill columns left to right; with spanCount 3, position 4 is column 1
        // and gets 7 dp on both sides.
        val column = position % spanCount

        // When spanCount is 1, this branch always matches, giving 16 dp on the left and 7 dp on
        // the right.
        if (column == 0) {
            outRect.left = edgeSpacing
            outRect.right = innerSpacing
        } else if (column == spanCount - 1) {
            outRect.left = innerSpacing
            outRect.right = edgeSpacing
        } else {
            outRect.right = innerSpacing
            outRect.left = innerSpacing
        }

        if (position < spanCount) {
            outRect.top = verticalSpacing
        }

        outRect.bottom = verticalSpacing
    }
}
