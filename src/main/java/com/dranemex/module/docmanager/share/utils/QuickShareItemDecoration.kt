/*
 * Spaces quick-share items horizontally with half of the 24dp dimension per side, dropping it on
 * the outer side of the first and last items.
 */
package com.dranemex.module.docmanager.share.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R

// 快捷分享列表 间距
class QuickShareItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val space = parent.context.resources.getDimensionPixelSize(R.dimen.public_mar_or_padding_24dp)
        
        outRect.top = 0
        outRect.bottom = 0
        // Two neighbours each give half, so a 48 px value yields 24 + 24 px between them.
        outRect.left = space / 2
        outRect.right = space / 2

        // 第一个和最后一个的处理
        if (position == 0) {
            outRect.left = 0
        }
        if (position == state.itemCount - 1) {
            outRect.right = 0
        }
    }
}
