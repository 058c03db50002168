/*
 * Records a failed merge: saves FAILED status, posts the document id and passes the exception
 * message, or "Unknown error" when it has none, to the callback.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import java.lang.Exception
import unnamed.ConversionCallback

internal suspend fun PdfMergeDocumentViewModel.markBigFilePdfMergeFailed(
    initialDocument: Document,
    callback: ConversionCallback,
    error: Exception
) {
    initialDocument.conversionStatus = "FAILED"
    getRepository().updateDocument(initialDocument)
    documentId.postValue(initialDocument.id)
    callback.onError(error.message ?: "Unknown error")
}
