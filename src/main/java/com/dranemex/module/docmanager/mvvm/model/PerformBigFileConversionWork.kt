package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.convertBigPdfToWord
import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback
import java.io.File

/**
 * Big-file PDF conversion: the client uploads and polls, the URL handler downloads the result.
 */
suspend fun CoroutineScope.performBigFileConversionInternal(
    scope: CoroutineScope,
    file: File,
    password: String?,
    document: Document,
    targetType: String?,
    model: DocumentDetailViewModel,
    callback: ConversionCallback
) {
    try {
        // The client's big-file flow: upload, task, then polling until the result file's URL; it
        // reports a failure to onError and throws it too.
        scope.convertBigPdfToWord(
            MgTextOCRClient.getInstance(), file, document, password ?: "", targetType ?: "docx",
            BigFileConversionUrlHandler(this, model, document, callback),
            { launch { performBigFileConversionErrorTask(model, it, document, callback) } }
        )
    } catch (e: Exception) {
        // Already reported through onError.
    }
}

/** The big-file task's result URL: download it like the other conversions. */
suspend fun runBigFileConversion(model: DocumentDetailViewModel, fileUrl: String, document: Document, callback: ConversionCallback) =
    model.callHandleConversionSuccess(fileUrl, document, callback, null)
