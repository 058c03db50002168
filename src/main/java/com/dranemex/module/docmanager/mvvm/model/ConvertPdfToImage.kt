/*
 * Wraps the callback-based PdfToImageConverter in a suspend call: ImageConversionCallback
 * completes a CompletableDeferred with the image URIs or the error, and await suspends until then.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.net.Uri
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.pdf.PdfToImageConverter
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import unnamed.ExportDocumentCallback

/**
 * Convert PDF to images
 */
internal suspend fun convertPdfToImageInternal(
    activity: Activity,
    document: Document,
    exportDocumentCallback: ExportDocumentCallback,
): List<Uri> {
    return try {
        val converter = PdfToImageConverter()
        // If onFailure completes this exceptionally, await rethrows that exception into the catch
        // below.
        val deferred = CompletableDeferred<List<Uri>>()

        // Convert PDF to images
        converter.convertPdfToImageList(
            activity.applicationContext,
            Uri.fromFile(File(document.originalPdfPath)),
            ImageConversionCallback(deferred),
            ConversionProgressListener()
        )

        // Wait for completion
        deferred.await()

    } catch (e: Exception) {
        LogUtils.e("Error converting PDF to images: ${e.message}")
        // Any exception is reported to the caller once through onError, and an empty list is
        // returned instead of a throw.
        exportDocumentCallback.onError(e.message ?: "Unknown error")
        return emptyList()
    }
}
