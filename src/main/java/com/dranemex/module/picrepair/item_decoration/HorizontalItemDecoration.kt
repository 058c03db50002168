/*
 * Adds a fixed gap between items in a row list by giving every item except the last a right
 * offset, so no trailing gap follows the final item.
 */
package com.dranemex.module.picrepair.item_decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.DimensionUtils

class HorizontalItemDecoration : RecyclerView.ItemDecoration() {

    private val itemSpacing: Int = DimensionUtils.dpToPx(CommonApplication.getAppContext(), 12f) // 每个item之间的间距

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取item的位置
        val position = parent.getChildAdapterPosition(view)

        // 设置item之间的间距
        if (position != state.itemCount - 1) {
            // 除最后一个item外都设置右间距
            outRect.right = itemSpacing
        }
    }
}
