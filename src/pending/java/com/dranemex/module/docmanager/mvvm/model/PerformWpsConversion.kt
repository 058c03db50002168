package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Same flow as the normal conversion, except targetType is passed on as the requested output
 * format.
 */
internal suspend fun LocalDocumentViewModel.performWPSConversion(scope: CoroutineScope,file: File,document: Document,targetType:String,callback: ConversionCallback) {
    withContext(Dispatchers.IO) {
        try {
            MgTextOCRClient.getInstance().performWPSPdfConvertWord(
                scope,
                file,
                onSuccess = { fileUrl ->
                    // Follow-up work runs as a child of this withContext block
                    launch {
                        performWpsConversionFromUrl(fileUrl,document,callback)
                    }
                },
                onFailure = { error ->
                    launch {
                        handleConversionError(error, document, callback)
                    }
                },
                targetFormat = targetType,
                document = document
            )
        } catch (e: Exception) {
            // Catches exceptions thrown directly by the request call. Errors reported later come
            // through onFailure, so both share one handler.
            handleConversionError(e, document, callback)
        }
    }
}
