/*
 * Binds each InvoiceSourceItem into a row of the given layout, setting its icon resource, title
 * and description. The layout must contain the icon_invoice_source, invoice_source_title and
 * invoice_source_description views used in convert.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.InvoiceSourceItem

class InvoicePrintAdapter(layoutResId: Int) :
    BaseQuickAdapter<InvoiceSourceItem, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: InvoiceSourceItem) {
        holder.getView<ImageView>(R.id.icon_invoice_source).setImageResource(item.iconResId)
        holder.setText(R.id.invoice_source_title, item.title)
        holder.setText(R.id.invoice_source_description, item.description)
    }

}
