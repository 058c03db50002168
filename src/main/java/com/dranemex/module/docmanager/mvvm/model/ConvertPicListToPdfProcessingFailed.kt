/*
 * Closes the progress dialog, then reports a fixed image-processing error; the export callback
 * uses it when saving the record throws.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConvertWordCallback
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

suspend fun convertPicListToPdfProcessingFailed(progressDialog: PicToPdfProgressExportDialog, convertCallback: ConvertWordCallback) {
    progressDialog.dismiss()
    convertCallback.onError("图片处理失败")
}
