/*
 * Passes PDF converter progress to the export dialog. Each update is launched on the main
 * dispatcher in the view model's scope, so the converter may call these methods from any thread.
 * Page counts and named stage events drive the same dialog.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PicListProgressCallback(
    private val viewModel: FilterViewModel,
    private val progressDialog: PicToPdfProgressExportDialog
) : PdfConverter.ProgressCallback {
    override fun onProgress(currentPage: Int, totalPages: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Only page 1 sets the stage, so later pages only move the counter. For example, pages
            // 1 to 3 of 3 set the stage once and update the image progress three times.
            if (currentPage == 1) {
                progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
            }
            progressDialog.updateImageProgress(currentPage)
        }
    }

    override fun onStage(stage: String, progress: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Stage labels must match exactly, and any other label is ignored with no dialog
            // update.
            when (stage) {
                "处理图片" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
                    // Here the stage's progress value is used as the image count, just as
                    // onProgress passes the page number.
                    progressDialog.updateImageProgress(progress)
                }

                "保存文件" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE, progress)
                }

                "完成" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                }
            }
        }
    }
}
