package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.ConversionTask
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import unnamed.ConversionCallback
import unnamed.CoroutineScope
import unnamed.TaskJob

/**
 * Continue a PDF conversion task with the given conversion type
 */
private suspend fun DocumentDetailViewModel.continuePdfConversionTask(
    pdfDocument: Document,
    taskJob: TaskJob,
    conversionType: PDFAnalyzer.ConversionType,
    password: String?,
    taskScope: CoroutineScope,
    file: File,
    callback: ConversionCallback
) {
    // Both catches report through handleConversionError with documentLiveData.value, not
    // pdfDocument, and swallow the exception.
    try {
        // Set base conversion state
        pdfDocument.apply {
            // The status and task type are saved before the task is registered, so the stored row
            // is updated even if registering or starting throws.
            conversionStatus = "IN_PROGRESS"
            isFreeConvert = false
            lastModified = System.currentTimeMillis()
            // Any type other than BIG_FILE or WPS is stored as "NORMAL".
            taskType = when (conversionType) {
                PDFAnalyzer.ConversionType.BIG_FILE -> {
                    LogUtils.d("Setting task type to BIG_FILE")
                    "BIG_FILE"
                }
                PDFAnalyzer.ConversionType.WPS -> {
                    LogUtils.d("Setting task type to WPS_CONVERT")
                    "WPS_CONVERT"
                }
                else -> {
                    LogUtils.d("Setting task type to NORMAL")
                    "NORMAL"
                }
            }
        }
        documentRepository.updateDocument(pdfDocument)
        LogUtils.d("Updated document in database with task type: ${pdfDocument.taskType}")

        // Create and register conversion task
        conversionTaskManager.addConversionTask(pdfDocument.id, ConversionTask(pdfDocument, taskJob))
        LogUtils.d("Added conversion task to task manager with ID: ${pdfDocument.id}")

        // Start conversion based on type
        when (conversionType) {
            // Only the big-file path receives the password. A type outside these three starts no
            // conversion, though the task is still registered.
            PDFAnalyzer.ConversionType.BIG_FILE -> {
                LogUtils.d("Starting big file conversion process")
                performBigFileConversion(taskScope, file, pdfDocument, callback, password)
            }
            PDFAnalyzer.ConversionType.WPS -> {
                LogUtils.d("Starting WPS conversion process")
                performWpsConversion(taskScope, file, pdfDocument, callback)
            }
            PDFAnalyzer.ConversionType.NORMAL -> {
                LogUtils.d("Starting normal conversion process")
                performNormalConversion(taskScope, file, pdfDocument, callback)
            }
            else -> {}
        }

    } catch (e: CancellationException) {
        LogUtils.e("PDF conversion cancelled: ${e.message}")
        handleConversionError(e, documentLiveData.value, callback)
    } catch (e: Exception) {
        LogUtils.e("PDF conversion failed with error: ${e.message}")
        handleConversionError(e, documentLiveData.value, callback)
    }
}
