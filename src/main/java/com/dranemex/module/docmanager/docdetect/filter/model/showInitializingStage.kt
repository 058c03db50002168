/*
 * Sets the progress dialog to its INITIALIZING stage; on success, finishConversion later sets
 * COMPLETED.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog

internal fun showInitializingStage(progressDialog: PicToPdfProgressExportDialog) {
    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.INITIALIZING)
}
