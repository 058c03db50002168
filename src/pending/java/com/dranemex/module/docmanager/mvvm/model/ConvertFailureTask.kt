package com.dranemex.module.docmanager.mvvm.model

import android.graphics.Bitmap
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

private fun convertFailureTask(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback,
    allBitmaps: MutableList<Bitmap>
) {
    // Bitmaps are recycled after the error callback and must not be used afterwards.
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败")
    allBitmaps.forEach { it.recycle() }
}
