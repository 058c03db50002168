/*
 * Spaces a three-column album grid with 8dp between and around columns, keeping each column's
 * total side inset equal, with 8dp above every row and 8dp below the last row.
 */
package com.dranemex.module.docmanager.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils

class AlbumItemDecoration : RecyclerView.ItemDecoration() {

    // 将 dp 转为像素
    private var tinySpacing: Int =
        DensityUtils.dp2px(CommonApplication.getAppContext(), 4f)
    private var largeSpacing: Int =
        DensityUtils.dp2px(CommonApplication.getAppContext(), 16f)
    private var gridSpacing: Int =
        DensityUtils.dp2px(CommonApplication.getAppContext(), 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position =
            parent.getChildAdapterPosition(view) // 获取 item 的位置
        val padding = gridSpacing // 设置间隔
        // Not read from the layout manager, so it must equal the grid's column count.
        val spanCount = 3 // 列数
        val column = position % spanCount // 获取当前 item 所在列
        val itemCount = state.itemCount

        // 计算每个 item 在 x 轴上的间距
        outRect.left = padding - column * padding / spanCount
        // With 24 px padding, columns 0, 1 and 2 get left/right 24/8, 16/16 and 8/24; each pair of
        // neighbours sums to 24 and every column gives up 32.
        outRect.right = (column + 1) * padding / spanCount

        // 设置上下间隔
        if (position >= spanCount) {
            // 设置顶部间隔
            outRect.top = padding
        } else {
            // 第一行的顶部间距
            outRect.top = padding
        }

        // 计算总行数
        val totalRows = (itemCount + spanCount - 1) / spanCount // 向上取整
        // One-based row: with 7 items totalRows is 3, and position 6 gives (6 + 3) / 3 = 3,
        // matching the last row.
        val currentRow = (position + spanCount) / spanCount // 当前行数

        // 设置底部间隔
        if (currentRow == totalRows) {
            outRect.bottom = padding // 给最后一行设置底部间隔
        }
    }
}
