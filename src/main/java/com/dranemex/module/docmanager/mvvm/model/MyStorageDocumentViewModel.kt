/*
 * Loads documents from device storage into LiveData after checking storage access. loadDocuments
 * runs in viewModelScope, so its work is tied to this view model's lifetime. It picks a search on
 * fileManager by two integer codes, reads that manager's matching LiveData value and posts it to
 * documents. documentsLiveData exposes the same object as read-only LiveData.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.os.Build
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.pdf.PdfFileManager
import kotlinx.coroutines.launch
import unnamed.BaseModel
import unnamed.PermissionChecker

/**
 * 我的存储文档的ViewModel
 */
class MyStorageDocumentViewModel(application: Application) : BaseViewModel<BaseModel?>(application) {

    val fileManager = PdfFileManager.applicationOf(application)
    val documents: MutableLiveData<List<Document>> = MutableLiveData<List<Document>>()

    val documentsLiveData: LiveData<List<Document>>
        get() = documents

    /**
     * On API 30 and above, all-files access is checked with isExternalStorageManager; below that
     * the answer comes from PermissionChecker.
     */
    private fun hasStorageAccess(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+)
            Environment.isExternalStorageManager()
        } else {
            // Android 10 及以下
            PermissionChecker.hasStoragePermission()
        }
    }

    /**
     * With useDocumentType 1, documentType 2 searches PDFs, 3 searches Word and anything else
     * searches both; any other useDocumentType searches PDFs only, so (0, 3, 0) still yields PDFs.
     */
    fun loadDocuments(useDocumentType: Int, documentType: Int, i: Int) {
        viewModelScope.launch {
            // 检查权限状态
            if (!hasStorageAccess()
            ) {
                // Posting an empty list replaces any earlier result, so observers do not keep
                // showing files once access is gone.
                documents.postValue(emptyList())
                return@launch
            }
            // 搜索文件
            val documentList = if (useDocumentType == 1) {
                when (documentType) {
                    2 -> {
                        // PDF文件
                        fileManager.searchNativePdfFiles()
                        // The list is the manager's LiveData value read right after the search
                        // call; a null value becomes an empty list.
                        fileManager.nativePdfFiles.value ?: emptyList()
                    }
                    3 -> {
                        // Word文件
                        fileManager.searchWordFiles()
                        fileManager.wordFiles.value ?: emptyList()
                    }
                    else -> {
                        // 默认：PDF和Word混合
                        fileManager.searchPdfAndWordFiles()
                        fileManager.pdfAndWordFiles.value ?: emptyList()
                    }
                }
            } else {
                fileManager.searchNativePdfFiles()
                fileManager.nativePdfFiles.value ?: emptyList()
            }
            // 更新LiveData
            documents.postValue(documentList)
        }
    }
}
