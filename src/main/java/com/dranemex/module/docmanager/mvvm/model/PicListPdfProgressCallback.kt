/*
 * Relays converter progress to the export dialog, moving every update onto the main thread through
 * the view model's scope. Page counts and named stages both drive the same dialog.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PicListPdfProgressCallback(
    private val viewModel: DocumentDetailViewModel,
    private val progressDialog: PicToPdfProgressExportDialog
) : PdfConverter.ProgressCallback {
    override fun onProgress(currentPage: Int, total: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The first page also switches the dialog to the image-processing stage. currentPage
            // goes to the dialog as the progress value, and total is not used.
            if (currentPage == 1) {
                progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
            }
            progressDialog.updateImageProgress(currentPage)
        }
    }

    override fun onStage(stage: String, progress: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Stages match by exact label, and any other label is ignored. Only the image stage
            // uses progress, which goes to the same updateImageProgress that onProgress uses.
            when (stage) {
                "处理图片" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
                    progressDialog.updateImageProgress(progress)
                }

                "保存文件" -> progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE)
                "完成" -> progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
            }
        }
    }
}
