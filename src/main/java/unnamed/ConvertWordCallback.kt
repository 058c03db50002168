package unnamed

/** The outcome of a conversion: the local path of the file made, or a message. */
interface ConvertWordCallback {
    fun onSuccess(localPath: String)
    fun onError(error: String)
}
