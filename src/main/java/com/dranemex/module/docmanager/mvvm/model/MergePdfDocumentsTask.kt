/*
 * Checks each PDF path for size and existence, then merges them off the main thread through the
 * OCR client, whose success and error handlers report to the callback; convertJob holds the
 * running work so it can be cancelled.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

import com.dranemex.module.docmanager.api.MgTextOCRClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun LocalDocumentViewModel.mergePdfDocumentsTask(
    pdfPaths: Set<String>,
    callback: ConversionCallback
) {
    try {
        pdfPaths.forEach { path ->
            val file = File(path)
            // 50MB
            if (file.length() > 52428800L) {
                callback.onError("不支持超过50MB的文件")
                // Returns from the whole function, so no merge starts and the remaining paths go
                // unchecked.
                return
            }
            // A missing file reports length 0, so it passes the size check and is caught here.
            if (!file.exists()) {
                callback.onError("文件不存在: $path")
                return
            }
        }

        convertJob = Job()
        CoroutineScope(Dispatchers.IO + convertJob).launch {
            try {
                MgTextOCRClient.getInstance().performPdfFromLovePDF(
                    HashSet(pdfPaths), "merge",
                    onSuccess = DownloadPdfParamHandler(this, this@mergePdfDocumentsTask, callback), onError = MergePdfErrorHandler(this, this@mergePdfDocumentsTask, callback)
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    reportMergeError(callback, e)
                }
                convertJob.cancel()
            }
        }
    } catch (e: Exception) {
        // Catches failures before the coroutine starts.
        callback.onError(e.message ?: "Unknown error")
    }
}
