/*
 * Starts PDF-to-Word conversion for one document through the shared MgTextOCRClient instance. The
 * client gets the outer scope, while its URL and error handlers launch their follow-up work on the
 * inner scope.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document

import kotlinx.coroutines.CoroutineScope

import java.io.File

import unnamed.ConversionCallback

suspend fun normalConversionPdf(
    innerScope: CoroutineScope,
    outerScope: CoroutineScope,
    file: File,
    document: Document,
    model: DocumentDetailViewModel,
    callback: ConversionCallback
) {
    try {
        MgTextOCRClient.getInstance()
            .performPdfConvertWord(
                outerScope,
                file,
                NormalConversionFileUrlHandler(innerScope, model, document, callback),
                NormalConversionErrorHandler(innerScope, model, document, callback),
                document
            )
    } catch (e: Exception) {
        // Exceptions thrown by the call itself take the same callHandleConversionError path as
        // failures reported later through the handler, so both kinds reach the callback the same
        // way.
        model.callHandleConversionError(e, document, callback)
    }
}
