package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

private fun convertErrorTask(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback
) {
    // Unlike convertFailureTask, this recycles no bitmaps.
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败")
}
