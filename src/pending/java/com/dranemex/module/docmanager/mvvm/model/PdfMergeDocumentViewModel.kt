package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback

/**
 * PDF合并文档ViewModel
 * 处理PDF文档合并相关的业务逻辑
 */
class PdfMergeDocumentViewModel() {
    
    /**
     * 执行PDF到指定格式的转换
     */
    private suspend fun CoroutineScope.performPdfTransform(
        pdfFilePaths: HashSet<String>,
        pdfToolType: String,
        callback: ConversionCallback
    ) {
        try {
            MgTextOCRClient.getInstance().performPdfFromLovePDF(pdfFilePaths, pdfToolType,{ downPdfBean ->
                LogUtils.d("performPdfFromLovePDF 文档转换成功的文档response: $downPdfBean")
                // The result callback is not a suspend context, so the download is launched in the
                // receiver scope to run the suspending downloadFile call.
                launch {
                    // The name without ".pdf" is what gets stored by importPdfDocument, while the
                    // file on disk gets the extension.
                    val fileName = "合并-${System.currentTimeMillis()}"
                    val newFileName = "$fileName.pdf"
                    LogUtils.e("newFileName---$newFileName")
                    LogUtils.e("performPdfFromLovePDF 开始下载文件 newFileName: $newFileName")
                    val filePath = downloadFile(
                        downPdfBean.requestUrl,
                        CommonApplication.getAppContext(),
                        newFileName,
                        downPdfBean.token
                    )
                    LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 filePath: $filePath")
                    withContext(Dispatchers.Main) {
                        if (filePath==null){
                            callback.onError("文件下载失败")
                        }else{
                            LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 添加到数据库: $fileName")
                            // The document is imported before onSuccess, so the record already
                            // exists when the caller reacts.
                            importPdfDocument(fileName, filePath)
                            callback.onSuccess(filePath)
                        }
                        // convertJob is cancelled on every outcome (success, failed download,
                        // request error, thrown exception), and only after the callback has been
                        // called.
                        convertJob.cancel()
                    }
                }
            }, { error ->
                LogUtils.e("文档转换失败: ${error.message}")
                launch {
                    withContext(Dispatchers.Main) {
                        callback.onError(error.message ?: "Unknown error")
                    }
                    convertJob.cancel()
                }
            })
            
        } catch (e: Exception) {
            // This only catches exceptions thrown while starting the request; failures inside the
            // launched coroutines never reach it.
            LogUtils.e("转换任务失败: ${e.message}")
            withContext(Dispatchers.Main) {
                callback.onError(e.message ?: "Unknown error")
            }
            convertJob.cancel()
        }
    }
}
