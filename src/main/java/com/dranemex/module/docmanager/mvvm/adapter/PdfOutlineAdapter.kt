/*
 * Shows each OutlineItem as a row whose only bound content is its title, placed in the
 * out_line_title view.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.OutlineItem

class PdfOutlineAdapter(layoutResId: Int) : BaseQuickAdapter<OutlineItem, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: OutlineItem) {
        holder.setText(R.id.out_line_title, item.title)
    }
}
