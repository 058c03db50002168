/*
 * Failure handler for the OCR image-to-Word request. It logs the exception message, then posts a
 * fixed failure message to the callback on the main thread through the view model's scope.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.viewModelScope

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ConvertWordCallback

class ImageConvertWordErrorHandler(
    private val model: DocumentDetailViewModel,
    private val callback: ConvertWordCallback
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        LogUtils.e("performImageConvertWord---exception--" + exception.message)
        model.viewModelScope.launch(Dispatchers.Main) {
            callback.onError("文件转换失败")
        }
    }
}
