package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

// Marks the current document as failed, stores it and reports the error.
internal suspend fun handleBigFileMergeError(
    model: PdfMergeDocumentViewModel,
    callback: ConversionCallback,
    e: Exception
) {
    // With no current document nothing is stored, but the callback still receives the error.
    model.currentDocument.value?.let { doc ->
        doc.conversionStatus = "FAILED"
        model.getRepository().updateDocument(doc)
        model.documentId.postValue(doc.id)
    }
    // A null message is reported as "Unknown error".
    callback.onError(e.message ?: "Unknown error")
}
