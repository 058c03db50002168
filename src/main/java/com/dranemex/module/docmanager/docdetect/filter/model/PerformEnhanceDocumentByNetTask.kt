/*
 * Runs a network document enhancement for one bitmap and publishes the result as the
 * black-and-white filter preview. The bitmap is written to a temp file and shrunk by
 * EasyImgCompress. It is then decoded again on an IO coroutine in viewModelScope and passed to
 * ocrClient, and the result moves to the main thread before it reaches filteredBitmapsLiveData.
 * Failures are only logged, so observers get no update when a step fails.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.bean.FilterType
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal fun FilterViewModel.performEnhanceDocumentByNetTask(
    originalBitmap: Bitmap,
    context: Context,
    isNoVip: Boolean,
) {
    LogUtils.e("Loading bitmap performEnhanceDocumentByNet--" + originalBitmap)
    var tempFile: File? = null
    try {
        // A failure writing the file lands in the outer catch with tempFile still null, which is
        // why every delete uses a safe call.
        tempFile = saveTempImage(context, originalBitmap)
        EasyImgCompress
            .withSinglePic(context, tempFile.path)
            .maxPx(4096)
            .maxSize(4096)
            .enableLog(true)
            .setOnCompressSinglePicListener(
                object : OnCompressSinglePicListener {
                    override fun onStart() {}

                    override fun onSuccess(file: File) {
                        // Decoding and enhancement run off the compressor's callback on IO, and
                        // the job ends if the view model's scope is cancelled.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val compressedBitmap =
                                    BitmapFactory.decodeFile(file.absolutePath)
                                ocrClient
                                    .performEnhanceDocument(compressedBitmap, isNoVip)
                                    .let { result ->
                                        withContext(Dispatchers.Main) {
                                            // LiveData.value must be set on the main thread, and
                                            // this replaces the whole map with a single
                                            // BLACKANDWHITE entry.
                                            filteredBitmapsLiveData.value =
                                                mutableMapOf(FilterType.BLACKANDWHITE to result)
                                        }
                                    }
                            } catch (e: Exception) {
                                LogUtils.e("Loading bitmap failed: ${e.message}")
                            } finally {
                                // The temp source and the compressed output are both removed,
                                // whether enhancement returned or threw.
                                tempFile?.delete()
                                file.delete()
                            }
                        }
                    }

                    override fun onError(error: String) {
                        tempFile?.delete()
                    }
                },
            ).start()
    } catch (e: Exception) {
        LogUtils.e("Loading bitmap failed: ${e.message}")
        tempFile?.delete()
    }
}
