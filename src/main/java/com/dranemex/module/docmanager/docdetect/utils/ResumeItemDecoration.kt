/*
 * Spaces items in a two-column RecyclerView grid. The horizontal insets split the spacing between
 * the columns, and every row after the first gets the spacing above it.
 */
package com.dranemex.module.docmanager.docdetect.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ResumeItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 2

        // 设置左右边距
        outRect.left = spacing - column * spacing / 2
        // With spacing 20, column 0 gets left 20 and right 10, and column 1 gets left 10 and right
        // 20. Both outer edges and the middle gap therefore come to 20.
        outRect.right = (column + 1) * spacing / 2

        // 从第二行开始，才添加上方间距，第一行的上间距为0
        if (position >= 2) {
            outRect.top = spacing
        }
    }
}
