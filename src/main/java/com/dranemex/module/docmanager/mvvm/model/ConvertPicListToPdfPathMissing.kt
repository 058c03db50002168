/*
 * Closes the progress dialog, then reports a fixed missing-image-path error message to the
 * caller's callback.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConvertWordCallback
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

suspend fun convertPicListToPdfPathMissing(progressDialog: PicToPdfProgressExportDialog, convertCallback: ConvertWordCallback) {
    progressDialog.dismiss()
    convertCallback.onError("图片路径不存在")
}
