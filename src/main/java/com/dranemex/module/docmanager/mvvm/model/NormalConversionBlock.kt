/*
 * Starts a PDF-to-Word conversion for an existing Document through the OCR client's shared
 * instance and hands the outcome to the view model. The client reports back through two lambdas: a
 * success lambda receiving the file URL and an error lambda. Each starts a new coroutine on the
 * scope passed to invoke that calls the matching view model handler. An exception thrown while
 * starting the conversion goes straight to the same error handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.performPdfConvertWord
import com.dranemex.module.docmanager.database.Document
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

/**
 * PDF转Word文件的执行逻辑
 *
 * @param scope      传给转换客户端的协程作用域
 * @param file       PDF文件对象
 * @param document   已创建的文档对象
 * @param viewModel  所属ViewModel，用于调用 handleConversionSuccess/Error
 * @param callback   转换回调接口
 */
class NormalConversionBlock(
    private val scope: CoroutineScope,
    private val file: File,
    private val document: Document,
    private val viewModel: MyDocumentViewModel,
    private val callback: ConversionCallback
) {
    suspend operator fun invoke(convertScope: CoroutineScope) {
        try {
            val mgClient = MgTextOCRClient.getInstance()
            // 回调中的协程在当前作用域中启动
            mgClient.performPdfConvertWord(file, document, { fileUrl ->
                convertScope.launch {
                    viewModel.handleConversionSuccess(fileUrl, document, callback)
                }
            }, { error ->
                convertScope.launch {
                    viewModel.handleConversionError(error, document, callback)
                }
            })
        } catch (e: Exception) {
            // This catches only exceptions thrown synchronously by getInstance or
            // performPdfConvertWord. Errors the client reports later arrive through the error
            // lambda instead.
            viewModel.handleConversionError(e, document, callback)
        }
    }
}
