package com.dranemex.module.docmanager.mvvm.model

import android.net.Uri
import com.dranemex.module.docmanager.pdf.PdfToImageConverter
import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the converted image URIs or the failure
internal class ImageConversionCallback(
    private val deferred: CompletableDeferred<List<Uri>>
) : PdfToImageConverter.ResultCallback {
    override fun onSuccess(imageUrisResult: List<Uri>) {
        deferred.complete(imageUrisResult)
    }

    /**
     * Completing exceptionally makes await() rethrow e, which convertPdfToImage catches and
     * reports.
     */
    override fun onFailure(e: Exception) {
        deferred.completeExceptionally(e)
    }
}
