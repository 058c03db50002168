package com.dranemex.module.docmanager.mvvm.model

import android.graphics.Bitmap
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import unnamed.ConvertWordCallback

/**
 * Show conversion failure message
 */
private fun showConversionFailure(
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback,
    bitmaps: List<Bitmap>
) {
    progressDialog.dismiss()
    convertCallback.onError("文件转换失败")
    // Recycled last, so the caller must not use these bitmaps afterwards.
    bitmaps.forEach { it.recycle() }
}
