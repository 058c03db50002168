/*
 * Enhances a bitmap by writing it to a temporary file, compressing that file with maxPx and
 * maxSize both 4096, decoding the result and passing it to ocrClient. Results and enhancement
 * errors reach the callback on the main thread. Compression errors and setup exceptions report
 * from whichever thread is current.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

// 文档滤镜增强
internal fun FilterMultipleViewModel.performEnhanceDocument(
    context: Context,
    originalBitmap: Bitmap,
    callback: FilterMultipleViewModel.BitmapCallback
) {
    viewModelScope.launch(Dispatchers.Default) {
        var tempFile: File? = null
        try {
            // 保存临时图片
            tempFile = saveTempImage(context, originalBitmap)
            EasyImgCompress.withSinglePic(context, tempFile.path)
                .maxPx(4096)
                .maxSize(4096)
                .enableLog(true)
                .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        // The listener method is not suspend, so a new coroutine runs the
                        // enhancement off the main thread.
                        viewModelScope.launch(Dispatchers.Default) {
                            try {
                                val enhanceBitmap = ocrClient.performEnhanceDocument(
                                    BitmapFactory.decodeFile(file.absolutePath), false
                                )
                                withContext(Dispatchers.Main) {
                                    callback.onBitmap(enhanceBitmap)
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.Main) {
                                    callback.onError(e)
                                }
                            } finally {
                                // Both the temporary image and the compressed output are deleted
                                // whether or not enhancement succeeded.
                                tempFile?.delete()
                                file.delete()
                            }
                        }
                    }

                    // On compression failure only the temporary image is deleted, and the error
                    // text is wrapped in an Exception.
                    override fun onError(error: String) {
                        // 处理压缩失败的操作
                        tempFile?.delete()
                        callback.onError(Exception(error))
                    }
                })
                .start()

        } catch (e: Exception) {
            // tempFile is still null here if saving the temporary image itself threw.
            tempFile?.delete()
            callback.onError(e)
        }
    }
}
