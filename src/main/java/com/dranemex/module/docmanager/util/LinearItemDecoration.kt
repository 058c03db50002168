/*
 * Puts a 12 dp gap between RecyclerView items by giving every item except the one at adapter
 * position 0 a top inset. Left, right and bottom are left as outRect already holds them.
 */
package com.dranemex.module.docmanager.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil as DensityUtils

// RecyclerView 间距类
class LinearItemDecoration : RecyclerView.ItemDecoration() {


    private val topSpacing: Int = DensityUtils.dp2px(CommonApplication.getAppContext(), 12f);

    //设置间距
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // A view with no adapter position gets -1 here, so it still receives the top gap.
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        //除第一项外顶部留出间距
        if (itemPosition != 0) {
            outRect.top = topSpacing
        }
    }
}
