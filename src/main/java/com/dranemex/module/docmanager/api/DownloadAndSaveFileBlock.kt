/*
 * Turns OkFileDownloader's callback-based downloadFile into a suspending call. FileSaveCallbackB
 * supplies the result: the saved file's absolute path, or null.
 */
package com.dranemex.module.docmanager.api

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import com.dranemex.module.imgeditor.OkFileDownloader

// Downloads the file and returns its local path, or null on failure.
private suspend fun CoroutineScope.downloadAndSaveFileBlock(fileName: String, fileUrl: String): String? {
    return try {
        suspendCancellableCoroutine<String?> { continuation ->
            OkFileDownloader.getInstance()
                .downloadFile(fileName, fileUrl, DownloadProgressIgnorer, FileSaveCallbackB(continuation))
            // The cancellation handler is DownloadErrorIgnorerB, which does nothing.
            continuation.invokeOnCancellation(DownloadErrorIgnorerB)
        }
    } catch (e: Exception) {
        // Any exception thrown here is logged, and the function returns null.
        LogUtils.e("文件下载失败: ${e.message}")
        null
    }
}
