/*
 * Collects shareable content URIs for a list of documents on an IO coroutine, then passes them to
 * ImageExport.shareFiles on the main thread. Each document is routed by documentType:
 * "multi_image" goes to handleMultiImageDocument, "image" uses the cropped HD image path, and any
 * other type uses the original PDF path. Files that are missing, or whose URI can't be built, are
 * skipped, so the rest of the selection can still be shared. An empty result shows a toast instead
 * of sharing, and any other failure is logged and toasted.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun LocalDocumentViewModel.handleDocumentExport(activity: Activity, documents: List<Document>) {
    // The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
    // sharing.
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val uris = ArrayList<Uri>()
            
            for (document in documents) {
                LogUtils.d("Processing document for export: ${document.name}")
                
                // 检查是否是多页图像文档
                if (document.documentType == "multi_image") {
                    // Receives the same uris list, so any URIs it adds go into this single share.
                    handleMultiImageDocument(activity, document, uris)
                } else if (document.documentType == "image") {
                    // 单张图片文档
                    document.hdCroppedImagePath?.let { imagePath ->
                        val imageFile = File(imagePath)
                        if (imageFile.exists()) {
                            try {
                                // getUriForFile throws when the file is outside the provider's
                                // configured paths, and the catch keeps one bad file from stopping
                                // the whole export.
                                val uri = FileProvider.getUriForFile(
                                    activity,
                                    "com.fenretia.docmanager.scan.fileprovider",
                                    imageFile
                                )
                                uris.add(uri)
                                LogUtils.d("Added URI for single image document: ${document.name}")
                            } catch (e: Exception) {
                                LogUtils.e("Failed to create URI for document: ${document.name} $e")
                            }
                        }
                    }
                } else {
                    // 处理PDF文档
                    document.originalPdfPath?.let { pdfPath ->
                        val pdfFile = File(pdfPath)
                        if (pdfFile.exists()) {
                            try {
                                val uri = FileProvider.getUriForFile(
                                    activity,
                                    "com.fenretia.docmanager.scan.fileprovider",
                                    pdfFile
                                )
                                uris.add(uri)
                                LogUtils.d("Added URI for document: ${document.name}")
                            } catch (e: Exception) {
                                LogUtils.e("Failed to create URI for document: ${document.name} $e")
                            }
                        }
                    }
                }
            }
            
            // 在主线程中调用ImageExport
            withContext(Dispatchers.Main) {
                // Reached when no document yields a URI, for example when every path is null or
                // its file was deleted.
                if (uris.isEmpty()) {
                    ToastUtils.showShort("没有可以导出的文件")
                } else {
                    LogUtils.d("Sharing ${uris.size} files")
                    // 导出文件（使用导出类）
                    // Without a type each file keeps its own.
                    ImageExport.shareFiles(activity, uris)
                }
            }
        } catch (e: Exception) {
            // A failure that reaches here ends the export, so nothing is shared, even for files
            // processed before it.
            withContext(Dispatchers.Main) {
                LogUtils.e("Export failed: $e")
                ToastUtils.showShort("导出失败: ${e.message}")
            }
        }
    }
}
