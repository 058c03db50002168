package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

/**
 * Moves the dialog to the INITIALIZING stage.
 */
private fun showInitializingStage(progressDialog: PicToPdfProgressExportDialog) {
    progressDialog.updateStage(
        PicToPdfProgressExportDialog.ConversionStage.INITIALIZING
    )
}
