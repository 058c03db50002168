/*
 * Builds a PDF from a document's images and reports the outcome through the given callback. It
 * shows the progress dialog on the main thread, then picks the bitmaps by documentType: one
 * decoded cropped image for "image", or the repository's enhanced images for "multi_image". It
 * then hands them to PdfConverter together with export and progress callbacks that share the
 * model, dialog and conversion callback. Each path that cannot produce bitmaps reports on the main
 * thread and returns early, so the converter is reached only with a non-empty list.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ConvertWordCallback

suspend fun convertPicListToPdf(
    document: Document,
    model: LocalDocumentViewModel,
    activity: Activity,
    progressDialog: PicToPdfProgressExportDialog,
    convertCallback: ConvertWordCallback
) {
    try {
        // Also serves as the PDF file name, so a document named "scan" yields "图片转PDF-scan".
        val taskId = "图片转PDF-${document.name}"
        
        // 显示进度对话框
        withContext(Dispatchers.Main) {
            progressDialog.show()
        }
        
        // 加载文档所有类型的图片
        val allImages: List<Bitmap> = when {
            document.documentType == "image" -> {
                // 单张图片文档
                if (document.hdCroppedImagePath.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        convertPicListToPdfPathMissing(progressDialog, convertCallback)
                    }
                    return
                }
                
                try {
                    // decodeFile yields null for an unreadable file, and the elvis turns that into
                    // an exception so it takes the same processing-failed path as a thrown error.
                    listOf(BitmapFactory.decodeFile(document.hdCroppedImagePath)
                        ?: throw IllegalStateException("Image could not be decoded"))
                } catch (e: Exception) {
                    LogUtils.e("Failed to decode single image: ${document.hdCroppedImagePath}")
                    withContext(Dispatchers.Main) {
                        convertPicListToPdfProcessingFailed(progressDialog, convertCallback)
                    }
                    return
                }
            }
            document.documentType == "multi_image" -> {
                // 多图文档
                val documentImages = model.documentRepository.getImagesForDocumentSys(document.id)
                
                if (documentImages.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        convertPicListToPdfNoImageContent(progressDialog, convertCallback)
                    }
                    return
                }
                
                // mapNotNull drops images whose decode threw or returned null, so three images
                // with one unreadable still convert with two bitmaps.
                documentImages.mapNotNull {
                    try {
                        BitmapFactory.decodeFile(it.enhancedImagePath)
                    } catch (e: Exception) {
                        LogUtils.e("Failed to decode image: ${it.enhancedImagePath}")
                        null
                    }
                }.also { bitmaps ->
                    if (bitmaps.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                            convertCallback.onError("图片处理失败")
                        }
                        return
                    }
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onError("不支持的文档类型")
                }
                return
            }
        }
        
        // 使用 PdfConverter 进行转换
        val pdfConverter = PdfConverter()
        // The export callback also receives allImages, so it can act on the same bitmaps after
        // conversion.
        pdfConverter.convertBitmapListToPdf(
            context = activity,
            bitmaps = allImages,
            fileName = taskId,
            callback = ConvertPicListToPdfExportCallback(model, allImages, progressDialog, convertCallback),
            progressCallback = ConvertPicListToPdfProgressCallback(model, progressDialog)
        )
        
    } catch (e: Exception) {
        // This catch covers failures outside the per-image handlers, such as repository access and
        // converter setup, and passes the exception on to convertPicListToPdfFailed.
        withContext(Dispatchers.Main) {
            convertPicListToPdfFailed(progressDialog, convertCallback, e)
        }
    }
}
