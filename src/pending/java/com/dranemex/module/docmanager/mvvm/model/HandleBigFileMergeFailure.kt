package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback
import unnamed.Dispatchers2

// Records the failure on the dispatcher, then stops the conversion job.
internal suspend fun handleBigFileMergeFailure(
    model: PdfMergeDocumentViewModel,
    initialDocument: Document,
    callback: ConversionCallback,
    error: Exception
) {
    // withContext suspends until recording finishes, so the failure is stored before the job is
    // cancelled.
    withContext(Dispatchers2.IO) {
        recordBigFileMergeFailure(initialDocument, model, callback, error)
    }
    model.convertJob.cancel()
}
