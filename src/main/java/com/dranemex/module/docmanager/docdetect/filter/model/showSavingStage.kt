/*
 * Sets the progress dialog to its SAVING_FILE stage and leaves the dialog open for later stage
 * updates.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

internal fun showSavingStage(progressDialog: PicToPdfProgressExportDialog) {
    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE)
}
