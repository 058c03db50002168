package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog.ConversionStage

/**
 * Show saving stage
 */
private fun showSavingStage(progressDialog: PicToPdfProgressExportDialog) {
    // Sets SAVING_FILE; unlike the failure path, the dialog is not dismissed.
    progressDialog.updateStage(ConversionStage.SAVING_FILE)
}
