package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.pdf.PDFSplitter
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

/**
 * 处理一页转换
 */
private suspend fun MyDocumentViewModel.handleOnePageConversion(
    pdfFilePath: String, 
    password: String?, 
    callback: ConversionCallback, 
    hasComplexContent: Boolean,
    pdfDocument: Document
) {
    try {
        // 提取第一页
        LogUtils.d("handleTwoPageConversion--拆分后转1页-")
        val pdfSplitter = PDFSplitter()
        // 原始PDF路径
        val sourceFile = java.io.File(pdfFilePath)

        // 生成分页，只提取第一页
        val splitPdfPath = pdfSplitter.splitPDF(
            sourceFile, 
            1,  // 只提取第一页
            password
        )
        // Returns before any conversion starts; no split file was produced, so there is nothing to
        // clean up.
        if (splitPdfPath == null) {
            callback.onError("拆分后 Failed to split PDF file")
            return
        }

        // 验证拆分后的文件
        val splitFile = java.io.File(splitPdfPath)
        LogUtils.d("拆分后文件信息--")
        LogUtils.d("拆分后文件路径: $splitPdfPath")
        LogUtils.d("拆分后文件名称: ${splitFile.name}")
        // Integer division truncates the size, so 1500 bytes logs as 1KB.
        LogUtils.d("拆分后文件大小: ${splitFile.length()} bytes (${splitFile.length() / 1024}KB)")
        LogUtils.d("拆分后文件是否存在: ${splitFile.exists()}")

        // 确定转换类型
        val conversionType = when {
            // Password is checked first, so an encrypted file is converted as BIG_FILE even when
            // it has complex content.
            password != null -> PDFAnalyzer.ConversionType.BIG_FILE
            hasComplexContent -> PDFAnalyzer.ConversionType.WPS
            else -> PDFAnalyzer.ConversionType.NORMAL
        }

        // 执行转换
        startPdfConversion(
            pdfFilePath = splitPdfPath,  // 使用拆分后的PDF文件
            pdfDocument = pdfDocument,
            onlyOnePage = false,
            isDeletePdf = true,  // 删除拆分后的临时文件
            type = conversionType,
            password = password,
            callback = object : ConversionCallback {
                override fun onSuccess(documentPath: String) {
                    // The caller is notified on the main thread while the split file is deleted in
                    // a separate IO coroutine, so neither step waits for the other.
                    viewModelScope.launch(Dispatchers.Main) {
                        callback.onSuccess(documentPath)
                    }
                    // 删除临时拆分文件
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // delete() returns false instead of throwing when the file is already
                            // gone.
                            java.io.File(splitPdfPath).delete()
                        } catch (e: Exception) {
                            LogUtils.e("Failed to delete temporary split PDF file: ${e.message}")
                        }
                    }
                }
                
                override fun onError(error: String) {
                    viewModelScope.launch(Dispatchers.Main) {
                        callback.onError(error)
                    }
                    
                    // 删除临时拆分文件
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            java.io.File(splitPdfPath).delete()
                        } catch (e: Exception) {
                            LogUtils.e("Failed to delete temporary split PDF file: ${e.message}")
                        }
                    }
                }
            }
        )
    } catch (e: Exception) {
        // Exceptions thrown while splitting or starting conversion land here; errors reported
        // later arrive through the inner onError.
        callback.onError("Two-page conversion failed: ${e.message}")
    }
}
