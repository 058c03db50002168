/*
 * Downloads the merged PDF from the request URL, sending the token as the header, and saves it
 * under a timestamped name. The result is then delivered on the main thread.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

import com.dranemex.module.docmanager.bean.DownLoadLovePDFParam
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalDocumentViewModel.downloadAndMergePdf(
    downPdfBean: DownLoadLovePDFParam,
    callback: ConversionCallback,
) {
    // The database import uses this name without an extension, and only the saved file gets .pdf.
    val fileName = "merge${System.currentTimeMillis()}"
    val pdfName = "$fileName.pdf"

    val pdfPath = downloadAndSaveFile(
        url = downPdfBean.requestUrl,
        head = downPdfBean.token,
        model = this,
        context = CommonApplication.getAppContext(),
        fileName = pdfName
    )
    withContext(Dispatchers.Main) {
        deliverMergedPdf(pdfPath, fileName, callback)
    }
}
