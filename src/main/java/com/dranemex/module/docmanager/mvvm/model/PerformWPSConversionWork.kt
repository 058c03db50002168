package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.performWPSPdfConvertWord
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

/**
 * 异步执行 PDF文件的 WPS 转换工作。
 *
 * @param model 处理转换结果的 DocumentDetailViewModel
 * @param targetType 转换目标类型
 * @param coroutineScope 协程单元
 * @param file 原始文件
 * @param documentInfo 被转换的文档信息实体
 * @param callback 转换处理
 */
suspend fun CoroutineScope.performWPSConversionWork(
    model: DocumentDetailViewModel,
    targetType: String?,
    coroutineScope: CoroutineScope,
    file: File,
    documentInfo: Document,
    callback: ConversionCallback
) {
    // The client hands its failures to onError and then throws them; the catch handles only what
    // it throws without reporting. Both callbacks launch on the receiver scope, not on coroutineScope,
    // so their handling lives as long as the receiver. Either way, errors reach
    // callHandleConversionError with the same documentInfo and callback.
    var reported = false
    try {
        LogUtils.d("performWPSConversion--targetType-$targetType")
        // 调用 performWPSPdfConvertWord 函数进行 WPS 转换
        // The client's WPS flow: upload, task, then polling until the result file's URL.
        coroutineScope.performWPSPdfConvertWord(
            client = MgTextOCRClient.getInstance(),
            file = file,
            onSuccess = {
                // 成功回调
                launch {
                    // 调用 model 的 callPerformWPSConversion 函数处理成功回调
                    model.callPerformWPSConversion(it, documentInfo, callback)
                }
            },
            onError = {
                // 错误回调
                reported = true
                launch {
                    // 调用 model 的 callHandleConversionError 函数处理错误回调
                    model.callHandleConversionError(it, documentInfo, callback)
                }
            },
            document = documentInfo,
            targetType = targetType ?: "docx"
        )
    } catch (e: Exception) {
        // 捕获并处理异常
        if (!reported) model.callHandleConversionError(e, documentInfo, callback)
    }
}
