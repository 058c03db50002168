package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

/**
 * Changes dialog state, so call this on the main thread.
 */
internal suspend fun showInitializingStage(progressDialog: PicToPdfProgressExportDialog) {
    progressDialog.setConversionStage(PicToPdfProgressExportDialog.ConversionStage.INITIALIZING)
}
