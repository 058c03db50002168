/*
 * Backs a viewer screen with coroutine jobs on viewModelScope: one downloads an exported file and
 * hands its path to a callback, one shares a file through a FileProvider URI, and a private pair
 * stores documents in the local database. The repository is created once in init from the
 * application's database and is used only by the import path. Results reach callers in different
 * ways: as a list passed to a callback, as a Boolean posted to a LiveData the caller supplies, or
 * as text posted to message.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel

/**
 * ViewModel for the resume image viewer screen.
 */
class ResumeImageViewerViewModel(application: Application) : BaseViewModel<BaseModel>(application){
    val repository: DocumentRepository

    /**
     * Only shareFile writes here, and it uses postValue, so the write may happen off the main
     * thread.
     */
    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    init {
        val database = DocumentDatabase.getDatabase(application)
        repository = DocumentRepository.getInstance(database)
    }

    /**
     * Get MIME type for a URI.
     */
    private fun getMimeType(context: Context, uri: Uri): String {
        // When the resolver does not know the type, getType returns null, and the share falls back
        // to the generic wildcard type.
        return context.contentResolver.getType(uri) ?: "*/*"
    }

    /**
     * Import a single document to the database.
     */
    private suspend fun importDocumentToDatabase(originalFileName: String, documentPath: String) {
        // Runs on IO because both the repository lookup and File.length touch storage. Every
        // exception is caught and only logged, so callers never see a failed check or insert.
        return withContext(Dispatchers.IO) {
            try {
                val existingDocument = repository.getPdfDocumentByPath(documentPath)
                
                LogUtils.d("wodiao Checking existing document for path: $documentPath, exists: ${existingDocument != null}")
                
                // Duplicates are detected by path. If a record with the same stored path exists,
                // the method shows a toast and inserts nothing.
                if (existingDocument != null) {
                    LogUtils.d("wodiao Document already exists - name: $originalFileName, sourceType: ${existingDocument.sourceType}")
                    ToastUtils.showShort("该文件已存在")
                    return@withContext
                }

                val document = Document().apply {
                    name = originalFileName
                    hdCroppedImagePath = null  // 确保 hdCroppedImagePath 为空
                    originalPdfPath = documentPath
                    documentType = "word"
                    // File.length returns 0 for a missing file, so a bad path still gets a record,
                    // with size 0.
                    size = File(documentPath).length()
                    lastModified = System.currentTimeMillis()
                    sourceType = "IMPORTED"  // Set as imported document
                    LogUtils.d("wodiao Setting sourceType as SOURCE_IMPORTED for document: ${originalFileName}")
                    conversionStatus = "COMPLETED"  // Mark as completed
                    isClicked = true
                    conversionType = "non_editable"  // 设置转换类型
                    taskType = "NORMAL"
                }
                
                val result = repository.addDocument(document)
                // A return value of -1 is treated as a failed insert, which is logged but not
                // reported to the caller.
                if (result != -1L) {
                    LogUtils.d("wodiao Document saved successfully - ID: $result, name: $originalFileName, sourceType: ${document.sourceType}")
                } else {
                    LogUtils.e("wodiao Failed to save document info for: $originalFileName")
                }
            } catch (e: Exception) {
                LogUtils.e("wodiao Failed to import or check document: ${e.message}")
            }
        }
    }

    /**
     * Import all downloaded documents to the database.
     */
    private suspend fun importSelectedDocuments(result: MutableLiveData<Boolean>, documents: List<Document>) {
        try {
            coroutineScope {
                // Each document is imported in its own async child inside coroutineScope, and
                // awaitAll waits for all of them. Since each import swallows its own errors,
                // result is normally true even when some saves failed; it becomes false only if an
                // exception escapes the scope.
                val importJobs = documents.map { document ->
                    async {
                        importDocumentToDatabase(document.name, document.originalPdfPath)
                    }
                }
                importJobs.awaitAll()
            }
            LogUtils.d("Success to import documents:")
            result.postValue(true)
        } catch (e: Exception) {
            LogUtils.e(" Failed to import documents: ${e.message}")
            result.postValue(false)
        }
    }


    /**
     * Downloads the exported file and passes the downloaded file paths to the callback.
     */
    fun processResumeExportFileData(fileStorageUrl: String, fileName: String, callback: (List<String>) -> Unit) {
        // The list holds at most one path. It stays empty if the download returns null or throws,
        // and the callback runs in either case on viewModelScope's main dispatcher.
        viewModelScope.launch {
            val resultPaths = mutableListOf<String>()

            try {
                // The extension is always appended, so a fileName of "resume" is saved as
                // "resume.doc".
                val filePath = MgTextOCRClient.getInstance().downloadAndSaveFile(
                    fileUrl = fileStorageUrl,
                    context = getApplication(),
                    fileName = "${fileName}.doc"
                )
                filePath?.let {
                    LogUtils.e("Success to download file to filePath: $it")
                    resultPaths.add(it)
                }
            } catch (e: Exception) {
                LogUtils.e("Error processing WeChat exported files: ${e.message}")
            }
            callback(resultPaths)  // 将结果通过回调返回
        }
    }


    /**
     * Shares the file at the given path with other apps.
     */
    fun shareFile(context: Context, filePath: String) {
        viewModelScope.launch {
            // 在IO线程处理文件操作
            val uri = withContext(Dispatchers.IO) {
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for this authority. That case yields a null URI.
                    FileProvider.getUriForFile(
                        context,
                        "com.fenretia.docmanager.scan.fileprovider",
                        File(filePath)
                    )
                } catch (e: IllegalArgumentException) {
                    LogUtils.e("FileShare", "文件不存在: $filePath ---$e")
                    null
                }
            }
            // Without a URI, the user is told through message, and no share is attempted.
            if (uri == null) {
                mutableMessage.postValue("无法分享选中的文件")
                return@launch
            }

            // 在主线程处理分享操作
            withContext(Dispatchers.Main) {
                // A non-Activity context ends the share silently, with no message posted.
                if (context !is Activity) return@withContext

                ImageExport.shareFiles(context, listOf(uri), getMimeType(context, uri))
            }
        }
    }
}
