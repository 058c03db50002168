/*
 * Enhances one bitmap through ocrClient and reports the outcome to an EnhanceCallback instead of
 * LiveData. It follows the same temp-file, compress and decode-on-IO path as the LiveData variant,
 * but always passes false as the second enhancement argument. Each path deletes the temp file, and
 * the compressed file once it exists.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.EnhanceCallback

internal fun FilterViewModel.performEnhanceDocumentTask(
    context: Context,
    originalBitmap: Bitmap,
    callback: EnhanceCallback,
) {
    var tempFile: File? = null
    try {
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
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val compressedBitmap =
                                    BitmapFactory.decodeFile(file.absolutePath)
                                ocrClient
                                    .performEnhanceDocument(compressedBitmap, false)
                                    .let { result ->
                                        withContext(Dispatchers.Main) {
                                            // The callback runs on the main thread. If onSuccess
                                            // throws, the catch below deletes the files and calls
                                            // onError as well.
                                            callback.onSuccess(result)
                                        }
                                    }
                                tempFile?.delete()
                                file.delete()
                            } catch (e: Exception) {
                                tempFile?.delete()
                                file.delete()
                                // Files are cleaned up first, and then cancellation is rethrown so
                                // that a cancelled viewModelScope is not reported to the callback
                                // as an error.
                                if (e is CancellationException) throw e
                                withContext(Dispatchers.Main) {
                                    callback.onError(e)
                                }
                            }
                        }
                    }

                    override fun onError(error: String) {
                        tempFile?.delete()
                        // Compression failures arrive only as a message string, so they are
                        // wrapped in an Exception for the callback.
                        callback.onError(Exception(error))
                    }
                },
            ).start()
    } catch (e: Exception) {
        tempFile?.delete()
        // Synchronous failures, such as saving the temp file, reach the callback directly on the
        // caller's thread.
        callback.onError(e)
    }
}
