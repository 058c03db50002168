/*
 * Shares one URI through ImageExport with the MIME type from getMimeTypeFor, and does nothing when
 * the context is not an Activity.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.dranemex.module.docmanager.util.ImageExport

/**
 * 分享文件
 * @param context 上下文
 * @param fileUri 文件URI
 */
internal fun ZipFileViewerViewModel.shareFileToActivity(context: Context, fileUri: Uri) {
    val ctx = context as? Activity ?: return
    ImageExport.shareFiles(ctx, listOf(fileUri), getMimeTypeFor(context, fileUri))
}
