package unnamed

/** The outcome of saving a result as a document: its row id, or why it failed. */
interface SaveTextCallback {
    fun onSuccess(resultCode: Long)
    fun onError(errorMessage: String)
}
