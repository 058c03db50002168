/*
 * Binds each Filter row: its title, a rounded preview taken from a per-type bitmap cache or a
 * placeholder when uncached, and a highlight on the row at the selected position.
 */
package com.dranemex.module.docmanager.docdetect.filter.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.Filter
import com.dranemex.module.docmanager.bean.FilterType
import com.dranemex.module.docmanager.util.ImageLoader

class FilterAdapter : BaseQuickAdapter<Filter, BaseViewHolder>(R.layout.item_row_filter) {

    /**
     * Starts at 1, so the second row is highlighted before anything changes the selection.
     */
    private var selectedPosition = 1

    /**
     * Keyed by FilterType, so filters sharing one type share a preview; it starts empty.
     */
    private var bitmapCache: MutableMap<FilterType, Bitmap> = HashMap()

    override fun convert(holder: BaseViewHolder, item: Filter) {
        holder.setText(R.id.mtvHomeFeatureTitle, item.title) //功能名称

        val bitmap = bitmapCache[item.type]
        if (bitmap != null) {
            ImageLoader.displayRoundedBitmap(
                context,
                bitmap,
                holder.getView<ImageView>(R.id.ivFeature),
                4
            )
        } else {
            holder.setImageResource(
                R.id.ivFeature,
                R.drawable.public_default_black_placeholder
            )
        }
        // Both branches set visibility because recycled holders would otherwise keep an old
        // highlight.
        if (holder.adapterPosition == selectedPosition) {
            holder.getView<ImageView>(R.id.selected_bg).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.selected_bg).visibility = View.INVISIBLE
        }
    }
}
