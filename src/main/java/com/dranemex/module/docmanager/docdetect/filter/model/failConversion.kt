/*
 * Ends a failed conversion: it closes the progress dialog, then reports a fixed failure message to
 * the convert callback.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

internal fun failConversion(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback
) {
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败")
}
