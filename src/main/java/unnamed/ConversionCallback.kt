package unnamed

/** The end of a conversion: the converted document's path, or why it failed. */
interface ConversionCallback {
    fun onSuccess(documentPath: String)

    fun onError(error: String)
}
