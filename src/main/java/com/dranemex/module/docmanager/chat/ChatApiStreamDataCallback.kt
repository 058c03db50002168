/*
 * Adapts ChatStreamDataListener events to three lambdas supplied by the caller, so streamed chat
 * output reaches the caller as plain functions. Partial text goes to onChatDataReceiving, and the
 * final text with its follow-up strings goes to onChatDataReceived.
 */
package com.dranemex.module.docmanager.chat

import com.dranemex.module.docmanager.R
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ChatStreamDataListener

class ChatApiStreamDataCallback(
    private val onChatDataReceiving: (data: String) -> Unit,
    private val onChatDataReceived: (data: String, followUp: List<String>) -> Unit,
    private val onChatDataFailure: (errorMsg: String) -> Unit
) : ChatStreamDataListener {
    override fun onStreamDataFailure(message: String) {
        // The incoming message is ignored; a generic failure text is reported after a short delay.
        GlobalScope.launch {
            delay(2000)
            // The lambda runs on Dispatchers.Default, which GlobalScope.launch uses when no
            // dispatcher is given, not on the thread that called the listener.
            onChatDataFailure.invoke(CommonApplication.getAppContext().getString(R.string.load_api_failure_msg))
        }

    }

    override fun onStreamDataReceiving(message: String) {
        onChatDataReceiving.invoke(message)
    }

    override fun onStreamDataReceived(message: String, followData: List<String>) {
        onChatDataReceived.invoke(message, followData)
    }
}
