/*
 * Closes the progress dialog, then reports a fixed no-image-content error message to the caller's
 * callback.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConvertWordCallback
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

suspend fun convertPicListToPdfNoImageContent(progressDialog: PicToPdfProgressExportDialog, convertCallback: ConvertWordCallback) {
    progressDialog.dismiss()
    convertCallback.onError("未找到图片内容")
}
