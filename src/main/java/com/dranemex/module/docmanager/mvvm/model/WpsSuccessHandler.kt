/*
 * Works as a function that takes a file URL. Each call launches a coroutine in the given scope,
 * which passes the URL, document and callback to the view model's success handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

class WpsSuccessHandler(
    private val scope: CoroutineScope,
    private val viewModel: MyDocumentViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : (String) -> Unit {
    override fun invoke(fileUrl: String) {
        scope.launch {
            viewModel.handleConversionSuccess(fileUrl, document, callback)
        }
    }
}
