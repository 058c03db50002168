/*
 * Logs an OCR exception, then passes it to the callback's onError on the main thread.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.launch

import unnamed.CropOcrCallback
import kotlinx.coroutines.Dispatchers

class OcrErrorListener(
    private val viewModel: FilterViewModel,
    private val callback: CropOcrCallback
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        LogUtils.e("ocrResponseData---exception--${exception.message}")
        // Tied to viewModelScope: once the view model is cleared, the launch is cancelled and
        // onError never runs.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onError(exception)
        }
    }
}
