/*
 * Success handler for the OCR request. It logs the received OCRResponseData and passes it
 * unchanged to the callback on the main thread, using viewModelScope, so delivery is skipped once
 * the view model is cleared.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.bean.OCRResponseData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.CropOcrCallback

class OcrResponseHandler(
    private val model: DocumentDetailViewModel,
    private val callback: CropOcrCallback
) : (OCRResponseData) -> Unit {

    override fun invoke(ocrResponseData: OCRResponseData) {
        LogUtils.e("ocrResponseData-----$ocrResponseData")
        model.viewModelScope.launch(Dispatchers.Main) {
            callback.onSuccess(ocrResponseData)
        }
    }
}
