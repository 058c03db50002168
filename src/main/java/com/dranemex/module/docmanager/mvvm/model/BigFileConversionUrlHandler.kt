/*
 * Serves as a one-argument callback that takes a file URL and starts the big-file conversion for
 * the bound document.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

/**
 * Handles the explicit callback chain for Big-file conversion URL retrieval.
 */
class BigFileConversionUrlHandler(
    private val scope: CoroutineScope,
    private val model: DocumentDetailViewModel,
    private val document: Document,
    private val callback: ConversionCallback
) : Function1<String, Unit> {

    override fun invoke(fileUrl: String) {
        // Launching lets invoke return at once; the conversion runs later in scope and stops if
        // that scope is cancelled.
        scope.launch {
            runBigFileConversion(model, fileUrl, document, callback)
        }
    }
}
