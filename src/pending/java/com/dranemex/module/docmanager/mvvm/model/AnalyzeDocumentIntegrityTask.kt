package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

/**
 * Any exception is reported as encrypted and not corrupted, so the callback always receives
 * exactly one result.
 */
private suspend fun LocalDocumentViewModel.analyzeDocumentIntegrityTask(file: File,password: String,callback: (PDFAnalyzer.IntegrityResult) -> Unit) {
    try {
        val result = PDFAnalyzer().analyzeIntegrity(file,password)
        // Corruption status is stored only when a current document is set.
        currentDocumentMutable.value?.let {
            resumeUpdateCorruptionStatus(it.id, result.isCorrupted)
        }
        callback(result)
    } catch (e: Exception) {
        LogUtils.e("PDF分析错误: ${e.message}")
        val result = PDFAnalyzer.IntegrityResult(isCorrupted = false, isEncrypted = true, errorMessage = e.message?:"Unknown error")
        callback(result)
    }
}
