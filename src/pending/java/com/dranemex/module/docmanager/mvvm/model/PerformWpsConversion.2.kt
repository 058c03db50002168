/*
 * Runs a WPS conversion of a PDF through the OCR client. Each progress value goes to the view
 * model's live data and to the callback, and errors go to the view model's handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [MyDocumentViewModel] 的 performWPSConversion 内部：调用 WPS 转换的协程体。
 * 由于使用了 [launch]（需要 CoroutineScope 接收者），以扩展函数形式暴露，
 * 内部直接更新 ViewModel 的 Live Data，通过 [callback] 透传 Fragment 层所需结果；
 * 出现异常时交由 ViewModel 统一处理。
 */
internal suspend fun CoroutineScope.performWpsConversionBody(
    model: MyDocumentViewModel,
    scope: CoroutineScope,
    file: File,
    document: Document,
    callback: ConversionCallback
) {
    // Catches exceptions thrown directly by the call, while errors reported later arrive through
    // onError.
    try {
        MgTextOCRClient.getInstance().runWpsConversion(
            scope = scope,
            pdfFile = file,
            onProgress = { progress ->
                launch {
                    // Each progress value is published as a Success map under the key progress,
                    // paired with the document.
                    model.convertedDocumentLive.value = Pair(
                        document,
                        ApiResult.Success(mapOf("progress" to progress))
                    )
                    callback.onProgress(progress)
                }
            },
            onError = { e ->
                launch { model.handleConversionErrorOf(e, document, callback) }
            },
            doc = document
        )
    } catch (e: Exception) {
        // Uses the same handler as onError, so direct and reported failures reach the callback
        // alike.
        model.handleConversionErrorOf(e, document, callback)
    }
}
