package com.dranemex.module.docmanager.bean

/**
 * One turn of the chat history sent with each question: role "user" or "assistant".
 */
data class OpenAIMessage(val role: String, val content: String)
