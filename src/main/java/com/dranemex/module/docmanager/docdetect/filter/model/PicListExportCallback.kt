/*
 * Handles the result of exporting images to a PDF. On success it sets the dialog to the saving
 * stage, stores the PDF record using the first bitmap, then shows the completed stage and reports
 * the file path. Any failure closes the dialog and reports the fixed error message. All work runs
 * in the view model's scope, so it stops if that scope is cancelled, and dialog calls are made on
 * the main dispatcher.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.util.ImageExport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ConvertWordCallback

class PicListExportCallback(
    private val viewModel: FilterViewModel,
    private val bitmaps: List<Bitmap>,
    private val progressDialog: PicToPdfProgressExportDialog,
    private val convertCallback: ConvertWordCallback
) : ImageExport.ExportCallback {
    override fun onSuccess(savedPdfUri: Uri, fileName: String, filePath: String) {
        viewModel.viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE)
                }
                // Indexing bitmaps[0] throws on an empty list, and that exception is caught below
                // and reported as a failure.
                val docId =
                    viewModel.importPdfDocumentToDatabase(bitmaps[0], filePath, fileName, "pdf")
                withContext(Dispatchers.Main) {
                    // -1 means the document could not be stored
                    if (docId == -1L) {
                        progressDialog.dismiss()
                        convertCallback.onError("文件转换失败")

                    } else {
                        progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                        // The half-second pause keeps the completed stage visible before the
                        // dialog closes, and delay suspends without blocking the main thread.
                        delay(500)
                        progressDialog.dismiss()
                        convertCallback.onSuccess(filePath)
                    }
                }
            } catch (e: Exception) {
                // An exception from the import or from any dialog call ends here and is reported
                // with the same message as the -1 case.
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onError("文件转换失败")
                }
            }
        }
    }

    /**
     * The exception is not forwarded, because the shared helper sends only the fixed message.
     */
    override fun onFailure(exception: Exception) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            dismissWithError(progressDialog, convertCallback)
        }
    }
}
