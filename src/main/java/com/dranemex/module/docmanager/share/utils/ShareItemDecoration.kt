/*
 * Puts the 8dp dimension on all four sides of every share item.
 */
package com.dranemex.module.docmanager.share.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R

// 分享列表 间距
class ShareItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = parent.context.resources.getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp)
        // Neighbours both contribute, so items sit twice the dimension apart while the outer edges
        // get it once.
        outRect.left = space
        outRect.right = space
        outRect.top = space
        outRect.bottom = space
    }
}
