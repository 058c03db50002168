package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun LocalDocumentViewModel.performBigFileConversion(
    coroutineScope: CoroutineScope,
    file: File,
    password: String,
    document: Document,
    type: String,
    callback: ConversionCallback,
) {
    withContext(Dispatchers.IO) {
        try {
            MgTextOCRClient.getInstance().performBigPdfConvertWord(
                coroutineScope, file, password,
                onSuccess = { fileUrl ->
                    launch {
                        convertFile(fileUrl, document, callback)
                    }
                },
                onError = { error ->
                    launch {
                        handleConversionError(error, document, callback)
                    }
                }, document = document, type = type
            )
        } catch (e: Exception) {
            handleConversionError(e, document, callback)
        }
    }
}
