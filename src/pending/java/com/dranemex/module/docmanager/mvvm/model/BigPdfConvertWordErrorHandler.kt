/*
 * Starts a coroutine in the given scope that runs the shared failure path for a big PDF
 * conversion.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

private fun MyDocumentViewModel.handleBigPdfError(
    scope: CoroutineScope,
    model: MyDocumentViewModel,
    currentDocument: Document,
    callback: ConversionCallback,
    e: Exception,
) {
    // launch returns at once, so the caller does not wait for the failure handling to finish.
    scope.launch {
        failBigPdfConversion(model, currentDocument, callback, e)
    }
}
