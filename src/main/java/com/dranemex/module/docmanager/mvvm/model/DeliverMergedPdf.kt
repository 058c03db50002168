/*
 * Imports the merged PDF and reports success when the path is non-null, otherwise reports failure;
 * convertJob is cancelled either way.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal suspend fun LocalDocumentViewModel.deliverMergedPdf(
    pdfPath: String?,
    fileName: String,
    callback: ConversionCallback,
) {
    if (pdfPath != null) {
        importDocumentToDatabase(fileName, pdfPath)
        callback.onSuccess(pdfPath)
    } else {
        callback.onError("文件下载失败")
    }
    convertJob.cancel()
}
