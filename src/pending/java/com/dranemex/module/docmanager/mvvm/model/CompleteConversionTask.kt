package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import kotlinx.coroutines.delay
import unnamed.ConvertWordCallback

private suspend fun completeConversionTask(
    progressDialog: PicToPdfProgressExportDialog,
    filePath: String,
    convertCallback: ConvertWordCallback
) {
    progressDialog.updateStage(
        PicToPdfProgressExportDialog.ConversionStage.COMPLETED
    )
    // Keeps COMPLETED visible for 500 ms. Cancellation here skips both dismiss and onSuccess.
    delay(500)
    progressDialog.dismiss()
    convertCallback.onSuccess(filePath)
}
