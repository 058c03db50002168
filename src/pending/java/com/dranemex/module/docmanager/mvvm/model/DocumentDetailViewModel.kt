package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Converts an image-only document to PDF. Decoding runs on viewModelScope, so work still pending
 * is cancelled when this ViewModel is cleared.
 */
class DocumentDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 转换只包含图片的文档为PDF
     * @param document 文档实体
     * @param activity Activity上下文
     * @param progressDialog 进度对话框
     * @param convertCallback 转换完成回调
     */
    fun convertPicListToPdf(
        document: Document,
        activity: Activity,
        progressDialog: PicToPdfProgressExportDialog,
        convertCallback: ConvertWordCallback
    ) {
        // Decoding and PDF writing run on IO; every dialog or callback call switches to Main
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pdfFileName = "图片转PDF-${document.name}"
                
                // 显示进度对话框
                withContext(Dispatchers.Main) {
                    // Shown before decoding so the dialog is up for the slow part; every early
                    // return below dismisses it before reporting the error.
                    progressDialog.show()
                }
                
                val bitmapList: List<Bitmap>
                
                // 根据文档类型获取图片列表
                when (document.documentType) {
                    "image" -> {
                        // 单张图片文档
                        val imagePath = document.hdCroppedImagePath
                        
                        // A null or empty path ends the conversion here, before any decode is
                        // attempted.
                        if (imagePath.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("图片路径为空")
                            }
                            return@launch
                        }
                        
                        // 将单张图片转换为列表
                        bitmapList = try {
                            listOf(BitmapFactory.decodeFile(document.hdCroppedImagePath))
                        } catch (e: Exception) {
                            LogUtils.e("Failed to decode single image: ${document.hdCroppedImagePath}")
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("图片处理失败")
                            }
                            return@launch
                        }
                    }
                    "multi_image" -> {
                        // 多张图片文档
                        val imageList = getDocumentImages(document.id)
                        
                        // No stored images means there is nothing to convert, so the conversion
                        // stops before decoding.
                        if (imageList.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("未找到图片内容")
                            }
                            return@launch
                        }
                        
                        // 逐张解码图片，跳过解码失败的
                        val bitmapListTemp = mutableListOf<Bitmap>()
                        
                        // One unreadable image does not fail the document. For example, 3 images
                        // with 1 failing give a 2-page PDF.
                        for (image in imageList) {
                            // 尝试解码图片
                            val bitmap = try {
                                BitmapFactory.decodeFile(image.enhancedImagePath)
                            } catch (e: Exception) {
                                LogUtils.e("Failed to decode image: ${image.enhancedImagePath}")
                                null
                            }
                            
                            if (bitmap != null) {
                                bitmapListTemp.add(bitmap)
                            }
                        }
                        
                        // An error is reported only when every image failed to decode.
                        if (bitmapListTemp.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("图片处理失败")
                            }
                            return@launch
                        }
                        
                        bitmapList = bitmapListTemp
                    }
                    else -> {
                        // Only "image" and "multi_image" documents are converted; any other type
                        // ends here.
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                            convertCallback.onError("不支持的文档类型")
                        }
                        return@launch
                    }
                }
                
                // The same list that was written to the PDF is handed to the success handler.
                val finalBitmapList = bitmapList
                
                // 使用PdfConverter进行PDF转换
                PdfConverter().convertBitmapListToPdf(
                    context = activity,
                    imageBitmaps = finalBitmapList,
                    fileName = pdfFileName,
                    onSuccess = { pdfFile ->
                        // PDF生成成功
                        viewModelScope.launch(Dispatchers.Main) {
                            // The converter's callbacks are re-posted to Main before the dialog
                            // and callback are touched.
                            handleConvertSuccess(
                                pdfFile = pdfFile,
                                progressDialog = progressDialog,
                                convertCallback = convertCallback,
                                imageBitmaps = finalBitmapList
                            )
                        }
                    },
                    onProgress = { current, total, status ->
                        // PDF生成进度
                        viewModelScope.launch(Dispatchers.Main) {
                            progressDialog.updateProgress(current, "已保存到Download/$status")
                        }
                    }
                )
            } catch (e: Exception) {
                // Any exception thrown while preparing or starting the conversion closes the
                // dialog and reports the exception message.
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onError("转换失败: ${e.message}")
                }
            }
        }
    }
}
