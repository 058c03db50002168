package com.dranemex.module.docmanager.docdetect.filter.model

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.docdetect.DocDetectSession
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.AppComponent
import unnamed.AppUtils2
import unnamed.BitmapConverter
import unnamed.Dispatchers2
import unnamed.Logger2

/**
 * 过滤器ViewModel
 * 处理图像过滤相关逻辑
 */
class FilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * If this throws, the next access runs the initializer again. The log is written once, on the
     * first success.
     */
    private val appComponent: AppComponent by lazy {
        val appComponent =
            AppUtils2.getAppComponent(CommonApplication.a())
                ?: throw IllegalStateException("AppComponent should never be null")

        Logger2.tag("OCR").info("AppComponent is initialized.")

        appComponent
    }

    /**
     * 裁剪图像
     * 根据传入的CropImageView列表，通过回调返回裁剪后的Bitmap列表
     */
    private fun cropList(
        cropImageViewList: ArrayList<CropImageView>,
        cropCallback: CropListCallback
    ) {
        privateScope.launch {
            val bitmapList = arrayListOf<Bitmap>()
            for (cropImageView in cropImageViewList) {
                // Views that cannot crop are skipped, so the result may be shorter than the input
                // and indices need not match.
                if (cropImageView.canCrop()) {
                    val cropBitmap = cropImageView.crop()
                    bitmapList.add(cropBitmap)
                }
            }
            withContext(Dispatchers2.main()) {
                cropCallback.onListCropped(bitmapList)
            }
        }
    }

    /**
     * 下载网络文件并保存到应用私有目录
     * @param url 文件URL
     * @param context 上下文
     * @return 保存后的文件路径，下载失败时返回null
     */
    private suspend fun downloadAndSaveFile(url: String, context: Context): String? = withContext(Dispatchers.IO) {
        // Any failure, including a non-2xx status, is logged and turned into null.
        try {
            val request = Request.Builder().url(url).build()
            val client = okHttpClient
            
            // execute() blocks, which is why this runs on Dispatchers.IO.
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                throw IOException("Unexpected code $response")
            }
            
            val inputStream = response.body?.byteStream()
            // The name is everything after the last "/", including any query string. With no "/"
            // it is the whole URL. An existing file of that name is overwritten.
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val file = File(context.filesDir, fileName)
            
            val contentLength = response.body?.contentLength() ?: -1L
            var downloadedBytes = 0L
            
            inputStream?.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead = input.read(buffer)
                    
                    // read returns -1 only at end of stream, so a zero-byte read keeps looping.
                    while (bytesRead >= 0) {
                        output.write(buffer, 0, bytesRead)
                        downloadedBytes += bytesRead
                        bytesRead = input.read(buffer)
                        
                        // Worked example: after 4096 of 16384 bytes this logs 25. The count covers
                        // bytes already written, although the next read has already happened. When
                        // the length is unknown, contentLength is -1 and the value is negative.
                        val progress = downloadedBytes * 100 / contentLength
                        LogUtils.d("下载进度: $progress% (${downloadedBytes}/${contentLength} bytes)")
                    }
                }
            }
            
            LogUtils.d("文件下载完成: $fileName")
            return@withContext file.absolutePath
        } catch (e: Exception) {
            LogUtils.e("文件下载失败: ${e.message}")
            return@withContext null
        }
    }
    
    /**
     * 合并并发布多个Bitmap
     * 将Bitmap列表合并为一个并更新到UI
     */
    private fun mergeAndPostBitmaps(
        bitmaps: List<Bitmap>,
        cropCallback: CropCallback
    ) {
        privateScope.launch {
            val mergedBitmap = stitchBitmaps(bitmaps)
            withContext(Dispatchers2.main()) {
                // The source must be set before the callback, because the callback reads it back
                // from the holder.
                DocDetectSession.holder.setSource(BitmapConverter.fromBitmap(mergedBitmap))
                // setValue is allowed here only because this block runs on the main dispatcher.
                originalBitmapLiveData.value = mergedBitmap
                cropCallback.onCropped(DocDetectSession.holder.getSource())
            }
        }
    }
    /**
     * 执行带异常捕获的任务
     * 包装并执行给定的代码块，捕获并发布异常
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        privateScope.launch {
            try {
                executeBlock()
            } catch (exception: Exception) {
                // postValue is used because the block may finish off the main thread.
                exceptionLiveData.postValue(exception)
            }
        }
    }

    /**
     * 保存图片放到mgscan目录下,pdf则直接进行保存
     * @param originalImageBitmap 原始图片
     * @param documentPath 文档路径
     * @param databaseFileName 文档名称
     * @param documentType 文档类型
     * @return 文档ID，如果保存失败则返回-1
     */
    suspend fun importPdfDocumentToDatabase(
        originalImageBitmap: Bitmap,
        documentPath: String,
        databaseFileName: String,
        documentType: String
    ): Long = withContext(Dispatchers.IO) {
        try {
            // 保存原图到mgscan/original
            val targetPath = ImageExport.instance.saveBitmapAsJpeg(
                originalImageBitmap,
                getApplication<Application>().applicationContext,
                "mgscan/original",
                "original_image_${System.currentTimeMillis()}.jpg",
            )
            // 创建文档信息
            val length = File(documentPath).length()
            val document = Document().apply {
                LogUtils.e("databaseFileName----$databaseFileName")
                this.name = databaseFileName
                originalImagePath = targetPath
                // The same JPEG path fills the original, conversion and cropped fields.
                conversionPdfPath = targetPath
                compressedImagePath = ""
                originalPdfPath = documentPath
                hdCroppedImagePath = targetPath
                this.documentType = documentType
                size = length
                lastModified = System.currentTimeMillis()
                conversionStatus = "COMPLETED"
            }
            
            // 保存到数据库
            val documentId = documentRepository.addDocument(document)
            
            // Callers cannot tell a failed insert from a caught exception, since both return -1.
            if (documentId != -1L) {
                LogUtils.d(tag, "NativeDocument saved successfully with ID: $documentId")
                return@withContext documentId
            } else {
                LogUtils.e(tag, "Failed to save document info")
                return@withContext -1L
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "Error saving enhanced image and document info: ${e.message}")
            return@withContext -1L
        }
    }
}
