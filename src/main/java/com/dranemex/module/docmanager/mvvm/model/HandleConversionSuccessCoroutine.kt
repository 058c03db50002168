/*
 * Finishes a conversion download for a document. A non-null path reports the download, stores that
 * path as completed, reloads the document and hands the path to the callback. A null path reports
 * failure, stores the original PDF path with a failed status and sends an error message.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import unnamed.ConversionCallback

internal suspend fun DocumentDetailViewModel.handleConversionSuccessCoroutine(
        filePath: String?,
        document: Document,
        downloadStartTime: Long,
        targetType: String?,
        callback: ConversionCallback
    ) {
        if (filePath != null) {
            callReportDownloadSuccess(document, filePath, downloadStartTime)
            callUpdatePdfDocumentInDatabase(
                document = document,
                convertedFilePath = filePath,
                isSuccess = true,
                errorMessage = "COMPLETED",
                targetType = targetType
            )
            loadDocumentById(document.id)
            callback.onSuccess(filePath)
        } else {
            callReportDownloadFailure(document, downloadStartTime)
            // 转换失败，更新原文件状态
            callUpdatePdfDocumentInDatabase(
                document = document,
                convertedFilePath = document.originalPdfPath,
                isSuccess = false,
                errorMessage = "FAILED"
            )
            callback.onError("文件下载失败")
        }
        // This runs on both branches, after the callback has been notified, so a task entry for
        // this id is removed whether the download succeeded or failed.
        conversionTaskManager.removeTask(document.id)
    }
