/*
 * Separates stacked rows by giving each item except the first a top offset, so the list starts
 * with no gap above position 0.
 */
package com.dranemex.module.picrepair.item_decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.DimensionUtils

class LinearItemDecoration : RecyclerView.ItemDecoration() {
    private val topSpacing: Int

    init {
        // 初始化间距
        topSpacing =
            DimensionUtils.dpToPx(CommonApplication.getAppContext(), 8f)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position (-1) is not 0, so it also receives the offset.
        if (position != 0) {
            outRect.top = topSpacing
        }
    }
}
