/*
 * Handles the result of exporting a list of bitmaps to PDF. On success it marks the dialog
 * completed, saves a Document record for the written file through the view model's repository,
 * then closes the dialog and gives the file path to the caller's callback. On failure it passes
 * the exception to the shared error helper. The bitmaps are recycled after the caller is told of
 * success, and after the error is reported on failure, so no one may use them once a result
 * arrives.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConvertWordCallback
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.util.ImageExport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片导出为 PDF 后，保存文档记录并通知界面。
 */
class ConvertPicListToPdfExportCallback(
    private val viewModel: LocalDocumentViewModel,
    private val bitmaps: List<Bitmap>,
    private val progressDialog: PicToPdfProgressExportDialog,
    private val convertCallback: ConvertWordCallback
) : ImageExport.ExportCallback {
    
    override fun onSuccess(savedPdfUri: Uri, fileName: String, filePath: String) {
        viewModel.viewModelScope.launch {
            try {
                // The stage is set to completed before the record is saved, so the dialog shows
                // completion even if the later save throws.
                withContext(Dispatchers.Main) { progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED) }
                
                val document = Document().apply {
                    name = fileName
                    originalPdfPath = filePath
                    documentType = "pdf"
                    // The size is read from disk at filePath, and File.length gives 0 if nothing
                    // exists there.
                    size = File(filePath).length()
                    lastModified = System.currentTimeMillis()
                    conversionStatus = "COMPLETED"
                }
                // An exception here or in the steps above goes to the catch, which reports a
                // processing failure instead of calling onSuccess.
                viewModel.documentRepository.addDocument(document)
                
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onSuccess(filePath)
                }
                
                // Recycling runs last, after the caller already has the path.
                bitmaps.forEach { it.recycle() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    convertPicListToPdfProcessingFailed(progressDialog, convertCallback)
                }
            }
        }
    }
    
    override fun onFailure(exception: Exception) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            convertPicListToPdfFailed(progressDialog, convertCallback, exception)
            bitmaps.forEach { it.recycle() }
        }
    }
}
