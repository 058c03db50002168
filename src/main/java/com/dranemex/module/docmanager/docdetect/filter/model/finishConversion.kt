/*
 * Closes out a conversion. A documentId of -1 means failure and reports an error; any other id
 * shows the completed stage and reports the file path.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import kotlinx.coroutines.delay
import unnamed.ConvertWordCallback

internal suspend fun finishConversion(
    documentId: Long,
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback,
    filePath: String
) {
    if (documentId != -1L) {
        progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
        // Keeps the completed stage visible for half a second before the dialog is dismissed.
        delay(500)
        progressDialog.dismiss()
        convertCallback.onSuccess(filePath)
    } else {
        progressDialog.dismiss()
        convertCallback.onError("文件转换失败")
    }
}
