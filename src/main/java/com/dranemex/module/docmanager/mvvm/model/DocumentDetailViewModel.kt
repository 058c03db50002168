/*
 * Backs a document-detail page: a row of the local document database is selected by id, mirrored
 * into documentLiveData, and many export, share, rename, edit, OCR and conversion actions read
 * that current row. Conversions insert or update a row marked IN_PROGRESS, register its Job with
 * the shared ConversionTaskManager, and run a big-file, WPS or normal route chosen from a
 * ConversionType. Step functions report back through the internal call* accessors at the end,
 * which lead to handleConversionSuccess (download, then a main-thread callback) or
 * handleConversionError (row marked FAILED, task removed). Long work runs on Dispatchers.IO, while
 * callbacks and LiveData setValue calls run on the main thread. Actions that read
 * documentLiveData.value need the page to observe it first, because the switchMap behind it only
 * follows its source while observed.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import android.graphics.Bitmap
import kotlinx.coroutines.delay
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.bririzo.core.document.CPDFDocument
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.ConversionTask
import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.dranemex.module.docmanager.bean.RenameOperation
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentDatabase
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentRepository
import com.dranemex.module.docmanager.pdf.PDFAnalyzer
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.open.umeng.push.UMengAgent
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.AppComponent
import unnamed.ConversionCallback
import unnamed.ConversionTaskManager
import unnamed.ConvertWordCallback
import unnamed.CropOcrCallback
import unnamed.ExportDocumentCallback
import unnamed.Image
import unnamed.BaseModel
import unnamed.TbsReaderUtil

/**
 * 我的转换任务详情
 */
class DocumentDetailViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * Tag given to LogUtils in the cancel-and-delete path, and returned to step files by
     * callGetLogTag.
     */
    internal val logTag = "MyDocumentViewModel"
    /**
     * Process-wide task registry from getInstance(). Conversions register their Job here under the
     * document id, and the cancel, background and error paths look tasks up by that same id.
     */
    internal val conversionTaskManager = ConversionTaskManager.getInstance()
    /**
     * Resolved on first access only, so building the ViewModel does not touch the app component;
     * client below is deferred the same way.
     */
    private val appComponent: AppComponent by lazy { CommonApplication.getAppComponent() }
    private val client: OkHttpClient by lazy { appComponent.okHttpClient }
    /**
     * Receives errors from executeWithCatch and from performUploadFileAndGetEditUrl when the file
     * is missing, and is handed out by getExceptionLiveData. Writers here use postValue, so it can
     * be fed from any thread.
     */
    private val _exceptionLiveData = MutableLiveData<Exception>()
    /**
     * Assigned only by performPdfConvertWord, and each call replaces the previous Job, so
     * cancelPdfConvertWord stops only the latest run. Readers must check
     * ::convertJob.isInitialized first, because reading a lateinit property before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var convertJob: Job
    // exportResultLiveData 导出图片转换结果
    private val exportResultLiveData = MutableLiveData<Boolean>()
    // 数据库相关
    internal val documentRepository: DocumentRepository
    /**
     * Second store whose rows are looked up by file path. renameDocument keeps that row's name and
     * paths in step with the main database. Both repositories are assigned in init.
     */
    private val nativeDocumentRepository: NativeDocumentRepository
    /**
     * Generated name cached by resolveDocumentName on first use, so every later import through an
     * unlisted pageKey in this ViewModel reuses the same timestamped name.
     */
    private var currentDocumentName = ""
    /**
     * Id of the selected row, which the switchMap in init follows; null selects no document.
     * loadDocumentById writes it with setValue on the main thread, while imports and conversions
     * use postValue from background threads.
     */
    private val _documentId = MutableLiveData<Int?>()
    // pdf后缀文件数据
    private val _pdfDocumentLiveData = MutableLiveData<CPDFDocument?>()
    /**
     * Read-only view of _pdfDocumentLiveData; step files write the mutable field through
     * callGetPdfDocumentLiveData.
     */
    private val pdfDocumentLiveData: LiveData<CPDFDocument?> = _pdfDocumentLiveData
    // 当前文档数据
    private val documentLiveData: LiveData<Document?>
    // 图片数据
    private val _imagesLiveData = MutableLiveData<List<Image>?>()
    /**
     * Job that owns the current observeForever subscription started by loadDocumentImages;
     * cancelling it removes the observer.
     */
    private var imagesObserveJob: Job? = null
    /**
     * Shared client instance used for uploads, edit links, OCR and downloads; getOcrClient returns
     * this same instance.
     */
    private val ocrClient = MgTextOCRClient.getInstance()
    /**
     * Edit link for the uploaded file. It is reset to null before each upload, and toggleEditMode
     * reads its fileVersionId when leaving edit mode.
     */
    private val _editUrlLiveData = MutableLiveData<FileEditUrlData?>()

    /**
     * Edit-mode flag. toggleEditMode branches on it, performDownEditFileEditFileInternal sets it
     * back to false after an edited file is saved, and step files reach it through
     * callGetEditModeLiveData.
     */
    private val _editModeLiveData = MutableLiveData<Boolean>().apply { value = false }  // 默认为浏览模式
    // databaseUpdateLiveData 数据库业务更新
    private val databaseUpdateLiveData = MutableLiveData<Boolean>()


    /**
     * Reports a failed download step under the function literal chosen by taskType ("BIG_FILE"
     * selects the big-file name), with 0 as the size and the elapsed milliseconds as the duration.
     * For example, a start 1,500 ms ago gives 1500.
     */
    private fun reportDownloadFailure(document: Document, startTime: Long) {
        val function = if ("BIG_FILE" == document.taskType) "FUNCTION_BIG_PDF_TO_WORD_FORMAT" else "FUNCTION_PDF_TO_WORD_FORMAT"
        FunctionReportUtils.getInstance().reportBehaviorStep(
            function,
            document.id.toString(),
            "download",
            1,
            0,
            "failed",
            System.currentTimeMillis() - startTime,
            "文件下载失败"
        )
    }

    /**
     * Success counterpart of reportDownloadFailure. The size is the downloaded file's byte length
     * (File.length() gives 0 for a missing path), and the message is empty.
     */
    private fun reportDownloadSuccess(document: Document, filePath: String, startTime: Long) {
        val function = if ("BIG_FILE" == document.taskType) "FUNCTION_BIG_PDF_TO_WORD_FORMAT" else "FUNCTION_PDF_TO_WORD_FORMAT"
        val fileSize = File(filePath).length()
        FunctionReportUtils.getInstance().reportBehaviorStep(
            function,
            document.id.toString(),
            "download",
            1,
            fileSize,
            "success",
            System.currentTimeMillis() - startTime,
            ""
        )
    }

    /**
     * Decodes the cropped high-resolution image and passes it to ImageExport.convertBitmapToImage
     * with the document name and callback. BitmapFactory.decodeFile returns null instead of
     * throwing when the file is missing or cannot be decoded, and that null is what reaches the
     * exporter.
     */
    private suspend fun exportImageWithCallback(
        activity: Activity,
        document: Document,
        exportDocumentCallback: ExportDocumentCallback
    ): Uri {
        val bitmap = BitmapFactory.decodeFile(document.hdCroppedImagePath)
        val context = activity.applicationContext
        return ImageExport.convertBitmapToImage(
            context,
            document.name,
            exportDocumentCallback,
            bitmap
        )
    }

    /**
     * Serves the "pdf" export of non-PDF rows: the same cropped image is decoded and written into
     * a PDF by ImageExport.convertBitmapToPdf, and the resulting URI is returned for sharing.
     */
    private suspend fun exportImage(
        activity: Activity,
        document: Document,
        exportDocumentCallback: ExportDocumentCallback
    ): Uri {
        val bitmap =
            BitmapFactory.decodeFile(document.hdCroppedImagePath)
        val context = activity.applicationContext
        return ImageExport.convertBitmapToPdf(
            context,
            bitmap,
            document.name
        )
    }

    /**
     * Moves the page-to-image export onto Dispatchers.IO. exportDocuments uses it for every row
     * whose documentType is "pdf", whatever format was requested.
     */
    private suspend fun convertPdfToImage(
        activity: Activity,
        document: Document,
        exportDocumentCallback: ExportDocumentCallback
    ): List<Uri> {
        return withContext(Dispatchers.IO) {
            convertPdfToImageInternal(activity, document, exportDocumentCallback)
        }
    }

    /**
     * Builds share URIs from _imagesLiveData, which loadDocumentImages must have filled for the
     * selected document. Images without an enhancedImagePath are dropped by mapNotNull, so the
     * result can be shorter than the image list.
     */
    private suspend fun convertToMultiImage(
        activity: Activity,
        document: Document,
        exportDocumentCallback: ExportDocumentCallback
    ): List<Uri> {
        return withContext(Dispatchers.IO) {
            try {
                // Read off the main thread; LiveData.getValue may be called from any thread, but
                // it does not yet show a postValue that has not been delivered.
                val images = _imagesLiveData.value
                if (images.isNullOrEmpty()) {
                    LogUtils.e("No images found for the current document")
                    exportDocumentCallback.onError("isNullOrEmpty")
                    emptyList()
                } else {
                    // 获取图片列表里的文件路径
                    val imagePaths = images.mapNotNull { it.enhancedImagePath }
                    // FileProvider.getUriForFile throws IllegalArgumentException for a path
                    // outside the provider's configured roots. That error and any other end in the
                    // catch below, which reports to the callback and returns an empty list.
                    imagePaths.map { path ->
                        FileProvider.getUriForFile(
                            activity.applicationContext,
                            "com.fenretia.docmanager.scan.fileprovider",
                            File(path)
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("Error converting to multi image: " + e.message)
                exportDocumentCallback.onError(e.message + "")
                emptyList()
            }
        }
    }

    /**
     * Passes the row's originalPdfPath to ImageExport.exportToWord and returns the URI it
     * produces. Anything thrown here ends in the catch of exportDocuments.
     */
    private suspend fun exportPdfDocument(
        activity: Activity,
        document: Document,
        exportDocumentCallback: ExportDocumentCallback
    ): Uri {
        val context = activity.applicationContext
        // 获取document的文件路径
        val filePath = document.originalPdfPath
        return ImageExport.exportToWord(context, filePath, exportDocumentCallback)
    }


    /**
     * The databases and repositories are built before the switchMap, because the switchMap's
     * source function calls documentRepository.
     */
    init {
        val appDatabase = DocumentDatabase.getDatabase(application)
        documentRepository = DocumentRepository.getInstance(appDatabase)
        val nativeDocumentDatabase = NativeDocumentDatabase.getDatabase(application)
        nativeDocumentRepository = NativeDocumentRepository.getOrCreate(nativeDocumentDatabase)
        // documentLiveData switches to the repository's LiveData for each new id, and a null id
        // yields a LiveData holding null. As a switchMap result it only subscribes to its source
        // while it has active observers, so its value stays current only while the page observes
        // it.
        documentLiveData = Transformations.switchMap(_documentId) { id ->
            if (id != null) {
                documentRepository.getDocumentById(id) as LiveData<Document?>
            } else {
                MutableLiveData(null)
            }
        }
    }


    /**
     * Sends a PDF-to-Word request for the selected row in a fresh Job, stored in convertJob so
     * cancelPdfConvertWord can stop it. The row is read once from documentLiveData when the
     * coroutine starts; with no row loaded, nothing is sent and the callback is not called.
     * PdfConvertUrlHandler and PdfConvertErrorHandler receive the coroutine scope, this ViewModel,
     * the row and the callback.
     */
    fun performPdfConvertWord(
        pdfFilePath: String,
        callback: ConversionCallback
    ) {
        val file = File(pdfFilePath)
        if (file.exists()) {
            // Job + CoroutineScope，确保作用域生命周期清晰可取消
            convertJob = Job()
            val convertScope = CoroutineScope(convertJob + Dispatchers.IO)

            convertScope.launch {
                try {
                    // 仅在任务开始时取当前值
                    val initialDoc = documentLiveData.value
                    if (initialDoc != null) {
                        val ocrClient = MgTextOCRClient.getInstance()

                        ocrClient.performPdfConvertWord(
                            convertScope,
                            file,
                            onSuccess = PdfConvertUrlHandler(this, this@DocumentDetailViewModel, file, initialDoc, callback),
                            onError = PdfConvertErrorHandler(this, this@DocumentDetailViewModel, initialDoc, callback)
                        )
                    }
                } catch (e: Exception) {
                    // 将异常抛到主线程回调
                    withContext(Dispatchers.Main) { callback.onError(e.message ?: "Unknown error") }
                    // Errors raised while starting the request reach the callback on the main
                    // thread first; then the whole convert scope is cancelled.
                    convertJob.cancel()
                }
            }
        } else {
            // A missing file is reported at once, on the calling thread, before any coroutine
            // starts.
            callback.onError("文件不存在: $pdfFilePath")
        }
    }

    /**
     * Uploads a file to obtain an edit link. Results go to UploadEditUrlHandler and
     * UploadFileExceptionHandler, both of which are given this ViewModel.
     */
    fun performUploadFileAndGetEditUrl(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {

            // This uses setValue, so the method must run on the main thread; toggleEditMode calls
            // it from viewModelScope, whose default dispatcher is the main thread.
            _editUrlLiveData.value = null // Reset edit URL LiveData
            viewModelScope.launch {
                ocrClient.performFileAndGetEditUrl(
                    file,
                    onSuccess = UploadEditUrlHandler(this@DocumentDetailViewModel),
                    onError = UploadFileExceptionHandler(this@DocumentDetailViewModel)
                )
            }
        } else {
            // The missing-file case uses postValue instead, so it is safe to report from any
            // thread.
            _exceptionLiveData.postValue(Exception("文件不存在: $filePath"))
        }

    }

    /**
     * 取消任务
     */
    fun cancelPdfConvertWord() {
        LogUtils.d("cancelPdfConvertWord  NativeDocument with ID ")
        // Checks isInitialized first because convertJob stays unset until performPdfConvertWord
        // runs; a Job that has finished or is already cancelled is left alone.
        if (::convertJob.isInitialized && convertJob.isActive) {
            convertJob.cancel()
        }
    }

    /**
     * The id that gets cancelled and deleted is the currently selected _documentId, not the
     * documentId argument, which only appears in log lines. The task is cancelled first, then the
     * row is deleted in viewModelScope. A successful delete posts true to databaseUpdateLiveData;
     * a failed or throwing delete is only logged.
     */
    fun cancelConversionTask(documentId: Int) {
        LogUtils.d(logTag, "Cancelling conversion task for document ID: " + _documentId.value)

        try {
            val id = _documentId.value
            if (id != null) {
                conversionTaskManager.cancelTask(id)

                // 直接调用 deleteDocumentById2
                viewModelScope.launch {
                    try {
                        val deleted = documentRepository.deleteDocumentById(id)
                        if (deleted) {
                            LogUtils.d(logTag, "Document with ID $documentId deleted successfully")
                            withContext(Dispatchers.Main) {
                                databaseUpdateLiveData.postValue(true)
                            }
                        } else {
                            LogUtils.e(logTag, "Failed to delete document with ID $documentId")
                        }
                    } catch (e: Exception) {
                        LogUtils.e(logTag, "Error deleting document: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(logTag, "Error cancelling task: ${e.message}")
        }
    }

    /**
     * Counts an edit-toolbar action under one analytics event name, with operationType as its
     * "type" attribute, so every operation shares that event.
     */
    fun reportEditOperation(operationType: String) {
        val eventValue = mapOf("type" to operationType)
        UMengAgent.onEventCount(
            CommonApplication.getAppContext(),
            "pdfpage_pdf_edit_operations_click",
            eventValue
        )
    }




    /**
     * Restarts conversion of an existing row. The route comes from taskType, and file size can
     * upgrade it to BIG_FILE. Size is counted in whole megabytes by integer division, so a 20.9 MB
     * file counts as 20 and stays NORMAL, while 21 MB becomes BIG_FILE. A "WPS_CONVERT" row of 150
     * MB also becomes BIG_FILE.
     */
    fun continuePdfConversion(
        pdfDocument: Document,
        documentPassword: String?,
        callback: ConversionCallback
    ) {
        val file = File(pdfDocument.conversionPdfPath)
        if (!file.exists()) {
            LogUtils.e("PDF conversion failed: File does not exist: ${pdfDocument.conversionPdfPath}")
            callback.onError("文件不存在: ${pdfDocument.conversionPdfPath}")
            return
        }

        val fileSizeMB = (file.length() / (1024 * 1024))
        LogUtils.d("PDF conversion: File size is $fileSizeMB MB")
        LogUtils.d("PDF conversion: pdfDocument.taskType ${pdfDocument.taskType}")
        LogUtils.d("PDF conversion: pdfDocument.documentPassword ${if (documentPassword.isNullOrEmpty()) "<none>" else "<set>"}")
        // 根据taskType和文件大小判断转换类型
        val conversionType = when (pdfDocument.taskType) {
            "BIG_FILE" -> {
                LogUtils.d("Using big file conversion as specified in database")
                PDFAnalyzer.ConversionType.BIG_FILE
            }

            "WPS_CONVERT" -> {
                // WPS转换的文件大小应该不超过100MB
                if (fileSizeMB > 100L) {
                    LogUtils.d("WPS conversion requested but file size ($fileSizeMB MB) > 100MB, switching to big file conversion")
                    PDFAnalyzer.ConversionType.BIG_FILE
                } else {
                    LogUtils.d("Using WPS conversion as file size ($fileSizeMB MB) <= 100MB")
                    PDFAnalyzer.ConversionType.WPS
                }
            }

            else -> {
                // 普通转换的文件大小应该不超过20MB
                if (fileSizeMB > 20L) {
                    LogUtils.d("Normal conversion requested but file size ($fileSizeMB MB) > 20MB, switching to big file conversion")
                    PDFAnalyzer.ConversionType.BIG_FILE
                } else {
                    LogUtils.d("Using normal conversion as file size ($fileSizeMB MB) <= 20MB")
                    PDFAnalyzer.ConversionType.NORMAL
                }
            }
        }

       // This Job is not convertJob. Only the ConversionTask registered below holds it, so
       // cancelPdfConvertWord cannot stop this conversion, and cancelling goes through
       // conversionTaskManager by document id.
       val job = Job()
          val scope = CoroutineScope(job + Dispatchers.IO)
              scope.launch {
                  try {
                      // The row is marked in progress (no longer a free preview) and its task registered first.
                      pdfDocument.conversionStatus = "IN_PROGRESS"
                      pdfDocument.isFreeConvert = false
                      pdfDocument.lastModified = System.currentTimeMillis()
                      // taskType is rewritten from the chosen route, so a row that was upgraded by
                      // size is stored as BIG_FILE, and later runs start from that type.
                      pdfDocument.taskType = when (conversionType) {
                          PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                          PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                          else -> "NORMAL"
                      }
                      documentRepository.updateDocument(pdfDocument)
                      conversionTaskManager.addTask(pdfDocument.id, ConversionTask(pdfDocument, job))
                      // Only the big-file path takes the password.
                      when (conversionType) {
                          PDFAnalyzer.ConversionType.BIG_FILE -> performBigFileConversion(scope, file, pdfDocument, callback, documentPassword)
                          PDFAnalyzer.ConversionType.WPS -> performWPSConversion(scope, file, pdfDocument, callback)
                          PDFAnalyzer.ConversionType.NORMAL -> performNormalConversion(scope, file, pdfDocument, callback)
                          else -> {}
                      }
                  } catch (e: Exception) {
                      // Any failure here, including in the database update or task registration,
                      // goes to handleConversionError, which marks the row FAILED, calls back and
                      // removes the task.
                      handleConversionError(e, pdfDocument, callback)
                  }
              }
    }

    /**
     * Only logs which of three states convertJob is in: never set, active, or finished/cancelled.
     */
    fun logConvertJobStatus() {
        if (::convertJob.isInitialized) {
            // 打印当前的 convertJob 状态
            if (convertJob.isActive) {
                LogUtils.d("转换任务已在后台运行")
            } else {
                LogUtils.d("转换任务已取消或完成")
            }
        } else {
            LogUtils.d("转换任务尚未初始化")
        }
    }

    /**
     * 将任务设置为后台运行
     * 调用 ConversionTaskManager 的 setTaskToBackground 方法
     */
    fun setTaskInBackground(id: Int) {
        // The id argument only appears in the log. The task moved to the background is the one for
        // the selected _documentId, and nothing happens when no row is selected.
        val documentId = _documentId.value
        if (documentId != null) {
            // 将任务设置为后台运行
            conversionTaskManager.setTaskToBackground(documentId)

            LogUtils.d("任务已设置为后台运行: $id")
        }

    }
    /**
     * 根据文件类型启动文档转换
     */
    fun startDocumentConversion(
        filePath: String,
        document: Document,
        conversionType: PDFAnalyzer.ConversionType,
        callback: ConversionCallback,
        targetType: String?
    ) {
        // Converts filePath into a new row built from the file and from document, which supplies
        // documentType and a conversionPdfPath taken from its originalPdfPath. The row starts
        // IN_PROGRESS, with a taskType derived from conversionType, and becomes the selected
        // document through _documentId. "pdf" inputs are routed by conversionType; "ppt", "word"
        // and "excel" inputs are turned into a PDF; any other type fails at once through
        // handleConversionError.
        val file = File(filePath)
        if (!file.exists()) {
            LogUtils.d("文件不存在:-----")
            callback.onError("文件不存在: $filePath")
            return
        }

        // Job + CoroutineScope，统一生命周期并支持取消
        val job = Job()
        val ioScope = CoroutineScope(job + Dispatchers.IO)
        LogUtils.d("startDocumentConversion.conversionType---$conversionType")
        // 将当前 pdf 的数据插入 数据库
        ioScope.launch {
            // Declared outside the try so the catch blocks can mark the row FAILED. It is still
            // null only if building the row throws, and then only the callback is told.
            var cashe: Document? = null
            try {
                // 创建文档对象并保存到数据库
                cashe = Document().apply {
                    name = file.nameWithoutExtension
                    //保存高清图片路径
                    hdCroppedImagePath = null
                    originalPdfPath = filePath
                    //转换 pdf文件路径
                    conversionPdfPath = document.originalPdfPath

                    documentType = document.documentType
                    size = file.length()
                    lastModified = System.currentTimeMillis()
                    // Set initial status as IN_PROGRESS to indicate conversion in progress
                    conversionStatus = "IN_PROGRESS"

                    // Set task type based on conversion type for proper handling
                    taskType = when (conversionType) {
                        PDFAnalyzer.ConversionType.BIG_FILE -> "BIG_FILE"
                        PDFAnalyzer.ConversionType.WPS -> "WPS_CONVERT"
                        else -> "NORMAL"
                    }
                }

                // The insert returns -1 on failure. Only a successful insert writes the new id
                // into the row and selects it; the task below is registered in both cases.
                val documentId = documentRepository.addDocument(cashe)
                if (documentId != -1L) {
                    cashe.id = documentId.toInt()

                    // Post the new document ID to trigger the switchMap
                    _documentId.postValue(cashe.id)
                }

                // Register task
                conversionTaskManager.addTask(
                    cashe.id,
                    ConversionTask(cashe, job)
                )

                when (document.documentType) {
                    "pdf" -> {
                        convertByType(ioScope, file, cashe, conversionType, targetType, callback)
                    }
                    "ppt",
                    "word",
                    "excel"
                        -> handleDocumentToPdfConversion(ioScope, file, cashe, callback)
                    else -> {
                        val e = Exception("不支持的文档类型: ${document.documentType}")
                        handleConversionError(e, cashe, callback)
                    }
                }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so this separate catch only
                // singles out cancellation; both kinds go to handleConversionError.
                handleConversionError(e, cashe, callback)
            } catch (e: Exception) {
                handleConversionError(e, cashe, callback)
            }
        }
    }

    /**
     * Dispatches a PDF by ConversionType. targetType reaches only the big-file and WPS routes,
     * never the normal one, and any other ConversionType value starts no work.
     */
    private suspend fun convertByType(
        scope: CoroutineScope,
        file: File,
        document: Document,
        conversionType: PDFAnalyzer.ConversionType,
        targetType: String?,
        callback: ConversionCallback
    ) {
        when (conversionType) {
            PDFAnalyzer.ConversionType.BIG_FILE -> performBigFileConversion(
                scope,
                file,
                document,
                callback,
                targetType = targetType
            )    // performBigFileConversion
            PDFAnalyzer.ConversionType.WPS -> performWPSConversion(
                scope,
                file,
                document,
                callback,
                targetType
            ) // performWPSConversion
            PDFAnalyzer.ConversionType.NORMAL -> performNormalConversion(
                scope,
                file,
                document,
                callback
            ) // performNormalConversion
            else -> {}
        }
    }
    /**
     * Runs the WPS step function on IO and hands it this ViewModel, which the step calls back
     * through the internal accessors. targetType stays null when continuePdfConversion calls this.
     */
    private suspend fun performWPSConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback,
        targetType: String? = null
    ) {
        withContext(Dispatchers.IO) {
            performWPSConversionWork(
                this@DocumentDetailViewModel,
                targetType,
                scope,
                file,
                document,
                callback
            )
        }


    }

    /**
     * 执行大文件转换
     * @param password 文档密码
     * @param document 文档对象
     * @param callback 转换回调
     */
    private suspend fun performBigFileConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback,
        password: String? = null,
        targetType: String? = null
    ) {

        // Only continuePdfConversion supplies password; convertByType passes targetType by name
        // and leaves password null.
        withContext(Dispatchers.IO) {
            performBigFileConversionInternal(
                scope,
                file,
                password,
                document,
                targetType,
                this@DocumentDetailViewModel,
                callback
            )
        }


    }

    private suspend fun performNormalConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        // normalConversionPdf receives both the withContext scope (this) and the outer conversion
        // scope.
        withContext(Dispatchers.IO) {
            normalConversionPdf(this, scope, file, document, this@DocumentDetailViewModel, callback)
        }

    }

    /**
     * 将 Word/PPT/Excel 文档转换为 PDF
     */
    private suspend fun handleDocumentToPdfConversion(
        scope: CoroutineScope,
        file: File,
        document: Document,
        callback: ConversionCallback
    ) {
        // Word, PPT and Excel inputs all run through this one task function on IO.
        withContext(Dispatchers.IO) {
            handleDocumentToPdfConversionTask(document, scope, file, this@DocumentDetailViewModel, callback)
        }
    }

    /**
     * 处理转换错误
     */
    private suspend fun handleConversionError(e: Throwable, document: Document?, callback: ConversionCallback) {
        // The steps run in a fixed order: the row is marked FAILED (isEdit false, originalPdfPath
        // kept) before the callback runs, and the task is removed last. All three sit in one try,
        // so a failure in any step is only logged and no Exception escapes. A null document skips
        // the database and task steps but still calls back.
        try {
            LogUtils.e("handleConversionError: " + e.message)
            // 将文档标记为转换失败
            document?.let {
                updatePdfDocumentInDatabase(it, it.originalPdfPath, false, "FAILED")
            }
            withContext(Dispatchers.Main) {
                callback.onError(e.message ?: "Unknown error")
            }
            // 移除任务
            document?.let {
                conversionTaskManager.removeTask(it.id)
            }
        } catch (ex: Exception) {
            LogUtils.e("Error handling conversion error: " + ex.message)
        }
    }

    /**
     * 处理转换成功（下载文件并回调）
     */
    private suspend fun handleConversionSuccess(
        fileUrl: String?,
        document: Document,
        callback: ConversionCallback,
        targetType: String? = null
    ) {
        // Builds the saved file name from the row name plus the URL's extension, downloads the
        // file under that name, and passes the resulting path (possibly null) to
        // handleConversionSuccessCoroutine on the main thread, along with the download start time
        // used for reporting.
        try {
            LogUtils.e("handleConversionSuccess: " + targetType)
            val fileName: String
            // A null or malformed fileUrl throws here and ends in handleConversionError. The
            // extension starts at the first '.' of the URL path's last segment: "/out/report.v2.docx"
            // with name "Report" gives "Report.v2.docx". A last segment with no '.' gives no
            // extension.
            val url = URL(fileUrl)
            val fileExtension =
                url.path.substringAfterLast('/').let { if ('.' in it) "." + it.substringAfter('.') else "" }
            fileName = document.name + fileExtension

            // Taken just before the download, so the reported duration covers the download alone.
            val downloadStartTime = System.currentTimeMillis()
            val filePath: String? =
                MgTextOCRClient.getInstance().downloadAndSaveFile(fileUrl!!, CommonApplication.getAppContext(),fileName)
            withContext(Dispatchers.Main) {
                handleConversionSuccessCoroutine(filePath, document, downloadStartTime, targetType, callback)
            }
        } catch (e: Exception) {
            handleConversionError(e, document, callback)
        }
    }

    /**
     * 更新当前文档的文件路径
     */
    private suspend fun updateDocumentInDatabase(newFilePath: String) {
        // Points the selected row at a newly downloaded edited file, updating its path, size and
        // time, then signals the page. With no selected row, or on any failure, it posts false
        // instead.
        withContext(Dispatchers.IO) {
            try {
                val document = documentLiveData.value
                if (document != null) {
                    document.originalPdfPath = newFilePath
                    document.size = File(newFilePath).length()
                    document.lastModified = System.currentTimeMillis()
                    documentRepository.updateDocument(document)
                    // Set on the main thread before the caller's postValue(false): posted from here,
                    // true could still be pending then and be replaced, so the page never saw it.
                    withContext(Dispatchers.Main) { databaseUpdateLiveData.value = true }
                    LogUtils.d("updateDocumentInDatabase: 数据库更新成功，新文件路径: $newFilePath")
                } else {
                    LogUtils.e("updateDocumentInDatabase: 未找到文档记录")
                    databaseUpdateLiveData.postValue(false)
                }
            } catch (e: Exception) {
                LogUtils.e("updateDocumentInDatabase: 数据库更新失败，Exception: ${e.message}")
                databaseUpdateLiveData.postValue(false)
            }
        }
    }

    /**
     * Suspend wrapper that moves onto IO and delegates to the updatePdfDocumentInDatabase overload
     * that takes the path first. isClick defaults to true and forceDocumentType to null.
     */
    private suspend fun updatePdfDocumentInDatabase(
        document: Document,
        documentPath: String,
        isEdit: Boolean,
        status: String,
        isClick: Boolean = true,
        forceDocumentType: String? = null
    ) {
        withContext(Dispatchers.IO) {
            this@DocumentDetailViewModel.updatePdfDocumentInDatabase(
                documentPath,
                forceDocumentType,
                isEdit,
                document,
                status,
                isClick
            )
        }
    }

    /**
     * Returns the inserted row's id; onFileConvertDataReceived treats -1 as failure.
     */
    private suspend fun importImageToWordToDatabase(originalImagePath: String, documentPath: String): Long {
        return withContext(Dispatchers.IO) {
            importImageToWordToDatabaseTask(originalImagePath, this@DocumentDetailViewModel, documentPath)
        }
    }

    /**
     * Synchronous image query, so it is moved onto IO. convertPicListToPdf uses it rather than the
     * observed list, which may not be loaded.
     */
    private suspend fun getDocumentImages(documentId: Int): List<Image> {
        return withContext(Dispatchers.IO) {
            documentRepository.getImagesForDocumentSys(documentId)
        }
    }

    /**
     * Cuts at the last dot: "a.b.pdf" gives "a.b", and a name without a dot comes back unchanged.
     */
    private fun getFileNameWithoutExtension(fileName: String): String {
        return fileName.substringBeforeLast('.')
    }

    /**
     * Runs a suspend block in viewModelScope and posts any Exception to _exceptionLiveData instead
     * of letting it propagate. This includes CancellationException when the scope is cleared
     * mid-run.
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                _exceptionLiveData.postValue(e)
            }
        }
    }

    /**
     * Starts the delayed download of an edited file in viewModelScope; toggleEditMode calls it
     * when leaving edit mode.
     */
    private fun performDownEditFileEditFile(context: Context, versionId: String, file: File) {
        viewModelScope.launch {
            performDownEditFileEditFileInternal(versionId, context, file)
        }
    }

    /**
     * Launches the image-to-Word request in viewModelScope and passes this ViewModel so the
     * request can report back.
     */
    private fun performImageConvertWordByNet(context: Context, imagePath: String, callback: ConvertWordCallback) {
        viewModelScope.launch {
            imageConvertWordByNet(imagePath, context, this@DocumentDetailViewModel, callback)
        }
    }

    /**
     * 远程读取图片保存地址转 word
     */
    fun loadImageConvertWord(context: Context, callback: ConvertWordCallback) {
        // Only the selected row's cropped image is sent. With no row loaded, nothing happens and
        // the callback is not called.
        LogUtils.e("loadImageConvertWord-----" + documentLiveData.value)
        documentLiveData.value?.let { document ->
            LogUtils.e("performImageConvertWordByNet-----" + document.hdCroppedImagePath)
            performImageConvertWordByNet(context,document.hdCroppedImagePath, callback)
        }

    }


    /**
     * Sends the row's originalImagePath for OCR. Errors thrown while starting are posted to
     * _exceptionLiveData, while request outcomes go to the OCR handlers together with the page
     * callback.
     */
    fun performOCRAndUpload(context: Context, callback: CropOcrCallback) {
        executeWithCatch {
            documentLiveData.value?.let { document ->
                val file = File(document.originalImagePath)
                ocrClient.performOCRAndUpload(
                    scope = viewModelScope,
                    context = context,
                    file,
                    onSuccess = OcrResponseHandler(this@DocumentDetailViewModel, callback),
                    onError = OcrExceptionHandler(this@DocumentDetailViewModel, callback),
                )
            }
        }
    }

    fun printDocument(
        activity: Activity,
        picPath: String?,
        exportFormat: String,
        callback: ImageExport.ExportCallback,
    ) {
        // Shares files already on disk without converting them: "pdf" shares originalPdfPath, and
        // "image" shares picPath or, failing that, the row's cropped image. With no selected row
        // it returns without calling back. Any other format throws, and that throw reaches
        // callback.onFailure.
        viewModelScope.launch {
            val document = documentLiveData.value ?: run {
                LogUtils.e("No document selected for export")
                return@launch
            }
            try {
                LogUtils.d("checkbug printDocument exportFormat type " + exportFormat)
                when (exportFormat) {
                    "pdf" -> {
                        LogUtils.d("checkbug printDocument DocumentType.PDF  ")
                        //直接分享已有的pdf
                        val uri = FileProvider.getUriForFile(
                            activity,
                            "com.fenretia.docmanager.scan.fileprovider",
                            File(document.originalPdfPath)
                        )
                        withContext(Dispatchers.Main){
                            callback.onSuccess(uri, document.name, document.originalPdfPath)
                        }

                    }

                    "image" -> {
                        //直接分享已有的图片 picPath
                        // A document opened from the list has no imported path: its picture is the row's.
                        val picture = picPath ?: document.hdCroppedImagePath
                        val uri = FileProvider.getUriForFile(
                            activity,
                            "com.fenretia.docmanager.scan.fileprovider",
                            File(picture)
                        )
                        LogUtils.d("checkbug printDocument DocumentType.IMAGE picPath " + picture)
                        withContext(Dispatchers.Main){
                            callback.onSuccess(uri, document.name, picture)
                        }

                    }

                    else -> {
                        throw IllegalArgumentException("Unsupported format: $exportFormat")
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    callback.onFailure(e)
                }

                LogUtils.e("checkbug exportDocuments--Exception---" + e.message)
            }
        }
    }


    /**
     * 重命名文档
     *  同时把文件重命名
     */
    fun renameDocument(newName: String, callback: (Boolean) -> Unit) {
        // Runs on IO. Each outcome except a missing row, which returns silently, calls back on the
        // main thread. The files are renamed first, and the database rows are written only after
        // that succeeds, so a failed rename leaves both rows as they were.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val document = documentLiveData.value ?: return@launch

                // The native row is looked up by the old path before renameDocumentFile runs,
                // because a successful rename rewrites document.originalPdfPath and the old path
                // would no longer match. A scanned image has no such path and no native row.
                val nativeDocument = document.originalPdfPath?.let { nativeDocumentRepository.getPdfDocumentByPath(it) }

                // 重命名文件
                if (!renameDocumentFile(document, newName)) {
                    withContext(Dispatchers.Main) {
                        callback(false)
                    }
                    return@launch
                }

                // renameDocumentFile has already rewritten the row's path fields, so this single
                // update stores the new name and the new paths together.
                document.name = newName
                documentRepository.updateDocument(document)
                if (nativeDocument != null) {
                    nativeDocument.name = newName
                    nativeDocument.originalPdfPath = document.originalPdfPath
                    nativeDocument.hdCroppedImagePath = document.hdCroppedImagePath
                    nativeDocument.lastModified = System.currentTimeMillis()
                    nativeDocumentRepository.updateDocument(nativeDocument)
                }


                withContext(Dispatchers.Main) {
                    callback(true)
                }
            } catch (e: Exception) {
                LogUtils.e("Failed to rename document: " + e.message)
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    }
    /**
     * Toggles between viewing and editing in a web view. Entering uploads originalPdfPath to get
     * an edit link. Leaving resets the web view and, when an edit link exists, downloads the
     * edited file under the same file name after a delay. The gate requires a non-empty
     * conversionPdfPath, but the file actually used is originalPdfPath. _editModeLiveData itself
     * is not changed here.
     */
    fun toggleEditMode(context: Context, webView: WebView) {
        viewModelScope.launch {

                val document = documentLiveData.value
                if (document != null &&
                    !document.conversionPdfPath.isNullOrEmpty()
                ) {
                    val oldConversionPdfFile = File(document.originalPdfPath)

                    val isCurrentlyEditing = _editModeLiveData.value == true

                    if (isCurrentlyEditing) {
                        LogUtils.d("toggleEditMode: Exiting edit mode, saving file")
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "click_edit_complete_button")
                        // 进行退出编辑模式
                        TbsReaderUtil.resetWebView(webView)
                        // 保存文件逻辑
                        val editUrlData: FileEditUrlData? = _editUrlLiveData.value
                        if (editUrlData != null) {
                            val versionId = editUrlData.fileVersionId
                            LogUtils.d("toggleEditMode: Performing file download for versionId $versionId")
                            // The old file is passed so the downloaded edit keeps its file name.
                            performDownEditFileEditFile(context, versionId, oldConversionPdfFile)
                            LogUtils.d("toggleEditMode: Edit mode exited")
                        } else {
                            LogUtils.e("toggleEditMode: Failed to exit edit mode: editUrlLiveData is null")
                        }

                    } else {
                        LogUtils.d("toggleEditMode: Entering edit mode, uploading file")
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "click_edit_copy_button")
                        // 进入编辑模式 逻辑
                        performUploadFileAndGetEditUrl(oldConversionPdfFile.path)
                        LogUtils.d("toggleEditMode: Edit mode entered")

                    }
                }
            }


    }


    /**
     * Deletion and its follow-up run in deleteSingleDocumentsByIdCoroutine inside viewModelScope.
     */
    fun deleteSingleDocument(document: Document) {
        viewModelScope.launch {
            deleteSingleDocumentsByIdCoroutine(document)
        }
    }

    /**
     * Saves the caller's changes to a row as given; no LiveData here is set directly.
     */
    fun updateDocument(document: Document) {
        viewModelScope.launch {
            documentRepository.updateDocument(document)
        }
    }

    /**
     * PDF rows are always exported page by page as images and shared with exportFormat, whatever
     * it is. For other rows, "image" saves the cropped image as a picture, "pdf" wraps that image
     * into a PDF, "word" converts originalPdfPath, and any other format throws. Every outcome,
     * including a missing row, ends in exportResultLiveData true or false.
     */
    fun exportDocuments(
        activity: Activity,
        exportFormat: String,
        exportDocumentCallback: ExportDocumentCallback
    ) {
        viewModelScope.launch {
            val document = documentLiveData.value ?: run {
                LogUtils.e("No document selected for export")
                exportResultLiveData.postValue(false)
                return@launch
            }
            try {
                LogUtils.d("exportDocuments------conversionResultPath--" + document.originalPdfPath)
                if ("pdf" == document.documentType) {
                    // pdf 文档按页导出为图片后分享
                    val imageUris = convertPdfToImage(activity, document, exportDocumentCallback)
                    ImageExport.shareFiles(activity, imageUris, exportFormat)
                    exportResultLiveData.postValue(true)
                    return@launch
                }
                val exportedFileUri: Uri = when (exportFormat) {
                    "image" ->
                        exportImageWithCallback(activity, document, exportDocumentCallback)

                    "pdf" -> {
                        if ("pdf" == document.documentType) {
                            FileProvider.getUriForFile(
                                activity,
                                "com.fenretia.docmanager.scan.fileprovider",
                                File(document.originalPdfPath)
                            )
                        } else {
                            exportImage(activity, document, exportDocumentCallback)
                        }
                    }

                    "word" -> exportPdfDocument(activity, document, exportDocumentCallback)
                    else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                }
                //再把文件分享出去
                ImageExport.shareSavedPdf(activity, exportedFileUri, exportFormat)
                exportResultLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.e("exportDocuments--Exception---" + e.message)
                exportResultLiveData.postValue(false)
            }
        }
    }

    /**
     * Shares every enhanced image of the selected document. Only "multi_image" is accepted; other
     * formats throw and post false. The reported size is the byte sum of the image files that
     * exist; for example, two files of 102,400 bytes plus one missing file give "204800". The
     * method relies on loadDocumentImages having filled _imagesLiveData.
     */
    fun exportMultiImage(activity: Activity,
                         exportFormat: String,
                         exportDocumentCallback: ExportDocumentCallback
    ) {
        viewModelScope.launch {
            val document = documentLiveData.value ?: run {
                LogUtils.e("No document selected for export")
                exportResultLiveData.postValue(false)
                return@launch
            }
            try {
                val images = _imagesLiveData.value
                if (images.isNullOrEmpty()) {
                    LogUtils.e("No images found for export")
                    exportDocumentCallback.onError("No images found")
                    exportResultLiveData.postValue(false)
                    return@launch
                }else{
                    LogUtils.d("exportDocuments------_clickCurrentDocumentImages--$images")
                }

                val uris: List<Uri> = when (exportFormat) {
                    "multi_image" -> {
                        convertToMultiImage(activity, document, exportDocumentCallback)
                    }
                    else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                }
                // 计算文档大小
                val documentSize = images.sumOf { image ->
                    image.enhancedImagePath?.let {
                        val file = File(it)
                        if (file.exists()) file.length() else 0L
                    } ?: 0L
                }
                // The files are shared before exportResultLiveData is posted, and the callback
                // hears of success last.
                ImageExport.shareFiles(activity, uris, exportFormat)
                exportResultLiveData.postValue(true)
                //回调导出成功
                exportDocumentCallback.onSuccess(document.name, documentSize.toString())
            } catch (e: Exception) {
                LogUtils.e("exportDocuments--Exception---" + e.message)
                exportResultLiveData.postValue(false)
            }
        }
    }

    /**
     * 文件重命名（先创建备份文件）
     * @param document 要重命名的文档
     * @param newName 新名称（不包含文件扩展名）
     * @return 是否重命名成功
     */
    private fun renameDocumentFile(document: Document, newName: String): Boolean {
        // Renames the file behind a document in three phases: collect at most one RenameOperation
        // while copying the old file to its path plus ".backup"; rename; then rewrite the row's
        // path fields. "image" rows rename hdCroppedImagePath, "pdf" and "word" rows rename
        // originalPdfPath, and other types succeed untouched. A missing source, a PDF/Word file
        // lacking read or write permission, an existing target, a directory that cannot be
        // created, or a failed backup returns false before anything moves.
        val fileOperations = mutableListOf<RenameOperation>()

        try {
            LogUtils.d("renameDocumentFiles 开始重命名文件处理，目标新名称: $newName")

            // 收集所有需要重命名的文件
            when (document.documentType) {
                "image" -> {
                    // A null hdCroppedImagePath skips this block, leaves the list empty, and ends
                    // in success without renaming anything.
                    document.hdCroppedImagePath?.let { oldPath ->
                        LogUtils.d("renameDocumentFiles 检查图片路径: $oldPath")
                        val oldFile = File(oldPath)
                        if (oldFile.exists()) {
                            val newPath = buildNewFilePath(oldPath, newName)
                            val newFile = File(newPath)

                            // 创建备份文件
                            val backupFile = File("${oldFile.path}.backup")
                            try {
                                // overwrite = true replaces any backup left behind by an earlier
                                // attempt.
                                oldFile.copyTo(backupFile, overwrite = true)
                                LogUtils.d("renameDocumentFiles 创建备份文件成功: ${backupFile.path}")
                            } catch (e: Exception) {
                                LogUtils.e("renameDocumentFiles 创建备份文件失败: ${e.message}")
                                return false
                            }

                            fileOperations.add(
                                RenameOperation(
                                    oldFile = oldFile,
                                    newFile = newFile,
                                    oldPath = oldPath,
                                    newPath = newPath
                                )
                            )
                        } else {
                            LogUtils.e("renameDocumentFiles 源文件不存在: $oldPath")
                            return false
                        }
                    }
                }
                "pdf", "word" -> {
                    document.originalPdfPath?.let { oldPath ->
                        LogUtils.d("renameDocumentFiles 检查文档路径: $oldPath")
                        val oldFile = File(oldPath)
                        if (oldFile.exists()) {
                            if (!oldFile.canRead() || !oldFile.canWrite()) {
                                LogUtils.e("renameDocumentFiles 文件权限不足，读:${oldFile.canRead()}, 写:${oldFile.canWrite()}")
                                return false
                            }

                            val newPath = buildNewFilePath(oldPath, newName)
                            val newFile = File(newPath)

                            // An existing target ends the rename with false, so no other file is
                            // replaced.
                            if (newFile.exists()) {
                                LogUtils.e("renameDocumentFiles 目标文件已存在: $newPath")
                                return false
                            }

                            // parentFile is null only for a path with no directory part, and then
                            // no directory is created.
                            val targetDir = newFile.parentFile
                            if (targetDir != null && !targetDir.exists()) {
                                if (!targetDir.mkdirs()) {
                                    LogUtils.e("renameDocumentFiles 无法创建目标目录: ${targetDir.path}")
                                    return false
                                }
                            }

                            // 创建备份文件
                            val backupFile = File("${oldFile.path}.backup")
                            try {
                                oldFile.copyTo(backupFile, overwrite = true)
                                LogUtils.d("renameDocumentFiles 创建备份文件成功: ${backupFile.path}")
                            } catch (e: Exception) {
                                LogUtils.e("renameDocumentFiles 创建备份文件失败: ${e.message}")
                                return false
                            }

                            fileOperations.add(
                                RenameOperation(
                                    oldFile = oldFile,
                                    newFile = newFile,
                                    oldPath = oldPath,
                                    newPath = newPath
                                )
                            )
                        } else {
                            LogUtils.e("renameDocumentFiles 源文件不存在: $oldPath")
                            return false
                        }
                    }
                }
                else -> {
                    LogUtils.d("renameDocumentFiles 不支持的文档类型: ${document.documentType}")
                    return true // 直接返回成功，因为这种类型不需要重命名
                }
            }

            // 如果没有找到需要重命名的文件，直接返回成功
            if (fileOperations.isEmpty()) {
                LogUtils.d("renameDocumentFiles 没有找到需要重命名的文件")
                return true
            }

            // 执行文件重命名操作
            for (operation in fileOperations) {
                try {
                    // renameTo reports failure by returning false rather than throwing. That false
                    // is turned into an exception so both kinds of failure reach the same
                    // rollback.
                    if (operation.oldFile.renameTo(operation.newFile)) {
                        // isRenamed tells rollbackRenames which operations actually moved a file.
                        operation.isRenamed = true
                        LogUtils.d("renameDocumentFiles 文件重命名成功: ${operation.oldPath} -> ${operation.newPath}")

                        // 重命名成功后删除备份文件
                        val backupFile = File("${operation.oldPath}.backup")
                        if (backupFile.exists() && backupFile.delete()) {
                            LogUtils.d("renameDocumentFiles 删除备份文件成功: ${backupFile.path}")
                        }
                    } else {
                        throw Exception("重命名失败")
                    }
                } catch (e: Exception) {
                    LogUtils.e("renameDocumentFiles 重命名失败: ${e.message}")
                    // 如果重命名失败，需要回滚已重命名的文件
                    rollbackRenames(fileOperations)
                    return false
                }
            }

            // 所有文件重命名成功，更新document对象中的路径
            when (document.documentType) {
                "image" -> {
                    // fileOperations[0] is the only entry, since each branch adds at most one.
                    // originalImagePath follows along only when it pointed at the same file as the
                    // cropped image.
                    document.hdCroppedImagePath = fileOperations[0].newPath
                    if (document.originalImagePath == fileOperations[0].oldPath) {
                        document.originalImagePath = fileOperations[0].newPath
                    }
                }
                "pdf", "word" -> {
                    document.originalPdfPath = fileOperations[0].newPath
                }
            }

            LogUtils.d("renameDocumentFiles 所有文件重命名完成")
            return true

        } catch (e: Exception) {
            LogUtils.e("renameDocumentFiles 文件重命名过程发生异常: ${e.message}")
            e.printStackTrace()

            // 异常发生时回滚已完成的重命名操作
            rollbackRenames(fileOperations)
            return false
        }
    }

    /**
     * 回滚已完成的重命名操作
     * @param fileOperations 已完成的文件操作列表
     */
    private fun rollbackRenames(fileOperations: List<RenameOperation>) {
        // Walks the operations newest first. A moved file is restored from its backup (deleting
        // the new file first) or, when there is no backup, renamed back. Each operation's backup
        // is then deleted, whether or not it moved. Failures during rollback are only logged.
        LogUtils.d("renameDocumentFiles 开始执行回滚操作")

        // 按逆序回滚重命名操作
        for (operation in fileOperations.reversed()) {
            if (operation.isRenamed) {
                try {
                    // 优先使用备份文件进行回滚
                    val backupFile = File("${operation.oldPath}.backup")
                    if (backupFile.exists()) {
                        // 如果目标文件存在，先删除
                        if (operation.newFile.exists()) {
                            operation.newFile.delete()
                        }

                        backupFile.renameTo(operation.oldFile)
                        LogUtils.d("renameDocumentFiles 回滚成功: ${operation.newPath} -> ${operation.oldPath}")
                    } else {
                        // 如果没有备份文件，尝试直接重命名回去
                        if (operation.newFile.exists()) {
                            operation.newFile.renameTo(operation.oldFile)
                            LogUtils.d("renameDocumentFiles 直接重命名回滚成功: ${operation.newPath} -> ${operation.oldPath}")
                        }
                    }
                } catch (rollbackError: Exception) {
                    LogUtils.e("renameDocumentFiles 回滚操作失败: ${rollbackError.message}")
                }
            }

            // 确保删除备份文件
            try {
                val backupFile = File("${operation.oldPath}.backup")
                if (backupFile.exists()) {
                    backupFile.delete()
                }
            } catch (e: Exception) {
                LogUtils.e("renameDocumentFiles 清理备份文件失败: ${e.message}")
            }
        }

    }

    /**
     * 构建新的文件路径
     * @param oldPath 原文件路径
     * @param newName 新名称（不包含扩展名）
     * @return 新的完整文件路径
     */
    private fun buildNewFilePath(oldPath: String, newName: String): String {
        // Keeps the directory and extension and swaps only the base name: "/docs/old.pdf" with
        // "New" gives "/docs/New.pdf". A file with no extension gets a trailing dot ("/docs/old"
        // gives "/docs/New."), and a path with no parent starts with the separator.
        val oldFile = File(oldPath)
        val parentPath = oldFile.parent ?: ""
        val extension = oldFile.extension
        val newPath = "$parentPath${File.separator}$newName.$extension"
        LogUtils.d("renameDocumentFiles renameDocumentFiles 构建新文件路径: $oldPath -> $newPath")
        return newPath
    }

    /**
     * Get document Live Data
     */
    fun getDocumentLiveData(): LiveData<Document?> {
        // The page's observation of this LiveData is what keeps the switchMap subscribed and its
        // value current for the actions here.
        return documentLiveData
    }

    /**
     * Get image
     */
    fun getImageListLiveData(): LiveData<List<Image>?> {
        // Exposes the mutable images list as read-only LiveData.
        return _imagesLiveData
    }

    fun getDocumentRepository(): DocumentRepository {
        return documentRepository
    }

    /**
     * Get the database update LiveData for navigation
     */
    fun getReadModeLiveData(): MutableLiveData<Boolean> {
        // Returns databaseUpdateLiveData. It is true after a cancelled task's row is deleted,
        // after an edited file is saved, or through callDeleteSingleDocumentsSuccess. It is false
        // after an update failure and at the end of every edited-file download.
        return databaseUpdateLiveData
    }

    /**
     * 获取编辑链接
     */
    fun getEditUrlLiveData(): MutableLiveData<FileEditUrlData?> {
        // Returns the mutable field itself, so callers can write to it as well.
        return _editUrlLiveData
    }

    /**
     * The mutable field is returned, so callers can also post to it.
     */
    fun getExceptionLiveData(): MutableLiveData<Exception> {
        return _exceptionLiveData
    }

    /**
     * Returns exportResultLiveData, the outcome flag of the two export methods.
     */
    fun getLoadingDoneLiveData(): MutableLiveData<Boolean> {
        return exportResultLiveData
    }


    fun getOcrClient(): MgTextOCRClient {
        return ocrClient
    }

    fun getNativeDocumentRepositoryProperty(): NativeDocumentRepository {
        return nativeDocumentRepository
    }

    /**
     * Maps a document type to an extension without the dot: "ppt" gives "pptx", while "excel" or
     * any unknown type gives an empty string.
     */
    fun getExtensionForType(documentType: String): String {
        return when (documentType) {
            "word" -> "docx"
            "ppt" -> "pptx"
            "pdf" -> "pdf"
            else -> ""
        }
    }




    /**
     * Selects the row for documentPath, creating it when needed. An existing row with that path is
     * reused. Otherwise the extension, lowercased so "PDF" matches, must be pdf, ppt/pptx or
     * doc/docx; anything else is logged and ignored. New rows are COMPLETED, with one path stored
     * as both original and conversion path, and PDFs also get their first page rendered as a
     * preview. The id goes to _documentId, which drives documentLiveData.
     */
    fun importPdfDocumentToDatabase(pageKey: String, documentPath: String) {

        // 已存在则直接使用，否则创建文档对象并保存到数据库
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Matching by path means opening the same file again selects its row instead of
                // inserting a duplicate.
                val existing = documentRepository.getPdfDocumentByPath(documentPath)
                LogUtils.d("importPdfDocumentToDatabase existingDocument with ID: $existing")
                if (existing != null) {
                    withContext(Dispatchers.Main) {
                        _documentId.postValue(existing.id)
                    }

                    return@launch
                }
                //判断是word还是pdf还是PPT

                val documentType =
                    File(documentPath).extension.lowercase()
                val mappedType = when (documentType) {
                    "pdf" -> "pdf"
                    "ppt", "pptx" -> "ppt"
                    "doc", "docx" -> "word"
                    else -> {
                        LogUtils.e("Unsupported document type: $documentType")
                        return@launch
                    }
                }
                if (mappedType == "pdf") {
                    // 读取 pdf 第一页生成预览图
                    val bitmap = PdfPageRenderer(File(documentPath), PdfPageQuality.QUALITY_1080, Dispatchers.IO).use { it.renderToBitmap(0) }
                    // saveBitmapAsJpeg may return null, which leaves the row without a preview
                    // path.
                    val cachedImagePath: String? = ImageExport.saveBitmapAsJpeg(
                        bitmap,
                        getApplication<Application>().applicationContext,
                        "mgscan/enhanced",
                        "pdf_first_image_${System.currentTimeMillis()}.jpg"
                    )

                    // 创建文档对象并保存到数据库
                    val document = Document().apply {
                        name = resolveDocumentName(pageKey, documentPath)
                        hdCroppedImagePath = cachedImagePath
                        originalPdfPath = documentPath
                        // 转换 pdf 文件路径
                        conversionPdfPath = documentPath
                        this.documentType = mappedType
                        size = File(documentPath).length()
                        lastModified = System.currentTimeMillis()
                        conversionStatus = "COMPLETED"
                    }

                    val newId = documentRepository.addDocument(document)
                    if (newId != -1L) {
                        LogUtils.d("NativeDocument saved successfully with ID: $newId")
                        withContext(Dispatchers.Main) {
                            _documentId.postValue(newId.toInt())
                        }

                    } else {
                        LogUtils.e("Failed to save document info")
                    }
                } else {
                    // 创建文档对象并保存到数据库
                    val document = Document().apply {
                        name = resolveDocumentName(pageKey, documentPath)
                        hdCroppedImagePath = null
                        originalPdfPath = documentPath
                        // 转换pdf文件路径
                        conversionPdfPath = documentPath
                        this.documentType = mappedType
                        size = File(documentPath).length()
                        lastModified = System.currentTimeMillis()
                        conversionStatus = "COMPLETED"
                    }

                    val newId = documentRepository.addDocument(document)
                    if (newId != -1L) {
                        LogUtils.d("NativeDocument saved successfully with ID: $newId")
                        withContext(Dispatchers.Main) {
                            _documentId.postValue(newId.toInt())
                        }

                    } else {
                        LogUtils.e("Failed to save document info")
                    }
                }


            } catch (e: Exception) {
                LogUtils.e("Failed to import or check document: ${e.message}")

            }
        }

    }

    /**
     * 根据 pageKey 决定文档名称：
     * 已知来源使用文件名（不含扩展名），其他来源使用“文档扫描 + 时间”
     */
    private fun resolveDocumentName(pageKey: String, documentPath: String): String {
        // Sources listed in the condition keep the file's base name; for example, "/x/Report.pdf"
        // from "from_my_document" gives "Report". Any other pageKey gets "文档扫描 " plus a yyyy-MM-dd
        // HH:mm stamp in the device locale. That name is generated on the first such call and
        // reused afterwards through currentDocumentName.
        LogUtils.d("pageKey---$pageKey")
        if (pageKey == "from_unzip_file" ||
            pageKey == "document_type_background" ||
            pageKey == "from_my_document" ||
            pageKey == "scan_pdf_edit_key" ||
            pageKey == "FUNCTION_PDF_READING"
        ) {
            return File(documentPath).nameWithoutExtension
        } else {
            if (currentDocumentName.isEmpty()) {
                val currentDate = Date()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                currentDocumentName = "文档扫描 ${dateFormat.format(currentDate)}"
            }
            return currentDocumentName
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. Setting the id makes
     * documentLiveData follow that row.
     */
    fun	loadDocumentById( id:Int) {
        _documentId.value = id
    }

    // 加载文档的图片列表
    fun loadDocumentImages(documentId: Int) {
        // Cancelling the previous job first keeps only one images subscription alive at a time
        // when the page switches documents.
        imagesObserveJob?.cancel()
        imagesObserveJob = viewModelScope.launch() {
            // observeForever needs the main thread, which viewModelScope's default dispatcher
            // provides. The observer is removed when a later call or clearing the ViewModel
            // cancels this job.
            val source = documentRepository.getImagesForDocument(documentId)
            // postValue keeps only the latest list when several arrive before the main loop
            // delivers them.
            val observer = Observer<List<Image>?> { images ->
                // 更新 LiveData
                _imagesLiveData.postValue(images)
            }
            source.observeForever(observer)
            try {
                awaitCancellation()
            } finally {
                source.removeObserver(observer)
            }
        }
    }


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
        // Builds a PDF named "图片转PDF-" plus the document name from the document's pictures.
        // "image" rows use the cropped image. "multi_image" rows query their images and skip files
        // that do not decode, so 3 images with one unreadable give 2 bitmaps. Other types fail.
        // Each early exit dismisses the dialog and reports on the main thread; the converter's
        // result and progress go to PicListPdfExportCallback and PicListPdfProgressCallback.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pdfFileName = "图片转PDF-${document.name}"
                
                // 显示进度对话框
                withContext(Dispatchers.Main) {
                    progressDialog.show()
                }
                
                val bitmapList: List<Bitmap>
                
                // 根据文档类型获取图片列表
                when (document.documentType) {
                    "image" -> {
                        // 单张图片文档
                        val imagePath = document.hdCroppedImagePath
                        
                        if (imagePath.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("图片路径为空")
                            }
                            return@launch
                        }
                        
                        // 将单张图片转换为列表
                        bitmapList = try {
                            // decodeFile signals an unreadable file by returning null rather than
                            // throwing, so this catch covers other errors only.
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
                        
                        if (imageList.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()
                                convertCallback.onError("未找到图片内容")
                            }
                            return@launch
                        }
                        
                        // 逐张解码图片，跳过解码失败的
                        val bitmapListTemp = mutableListOf<Bitmap>()
                        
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
                        
                        // Only when every image failed to decode does the conversion stop here;
                        // partial failures go on with the remaining bitmaps.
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
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                            convertCallback.onError("不支持的文档类型")
                        }
                        return@launch
                    }
                }
                
                val finalBitmapList = bitmapList
                
                // 使用PdfConverter进行PDF转换
                PdfConverter().convertBitmapListToPdf(
                    activity,
                    finalBitmapList,
                    pdfFileName,
                    PicListPdfExportCallback(this@DocumentDetailViewModel, finalBitmapList, progressDialog, convertCallback),
                    PicListPdfProgressCallback(this@DocumentDetailViewModel, progressDialog)
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    convertCallback.onError("转换失败: ${e.message}")
                }
            }
        }
    }

    /**
     * 下载编辑文件
     */
    private suspend fun performDownEditFileEditFileInternal(fileVersionId: String, context: Context, file: File) {
        // Waits 5 seconds before requesting the edited file's download URL. On success, a
        // main-thread coroutine downloads the file under the original name, points the row at it,
        // and leaves edit mode. Errors from the URL request are only logged, so edit mode and
        // databaseUpdateLiveData stay unchanged in that case.
        run {
            delay(5000)
            LogUtils.d("performDownEditFileEditFile: 开始下载编辑文件，fileVersionId: $fileVersionId")
            
            ocrClient.performDownEditFile(
                fileVersionId = fileVersionId,
                onSuccess = { editFileUrl ->
                    LogUtils.d("performDownEditFileEditFile: 获取到编辑文件URL: $editFileUrl")
                    
                    // 在主线程中启动协程
                    viewModelScope.launch {
                        // 下载文件，使用原始文件名作为文件名
                        val downloadedFilePath = ocrClient.downloadAndSaveFile(
                            fileUrl = editFileUrl,
                            context = context,
                            fileName = file.name
                        )
                        
                        if (downloadedFilePath != null) {
                            LogUtils.d("performDownEditFileEditFile: 下载成功，文件路径: $downloadedFilePath，开始更新数据库")
                            updateDocumentInDatabase(downloadedFilePath)
                            // Edit mode is switched off only when the download produced a file; a
                            // failed download leaves it on.
                            _editModeLiveData.value=false
                        } else {
                            LogUtils.e("performDownEditFileEditFile: 下载文件失败，文件路径为null")
                        }
                        
                        LogUtils.d("performDownEditFileEditFile: 完成")
                        // Posted in every case after the download attempt, so observers see false
                        // after any true set by a successful update.
                        databaseUpdateLiveData.postValue(false)
                    }
                },
                onError = { exception ->
                    LogUtils.e("performDownEditFileEditFile: 下载编辑文件出错，Exception: ${exception.message}")
                }
            )
        }
    }

    /**
     * 处理文件转换完成的回调
     * @param data 文件转换数据
     * @param context 上下文对象
     * @param hdCroppedImagePath 裁剪后的高清图片路径
     * @param callback 转换监听器
     */
    internal fun onFileConvertDataReceived(
        data: FileConvertData,
        context: Context,
        hdCroppedImagePath: String,
        callback: ConvertWordCallback
    ) {
        // Completes an image-to-Word conversion: downloads the result on IO, stores it as a new
        // row linked to the cropped image, then shows a toast and reports on the main thread. A
        // failed download and an insert returning -1 both report "文件转换失败".
        LogUtils.e("performImageConvertWord---FileConvertData-----$data")
        
        // 在IO线程中处理文件下载和转换
        viewModelScope.launch(Dispatchers.IO) {
            val ocrClient = MgTextOCRClient.getInstance()
            
            // 下载转换后的文件
            val downloadFilePath = ocrClient.downloadAndSaveFile(data.fileUrl, context)
            
            // The page's listener touches its views, so it is called on the main thread.
            if (downloadFilePath == null) {
                // 通知转换失败
                withContext(Dispatchers.Main) { callback.onError("文件转换失败") }
                return@launch
            }
            
            // 导入图片到Word文档
            val downId = importImageToWordToDatabase(hdCroppedImagePath, downloadFilePath)
            
            // 检查导入是否成功
            withContext(Dispatchers.Main) {
                if (downId != -1L) {
                    ToastUtils.showShort("图片转换成功的文档")
                    callback.onSuccess(downloadFilePath)
                } else {
                    callback.onError("文件转换失败")
                }
            }
        }
    }

    // Members the step files call.
    internal suspend fun callHandleConversionError(e: Throwable, document: Document?, callback: ConversionCallback) =
        handleConversionError(e, document, callback)

    /**
     * Step-file route that downloads a converted file with a targetType and finishes the
     * conversion.
     */
    internal suspend fun callHandleConversionSuccess(filePath: String, document: Document, callback: ConversionCallback, targetType: String?) =
        handleConversionSuccess(filePath, document, callback, targetType)

    /**
     * Identical to performConversion: handleConversionSuccess with targetType left null.
     */
    internal suspend fun callPerformWPSConversion(fileUrl: String, document: Document, callback: ConversionCallback) =
        handleConversionSuccess(fileUrl, document, callback)

    internal suspend fun performConversion(fileUrl: String, document: Document, callback: ConversionCallback) =
        handleConversionSuccess(fileUrl, document, callback)

    /**
     * Status update with isClick true and no forced document type.
     */
    internal suspend fun updateDocumentStatus(document: Document, documentPath: String, isEdit: Boolean, status: String) =
        updatePdfDocumentInDatabase(document, documentPath, isEdit, status)

    /**
     * Its isSuccess is passed on as isEdit and errorMessage as status, and targetType becomes
     * forceDocumentType.
     */
    internal suspend fun callUpdatePdfDocumentInDatabase(document: Document, convertedFilePath: String, isSuccess: Boolean, errorMessage: String, targetType: String? = null) =
        updatePdfDocumentInDatabase(document, convertedFilePath, isSuccess, errorMessage, forceDocumentType = targetType)

    /**
     * Exposes the success report so step files can time their own downloads.
     */
    internal fun callReportDownloadSuccess(document: Document, filePath: String, startTime: Long) = reportDownloadSuccess(document, filePath, startTime)

    /**
     * Exposes the failure report, which uses 0 as the size.
     */
    internal fun callReportDownloadFailure(document: Document, startTime: Long) = reportDownloadFailure(document, startTime)

    /**
     * Naming shares currentDocumentName with imports made here, so a generated name is the same
     * across both.
     */
    internal fun callResolveDocumentName(pageKey: String, documentPath: String) = resolveDocumentName(pageKey, documentPath)

    /**
     * Same last-dot rule as getFileNameWithoutExtension.
     */
    internal fun callStripFileExtension(fileName: String) = getFileNameWithoutExtension(fileName)

    internal fun callGetLogTag() = logTag

    /**
     * Returns null instead of throwing when performPdfConvertWord has not run yet.
     */
    internal fun callGetConvertJob(): Job? = if (::convertJob.isInitialized) convertJob else null

    /**
     * Returns the mutable edit-mode flag so step files can switch it on or off.
     */
    internal fun callGetEditModeLiveData() = _editModeLiveData

    /**
     * Returns the mutable PDF document LiveData for step files to fill.
     */
    internal fun callGetPdfDocumentLiveData() = _pdfDocumentLiveData

    /**
     * Uses setValue, so it must run on the main thread; it tells the page a deletion finished.
     */
    internal fun callDeleteSingleDocumentsSuccess() = databaseUpdateLiveData.setValue(true)

}
