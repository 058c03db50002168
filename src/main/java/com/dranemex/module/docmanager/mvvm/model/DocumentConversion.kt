/*
 * Turns a source file into a tracked conversion. It may first split the PDF, then picks a task
 * type, then either updates the given Document on retry or inserts a new one. The record is
 * registered with the task manager under its id together with taskJob, posted as the current
 * document, and handed to the converter that matches its documentType. Exceptions, including
 * cancellation, go to handleConversionError with whatever record exists at that point.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.ConversionTask
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.pdf.PDFSplitter
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import unnamed.ConversionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Creates or reuses a Document record, registers it as a task, then dispatches conversion by
 * documentType; failures go through handleConversionError.
 */
internal suspend fun runDocumentConversion(
    model: LocalDocumentViewModel,
    originalFile: File,
    isFreeConvertOne: Boolean,
    password: String?,
    callback: ConversionCallback,
    conversionType: PDFAnalyzer.ConversionType,
    isRetry: Boolean,
    documentEntity: Document?,
    taskJob: Job,
    coroutineScope: CoroutineScope,
    targetType: String?,
    filePath: String,
) {
    // sourceFile starts as the given file and is replaced by the split output when
    // isFreeConvertOne is set. Later name, size and path values are read from it.
    var sourceFile = originalFile
    var copy: Document? = null
    try {
        LogUtils.d("startDocumentConversion--isFreeConvertOne---$isFreeConvertOne")
        if (isFreeConvertOne) {
            LogUtils.d("handleOnePageConversion--拆分后转1页-")
            val splitter = PDFSplitter()
            // A null split path ends the call through callback.onError before any record is
            // written or task registered.
            val splitPath = splitter.splitPDF(originalFile, 1, password)
            if (splitPath == null) {
                callback.onError("拆分后 Failed to split PDF file")
                return
            }
            sourceFile = File(splitPath)
            LogUtils.d("拆分后文件信息--")
            LogUtils.d("拆分后文件路径: $splitPath")
            LogUtils.d("拆分后文件名称: ${sourceFile.name}")
            LogUtils.d("拆分后文件大小: ${sourceFile.length()} bytes (${sourceFile.length() / 1024}KB)")
            LogUtils.d("拆分后文件是否存在: ${sourceFile.exists()}")
        }
        // A password always forces BIG_FILE, so a WPS request with a password gets taskType
        // "BIG_FILE". Without a password, BIG_FILE and WPS keep their own names and other types
        // become "NORMAL".
        val effectiveType = if (password != null) PDFAnalyzer.ConversionType.BIG_FILE else conversionType
        val taskType = when (effectiveType) {
            PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
            PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
            else -> "NORMAL"
        }
        val documentRepository = model.documentRepository
        if (isRetry && documentEntity != null) {
            copy = documentEntity
            copy.conversionStatus = "IN_PROGRESS"
            copy.lastModified = System.currentTimeMillis()
            copy.taskType = taskType
            if (isFreeConvertOne) {
                copy.originalPdfPath = copy.conversionPdfPath
            }
            documentRepository.updateDocument(copy)
        } else {
            copy = Document().apply {
                name = sourceFile.nameWithoutExtension
                hdCroppedImagePath = null
                originalPdfPath = sourceFile.absolutePath
                conversionPdfPath = filePath
                // On the insert path documentEntity must still be non-null, because its
                // documentType is copied. A null here throws, and the generic catch receives copy
                // as null.
                documentType = documentEntity!!.documentType
                size = sourceFile.length()
                lastModified = System.currentTimeMillis()
                conversionStatus = "IN_PROGRESS"
                this.isFreeConvert = isFreeConvertOne
                this.taskType = taskType
            }
            val addDocument = documentRepository.addDocument(copy)
            val longValue = addDocument.toLong()
            // An insert result of -1 keeps the id the new Document started with, and that id is
            // then used as the task key.
            if (addDocument.toLong() != -1L) {
                copy.id = longValue.toInt()
            }
        }
        model.conversionTaskManager.addTask(copy.id, ConversionTask(copy, taskJob))
        model._currentDocument.postValue(copy)
        LogUtils.d("开始转换文件: ${sourceFile.absolutePath}")
        // Only "pdf" uses effectiveType and targetType. Office types go through the
        // document-to-PDF path, and other types are reported as errors without throwing.
        when (copy.documentType) {
            "pdf" -> model.convertByType(coroutineScope, sourceFile, copy, effectiveType, password, targetType, callback)
            "ppt", "word", "excel" -> model.handleDocumentToPdfConversion(coroutineScope, sourceFile, copy, callback)
            else -> model.handleConversionError(Exception("不支持的文档类型: ${copy.documentType}"), copy, callback)
        }
    } catch (e: CancellationException) {
        // This catch must come before the generic Exception catch because CancellationException is
        // a subclass. Both branches end in handleConversionError, and only the log text differs.
        LogUtils.e("转换任务被取消: ${e.message}")
        // The record reused or created in this call, or null if none was reached yet.
        model.handleConversionError(e, copy, callback)
    } catch (e: Exception) {
        LogUtils.e("转换过程中发生错误: ${e.message}")
        model.handleConversionError(e, copy, callback)
    }
}
