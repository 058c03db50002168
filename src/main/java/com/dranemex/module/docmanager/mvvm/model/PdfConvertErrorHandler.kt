/*
 * Handles a failed PDF conversion by marking the document FAILED while keeping its original PDF
 * path, then reporting the error message to the conversion callback on the main thread, inside the
 * given scope.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConversionCallback
import kotlinx.coroutines.withContext

internal class PdfConvertErrorHandler(
    private val scope: CoroutineScope,
    private val viewModel: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        scope.launch {
            viewModel.updateDocumentStatus(
                document,
                document.originalPdfPath,
                false,
                "FAILED"
            )
            withContext(Dispatchers.Main) {
                callback.onError(error.message ?: "Unknown error")
            }
        }
        // This runs as soon as launch returns, so the job is cancelled before the status update
        // and callback have necessarily run; the !! throws if the view model holds no conversion
        // job.
        viewModel.callGetConvertJob()!!.cancel()
    }
}
