package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback

internal suspend fun MyDocumentViewModel.downloadAndConvertBigPdf(
    fileUrl: String,
    currentDocument: Document,
    model: MyDocumentViewModel,
    callback: ConversionCallback
) {
    val originalPath = URL(fileUrl).path
    // The saved file takes the document's name plus the extension found in the last segment of the URL path
    val fileSegment = originalPath.substringAfterLast('/')
    // Takes everything from the first dot, so "a.tar.gz" keeps ".tar.gz". A segment without a dot
    // gives an empty extension.
    val extension = fileSegment.indexOf('.').let { if (it >= 0) fileSegment.substring(it) else "" }
    val newFileName = "${currentDocument.name}${extension}"
    // Taken before the download, so the elapsed time passed on includes it.
    val start = System.currentTimeMillis()
    val response = MgTextOCRClient.getInstance().downloadAndSaveNamedFile(
        fileUrl, CommonApplication.getAppContext(), newFileName
    )
    // The conversion step runs on the main thread.
    withContext(Dispatchers.Main) {
        convertDownloadedBigPdf(response, model, currentDocument, start, callback)
    }
}
