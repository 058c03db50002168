/*
 * Shows follow-up strings as a list of single-text rows. It keeps its own backing list, so
 * setFollowUps replaces the whole set in one step.
 */
package com.dranemex.module.docmanager.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R

class ChatFollowUpAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_custom_incoming_follow_up
) {

    //声明集合完成动态数据修改
    private val followUps = ArrayList<String>()

    fun clearFollowUps() {
        followUps.clear()
        notifyDataSetChanged()
    }

    fun setFollowUps(newData: List<String>) {
        // Clearing first means the same followUps list is handed to setNewInstance holding only
        // newData, with no leftovers from earlier calls.
        clearFollowUps()
        followUps.addAll(newData)
        this.setNewInstance(followUps)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvFollow_up_msg, item)
    }
}
