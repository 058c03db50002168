package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the conversion request on the IO dispatcher. Both success and failure reach the caller
 * through callback.
 */
internal suspend fun LocalDocumentViewModel.performNormalConversion(scope: CoroutineScope,file: File,document: Document,callback: ConversionCallback) {
    withContext(Dispatchers.IO) {
        try {
            MgTextOCRClient.getInstance().performPdfConvertWord(
                scope,
                file,
                onSuccess = { fileUrl ->
                    // Follow-up work runs as a child of this withContext block
                    launch {
                        performNormalFileUrlConversion(fileUrl, document, callback)
                    }
                },
                onFailure = { error ->
                    launch {
                        handleConversionError(error, document, callback)
                    }
                },
                document = document
            )
        } catch (e: Exception) {
            // Only exceptions thrown directly by the request call land here. Failures reported
            // later arrive through onFailure.
            handleConversionError(e, document, callback)
        }
    }
}
