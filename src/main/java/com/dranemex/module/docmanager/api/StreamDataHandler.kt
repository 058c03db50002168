/*
 * Streams one chat answer at a time. startStreaming quietly cancels any stream in progress, posts
 * the question as JSON and enqueues the call with a Stream callback. The callback feeds the body
 * line by line into an EventReader, which builds the answer and reports the end once. The handler
 * is a lazily made singleton, and its current stream is shared across threads through a volatile
 * field.
 */
package com.dranemex.module.docmanager.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.module.docmanager.bean.ChatAPIRequest
import com.dranemex.module.docmanager.bean.ChatAPIStreamData
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.AppUtils2
import unnamed.ChatStreamDataListener
import unnamed.Logger2 as LogHelper

/**
 * Sends a question to the chat bot and reads its answer as a stream of server-sent events:
 * "message" events carry a ChatAPIStreamData (type "answer": a piece of the answer, type
 * "follow_up": one suggested question), "done" ends the answer, "error" carries {code, msg}.
 * One answer streams at a time; a new question or cancelStreaming ends the one before.
 */
class StreamDataHandler private constructor() {

    val botId: String = BOT_ID

    private val streamDataLiveData = MutableLiveData<ChatAPIStreamData>()

    /** Each message event as it arrives. */
    val streamData: LiveData<ChatAPIStreamData> get() = streamDataLiveData

    /**
     * Read when a stream starts; a running stream keeps the listener it began with.
     */
    @Volatile
    private var listener: ChatStreamDataListener? = null

    /**
     * Cleared by a cancel, or by a stream's own response when it ends, but only while no newer
     * stream has taken its place.
     */
    @Volatile
    private var current: Stream? = null

    private val client: OkHttpClient by lazy {
        AppUtils2.getAppComponent(CommonApplication.getAppContext()).okHttpClient
    }

    fun setListener(listener: ChatStreamDataListener?) {
        this.listener = listener
    }

    fun startStreamContentData(request: ChatAPIRequest) {
        startStreaming(request)
    }

    fun startStreaming(request: ChatAPIRequest) {
        // Silences the old reader before cancelling, so its listener hears neither a partial
        // answer nor the failure the cancel causes.
        cancelQuietly()
        // With no listener set, nothing is sent at all.
        val reader = EventReader(listener ?: return, streamDataLiveData)
        val httpRequest = Request.Builder()
            .url(CHAT_URL)
            .header("Accept", "text/event-stream")
            .post(gson.toJson(request).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        val stream = Stream(client.newCall(httpRequest), reader)
        // Set before enqueue so that a response that ends quickly finds itself as current and
        // clears it.
        current = stream
        stream.call.enqueue(stream)
    }

    /** Stops the answer on its way; what came so far is reported as the whole answer. */
    fun cancelStreaming() {
        val stream = current ?: return
        current = null
        // Marked stopped before cancelling, so the IOException the cancel causes in onFailure or
        // in the body read is not reported.
        stream.stopped = true
        stream.call.cancel()
        // Reports the text received so far as the final answer, unless the reader has already
        // finished.
        stream.reader.stop()
    }

    private fun cancelQuietly() {
        val stream = current ?: return
        current = null
        stream.reader.silence()
        stream.call.cancel()
    }

    private inner class Stream(val call: Call, val reader: EventReader) : Callback {
        @Volatile
        var stopped = false

        override fun onFailure(call: Call, e: IOException) {
            if (!stopped) {
                // A cancel from cancelQuietly leaves stopped false, but that reader is already
                // silenced, so fail does nothing.
                reader.fail(e.message ?: "network error")
            }
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (!response.isSuccessful) {
                    reader.fail("HTTP " + response.code)
                    return
                }
                try {
                    val source = response.body!!.source()
                    val buffer = okio.Buffer()
                    // Reads up to 8192 bytes at a time and passes on only whole lines, so each
                    // line reaches the reader as soon as its newline arrives. A read of -1 means
                    // the body has ended.
                    while (source.read(buffer, 8192) != -1L) {
                        var newline = buffer.indexOf('\n'.code.toByte())
                        while (newline >= 0) {
                            reader.read(buffer.readUtf8(newline + 1))
                            newline = buffer.indexOf('\n'.code.toByte())
                        }
                    }
                    // Passes on whatever follows the last newline, then calls end, which still
                    // dispatches a last event that had no blank line.
                    reader.read(buffer.readUtf8())
                    reader.end()
                } catch (e: IOException) {
                    if (!stopped) {
                        reader.fail(e.message ?: "stream broken")
                    }
                } finally {
                    // Clears only its own entry, so a stream that ends after a new question was
                    // asked does not drop the newer stream.
                    if (current === this) {
                        current = null
                    }
                }
            }
        }
    }

