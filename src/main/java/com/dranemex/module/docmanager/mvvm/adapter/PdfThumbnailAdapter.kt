/*
 * Shows page bitmaps in list order, each labelled with a 1-based page number taken from its layout
 * position.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.graphics.Bitmap
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dranemex.module.docmanager.R

class PdfThumbnailAdapter(layoutResId: Int) :
    BaseQuickAdapter<Bitmap, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        val previewImage = holder.getView<ShapeableImageView>(R.id.document_preview_image)
        val pageCountText = holder.getView<TextView>(R.id.page_count_tv)
        previewImage.setImageBitmap(item)
        // Layout position 0 shows "1" and position 4 shows "5". The label reflects the row's place
        // in the list and is not stored with the bitmap.
        pageCountText.setText((holder.getLayoutPosition()+1).toString())
    }
}
