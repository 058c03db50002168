/*
 * Forwards PDF conversion progress to the export dialog, launching each update on the main
 * dispatcher in the view model's scope. Per-page callbacks advance the dialog's image counter.
 * Named stage callbacks are mapped onto the dialog's conversion stages.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavePdfProgressCallback(
    private val model: FilterMultipleViewModel,
    private val progressDialog: PicToPdfProgressExportDialog,
) : PdfConverter.ProgressCallback {
    override fun onProgress(
        currentPage: Int,
        totalPages: Int,
    ) {
        model.viewModelScope.launch(Dispatchers.Main) {
            // The first page also switches the dialog into the image-processing stage, so later
            // pages only update the counter.
            if (currentPage == 1) {
                progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
            }
            progressDialog.updateImageProgress(currentPage)
        }
    }

    override fun onStage(
        stage: String,
        progress: Int,
    ) {
        model.viewModelScope.launch(Dispatchers.Main) {
            // Stage names are matched by exact text, and any other name is ignored. For the image
            // stage, the progress value is used as the image count rather than as a stage
            // percentage.
            when (stage) {
                "保存文件" ->
                    progressDialog.updateStage(
                        PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE,
                        progress,
                    )
                "完成" -> progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                "处理图片" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
                    progressDialog.updateImageProgress(progress)
                }
            }
        }
    }
}
