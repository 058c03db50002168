package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

/**
 * 分析文档完整性
 */
suspend fun MyDocumentViewModel.analyzeDocumentIntegrity(
    file: File,
    password: String,
    callback: (PDFAnalyzer.AnalysisResult) -> Unit
) {
    
    try {
        val analyzer = PDFAnalyzer()
        val result = analyzer.analyzeDocument(file, password)
        // The corruption flag is stored only when a document is loaded; the callback still
        // receives the result either way.
        singleDocumentLive.value?.let {
            updateCorruptionStatusOf(it.id, result.isCorrupted)
        }
        callback.invoke(result)
    } catch (e: Exception) {
        LogUtils.e("PDF分析错误: ${e.message}")
        // Any failure, including a wrong password, is reported as corrupted and not encrypted.
        callback.invoke(
            PDFAnalyzer.AnalysisResult(
                isEncrypted = false,
                isCorrupted = true,
                description = e.message ?: "Unknown error"
            )
        )
    }
}
