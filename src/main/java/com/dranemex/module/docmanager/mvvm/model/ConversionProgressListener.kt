/*
 * Receives stage and page progress from the PDF-to-image converter and ignores it, since both
 * overrides are empty.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.pdf.PdfToImageConverter

internal class ConversionProgressListener : PdfToImageConverter.ProgressCallback {
    override fun onStageChanged(stage: String, totalPages: Int) {
    }

    override fun onPageProgress(currentPage: Int, totalPages: Int) {
    }
}
