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
    // Set once the polled flow has handed a failure to onFailed, which handles it.
    var reported = false
    try {
        LogUtils.d("handleDocumentToPdfConversion---${document.documentType}")
        
        val ofdClient = MgTextOCRClient.getInstance()
        // The result handlers run in this task's own scope; the conversion itself gets the caller's scope
        val onSuccess = PdfConversionUrlLambda(this, model, document, callback)
        val onFailed = PdfConversionErrorLambda(this, model, document, callback)
        
        // The polled flow: its success gives the result file's URL.
        with(ofdClient) { scope.performWPSDocumentConvertPdf(file, document, onSuccess) { reported = true; onFailed(it) } }
    } catch (e: Exception) {
        // Anything thrown while setting up or running the conversion lands here; the polled flow
        // hands its failures to onFailed before it throws them, and those are not handled again.
        if (!reported) model.callHandleConversionError(e, document, callback)
    }
}
