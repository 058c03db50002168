/*
 * Turns the result of an image-to-PDF export into dialog, database and caller effects. On success
 * it records the saved PDF as a Document through the view model's repository, closes the progress
 * dialog and passes the file path to the caller's callback. On failure it hands the dialog and
 * callback to convertPicListToPdfProcessingFailed on the main thread. All work runs in the view
 * model's scope, so it ends when that view model is cleared.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.util.ImageExport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.ConvertWordCallback

class PicListPdfExportCallback(
    private val viewModel: DocumentDetailViewModel,
    private val bitmaps: List<Bitmap>,
    private val progressDialog: PicToPdfProgressExportDialog,
    private val convertCallback: ConvertWordCallback
) : ImageExport.ExportCallback {
    override fun onSuccess(savedPdfUri: Uri, fileName: String, filePath: String) {
        viewModel.viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                }
                // The size is read from the file at filePath, so it is 0 if no file exists there;
                // lastModified is the time this record is built.
                val document = Document()
                document.name = fileName
                document.originalPdfPath = filePath
                document.documentType = "pdf"
                document.size = File(filePath).length()
                document.lastModified = System.currentTimeMillis()
                document.conversionStatus = "COMPLETED"
                viewModel.documentRepository.addDocument(document)
                withContext(Dispatchers.Main) {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                    // The 500 ms pause keeps the completed stage on screen before the dialog
                    // closes, and it suspends rather than blocks the main thread.
                    delay(500)
                    progressDialog.dismiss()
                    convertCallback.onSuccess(filePath)
                }
                // Bitmaps are recycled only after convertCallback.onSuccess returns, so the
                // callback can still read them but nothing can afterwards.
                bitmaps.forEach { it.recycle() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onError("文件转换失败")
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            convertPicListToPdfProcessingFailed(progressDialog, convertCallback)
        }
    }
}
