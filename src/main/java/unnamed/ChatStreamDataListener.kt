package unnamed

/**
 * What StreamDataHandler reports of one answer: the text so far, the whole answer with its
 * follow-up questions, or the failure.
 */
interface ChatStreamDataListener {
    fun onStreamDataReceiving(message: String)

    fun onStreamDataReceived(message: String, followData: List<String>)

    fun onStreamDataFailure(message: String)
}
