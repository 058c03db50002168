/*
 * Logs a rendering failure's message, then passes the exception to the callback's onError on the
 * main thread.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import androidx.lifecycle.viewModelScope

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import unnamed.RenderingCallback

class RenderingErrorListener(
    private val viewModel: FilterViewModel,
    private val callback: RenderingCallback
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        LogUtils.e("translationResponseData---exception--${exception.message}")
        // Launched in viewModelScope: if the view model has been cleared, onError is never called.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback.onError(exception)
        }
    }
}
