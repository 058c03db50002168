/*
 * Logs an OCR failure and passes the exception to callback.onError on the main thread. Because it
 * is an (Exception) -> Unit, it can be handed over as a plain error lambda.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * OCR 错误处理类，负责处理 OCR 识别错误
 * @param viewModel FilterMultipleViewModel 实例，用于启动协程
 * @param callback OCR 回调接口
 */
internal class OcrErrorHandler(
    private val viewModel: FilterMultipleViewModel,
    private val callback: FilterMultipleViewModel.OcrCallback
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        LogUtils.e("ocrResponseData---exception--${exception.message}")
        // Runs in viewModelScope, so the error is not delivered once the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onError(exception)
        }
    }
}
