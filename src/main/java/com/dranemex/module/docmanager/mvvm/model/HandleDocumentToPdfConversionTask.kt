package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import unnamed.ConversionCallback

/**
 * Task function for handling document to PDF conversion
 */
suspend fun CoroutineScope.handleDocumentToPdfConversionTask(
    document: Document,
    scope: CoroutineScope,
    file: File,
    model: DocumentDetailViewModel,
    callback: ConversionCallback
) {
    try {
        LogUtils.d("handleDocumentToPdfConversion---${document.documentType}")
        
        val ofdClient = MgTextOCRClient.getInstance()
        // The result handlers run in this task's own scope; the conversion itself gets the caller's scope
        val onSuccess = PdfConversionUrlLambda(this, model, document, callback)
        val onFailed = PdfConversionErrorLambda(this, model, document, callback)
        
        ofdClient.performWPSDocumentConvertPdf(scope, file, onSuccess, onFailed, document)
    } catch (e: Exception) {
        // Anything thrown while setting up or starting the conversion lands here. Failures handed
        // to onFailed go through the error handler instead, so both paths reach the callback.
        model.callHandleConversionError(e, document, callback)
    }
}
