/*
 * Shares several content URIs through one chooser, with a single MIME type for the whole set. An
 * empty list is only logged. A single URI goes down the one-file path. Any other list goes to
 * ImageExport.shareFilesWithIntent with the title "Share Files". Exceptions are logged, not
 * rethrown.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.net.Uri

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

// 分享多个文件类ShareFiles, 方法AsyncShareFiles
internal class ImageExportShareFilesAsync(
    val activity: Activity,
    val fileUris: List<Uri>
) {

    suspend operator fun invoke() {
        try {
            val contentResolver = activity.contentResolver
            if (fileUris.isEmpty()) {
                LogUtils.e("FileShare", "No files to share")
                return
            }

            // Returning here sends a lone file down the path that gives each type its own chooser
            // title, instead of the generic one.
            if (fileUris.size == 1) {
                // 如果只有一个文件，直接分享
                ImageExport.shareFileAsync(activity,fileUris.first())
                return
            }

            // 如果有多个文件，生成合适的 MIME 类型
            val mimeTypes = fileUris.map { uri ->
                contentResolver.getType(uri) ?: "*/*"
            }

            // 如果所有文件类型一致，使用相同的 MIME 类型，否则使用 "*/*"
            val finalMimeType = if (mimeTypes.all { it == mimeTypes.first() }) {
                mimeTypes.first()
            } else {
                "*/*"  // 使用通配符类型
            }

            // 调用 shareFilesWithIntent 方法进行多文件分享
            ImageExport.shareFilesWithIntent(activity, fileUris, finalMimeType, "Share Files")

        } catch (e: Exception) {
            // 捕获异常并记录
            LogUtils.e("FileShare", "Exception sharing files: ${e.message}")
            LogUtils.e("FileShare", "Stack trace: ${e.stackTraceToString()}")
        }
    }
}
