package com.dranemex.module.docmanager.chat.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.StreamDataHandler
import com.dranemex.module.docmanager.bean.ChatAPIRequest
import com.dranemex.module.docmanager.bean.ChatMessage
import com.dranemex.module.docmanager.bean.User
import com.dranemex.module.docmanager.chat.ChatApiStreamDataCallback
import com.dranemex.module.docmanager.chat.database.ChatAIDatabase
import com.dranemex.module.docmanager.chat.database.ChatDataRepository
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.util.ChatShareUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel
import unnamed.Logger2 as LogHelper

class ChatDocVMViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val chatAIDatabase = ChatAIDatabase.getInstance(application)
    val chatDataRepository: ChatDataRepository = ChatDataRepository.getInstance(chatAIDatabase)
    private val streamData = StreamDataHandler.getInstance().streamData

    private var currentChatId: Long? = null
    val documentRepository = DocumentRepository.getInstance(
        DocumentDatabase.getDatabase(application)
    )
    private val documentLiveData = MutableLiveData<Document?>()

    val document: LiveData<Document?> = documentLiveData
    private val messagesLiveData = MutableLiveData<List<ChatMessage>>()
    val messages: LiveData<List<ChatMessage>> get() = messagesLiveData
    private val isLoading = MutableLiveData<Boolean>()


    private suspend fun importPdfDocumentToDatabase(
        originalFileName: String,
        documentPath: String
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Check if the document is already in the database
                val existingDocument = documentRepository.getPdfDocumentByPath(documentPath)
                LogUtils.d("importPdfDocumentToDatabase existingDocument with ID: $existingDocument")
                // If the document already exists, post the existing document and stop
                if (existingDocument != null) {
                    // postValue is used because this runs on the IO dispatcher, not the main
                    // thread.
                    documentLiveData.postValue(existingDocument)
                    return@withContext
                }

                val docType = File(documentPath).extension.lowercase()
                // Only Word files are imported: "Report.DOCX" gives "docx" and passes, while
                // "a.pdf" is logged and nothing is posted, so observers see no change.
                if (docType != "doc" && docType != "docx") {
                    LogUtils.e("Unsupported document type: $docType")
                    return@withContext
                }


                // Otherwise, create a new document record (non-analyzed)
                val document = Document()
                document.name = originalFileName
                document.hdCroppedImagePath = null
                document.originalPdfPath = documentPath
                document.documentType = "word"
                document.size = File(documentPath).length()
                document.lastModified = System.currentTimeMillis()



                // The record is marked COMPLETED at creation, because no conversion step runs for
                // these files.
                document.conversionStatus = "COMPLETED"

                // Save the new document to the database
                val docId = documentRepository.addDocument(document)
                // addDocument reports failure as -1L; observers are notified only after a
                // successful insert.
                if (docId != -1L) {
                    LogUtils.d("NativeDocument saved successfully with ID: $docId")
                    // Notify LiveData observers about the new document (non-analyzed)
                    documentLiveData.postValue(document)
                } else {
                    LogUtils.e("Failed to save document info")
                }

            } catch (e: Exception) {
                LogUtils.e("Failed to import or check document: ${e.message}")
            }
        }
    }


    /**
     * Returns the id of the new chat row, created on the IO dispatcher.
     */
    private suspend fun createNewChat(): Long {
        LogHelper.log("createNewChat---model---")
        return withContext(Dispatchers.IO) {
            chatAIDatabase.chatDao().createNewChat("kimi")
        }
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }


    fun loadChat(chatId: Long) {
        viewModelScope.launch {
            val chatMessages = withContext(Dispatchers.IO) {
                chatAIDatabase.chatDao().getMessagesByChatId(chatId)  // 在 IO 线程获取数据
            }
            val messagesList = mutableListOf<ChatMessage>()
            var chat: ChatMessage
            // Each stored row gets a fresh UUID, so message ids differ every time a chat is
            // loaded; user rows get user id "0" and the rest get "1".
            for (messageModel in chatMessages) {
                if (messageModel.isUser) {
                    chat = ChatMessage(
                        generateUuid(),
                        User("0", "AlexReed", ""),
                        messageModel.content,
                        false
                    )
                } else {
                    chat = ChatMessage(
                        generateUuid(),
                        User("1", "ChatAI", ""),
                        messageModel.content,
                        false
                    )
                }
                messagesList.add(chat)
            }
            // The whole list is replaced, and a chat with no rows posts an empty list.
            messagesLiveData.postValue(messagesList)
        }
    }


    /**
     * Fetches the chat history through the repository.
     */
    fun fetchChatHistoryItems() {

        viewModelScope.launch {
            chatDataRepository.fetchChatHistoryItems()
        }
    }

    /**
     * Loads chat data via an API call and streams the response.
     * Handles different states of the data stream: receiving, completed, and failure scenarios.
     *
     * @param messageList The request object containing the user's query.
     */
    fun loadChatApiContentData(
        messageList: ChatAPIRequest,
        onChatDataReceiving: (String) -> Unit,
        onChatDataReceived: (String, List<String>) -> Unit,
        onChatDataFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Handle streaming responses
            // Callback to handle ongoing data receiving
            val streamDataHandler = StreamDataHandler.getInstance()
            // Set the listener for streaming data
            streamDataHandler.setListener(ChatApiStreamDataCallback(onChatDataReceiving, onChatDataReceived, onChatDataFailure))

            // Start streaming data with the constructed query
            val queryToSend =
                if (TextUtils.isEmpty(messageList.query) && !TextUtils.isEmpty(messageList.fileUrl)) {
                    "请给我分析 " + messageList.fileUrl
                } else if (!TextUtils.isEmpty(messageList.fileUrl)) {
                    messageList.query + " " + messageList.fileUrl
                } else {
                    messageList.query
                }


            LogHelper.log("请给我分析------${queryToSend}")
            // copy keeps every other request field and replaces only the query.
            val updatedMessageList = messageList.copy(query = queryToSend)
            streamDataHandler.startStreamContentData(updatedMessageList)
        }
    }

    /**
     * 上传文件并获取文件URL.
     */

    fun uploadFile(filePath: String, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        viewModelScope.launch {
            try {
                val file = File(filePath)
                // A missing file is reported through onError, and no upload is attempted.
                if (!file.exists()) {
                    onError(Exception("File not found"))
                    return@launch
                }
                // 创建 MgTextOCRClient 的单例实例
                val mgTextOCRClient = MgTextOCRClient.getInstance()
                // 使用 uploadFileForChat 上传文件并获取 URL
                mgTextOCRClient.uploadFileForChat(
                    file,
                    onSuccess = onSuccess,
                    onError = onError
                )
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * 通过URL下载文件并保存到本地.
     */

    fun downloadAndSaveFile(
        context: Context,
        fileUrl: String,
    ) {
        viewModelScope.launch {
            try {
                val mgTextOCRClient = MgTextOCRClient.getInstance()
                val filePath = mgTextOCRClient.downloadAndSaveFile(fileUrl, context)
                if (filePath != null) {
                    // The stored name is the last URL path segment, e.g. "files/a.docx" gives
                    // "a.docx".
                    val originalFileName = fileUrl.substringAfterLast("/")
                    importPdfDocumentToDatabase(originalFileName, filePath)
                } else {
                    LogUtils.e("文件下载失败")
                }
            } catch (e: Exception) {
                LogUtils.e("文件下载出错: ${e.message}")
            }
        }
    }

    /**
     * 关闭ToSpeechConnect.
     */

    fun closeToSpeechConnect() {
        viewModelScope.launch {
        }
    }

    /**
     * 开始ToSpeechConnect.
     */

    fun startTextToSpeechConnect() {
        viewModelScope.launch {
        }
    }

    /**
     * Creates a new chat session and logs its ID.
     * In case of an exception, logs the error.
     */
    fun createFirstChat() {
        viewModelScope.launch {
            try {
                // The new id is only logged and not stored in currentChatId, so addMessage still
                // creates its own chat unless setChatId is called.
                val newChatId = createNewChat()
                LogHelper.debug("CreateFirstChat new chat: ${newChatId}")
            } catch (e: Exception) {
                LogHelper.log("Error creating new chat: ${e.message}")
            }
        }
    }


    /**
     * Adds a text message to the current chat session, creating a new session first if none exists.
     * The message is saved to the repository on a background thread.
     *
     * @param content The text of the message.
     * @param isUser Boolean flag to indicate whether the message is from the user.
     */
    fun addMessage(content: String, isUser: Boolean) {
        viewModelScope.launch {

            // The chat is created on the first message; later messages reuse the stored id.
            if (currentChatId == null) {
                // 创建新的聊天记录在 Dispatchers.IO 线程上
                currentChatId = withContext(Dispatchers.IO) {
                    createNewChat()
                }
            }
            LogHelper.log("addMessage----${currentChatId}")
            // let reads the mutable property once, so the save uses the id as it was at this
            // point.
            currentChatId?.let { chatId ->
                withContext(Dispatchers.IO) {
                    chatDataRepository.addMessage(chatId, content, isUser)
                }
            }
        }
    }

    /**
     * Sets the current chat session ID.
     * This method updates the chat session context for the ViewModel.
     *
     * @param chatId The unique identifier of the chat session to be set as current.
     */
    fun setChatId(chatId: Long?) {
        // Passing null makes the next addMessage start a new chat.
        currentChatId = chatId
    }

    /**
     * Shares the chat shown in the given list as an image.
     */
    fun shareAllChatImage(context: Activity, recyclerView: RecyclerView) {
        viewModelScope.launch {
            try {
                ChatShareUtil.shareAllChatImage(recyclerView, context)
            } catch (e: Exception) {
                LogHelper.log("Error creating new chat: ${e.message}")
            }
        }
    }


    /**
     * Runs directly on the caller's thread rather than in viewModelScope.
     */
    fun stopStreaming() {
        val streamDataHandler = StreamDataHandler.getInstance()
        streamDataHandler.cancelStreaming()
    }

    /**
     * Unlike loadChatApiContentData, this sends the request without rewriting its query and
     * without setting a listener.
     */
    fun restartStreaming(messages: ChatAPIRequest) {
        viewModelScope.launch {
            val streamDataHandler = StreamDataHandler.getInstance()
            streamDataHandler.startStreaming(messages)
        }
    }


    /**
     * Deletes this single chat from the list.
     */
    fun deleteSingleChat(chatId: Long) {
        viewModelScope.launch {
            try {
                // 在 IO 线程上调用数据库操作
                withContext(Dispatchers.IO) {
                    // Failures are only logged; the caller is not told whether the delete worked.
                    chatDataRepository.deleteChat(chatId)
                }
                LogHelper.log("Chat deleted successfully")
            } catch (e: Exception) {
                LogHelper.log("Chat deletion failed: ${e.message}")
            }
        }
    }

    /**
     * Deletes all chats.
     */
    fun deleteAllChats() {
        viewModelScope.launch {
            try {
                // 在 IO 线程上调用数据库操作
                withContext(Dispatchers.IO) {
                    chatDataRepository.deleteAllChats()
                }
                LogHelper.log("Chat deleteAllChats successfully")
            } catch (e: Exception) {
                LogHelper.log("Chat deletion failed: ${e.message}")
            }
        }
    }



}
