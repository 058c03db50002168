/*
 * Builds a handler that takes the merged file's URL and launches a coroutine in the given scope to
 * download it and finish the merge. The handler returns at once, without waiting for the download.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

internal fun PdfMergeDocumentViewModel.bigFilePdfMergeUrlHandler(
    scope: CoroutineScope,
    fileName: String,
    initialDocument: Document,
    callback: ConversionCallback
): (String) -> Unit {
    return { fileUrl ->
        scope.launch {
            downloadAndCompleteMerge(fileName, fileUrl, initialDocument, callback)
        }
        Unit
    }
}
