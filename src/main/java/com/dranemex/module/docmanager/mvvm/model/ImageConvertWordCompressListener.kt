/*
 * Receives the compression outcome for one image. A compressed file goes on to
 * imageConvertWordOnSuccess on the view model's IO scope, while a failure reaches the callback on
 * the main thread.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

import unnamed.ConvertWordCallback

class ImageConvertWordCompressListener(
    private val model: DocumentDetailViewModel,
    private val context: Context,
    private val hdCroppedImagePath: String,
    private val callback: ConvertWordCallback
) : OnCompressSinglePicListener {

    override fun onStart() {}

    override fun onSuccess(file: File) {
        // Bitmap decoding and the OCR request run off the main thread, and viewModelScope cancels
        // this work when the view model is cleared.
        model.viewModelScope.launch(Dispatchers.IO) {
            imageConvertWordOnSuccess(file, model, context, hdCroppedImagePath, callback)
        }
    }

    override fun onError(error: String) {
        // The library's error text is dropped, so the callback gets a fixed message on Main.
        model.viewModelScope.launch(Dispatchers.Main) {
            callback.onError("文件转换失败")
        }
    }
}
