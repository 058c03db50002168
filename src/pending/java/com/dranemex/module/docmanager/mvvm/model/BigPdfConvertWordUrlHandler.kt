/*
 * Launches a coroutine in the given scope that downloads the file at the URL and converts it for
 * the document.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

private fun MyDocumentViewModel.handleBigPdfFileUrl(
    scope: CoroutineScope,
    currentDocument: Document,
    model: MyDocumentViewModel,
    callback: ConversionCallback,
    fileUrl: String,
) {
    scope.launch {
        // An exception from the download is thrown inside the launched coroutine, so the scope's
        // own rules handle it rather than the caller.
        downloadAndConvertBigPdf(fileUrl, currentDocument, model, callback)
    }
}
