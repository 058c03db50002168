package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Success and failure callbacks both run their handlers on workScope; scope is only passed to the
 * client as its context.
 */
internal suspend fun MyDocumentViewModel.performBigFileConversion(
    workScope: CoroutineScope,
    scope: CoroutineScope,
    file: File,
    password: String?,
    document: Document,
    callback: ConversionCallback,
) {
    try {
        val client = MgTextOCRClient.getInstance()
        val onSuccess: (String) -> Unit = { fileUrl ->
            workScope.launch {
                handleConversionSuccessOf(
                    fileUrl = fileUrl,
                    document = document,
                    callback = callback
                )
            }
        }
        val onError: (Exception) -> Unit = { error ->
            workScope.launch {
                handleConversionErrorOf(error, document, callback)
            }
        }
        client.convertBigFile(
            context = scope,
            file = file,
            pdfPassword = password,
            onSuccess = onSuccess,
            onError = onError,
            obj = document
        )
    } catch (e: Exception) {
        // Errors thrown while starting the conversion reach the same handler as errors passed to
        // onError.
        val error = e
        handleConversionErrorOf(error, document, callback)
    }
}
