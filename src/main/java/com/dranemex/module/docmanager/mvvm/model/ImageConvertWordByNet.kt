/*
 * Starts the image-to-Word path: compresses the cropped image with EasyImgCompress, capped by
 * maxPx and maxSize of 2048, and hands the result to ImageConvertWordCompressListener.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress

import unnamed.ConvertWordCallback

suspend fun imageConvertWordByNet(
    hdCroppedImagePath: String,
    context: Context,
    model: DocumentDetailViewModel,
    callback: ConvertWordCallback
) {
    LogUtils.e("Loading bitmap performEraseHandWritingByNet--$hdCroppedImagePath")
    try {
        EasyImgCompress.withSinglePic(context, hdCroppedImagePath)
            .maxPx(2048)
            .maxSize(2048) //最大大小
            .enableLog(true)
            .setOnCompressSinglePicListener(
                ImageConvertWordCompressListener(model, context, hdCroppedImagePath, callback)
            )
            .start()
    } catch (e: Exception) {
        // Only exceptions thrown while building or starting compression land here; they are only
        // logged, and the callback is not told.
        LogUtils.e("Loading bitmap failed: ${e.message}")
    }
}
