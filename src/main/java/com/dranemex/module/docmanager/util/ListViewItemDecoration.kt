/*
 * Spaces RecyclerView items with a 7 dp inset on each side and a 14 dp bottom inset, plus a top
 * inset only for the item at adapter position 0.
 */
package com.dranemex.module.docmanager.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils

class ListViewItemDecoration: RecyclerView.ItemDecoration(){

    /**
     * For example, the first item gets 14 dp above and below, and later items get 14 dp only
     * below. Neighbouring items therefore sit 14 dp apart.
     */
    private val verticalSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 14f) // 上下间隔
    private val horizontalSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 7f) // 左右间隔

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val totalCount = state.itemCount

        // 设置每个 item 左右的间隔
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing

        // 给每个 item 上下留出间距
        if (position == 0) {
            // 第一项顶部间隔
            outRect.top = verticalSpacing
        }

        // 每一项底部间隔
        outRect.bottom = verticalSpacing

    }
}
