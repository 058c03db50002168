package com.dranemex.module.docmanager.mvvm.model

import android.net.Uri
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.util.ImageExport

/**
 * 通知图像导出成功的回调函数。
 *
 * @param callback 文件导出成功后的回调接口。
 * @param imageUri 导出后的图像文件 URI。
 * @param documentInfo 导出文件对应的文档信息。
 * @param picPath 图片路径。
 */
fun notifyImageExportSuccess(
    callback: ImageExport.ExportCallback,
    imageUri: Uri,
    documentInfo: Document,
    picPath: String
) {
    // 调用回调接口的 onSuccess 方法，传递导出的图像 URI、文件名和图片路径
    callback.onSuccess(imageUri, documentInfo.name, picPath)
}
