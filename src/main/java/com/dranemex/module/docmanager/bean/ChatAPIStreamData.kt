/*
 * One streamed chat chunk, giving its index, its conversation and whether the stream has finished.
 */
package com.dranemex.module.docmanager.bean

data class ChatAPIStreamData(
    val message: Message?,
    val isFinish: Boolean,
    val index: Int,
    val conversationId: String
)
