package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

import unnamed.ConversionCallback

/**
 * 处理转换结果
 */
private suspend fun LocalDocumentViewModel.handleConversionSuccess(
    filePath: String?,
    document: Document,
    downloadStartTime: Long,
    targetType: String,
    callback: ConversionCallback
) {
    // A null filePath means the download failed. In both cases the database record is written
    // before the callback runs. The task is removed from taskManager after either outcome.
    if (filePath != null) {
        // 记录下载成功事件
        reportDownloadSuccess(document, filePath, downloadStartTime)
        
        // 更新数据库记录
        updatePdfDocument(
            document = document,
            originalPath = filePath,
            success = true,
            pdfPath = "COMPLETED",
            isHDPdf = false,
            error = targetType
        )
        callback.onSuccess(filePath)
    } else {
        // 记录下载失败事件
        reportDownloadFailure(document, downloadStartTime)
        
        // 更新数据库记录
        updatePdfDocument(
            document = document,
            originalPath = document.originalPdfPath,
            success = false,
            pdfPath = "FAILED"
        )
        callback.onError("文件下载失败")
    }
    
    // 从任务队列中移除
    taskManager.removeTask(document.id)
}
