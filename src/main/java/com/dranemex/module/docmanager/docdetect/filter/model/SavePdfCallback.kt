/*
 * Handles the outcome of a PDF export. On success it moves the progress dialog to the saving
 * stage, stores the document through the view model, then dismisses the dialog and gives the file
 * path to the conversion callback. Dialog updates are wrapped in the main dispatcher. An exporter
 * failure, or any exception while saving, dismisses the dialog and reports one generic error
 * instead.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.util.ImageExport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConvertWordCallback

class SavePdfCallback(
    private val model: FilterMultipleViewModel,
    private val processedBitmaps: List<Bitmap>,
    private val progressDialog: PicToPdfProgressExportDialog,
    private val convertCallback: ConvertWordCallback,
) : ImageExport.ExportCallback {
    override fun onSuccess(savedPdfUri: Uri, fileName: String, filePath: String) {
        model.viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    prepareProgressDialog()
                }

                // The first processed bitmap is passed along with the document. If the list is
                // empty, this line throws and the catch below reports the generic failure.
                val documentId = model.savePdfDocumentOf(fileName, processedBitmaps[0], filePath, "pdf")

                withContext(Dispatchers.Main) {
                    notifySuccess(documentId, filePath)
                }
            } catch (e: Exception) {
                // The stage update and the save share this single handler, so a failure in either
                // ends with the dialog dismissed and the same error message.
                withContext(Dispatchers.Main) {
                    handleConversionFailure()
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // An exporter failure skips the save entirely and reports the error on the main
        // dispatcher.
        model.viewModelScope.launch(Dispatchers.Main) {
            handleConversionFailure()
        }
    }

    private fun prepareProgressDialog() {
        progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE)
    }

    private fun notifySuccess(documentId: Long, filePath: String) {
        progressDialog.dismiss()
        convertCallback.onSuccess(filePath)
    }

    private fun handleConversionFailure() {
        progressDialog.dismiss()
        convertCallback.onError("文件转换失败")
    }

    internal suspend fun showConversionError(e: Exception) {
        progressDialog.dismiss()
        convertCallback.onError("文件转换失败: ${e.message}")
    }
}
