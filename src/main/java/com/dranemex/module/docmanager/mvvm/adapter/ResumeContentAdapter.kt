/*
 * Feeds a RecyclerView with resume entries followed by at most one extra trailing row, which is a
 * loading indicator while more data loads and otherwise an optional footer. submitItems appends to
 * or replaces the backing list and sends range notifications. setLoadingMore and setShowFooter
 * toggle two flags that together decide whether the extra row exists and which view type it uses.
 * getItemCount, getItemViewType and every notify call for that row assume it sits at index
 * items.size. Taps on resume rows go to itemClickListener with the ResumeData at the tapped
 * position.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.ResumeData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.TopCropTransformation

class ResumeContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the resume rows; positions 0 until items.size map straight to it, and the
     * extra row, when present, comes right after it.
     */
    private val items = mutableListOf<ResumeData>()
    
    /**
     * When true, the trailing row is the loading indicator; this flag takes precedence over
     * showFooter in getItemViewType.
     */
    private var loadingMore = false
    /**
     * Keeps the extra row counted even while loading, but the footer layout is only used when
     * loadingMore is false.
     */
    private var showFooter = false
    
    /**
     * Receives the tapped entry from ResumeViewHolder; while null, taps do nothing.
     */
    var itemClickListener: ((ResumeData) -> Unit)? = null
    
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_FOOTER = 2
    }
    
    /**
     * 提交数据项
     * 
     * @param newItems 新的数据项列表
     * @param isAppend 是否追加模式（true: 追加, false: 替换）
     */
    fun submitItems(newItems: List<ResumeData>, isAppend: Boolean) {
        if (isAppend) {
            val oldSize = items.size
            items.addAll(newItems)
            // New rows start at the old size, e.g. 10 existing plus 5 new notifies positions 10 to
            // 14, and RecyclerView shifts the trailing row down.
            notifyItemRangeInserted(oldSize, newItems.size)
        } else {
            // List equality compares element by element with equals, so resubmitting equal content
            // sends no notifications.
            if (items == newItems) {
                // 内容相同时无需替换
                return
            }
            val oldSize = items.size
            items.clear()
            // Removal is reported before the new rows are added, so the item count stays
            // consistent with items at each notify.
            notifyItemRangeRemoved(0, oldSize)
            items.addAll(newItems)
            notifyItemRangeInserted(0, newItems.size)
        }
    }
    
    /**
     * 设置加载更多状态
     * 
     * @param isLoading 是否正在加载更多
     */
    fun setLoadingMore(isLoading: Boolean) {
        // Setting the same state again does nothing, so the extra row is never inserted or removed
        // twice.
        if (loadingMore != isLoading) {
            loadingMore = isLoading
            // With the footer on, the extra row exists in both loading states, so it is rebound
            // rather than inserted or removed.
            if (showFooter) {
                // The extra row is already shown by the footer; only its view type changes.
                notifyItemChanged(items.size)
            } else if (isLoading) {
                // 显示加载指示器
                notifyItemInserted(items.size)
            } else {
                // 加载完成
                notifyItemRemoved(items.size)
            }
        }
    }
    
    /**
     * 设置是否显示底部
     * 
     * @param show 是否显示底部
     */
    fun setShowFooter(show: Boolean) {
        if (showFooter != show) {
            showFooter = show
            // 只需要更新底部区域，不需要更新整个列表
            if (loadingMore) {
                // With loading on, the extra row already exists at itemCount - 1 (the same as
                // items.size), so only its view type changes.
                notifyItemChanged(itemCount - 1)
            } else if (show) {
                notifyItemInserted(items.size)
            } else {
                notifyItemRemoved(items.size)
            }
        }
    }
    
    override fun getItemCount(): Int {
        // 根据状态确定item数量
        return when {
            // Both flags together still add only one row, e.g. 8 items with loading and footer on
            // gives 9.
            loadingMore || showFooter -> items.size + 1
            else -> items.size
        }
    }
    
    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions inside the list are always resume rows; only the position items.size
            // reaches the flag checks.
            position < items.size -> TYPE_ITEM
            loadingMore -> TYPE_LOADING
            showFooter -> TYPE_FOOTER
            else -> TYPE_ITEM // 默认不应该到达这里
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loading_more, parent, false
                )
                LoadingViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_resume_footer, parent, false
                )
                FooterViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_resume, parent, false
                )
                ResumeViewHolder(view)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading and footer rows have static layouts, so only resume rows are bound, and the
        // bounds check skips the trailing position.
        if (holder is ResumeViewHolder && position < items.size) {
            holder.bind(items[position])
        }
    }
    
    /**
     * 简历项视图持有者
     */
    inner class ResumeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView: ImageView = itemView.findViewById(R.id.ivThumbnail)
        private val nameView: TextView = itemView.findViewById(R.id.tvName)
        
        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it reflects inserts and removals made
                // since binding; NO_POSITION appears while the holder is being removed.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < items.size) {
                    itemClickListener?.invoke(items[position])
                }
            }
        }
        
        /**
         * The Glide request targets thumbnailView, so a later bind of the same holder replaces the
         * earlier load, and one placeholder drawable covers both loading and failure.
         */
        fun bind(item: ResumeData) {
            nameView.text = item.name
            // 设置外层ImageView的缩放类型为MATRIX，允许自定义图片矩阵
            thumbnailView.scaleType = ImageView.ScaleType.MATRIX

            // 使用Glide加载预览图片
            val requestBuilder = Glide.with(thumbnailView)
                .load(item.previewStorageUrl)
                .transform(TopCropTransformation()) // 顶部裁剪
                .transform(RoundedCorners(thumbnailView.context.resources.getDimensionPixelSize(R.dimen.public_mar_or_padding_4dp)))// 设置加载和错误占位图
                .placeholder(R.drawable.doc_resume_default_placehoder)
                .error(R.drawable.doc_resume_default_placehoder)
            
            // 执行加载
            requestBuilder.into(thumbnailView)
        }
    }
    
    /**
     * 加载指示器视图持有者
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * 底部视图持有者
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
