/*
 * Closes the progress dialog first, then hands a fixed error message to the conversion callback's
 * onError.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

internal suspend fun onConvertFailure(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback
) {
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败")
}
