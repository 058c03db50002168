package com.dranemex.module.docmanager.docdetect.filter.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FilterType
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel : ViewModel() {



      private fun performEraseHandWritingByNetBody(
        originalBitmap: Bitmap,
        context: Context,
        isNoVip: Boolean,
        eraseCallBack: FilterViewModel.ResultCallback?
    ) {
        // Declared outside the try so the catch block and the async compress callbacks can both
        // delete the temp copy.
        var tempProcessedFile: File? = null
        LogUtils.e("Loading bitmap performEraseHandWritingByNet--${originalBitmap}")
        try {
            tempProcessedFile =  createTempImageFile(context, originalBitmap)
            EasyImgCompress.withSinglePic(context, tempProcessedFile.path)
                .maxPx(2048)
                .maxSize(2048)
                .enableLog(true)
                .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                    override fun onError(error: String) {
                         eraseCallBack?.onFailure(error)
                        tempProcessedFile?.delete()
                    }

                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                        // Compression reports on its own callback, so work resumes in
                        // viewModelScope and is cancelled if the ViewModel is cleared.
                        viewModelScope.launch(Dispatchers.Main) {
                            val  bmp = BitmapFactory.decodeFile(file.absolutePath)
                            val bitmap = ocrClient.performEraseHandWriting2(bmp, isNoVip)
                            // 网络消除的结果固定按黑白模式保存

                            withContext(Dispatchers.IO) {
                                // Saving runs on IO, while the erase call above runs on Main.
                                saveEraseResult(mapOf(FilterType.BLACKANDWHITE to bitmap))
                            }

                            eraseCallBack?.onSuccess()
                            // Both the temp input copy and the compressed output are removed, but
                            // only after the result is saved and the caller notified.
                            tempProcessedFile?.delete()
                            file.delete()
                        }

                    }

                }).start()
        } catch (e: Exception) {
            LogUtils.e("Loading bitmap failed: ${e.message}")
            tempProcessedFile?.delete()
        }
    }

         /**
          * The temp file is passed as a lambda so it is read when a callback fires, not when the
          * listener is built.
          */
         private fun createImageConvertCompressListener(
        tempProcessedFile: () -> File?,
        context: Context,
        baseMainPathCopy: String?,
        callback: ConvertWordCallback
    ): OnCompressSinglePicListener {
        return object : OnCompressSinglePicListener {
            override fun onError(error: String) {
                tempProcessedFile()?.delete()
            }

            override fun onStart() {

            }

            override fun onSuccess(file: File) {
                viewModelScope.launch(Dispatchers.Main) {
                    convertCompressedImage(file, tempProcessedFile(), context, baseMainPathCopy, callback)
                }
            }
        }
    }

   private suspend  fun convertCompressedImage(
        file: File,
        outputfile: File?,
        context: Context,
        baseMainPathCopy: String?,
        callback: ConvertWordCallback
    ) {
        val bmp = BitmapFactory.decodeFile(file.absolutePath)
        ocrClient.performImageConvertWord(bmp, {
            onConvertData(it, context, baseMainPathCopy, bmp, callback)
        }, {
            onConvertException(it, callback)
        })
        // The bitmap is already decoded and is what onConvertData uses, so the compressed file is
        // not needed once the call returns.
        outputfile?.delete()
        file.delete()
    }

    private fun onConvertData(
        it: FileConvertData,
        context: Context,
        baseMainPathCopy: String?,
        bmp: Bitmap,
        callback: ConvertWordCallback
    ) {
        LogUtils.e("performImageConvertWord---FileConvertData-----${it}")
        // The callbacks here run on IO, not Main, so callers must switch threads before touching
        // UI.
        viewModelScope.launch(Dispatchers.IO) {
            val path = downloadFile(it.fileUrl, context)
            if (null == path) {
                callback.onError("文件转换失败")
                return@launch
            }
            // A string template turns a null base path into the text "null".
            val result = importPdfDocument("${baseMainPathCopy}", bmp, path, "word")
            // A result of -1L means the import failed.
            if (result == -1L) {
                callback.onError("文件转换失败")
            } else {
                ToastUtils.v("图片转换成功的文档")
                callback.onSuccess(localPath = path)
            }
        }
    }

    private fun onConvertException(
        it: Exception,
        callback: ConvertWordCallback
    ) {
        LogUtils.e("performImageConvertWord---exception--${it.message}")
        viewModelScope.launch(Dispatchers.IO) {
            callback.onError("文件转换失败")
        }
    }
}
