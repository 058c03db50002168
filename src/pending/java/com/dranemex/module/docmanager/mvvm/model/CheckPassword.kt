package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.PasswordCheckResult
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

suspend fun MyDocumentViewModel.checkPassword(file: File, password: String) {
    
    try {
        val analyzer = PDFAnalyzer()
        val hasFixedPassword = analyzer.verifyPassword(file, password)
        val result=PasswordCheckResult(
            correct = hasFixedPassword,
            password = password
        )
        // postValue lets this run off the main thread.
        passwordCheckLive.postValue(result)
    } catch (e: Exception) {
        LogUtils.e("PDF分析错误: ${e.message}")
        // Any analysis failure is reported as an incorrect password, echoing back the password
        // that was tried.
        passwordCheckLive.postValue(
            PasswordCheckResult(
                correct = false,
                password = password
            )
        )
    }
}
