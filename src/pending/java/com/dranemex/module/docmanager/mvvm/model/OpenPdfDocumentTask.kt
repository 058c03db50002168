/*
 * Opens a PDF at the given path and publishes the result through the view model's live data: the
 * opened document on success, or null plus an exception otherwise.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.bririzo.core.document.CPDFDocument
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * Task function for opening PDF document
 */
fun openPdfDocumentTask(model: DocumentDetailViewModel, filePath: String, password: String) {
    try {
        val pdfDocument = CPDFDocument(model.getApplication<Application>())
        // The first open uses no password; only a password error triggers a second try with the
        // given one, so unprotected files ignore it.
        var error = pdfDocument.open(filePath)
        if (error == CPDFDocument.PDFDocumentError.PDFDocumentErrorPassword) {
            error = pdfDocument.open(filePath, password)
        }

        if (error == CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess) {
            model.callGetPdfDocumentLiveData().postValue(pdfDocument)
        } else {
            model.callGetPdfDocumentLiveData().postValue(null)
            model.getExceptionLiveData().postValue(Exception("无法打开PDF文件"))
        }
    } catch (e: Exception) {
        LogUtils.e("Failed to open PDF: ${e.message}")
        model.callGetPdfDocumentLiveData().postValue(null)
        model.getExceptionLiveData().postValue(e)
    }
}
