/*
 * Chat history summary keyed by id, holding a timestamp and the first question-and-answer pair.
 */
package com.dranemex.module.docmanager.bean

data class ChatHistoryItem(
    val chatId: Long,
    val timestamp: Long,
    var firstQuestion: String, // 第一条对话内容
    var firstAnswer: String
)
