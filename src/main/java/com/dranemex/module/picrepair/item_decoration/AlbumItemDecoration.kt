/*
 * Supplies item offsets for a two-column grid based on adapter position. Even positions get the
 * wide margin on the left and the narrow one on the right, and odd positions get the reverse.
 * Every item gets the same top offset. The three spacings are computed once, when the decoration
 * is constructed, from the application context.
 */
package com.dranemex.module.picrepair.item_decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import unnamed.DimensionUtils

class AlbumItemDecoration : RecyclerView.ItemDecoration() {
    private var smallSpacing: Int = 0
    private var largeSpacing: Int = 0
    private var topSpacing: Int = 0

    init {
        // 初始化间距
        smallSpacing =
            DimensionUtils.dpToPx(CommonApplication.getAppContext(), 4f)
        largeSpacing =
            DimensionUtils.dpToPx(CommonApplication.getAppContext(), 16f)
        topSpacing =
            DimensionUtils.dpToPx(CommonApplication.getAppContext(), 8f)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position yields -1, and -1 % 2 is -1 in Kotlin, so that view
        // takes the odd-column branch.
        val position = parent.getChildAdapterPosition(view)

        // 设置左右边距
        if (position % 2 == 0) {
            // 偶数位置（左列）
            outRect.left = largeSpacing
            outRect.right = smallSpacing
        } else {
            // 奇数位置（右列）
            outRect.left = smallSpacing
            outRect.right = largeSpacing
        }

        // 设置顶部间距
        if (position < 2) {
            outRect.top = topSpacing
        } else {
            outRect.top = topSpacing
        }
    }
}
