/*
 * Bridges image compression to OCR: a compression error is wrapped in an Exception for
 * errorCallback, and a compressed file is sent to client.performOCR in a coroutine on the IO
 * dispatcher of the given scope.
 */
package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.OCRResponseData
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File

class OcrCompressListener(
    private val client: MgTextOCRClient,
    private val scope: CoroutineScope,
    private val successCallback: (OCRResponseData) -> Unit,
    private val errorCallback: (Exception) -> Unit
) : OnCompressSinglePicListener {
    override fun onStart() {
        // 压缩开始，无需处理
    }

    override fun onError(error: String) {
        // 压缩失败
        errorCallback(Exception("EasyImgCompress error = ${error}"))
    }

    override fun onSuccess(file: File) {

        scope.launch(Dispatchers.IO) {
            // The path is captured so the OCR response can carry the compressed image's location
            // back to successCallback.
            val imagePath = file.absolutePath
            client.performOCR(file, { response ->
                response.compressedImagePath = imagePath
                successCallback(response)
            }, errorCallback)
        }
    }
}
