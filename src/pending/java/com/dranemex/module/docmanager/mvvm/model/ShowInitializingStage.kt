package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog.ConversionStage

/**
 * Show initializing stage
 */
private fun showInitializingStage(progressDialog: PicToPdfProgressExportDialog) {
    // Sets the INITIALIZING stage from one place for every caller.
    progressDialog.updateStage(ConversionStage.INITIALIZING)
}
