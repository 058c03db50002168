/*
 * Handles a failed big PDF conversion. It marks the document FAILED while keeping its original PDF
 * path, reports the error on the main thread, and then cancels the model's conversion job.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback

internal suspend fun MyDocumentViewModel.failBigPdfConversion(
    model: MyDocumentViewModel,
    currentDocument: Document,
    callback: ConversionCallback,
    e: Exception
) {
    model.updateDocumentStatus(
        document = currentDocument,
        filePath = currentDocument.originalPdfPath,
        convertResultSuccess = false,
        conversionState = "FAILED"
    )
    // The status update above runs on the caller's dispatcher, and only the callback is switched
    // to the main thread.
    withContext(Dispatchers.Main) {
        reportBigPdfError(callback, e)
    }
    // Cancelling comes last, so the FAILED status and the error report are delivered before the
    // job stops.
    model.convertJob.cancel()
}
