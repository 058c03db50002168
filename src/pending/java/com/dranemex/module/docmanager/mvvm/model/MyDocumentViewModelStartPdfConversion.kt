package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.ConversionTask
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ConversionCallback
import unnamed.iw0

/**
 * 启动PDF转换任务
 *
 * @param isFreeConvert 是否免费转换
 */
internal suspend fun MyDocumentViewModel.startPdfConversion(
    password: String?,
    conversionType: PDFAnalyzer.ConversionType,
    isRetry: Boolean,
    pdfDocument: Document?,
    taskJob: Job,
    taskScope: CoroutineScope,
    file: File,
    callback: ConversionCallback?,
    pdfFilePath: String,
    isFreeConvert: Boolean
) {
    // A NullPointerException from pdfDocument!! below and any failure from the repository or
    // strategy calls all reach the catch blocks at the end.
    try {
        // 当有密码时优先使用 BIG_FILE
        val effectiveType = if (password != null) PDFAnalyzer.ConversionType.BIG_FILE else conversionType

        // A retry reuses and updates the existing record, so no second row is created for the same
        // source.
        val conversionDocument = if (isRetry) {
            // 重试转换：使用传入的 pdfDocument，若为空则回退到新建
            pdfDocument?.apply {
                conversionStatus = "IN_PROGRESS"
                lastModified = System.currentTimeMillis()
                // A password always forces BIG_FILE, so a protected PDF is recorded as "BIG_FILE"
                // whatever type was requested.
                taskType = when (effectiveType) {
                    PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                    PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                    else -> "NORMAL"
                }
           
                // 更新文档状态
                repository.updateDocument(this)
            } ?: run {
                // 新建 conversionDocument 分支
                val doc = Document().apply {
                    name = iw0.d(file)
                    hdCroppedImagePath = null
                    this.originalPdfPath = pdfFilePath
                    conversionPdfPath = pdfDocument!!.originalPdfPath  // - 使用原始PDF路径
                    documentType = "pdf"  // - 标识为PDF转换中的文档
                    size = file.length()
                    lastModified = System.currentTimeMillis()
                    conversionStatus = "IN_PROGRESS"
                    this.isFreeConvert = isFreeConvert
                    taskType = when (effectiveType) {
                        PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                        PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                        else -> "NORMAL"
                    }
            
                }
            
                // 先将文档插入数据库，获取文档ID
                val docId = repository.addDocument(doc)
                // -1L is treated as "no row id"; the document then keeps its default id, which is
                // also the TaskManager key below.
                if (docId != -1L) {
                    doc.id = docId.toInt()  // 设置文档ID
                }
                doc
            }
        } else {
            // 新建 conversionDocument 分支
            val doc = Document().apply {
                name = iw0.d(file)
                hdCroppedImagePath = null
                this.originalPdfPath = pdfFilePath
                conversionPdfPath = pdfDocument!!.originalPdfPath  // - 使用原始PDF路径
                documentType = "pdf"  // - 标识为PDF转换中的文档
                size = file.length()
                lastModified = System.currentTimeMillis()
                conversionStatus = "IN_PROGRESS"
                this.isFreeConvert = isFreeConvert
                taskType = when (effectiveType) {
                    PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                    PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                    else -> "NORMAL"
                }
        
            }
        
            // 先将文档插入数据库，获取文档ID
            val docId = repository.addDocument(doc)
            if (docId != -1L) {
                doc.id = docId.toInt()  // 设置文档ID
            }
            doc
        }

        // - 注册转换任务到 TaskManager（使用文档的实际ID）
        taskManager.addTask(conversionDocument.id, ConversionTask(conversionDocument, taskJob))

        // Posted before the strategy runs, so observers see the IN_PROGRESS record first.
        singleDocumentMutable.postValue(conversionDocument)

        // 判断转换策略
        LogUtils.d("startPdfConversion.conversionType--start-$effectiveType")
        // Only these three types start work; any other type still leaves a registered task and a
        // posted IN_PROGRESS document.
        when (effectiveType) {
            PDFAnalyzer.ConversionType.BIG_FILE -> {
                // - 策略2：大文件转换
                performBigFileConversionOf(
                    taskScope,
                    file,
                    conversionDocument,
                    password,
                    callback
                )
            }

            PDFAnalyzer.ConversionType.WPS -> {
                performWpsConversionOf(
                    taskScope,
                    file,
                    conversionDocument,
                    callback
                )
            }

            PDFAnalyzer.ConversionType.NORMAL -> {
                // - 策略1：直接转换
                performNormalConversionOf(
                    taskScope,
                    file,
                    conversionDocument,
                    callback
                )
            }
            else -> {

            }
        }

    } catch (e: CancellationException) {
        // Uses the last observed document rather than conversionDocument, which may not exist if
        // the failure came before it was assigned.
        handleConversionErrorOf(e, singleDocumentLive.value, callback)
    } catch (e: Exception) {
        handleConversionErrorOf(e, singleDocumentLive.value, callback)
    }
}
