/*
 * Logs the OCR result, then passes it with the callback to viewModel.notifyOcrSuccess on the main
 * thread. Because it is an (OCRResponseData) -> Unit, it can be handed over as a plain success
 * lambda.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.bean.OCRResponseData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * OCR 成功处理类，负责处理 OCR 识别成功后的数据
 * @param viewModel FilterMultipleViewModel 实例，用于启动协程
 * @param callback OCR 回调接口
 */
internal class OcrSuccessHandler(
    private val viewModel: FilterMultipleViewModel,
    private val callback: FilterMultipleViewModel.OcrCallback
) : (OCRResponseData) -> Unit {
    override fun invoke(ocrResponseData: OCRResponseData) {
        LogUtils.e("ocrResponseData-----$ocrResponseData")
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The view model, not this class, decides how the callback learns of the success.
            viewModel.notifyOcrSuccess(ocrResponseData, callback)
        }
    }
}
