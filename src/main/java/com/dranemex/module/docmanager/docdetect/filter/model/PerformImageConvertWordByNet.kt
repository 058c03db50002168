/*
 * Prepares a page bitmap for word conversion. It saves the bitmap to a temp file, asks the view
 * model for a name built from the page key, and then compresses the temp file. A listener supplied
 * by the view model handles the compressed result. Exceptions thrown during this setup land in the
 * catch block, which deletes the temp file and reports a fixed error to the callback.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress

import java.io.File

import unnamed.ConvertWordCallback

class PerformImageConvertWordByNet(
    private val originalBitmap: Bitmap,
    private val viewModel: FilterViewModel,
    private val context: Context,
    private val mPageKey: String,
    private val callback: ConvertWordCallback
) {

    suspend fun run() {
        LogUtils.e("Loading bitmap performEraseHandWritingByNet--${originalBitmap}")
        // The listener and the catch block both see the same temp file.
        var tempFile: File? = null
        try {
            // 创建临时文件
            tempFile = viewModel.saveTempImage(context, originalBitmap)
            // The name is computed before compression starts, so the listener receives it as
            // originalImagePath along with the context and callback.
            val originalImagePath = viewModel.formatFileName(mPageKey)

            // 压缩图片，结果在监听器中处理
            EasyImgCompress.withSinglePic(context, tempFile.path)
                .maxPx(2048)
                .maxSize(2048)
                .enableLog(true)
                .setOnCompressSinglePicListener(
                    viewModel.createImageConvertCompressListener({ tempFile }, context, originalImagePath, callback)
                )
                .start()
        } catch (e: Exception) {
            LogUtils.e("Loading bitmap failed: ${e.message}")
            // If createTempImageFile threw, the file is still unset, so the safe call skips
            // the delete.
            tempFile?.delete()
            // The callback only gets this fixed message, and the exception text goes to the log
            // alone.
            callback.onError("文件转换失败")
        }
    }

}
