/*
 * Logs a translation result. On the main thread, it passes the callback a copy that carries the
 * originalImagePath given at construction.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope

import com.dranemex.module.docmanager.bean.ImageTranslationData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import unnamed.RenderingCallback

/**
 * 网络返回结果处理类
 */
class RenderingTranslationListener(
    private val viewModel: FilterViewModel,
    private val originalImagePath: String,
    private val callback: RenderingCallback
) : (ImageTranslationData) -> Unit {

    override fun invoke(translationResponseData: ImageTranslationData) {
        LogUtils.e("translationResponseData-----${translationResponseData}")
        // This is skipped if the view model is cleared before the launch runs.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onSuccess(
                translationResponseData.copy(
                    originalImagePath = originalImagePath
                )
            )
        }
    }
}
