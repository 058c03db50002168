package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

internal fun handlePdfConversionException(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback,
    e: Exception
) {
    progressDialog.dismiss()
    // The exception message is appended to the error text. A null message shows as "null".
    convertCallback.onError("文件转换失败: " + e.message)
}
