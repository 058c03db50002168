/*
 * Forwards the OCR response unchanged to the callback's onSuccess, on the calling thread.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.bean.OCRResponseData

internal fun FilterMultipleViewModel.notifyOcrSuccess(
    ocrResponseData: OCRResponseData,
    callback: FilterMultipleViewModel.OcrCallback
) {
    callback.onSuccess(ocrResponseData)
}
