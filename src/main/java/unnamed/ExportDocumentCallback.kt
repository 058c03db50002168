package unnamed

/** The outcome of exporting a document: its file name and path, or a message. */
interface ExportDocumentCallback {
    fun onSuccess(fileName: String, filePath: String)
    fun onError(errorMsg: String)
}
