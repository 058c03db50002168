/*
 * Starts a password-protected, large-file PDF-to-Word conversion. A retry with an existing record
 * updates that record; any other case inserts a new Document. Both mark the record IN_PROGRESS
 * with task type BIG_FILE, publish it through singleDocumentMutable and pass it to the OCR client.
 * The client runs on convertScope, while its success and error callback objects are built on
 * invoke's scope. Cancellation or failure is reported to the callback on the main thread and then
 * ends convertJob. A normal start leaves that job running.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 大文件转Word任务的执行逻辑
 *
 * @param isRetry        是否为重试任务
 * @param document       重试任务时传入的已有Document记录
 * @param viewModel      所属ViewModel，用于调用 repository 和访问 convertJob
 * @param file           PDF文件对象
 * @param convertScope   转换协程作用域
 * @param password       文件密码
 * @param pdfFilePath    PDF文件路径
 * @param callback       转换回调接口
 */
class BigPdfConvertWordBlock(
    private val isRetry: Boolean,
    private val document: Document?,
    private val viewModel: MyDocumentViewModel,
    private val file: File,
    private val convertScope: CoroutineScope,
    private val password: String,
    private val pdfFilePath: String,
    private val callback: ConversionCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val doc: Document
            // A retry with a null document falls through and creates a new record.
            if (isRetry && document != null) {
                doc = document
                doc.conversionStatus = "IN_PROGRESS"
                doc.taskType = "BIG_FILE"
                doc.lastModified = System.currentTimeMillis()
                viewModel.repository.updateDocument(doc)
            } else {
                doc = Document()
                doc.name = getFileName(file)
                doc.hdCroppedImagePath = null
                doc.originalPdfPath = pdfFilePath
                doc.conversionPdfPath = pdfFilePath
                doc.documentType = "pdf"
                doc.size = file.length()
                doc.lastModified = System.currentTimeMillis()
                doc.conversionStatus = "IN_PROGRESS"
                doc.taskType = "BIG_FILE"
                val id = viewModel.repository.addDocument(doc)
                // A result of -1 leaves doc.id unassigned. Any other row id is narrowed to Int.
                if (id != -1L) {
                    doc.id = id.toInt()
                }
            }
            // postValue is used because this may run off the main thread, so observers receive the
            // record asynchronously.
            viewModel.singleDocumentMutable.postValue(doc)
            val mgClient = MgTextOCRClient.getClient()
            mgClient.performPdfConvertWordWithPassword(
                convertScope, file, password,
                BigPdfSuccessCallback(scope, doc, viewModel, callback),
                BigPdfErrorCallback(scope, viewModel, doc, callback),
                doc
            )
        } catch (e: CancellationException) {
            LogUtils.e("performBigPdfConvertWord cancelled: " + e.message)
            // NonCancellable lets the main-thread switch and the job cancellation run even though
            // this coroutine is already cancelled.
            withContext(NonCancellable) {
                withContext(Dispatchers.Main, BigPdfCancelHandler(callback, e))
                // 仅在取消或失败时结束转换任务
                viewModel.convertJob.cancel()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, BigPdfFailureHandler(callback, e))
            viewModel.convertJob.cancel()
        }
    }
}
