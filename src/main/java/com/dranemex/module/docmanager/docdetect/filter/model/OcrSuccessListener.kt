/*
 * Logs an OCR result and forwards the same object, unchanged, to the callback's onSuccess on the
 * main thread.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.bean.OCRResponseData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.launch

import unnamed.CropOcrCallback
import kotlinx.coroutines.Dispatchers

class OcrSuccessListener(
    private val viewModel: FilterViewModel,
    private val callback: CropOcrCallback
) : (OCRResponseData) -> Unit {

    override fun invoke(ocrResponseData: OCRResponseData) {
        LogUtils.e("ocrResponseData-----${ocrResponseData}")
        // If the view model has already been cleared, this launch is cancelled and onSuccess is
        // skipped.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onSuccess(ocrResponseData)
        }
    }
}
