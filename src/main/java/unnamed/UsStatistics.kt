package unnamed

/** The sign of a picture sent over the repair socket (ws_image): its start time signed by the app's RSA signer. */
object UsStatistics {
    @JvmStatic
    fun endTime(startSeconds: Long): String = RsaSigner.signTimestamp("", startSeconds)
}
