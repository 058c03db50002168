/*
 * Sends the set of PDF paths and the tool type to the OCR client's conversion call. On success it
 * downloads the converted file and hands it to a PdfTransformBlock on the main thread. On failure
 * it reports the message through the callback and cancels the view model's convert job.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashSet
import unnamed.ConversionCallback

class PdfTransformTask(
    private val pdfFilePaths: HashSet<String>,
    private val pdfToolType: String,
    private val viewModel: MyDocumentViewModel,
    private val callback: ConversionCallback
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            MgTextOCRClient.getInstance().performPdfFromLovePDF(
                pdfFilePaths,
                pdfToolType,
                { downPdfBean ->
                    LogUtils.d("performPdfFromLovePDF 文档转换成功的文档response: $downPdfBean")
                    // The client calls this lambda outside any coroutine, so launching in the
                    // caller's scope lets the download and the dispatcher switch run as coroutine
                    // work.
                    scope.launch {
                    val extTransform = System.currentTimeMillis().toString()
                    // For example, pdfToolType "merge" at time 1700000000000 gives baseName
                    // "merge1700000000000" and file "merge1700000000000.pdf"; the block receives
                    // the name without the extension.
                    val baseName = "$pdfToolType$extTransform"
                    val newFileName = baseName + ".pdf"
                    LogUtils.e("newFileName---$newFileName")
                    LogUtils.e("performPdfFromLovePDF 开始下载文件 newFileName: $newFileName")
                    val filePath = viewModel.downloadAndSaveFileOf(
                        requestUrl = downPdfBean.requestUrl,
                        context = CommonApplication.getAppContext(),
                        newFileName = newFileName,
                        token = downPdfBean.token
                    )
                    LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 filePath: $filePath")
                    withContext(Dispatchers.Main) {
                        // Builds the block and immediately invokes it with the main-dispatcher
                        // scope of this withContext.
                        PdfTransformBlock(
                            filePath = filePath,
                            viewModel = viewModel,
                            fileName = baseName,
                            callback = callback
                        )(this)
                    }
                    }
                },
                { error ->
                    LogUtils.e("文档转换失败: ${error.message}")
                    scope.launch {
                        withContext(Dispatchers.Main) { callback.onError(error.message ?: "Unknown error") }
                        // Cancellation comes after the error has reached the callback.
                        viewModel.convertJobOf().cancel()
                    }
                }
            )
        } catch (e: Exception) {
            LogUtils.e("转换任务失败: ${e.message}")
            withContext(Dispatchers.Main) { callback.onError(e.message ?: "Unknown error") }
            viewModel.convertJobOf().cancel()
        }
    }
}
