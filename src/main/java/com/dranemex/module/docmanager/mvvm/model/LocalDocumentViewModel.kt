/*
 * Backs the local document screens by keeping a master list of documents, merged from the
 * repository and a storage scan, then filtering and sorting it into documentsFlow. It also tracks
 * a numbered multi-selection over that list. Print, export and select-all read documentsFlow
 * together with _selectedDocuments, so they act only on what the current filter shows. Conversions
 * run in a scope of their own on IO, and each perform* method stores its job in convertJob. A
 * successful conversion downloads the result, updates the row and calls back on Main, while a
 * failure marks the row FAILED. Import, merge, password and integrity checks and analytics events
 * are small coroutines launched in viewModelScope.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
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
import com.dranemex.module.docmanager.bean.DocumentIdentifier
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean
import com.dranemex.module.docmanager.bean.PasswordCheckResult
import com.dranemex.module.docmanager.bean.SortType
import com.dranemex.module.docmanager.bean.WxFileData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.pdf.PDFMergeUtil
import com.dranemex.module.docmanager.pdf.PdfFileManager
import com.dranemex.module.docmanager.util.FileSelector
import com.dranemex.module.docmanager.util.FileTypeUtils
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.open.umeng.push.UMengAgent
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppComponent
import unnamed.BaseModel
import unnamed.ConversionCallback
import unnamed.ConversionTaskManager
import unnamed.ConvertWordCallback
import unnamed.FileExtensionUtils
import unnamed.Image
import unnamed.DocumentSource
import unnamed.PermissionChecker

class LocalDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val logTag = "LocalDocumentViewModel"
    
    // 使用全局转换任务管理器
    internal val conversionTaskManager = ConversionTaskManager.getInstance()

    val documentRepository = DocumentRepository.getInstance(
        DocumentDatabase.getDatabase(application)
    )
    val pdfFileManager = PdfFileManager.applicationOf(application)
    
    /**
     * Unfiltered master list. observeUnclickedDocuments and loadDocuments replace it, and
     * updateDocumentsByTypeAndSort always filters and sorts from it, never from its own previous
     * output.
     */
    private var documents: List<Document> = emptyList()
    
    // 使用StateFlow替代LiveData以支持异步过滤和排序
    private val _documentsFlow = MutableStateFlow<List<Document>>(emptyList())
    /**
     * Written only by updateDocumentsByTypeAndSort and by the self-assignment in
     * updateSelectionState.
     */
    val documentsFlow: StateFlow<List<Document>> = _documentsFlow.asStateFlow()

    // Lazy 初始化 AppComponent
    private val appComponent: AppComponent by lazy {
        CommonApplication.getAppComponent()
    }

    // OkHttpClient 延迟初始化
    internal val client: OkHttpClient by lazy {
        appComponent.getOkHttpClient() // 获取 OkHttpClient
    }
    /**
     * Internal, so code elsewhere in this module can set it. analyzeDocumentIntegrity and the
     * no-argument cancelPdfConvertWord act on whatever it holds at the time.
     */
    internal val _currentDocument = MutableLiveData<Document>()
    val currentDocument: LiveData<Document> = _currentDocument

    /**
     * Written only by checkPassword and exposed through getPasswordCheckResult.
     */
    private val _passwordCheckResult = MutableLiveData<PasswordCheckResult>()
    // Track which items are selected
    private val _selectionMode = MutableLiveData(false)
    val selectionMode: LiveData<Boolean> = _selectionMode

    // 存储选中的文档及其顺序索引
    private val _selectedDocuments = MutableLiveData<LinkedHashMap<DocumentIdentifier, Int>>(linkedMapOf())
    /**
     * Values are 1-based selection order numbers, kept contiguous by toggleDocumentSelection. Keys
     * match documents either by database id or by file path.
     */
    val selectedDocuments: LiveData<LinkedHashMap<DocumentIdentifier, Int>> = _selectedDocuments

    /**
     * Only clearSelection writes this in the code here, resetting it to a new empty set.
     */
    private val _selectedPaths = MutableLiveData<LinkedHashSet<String>>(linkedSetOf())
    val selectedPaths: LiveData<LinkedHashSet<String>> = _selectedPaths
    /**
     * Holds the folder list posted by foldersObserver. It is a source of _selectionModeVisible,
     * not of documentsFlow.
     */
    private val _documentList = MutableLiveData<List<Document>>()
    val documentList: LiveData<List<Document>>
        get() = _documentList
    /**
     * True only when selection mode is off and _documentList has items. It is recomputed by the
     * two sources registered in init.
     */
    private val _selectionModeVisible = MediatorLiveData<Boolean>()
    val selectionModeVisible: LiveData<Boolean> = _selectionModeVisible
    
    // 新增：记录当前选中的筛选和排序条件
    private var filterType = 1 // 默认显示全部
    private var sortType = SortType.RECENT // 默认按时间排序

    /**
     * Holds the latest job started by a perform* method or by mergePdfDocuments. The cancel and
     * status methods check isInitialized first because the field starts unset.
     */
    internal lateinit var convertJob: Job

    init {
        // MediatorLiveData runs these lambdas only while it has an active observer. A change in
        // either source recomputes visibility, and a null selection mode counts as off.
        _selectionModeVisible.addSource(selectionMode) { selectionMode ->
            updateSelectionState(selectionMode, _documentList.value)
        }
        _selectionModeVisible.addSource(_documentList) { documents ->
            updateSelectionState(selectionMode.value ?: false, documents)
        }
    }

    fun observeUnclickedDocuments(pageSize : Int, pageIndex : Int){
        viewModelScope.launch {
            try {
                // The repository flow is collected for as long as viewModelScope lives. Each
                // emission replaces the master list and re-applies the stored filter and sort.
                with(documentRepository.getUnclickedDocuments(pageSize, pageIndex)) {
                    // flowOn moves the upstream work to IO while collection stays on the main
                    // dispatcher. catch logs an upstream error, after which the flow completes
                    // without rethrowing.
                    flowOn(Dispatchers.IO)
                        .catch { e ->
                            LogUtils.e(logTag, "Error fetching documents: ${e.message}")
                        }
                        .collect { documents ->
                            this@LocalDocumentViewModel.documents = documents
                            updateDocumentsByTypeAndSort(filterType, sortType)
                        }
                }
            } catch (e: Exception) {

            }
        }

    }

    private fun reportDownloadFailed(document: Document, startTime: Long) {
        // Big-file tasks report under their own function name. Any other taskType value reports as
        // the normal PDF-to-Word function.
        val functionName = if (document.taskType == "BIG_FILE") {
            "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
        } else {
            "FUNCTION_PDF_TO_WORD_FORMAT"
        }
        // The failure step reports a size of 0 and the time elapsed since startTime, in
        // milliseconds.
        FunctionReportUtils.getInstance().reportBehaviorStep(
            functionName, document.id.toString(), "download", 1L, 0L, "failed",
            System.currentTimeMillis() - startTime, "文件下载失败"
        )
    }

    private fun reportDownloadSuccess(document: Document, filePath: String, startTime: Long) {
        val functionName = if (document.taskType == "BIG_FILE") {
            "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
        } else {
            "FUNCTION_PDF_TO_WORD_FORMAT"
        }
        FunctionReportUtils.getInstance().reportBehaviorStep(
            functionName, document.id.toString(), "download", 1L, File(filePath).length(), "success",
            System.currentTimeMillis() - startTime, ""
        )
    }

    /**
     * 合并导入的文档和扫描到的文档，按原始路径去重
     */
    private fun mergeDocumentLists(importedDocs: List<Document>, searchedDocs: List<Document>): List<Document> {
        // Imported rows win on a path clash. Example: imported [a.pdf] and scanned [a.pdf, b.pdf]
        // give [imported a.pdf, scanned b.pdf]. Each scanned item is checked by a linear scan of
        // the imported list.
        val newDocs = searchedDocs.filter { searched ->
            importedDocs.none { it.originalPdfPath == searched.originalPdfPath }
        }
        return importedDocs + newDocs
    }

    private fun updateSelectionState(selectionMode: Boolean, list: List<Document>?) {
        // A null list counts as empty, so visibility stays false until a non-empty list arrives.
        val hasItems = list?.isNotEmpty() ?: false
        _selectionModeVisible.value = !selectionMode && hasItems
        if (hasItems) {
            _documentsFlow.value = _documentsFlow.value
        }
    }

    fun reportEmptyStateClick(keyPage: String) {
        // Unknown page keys map to null and send no event.
        val useType = mapOf(
            "FUNCTION_PDF_READING" to "docs",
            "from_convert_pic_to_pdf" to "Image",
            "from_scan_doc" to "Camera"
        )[keyPage]

        useType?.let {
            val data = mapOf("type" to it)
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "home_click_recent_documents_empty_state_button",
            data)
        }
    }

    fun reportShortcutClick(isNativeDocument: Boolean, actionType: String) {
        val data = mapOf("type" to actionType)
        // The event name depends only on whether the document is native. actionType goes into the
        // type attribute unchanged.
        val eventName = if (isNativeDocument) {
            "home_localdocument_inrecent_shortcut"
        } else {
            "home_firstdocument_inrecent_shortcut"
        }
        UMengAgent.onEventCount(CommonApplication.getAppContext(), eventName, data)
    }

    /**
     * 取消当前转换任务并删除当前文档
     */
    fun cancelPdfConvertWord() {
        LogUtils.d("cancelPdfConvertWord  NativeDocument with ID ")
        // Does nothing unless a conversion job exists and is still active. The current document
        // row is deleted only after its job is cancelled.
        if (::convertJob.isInitialized && convertJob.isActive) {
            convertJob.cancel()
            _currentDocument.value?.let { document ->
                viewModelScope.launch {
                    val isDel = documentRepository.deleteDocumentById(document.id)
                    LogUtils.d("cancelPdfConvertWord  NativeDocument with ID ${document.id} deleted successfully.")
                    if (isDel) {
                        LogUtils.d("NativeDocument with ID ${document.id} deleted successfully.")
                        _currentDocument.postValue(null)
                    } else {
                        LogUtils.e("Failed to delete document with ID ${document.id}.")
                    }
                }
            }
        }
    }

    /**
     * 报告第三方应用导入
     */
    fun reportThirdPartyImport(packageName: String) {
        // Only these three package names send an event; any other package sends nothing.
        val typeName = mapOf(
            "com.tencent.mm" to "WeChat",
            "cn.wps.moffice_eng" to "WPS",
            "com.tencent.mtt" to "QQBrowser"
        )[packageName]

        typeName?.let {
            val data = mapOf("type" to it)
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "home_local_click_third_party_import", data)
        }
    }

    /**
     * 取消文档转换任务
     * @param documentId 任务ID
     */
    fun cancelPdfConvertWord(documentId: Int) {
        LogUtils.d(logTag, "Cancelling conversion task for document ID: $documentId")
        
        // If cancelTask throws, the outer catch runs and the row is not deleted. Otherwise
        // deletion is launched whatever cancelTask did.
        try {
            // 直接通过全局任务管理器取消任务
            conversionTaskManager.cancelTask(documentId)

            viewModelScope.launch {
                try {
                    val isDel = documentRepository.deleteDocumentById(documentId)
                    if (isDel) {
                        LogUtils.d(logTag, "Document with ID $documentId deleted successfully")
                        // postValue is used because the update may come from a background thread;
                        // observers then receive null.
                        _currentDocument.postValue(null)
                    } else {
                        LogUtils.e(logTag, "Failed to delete document with ID $documentId")
                    }
                } catch (e: Exception) {
                    LogUtils.e(logTag, "Error deleting document: ${e.message}")
                }
            }

        } catch (e: Exception) {
            LogUtils.e(logTag, "Error cancelling task: ${e.message}")
        }
    }

    fun reportWechatImportSuccess(pageKey: String) {
        // Each event carries a fixed count of one.
        val number = "1"

        // 映射 pageKey 到 showType
        val showType = mapOf(
            "from_pdf_to_word" to "PDFToWord",
            "from_pdf_to_pic" to "PDFToImage",
            "from_pdf_print" to "print",
            "FUNCTION_PDF_READING" to "PDFreader"
        )[pageKey]

        // Unmapped page keys send nothing.
        if (showType != null) {
            val data = mapOf("showType" to showType, "number" to number)
            UMengAgent.onEventCount(
                CommonApplication.getAppContext(),
                "wechat_import_success_to_app",
                data
            )
        }
    }
    /**
     * 取消合并任务
     */
    fun cancelMergeTask() {
        // This cancels whatever convertJob holds. Conversions and merges share that field, so the
        // latest of either is the one cancelled.
        if (::convertJob.isInitialized && convertJob.isActive) {
            convertJob.cancel()
            LogUtils.d("合并任务已取消")
        }
    }

    fun setTaskInBackground(taskId: Int) {
        // Only marks the task in the shared manager; convertJob keeps running.
        conversionTaskManager.setTaskToBackground(taskId)
        LogUtils.d("任务已设置为后台运行: $taskId")
    }

    fun logMergeStatus() {
        // Logs only. It reads the same convertJob field that conversions also assign.
        if (::convertJob.isInitialized && convertJob.isActive) {
            LogUtils.d("合并任务已在后台运行")
        } else {
            LogUtils.d("合并任务尚未初始化或已完成")
        }
    }


    fun clearSelection() {
        // New empty instances replace the old ones rather than clearing them, so observers holding
        // the old map keep its contents.
        _selectedDocuments.value = linkedMapOf()
        _selectedPaths.value = linkedSetOf()
        _selectionMode.value = false
    }

    /**
     * 启动文档转换任务
     *
     * @param filePath 文档路径
     * @param document 数据库文档对象
     * @param isRetry 是否为重试（沿用失败的文档记录）
     * @param conversionType 转换类型
     * @param pdfPassword PDF密码
     * @param targetDocumentType 目标文档类型
     * @param callback 转换回调
     * @param isFreeConvertOne 免费试用：只转换第一页
     */
    fun startDocumentConversion(
        filePath: String,
        document: Document,
        isRetry: Boolean,
        conversionType: PDFAnalyzer.ConversionType,
        pdfPassword: String? = null,
        targetDocumentType: String? = null,
        callback: ConversionCallback,
        isFreeConvertOne: Boolean = false
    ) {
        val file = File(filePath)

        // A missing input file is reported through callback.onError on the caller's thread, before
        // any coroutine starts.
        if (!file.exists()) {
            LogUtils.d("文件不存在: $filePath")
            callback.onError("文件不存在: $filePath")
            return
        }

        // This scope is not a child of viewModelScope, so clearing the ViewModel does not stop the
        // conversion. Cancelling sharedJob, or a job launched in it, does.
        val sharedJob = SupervisorJob()
        // 使用我们自己的SupervisorJob来创建一个独立的协程作用域
        val sharedScope = CoroutineScope(sharedJob + Dispatchers.IO)
        LogUtils.d("startDocumentConversion.conversionType---$conversionType")

        sharedScope.launch {
            try {
                // The row is created (or reused on retry) and registered as a task before converting.
                runDocumentConversion(
                    this@LocalDocumentViewModel, file, isFreeConvertOne, pdfPassword, callback,
                    conversionType, isRetry, document, sharedJob, sharedScope, targetDocumentType, filePath
                )
            } catch (e: Exception) {
                LogUtils.e(logTag, "转换任务异常: ${e.message}")
                callback.onError("转换失败: ${e.message}")
                // Cancelling the supervisor job also cancels any other coroutines already launched
                // in sharedScope for this conversion.
                sharedJob.cancel()
                LogUtils.d("转换过程中异常，自动取消任务")
            }
        }

    }

    /**
     * 切换文档的选中状态(添加或移除)
     * @param document PDF文档
     */
    fun toggleDocumentSelection(document: Document) {
        // The identifier built from the document decides map equality, so the same file always
        // toggles the same entry.
        val identifier = DocumentIdentifier.from(document)
        LogUtils.d(
            "toggleDocumentSelection: doc.id=${document.id}, " +
                    "doc.type=${document.documentType}, " +
                    "doc.originalPdfPath=${document.originalPdfPath}," +
                    "doc.hdCroppedImagePath=${document.hdCroppedImagePath}, " +
                    "identifier=${identifier.getIdentifier()}"
        )
        
        val currentMap = _selectedDocuments.value ?: linkedMapOf()
        
        // Example: with {A:1, B:2, C:3}, toggling B removes 2 and shifts C to 2, giving {A:1,
        // C:2}. Toggling D then adds D:3. The LinkedHashMap keeps insertion order, so numbers and
        // iteration order agree.
        if (currentMap.containsKey(identifier)) {
            // 如果已存在，删除后重新编号
            val removedIndex = currentMap.remove(identifier)
            // 重新排序剩余项目
            for (entry in currentMap.entries) {
                if (entry.value > removedIndex!!) {
                    // Writing an existing key while iterating changes only its value. A
                    // LinkedHashMap allows this without a concurrent modification error.
                    currentMap[entry.key] = entry.value - 1
                }
            }
        } else {
            // 添加新项，使用下一个顺序号
            val nextIndex = currentMap.size + 1
            currentMap[identifier] = nextIndex
        }
        
        // The same map instance is set again. LiveData setValue notifies observers even for an
        // identical object, and it must be called on the main thread.
        _selectedDocuments.setValue(currentMap)
        LogUtils.d("After toggle: ${_selectedDocuments}")
    }

    fun selectFileFromBrowser(
        fragment: Fragment,
        packageName: String,
        labelBean: DocumentTypeLabelBean,
        fileSelector: FileSelector,
        onDocumentsProcessed: (DocumentSource) -> Unit
    ) {
        // 只处理文件浏览器类型
        if (labelBean.getResourceType() == 2) {
            // Only resource type 2 reaches this point; other labels return without picking. The
            // label type decides which file kinds the picker accepts.
            val fileType: FileSelector.FileType = FileTypeUtils.getFileTypeByLabel(labelBean.getLabelType())

            // 特定 App 的点击统计
            if (packageName == "com.tencent.mtt") {
                // Only the QQ browser and WPS packages log a click event. Other packages pick
                // without one.
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PDFtoWord_fileselect_click_QQbrowser")
            } else if (packageName == "cn.wps.moffice_eng") {

                UMengAgent.onEvent(CommonApplication.getAppContext(), "PDFtoWord_fileselect_click_wps")
            }

            // 使用通用的 App 选择
            fileSelector.pickFromApp(
                fragment,
                packageName,
                fileType
            ) { result ->
                when (result) {
                    is FileSelector.PickResult.Success -> {
                        // Copying the picked files runs on IO. processBrowserSelection hands the
                        // result back on Main.
                        viewModelScope.launch(Dispatchers.IO) {
                            processBrowserSelection(fileSelector, result, fileType, onDocumentsProcessed)
                        }
                    }
                    // A cancelled pick does nothing: no toast and no callback.
                    FileSelector.PickResult.Cancelled -> {}
                }
            }
        }
    }

    private suspend fun getDocumentImages(documentId: Int): List<Image> {
        // Moves the repository query to IO so callers on Main do not block.
        return withContext(Dispatchers.IO) {
            // 查询指定 ID 的文档图片
            documentRepository.getImagesForDocumentSys(documentId)
        }
    }

    internal suspend fun handleConversionError(
        error: Throwable,
        document: Document?,
        callback: ConversionCallback
    ) {
        try {
            LogUtils.e("handleConversionError: ")
            // The row keeps its original path and is already marked FAILED by the time onError
            // runs.
            document?.let {
                updatePdfDocumentInDatabase(it, it.originalPdfPath, false, "FAILED")
            }
            withContext(Dispatchers.Main) {
                // A null error message becomes an empty string.
                callback.onError(error.message ?: "")
            }
            if (document != null) {
                // The task is removed only after the callback. Any exception in these steps is
                // logged and swallowed, so the caller never sees it.
                conversionTaskManager.removeTask(
                    document.id
                )
            }
        } catch (ex: Exception) {
            LogUtils.e("Error handling conversion error: ${ex.message}")
        }
    }

    private suspend fun handleConversionSuccess(
        fileUrl: String,
        document: Document,
        callback: ConversionCallback,
        targetType: String? = null
    ) {
        try {
            LogUtils.e("handleConversionSuccess: ")
            // 获取带扩展名的文件名
            val url = URL(fileUrl)
            // The extension keeps its dot and comes from the URL path, so the query string is
            // ignored. For ".../abc.docx?t=1" the path is "/abc.docx", giving ".docx" and the file
            // name "<name>.docx". A last path segment without a dot gives no extension.
            val extension = url.path.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfterLast('.') else "" }
            val fileName = document.name + extension

            // 记录下载开始时间
            val downloadStartTime = System.currentTimeMillis()

            // 下载文件并获取本地路径
            val localPath =
                MgTextOCRClient.getInstance().downloadAndSaveFile(fileUrl, CommonApplication.getAppContext(), fileName)

            // Reporting, the database write and the callback happen on Main in this order.
            // updatePdfDocumentInDatabase moves its own work to IO. A null or empty path counts as
            // a failed download and marks the row FAILED.
            withContext(Dispatchers.Main) {
                if (!localPath.isNullOrEmpty()) {
                    reportDownloadSuccess(document, localPath, downloadStartTime)
                    updatePdfDocumentInDatabase(document, localPath, false, "COMPLETED", forceDocumentType = targetType)
                    callback.onSuccess(localPath)
                } else {
                    reportDownloadFailed(document, downloadStartTime)
                    updatePdfDocumentInDatabase(document, document.originalPdfPath, false, "FAILED")
                    callback.onError("文件下载失败")
                }
            }
            // 从任务队列中移除
            conversionTaskManager.removeTask(document.id)
        } catch (e: Exception) {
            // An exception from URL parsing, the download or the Main block goes here. It marks
            // the row FAILED and removes the task.
            handleConversionError(e, document, callback)
        }
    }

    fun mapDocumentTypeToExtension(documentType: String): String {
        // Returns the extension without a leading dot. Any other type gives an empty string.
        return when (documentType) {
            "pdf" -> "pdf"
            "word" -> "docx"
            "ppt" -> "pptx"
            else -> ""
        }
    }


    /**
     * 获取文件的扩展名判断文件类型
     * @param filePath 文件路径
     * @return 文件类型 ("word", "image", "pdf", "zip")
     */
    internal fun getFileExtensionType(filePath: String): String {
        // Only the text after the last dot counts, lowercased. Example: 'scan.Report.PDF' gives
        // 'pdf'. A path with no dot gives an empty extension and falls through to 'zip'.
        val extension = filePath.substringAfterLast('.', "").lowercase()
        return when (extension) {
            "doc", "docx" -> "word"
            "jpg", "png", "jpeg" -> "image"
            "pdf" -> "pdf"
            else -> "zip" // 未知文件类型，默认返回 "zip"
        }
    }

    private suspend fun downloadAndSaveFile(
        url: String,
        context: Context,
        fileName: String,
        head: String
    ): String {
        return withContext(Dispatchers.IO) {
            // execute is a blocking call, so it runs inside the IO context. use closes the
            // response however the block ends.
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val target = File(context.getExternalFilesDir(null), head + fileName)
                // The target is named head followed by fileName, inside the app's external files
                // directory. With a null body no stream is copied, yet the path is still returned.
                response.body?.byteStream()?.use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                }
                target.absolutePath
            }
        }
    }

    private fun updateDocumentCorruptionStatus(documentId: Int, isCorrupted: Boolean) {
        // Fire and forget: the caller does not wait for the update, and errors are not caught
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            documentRepository.updateDocumentCorruptionStatus(documentId, isCorrupted)
        }
    }

    /**
     * 处理多图片文档
     */
    internal suspend fun handleMultiImageDocument(
        activity: Activity,
        document: Document,
        exportedFilesUris: MutableList<Uri>
    ) {
        // Images are loaded from the repository by document id. An empty result is logged and adds
        // nothing.
        val images = getDocumentImages(document.id)
        if (images.isEmpty()) {
            LogUtils.e("No images found for multi-image document: " + document.name)
            return
        }
        for (image in images) {
            val path = image.enhancedImagePath
            // Images with no enhanced path, or with a missing file, are skipped one by one. The
            // list can therefore end up shorter than the image count.
            if (path.isNullOrEmpty()) {
                LogUtils.e("Image path is null or empty for image in document: " + document.name)
                continue
            }
            val f = File(path)
            if (!f.exists()) {
                LogUtils.e("Image file does not exist: " + path)
                continue
            }

            try {
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under its configured paths. Otherwise getUriForFile throws and the
                // catch skips that image.
                val uri = FileProvider.getUriForFile(
                    activity,
                    "com.fenretia.docmanager.scan.fileprovider",
                    f
                )
                exportedFilesUris.add(uri)
                LogUtils.d("Added URI for image in document: " + document.name)
            } catch (e: Exception) {
                LogUtils.e("Failed to create URI for image in document: " + document.name + " " + e)
            }
        }
    }

    private suspend fun updatePdfDocumentInDatabase(
        document: Document,
        documentPath: String,
        isEdit: Boolean,
        status: String,
        isClick: Boolean = true,
        forceDocumentType: String? = null
    ) {
        // Database work moves to IO here, so Main callers such as handleConversionSuccess can call
        // this directly. isClick defaults to true.
        withContext(Dispatchers.IO) {
            updatePdfDocumentInDatabaseBody(documentPath, forceDocumentType, isEdit, document, status, isClick)
        }
    }

    internal suspend fun convertByType(
        scope: CoroutineScope,
        file: File,
        document: Document,
        conversionType: PDFAnalyzer.ConversionType,
        password: String?,
        targetType: String?,
        callback: ConversionCallback
    ) {
        // Only NORMAL, WPS and BIG_FILE start any work. Any other type returns without calling the
        // callback.
        when (conversionType) {
            PDFAnalyzer.ConversionType.NORMAL -> performNormalConversion(
                scope,
                file,
                document,
                callback
            )

            PDFAnalyzer.ConversionType.WPS -> performWPSConversion(
                scope,
                file,
                document,
                targetType,
                callback
            )

            PDFAnalyzer.ConversionType.BIG_FILE ->performBigFileConversion(
                scope,
                file,
                document,
                password,
                targetType,
                callback
            )

            else -> {}
        }
    }

    private suspend fun performBigFileConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        password: String?,
        targetType: String?,
        callback: ConversionCallback
    ) {
        withContext(Dispatchers.IO) {
            // convertJob is replaced by the new child of scope. withContext returns as soon as the
            // launch is made, not when the conversion ends.
            convertJob = scope.launch {
                var reported = false
                // launch inside the callbacks uses this job as its scope, so result handling runs
                // as its child and is cancelled with convertJob. reported is set before error
                // handling starts, so the catch skips a failure already sent through onError.
                try {
                    // The polled flow: it sends the password and its success gives the result file's URL.
                    convertBigPdfToWord(
                        MgTextOCRClient.getInstance(), file, document, password ?: "", targetType ?: "docx",
                        onSuccess = { fileUrl -> launch { handleConversionSuccess(fileUrl, document, callback, targetType) } },
                        onError = { error -> reported = true; launch { handleConversionError(error, document, callback) } }
                    )
                } catch (e: Exception) {
                    // The client hands its failures to onError and throws them too.
                    if (!reported) handleConversionError(e, document, callback)
                }
            }
        }
    }

    private suspend fun performNormalConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        withContext(Dispatchers.IO) {
            // Follows the big-file pattern. The client also receives this job's scope as its first
            // argument.
            convertJob = scope.launch {
                var reported = false
                try {
                    MgTextOCRClient.getInstance().performPdfConvertWord(
                        this, file,
                        onSuccess = { fileUrl -> launch { handleConversionSuccess(fileUrl, document, callback) } },
                        onError = { error -> reported = true; launch { handleConversionError(error, document, callback) } },
                        document = document
                    )
                } catch (e: Exception) {
                    // The client hands its failures to onError and throws them too.
                    if (!reported) handleConversionError(e, document, callback)
                }
            }
        }
    }

    private suspend fun performWPSConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        targetType: String?,
        callback: ConversionCallback
    ) {
        withContext(Dispatchers.IO) {
            // The request falls back to docx. handleConversionSuccess, however, gets the raw
            // targetType, which may be null.
            convertJob = scope.launch {
                var reported = false
                try {
                    // The polled flow: its success gives the result file's URL.
                    performWPSPdfConvertWord(
                        client = MgTextOCRClient.getInstance(), file = file,
                        onSuccess = { fileUrl -> launch { handleConversionSuccess(fileUrl, document, callback, targetType) } },
                        onError = { error -> reported = true; launch { handleConversionError(error, document, callback) } },
                        document = document, targetType = targetType ?: "docx"
                    )
                } catch (e: Exception) {
                    // The client hands its failures to onError and throws them too.
                    if (!reported) handleConversionError(e, document, callback)
                }
            }
        }
    }

    /**
     * 调用MgTextOCRClient将文档转换为PDF，成功或失败时在当前作用域内回调
     */
    internal suspend fun handleDocumentToPdfConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        // No job is stored in convertJob here, so the no-argument cancelPdfConvertWord and
        // cancelMergeTask do not reach this conversion.
        withContext(Dispatchers.IO) {
            var reported = false
            try {
                // The polled flow: its success gives the result file's URL.
                with(MgTextOCRClient.getInstance()) { scope.performWPSDocumentConvertPdf(
                    file,
                    document,
                    {
                        // The URL goes to handleConversionSuccess with 'pdf' as the forced
                        // document type.
                        launch {
                            handleConversionSuccess(
                                it,
                                document,
                                callback,
                                "pdf"
                            )
                        }
                    },
                    {
                        reported = true
                        launch {
                            handleConversionError(
                                it,
                                document,
                                callback
                            )
                        }
                    }
                ) }
            } catch (e: Exception) {
                // An exception thrown directly by the call goes through the same error path as a
                // failure reported by callback; the polled flow's own failures reach the callback
                // before they are thrown, and are not handled twice.
                if (!reported) handleConversionError(
                    e,
                    document,
                    callback,
                )
            }
        }
    }


    internal suspend fun importDocumentToDatabase(originalFileName: String, documentPath: String) {
        withContext(Dispatchers.IO) {
            try {
                // A row with the same path stops the import. The toast is the only signal, and
                // nothing is returned to the caller.
                val existingDocument = documentRepository.getPdfDocumentByPath(documentPath)
                LogUtils.d("Checking existing document for path: $documentPath, exists: ${existingDocument != null}")
                if (existingDocument != null) {
                    LogUtils.d("Document already exists - name: $originalFileName, sourceType: ${existingDocument.sourceType}")
                    ToastUtils.showShort("该文件已存在")
                    return@withContext
                }

                // Example: 'a.DOCX' gives 'docx' and the type 'word'; 'ppt' and 'pptx' both give
                // 'ppt'. Anything else, images included, is logged and not stored.
                val extension = FileExtensionUtils.getExtension(File(documentPath)).lowercase()
                val documentType = when (extension) {
                    "doc", "docx" -> "word"
                    "pdf" -> "pdf"
                    "ppt", "pptx" -> "ppt"
                    else -> {
                        LogUtils.e("Unsupported document type: $extension")
                        return@withContext
                    }
                }

                // The row is stored as a completed, clicked, non-editable import. Its original and
                // converted paths are both the given path.
                val document = Document()
                document.name = originalFileName
                document.hdCroppedImagePath = null
                document.originalPdfPath = documentPath
                document.conversionPdfPath = documentPath
                document.documentType = documentType
                document.size = File(documentPath).length()
                document.lastModified = System.currentTimeMillis()
                document.sourceType = "IMPORTED"
                LogUtils.d("Setting sourceType as SOURCE_IMPORTED for document: $originalFileName")
                document.conversionStatus = "COMPLETED"
                document.isClicked = true
                document.conversionType = "non_editable"
                document.taskType = "NORMAL"

                // -1 signals a failed insert. Either way the method ends without telling the
                // caller.
                val insertedId = documentRepository.addDocument(document)
                if (insertedId != -1L) {
                    LogUtils.d("Document saved successfully - ID: $insertedId, name: $originalFileName, sourceType: ${document.sourceType}")
                } else {
                    LogUtils.e("Failed to save document info for: $originalFileName")
                }
            } catch (e: Exception) {
                LogUtils.e("Failed to import or check document: ${e.message}")
            }
        }
    }

    fun importSelectedDocuments(documents: List<Document>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()

        // result is set on Main once every document has been tried. Duplicates, unsupported types
        // and failed inserts are handled inside importDocumentToDatabase and do not turn it false.
        viewModelScope.launch {
            try {
                for (document in documents) {
                    importDocumentToDatabase(document.name, document.originalPdfPath)
                }
                result.value = true
            } catch (e: Exception) {
                result.value = false
            }
        }
        return result
    }
    fun hasAllFilesPermission(): Boolean {
       return when {
           // Android 11 and later use all-files access; older versions use the storage permission
           // check.
           Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Environment.isExternalStorageManager().also {
                    LogUtils.d("Using Android R+ permission check: $it")
                }
            }

            else -> {
                PermissionChecker.hasStoragePermission().also {
                    LogUtils.d("Using SDK23 permission check: $it")
                }
            }
        }
    }

    fun loadDocuments(
        useDocumentType: Int,
        sortType: Int,
        filterType: Int,
        pageKey: String,
        comeFrom: String
    ) {
        LogUtils.e("MyDocumentFragment requestStoragePermission $sortType loadDocuments ${hasAllFilesPermission()}--${filterType}--comeFrom--${comeFrom} ")
        viewModelScope.launch {
            val importedDocs = documentRepository.getDocumentsByPageKey(pageKey)
            // Imported rows come first. The storage scan runs only with all-files access;
            // otherwise the list holds just the imported rows.
            val searchedDocs = if (hasAllFilesPermission()) {
                pdfFileManager.searchLocalDocuments(useDocumentType)
            } else {
                emptyList()
            }
            documents = mergeDocumentLists(importedDocs, searchedDocs)
            // The Int sortType parameter is only logged. Sorting uses the stored SortType, while
            // filterType replaces the stored filter.
            updateDocumentsByTypeAndSort(filterType, this@LocalDocumentViewModel.sortType)
        }
    }

    /** The folder entry of the home's recent tab: its folders are loaded there only. */
    fun checkFolderVisibility(useDocumentFrom: Int, resourceType: Int) {
        if (useDocumentFrom == 1 && resourceType == 1) {
            loadAllFolders()
        }
    }

    /**
     * Folder lists go to _documentList, which drives _selectionModeVisible through the mediator.
     */
    private val foldersObserver = Observer<List<Document>> { list ->
        _documentList.postValue(list)
    }
    /**
     * Kept so the forever observer can be detached on reload and in onCleared.
     */
    private var foldersSource: LiveData<out List<Document>>? = null

    /**
     * 加载所有文件夹
     */
    fun loadAllFolders() {
        viewModelScope.launch {
            // Removing the old observer first keeps at most one forever observer attached.
            // observeForever must be called on the main thread, which viewModelScope uses by
            // default.
            foldersSource?.removeObserver(foldersObserver)
            foldersSource = documentRepository.getAllFolders().also {
                it.observeForever(foldersObserver)
            }
        }
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so it has to be detached here explicitly.
        foldersSource?.removeObserver(foldersObserver)
        foldersSource = null
        super.onCleared()
    }

    /**
     * 合并多个PDF文档
     */
    fun mergePdfDocuments(pdfPaths: Set<String>, callback: ConversionCallback) {
        viewModelScope.launch {
            // Stored in convertJob so cancelMergeTask can stop it. Files are merged in the set's
            // iteration order, and the progress lambda is left empty.
            convertJob = launch(Dispatchers.IO) {
                try {
                    val mergedPath = PDFMergeUtil().mergePDFFiles(getApplication(), pdfPaths.toList()) {}
                    // Success passes the merged file path. Any exception goes to onError, with an
                    // empty string when it has no message.
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(mergedPath)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onError(e.message ?: "")
                    }
                }
            }
        }
    }

    fun getUseTypeName(useDocumentType: Int): String {
        // Codes with no mapping, such as 4, give an empty string.
        return when (useDocumentType) {
            1 -> "Homelocal"
            2 -> "PDFreader"
            3 -> "PDFToWord"
            5 -> "print"
            6 -> "PDFToImage"
            else -> ""
        }
    }

    fun printDocument(activity: Activity, exportFormat: String, callback: ImageExport.ExportCallback) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only documents in the current filtered list can be printed. A selection entry
            // matches by database id or by file path.
            val documentsToPrint = _documentsFlow.value.filter { document ->
                _selectedDocuments.value?.any { entry ->
                    entry.key.databaseId == document.id || entry.key.filePath == document.originalPdfPath
                } == true
            }
            if (documentsToPrint.isEmpty()) {
                ToastUtils.showShort("请选择要打印的文档")
                return@launch
            }
            try {
                for (document in documentsToPrint) {
                    // The format check sits inside the loop, so a non-pdf format throws at the
                    // first document and reaches onFailure. An empty selection has already
                    // returned with a toast.
                    if (exportFormat != "pdf") {
                        throw IllegalArgumentException("不支持的格式: $exportFormat")
                    }
                    // Each existing PDF goes to callback.onSuccess on its own, so the callback may
                    // run several times. Missing files and other types show a toast and are
                    // skipped.
                    if ("pdf" == document.documentType) {
                        val file = File(document.originalPdfPath)
                        if (!file.exists()) {
                            ToastUtils.showShort("文件不存在或已被删除")
                            continue
                        }
                        val pdfUri = FileProvider.getUriForFile(
                            activity,
                            "com.fenretia.docmanager.scan.fileprovider",
                            file
                        )
                        callback.onSuccess(pdfUri, document.name, document.originalPdfPath)
                        continue
                    }
                    ToastUtils.showShort("仅支持打印PDF格式文件")
                }
            } catch (e: Exception) {
                LogUtils.e("Print document error: ${e.message}")
                callback.onFailure(e)
            }
        }
    }

    /**
     * 处理微信导出文件的数据
     * 
     * @param fileDataList 文件数据列表
     * @param callback 处理完成后的回调，返回导出文件路径列表
     */
    fun processWxExportFileData(
        fileDataList: List<WxFileData>,
        callback: (List<String>) -> Unit
    ) {
        viewModelScope.launch {
            // Entries are downloaded and imported one after another. The callback runs once on
            // Main, after the last entry.
            val exportedPaths = mutableListOf<String>()
            for (fileData in fileDataList) {
                // Entries whose download fails are skipped and left out of the result. Paths whose
                // import was skipped as a duplicate or unsupported type are still returned.
                val path = MgTextOCRClient.getInstance().downloadAndSaveFile(fileData.fileUrl, getApplication(), fileData.fileName) ?: continue
                importDocumentToDatabase(fileData.fileName, path)
                exportedPaths.add(path)
            }
            callback(exportedPaths)
        }
    }

    /**
     * 分析文档完整性
     *
     * @param file 要分析的文件
     * @param password 可能需要的密码
     * @param callback 分析结果回调
     */
    fun analyzeDocumentIntegrity(
        file: File,
        password: String?,
        callback: (PDFAnalyzer.IntegrityResult) -> Unit
    ) {
        viewModelScope.launch {
            // Analysis runs on IO; the callback runs on Main.
            val result = withContext(Dispatchers.IO) {
                PDFAnalyzer().analyzeDocumentIntegrity(file, password)
            }
            // The corruption flag is written to the row held by _currentDocument, not to a row
            // found from file. With no current document, nothing is stored.
            _currentDocument.value?.let { updateDocumentCorruptionStatus(it.id, result.isCorrupted) }
            callback(result)
        }
    }
    /**
     * 检查PDF密码
     *
     * @param file PDF文件
     * @param password 用户提供的密码
     */
    fun checkPassword(file: File, password: String?) {
        viewModelScope.launch {
            // The result is set on Main, so observers of getPasswordCheckResult receive it on the
            // main thread.
            _passwordCheckResult.value = withContext(Dispatchers.IO) {
                pdfFileManager.checkPassword(file, password)
            }
        }
    }
    fun getPasswordCheckResult(): LiveData<PasswordCheckResult> = _passwordCheckResult

    /**
     * 设置选择模式
     */
    fun setSelectionMode(enabled: Boolean) {
        // Uses setValue, so it must be called on the main thread.
        _selectionMode.value = enabled
    }
    
    /**
     * 按指定条件排序文档
     */
    fun sortDocumentsBy(type: SortType) {
        // The current filter is kept; only the sort changes.
        updateDocumentsByTypeAndSort(filterType, type)
    }


    /**
     * 将多图片文档转换为PDF
     */
    fun convertPicListToPdf(
        activity: Activity,
        document: Document,
        progressDialog: PicToPdfProgressExportDialog,
        convertCallback: ConvertWordCallback
    ) {
        viewModelScope.launch {
            // Runs in viewModelScope, so clearing the ViewModel cancels it.
            convertPicListToPdf(document, this@LocalDocumentViewModel, activity, progressDialog, convertCallback)
        }
    }
    /**
     * 删除选中的文档
     */
    fun deleteSelectedDocuments() {
        viewModelScope.launch {
            // A null selection returns at once. Only identifiers with a database id are deleted,
            // so scanned files that were never imported are ignored.
            val selectedDocs = _selectedDocuments.value ?: return@launch
            val documentIds = selectedDocs.keys.mapNotNull { it.databaseId }.toList()
            if (documentIds.isEmpty()) {
                return@launch
            }
            for (documentId in documentIds) {
                // Each cancel is guarded on its own, so one failing task does not stop the others
                // or the delete.
                try {
                    conversionTaskManager.cancelTask(documentId)
                } catch (e: Exception) {
                    LogUtils.e(logTag, "Error cancelling task: ${e.message}")
                }
            }
            // The selection is cleared only when the repository reports success; otherwise it
            // stays as it was.
            if (documentRepository.deleteMultipleDocumentsById(documentIds)) {
                clearSelection()
            }
        }
    }
    /**
     * 删除单个文档
     */
    fun deleteSingleDocumentsByID(document: Document) {
        viewModelScope.launch {
            // Unlike deleteSelectedDocuments, an exception from cancelTask is not caught here, and
            // it stops the deletion.
            conversionTaskManager.cancelTask(document.id)
            if (documentRepository.deleteDocumentById(document.id)) {
                clearSelection()
            }
        }
    }


    /**
     * 全选/取消全选
     */
    fun toggleSelectAllDocuments() {
        viewModelScope.launch {
            val allDocuments = _documentsFlow.value
            val currentSelection = _selectedDocuments.value ?: linkedMapOf()
            // Equal sizes count as everything selected and clear the selection. Otherwise the
            // whole current list is selected, numbered from 1 in list order.
            if (allDocuments.size == currentSelection.size) {
                clearSelection()
            } else {
                val newSelection = LinkedHashMap<DocumentIdentifier, Int>()
                allDocuments.forEachIndexed { index, document ->
                    newSelection[DocumentIdentifier.from(document)] = index + 1
                }
                _selectedDocuments.value = newSelection
            }
        }
    }

    /**
     * 导出文档
     *
     * @param activity Activity引用
     * @param document 要导出的文档，为null时导出选中的文档
     */
    fun exportDocuments(activity: Activity, document: Document? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            // A given document is exported alone. A null document exports the selection as
            // gathered by getSelectedDocuments.
            if (document != null) {
                handleDocumentExport(activity, listOf(document))
            } else {
                getSelectedDocuments { selected ->
                    if (selected.isEmpty()) {
                        ToastUtils.showShort("请选择要导出的文档")
                        return@getSelectedDocuments
                    }
                    handleDocumentExport(activity, selected)
                }
            }
        }
    }
    /**
     * 更新PDF文档密码
     */
    fun updateDocumentPassword(pdfDocument: Document, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The row is reloaded by path, so the other fields come from the database. No
                // matching row means nothing changes.
                val document = documentRepository.getPdfDocumentByPath(pdfDocument.originalPdfPath)
                    ?: return@launch
                document.documentPassword = password
                document.lastModified = System.currentTimeMillis()
                documentRepository.updateDocument(document)
                withContext(Dispatchers.Main) {
                    // setValue needs the main thread, hence the switch to Main.
                    _currentDocument.value = document
                }
                LogUtils.d("Password updated for document ${document.id}")
            } catch (e: Exception) {
                LogUtils.e("Failed to update password: ${e.message}")
            }
        }
    }
    /**
     * 根据文档类型和排序方式更新文档列表
     */
    fun updateDocumentsByTypeAndSort(filterType: Int, sortType: SortType) {
        viewModelScope.launch {
            // 保存筛选和排序选项
            this@LocalDocumentViewModel.filterType = filterType
            this@LocalDocumentViewModel.sortType = sortType
            var filtered: List<Document> = documents
            // Example: filter 4 keeps the image and multi_image types; filter 7 matches no branch
            // and leaves an empty list.
            if (filterType != 1) {
                filtered = filtered.filter { document ->
                    when (filterType) {
                        2 -> document.documentType == "pdf"
                        3 -> document.documentType == "word"
                        4 -> document.documentType == "image" || document.documentType == "multi_image"
                        5 -> document.documentType == "excel"
                        6 -> document.documentType == "ppt"
                        else -> false
                    }
                }
            }
            // 根据不同排序类型返回文档列表
            val sorted = when (sortType) {
                // Name sorts use String comparison, which is case sensitive, so 'B.pdf' comes
                // before 'a.pdf'.
                SortType.RECENT -> filtered.sortedByDescending { it.lastModified }
                SortType.SIZE_DESC -> filtered.sortedByDescending { it.size }
                SortType.SIZE_ASC -> filtered.sortedBy { it.size }
                SortType.NAME_ASC -> filtered.sortedBy { it.name }
                SortType.NAME_DESC -> filtered.sortedByDescending { it.name }
            }
            _documentsFlow.value = sorted
        }
    }

    /**
     * 获取当前选中的文档
     */
    fun getSelectedDocuments(callback: (List<Document>) -> Unit) {
        viewModelScope.launch {
            val selectedMap: Map<DocumentIdentifier, Int> = _selectedDocuments.value ?: emptyMap()
            // Only documents in the current filtered list can be returned, in list order rather
            // than selection order. Null id or path fields never match.
            val selectedDocs = _documentsFlow.value.filter { document ->
                selectedMap.any { (identifier, _) ->
                    (identifier.databaseId != null && identifier.databaseId == document.id) ||
                            (identifier.filePath != null && identifier.filePath == document.originalPdfPath)
                }
            }
            for (document in selectedDocs) {
                LogUtils.d("Selected Doc -> id=${document.id}, type=${document.documentType}, path=${document.originalPdfPath}")
            }
            callback(selectedDocs)
        }
    }

    private suspend fun processBrowserSelection(
        fileSelector: FileSelector,
        result: FileSelector.PickResult,
        fileType: FileSelector.FileType,
        onDocumentsProcessed: (DocumentSource) -> Unit
    ) {
        // 处理文档浏览器返回的文件
        val filePaths = fileSelector.copyFiles((result as FileSelector.PickResult.Success).uris, fileType)
        // The cast assumes a Success result, since selectFileFromBrowser calls this only for one.
        // An empty copy result shows a toast instead of calling onDocumentsProcessed.
        if (filePaths.isNotEmpty()) {
            withContext(Dispatchers.Main){
                onDocumentsProcessed(
                    DocumentSource.fromPaths(filePaths, true)
                )
            }

        } else { // 文件处理失败

            withContext(Dispatchers.Main){
                ToastUtils.showShort("文件处理失败")
            }
        }

    }

    /**
     * 导入文档
     * @param document 要导入的文档
     */
    private suspend fun importSelectedDocument(document: Document) {
        // Imports a single entry the same way importSelectedDocuments does, without a result
        // LiveData.
        importDocumentToDatabase(document.name, document.originalPdfPath)
    }
}
