/*
 * Two helpers close the export progress dialog and then report a conversion failure to the
 * callback: one accepts a null dialog and sends a fixed message, the other also appends the
 * exception's message.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

import unnamed.ConvertWordCallback

internal fun dismissWithError(
    progressDialog: PicToPdfProgressExportDialog?,
    convertCallback: ConvertWordCallback
) {
    progressDialog?.dismiss()
    convertCallback.onError("文件转换失败")
}

fun dismissWithErrorMessage(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback,
    e: Exception
) {
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败: ${e.message}")
}
