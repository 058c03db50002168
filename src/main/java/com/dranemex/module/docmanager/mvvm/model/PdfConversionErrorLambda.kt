/*
 * Wraps a conversion error handler as an (Exception) -> Unit function. Each call launches a
 * coroutine in the given scope that passes the error, document and callback to the view model's
 * error handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

internal class PdfConversionErrorLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val model: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : Function1<Exception, Unit> {

    override fun invoke(error: Exception) {
        scope.launch {
            model.callHandleConversionError(error, document, callback)
        }
    }
}
