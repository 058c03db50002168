package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

internal fun handlePicPathNotFound(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback
) {
    // The dialog is dismissed before the error is reported.
    progressDialog.dismiss()
    convertCallback.onError("图片路径不存在")
}
