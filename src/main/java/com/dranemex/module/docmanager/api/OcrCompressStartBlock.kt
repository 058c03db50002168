/*
 * Checks that the original image exists, then starts compression with an OcrCompressListener that
 * runs OCR and reports through the same two callbacks. invoke only starts the work; results arrive
 * later through the listener, in the given scope.
 */
package com.dranemex.module.docmanager.api

import android.content.Context
import com.dranemex.module.docmanager.bean.OCRResponseData
import com.zs.easy.imgcompress.EasyImgCompress
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * 压缩原图，压缩成功后进行OCR识别
 */
class OcrCompressStartBlock(
    private var originalFile: File,
    private var context: Context,
    private val scope: CoroutineScope,
    private val client: MgTextOCRClient,
    private val successCallback: (OCRResponseData) -> Unit,
    private val errorCallback: (Exception) -> Unit
) {
    suspend operator fun invoke() {
        try {
            if (!originalFile.exists()) {
                errorCallback(Exception("Failed to save the bitmap as a file."))
            } else {
                // The output is limited to 1200 px on its longest side and about 100 KB.
                EasyImgCompress.withSinglePic(context, originalFile.absolutePath)
                    // 设置输出最大边长
                    .maxPx(1200)
                    // 压缩目标大小(Kb)
                    .maxSize(100)
                    // 打开压缩日志
                    .enableLog(true)
                    // 设置压缩监听
                    .setOnCompressSinglePicListener(
                        OcrCompressListener(client, scope, successCallback, errorCallback)
                    )
                    .start()
            }
        } catch (e: Exception) {
            // Only exceptions thrown while setting up or starting compression are caught here;
            // later failures arrive through the listener.
            errorCallback(e)
        }

    }
}
