/*
 * Shows PDF pages in a RecyclerView as thumbnail cards with a one-based page label, a border on
 * selected pages and each page's rotation applied to its thumbnail. The caller pushes data in
 * through submitList and setSelectedPages, each of which rebinds every row. Taps come back as
 * adapter positions and long presses as the view holder itself. Selection is matched by each
 * page's number field, not by its position in the list.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ItemPdfPageBinding
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel

/**
 * PDF页面适配器
 */
class PDFPageAdapter : RecyclerView.Adapter<PDFPageAdapter.PageViewHolder>() {

    /**
     * Replaced wholesale by submitList; onBindViewHolder indexes it directly by position.
     */
    private var items: List<PDFSplitViewModel.PageData> = emptyList()
    /**
     * Holds page numbers compared against PageData.number, and is read only inside bind, so a
     * change shows only once rows are rebound.
     */
    private var selectedPages: Set<Int> = emptySet()
    private var onItemClickListener: ((Int) -> Unit)? = null
    private var onItemLongClickListener: ((PageViewHolder) -> Unit)? = null

    /**
     * Listeners are attached once per holder and read the adapter's current callbacks when the
     * event fires, so a listener set later still reaches existing rows.
     */
    inner class PageViewHolder(private val binding: ItemPdfPageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Reports the holder's position at tap time rather than a position captured at
                // bind time.
                onItemClickListener?.invoke(adapterPosition)
            }
            binding.root.setOnLongClickListener {
                onItemLongClickListener?.invoke(this)
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }

        fun bind(pageData: PDFSplitViewModel.PageData) {
            binding.selectedIcon.setImageBitmap(pageData.thumbnail)
            // Page numbers are zero-based, so page 0 is labelled 1.
            binding.pageNumber.text = (pageData.number + 1).toString()
            
            // 设置选中状态
            val isSelected = selectedPages.contains(pageData.number)
            
            // 设置卡片背景（选中时显示边框）
            binding.cardView.setBackgroundResource(
                if (isSelected) R.drawable.pdf_page_selected_border 
                else R.drawable.public_shape_ebebeb_corner_samll
            )
            
            // 设置旋转角度
            binding.selectedIcon.rotation = pageData.rotation.toFloat()
        }
    }

    fun submitList(list: List<PDFSplitViewModel.PageData>) {
        items = list
        // A full rebind is needed because bind reads items and selectedPages at bind time; without
        // it, visible rows would keep their old content.
        notifyDataSetChanged()
    }

    fun setSelectedPages(pages: Set<Int>) {
        selectedPages = pages
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (PageViewHolder) -> Unit) {
        onItemLongClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemPdfPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
