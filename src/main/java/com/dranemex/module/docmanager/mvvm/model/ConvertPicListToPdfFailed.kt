/*
 * Closes the progress dialog, then reports a conversion error that includes the exception's
 * message, printed as null when absent.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConvertWordCallback
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

suspend fun convertPicListToPdfFailed(progressDialog: PicToPdfProgressExportDialog, convertCallback: ConvertWordCallback, e: Exception) {
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败: ${e.message}")
}