    /**
     * Reads the event stream of one answer, in pieces as the network hands them (a line may come
     * split across pieces), and tells the listener once: the answer, or the failure.
     */
    class EventReader(
        private val listener: ChatStreamDataListener,
        private val streamData: MutableLiveData<ChatAPIStreamData>? = null
    ) {
        private val pending = StringBuilder()
        private val answer = StringBuilder()
        private val followUps = ArrayList<String>()
        /**
         * event and data gather the fields of the event in progress until a blank line dispatches
         * it.
         */
        private var event: String? = null
        private val data = StringBuilder()
        /**
         * Set once the listener has been told; after that, every report and dispatch is ignored.
         */
        private var finished = false

        @Synchronized
        fun read(chunk: String) {
            pending.append(chunk)
            var newline = pending.indexOf("\n")
            while (newline >= 0) {
                // A trailing \r is dropped from each line. For example, the chunks "data: a" and
                // "bc\n" give one line, "data: abc".
                line(pending.substring(0, newline).removeSuffix("\r"))
                pending.delete(0, newline + 1)
                newline = pending.indexOf("\n")
            }
        }

        /** The stream closed: an event left without its blank line still counts. */
        @Synchronized
        fun end() {
            if (pending.isNotEmpty()) {
                line(pending.toString().removeSuffix("\r"))
                pending.setLength(0)
            }
            dispatch()
            if (!finished) {
                // A stream that closes without a done event counts as a failure, unless something
                // else already finished the reader.
                fail("the answer ended before it was done")
            }
        }

        @Synchronized
        fun stop() {
            if (!finished) {
                finished = true
                listener.onStreamDataReceived(answer.toString(), ArrayList(followUps))
            }
        }

        @Synchronized
        fun fail(message: String) {
            if (!finished) {
                finished = true
                LogHelper.log("chat stream failed: $message")
                listener.onStreamDataFailure(message)
            }
        }

        @Synchronized
        fun silence() {
            // Finishes without telling the listener, so any later event, end or failure is
            // dropped.
            finished = true
        }

        private fun line(line: String) {
            when {
                // A blank line ends an event. Lines starting with ":" are comments, and fields
                // other than event and data are ignored.
                line.isEmpty() -> dispatch()
                line.startsWith(":") -> Unit
                line.startsWith("event:") -> event = line.substring(6).trim()
                line.startsWith("data:") -> {
                    if (data.isNotEmpty()) data.append('\n')
                    // One space after the colon is dropped, and several data lines of one event
                    // are joined with newlines.
                    data.append(line.substring(5).removePrefix(" "))
                }
            }
        }

        private fun dispatch() {
            // An event with data but no name counts as "message". One with neither, such as a
            // second blank line in a row, dispatches nothing.
            val name = event ?: if (data.isNotEmpty()) "message" else null
            val body = data.toString()
            event = null
            // Cleared before the finished check, so no field carries over into the next event.
            data.setLength(0)
            if (name == null || finished) {
                return
            }
            when (name) {
                "message" -> message(gson.fromJson(body, ChatAPIStreamData::class.java))
                "done" -> {
                    finished = true
                    listener.onStreamDataReceived(answer.toString(), ArrayList(followUps))
                }
                "error" -> {
                    val error = gson.fromJson(body, JsonObject::class.java)
                    // Reports the error's msg field, or the raw body when that field is missing.
                    fail(error?.get("msg")?.asString ?: body)
                }
            }
        }

        private fun message(frame: ChatAPIStreamData?) {
            val message = frame?.message ?: return
            // postValue keeps only the latest value until the main thread runs it, so observers
            // may skip frames that arrive quickly. The listener still sees every answer piece.
            streamData?.postValue(frame)
            when (message.type) {
                "answer" -> {
                    answer.append(message.content)
                    // The listener gets the whole answer so far: the pieces "Hel" and "lo" arrive
                    // as "Hel" and then "Hello".
                    listener.onStreamDataReceiving(answer.toString())
                }
                "follow_up" -> followUps.add(message.content)
            }
        }
    }

    companion object {
        const val CHAT_URL = "https://api.docs.example/api/docs-app/fileChat/stream"
        private const val BOT_ID = "doc_assistant"
        private val gson = Gson()

        @Volatile
        private var instance: StreamDataHandler? = null

        /**
         * The volatile field, checked again under the lock, ensures that only one handler is ever
         * made.
         */
        fun getInstance(): StreamDataHandler =
            instance ?: synchronized(this) { instance ?: StreamDataHandler().also { instance = it } }
    }
}
