/*
 * Binds a list of icon-and-name items into grid cells inflated from one layout, and passes taps to
 * an optional listener with the item and its position. The adapter keeps a reference to the list
 * it is given, so later changes to that list show only after the caller notifies the adapter.
 */
package com.garmedex.frame.app.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmedex.frame.app.R

class FunctionGridAdapter(
    private val items: List<FunctionItem>,
    private val onItemClick: OnItemClickListener? // 点击事件监听
) : RecyclerView.Adapter<FunctionGridAdapter.ViewHolder> () {

    // 点击事件回调接口
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: FunctionItem)
    }

    // 数据类：封装图标和名称
    data class FunctionItem(
        val icon: Int,    // 图标资源ID
        val name: String  // 功能名称
    )

    // ViewHolder：缓存子项View
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder here rather than on every bind.
         */
        val iconView: ImageView = view.findViewById(R.id.grid_item_icon)
        val nameView: TextView = view.findViewById(R.id.grid_item_name)
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_myfragment_grid_item, parent, false)
        return ViewHolder(view)
    }

    // 绑定数据到视图
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes the list directly, which is in range because RecyclerView only asks for
        // positions below getItemCount.
        val item = items[position]
        holder.iconView.setImageResource(item.icon)
        holder.nameView.text = item.name

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The position passed is the one captured when this holder was last bound; with a null
            // listener a tap does nothing.
            onItemClick?.onItemClick(position, item)
        }
    }

    // 返回项目总数
    override fun getItemCount(): Int = items.size
}
