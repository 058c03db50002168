/*
 * Turns a PDF conversion failure into a coroutine. Each invoke launches in the given scope and
 * passes the exception, document and callback to callHandleConversionError.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ConversionCallback

class NormalConversionErrorHandler(
    private val scope: CoroutineScope,
    private val model: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        scope.launch {
            model.callHandleConversionError(error, document, callback)
        }
    }
}
