/*
 * Wraps the PDF download-and-merge step as a plain function that takes a download parameter, so it
 * can serve as a handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

import com.dranemex.module.docmanager.bean.DownLoadLovePDFParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadPdfParamHandler(
    private val scope: CoroutineScope,
    private val model: LocalDocumentViewModel,
    private val callback: ConversionCallback,
) : (DownLoadLovePDFParam) -> Unit {
    override fun invoke(downPdfBean: DownLoadLovePDFParam) {
        // Returns at once, and results arrive only through callback.
        scope.launch { model.downloadAndMergePdf(downPdfBean, callback) }
    }
}
