/*
 * Merges a set of PDF files on the device and reports the outcome through a ConversionCallback,
 * always invoking it on the main dispatcher. Each input is validated first, then merged, and the
 * merged file's existence on disk is checked before success is reported. Temporary merge files are
 * cleaned up after any merge attempt, and the view model's convertJob is cancelled on every exit
 * path.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.dranemex.module.docmanager.pdf.PDFMergeUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback

/** Top-level helper that performs a local PDF merge and reports results via callback. */
suspend fun performPDFLocalMerge(
    pdfFilePaths: HashSet<String>,
    model: PdfMergeDocumentViewModel,
    callback: ConversionCallback
) {
    try {
        val mergeUtil = PDFMergeUtil()
        // Merge order follows HashSet iteration order, which is unspecified, not the order in
        // which paths were added.
        val pdfPathsList = pdfFilePaths.toList()

        // The first invalid file aborts the whole merge and is reported by its path; later files
        // are not checked.
        for (pdf in pdfPathsList) {
            if (!mergeUtil.isValidPDF(pdf)) {
                withContext(Dispatchers.Main) { callback.onConversionFailure(pdf, "文件无效") }
                return
            }
        }

        try {
            // Hop to the main thread once every input file has been checked
            withContext(Dispatchers.Main) { }

            val mergedFilePath = mergeUtil.mergePDFFiles(model.getApplication<Application>(), pdfPathsList) { }

            if (!File(mergedFilePath).exists()) {
                withContext(Dispatchers.Main) { callback.onConversionFailure("合并后文件为空", "") }
                return
            }

            // The key is "merge" plus the current millisecond count, so each merge gets a distinct
            // key.
            val coverFilePath = "merge" + System.currentTimeMillis().toString()
            withContext(Dispatchers.Main) {
                callback.onConversionSuccess(
                    model.getDocumentViewModel(coverFilePath),
                    mergedFilePath,
                    -1
                )
            }
        } catch (e: Exception) {
            LogUtils.e("PDF合并失败: ${e.message}")
            withContext(Dispatchers.Main) { callback.onConversionFailure("PDF合并失败: ${e.message}", "") }
        } finally {
            try {
                // Cleanup runs after both success and failure, and its errors are only logged, so
                // they never replace the result already reported.
                mergeUtil.cleanupTempFiles(model.getApplication<Application>())
            } catch (cleanUpException: Exception) {
                LogUtils.e("清理临时文件失败: ${cleanUpException.message}")
            }
        }
    } catch (e: Exception) {
        LogUtils.e("合并任务失败: ${e.message}")
        withContext(Dispatchers.Main) { callback.onConversionFailure("合并失败: ${e.message}", "") }
    } finally {
        // This also runs after the early returns, so the job is cancelled however the function
        // ends.
        model.convertJob.cancel()
    }
}
