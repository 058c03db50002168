/*
 * Handles a failed big-file merge in two ordered steps: the view model records the failure on the
 * IO dispatcher, and only after that returns is its conversion job cancelled.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback
import kotlinx.coroutines.Dispatchers

// Records the failure on the dispatcher, then stops the conversion job.
internal suspend fun handleBigFileMergeFailure(
    model: PdfMergeDocumentViewModel,
    initialDocument: Document,
    callback: ConversionCallback,
    error: Exception
) {
    withContext(Dispatchers.IO) {
        model.markBigFilePdfMergeFailed(initialDocument, callback, error)
    }
    model.convertJob.cancel()
}
