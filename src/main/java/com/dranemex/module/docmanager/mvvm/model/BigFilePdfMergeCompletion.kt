/*
 * Finishes a large PDF merge. A non-null path marks the document COMPLETED and records the file's
 * size and the current time; a null path marks it FAILED. Either branch saves the document through
 * the repository, posts its id to documentId and then notifies the callback. The conversion job is
 * cancelled last, whichever branch ran.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import unnamed.ConversionCallback

internal suspend fun PdfMergeDocumentViewModel.completeBigFilePdfMerge(
    filePath: String?,
    initialDocument: Document,
    fileName: String,
    callback: ConversionCallback
) {
    if (filePath != null) {
        initialDocument.apply {
            originalPdfPath = filePath
            this.conversionStatus = "COMPLETED"
            isClicked = false
            // File.length() gives 0 if nothing exists at the path, so a missing file still
            // completes, with size 0.
            size = File(filePath).length()
            lastModified = System.currentTimeMillis()
        }

        getRepository().updateDocument(initialDocument)
        LogUtils.e("performBigFilePdfMerge 文档合并成功，更新数据库: $fileName")

        documentId.postValue(initialDocument.id)
        callback.onSuccess(filePath)
    } else {
        initialDocument.conversionStatus = "FAILED"
        getRepository().updateDocument(initialDocument)
        documentId.postValue(initialDocument.id)
        callback.onError("文件下载失败")
    }

    // Runs only after the repository update and the callback have finished.
    convertJob.cancel()
}
