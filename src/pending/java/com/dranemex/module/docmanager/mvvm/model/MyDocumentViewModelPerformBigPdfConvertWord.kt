/*
 * Finishes the download step of a large PDF-to-Word conversion, where a non-null path means
 * success and null means failure; either way it reports the step with elapsed time, updates the
 * stored document, notifies the callback, then cancels the conversion job.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.dranemex.module.docmanager.database.Document
import java.io.File

internal suspend fun MyDocumentViewModel.performBigPdfConvertWord(
    filePath: String?,
    currentDocument: Document,
    downloadStartTime: Long,
    callback: ConversionCallback,
) {
    // On success the report carries the downloaded file's byte size and the elapsed milliseconds,
    // e.g. start 1000 and now 4500 give 3500.
    if (filePath != null) {
        FunctionReportUtils.getInstance().reportBehaviorStep(
            "FUNCTION_BIG_PDF_TO_WORD_FORMAT",
            currentDocument.id.toString(),
            "download",
            1,
            File(filePath).length(),
            "success",
            System.currentTimeMillis() - downloadStartTime,
            ""
        )
        updatePdfDocumentOf(currentDocument, filePath, true, "COMPLETED", false)
        callback.onSuccess(filePath)
    } else {
        val duration = System.currentTimeMillis() - downloadStartTime
        FunctionReportUtils.getInstance().reportBehaviorStep(
            "FUNCTION_BIG_PDF_TO_WORD_FORMAT",
            currentDocument.id.toString(),
            "download",
            1,
            0,
            "failed",
            duration,
            "文件下载失败"
        )
        // On failure the document keeps its original PDF path, and the same message reported above
        // goes to onError.
        updatePdfDocumentOf(
            currentDocument,
            currentDocument.originalPdfPath,
            false,
            "FAILED"
        )
        callback.onError("文件下载失败")
    }
    // Cancellation runs after the callback on both branches, so callback work must not rely on
    // this job staying active.
    convertJobOf().cancel()
}
