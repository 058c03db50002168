/*
 * Wraps a finished PDF conversion as a (String) -> Unit function. Each call launches a coroutine
 * in the given scope that passes the received file URL to the view model's success handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

internal class PdfConversionUrlLambda(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val model: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : Function1<String, Unit> {

    override fun invoke(fileUrl: String) {
        scope.launch {
            // The URL is passed as filePath and the target type is fixed to "pdf", together with
            // the document and callback captured at construction.
            model.callHandleConversionSuccess(
                filePath = fileUrl,
                document = document,
                callback = callback,
                targetType = "pdf"
            )
        }
    }
}
