package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.convertBigPdfToWord
import com.dranemex.module.docmanager.api.performWPSPdfConvertWord
import com.dranemex.module.docmanager.bean.ConversionTask
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.PasswordCheckResult
import com.dranemex.module.docmanager.bean.SortType
import com.dranemex.module.docmanager.bean.WxFileData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.pdf.PDFSplitter
import com.dranemex.module.docmanager.pdf.PdfFileManager
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppComponent
import unnamed.BaseModel
import unnamed.ConversionCallback
import unnamed.ConversionTaskManager
import unnamed.PermissionChecker

/**
 * My documents: the saved (or on-device) documents, their selection, rename, delete, export and
 * print, the merge service and PDF to Word (WPS, big-file and normal flows, the one-page trial).
 */
class MyDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    val repository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))
    val pdfFileManager = PdfFileManager.applicationOf(application)
    internal val taskManager = ConversionTaskManager.getInstance()
    internal lateinit var convertJob: Job

    private val appComponent: AppComponent by lazy { CommonApplication.getAppComponent() }
    private val okHttpClient: OkHttpClient by lazy { appComponent.getOkHttpClient() }

    /** The list as loaded; the shown list is it filtered and sorted. */
    internal var documentsCache: List<Document> = emptyList()
    private val documentsLive = MediatorLiveData<List<Document>>()
    private var documentsSource: LiveData<List<Document>>? = null
    private var filterType = 1
    private var sortType = SortType.RECENT
    private var currentFunction: String? = null

    internal val singleDocumentLive = MutableLiveData<Document>()
    internal val passwordCheckLive = MutableLiveData<PasswordCheckResult>()
    internal val selectedIdsLive = MutableLiveData<LinkedHashSet<Int>>(linkedSetOf())
    internal val selectedPathsLive = MutableLiveData<LinkedHashSet<String>>(linkedSetOf())
    private val selectionModeLive = MutableLiveData(false)
    internal val loadingLive = MutableLiveData<Boolean>()
    private val refreshAdapterLive = MutableLiveData<Boolean>()
    internal val errorLive = MutableLiveData<Exception>()
    private val zipDocumentsLive = MutableLiveData<List<Document>>()
    private val showZipFolderLive = MediatorLiveData<Boolean>()
    private val bigFileConversionInProgressLive = repository.getBigFileConversionInProgress()
    private var foldersSource: LiveData<out List<Document>>? = null
    private val foldersObserver = Observer<List<Document>> { list -> zipDocumentsLive.postValue(list) }

    init {
        // Every document until the page asks for its own kind.
        setDocumentsSource(repository.getAllDocumentsByDate())
        showZipFolderLive.addSource(selectionModeLive) { updateZipFolderState() }
        showZipFolderLive.addSource(zipDocumentsLive) { updateZipFolderState() }
    }

    fun getDocumentsLiveData(): LiveData<List<Document>> = documentsLive
    fun getSingleDocumentLive(): LiveData<Document> = singleDocumentLive
    fun getPasswordCheckLive(): LiveData<PasswordCheckResult> = passwordCheckLive
    fun getSelectedIdsLive(): LiveData<LinkedHashSet<Int>> = selectedIdsLive
    fun getSelectedPathsLive(): LiveData<LinkedHashSet<String>> = selectedPathsLive
    fun getSelectionModeLive(): LiveData<Boolean> = selectionModeLive
    fun getLoadingLive(): LiveData<Boolean> = loadingLive
    fun getRefreshAdapterLive(): LiveData<Boolean> = refreshAdapterLive
    fun getZipDocumentsLive(): LiveData<List<Document>> = zipDocumentsLive
    fun getShowZipFolderLive(): LiveData<Boolean> = showZipFolderLive
    fun getBigFileConversionInProgressLive(): LiveData<List<Document>> = bigFileConversionInProgressLive

    /** The folder entry shows outside selection mode when there are folders. */
    private fun updateZipFolderState() {
        val folders = zipDocumentsLive.value
        showZipFolderLive.value = selectionModeLive.value != true && !folders.isNullOrEmpty()
    }

    private fun setDocumentsSource(source: LiveData<List<Document>>) {
        documentsSource?.let { documentsLive.removeSource(it) }
        documentsSource = source
        // The cache is updated before posting, so it already matches what observers receive.
        documentsLive.addSource(source) { documents ->
            documentsCache = documents ?: emptyList()
            filterAndSortDocuments(this, filterType, sortType)
        }
    }

    fun setCurrentFunction(function: String) {
        currentFunction = function
    }

    fun setSortType(type: SortType) {
        sortType = type
    }

    /** sortOrder is the kind filter (1 every document); the list is re-sorted at once. */
    fun sortDocuments(sortOrder: Int, type: SortType) {
        filterType = sortOrder
        sortType = type
        filterAndSortDocuments(this, sortOrder, type)
    }

    internal fun getDocumentsLiveOfMutable(): MutableLiveData<List<Document>> = documentsLive

    fun loadDocuments(useDocumentType: Int, documentType: Int, resourceType: Int, pageKey: String?) {
        viewModelScope.launch {
            loadDocumentsOf(resourceType, useDocumentType, documentType, pageKey)
        }
    }

    private suspend fun loadDocumentsOf(
        resourceType: Int,
        useDocumentType: Int,
        documentType: Int,
        pageKey: String?,
    ) {
        LogUtils.d("resourceType----" + resourceType + "-----useDocumentType---" + useDocumentType)
        // resourceType 2 scans device storage; any other value reads saved documents from the
        // repository.
        val documentsLiveData: LiveData<List<Document>> = if (resourceType == 2) {
            // Files on the device can only be searched with storage permission; without it the list stays empty
            if (!isStoragePermission()) {
                MutableLiveData(emptyList())
            } else {
                // When useDocumentType isn't 1, only PDFs are searched, whatever documentType says.
                if (useDocumentType != 1) {
                    // The big-PDF-to-Word page uses its own PDF search and list.
                    if (pageKey == "from_big_pdf_to_word") {
                        pdfFileManager.searchNativeBigPdfFiles()
                        pdfFileManager.nativeBigPdfFiles
                    } else {
                        pdfFileManager.searchNativePdfFiles()
                        pdfFileManager.nativePdfFiles
                    }
                } else {
                    // documentType picks the kind: 2 PDF, 3 Word, 6 PPT, anything else PDF and Word
                    // together.
                    when (documentType) {
                        2 -> {
                            if (pageKey == "from_big_pdf_to_word") {
                                pdfFileManager.searchNativeBigPdfFiles()
                                pdfFileManager.nativeBigPdfFiles
                            } else {
                                pdfFileManager.searchNativePdfFiles()
                                pdfFileManager.nativePdfFiles
                            }
                        }

                        3 -> {
                            pdfFileManager.searchWordFiles()
                            pdfFileManager.wordFiles
                        }

                        6 -> {
                            pdfFileManager.searchPPtFiles()
                            pdfFileManager.pptFiles
                        }

                        else -> {
                            pdfFileManager.searchPdfAndWordFiles()
                            pdfFileManager.pdfAndWordFiles
                        }
                    }
                }
            }
        } else {
            // documentType filters only when useDocumentType isn't 1; with 1 every document is
            // returned.
            if (useDocumentType != 1) {
                when (documentType) {
                    2 -> repository.getDocumentByType("pdf")
                    3 -> repository.getDocumentByType("word")
                    4 -> repository.getDocumentByType("image")
                    6 -> repository.getDocumentByType("ppt")
                    else -> repository.getAllDocumentsByDate()
                }
            } else {
                repository.getAllDocumentsByDate()
            }
        }
        setDocumentsSource(documentsLiveData)
    }

    private fun isStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else PermissionChecker.hasStoragePermission()

    fun loadAllFolders() {
        viewModelScope.launch {
            foldersSource?.removeObserver(foldersObserver)
            val source = repository.getAllFolders()
            foldersSource = source
            source.observeForever(foldersObserver)
        }
    }

    override fun onCleared() {
        foldersSource?.removeObserver(foldersObserver)
        super.onCleared()
    }

    fun loadSingleDocument(documentId: Int) {
        viewModelScope.launch {
            val document = withContext(Dispatchers.IO) { repository.getDocumentByIdSync(documentId) }
            singleDocumentLive.value = document
        }
    }

    fun loadDocumentByPath(path: String, callback: (Document?) -> Unit) {
        viewModelScope.launch {
            getPdfDocumentByPath(path)
            callback(repository.getPdfDocumentByPath(path))
        }
    }

    suspend fun getPdfDocumentByPath(originalPdfPath: String) {
        try {
                val existingDoc = repository.getPdfDocumentByPath(originalPdfPath)
                singleDocumentLive.postValue(existingDoc)
        } catch (e: Exception) {
            LogUtils.e("Error getting document: ${e.message}")
            // Observers get null on failure, the same as for a missing document.
            singleDocumentLive.postValue(null)
        }
    }

    /** Imports the file at path and ends the page's loading. */
    fun handleSelectedDocuments(activity: Activity, path: String) {
        viewModelScope.launch {
            importPdfDocument(File(path).name, path)
            loadingLive.postValue(true)
        }
    }

    // ---- selection ----

    /** Toggles a saved document; PDFs are also kept by path for merging. */
    fun selectDocument(documentId: Int) {
        val ids = LinkedHashSet(selectedIdsLive.value ?: linkedSetOf())
        val paths = LinkedHashSet(selectedPathsLive.value ?: linkedSetOf())
        val document = documentsCache.firstOrNull { it.id == documentId }
        if (!ids.remove(documentId)) {
            ids.add(documentId)
            if (document != null && document.documentType == "pdf") paths.add(document.originalPdfPath)
        } else if (document != null) {
            paths.remove(document.originalPdfPath)
        }
        selectedIdsLive.value = ids
        selectedPathsLive.value = paths
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionModeLive.value = enabled
    }

    fun exitSelectionMode() {
        selectedIdsLive.value = linkedSetOf()
        selectedPathsLive.value = linkedSetOf()
        selectionModeLive.value = false
    }

    /** Selects every shown document, or clears the selection when all are selected. */
    fun toggleSelectAll() {
        val shown = documentsLive.value ?: emptyList()
        if (shown.isNotEmpty() && (selectedIdsLive.value?.size ?: 0) == shown.size) {
            selectedIdsLive.value = linkedSetOf()
            selectedPathsLive.value = linkedSetOf()
        } else {
            selectedIdsLive.value = shown.mapTo(LinkedHashSet()) { it.id }
            selectedPathsLive.value = shown.filter { it.documentType == "pdf" }.mapTo(LinkedHashSet()) { it.originalPdfPath }
        }
    }

    // ---- rename, delete, password ----

    fun renameDocument(selectId: Int, reName: String) {
        viewModelScope.launch {
            renameSelectedDocument(reName, selectId)
        }
    }

    internal suspend fun renameSelectedDocument(reName: String, selectId: Int) {
        // An empty name is ignored, and loadingLive then receives nothing.
        if (reName.isNotEmpty()) {
            val result = repository.renameDocument(selectId, reName)
            loadingLive.postValue(result)
        }
    }

    fun deleteSelectedDocuments() {
        viewModelScope.launch {
            val ids = selectedIdsLive.value?.toList() ?: return@launch
            ids.forEach { taskManager.cancelTask(it) }
            if (repository.deleteMultipleDocumentsById(ids)) {
                selectedIdsLive.postValue(linkedSetOf())
                selectedPathsLive.postValue(linkedSetOf())
            } else {
                errorLive.postValue(Exception("Failed to delete selected documents"))
            }
        }
    }

    fun deleteDocument(document: Document) {
        viewModelScope.launch { deleteSingleDocumentsByID(document) }
    }

    suspend fun deleteSingleDocumentsByID(document: Document) {

        try {
            val documentId = document.id
            // The task is removed before the record is deleted, so it is gone even if the delete
            // fails.
            taskManager.removeTask(documentId)
            // 从数据库中删除文档记录
            if (repository.deleteDocument(document)) {
                // Selections are cleared only after a successful delete.
                selectedIdsLive.postValue(linkedSetOf())
                selectedPathsLive.postValue(linkedSetOf())
            } else {
                errorLive.postValue(Exception("Failed to delete selected documents"))
            }
        } catch (e: Exception) {
            LogUtils.e(  TAG, "Error in deleteSingleDocumentsByID: ${e.message}")
            errorLive.postValue(e)
        }
    }

    fun checkPassword(file: File, password: String) {
        viewModelScope.launch { checkPasswordOf(file, password) }
    }

    private suspend fun checkPasswordOf(file: File, password: String) {

        try {
            val analyzer = PDFAnalyzer()
            val hasFixedPassword = analyzer.checkPassword(file, password)
            val result=PasswordCheckResult(
                correct = hasFixedPassword,
                password = password
            )
            // postValue lets this run off the main thread.
            passwordCheckLive.postValue(result)
        } catch (e: Exception) {
            LogUtils.e("PDF分析错误: ${e.message}")
            // Any analysis failure is reported as an incorrect password, echoing back the password
            // that was tried.
            passwordCheckLive.postValue(
                PasswordCheckResult(
                    correct = false,
                    password = password
                )
            )
        }
    }

    fun updateDocumentPassword(pdfDocument: Document, password: String) {
        viewModelScope.launch {
            val document = repository.getPdfDocumentByPath(pdfDocument.originalPdfPath) ?: return@launch
            document.documentPassword = password
            repository.updateDocument(document)
            postUpdatedDocument(document)
        }
    }

    /**
     * postValue may be called from any thread; several posts before the main thread runs deliver only
     * the latest document.
     */
    internal fun postUpdatedDocument(document: Document) {
        singleDocumentLive.postValue(document)
    }

    /**
     * 分析文档完整性
     */
    fun analyzeDocumentIntegrity(file: File, password: String?, callback: (PDFAnalyzer.IntegrityResult) -> Unit) {
        viewModelScope.launch {

            try {
                val analyzer = PDFAnalyzer()
                val result = analyzer.analyzeDocumentIntegrity(file, password)
                // The corruption flag is stored only when a document is loaded; the callback still
                // receives the result either way.
                singleDocumentLive.value?.let {
                    repository.updateDocumentCorruptionStatus(it.id, result.isCorrupted)
                }
                callback.invoke(result)
            } catch (e: Exception) {
                LogUtils.e("PDF分析错误: ${e.message}")
                // Any failure, including a wrong password, is reported as corrupted and not encrypted.
                callback.invoke(
                    PDFAnalyzer.IntegrityResult(
                        isEncrypted = false,
                        isCorrupted = true,
                        message = e.message ?: "Unknown error"
                    )
                )
            }
        }
    }

    // ---- share, export, print ----

    /** Converted Word files are shared by VIPs only; the answer says whether the VIP page shows. */
    fun shareSelectedDocuments(hasVipAccess: Boolean, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val documents = getDocumentsForExport(selectedIdsLive.value?.toList() ?: emptyList())
            callback(!hasVipAccess && documents.any { it.documentType == "word" && it.sourceType != "IMPORTED" })
        }
    }

    suspend fun getDocumentsForExport(selectedIds: List<Int>): List<Document> {
        // Passes the IDs straight to the repository with no filtering here.
        return repository.getDocumentsByIds(selectedIds)
    }

    /** Shares the selected documents' files (their images for "image"). */
    fun exportSelectedDocuments(activity: Activity, exportType: String) {
        viewModelScope.launch {
            val uris = ArrayList<Uri>()
            for (document in getDocumentsForExport(selectedIdsLive.value?.toList() ?: emptyList())) {
                val paths = if (exportType == "image") {
                    withContext(Dispatchers.IO) { repository.getImagesForDocumentSys(document.id) }
                        .mapNotNull { it.enhancedImagePath }.ifEmpty { listOfNotNull(document.hdCroppedImagePath) }
                } else {
                    listOf(document.originalPdfPath)
                }
                paths.map { File(it) }.filter { it.exists() }.forEach {
                    uris.add(FileProvider.getUriForFile(activity, "com.fenretia.docmanager.scan.fileprovider", it))
                }
            }
            if (uris.isEmpty()) {
                ToastUtils.showShort("没有可以导出的文件")
            } else {
                ImageExport.shareFiles(activity, uris, exportType)
            }
        }
    }

    fun printDocument(activity: Activity, exportFormat: String, callback: ImageExport.ExportCallback) {
        viewModelScope.launch {
            try {
                for (document in loadSelectedDocuments(selectedIdsLive.value?.toList() ?: emptyList())) {
                    val file = File(document.originalPdfPath)
                    if (exportFormat != "pdf" || document.documentType != "pdf" || !file.exists()) {
                        continue
                    }
                    val uri = FileProvider.getUriForFile(activity, "com.fenretia.docmanager.scan.fileprovider", file)
                    callback.onSuccess(uri, document.name, document.originalPdfPath)
                }
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }

    internal suspend fun loadSelectedDocuments(selectedIds: List<Int>): List<Document> {
        // All selected ids are fetched in one repository call, not one per id.
        return repository.getDocumentsByIds(selectedIds)
    }

    // ---- WeChat files ----

    fun downloadWxFiles(fileDataList: List<WxFileData>, callback: (List<String>) -> Unit) {
        viewModelScope.launch { downloadWxFilesOf(fileDataList, callback) }
    }

    private suspend fun downloadWxFilesOf(
        fileDataList: List<WxFileData>,
        callback: (List<String>) -> Unit
    ) {
        val resultDownloads = mutableListOf<String>()
        try {
            for (fileData in fileDataList) {
                val client = MgTextOCRClient.getInstance()
                val filePath = client.downloadAndSaveFile(
                    fileData.fileUrl,
                    getApplication<Application>(),
                    fileData.fileName
                )
                // A null path skips that file without logging, and the loop moves on.
                if (filePath != null) {
                    LogUtils.e("Success to download file to filePath: $filePath")
                    importPdfDocument(fileData.fileName, filePath)
                    resultDownloads.add(filePath)
                }
            }
        } catch (e: Exception) {
            // One exception stops the remaining downloads, but files already saved stay in the result.
            LogUtils.e("Error processing WeChat exported files: ${e.message}")
        }
        // Always invoked, with an empty list if the input was empty or nothing succeeded.
        callback(resultDownloads)
    }

    /** Adds a downloaded PDF or Word file to the saved documents, once per path. */
    internal suspend fun importPdfDocument(fileName: String, filePath: String) {
        withContext(Dispatchers.IO) {
            if (repository.getPdfDocumentByPath(filePath) != null) return@withContext
            val documentType = when (File(filePath).extension.lowercase()) {
                "doc", "docx" -> "word"
                "pdf" -> "pdf"
                else -> return@withContext
            }
            val document = Document(fileName, File(filePath).length(), System.currentTimeMillis(), filePath, documentType)
            document.conversionPdfPath = filePath
            document.sourceType = "IMPORTED"
            document.conversionStatus = "COMPLETED"
            document.taskType = "NORMAL"
            repository.addDocument(document)
        }
    }

    // ---- merge ----

    fun transformPdfs(pdfFilePaths: LinkedHashSet<String>, pdfToolType: String, callback: ConversionCallback) {
        convertJob = viewModelScope.launch(Dispatchers.IO) {
            PdfTransformTask(LinkedHashSet(pdfFilePaths), pdfToolType, this@MyDocumentViewModel, callback).run(this)
        }
    }

    fun cancelMerge() {
        if (::convertJob.isInitialized && convertJob.isActive) {
            convertJob.cancel()
        }
    }

    fun moveMergeToBackground() {
        LogUtils.d("合并任务已在后台运行")
    }

    internal fun convertJobOf(): Job = convertJob

    internal suspend fun downloadAndSaveFileOf(requestUrl: String, context: Context, newFileName: String, token: String): String? =
        withContext(Dispatchers.IO) { downloadAndSaveFile(requestUrl, token, context, newFileName) }

    internal suspend fun downloadAndSaveFile(url: String, head: String, context: Context, fileName: String): String? {
        return try {
            // 创建请求并添加Authorization头
            val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", head)
                .build()

            // execute() blocks, so this must not run on the main thread.
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) throw IOException("Unexpected code $response")

            val responseBody = response.body ?: throw IOException("Response body is null")
            // contentLength() is -1 when the size is unknown, so a percentage is logged only for a
            // positive length.
            val totalBytes = responseBody.contentLength()
            val inputStream: InputStream = responseBody.byteStream()

            // 将文件下载到应用的 files 目录
            val outputFile = File(context.filesDir, fileName)
            // A file with the same name in filesDir is overwritten.
            inputStream.use { input ->
                FileOutputStream(outputFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesReadTotal = 0L
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        bytesReadTotal += bytesRead
                        if (totalBytes > 0) {
                            // For example, 4096 of 8192 bytes gives 50.
                            val percentageSong = (bytesReadTotal * 100 / totalBytes).toInt()
                            LogUtils.d("performPdfFromLovePDF Download progress: $percentageSong%")
                        }else{
                            LogUtils.d("performPdfFromLovePDF Download progress: $bytesReadTotal bytes read")
                        }
                    }
                }
            }

            return outputFile.absolutePath

        } catch (e: Exception) {
            LogUtils.e( "文件下载失败: ${e.message}")
            return null
        }
    }

    // ---- PDF to Word ----

    fun convertPdfToWord(
        pdfFilePath: String,
        pdfDocument: Document,
        isRetry: Boolean,
        isFreeConvert: Boolean,
        conversionType: PDFAnalyzer.ConversionType,
        password: String?,
        callback: ConversionCallback
    ) {
        val file = File(pdfFilePath)
        // The task has its own scope, so it goes on when the page closes (the background choice).
        val taskJob = SupervisorJob()
        val taskScope = CoroutineScope(taskJob + Dispatchers.IO)
        convertJob = taskJob
        taskScope.launch {
            startPdfConversion(password, conversionType, isRetry, pdfDocument, taskJob, taskScope, file, callback, pdfFilePath, isFreeConvert)
        }
    }

    /** A failed task again, on its stored record and the flow its type names. */
    fun retryConversion(pdfFilePath: String, isRetry: Boolean, pdfDocument: Document, password: String?, callback: ConversionCallback) {
        val type = when (pdfDocument.taskType) {
            "BIG_FILE" -> PDFAnalyzer.ConversionType.BIG_FILE
            "WPS_CONVERT" -> PDFAnalyzer.ConversionType.WPS
            else -> PDFAnalyzer.ConversionType.NORMAL
        }
        convertPdfToWord(pdfFilePath, pdfDocument, isRetry, pdfDocument.isFreeConvert, type, password?.takeIf { it.isNotEmpty() }, callback)
    }

    /** The free trial: the first pages split off and converted. */
    fun convertPdfToWordOnePage(pdfFilePath: String, pdfDocument: Document, hasComplexContent: Boolean, password: String?, callback: ConversionCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            handleOnePageConversion(pdfFilePath, password, callback, hasComplexContent, pdfDocument)
        }
    }

    private fun startPdfConversion(
        pdfFilePath: String,
        pdfDocument: Document,
        onlyOnePage: Boolean,
        @Suppress("UNUSED_PARAMETER") isDeletePdf: Boolean,
        type: PDFAnalyzer.ConversionType,
        password: String?,
        callback: ConversionCallback
    ) = convertPdfToWord(pdfFilePath, pdfDocument, false, onlyOnePage, type, password, callback)

    fun cancelConversion(documentId: Int) {
        if (::convertJob.isInitialized) convertJob.cancel()
        taskManager.cancelTask(documentId)
        viewModelScope.launch {
            val document = singleDocumentLive.value ?: return@launch
            // The unfinished record goes with its task.
            if (document.conversionStatus == "IN_PROGRESS" && repository.deleteDocumentById(document.id)) {
                singleDocumentLive.value = null
            }
        }
    }

    fun cancelRetryConversion() {
        if (::convertJob.isInitialized) convertJob.cancel()
        singleDocumentLive.value?.let { taskManager.cancelTask(it.id) }
    }

    fun moveConversionToBackground(documentId: Int) {
        taskManager.setTaskToBackground(singleDocumentLive.value?.id ?: documentId)
    }

    /**
     * 处理一页转换
     */
    private suspend fun handleOnePageConversion(
        pdfFilePath: String,
        password: String?,
        callback: ConversionCallback,
        hasComplexContent: Boolean,
        pdfDocument: Document
    ) {
        try {
            // 提取第一页
            LogUtils.d("handleTwoPageConversion--拆分后转1页-")
            val pdfSplitter = PDFSplitter()
            // 原始PDF路径
            val sourceFile = java.io.File(pdfFilePath)

            // 生成分页，只提取第一页
            val splitPdfPath = pdfSplitter.splitPDF(
                sourceFile,
                1,  // 只提取第一页
                password
            )
            // Returns before any conversion starts; no split file was produced, so there is nothing to
            // clean up.
            if (splitPdfPath == null) {
                callback.onError("拆分后 Failed to split PDF file")
                return
            }

            // 验证拆分后的文件
            val splitFile = java.io.File(splitPdfPath)
            LogUtils.d("拆分后文件信息--")
            LogUtils.d("拆分后文件路径: $splitPdfPath")
            LogUtils.d("拆分后文件名称: ${splitFile.name}")
            // Integer division truncates the size, so 1500 bytes logs as 1KB.
            LogUtils.d("拆分后文件大小: ${splitFile.length()} bytes (${splitFile.length() / 1024}KB)")
            LogUtils.d("拆分后文件是否存在: ${splitFile.exists()}")

            // 确定转换类型
            val conversionType = when {
                // Password is checked first, so an encrypted file is converted as BIG_FILE even when
                // it has complex content.
                password != null -> PDFAnalyzer.ConversionType.BIG_FILE
                hasComplexContent -> PDFAnalyzer.ConversionType.WPS
                else -> PDFAnalyzer.ConversionType.NORMAL
            }

            // 执行转换
            startPdfConversion(
                pdfFilePath = splitPdfPath,  // 使用拆分后的PDF文件
                pdfDocument = pdfDocument,
                onlyOnePage = false,
                isDeletePdf = true,  // 删除拆分后的临时文件
                type = conversionType,
                password = password,
                callback = object : ConversionCallback {
                    override fun onSuccess(documentPath: String) {
                        // The caller is notified on the main thread while the split file is deleted in
                        // a separate IO coroutine, so neither step waits for the other.
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.onSuccess(documentPath)
                        }
                        // 删除临时拆分文件
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                // delete() returns false instead of throwing when the file is already
                                // gone.
                                java.io.File(splitPdfPath).delete()
                            } catch (e: Exception) {
                                LogUtils.e("Failed to delete temporary split PDF file: ${e.message}")
                            }
                        }
                    }

                    override fun onError(error: String) {
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.onError(error)
                        }

                        // 删除临时拆分文件
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                java.io.File(splitPdfPath).delete()
                            } catch (e: Exception) {
                                LogUtils.e("Failed to delete temporary split PDF file: ${e.message}")
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Exceptions thrown while splitting or starting conversion land here; errors reported
            // later arrive through the inner onError.
            callback.onError("Two-page conversion failed: ${e.message}")
        }
    }

    /**
     * 启动PDF转换任务
     *
     * @param isFreeConvert 是否免费转换
     */
    internal suspend fun startPdfConversion(
        password: String?,
        conversionType: PDFAnalyzer.ConversionType,
        isRetry: Boolean,
        pdfDocument: Document?,
        taskJob: Job,
        taskScope: CoroutineScope,
        file: File,
        callback: ConversionCallback?,
        pdfFilePath: String,
        isFreeConvert: Boolean
    ) {
        // A NullPointerException from pdfDocument!! below and any failure from the repository or
        // strategy calls all reach the catch blocks at the end.
        var startedDocument: Document? = null
        try {
            // 当有密码时优先使用 BIG_FILE
            val effectiveType = if (password != null) PDFAnalyzer.ConversionType.BIG_FILE else conversionType

            // A retry reuses and updates the existing record, so no second row is created for the same
            // source.
            val conversionDocument = if (isRetry) {
                // 重试转换：使用传入的 pdfDocument，若为空则回退到新建
                pdfDocument?.apply {
                    conversionStatus = "IN_PROGRESS"
                    lastModified = System.currentTimeMillis()
                    // A password always forces BIG_FILE, so a protected PDF is recorded as "BIG_FILE"
                    // whatever type was requested.
                    taskType = when (effectiveType) {
                        PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                        PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                        else -> "NORMAL"
                    }

                    // 更新文档状态
                    repository.updateDocument(this)
                } ?: newConversionDocument(file, pdfFilePath, pdfDocument, isFreeConvert, effectiveType)
            } else {
                newConversionDocument(file, pdfFilePath, pdfDocument, isFreeConvert, effectiveType)
            }

            startedDocument = conversionDocument
            // - 注册转换任务到 TaskManager（使用文档的实际ID）
            taskManager.addTask(conversionDocument.id, ConversionTask(conversionDocument, taskJob))

            // Posted before the strategy runs, so observers see the IN_PROGRESS record first.
            singleDocumentLive.postValue(conversionDocument)

            // 判断转换策略
            LogUtils.d("startPdfConversion.conversionType--start-$effectiveType")
            val conversionCallback = callback ?: return
            when (effectiveType) {
                PDFAnalyzer.ConversionType.BIG_FILE -> {
                    // - 策略2：大文件转换
                    performBigFileConversion(taskScope, taskScope, file, password, conversionDocument, conversionCallback)
                }

                PDFAnalyzer.ConversionType.WPS -> {
                    performWpsConversion(taskScope, file, conversionDocument, conversionCallback)
                }

                PDFAnalyzer.ConversionType.NORMAL -> {
                    // - 策略1：直接转换
                    NormalConversionBlock(taskScope, file, conversionDocument, this, conversionCallback)(taskScope)
                }
            }

        } catch (e: CancellationException) {
            // Uses the document of this conversion, which is null if the failure came before it
            // was assigned.
            callback?.let { handleConversionError(e, startedDocument, it) }
        } catch (e: Exception) {
            callback?.let { handleConversionError(e, startedDocument, it) }
        }
    }

    /** A new IN_PROGRESS record of the conversion, inserted to get its id. */
    private suspend fun newConversionDocument(
        file: File,
        pdfFilePath: String,
        pdfDocument: Document?,
        isFreeConvert: Boolean,
        effectiveType: PDFAnalyzer.ConversionType
    ): Document {
        // 新建 conversionDocument 分支
        val doc = Document().apply {
            name = file.nameWithoutExtension
            hdCroppedImagePath = null
            this.originalPdfPath = pdfFilePath
            conversionPdfPath = pdfDocument!!.originalPdfPath  // - 使用原始PDF路径
            documentType = "pdf"  // - 标识为PDF转换中的文档
            size = file.length()
            lastModified = System.currentTimeMillis()
            conversionStatus = "IN_PROGRESS"
            this.isFreeConvert = isFreeConvert
            taskType = when (effectiveType) {
                PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                else -> "NORMAL"
            }

        }

        // 先将文档插入数据库，获取文档ID
        val docId = repository.addDocument(doc)
        // -1L is treated as "no row id"; the document then keeps its default id, which is
        // also the TaskManager key below.
        if (docId != -1L) {
            doc.id = docId.toInt()  // 设置文档ID
        }
        return doc
    }

    /**
     * Success and failure callbacks both run their handlers on workScope; scope is only passed to the
     * client as its context.
     */
    private suspend fun performBigFileConversion(
        workScope: CoroutineScope,
        scope: CoroutineScope,
        file: File,
        password: String?,
        document: Document,
        callback: ConversionCallback,
    ) {
        try {
            val client = MgTextOCRClient.getInstance()
            val onSuccess: (String) -> Unit = { fileUrl ->
                workScope.launch {
                    handleConversionSuccess(
                        fileUrl = fileUrl,
                        document = document,
                        callback = callback
                    )
                }
            }
            val onError: (Exception) -> Unit = { error ->
                workScope.launch {
                    handleConversionError(error, document, callback)
                }
            }
            scope.convertBigPdfToWord(client, file, document, password ?: "", "docx", onSuccess, onError)
        } catch (e: Exception) {
            // The client reports its failure to onError and throws it too.
            LogUtils.e("performBigFileConversion: ${e.message}")
        }
    }

    private suspend fun performWpsConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        var reported = false
        try {
            scope.performWPSPdfConvertWord(
                client = MgTextOCRClient.getInstance(),
                file = file,
                targetType = "docx",
                document = document,
                onSuccess = WpsSuccessHandler(scope, this, document, callback),
                onError = { e ->
                    reported = true
                    scope.launch { WpsErrorTask(this@MyDocumentViewModel, e, document, callback).run() }
                }
            )
        } catch (e: Exception) {
            // If starting the conversion throws, that goes through the same handler as onError
            // reports, so callers see one error path. The client hands its own failures to onError
            // and throws them too; those are not handled again.
            if (!reported) handleConversionError(e, document, callback)
        }
    }

    /** Downloads the result file under the document's name, then records it. */
    internal suspend fun handleConversionSuccess(fileUrl: String, document: Document, callback: ConversionCallback) {
        try {
            val url = URL(fileUrl)
            val extension = url.path.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfterLast('.') else "" }
            val downloadStartTime = System.currentTimeMillis()
            val filePath = downloadResumedFile(fileUrl, document.name + extension)
            withContext(Dispatchers.Main) {
                handleConversionSuccess(filePath, document, downloadStartTime, callback)
            }
        } catch (e: Exception) {
            handleConversionError(e, document, callback)
        }
    }

    private suspend fun handleConversionSuccess(
        filePath: String?,
        document: Document,
        downloadStartTime: Long,
        callback: ConversionCallback
    ) {
        if (filePath != null) {
            // 上报下载成功
            reportDownloadSuccess(document, filePath, downloadStartTime)
            updatePdfDocumentInDatabase(this, filePath, true, document, "COMPLETED", false)
            callback.onSuccess(filePath)
        } else {
            // 上报下载失败
            reportDownloadFailed(document, downloadStartTime)
            // A null path means the download failed, so the record falls back to its original PDF path
            // and is marked FAILED.
            updatePdfDocumentInDatabase(this, document.originalPdfPath, false, document, "FAILED", true)
            callback.onError("文件下载失败")
        }
        // 无论成功或失败，都结束该文档的任务
        taskManager.removeTask(document.id)
    }

    /** The record is marked FAILED on its PDF; then the caller hears of it on the main thread. */
    internal suspend fun handleConversionError(error: Exception, document: Document?, callback: ConversionCallback) {
        document?.let { markPdfConvertFailed(it) }
        withContext(Dispatchers.Main) {
            callback.onError(error.message ?: "Unknown error")
        }
        document?.let { taskManager.removeTask(it.id) }
    }

    private fun reportDownloadSuccess(document: Document, filePath: String, startTime: Long) {
        FunctionReportUtils.getInstance().reportBehaviorStep(
            if (document.taskType == "BIG_FILE") "FUNCTION_BIG_PDF_TO_WORD_FORMAT" else "FUNCTION_PDF_TO_WORD_FORMAT",
            document.id.toString(), "download", 1L, File(filePath).length(), "success",
            System.currentTimeMillis() - startTime, ""
        )
    }

    private fun reportDownloadFailed(document: Document, startTime: Long) {
        FunctionReportUtils.getInstance().reportBehaviorStep(
            if (document.taskType == "BIG_FILE") "FUNCTION_BIG_PDF_TO_WORD_FORMAT" else "FUNCTION_PDF_TO_WORD_FORMAT",
            document.id.toString(), "download", 1L, 0L, "failed",
            System.currentTimeMillis() - startTime, "文件下载失败"
        )
    }

    // ---- big files left running ----

    /** Asks the server for the big-file task of the record and finishes it when it is done. */
    fun resumeBigFileConversion(document: Document) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = MgTextOCRClient.getInstance().queryBigPdfResult(FileConvertRequest(fileReleaseId = document.fileReleaseId))
                if (result !is MgTextOCRClient.ApiResult.Success) return@launch
                when (result.data.resultStatus) {
                    1 -> downloadAndConvertBigPdf(result.data, document)
                    2 -> markPdfConvertFailed(document)
                }
            } catch (e: Exception) {
                LogUtils.e("resumeBigFileConversion: ${e.message}")
            }
        }
    }

    /**
     * Downloads the converted file of a big PDF task and passes it on; an out-of-memory
     * failure during this is reported on the main thread.
     */
    internal suspend fun downloadAndConvertBigPdf(
        queryData: FileConvertData, document: Document
    ) {
        val url = queryData.fileUrl
        // Thrown before the try, so this reaches the caller rather than the out-of-memory handler.
        if (url.isNullOrEmpty()) throw IOException("File URL is empty")

        try {
            // The saved file keeps the extension of the file in the download URL
            val urlPath = URL(url).path
            // The suffix keeps its dot: a path of /out/report.docx gives .docx; a last segment
            // without a dot gives none.
            val suffix = urlPath.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfterLast('.') else "" }
            val fileName = document.name + suffix

            val filePath = withContext(Dispatchers.IO) { downloadResumedFile(url, fileName) }

            withContext(Dispatchers.Main) {
                resumeBigPdfConvertWordTaskFile(filePath, document)
            }
        } catch (e: OutOfMemoryError) {
            LogUtils.e("Download failed due to OOM: ${e.message}")
            withContext(Dispatchers.Main) { markPdfConvertFailed(document) }
        }
    }

    /**
     * [MyDocumentViewModel] 的 resumeBigPdfConvertWordTask 内部：
     * 下载成功时把文档标记为完成，否则把源文件标记为失败。
     */
    internal suspend fun resumeBigPdfConvertWordTaskFile(
        filePath: String?,
        document: Document
    ) {
        // A null path means the download failed, so the document falls back to its original PDF path.
        if (filePath != null) {
            updatePdfDocumentInDatabase(this, filePath, true, document, "COMPLETED", false)
            return
        }
        markPdfConvertFailed(document)
    }

    /**
     * [MyDocumentViewModel] 的 resumeBigPdfConvertWordTask 内部：
     * 把源 PDF 回写为失败状态。
     */
    internal suspend fun markPdfConvertFailed(document: Document) {
        // This is the same failure write-back used when the resumed download returns null.
        updatePdfDocumentInDatabase(this, document.originalPdfPath, false, document, "FAILED", true)
    }

    companion object {
        const val TAG = "MyDocumentViewModel"
    }
}
