/*
 * Logs each exception it receives and passes the same exception to the crop OCR callback, which is
 * launched on the main dispatcher in the view model's scope, whatever thread called this handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CropOcrCallback

internal class OcrExceptionHandler(
    private val viewModel: DocumentDetailViewModel,
    private val callback: CropOcrCallback
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        LogUtils.e("ocrResponseData---exception--${exception.message}")
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onError(exception)
        }
    }
}
