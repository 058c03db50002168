/*
 * Binds completed image entries as rounded thumbnails and passes a tap on a row to the
 * PicResultClickListener together with that row's entry. replaceItems hands a new copy of the list
 * to the adapter's own data-replacing call.
 */
package com.dranemex.module.picrepair.mvvm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dranemex.module.picrepair.R
import com.dranemex.module.picrepair.database.ImageEntry
import com.dranemex.module.picrepair.image.ImageLoader
import unnamed.PicResultClickListener

class PicResultDetailAdapter(private val itemClickListener: PicResultClickListener) :
    BaseQuickAdapter<ImageEntry, BaseViewHolder>(R.layout.pic_completed_item) {

    override fun convert(holder: BaseViewHolder, item: ImageEntry) {
        // 获取 ImageView
        val imageView = holder.getView<ShapeableImageView>(R.id.ivAlbumRowItem)

        // 使用项目中的 ImageLoader 加载图像
        val enhancedPath = item.enhancedPath
        // An entry without an enhanced path is not loaded, so its view keeps whatever image it
        // already showed.
        enhancedPath?.let {
            ImageLoader.displayRoundedImage(
                this.context,
                it,
                imageView,
                10
            )
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            itemClickListener.onCompletedItemClick(item) // 通过接口回调处理点击事件
        }
    }

    // 使用 BaseQuickAdapter 提供的方法替换所有数据
    fun replaceItems(newItems: List<ImageEntry>) {
        // toMutableList copies the caller's list, so later changes to newItems do not reach the
        // adapter's data.
        setNewInstance(newItems.toMutableList())  // 调用 BaseQuickAdapter 提供的 setNewInstance 方法
    }
}
