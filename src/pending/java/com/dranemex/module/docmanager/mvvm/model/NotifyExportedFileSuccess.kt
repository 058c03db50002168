package com.dranemex.module.docmanager.mvvm.model

import android.net.Uri
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.util.ImageExport

/**
 * 通知导出文件成功的回调函数。
 *
 * @param callback 文件导出成功后的回调接口。
 * @param exportedFileUri 导出后的文件 URI。
 * @param documentInfo 导出文件对应的文档信息。
 */
fun notifyExportedFileSuccess(
    callback: ImageExport.ExportCallback,
    exportedFileUri: Uri,
    documentInfo: Document
) {
    // 调用回调接口的 onSuccess 方法，传递导出的文件 URI、文件名和 PDF 文件路径
    callback.onSuccess(exportedFileUri, documentInfo.name, documentInfo.originalPdfPath)
}
