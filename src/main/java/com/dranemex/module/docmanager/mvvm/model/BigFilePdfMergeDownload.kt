/*
 * Downloads the merged PDF from a URL into a file named after fileName, then switches to the main
 * dispatcher to record the result through completeBigFilePdfMerge. The download runs on the
 * caller's dispatcher. A null path from the client is passed on unchanged and ends as FAILED
 * status.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.withContext
import unnamed.ConversionCallback
import kotlinx.coroutines.Dispatchers

internal suspend fun PdfMergeDocumentViewModel.downloadAndCompleteMerge(
    fileName: String,
    fileUrl: String,
    initialDocument: Document,
    callback: ConversionCallback
) {
    // For example, "report" becomes "report.pdf".
    val newFileName = "${fileName}.pdf"
    LogUtils.e("newFileName---$newFileName")
    LogUtils.e("performBigFilePdfMerge 开始下载文件 newFileName: $newFileName")

    val filePath = MgTextOCRClient.getInstance()
        .downloadAndSaveFile(fileUrl, CommonApplication.getAppContext(), newFileName)

    LogUtils.e("performBigFilePdfMerge 文档合并成功的文档 filePath: $filePath")

    // Completion updates the document and calls the callback on the main thread, not on the
    // download thread.
    withContext(Dispatchers.Main) {
        this@downloadAndCompleteMerge.completeBigFilePdfMerge(filePath, initialDocument, fileName, callback)
    }
}
