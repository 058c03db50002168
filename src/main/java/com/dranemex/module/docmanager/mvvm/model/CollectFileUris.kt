/*
 * Turns each selected file's absolute path into a content Uri through FileProvider with a fixed
 * authority and collects them in selection order. A path FileProvider rejects is logged and
 * skipped, so the result can be shorter than the selection or empty.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import java.io.File

// 辅助方法：收集文件URI
internal fun collectFileUris(
    selectedFiles: Set<ZipFileViewerViewModel.FileItem>,
    context: Context
): List<Uri> {
    val fileUris = mutableListOf<Uri>()

    selectedFiles.forEach { item ->
        try {
            // 尝试将文件绝对路径 (item.path) 转换为 Uri
            val uri = FileProvider.getUriForFile(
                context,
                "com.fenretia.docmanager.scan.fileprovider",
                File(item.path)
            )
            fileUris.add(uri)
        } catch (e: IllegalArgumentException) {
            // 捕获“文件不存在”的错误并记录日志，不要崩溃。这个 Uri 将被忽略。
            LogUtils.e("FileShare", "文件不存在: ${item.path}---${e}")
        }
    }

    return fileUris
}
