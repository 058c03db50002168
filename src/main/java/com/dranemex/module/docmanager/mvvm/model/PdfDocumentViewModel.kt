/*
 * Drives a PDF list screen and its PDF-to-Word conversion. The file list comes straight from
 * PdfFileManager's LiveData, and the user's picks are kept as a set of paths in selectedPaths. A
 * conversion first inserts an IN_PROGRESS Document row and then hands the file to MgTextOCRClient,
 * using the editable or non-editable route. Each result callback updates the row through
 * updatePdfDocumentInDatabase, reports to the ConversionCallback on the main thread and cancels
 * the conversion's Job. cancelPdfConvertWord and the callbacks share convertJob and
 * _currentDocument, so a cancel deletes whatever row the running conversion last posted.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.api.performPdfConvertWord
import com.dranemex.module.docmanager.bean.PdfDocument
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.pdf.PdfFileManager
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.AppUtils2
import unnamed.BaseModel
import unnamed.ConversionCallback
import kotlinx.coroutines.Dispatchers
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileSizeUtil
import unnamed.Logger2

class PdfDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val fileManager: PdfFileManager = PdfFileManager.applicationOf(application)
    /**
     * The component is resolved on first use only, not at construction. A null component throws
     * IllegalStateException at that first access, and the log line is written only when it is
     * non-null.
     */
    private val appComponent by lazy {
        val appComponent = AppUtils2.getAppComponent(CommonApplication.getAppContext())
        appComponent?.apply {
            Logger2.tag("OCR").log("AppComponent is initialized.")
        }
        appComponent ?: throw IllegalStateException("AppComponent should never be null")
    }
    /**
     * Reading this property is what triggers the lazy appComponent lookup, so any failure shows up
     * here.
     */
    private val okHttpClient by lazy { appComponent.okHttpClient }
    private val tag = "PdfDocumentViewModel"

    // 使用 LiveData 观察 PdfFileManager 中的 LiveData
    val documents: LiveData<List<PdfDocument>> = fileManager.pdfFiles

    // 定义加载状态的 LiveData
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = _loading

    // 存储选中的 PDF 路径
    private val _selectedPaths = MutableLiveData<HashSet<String>>(hashSetOf())
    /**
     * toggleSelection changes the set held here in place, so a reference to an earlier value also
     * sees later changes.
     */
    val selectedPaths: LiveData<HashSet<String>> get() = _selectedPaths


    /**
     * Assigned in init from a database instance built from the application, and used by both the
     * conversion path and the cancel path.
     */
    val repository: DocumentRepository

    init {
        // 初始化数据库实例
        val database = DocumentDatabase.getDatabase(application)
        // 初始化 DocumentRepository
        repository = DocumentRepository.getInstance(database)
    }

    /**
     * Holds the row of the latest conversion. It is posted after the insert and after every status
     * update, and set to null when a cancel deletes the row.
     */
    private val _currentDocument = MutableLiveData<Document>()
    val currentDocument: LiveData<Document> get() = _currentDocument

    private var currentFilePath: String = ""

    // 定义一个成员变量来存储 job
    private var convertJob: Job? = null


    // 切换全选状态
    fun toggleSelectAll() {
        // 获取当前的 PDF 文件列表
        val currentFiles = documents.value ?: return

        // The choice rests on counts alone. With 3 files and 3 selected paths the selection is
        // cleared; with 2 of 3 selected, all 3 paths are selected.
        val selected = selectedPaths.value ?: return
        if (currentFiles.size == selected.size) {
            clearSelection()
        } else {
            _selectedPaths.value = currentFiles.map { it.path }.toHashSet()
        }
    }

    /**
     * 停止PDF转Word任务
     */
    fun cancelPdfConvertWord() {
        LogUtils.d("cancelPdfConvertWord  NativeDocument with ID ")
        // takeIf passes the job on only when it was active and has just been cancelled. A null
        // convertJob or a finished job skips the deletion. The delete then runs in viewModelScope,
        // because the conversion's own scope has just been cancelled.
        convertJob?.takeIf { job ->
            // 如果 job 存在且处于活动状态，则尝试取消任务
            if (job.isActive) {
                job.cancel()
                true // 返回 true，表示任务被取消
            } else {
                false // 返回 false，表示任务尚未启动或已完成
            }
        }?.let {
            // 当任务被取消后，删除文档
            currentDocument.value?.let { document ->
                viewModelScope.launch {
                    // deleteDocumentById reports success as a Boolean. Only on true is
                    // _currentDocument posted as null, so the screen drops the deleted row.
                    val success = repository.deleteDocumentById(document.id)
                    LogUtils.d("cancelPdfConvertWord  NativeDocument with ID ${document.id} deleted successfully.")

                    if (success) {
                        LogUtils.d("NativeDocument with ID ${document.id} deleted successfully.")
                        // 删除成功后，清空页面信息
                        _currentDocument.postValue(null)
                    } else {
                        LogUtils.e("Failed to delete document with ID ${document.id}.")
                    }
                }
            }
        }
    }

    /**
     * 执行 PDF 转 Word 操作
     * @param pdfFilePath 输入 PDF 文件的路径
     * @param callback 用于返回结果的回调
     */
    fun performPdfConvertWord(
        context: Context,
        pdfFilePath: String,
        isEdit: Boolean,
        callback: ConversionCallback
    ) {
        // Precondition: the file must exist. If it does not, onError is called at once on the
        // caller's thread, no row is inserted and convertJob keeps its old value.
        val pdfFile = File(pdfFilePath)

        if (!pdfFile.exists()) {
            callback.onError("文件不存在: $pdfFilePath")
            return
        }

        // 启动协程来执行后台任务
        val job = Job()
        // Each call replaces convertJob, so cancelPdfConvertWord reaches only the most recent
        // conversion. The scope has no parent and is not tied to viewModelScope; it ends only
        // through job.cancel() here or in cancelPdfConvertWord.
        convertJob = job
        val scope = CoroutineScope(job + Dispatchers.IO)
        //启动一个协程来处理异步操作
        scope.launch {
            try {
                // 获取文件名（去掉扩展名）
                val documentName = pdfFile.nameWithoutExtension

                // 构造文档对象
                val document = Document().apply {
                    this.name = documentName // 文件名称（不包括扩展名）
                    this.hdCroppedImagePath = null // 根据具体需求设置
                    this.originalPdfPath = pdfFilePath//转换的文件地址
                    this.conversionPdfPath =
                        pdfFilePath//转换的文件地址 // PDF 文件路径
                    this.documentType = "pdf" // 根据实际情况设置文档类型
                    this.size = pdfFile.length() // 文件大小
                    this.lastModified = System.currentTimeMillis() // 文件最后修改时间
                    this.conversionStatus = "IN_PROGRESS"//正在处理中
                }

                //添加到数据库
                val resultId = repository.addDocument(document)
                // A result of -1 is treated as no insert. The id then stays at its default and
                // nothing is posted, but the conversion still goes ahead.
                if (resultId != -1L) {
                    document.id = resultId.toInt() // 更新 document 的 id
                    _currentDocument.postValue(document) // 如果需要，更新 UI 状态
                }
                // true takes the OCR route, which downloads the result into a local file. false
                // takes the non-editable route, which stores the returned URL as is.
                if (isEdit) {
                    // 使用 MgTextOCRClient 实例来执行转换任务
                    val documentConvertOCRClient = MgTextOCRClient.getInstance()
                    //转换word可编辑文档
                    documentConvertOCRClient.performPdfConvertWord(
                        pdfFile, document,
                        onSuccess = { resultUrl ->
                            launch {
                                try {
                                // A malformed resultUrl makes URL() throw. The catch below then
                                // marks the row FAILED and reports the message.
                                val path = URL(resultUrl).path
                                // The suffix is taken from the URL path's last segment including
                                // the dot, none when it has no dot. For example, "/out/a1.docx"
                                // gives ".docx", and with documentName "report" the file is saved
                                // as "report.docx".
                                val last = path.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfterLast('.') else "" }
                                //根据最后一个.取出后缀
                                val newFileName = "$documentName$last"
                                //下载并且保存本地
                                val savedFilePath =
                                    MgTextOCRClient.getInstance().downloadAndSaveFile(
                                        resultUrl,
                                        CommonApplication.getAppContext(),
                                        newFileName
                                    )
                                // The switch to Main is for the callback.
                                // updatePdfDocumentInDatabase moves its own work back to IO.
                                withContext(Dispatchers.Main) {
                                    // A null path means the download failed. The row falls back to
                                    // the source PDF path with FAILED and non_editable, and the
                                    // pdf extension lets that update go through.
                                    if (savedFilePath != null) {
                                        //保存到数据库
                                        updatePdfDocumentInDatabase(
                                            document,
                                            savedFilePath,
                                            isEdit,
                                            "COMPLETED"
                                        )
                                        callback.onSuccess(savedFilePath) // 在主线程调用回调
                                    } else {
                                        updatePdfDocumentInDatabase(
                                            document,
                                            document.originalPdfPath,
                                            false,
                                            "FAILED"
                                        )
                                        callback.onError("文件下载失败") // 在主线程调用回调
                                    }
                                    // 确保在任务完成后取消协程作用域
                                    job.cancel()
                                }
                                } catch (e: Exception) {
                                    // Any exception from the URL parse or the download lands here.
                                    // The row is marked FAILED before the error is sent on the
                                    // main thread.
                                    updatePdfDocumentInDatabase(
                                        document,
                                        document.originalPdfPath,
                                        false,
                                        "FAILED"
                                    )
                                    withContext(Dispatchers.Main) {
                                        callback.onError(e.message ?: "Unknown error")
                                    }
                                    // This coroutine is itself a child of job, so this cancel also
                                    // ends it. It is the last statement, after the callback has
                                    // run.
                                    job.cancel()
                                }
                            }

                        },
                        onError = { e ->
                            launch {
                                //保存到数据库
                                updatePdfDocumentInDatabase(
                                    document,
                                    document.originalPdfPath,
                                    false,
                                    "FAILED"
                                )

                                // 切换到主线程处理错误回调
                                withContext(Dispatchers.Main) {
                                    callback.onError(e.message ?: "Unknown error")
                                }
                                // 确保在任务失败后取消协程作用域
                                job.cancel()
                            }
                        }
                    )
                } else {
                    // 使用 MgTextOCRClient 实例来执行转换任务
                    val documentConvertOCRClient = MgTextOCRClient.getInstance()
                    // 转换word不可编辑文档
                    documentConvertOCRClient.convertPdfToWordNoEdit(
                        context,
                        pdfFile,
                        "docx",
                        onSuccess = { resultUrl ->
                            launch {
                                // Here resultUrl is used directly as the stored path. Its
                                // extension decides the type, so ".../a.docx" gives "word". The
                                // size becomes File(resultUrl).length(), which is 0 when no local
                                // file has that path.
                                LogUtils.d("convertPdfToWordNoEdit---" + resultUrl)
                                // 切换到主线程处理成功回调
                                withContext(Dispatchers.Main) {
                                    //保存到数据库
                                    updatePdfDocumentInDatabase(
                                        document,
                                        resultUrl,
                                        isEdit,
                                        "COMPLETED"
                                    )
                                    callback.onSuccess(resultUrl)
                                    // 确保在任务完成后取消协程作用域
                                    job.cancel()
                                }
                            }
                        },
                        onError = { e ->
                            launch {
                                // Failures revert the row to the source PDF path, marked FAILED
                                // and non_editable, before the error callback runs on Main.
                                LogUtils.d("Conversion failed: ${e.message}")
                                //保存到数据库
                                updatePdfDocumentInDatabase(
                                    document,
                                    document.originalPdfPath,
                                    false,
                                    "FAILED"
                                )

                                // 切换到主线程处理错误回调
                                withContext(Dispatchers.Main) {
                                    callback.onError(e.message ?: "Unknown error")
                                }
                                // 确保在任务失败后取消协程作用域
                                job.cancel()
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // 切换到主线程处理异常
                withContext(Dispatchers.Main)
                {
                    // Catches exceptions thrown before either client call returns, such as from
                    // the insert. It reports on Main and ends the scope without changing the row's
                    // status.
                    callback.onError(e.message ?: "Unknown error")
                }
                // 确保在任务失败后取消协程作用域
                job.cancel()
            }
        }
    }


    // 在 ViewModel 中的方法
    fun logConvertStatus() {
        // Reports three states: null means no conversion has started since this ViewModel was
        // made, active means running, and anything else means cancelled or finished.
        convertJob?.let {
            if (it.isActive) {
                LogUtils.d("转换任务已在后台运行")
            } else {
                LogUtils.d("转换任务已取消或完成")
            }
        } ?: run {
            LogUtils.d("转换任务尚未初始化")
        }
    }


    // 清除所有选中的 PDF
    fun clearSelection() {
        // Also resets the loading flag. Both use setValue, so this must run on the main thread.
        _selectedPaths.value = hashSetOf()
        _loading.value = false
    }

    // 搜索 PDF 文件
    fun searchPdfFiles() {//搜索PDF文件
        // Runs in viewModelScope, so the search stops when the ViewModel is cleared. Results
        // arrive through documents.
        viewModelScope.launch {
            LogUtils.d("searchPdfFiles--start")
            fileManager.searchPdfFiles()
        }

    }

    // 更新选中状态
    fun toggleSelection(filePath: String) {
        // Falls back to a new set if the value is null. Example: {"a"} toggled with "a" gives {},
        // and toggled with "b" gives {"a","b"}.
        val selected = _selectedPaths.value ?: hashSetOf()
        if (selected.contains(filePath)) {
            selected.remove(filePath) // 移除选中项
        } else {
            selected.add(filePath) // 添加到选中项
        }
        // The same set object is assigned back so that observers are notified of the in-place
        // change.
        _selectedPaths.value = selected // 更新 LiveData
    }

    /**
     * 更新文档信息
     * @param documentPath 转换后的文档路径
     * @param status 转换状态
     */
    private suspend fun updatePdfDocumentInDatabase(
        document: Document,
        documentPath: String,
        isEdit: Boolean, // 转换类型
        status: String   // 转换状态
    ) {
        // 切换到后台线程执行文件操作
        withContext(Dispatchers.IO) {
            try {
                // Lowercasing makes "Report.DOCX" map to "word". Any extension other than doc,
                // docx or pdf, such as one followed by a query string, returns without touching
                // the row or posting.
                val fileExtension = File(documentPath).extension.lowercase(Locale.ROOT)
                LogUtils.d("originalPdf_fileExtension--${fileExtension}")
                // 仅处理 doc、docx 或 pdf 文件
                var documentType = when (fileExtension) {
                    "doc", "docx" -> "word"
                    "pdf" -> "pdf"
                    else -> return@withContext
                }
                // Every failure path passes false, so a failed conversion is always recorded as
                // non_editable.
                val conversionType = if (isEdit) "editable" else "non_editable"
                LogUtils.d("originalPdfPath--${documentPath}")
                LogUtils.d("originalPdf_size--${FileSizeUtil.formatFileSizeByInt(File(documentPath).length())}")
                // 更新文档对象
                document.apply {
                    // The converted path replaces originalPdfPath on the shared Document, so later
                    // failure calls that pass document.originalPdfPath use this value.
                    this.originalPdfPath = documentPath// PDF 文件路径
                    this.documentType = documentType // 根据实际情况设置文档类型
                    this.size = File(documentPath).length() // 文件大小
                    this.lastModified = System.currentTimeMillis() // 文件最后修改时间
                    this.conversionType =
                        conversionType// 设置转换类型，根据需求可以是 "editable" 或 "non_editable"
                    this.conversionStatus = status // 转换状态
                }

                // 更新数据库中的记录
                repository.updateDocument(document)
                // 在主线程上更新 LiveData
                _currentDocument.postValue(document)
            } catch (e: Exception) {
                // Errors are only logged. The callers go on to call the ConversionCallback whether
                // or not the row was updated.
                LogUtils.e("Failed to update document: ${e.message}")
            }
        }
    }

    // 设置加载状态
    fun setLoading(isLoading: Boolean) {
        // Uses setValue, so callers must be on the main thread. clearSelection also resets this
        // flag to false.
        _loading.value = isLoading
    }

}
