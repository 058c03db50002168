/*
 * Finishes a download step for a converted PDF. A null path reports a download failure to the
 * callback. Otherwise the file is imported into the view model under the given name and its path
 * is reported as success. The view model's convertJob is then cancelled on both paths.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import unnamed.ConversionCallback

/**
 * PDF转换任务的执行逻辑
 *
 * @param filePath   下载后的文件路径，null表示下载失败
 * @param viewModel  所属ViewModel，用于调用 importPdfDocument 和访问 convertJob
 * @param fileName   文件名
 * @param callback   转换回调接口
 */
class PdfTransformBlock(
    private val filePath: String?,
    private val viewModel: MyDocumentViewModel,
    private val fileName: String,
    private val callback: ConversionCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (filePath == null) {
            callback.onError("文件下载失败")
        } else {
            LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 添加到数据库: $fileName")
            viewModel.importPdfDocument(fileName, filePath)
            callback.onSuccess(filePath)
        }
        // This line is reached after either branch, but an exception from importPdfDocument or the
        // callback skips it and leaves convertJob running.
        viewModel.convertJob.cancel()
    }
}
