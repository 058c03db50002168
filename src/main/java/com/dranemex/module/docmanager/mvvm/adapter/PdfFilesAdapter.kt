/*
 * Lists PdfDocument rows, each with a radio button whose checked state comes from a set of
 * selected paths. The adapter never changes that set itself: a click only notifies the listener. A
 * row's checked state changes only when a set is passed in through setSelectedIds, which rebinds
 * every row.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.widget.ImageView
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.PdfDocument
import com.dranemex.module.docmanager.util.ImageLoader

class PdfFilesAdapter(layoutResId: Int) : BaseQuickAdapter<PdfDocument, BaseViewHolder>(layoutResId, null) {

    interface OnItemCheckListener {
        fun onSelectionChanged(file: PdfDocument, checked: Boolean)
    }

    private var listener: OnItemCheckListener? = null
    /**
     * Holds item paths, and a row is checked when its path is in this set. setSelectedIds stores
     * the caller's set by reference instead of copying it.
     */
    private var selectedIds: HashSet<String> = hashSetOf()

    override fun convert(holder: BaseViewHolder, item: PdfDocument) {
        val optionsButton = holder.getView<RadioButton>(R.id.options_button)
        val previewImage = holder.getView<ImageView>(R.id.document_preview_image)
        // Every row shows the same PDF icon, drawn with the rounding argument 8.
        ImageLoader.displayResourceRounded(context, R.drawable.pdf_item_icon, previewImage, 8)
        holder.setText(R.id.document_name, item.name)
        holder.setText(R.id.document_info, item.formattedDate + " | " + item.formattedSize)
        // The checked state is set on every bind, so a recycled view never keeps the state of the
        // item it showed before.
        optionsButton.isChecked = selectedIds.contains(item.path)
        optionsButton.setOnClickListener { listener?.onSelectionChanged(item, !optionsButton.isChecked) }
    }

    fun setSelectedIds(selectedIds: HashSet<String>) { this.selectedIds = selectedIds; notifyDataSetChanged() }

    fun setListener(listener: OnItemCheckListener?) { this.listener = listener }
}
