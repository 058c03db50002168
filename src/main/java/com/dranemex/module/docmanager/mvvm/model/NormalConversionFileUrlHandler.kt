/*
 * Receives the file URL produced by PDF conversion. Each invoke launches a coroutine on the given
 * scope that passes the URL, document and callback to performConversion.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ConversionCallback

class NormalConversionFileUrlHandler(
    private val scope: CoroutineScope,
    private val model: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : (String) -> Unit {

    override fun invoke(fileUrl: String) {
        scope.launch {
            model.performConversion(fileUrl, document, callback)
        }
    }
}
