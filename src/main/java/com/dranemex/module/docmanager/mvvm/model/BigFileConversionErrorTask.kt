/*
 * Forwards a big-file conversion failure, with its document and callback, to the view model's
 * conversion error handling.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import unnamed.ConversionCallback

/**
 * Task method for Big-file conversion error handling.
 */
suspend fun performBigFileConversionErrorTask(
    model: DocumentDetailViewModel,
    error: Exception,
    document: Document,
    callback: ConversionCallback
) {
    model.callHandleConversionError(error, document, callback)
}
