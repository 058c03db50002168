/*
 * Handles the result of saving the filtered pictures as images. Both outcomes log, get the elapsed
 * time since startTime from the view model, report a save-image event for the scan and show a
 * short toast. Success reports the actual file name and its size on disk. Failure reports the
 * expected file name, a size of 0 and the exception message.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Bitmap
import android.net.Uri
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

class SavePictureCallback(
    private val model: FilterMultipleViewModel,
    private val startTime: Long,
    private val scanId: String,
    private val pictures: List<Bitmap>,
    private val sourceName: String,
    private val expectedFileName: String,
) : ImageExport.ExportCallback {
    override fun onSuccess(
        savedImageUri: Uri,
        fileName: String,
        filePath: String,
    ) {
        LogUtils.d("Image saved successfully: $filePath")
        // File.length() returns 0 when nothing exists at filePath, so the reported size is still a
        // number in that case.
        val file = File(filePath)
        // The label names the outcome for the view model's log, and the returned elapsed time goes
        // into the report.
        val elapsedTime = model.logElapsedTimeOf("savePictures onSuccess", startTime)
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
            scanId,
            "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE",
            "success",
            pictures.size,
            sourceName,
            fileName,
            null,
            file.length(),
            null,
            elapsedTime,
        )

        ToastUtils.showShort(R.string.save_success_msg)
    }

    override fun onFailure(exception: Exception) {
        LogUtils.e("Failed to save image: ${exception.message}")
        val elapsedTime = model.logElapsedTimeOf("savePictures onFailure", startTime)
        // The same event type is reported here, marked failed, so success and failure events can
        // be compared for one scan.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
            scanId,
            "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE",
            "failed",
            pictures.size,
            sourceName,
            expectedFileName,
            null,
            0,
            exception.message,
            elapsedTime,
        )

        ToastUtils.showShort(R.string.save_failure_msg)
    }
}
