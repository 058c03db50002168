/*
 * Shows a list of search keywords and reports a tapped keyword through a callback. updateKeywords
 * copies the given list into the adapter's own list and redraws every row. The listener may be set
 * before or after binding, because each row reads it only when clicked.
 */
package com.dranemex.module.docmanager.mvvm.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.docmanager.R

class RecentSearchAdapter : RecyclerView.Adapter<RecentSearchAdapter.ViewHolder>() {

    /**
     * The adapter's own copy, so later changes to the caller's list are not seen until
     * updateKeywords runs again.
     */
    private val keywords: MutableList<String> = mutableListOf()
    private var listener: ((String) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateKeywords(newKeywords: List<String>) {
        keywords.clear()
        keywords.addAll(newKeywords)
        notifyDataSetChanged()
    }

    fun setKeywordClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val keywordView: TextView = itemView.findViewById(R.id.search_keyword)
        fun bindKeyword(keyword: String) {
            keywordView.text = keyword
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_search, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val keyword = keywords[position]
        holder.bindKeyword(keyword)
        // Captures the keyword string, not the position, so a click reports the text bound to this
        // row. If no listener is set, the click does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(keyword) }
    }

    override fun getItemCount(): Int = keywords.size

}
