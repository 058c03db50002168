package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import unnamed.ConversionCallback

private suspend fun MyDocumentViewModel.handleConversionSuccess(
    filePath: String?,
    document: Document,
    downloadStartTime: Long,
    callback: ConversionCallback
) {
    if (filePath != null) {
        // 上报下载成功
        reportDownloadSuccessOf(document, filePath, downloadStartTime)
        updatePdfDocumentOf(document, filePath, true, "COMPLETED", false)
        callback.onSuccess(filePath)
    } else {
        // 上报下载失败
        reportDownloadFailedOf(document, downloadStartTime)
        // A null path means the download failed, so the record falls back to its original PDF path
        // and is marked FAILED.
        updatePdfDocumentOf(document, document.originalPdfPath, false, "FAILED")
        callback.onError("文件下载失败")
    }
    // 无论成功或失败，都结束该文档的任务
    taskManagerOf().finishTask(document.id)
}
