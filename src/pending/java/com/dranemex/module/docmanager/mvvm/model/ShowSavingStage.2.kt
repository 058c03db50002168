package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

/**
 * Moves the dialog to the SAVING_FILE stage.
 */
private fun showSavingStage(progressDialog: PicToPdfProgressExportDialog) {
    progressDialog.updateStage(
        PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE
    )
}
