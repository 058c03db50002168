/*
 * Adapts OkHttp socket events to three callbacks: open, parsed message and error. Each text frame
 * is parsed with Gson into ImageSocketResponse before it reaches the handler. Closing, closed and
 * failure each call the error handler, so a normal close is also reported as an error.
 */
package com.dranemex.module.picrepair.api

import com.google.gson.Gson
import com.dranemex.module.picrepair.bean.ImageSocketResponse
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketListener(
    private val opened: () -> Unit,
    private val messageHandler: (ImageSocketResponse) -> Unit,
    private val errorHandler: (Exception) -> Unit
) :
    WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Notify that the connection is open
        opened()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.e("WebSocket connection onMessage------$text")
        // A frame that does not parse makes Gson throw inside this callback, so the handler never
        // receives it.
        messageHandler(Gson().fromJson(text, ImageSocketResponse::class.java))
    }

    /**
     * OkHttp can deliver both onClosing and onClosed for one socket, so the error handler may run
     * twice.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.e("WebSocket connection onClosing: $reason")
        errorHandler(Exception("WebSocket is closing: $reason"))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.e("WebSocket connection onClosed: $reason")
        errorHandler(Exception("WebSocket connection closed: $reason"))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
        LogUtils.e("WebSocket connection onFailure: ${t.message}")
        errorHandler(Exception("WebSocket connection failed: ${t.message}"))
    }

}
