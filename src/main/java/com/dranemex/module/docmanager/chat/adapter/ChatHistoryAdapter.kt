/*
 * Binds each ChatHistoryItem to one history row.
 */
package com.dranemex.module.docmanager.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.bean.ChatHistoryItem
import unnamed.DateFormatter

class ChatHistoryAdapter : BaseQuickAdapter<ChatHistoryItem, BaseViewHolder>(
    R.layout.item_chat_history,
) {

    override fun convert(holder: BaseViewHolder, item: ChatHistoryItem) {
        // The raw timestamp is turned into text through DateFormatter, and the row also shows the
        // first question the user asked in that chat.
        holder.setText(R.id.tvTimestamp, DateFormatter.formatDate(item.timestamp))
        holder.setText(R.id.tvUserQuestion, item.firstQuestion)
    }


}
