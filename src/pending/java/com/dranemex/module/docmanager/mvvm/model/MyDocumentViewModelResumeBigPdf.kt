package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the converted file of a big PDF task and passes it on; an out-of-memory
 * failure during this is reported on the main thread.
 */
internal suspend fun MyDocumentViewModel.downloadAndConvertBigPdf(
    queryData: FileConvertData, document: Document
) {
    val url = queryData.fileUrl
    // Thrown before the try, so this reaches the caller rather than the out-of-memory handler.
    if (url.isNullOrEmpty()) throw IOException("File URL is empty")

    try {
        // The saved file keeps the extension of the file in the download URL
        val urlPath = URL(url).path
        // The suffix keeps its dot: a path of /out/report.docx gives .docx.
        val suffix = urlPath.substring(urlPath.lastIndexOf('.'))
        val fileName = document.name + suffix

        val filePath = withContext(Dispatchers.IO) { downloadFilePath(url, fileName) }

        withContext(Dispatchers.Main) {
            convertDownloadedDocument(filePath, document)
        }
    } catch (e: OutOfMemoryError) {
        LogUtils.e("Download failed due to OOM: ${e.message}")
        withContext(Dispatchers.Main) { reportDownloadFailure(document) }
    }
}
