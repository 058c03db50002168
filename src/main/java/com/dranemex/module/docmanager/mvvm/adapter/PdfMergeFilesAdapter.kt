/*
 * Lets the user pick PDFs to merge and shows each pick's order as a number on its row. The
 * selection is an insertion-ordered map from path to a 1-based position. A tap on the row or its
 * button either appends the path or removes it and renumbers the rest, then redraws all rows and
 * notifies the listener. getSelectedPaths returns the paths in pick order.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.PdfDocument
import unnamed.Logger2

class PdfMergeFilesAdapter(layoutResId: Int) : BaseQuickAdapter<PdfDocument, BaseViewHolder>(layoutResId, null) {
    interface OnMergeSelectListener {
        fun onSelectionChanged(file: PdfDocument, selected: Boolean)
    }

    private var listener: OnMergeSelectListener? = null
    /**
     * Keys keep their insertion order, so the values stay 1..n in the order the files were picked.
     */
    private var selectedDocumentPaths = LinkedHashMap<String, Int>()

    override fun convert(holder: BaseViewHolder, item: PdfDocument) {
        val container = holder.getView<ConstraintLayout>(R.id.pdf_merge_conslayout)
        val optionsButton = holder.getView<TextView>(R.id.options_button)
        val previewImage = holder.getView<ImageView>(R.id.document_preview_image)
        previewImage.setImageResource(R.drawable.pdf_list_item_icon)
        holder.setText(R.id.document_name, item.name)
        holder.setText(R.id.document_info, item.formattedDate + " | " + item.formattedSize)

        Logger2.tag("mypdf").log("   item.path  : " +item.path)

        // This is captured at bind time. The click handler stays correct because every change
        // calls notifyDataSetChanged, which rebinds the row with a fresh value.
        val mIsSelected = selectedDocumentPaths.containsKey(item.path)
        if (mIsSelected) {
            optionsButton.text = selectedDocumentPaths[item.path].toString()
            container.setBackgroundColor(context.resources.getColor(R.color.my_documeny_select_color_EBF2FF))
            optionsButton.setBackgroundResource(R.drawable.public_pic_theme_small_corner)
        } else {
            optionsButton.setText("")
            container.setBackgroundColor(context.resources.getColor(R.color.public_transparent))
            optionsButton.setBackgroundResource(R.drawable.public_shape_ebebeb_corner_samll)
        }
        val clickListener = View.OnClickListener {
            // A new pick is appended with number size + 1, so with two picks already made the
            // third gets 3.
            if (!mIsSelected) selectedDocumentPaths[item.path] =
                selectedDocumentPaths.size + 1 else {
                selectedDocumentPaths.remove(item.path)
                // Example: picks A=1, B=2, C=3. Removing B leaves A and C, which are renumbered to
                // A=1 and C=2.
                val renumbered = LinkedHashMap<String, Int>()
                var idx = 1
                for (k in selectedDocumentPaths.keys) {
                    renumbered[k] = idx++
                }
                selectedDocumentPaths = renumbered
            }
            // A full redraw is needed because a removal can change the numbers shown on other
            // rows.
            notifyDataSetChanged()
            listener?.onSelectionChanged(item, !mIsSelected)
        }
        optionsButton.setOnClickListener(clickListener)
        holder.itemView.setOnClickListener(clickListener)
    }

    fun getSelectedPaths(): ArrayList<String> {
        // Returns a copy of the keys in pick order, so callers cannot alter the selection through
        // it.
        return ArrayList(selectedDocumentPaths.keys)
    }

    fun setListener(listener: OnMergeSelectListener?) {
        this.listener = listener
    }
}
