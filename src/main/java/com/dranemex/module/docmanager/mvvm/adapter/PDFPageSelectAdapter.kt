/*
 * Shows PDF page thumbnails for selection, with one-based labels and a border on pages whose
 * number is in the selected set. Taps are reported as adapter positions. Data and selection are
 * pushed in through submitList and setSelectedPages, and each triggers a full rebind. Unlike
 * PDFPageAdapter it has no long-press handling and does not rotate thumbnails.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.databinding.ItemPdfPageSelectBinding
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel

/**
 * PDF页面选择适配器
 */
class PDFPageSelectAdapter : RecyclerView.Adapter<PDFPageSelectAdapter.PageViewHolder>() {

    private var items: List<PDFSplitViewModel.PageData> = emptyList()
    /**
     * Page numbers matched against PageData.number, not list positions.
     */
    private var selectedPages: Set<Int> = emptySet()
    private var onItemClickListener: ((Int) -> Unit)? = null

    inner class PageViewHolder(private val binding: ItemPdfPageSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Reads the current listener at tap time, so setOnItemClickListener may be called
                // after holders exist.
                onItemClickListener?.invoke(adapterPosition)
            }
        }

        fun bind(pageData: PDFSplitViewModel.PageData) {
            binding.selectedIcon.setImageBitmap(pageData.thumbnail)
            // A zero-based number is shown one-based; for example, 4 shows as 5.
            binding.pageNumber.text = (pageData.number + 1).toString()
            
            // 设置选中状态
            val isSelected = selectedPages.contains(pageData.number)
            
            // 设置卡片背景（选中时显示边框）
            binding.cardView.setBackgroundResource(
                if (isSelected) R.drawable.pdf_page_selected_border 
                else R.drawable.public_shape_ebebeb_corner_samll
            )
        }
    }

    fun submitList(list: List<PDFSplitViewModel.PageData>) {
        items = list
        notifyDataSetChanged()
    }

    fun setSelectedPages(pages: Set<Int>) {
        selectedPages = pages
        // Selection is read only inside bind, so every row must be rebound for borders to change.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemPdfPageSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
