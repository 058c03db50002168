/*
 * Shares a list of content URIs by handing the same activity and list straight to
 * ImageExport.shareFilesAsync.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.net.Uri

// 分享多个文件类ShareFiles
internal class ImageExportShareFiles(
    val activity: Activity,
    val fileUris: List<Uri>
) {
    suspend operator fun invoke() {
        ImageExport.shareFilesAsync(activity, fileUris)
    }
}
