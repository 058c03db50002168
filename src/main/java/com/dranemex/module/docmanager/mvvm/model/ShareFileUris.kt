/*
 * Shares the given Uris from an Activity context, using the first Uri's MIME type for the whole
 * set, so the list must be non-empty.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.dranemex.module.docmanager.util.ImageExport

// 分享选中的文件，类型取自第一个文件
internal fun ZipFileViewerViewModel.shareFileUris(context: Context, fileUris: List<Uri>) {
    ImageExport.shareFiles(
        context as Activity, fileUris,
        getMimeTypeFor(context, fileUris.first())
    )
}
