/*
 * Builds one PDF list for the screen by merging PDF files found by a file scan with PDF records
 * stored in the database. It also tracks which paths the user has selected, runs a size-checked
 * big-file merge through MgTextOCRClient, and imports downloaded files back into the database.
 * Both list sources feed a MediatorLiveData; each emission stores a snapshot and rebuilds the
 * whole list. documentId is set by the merge, import and cancel paths, and it drives
 * currentDocument. convertJob is created by performBigFilePdfMerge and is later read by the
 * cancel, status and transform paths.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.performBigPdfMerge
import com.dranemex.module.docmanager.bean.PdfDocument
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.pdf.PdfFileManager
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.ConversionCallback
import unnamed.BaseModel
import unnamed.AppComponent

/**
 * description：PdfDocument 列表的 ViewModel，负责 PDF 文件扫描、数据库查询、合并、选择及 PDF 合并任务
 */
class PdfMergeDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val logTag: String = "PdfMergeDocumentViewModel"
    /**
     * Its pdfFiles LiveData is one of the two sources bound in bindSources; searchPdfFiles only
     * starts the scan, and results arrive through that source.
     */
    private val fileManager: PdfFileManager = PdfFileManager.applicationOf(application)  // 文件扫描器
    /**
     * Assigned in the init block rather than inline, and it must be set before bindSources runs,
     * because bindSources queries it.
     */
    private val documentRepository: DocumentRepository  // 数据库仓库（查询已持久化的 PDF 文档）
    /**
     * A delegated private property gets a generated getter, and the JvmName keeps that getter from
     * clashing on the JVM with the getAppComponent() function declared below.
     */
    @get:JvmName("lazyAppComponent")
    private val appComponent: AppComponent by lazy { CommonApplication.getAppComponent() }
    internal val httpClient: okhttp3.OkHttpClient by lazy { getAppComponent().okHttpClient }
    // 文件扫描结果（与 DB 结果合并为多源驱动）
    private var scannedFiles: List<PdfDocument>? = null
    /**
     * Receives the rebuilt list from mergePdfFiles on every emission of either source; documents
     * is its read-only view.
     */
    private val mergedDocuments: MediatorLiveData<List<PdfDocument>> = MediatorLiveData()
    val documents: LiveData<List<PdfDocument>> = mergedDocuments
    // DB 查询结果
    private var dbDocuments: List<Document>? = null
    // 加载状态
    private val _loadingData: MutableLiveData<Boolean> = MutableLiveData(false)
     val loadingData: LiveData<Boolean> = _loadingData
    // 已选文件路径集合
    private val selectedPaths = MutableLiveData<HashSet<String>>(HashSet())
    val selectedPathsData: LiveData<HashSet<String>> = selectedPaths
    // PDF 合并任务协程 Job
    internal lateinit var convertJob: Job

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below mergedDocuments, which bindSources calls addSource on.
     */
    init {
        documentRepository = DocumentRepository.getInstance(documentDatabase = DocumentDatabase.getDatabase(application))
        bindSources()
    }

    /**
     * Posted by the merge and import paths and set to null on cancel; each change makes switchMap
     * re-bind currentDocument.
     */
    internal val documentId = MutableLiveData<Int?>()
    // 通过数据库观察当前文档状态变更
    internal val currentDocument: LiveData<Document> = documentId.switchMap { id ->
        if (id != null) {
            documentRepository.getDocumentById(id)
        } else {
            // For a null id this gives an empty LiveData that never emits, so observers of
            // currentDocument simply receive nothing.
            MutableLiveData<Document>()
        }
    }
    // 缓存生成的文件名
    private var formattedFileName: String = ""

    // ==================== 多源数据驱动 ====================

    private fun bindSources() {
        // The scan and the DB query emit independently, so each callback stores only its own
        // snapshot and rebuilds from both.
        mergedDocuments.addSource(fileManager.pdfFiles) { scannedList ->
            this.scannedFiles = scannedList
            mergePdfFiles()
        }
        // Only records of type "pdf" are observed, so Word records never appear in this list.
        mergedDocuments.addSource(documentRepository.getDocumentByType("pdf")) { dbList ->
            this.dbDocuments = dbList
            mergePdfFiles()
        }
    }

    /**
     * Prefixes the current minute, formatted as yyyy-MM-dd HH:mm in the default locale, with a
     * label chosen by pageKey; any unknown key gets the document-scan label.
     */
    fun formatFileName(pageKey: String): String {
        LogUtils.e("formattedFileName----pageKey------" + pageKey)
        // The check on the cached value is why only the first call's pageKey and time take effect.
        if (formattedFileName.isEmpty()) {
            val date = Date()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val formattedDate = dateFormat.format(date)
            // 使用 when 表达式简化条件判断 ,实现函数式编程风格
            formattedFileName = when (pageKey) {
                "from_scan_paper" -> "试卷擦除$formattedDate"
                "from_convert_pic_to_word" -> "图片转Word $formattedDate"
                "from_convert_pic_to_pdf" -> "图片转PDF $formattedDate"
                "from_pdf_merge" -> "合并PDF $formattedDate"
                else -> "文档扫描 $formattedDate"
            }
        }
        return formattedFileName
    }

    /**
     * Runs on viewModelScope and reads both snapshots, either of which may still be null if its
     * source has not emitted yet. DB entries are added first, then scanned entries replace DB
     * entries with the same path or are appended.
     */
    private fun mergePdfFiles() {
        viewModelScope.launch {
            try {
                // 获取扫描结果和数据库结果的快照
                val scannedFilesList = scannedFiles
                val dbDocumentsList = dbDocuments

                // 以文件路径为 key 合并两个数据源
                val mergedList = mutableListOf<PdfDocument>()
                // Records with no originalPdfPath are dropped, since the path is the merge key; a
                // null name becomes "Untitled".
                dbDocumentsList?.filter {
                    !it.originalPdfPath.isNullOrEmpty()
                }?.forEach {
                    mergedList.add(
                        PdfDocument(
                            it.name ?: "Untitled",
                            it.size,
                            it.lastModified,
                            it.originalPdfPath!!
                        )
                    )
                }

                // 用扫描结果补充/更新
                scannedFilesList?.forEach { scannedData ->
                    val path = scannedData.path
                    // Scanned entries without a path are skipped; for a path that repeats among DB
                    // entries, only the first match is replaced.
                    if (!path.isNullOrEmpty()) {
                        val index = mergedList.indexOfFirst { it.path == scannedData.path }
                        if (index != -1) {
                            // 扫描结果优先
                            mergedList[index] = scannedData
                        } else {
                            mergedList.add(scannedData)
                        }
                    }
                }

                // False sorts before true, so dated entries come first, newest to oldest, and
                // entries with lastModified 0 go last; for example 0, 5 and 9 order as 9, 5, 0.
                val sortedList = mergedList.sortedWith(
                    compareBy<PdfDocument> { it.lastModified == 0L }.thenByDescending { it.lastModified }
                )
                LogUtils.d("""searchPdfFiles--mergedList----$sortedList""")
                mergedDocuments.postValue(sortedList)
            } catch (e: Exception) {
                LogUtils.e("mergePdfFiles error: ${e.message}")
                // Any failure while merging empties the visible list instead of leaving the old
                // one.
                mergedDocuments.postValue(emptyList())
            }
        }
    }


    // 合并 PDF 文件
    fun performBigFilePdfMerge(
        pdfFilePaths: ArrayList<String>,
        pdfToolType: String,
        callback: ConversionCallback
    ) {
        // 计算总文件大小
        val files = mutableListOf<File>()
        // Files are checked in the given order, which is also the merge order logged below; the
        // first missing path stops the call before any job starts.
        var totalSize = 0L
        for (filePath in pdfFilePaths) {
            val file = File(filePath)
            if (!file.exists()) {
                LogUtils.e("文件不存在: $filePath")
                callback.onError("文件不存在: $filePath")
                return
            }
            totalSize += file.length()
            files.add(file)
            // 总大小上限 500MB
            if (totalSize > 524288000L) {
                val totalSizeMB = totalSize / (1024 * 1024)
                ToastUtils.showShort("选中文件总大小(${totalSizeMB}MB)超过500MB限制")
                callback.onError("选中文件总大小超过限制: ${totalSizeMB}MB"
                )
                return
            }
        }

        if (files.isEmpty()) {
            callback.onError("没有选择要合并的文件")
            return
        }
        files.forEachIndexed { index, file ->
            LogUtils.d("performBigFilePdfMerge 合并顺序 $index: ${file.path}")
        }
        // Each call replaces the convertJob reference without cancelling an earlier job. The scope
        // runs on IO and is not tied to viewModelScope.
        convertJob = Job()
        val scope = CoroutineScope(convertJob + Dispatchers.IO)

        scope.launch {
            try {
                // This uses the cached name, so a second merge in the same ViewModel reuses the
                // first merge's name.
                val baseFileName = formatFileName("from_pdf_merge")
                // 创建新的 Document 实体并写入数据库
                val newDocument = Document().apply {
                    name = baseFileName
                    hdCroppedImagePath = null
                    // The record points at the first input path and starts as IN_PROGRESS with
                    // task type BIG_FILE.
                    originalPdfPath = pdfFilePaths.firstOrNull()
                    documentType = "pdf"
                    size = totalSize
                    lastModified = System.currentTimeMillis()
                    conversionStatus = "IN_PROGRESS"
                    taskType = "BIG_FILE"
                }
                val insertedId = documentRepository.addDocument(newDocument).toInt()
                // An id of -1 from the insert is treated as failure and goes to the catch block
                // below.
                if (insertedId == -1) {
                    throw Exception("Failed to create initial document record")
                }
                newDocument.id = insertedId
                // postValue is used because this runs on IO, and it lets currentDocument follow
                // the new record's status.
                documentId.postValue(insertedId)
                // 调用 MgTextOCRClient 合并 PDF
                val textOCRClient = MgTextOCRClient.getInstance()
                textOCRClient.performBigPdfMerge(
                    newDocument,
                    files,
                    onSuccess = bigFilePdfMergeUrlHandler(scope, baseFileName, newDocument, callback),
                    onError = BigFileMergeErrorHandler(scope, this@PdfMergeDocumentViewModel, newDocument, callback)
                )

            } catch (e: Exception) {
                // Failures are reported on the main thread, and then the job is cancelled so that
                // no handler launched on this scope keeps running.
                LogUtils.e("合并任务失败: ${e.message}")
                // 回调失败（在主线程）
                withContext(Dispatchers.Main) {
                    callback.onError("合并任务失败: ${e.message}")
                }
                convertJob.cancel()
            }
        }
    }

    // 切换单个文件选中状态
    fun toggleSelection(pdfFilePath: String) {
        // Uses setValue, so it must be called on the main thread; the path is added if absent and
        // removed if present.
        val current = selectedPaths.value ?: hashSetOf()
        if (current.contains(pdfFilePath)) {
            current.remove(pdfFilePath)
        } else {
            current.add(pdfFilePath)
        }
        this.selectedPaths.value = current
    }

    // 全选/取消全选
    fun toggleSelectAll() {
        // 取当前列表
        val list = documents.value ?: return
        // 取已选择的路径
        val currentSelection = selectedPaths.value ?: return

        // Only the sizes are compared. With 3 documents and 3 selected paths the selection is
        // cleared; otherwise every listed path is selected. Either null value makes this a no-op.
        val isSelectAll = list.size == currentSelection.size
        if (isSelectAll) {
            clearSelection()
        } else {
            val allPaths = list.map { it.path }
            selectedPaths.value = HashSet(allPaths)
        }
    }

    // 停止转换任务
    fun cancelPdfConvertWord() {
        // convertJob is lateinit, so it is only cancelled once performBigFilePdfMerge has run.
        if (this::convertJob.isInitialized) convertJob.cancel()
        // With a known document id, the record of the interrupted merge is deleted on IO, and then
        // documentId is cleared on the main thread, which also resets currentDocument.
        documentId.value?.let { id ->
            // 中断时，删除正在合并的文档记录
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // If the record is already gone, nothing is deleted and documentId is left
                    // unchanged.
                    val current = documentRepository.getDocumentByIdSync(id) ?: return@launch
                    // 删除数据库中的文档记录
                    documentRepository.deleteDocumentById(current.id)
                    LogUtils.d("已删除取消的合并文档记录: ${current.id}")
                    withContext(Dispatchers.Main) {
                        documentId.value = null
                    }
                } catch (e: Exception) {
                    LogUtils.e("删除取消的合并文档记录失败: ${e.message}")
                }
            }
        }
    }

    /**
     * Moves downloadToFile onto IO and passes head as its second argument; null means no file path
     * came back.
     */
    private suspend fun downloadAndSaveFile(
        url: String,
        context: Context,
        fileName: String,
        head: String
    ): String? {
        return withContext(Dispatchers.IO) {
            downloadToFile(url, head, context, fileName)
        }
    }

    // 取消选择
    fun clearSelection() {
        // Also resets the loading flag, so clearing the selection ends any loading indicator.
        selectedPaths.value = hashSetOf()
        _loadingData.value = false
    }


    // 设置加载状态
    fun setLoading(isLoading: Boolean) {
        // Uses setValue, so it must be called from the main thread.
        _loadingData.value=isLoading
    }

    private fun getAppComponent(): AppComponent {
        return appComponent
    }
    private fun getClient(): OkHttpClient {
        return httpClient
    }
    fun getRepository(): DocumentRepository{
        return documentRepository
    }

    // 输出合并任务的当前状态
    fun logConvertStatus() {
        // Three outcomes: a job exists and is active, a job exists but is finished or cancelled,
        // or no merge has run yet.
        when {
            this::convertJob.isInitialized && convertJob.isActive -> {
                LogUtils.d("performPdfFromLovePDF 转换任务已在后台运行")
            }

            this::convertJob.isInitialized -> {
                LogUtils.d("performPdfFromLovePDF 转换任务已取消或完成")
            }

            else -> {
                LogUtils.d("performPdfFromLovePDF 转换任务尚未初始化")
            }
        }
    }

    /**
     * Runs on IO. An existing record with this path only has its id posted, so no duplicate is
     * inserted. Otherwise the extension picks the type: doc or docx becomes word, pdf stays pdf,
     * and any other extension is logged and skipped.
     */
    internal suspend fun importPdfDocumentToDatabase(
        originalFileName: String,
        documentPath: String,
    ) {
        withContext(Dispatchers.IO) {
            try {
                // 先检查文档是否已存在
                val existingDocument = documentRepository.getPdfDocumentByPath(documentPath)
                LogUtils.d("performPdfFromLovePDF importPdfDocumentToDatabase existingDocument with ID: $existingDocument")

                if (existingDocument != null) {
                    // 如果文档已存在，更新ID触发数据刷新
                    documentId.postValue(existingDocument.id)
                    return@withContext
                }
                // 根据文件后缀判断文档类型
                val suffix = File(documentPath).extension.lowercase()
                val documentType = when (suffix) {
                    "doc", "docx" -> "word"
                    "pdf" -> "pdf"
                    else -> {
                        LogUtils.e("performPdfFromLovePDF Unsupported document type: $suffix")
                        return@withContext
                    }
                }
                // 创建 Document 实体对象
                if (documentType == "pdf") {
                    // 使用 PdfPageRenderer 获取第一张图片
                    val imagePdfFile = File(documentPath)
                    val pdfPageRenderer =
                        PdfPageRenderer(imagePdfFile, PdfPageQuality.QUALITY_1080, Dispatchers.IO)
                    // Renders page 0 at QUALITY_1080, and use closes the renderer once the bitmap
                    // is produced.
                    val firstImageBitmap = pdfPageRenderer.use { it.renderToBitmap(0) }
                    // 保存第一张图片到本地
                    val imagePath = ImageExport.saveBitmapAsJpeg(
                        firstImageBitmap,
                        getApplication<Application>().applicationContext,
                        "mgscan/enhanced",
                        "pdf_first_image_${System.currentTimeMillis()}.jpg"
                    )
                    val newDocument = Document().apply {
                        name = originalFileName
                        hdCroppedImagePath = imagePath
                        originalPdfPath = documentPath
                        this.documentType = documentType
                        size = File(documentPath).length()
                        lastModified = System.currentTimeMillis()
                        conversionStatus = "COMPLETED"
                    }
                    // This local val shadows the documentId property, which is why the post below
                    // names the property through this@PdfMergeDocumentViewModel.
                    val documentId = documentRepository.addDocument(newDocument).toLong()
                    if (documentId != -1L) {
                        LogUtils.d("performPdfFromLovePDF NativeDocument saved successfully with ID: $documentId")
                        this@PdfMergeDocumentViewModel.documentId.postValue(documentId.toInt())
                    } else {
                        LogUtils.e("performPdfFromLovePDF Failed to save document info")
                    }

                } else {
                    // 创建 Document 实体对象
                    val newDocument = Document().apply {
                        name = originalFileName
                        hdCroppedImagePath = null
                        originalPdfPath = documentPath
                        this.documentType = documentType
                        size = File(documentPath).length()
                        lastModified = System.currentTimeMillis()
                        conversionStatus = "COMPLETED"
                    }

                    val documentId = documentRepository.addDocument(newDocument).toLong()
                    if (documentId != -1L) {
                        LogUtils.d("performPdfFromLovePDF NativeDocument saved successfully with ID: $documentId")
                        this@PdfMergeDocumentViewModel.documentId.postValue(newDocument.id)
                    } else {
                        LogUtils.e("performPdfFromLovePDF Failed to save document info")
                    }
                }
            } catch (e: Exception) {
                // Errors are only logged, so callers get no sign that the import failed.
                LogUtils.e("performPdfFromLovePDF Failed to import or check document: ${e.message}")
            }
        }
    }

    /**
     * Only starts the scan; the list updates when fileManager.pdfFiles emits and the bound source
     * calls mergePdfFiles.
     */
    fun searchPdfFiles() {
        viewModelScope.launch {
            LogUtils.d("searchPdfFiles--start")
            // 触发文件扫描
            fileManager.searchPdfFiles()
        }
    }


    /**
     * 执行PDF到指定格式的转换
     */
    private suspend fun CoroutineScope.performPdfTransform(
        pdfFilePaths: HashSet<String>,
        pdfToolType: String,
        callback: ConversionCallback
    ) {
        // Declared as an extension on CoroutineScope, so the launch calls inside the callbacks run
        // on the caller's scope.
        try {
            MgTextOCRClient.getInstance().performPdfFromLovePDF(pdfFilePaths, pdfToolType,{ downPdfBean ->
                LogUtils.d("performPdfFromLovePDF 文档转换成功的文档response: $downPdfBean")
                launch {
                    // The name without .pdf becomes the record name, while the downloaded file
                    // gets the .pdf suffix; the millisecond stamp tells repeated downloads apart.
                    val fileName = "合并-${System.currentTimeMillis()}"
                    val newFileName = "$fileName.pdf"
                    LogUtils.e("newFileName---$newFileName")
                    LogUtils.e("performPdfFromLovePDF 开始下载文件 newFileName: $newFileName")
                    // The token from the response is passed as the download's head argument.
                    val filePath = downloadToFile(
                        downPdfBean.requestUrl,
                        downPdfBean.token,
                        CommonApplication.getAppContext(),
                        newFileName
                    )
                    LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 filePath: $filePath")
                    withContext(Dispatchers.Main) {
                        // A null path means the download failed, and it is reported without
                        // importing anything.
                        if (filePath==null){
                            callback.onError("文件下载失败")
                        }else{
                            LogUtils.e("performPdfFromLovePDF 文档转换成功的文档 添加到数据库: $fileName")
                            // The import finishes before onSuccess is called, so the record and
                            // its id already exist when the caller continues.
                            importPdfDocumentToDatabase(fileName, filePath)
                            callback.onSuccess(filePath)
                        }
                        convertJob.cancel()
                    }
                }
            }, { error ->
                LogUtils.e("文档转换失败: ${error.message}")
                // The error message falls back to "Unknown error" when the thrown error has no
                // message.
                launch {
                    withContext(Dispatchers.Main) {
                        callback.onError(error.message ?: "Unknown error")
                    }
                    convertJob.cancel()
                }
            })
            
        } catch (e: Exception) {
            // Covers exceptions thrown by the call itself rather than those delivered through its
            // error callback.
            LogUtils.e("转换任务失败: ${e.message}")
            withContext(Dispatchers.Main) {
                callback.onError(e.message ?: "Unknown error")
            }
            convertJob.cancel()
        }
    }
}
