package unnamed

/**
 * Outcome of a conversion, merge or export task: the local path of the result, or the error text.
 */
interface ConversionCallback {
    fun onSuccess(documentPath: String)

    fun onError(error: String)
}
