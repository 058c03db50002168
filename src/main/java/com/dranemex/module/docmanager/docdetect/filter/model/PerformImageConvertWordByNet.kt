package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress

import java.io.File

import kotlin.jvm.internal.Ref

import unnamed.ConvertWordCallback

class PerformImageConvertWordByNet(
    private val originalBitmap: Bitmap,
    private val viewModel: FilterViewModel,
    private val context: Context,
    private val mPageKey: String,
    private val callback: ConvertWordCallback
) {

    /**
     * Only exceptions thrown before start() returns are caught here; the compression result and
     * any later work go through the listener.
     */
    suspend fun run() {
        LogUtils.e("Loading bitmap performEraseHandWritingByNet--${originalBitmap}")
        // Holds the temp file in a shared reference so the listener and the catch block both see
        // the same file.
        val fileRef = Ref.ObjectRef<File>()
        try {
            // 创建临时文件
            fileRef.element = viewModel.saveTempImage(context, originalBitmap)
            val originalImagePath = viewModel.formatFileName(mPageKey)

            // 压缩图片，结果在监听器中处理
            EasyImgCompress.withSinglePic(context, fileRef.element.path)
                .maxPx(2048)
                .maxSize(2048)
                .enableLog(true)
                .setOnCompressSinglePicListener(
                    viewModel.createImageConvertCompressListener({ fileRef.element }, context, originalImagePath, callback)
                )
                .start()
        } catch (e: Exception) {
            LogUtils.e("Loading bitmap failed: ${e.message}")
            // If createTempImageFile threw, the reference is still unset, so the safe call skips
            // the delete.
            fileRef.element?.delete()
        }
    }

}
