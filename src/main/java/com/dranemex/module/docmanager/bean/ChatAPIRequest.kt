/*
 * Request body for a chat call, where only conversation_id and user are non-nullable.
 */
package com.dranemex.module.docmanager.bean

data class ChatAPIRequest(
    val conversation_id: String,
    val user: String,
    val query: String?,
    val fileUrl: String?,
    val bot_id: String?,
    val chat_history: List<OpenAIMessage>?,
    val stream: Boolean?
)
