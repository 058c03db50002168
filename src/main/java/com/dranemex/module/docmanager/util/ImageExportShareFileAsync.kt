/*
 * Opens the system share chooser for one content URI. It picks the MIME type and chooser title
 * from the type the content resolver reports for that URI. The chosen pair goes to
 * ImageExport.shareFileWithIntent, and any exception on the way is logged, not rethrown.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.net.Uri

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

// 分享单个文件类AsyncShareFile
internal class ImageExportShareFileAsync(
    val activity: Activity,
    val fileUri: Uri
) {
    suspend operator fun invoke() {
        try {
            // 获取文件的 MIME 类型
            val mimeType = activity.contentResolver.getType(fileUri) ?: "*/*"

            // 根据文件类型设置分享行为
            val (finalMimeType, title) = when (mimeType) {
                "application/zip", "application/x-zip-compressed" -> "application/zip" to "Share ZIP File"
                "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> mimeType to "Share Word NativeDocument"
                "application/pdf" -> mimeType to "Share PDF"
                else -> if (mimeType.startsWith("image/")) mimeType to "Share Image" else mimeType to "Share File"
            }

            // 调用 shareFileWithIntent 方法分享单个文件
            ImageExport.shareFileWithIntent(activity, fileUri, finalMimeType, title)
        } catch (e: Exception) {
            // 捕获异常并记录错误日志
            LogUtils.e("FileShare", "Exception sharing file: ${e.message}")
            LogUtils.e("FileShare", "Stack trace: ${e.stackTraceToString()}")
        }
    }
}
