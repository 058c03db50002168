/*
 * Wraps the chat database's DAO to add messages, delete chats and build a history summary.
 * fetchChatHistoryItems reads every chat and its messages on the IO dispatcher and turns each into
 * a ChatHistoryItem. It then posts the list to a LiveData that getChatHistory exposes, so callers
 * observe that LiveData and trigger a fetch to refresh it. One shared instance is created lazily
 * through getInstance.
 */
package com.dranemex.module.docmanager.chat.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.module.docmanager.bean.ChatHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import unnamed.LogHelper

class ChatDataRepository private constructor(
    private val chatDatabase: ChatAIDatabase,
    private val externalScope: CoroutineScope,
) {
    /**
     * This is only written by fetchChatHistoryItems, so observers get a new list after each fetch.
     */
    private val chatHistoryLiveData = MutableLiveData<List<ChatHistoryItem>>()

    suspend fun addMessage(chatId: Long, content: String, isUser: Boolean) {
        val timestamp = System.currentTimeMillis()
        chatDatabase.chatDao().addMessageToChat(chatId, content, isUser, timestamp)
    }

    suspend fun deleteAllChats() {
        chatDatabase.chatDao().deleteAllChats()
    }

    suspend fun deleteChat(chatId: Long) {
        try {
            chatDatabase.chatDao().deleteChatById(chatId) //删除该聊天记录
            LogHelper.log("ChatDataRepository", "Chat deleted successfully")
        } catch (e: Exception) {
            LogHelper.log("ChatDataRepository", "Chat deletion failed")
        }
    }

    suspend fun fetchChatHistoryItems() {
        val chatHistoryItems = mutableListOf<ChatHistoryItem>()
        withContext(Dispatchers.IO) {
            val chats = chatDatabase.chatDao().getAllChats()
            chats.forEach { chat ->
                val chatId = chat.id
                val messages = chatDatabase.chatDao().getMessagesByChatId(chatId)
                val userMessage =
                    messages.firstOrNull { its -> its.isUser }
                val aiMessage =
                    messages.firstOrNull { its -> !its.isUser }
                // Chats that lack either a user message or an AI reply are skipped. For example, a
                // chat with only a user question gives no item.
                if (userMessage != null && aiMessage != null) {
                    val chatHistoryItem = ChatHistoryItem(
                        chatId,
                        userMessage.timestamp,
                        userMessage.content,
                        aiMessage.content,
                    )
                    chatHistoryItems.add(chatHistoryItem)
                }

            }
        }
        // postValue works from any thread. When there are no chats, an empty list is still posted,
        // which clears the observers' display.
        chatHistoryLiveData.postValue(chatHistoryItems)
    }

    fun getChatHistory(): LiveData<List<ChatHistoryItem>> {
        return chatHistoryLiveData
    }



    companion object {
        @Volatile
        private var instance: ChatDataRepository? = null

        fun getInstance(
            chatAIDatabase: ChatAIDatabase,
            externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        ) = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads from each building an
            // instance. Later calls ignore their arguments and return the first instance.
            instance ?: ChatDataRepository(chatAIDatabase, externalScope)
                .also{
                    instance = it
                }
        }
    }

}
