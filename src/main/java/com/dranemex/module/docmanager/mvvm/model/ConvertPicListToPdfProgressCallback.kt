/*
 * Turns converter progress events into updates on the progress dialog, each launched on the main
 * dispatcher in the view model's scope. Page numbers drive the image counter, and named stage
 * strings pick the dialog stage.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 进度通过阶段映射更新。
 */
class ConvertPicListToPdfProgressCallback(
    private val viewModel: LocalDocumentViewModel,
    private val progressDialog: PicToPdfProgressExportDialog
) : PdfConverter.ProgressCallback {
    override fun onProgress(currentPage: Int, total: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The first page also switches the dialog into the image-processing stage, while later
            // pages only update the count, so a run that starts above page 1 never changes stage
            // here.
            if (currentPage == 1) {
                progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
            }
            progressDialog.updateImageProgress(currentPage)
        }
    }
    
    override fun onStage(stage: String, progress: Int) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Stage names must match these strings exactly, and any other name leaves the dialog
            // unchanged.
            when (stage) {
                "处理图片" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.PROCESSING_IMAGES)
                    // The progress value is shown as the image count, as currentPage is in
                    // onProgress.
                    progressDialog.updateImageProgress(progress)
                }
                "保存文件" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.SAVING_FILE)
                }
                "完成" -> {
                    progressDialog.updateStage(PicToPdfProgressExportDialog.ConversionStage.COMPLETED)
                }
            }
        }
    }
}
