package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.PasswordCheckResult
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

private suspend fun LocalDocumentViewModel.checkPasswordTask(file: File,password: String) {
    try {
        val result = PDFAnalyzer().verifyPassword(file, password)
        // postValue lets this run off the main thread. The tried password is always echoed back.
        passwordResultMutable.postValue(PasswordCheckResult(result,password))
    } catch (e: Exception) {
        LogUtils.e("PDF分析错误: ${e.message}")
        // Any exception counts as a wrong password.
        passwordResultMutable.postValue(PasswordCheckResult(false,password))
    }
}
