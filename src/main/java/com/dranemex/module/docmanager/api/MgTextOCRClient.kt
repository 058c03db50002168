package com.dranemex.module.docmanager.api

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranemex.module.docmanager.bean.DocumentEnhanceUrlRequest
import com.dranemex.module.docmanager.bean.DocumentTranslationData
import com.dranemex.module.docmanager.bean.DownLoadLovePDFParam
import com.dranemex.module.docmanager.bean.EnhanceResponseData
import com.dranemex.module.docmanager.bean.EraseHandWritingUrlRequest
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.FileConvertResponse
import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.dranemex.module.docmanager.bean.FileEditUrlTaskRequest
import com.dranemex.module.docmanager.bean.FilePreSignedRequest
import com.dranemex.module.docmanager.bean.ImageTranslationData
import com.dranemex.module.docmanager.bean.LocalUploadLovePDFParams
import com.dranemex.module.docmanager.bean.LoveFilePDFConvertData
import com.dranemex.module.docmanager.bean.LoveFilePDFListData
import com.dranemex.module.docmanager.bean.LoveFilePDFQueryData
import com.dranemex.module.docmanager.bean.LovePDFCreateTaskRequest
import com.dranemex.module.docmanager.bean.LovePDFFindTaskRequest
import com.dranemex.module.docmanager.bean.LovePDFUploadParamsData
import com.dranemex.module.docmanager.bean.OCRResponseData
import com.dranemex.module.docmanager.bean.RenderingRequest
import com.dranemex.module.docmanager.bean.RenderingResponseData
import com.dranemex.module.docmanager.bean.TextOCRFileUrlRequest
import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import com.dranemex.module.docmanager.bean.UploadLovePDFParam
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.util.ImageLoader
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import unnamed.AppComponent
import unnamed.AppUtils2
import com.dranemex.module.imgeditor.OkFileDownloader
import unnamed.RsaSigner
import unnamed.getFileType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.FileHashUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * The constructor is private, so instances come only from create() or getInstance(); every
 * instance opens the document database in init, so construction needs the application context to
 * be available.
 */
class MgTextOCRClient private constructor() {

    /**
     * Resolved on first access, not at construction, so building the client does not touch the app
     * component until a network call needs it.
     */
    private val appComponent: AppComponent by lazy {
        AppUtils2.getAppComponent(CommonApplication.getAppContext())
    }
    /**
     * Every upload and download here goes through this one client; createPDFConvertWordTaskSuspend
     * derives a copy from it with longer timeouts instead of changing it.
     */
    internal val client: OkHttpClient by lazy { appComponent.okHttpClient }
    /**
     * Assigned once in init; the conversion and merge flows write server-side ids into Document
     * rows through it after a task is created.
     */
    val documentRepository: DocumentRepository

    init {
        // Runs on whichever thread first constructs the client, so the first getInstance() call
        // pays for opening the database.
        val database = DocumentDatabase.getDatabase(CommonApplication.getAppContext())
        this.documentRepository = DocumentRepository.getInstance(database)
    }

    companion object {
        /**
         * Volatile so a thread that skips the synchronized block in getInstance still sees a fully
         * constructed instance written by another thread.
         */
        @Volatile
        private var instance: MgTextOCRClient? = null

        /**
         * Returns a fresh, separate client on every call and does not store it in instance, so
         * callers that use create() do not share state with getInstance().
         */
        fun create(): MgTextOCRClient = MgTextOCRClient()

        /** The one client the app shares. */
        @JvmStatic
        fun getInstance(): MgTextOCRClient =
            instance ?: synchronized(this) { instance ?: create().also { instance = it } }
    }

    /**
     * Result type for every helper: Success carries the payload, and Failure is typed
     * ApiResult<Nothing> so one Failure value fits any ApiResult<T>; callers branch with when or
     * an is-check instead of relying on exceptions.
     */
    sealed class ApiResult<out T> {
        data class Success<T>(val data: T) : ApiResult<T>()
        data class Failure(val exception: Exception) : ApiResult<Nothing>()
    }

    /**
     * Asks the backend for a presigned upload target for one file. fileType is the extension,
     * processType picks the server-side folder or purpose (for example "ocrUserFile" or
     * "fileEdit/sourceFile/"), and fileRouth is the per-account prefix that every caller builds
     * from getNcoId() plus "/android/". The resulting data supplies preSignedUrl and headers for
     * the PUT and completePreSignedUrl for later requests.
     */
    internal suspend fun getOSSUploadParams(fileType: String, processType: String, 
            fileRouth: String
        ): ApiResult<UploadImageAliyunData> {
        val filePreSignedRequest = FilePreSignedRequest(fileType, processType, fileRouth)
        val response = MainRepository.instance.requestFilePreSignedUrl(filePreSignedRequest)

        // A non-success status and a success with a null body both become Failure with a fixed
        // message; anything the repository call throws is not caught here and reaches the caller's
        // own try/catch.
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it)
            } ?: ApiResult.Failure(Exception("Empty response body"))
        } else {
            ApiResult.Failure(Exception("Failed to get OSS upload parameters"))
        }
    }

    // 封装获取LovePDF上传参数的方法
    private suspend fun getLovePDFUploadParams(uploadTool: String): ApiResult<LovePDFUploadParamsData> {
        // Same wrapping as getOSSUploadParams, but for the upload parameters used by
        // performPdfFromLovePDF; the tool type is the only input, and the payload is still
        // encrypted at this point.
        val filePreSignedRequest = LocalUploadLovePDFParams(uploadTool)
        val response = MainRepository.instance.uploadLocalFile(filePreSignedRequest)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it)
            } ?: ApiResult.Failure(Exception("Empty response body"))
        } else {
            ApiResult.Failure(Exception("Failed to get OSS upload parameters"))
        }
    }

    /**
     * PUTs a file to the presigned URL from getOSSUploadParams. It switches to Dispatchers.IO
     * because execute() blocks until the whole body is sent and a response arrives.
     */
    internal suspend fun uploadFileToOSS(
        uploadData: UploadImageAliyunData,
        file: File
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // asRequestBody streams the file from disk as the request is written, so large documents
        // are not loaded into memory first.
        val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(uploadData.data.preSignedUrl)
            .put(requestBody)
            .apply {
                // The presigned parameters are sent as the three request headers; without them the
                // upload target would receive an unsigned PUT.
                uploadData.data.preSignedParam.apply {
                    addHeader("OSSAccessKeyId", OSSAccessKeyId)
                    addHeader("Signature", Signature)
                    addHeader("Expires", Expires)
                }
            }.build()

        // use closes the response whether or not it succeeded; I/O errors thrown by execute() are
        // not turned into Failure here and propagate to the caller.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                ApiResult.Success(Unit)
            } else {
                ApiResult.Failure(Exception("Failed to upload file to OSS"))
            }
        }
    }

    /**
     * Upload with process type "fileEdit/sourceFile/"; onSuccess receives the uploaded file's
     * completePreSignedUrl.
     */
    suspend fun uploadFileForEdit(file: File, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) =
        performUploadFile(file, "fileEdit/sourceFile/", onSuccess, onError)

    /**
     * Uploads the file, then trades its URL for edit-link data. The edit-link request is launched
     * in a new CoroutineScope(Dispatchers.IO) inside the upload callback, so this method can
     * return before onSuccess or onError fires, and cancelling the caller's coroutine does not
     * cancel that request.
     */
    suspend fun performFileAndGetEditUrl(file: File, onSuccess: (FileEditUrlData) -> Unit, onError: (Exception) -> Unit) =
        withContext(Dispatchers.IO) {
            try {
                // 上传文件，获取文件访问地址
                uploadFileForEdit(file, 
                    { fileUrl ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // The uploaded URL goes into FileEditUrlTaskRequest.fileUrl; both
                            // outcomes are logged and forwarded, so exactly one of the two
                            // callbacks runs for this step.
                            when (val editUrlResult = createFileEditUrlTaskSuspend(FileEditUrlTaskRequest(fileUrl = fileUrl))) {
                                is ApiResult.Success -> {
                                    LogUtils.d("performFileStructure: " + editUrlResult.data)
                                    onSuccess(editUrlResult.data)
                                }
                                is ApiResult.Failure -> {
                                    LogUtils.d("performFileStructure: " + editUrlResult.exception)
                                    onError(editUrlResult.exception)
                                }
                            }
                        }
                    },
                    { error ->
                        LogUtils.d("performFileStructure: " + error)
                        onError(error)
                    }
                )
            } catch (e: Exception) {
                LogUtils.e("performFileAndGetEditUrl---Exception---" + e.message)
                onError(e)
            }
        }

    // 以 URL 路径的 MD5 作为文件名下载
    suspend fun downloadAndSaveFile(url: String, context: Context): String? = withContext(Dispatchers.IO) {
        try {
            val fileName = buildFileKey(url)
            File(context.filesDir.absolutePath, fileName)
            // Bridges the downloader's callback to a suspending result: the coroutine resumes with
            // the downloaded file's absolute path, or with null when the downloader reports no
            // file.
            suspendCancellableCoroutine<String?> { continuation ->
                OkFileDownloader.getInstance().downloadFile(fileName, url, { progress: Int ->
                    if (progress % 10 == 0) {
                        LogUtils.d("downloadProgress: $progress%")
                    }
                }, { _, downloadedFile ->
                    continuation.resume(downloadedFile?.absolutePath)
                })
                continuation.invokeOnCancellation {
                    // 当协程被取消时，可以在这里添加取消下载的逻辑
                }
            }
        } catch (e: Exception) {
            LogUtils.e("文件下载失败: ${e.message}")
            null
        }
    }

    /**
     * Downloads to filesDir under a caller-chosen base name, keeping the extension from the URL
     * path. Any exception, including a malformed URL, is logged and turned into a null result.
     */
    suspend fun downloadAndSaveAutoFile(url: String, context: Context, fileNameWithoutExtension: String): String? =
        withContext(Dispatchers.IO) {
            try {
                // Only the extension part of buildFileKey is kept, e.g. a path ending in
                // "/x/abc.docx" with base name "report" gives "report.docx"; a path with no dot
                // gives just "report".
                val extension = buildFileKey(url).substringAfterLast(".", "")
                val fileName = if (extension.isNotEmpty()) "$fileNameWithoutExtension.$extension" else fileNameWithoutExtension
                val filePath = File(context.filesDir, fileName).absolutePath

                suspendCancellableCoroutine<String?> { continuation ->
                    OkFileDownloader.getInstance().downloadFile(filePath, url, { progress: Int ->
                        if (progress % 10 == 0) {
                            LogUtils.d("downloadProgress: $progress%")
                        }
                    }, { _, downloadedFile ->
                        continuation.resume(downloadedFile?.absolutePath)
                    })
                    continuation.invokeOnCancellation {
                        // 当协程被取消时，可以在这里添加取消下载的逻辑
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("文件下载失败: ${e.message}")
                null
            }
        }

    /**
     * Variant that hands fileName to the downloader unchanged and has no try/catch, so exceptions
     * from the downloader call reach the caller instead of becoming null.
     */
    suspend fun downloadAndSaveFile(fileUrl: String, context: Context, fileName: String): String? =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<String?> { continuation ->
                OkFileDownloader.getInstance().downloadFile(fileName, fileUrl, { progress: Int ->
                    if (progress % 10 == 0) {
                        LogUtils.d("downloadProgress: $progress%")
                    }
                }, { _, downloadedFile ->
                    continuation.resume(downloadedFile?.absolutePath)
                })
                continuation.invokeOnCancellation {
                    // 当协程被取消时，可以在这里添加取消下载的逻辑
                }
            }
        }

    /**
     * Wraps the text rendering call; on success it returns the inner data field of the response
     * body, not the body itself.
     */
    internal suspend fun createTextRenderingTaskSuspend(fileUrl: RenderingRequest): ApiResult<RenderingResponseData> {
        val response = MainRepository.instance.textRendering(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    /**
     * Image translation rendering; its only caller is performImageRendering, which sends the
     * uploaded image URL with a signed timestamp.
     */
    private suspend fun createImageRenderingTaskSuspend(fileUrl: RenderingRequest): ApiResult<ImageTranslationData> {
        val response = MainRepository.instance.imageRendering(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    // 创建文档翻译任务，返回任务 ID
    private suspend fun creatDocRenderingTaskSuspend(request: RenderingRequest): ApiResult<String> {
        // Creates a document translation task; the Success payload is the task id string that
        // queryRenderingResult later signs and sends.
        val response = MainRepository.instance.createDocRendering(request)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    // 查询文档翻译结果
    private suspend fun creatDocRenderingResultTaskSuspend(request: RenderingRequest): ApiResult<DocumentTranslationData> {
        // The translation result is nested one level deeper than in the other helpers, so the
        // payload is the body's data.data.
        val response = MainRepository.instance.docRenderingResult(request)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data.data)
            } ?: ApiResult.Failure(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    /**
     * Uploads a bitmap as a JPEG and asks the backend to translate and render it. Each failing
     * step calls onError once and returns; exceptions from the repository or upload calls are
     * caught below and also go to onError.
     */
    suspend fun performImageRendering(
        originalBitmap: Bitmap,
        targetLang: String,
        sourceLang: String,
        onSuccess: (ImageTranslationData) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // 获取 OSS 上传参数
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---")
        try {
            // The extension is fixed to "jpg" because uploadBitmapToOSS always encodes the bitmap
            // as JPEG.
            val uploadParamDataResult = getOSSUploadParams("jpg", "renderingFile", filePathRoute)
            val uploadData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> {
                    onError(uploadParamDataResult.exception)
                    return
                }
            }

            // uploadBitmapToOSS does not switch dispatcher, so this blocking upload runs on
            // whatever dispatcher calls performImageRendering.
            val uploadBitmapResult = uploadBitmapToOSS(uploadData, originalBitmap)
            if (uploadBitmapResult is ApiResult.Failure) {
                onError(uploadBitmapResult.exception)
                return
            }

            // The same millisecond value goes into timeStamp and into the signature over the file
            // URL; the two must match, so the value is read once and reused.
            val currentMillis = System.currentTimeMillis()
            val renderingRequest = RenderingRequest(
                fileUrl = uploadData.data.completePreSignedUrl,
                timeStamp = currentMillis,
                comparisonStr = RsaSigner.signTimestamp(uploadData.data.completePreSignedUrl, currentMillis),
                sourceLang = sourceLang,
                targetLang = targetLang,
                paste = "1"
            )
            LogUtils.e("uploadDataResult---$uploadParamDataResult")
            // 图片翻译渲染
            when (val renderingResult = createImageRenderingTaskSuspend(renderingRequest)) {
                is ApiResult.Success -> {
                    onSuccess(renderingResult.data)
                }
                is ApiResult.Failure -> {
                    onError(renderingResult.exception)
                }
            }

        } catch (e: Exception) {
            LogUtils.e("performImageRendering---Exception---" + e.message)
            onError(e)
        }
    }

    // 上传 PDF 文件并创建文档翻译任务，然后查询翻译结果
    suspend fun performPdfRendering(
        file: File,
        targetLang: String,
        sourceLang: String,
        onSuccess: (DocumentTranslationData) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Failures are thrown and funnelled into the single catch, so onError fires once. The
        // casts to ApiResult.Failure always hold, because ApiResult has only the Success and Error
        // subclasses.
        val fileName = file.name
        val fileType = file.getFileType()
        // Every upload in this class uses this per-account prefix as the route argument to
        // getOSSUploadParams.
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

        try {
            // The process type "renderingFile" matches the one performImageRendering uses;
            // fileType comes from the file, so PDFs and other documents share this path.
            val uploadParamDataResult = getOSSUploadParams(fileType, "renderingFile", filePathRoute)
            // On Failure the cast below takes the else branch and rethrows the wrapped exception
            // into this method's catch.
            val uploadData = (uploadParamDataResult as? ApiResult.Success)?.data
                ?: throw (uploadParamDataResult as ApiResult.Failure).exception

            val uploadFileResult = uploadFileToOSS(uploadData, file)
            if (uploadFileResult is ApiResult.Failure) {
                throw uploadFileResult.exception
            }

            val currentMillis = System.currentTimeMillis()
            val renderingRequest = RenderingRequest(
                fileUrl = uploadData.data.completePreSignedUrl,
                timeStamp = currentMillis,
                comparisonStr = RsaSigner.signTimestamp(uploadData.data.completePreSignedUrl, currentMillis),
                sourceLang = sourceLang,
                targetLang = targetLang,
                fileName = file.name
            )
            // Creating the task and reading its result are two separate requests; the id returned
            // here is the only link between them.
            val renderingTaskResult = creatDocRenderingTaskSuspend(renderingRequest)
            val renderingId = (renderingTaskResult as? ApiResult.Success)?.data
                ?: throw (renderingTaskResult as ApiResult.Failure).exception

            // The result is queried a single time with no retry or delay, so the returned data
            // reflects whatever state the task has when this request arrives.
            queryRenderingResult(renderingId, onSuccess, onError)
        } catch (e: Exception) {
            LogUtils.e("performPdfRendering error: ${e.message}")
            onError(e)
        }
    }

    /**
     * Signs the rendering id with the current time and fetches the translation result; success
     * goes to onSuccess, and any failure is caught here and sent to onError.
     */
    private suspend fun queryRenderingResult(
        renderingId: String,
        onSuccess: (DocumentTranslationData) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            val currentMillis = System.currentTimeMillis()
            val renderingRequest = RenderingRequest(
                timeStamp = currentMillis,
                comparisonStr = RsaSigner.signTimestamp(renderingId, currentMillis),
                renderingId = renderingId
            )
            val renderingResult = creatDocRenderingResultTaskSuspend(renderingRequest)
            val translationData = (renderingResult as? ApiResult.Success)?.data
                ?: throw (renderingResult as ApiResult.Failure).exception
            onSuccess(translationData)
        } catch (e: Exception) {
            LogUtils.e("queryRenderingResult error: ${e.message}")
            onError(e)
        }
    }

    /**
     * Shared upload routine: the file's extension and the given process path pick the presigned
     * target, the file is PUT there, and onSuccess receives the completePreSignedUrl. onSuccess
     * runs inside the try, so an exception it throws is also routed to onError.
     */
    private suspend fun performUploadFile(
        file: File,
        filePath: String,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val fileName = file.name
        val fileType = file.getFileType()
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

        try {
            val uploadParamDataResult = getOSSUploadParams(fileType, filePath, filePathRoute)
            val uploadData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> throw uploadParamDataResult.exception
            }

            val uploadFileResult = uploadFileToOSS(uploadData, file)
            if (uploadFileResult is ApiResult.Failure) {
                throw uploadFileResult.exception
            }

            LogUtils.e("performUploadFile $filePath fileUrl--: ${uploadData.data.completePreSignedUrl}")
            // completePreSignedUrl, not preSignedUrl, is what later backend requests take as the
            // file reference.
            onSuccess(uploadData.data.completePreSignedUrl)
        } catch (e: Exception) {
            LogUtils.e("performUploadFile $filePath error: ${e.message}")
            onError(e)
        }
    }

    /**
     * Same upload as uploadFileForEdit but under "fileChat/sourceFile/".
     */
    suspend fun uploadFileForChat(file: File, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) =
        performUploadFile(file, "fileChat/sourceFile/", onSuccess, onError)

    /**
     * Converts on the device through PdfToWordConverter and writes the bytes to filesDir; no
     * upload happens. Any exception from conversion or writing goes to onError on the IO
     * dispatcher.
     */
    suspend fun convertPdfToWordNoEdit(context: Context, pdfFile: File, outputFormat: String, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) = withContext(Dispatchers.IO){
        try {
            val wordBytes = PdfToWordConverter.convertPdfToWord(pdfFile, outputFormat)

            // Optionally save the result to a file
            val outputPath = saveWordFile(context, wordBytes, pdfFile.name)
            onSuccess(outputPath)
        }catch (e: Exception) {
            onError(e)
        }
    }

    internal fun saveWordFile(context: Context, wordBytes: ByteArray, originalFileName: String): String {
        // The name keeps the part before the last dot and always ends in .docx, whatever format
        // was requested; e.g. "report.pdf" becomes "report_<millis>.docx", and a name without a
        // dot is kept whole before the suffix.
        val outputFileName = originalFileName.substringBeforeLast(".") + "_" + System.currentTimeMillis() + ".docx"
        val outputFile = File(context.filesDir, outputFileName)
        // outputStream() replaces any existing file of that name, and use closes the stream even
        // if write throws.
        outputFile.outputStream().use { outputStream ->
            outputStream.write(wordBytes)
        }
        return outputFile.absolutePath
    }

    // 封装上传 PDF 文件, 获取 OSS 上传参数, 上传文件到 OSS, 创建转换任务
    suspend fun performPdfConvertWord(
        scope: CoroutineScope,
        file: File, 
        onSuccess: (String) -> Unit, 
        onError: (Exception) -> Unit,
        document: Document? = null
    ) =
        withContext(scope.coroutineContext) {
            // withContext(scope.coroutineContext) runs this on the scope's dispatcher and makes it
            // a child of the scope's job, so cancelling that scope cancels the conversion.
            try {
                val fileName = file.name
                val fileType = file.getFileType()
                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                // 获取 OSS 上传参数
                val uploadParamDataResult = getOSSUploadParams(fileType, "fileEdit/sourceFile/", filePathRoute)
                LogUtils.d("performPdfConvertWord---uploadParamDataResult---$uploadParamDataResult")
                // A Failure here reports once and leaves the whole withContext block, so no
                // conversion request is sent for a file that has no upload target.
                val uploadData = when (uploadParamDataResult) {
                    is ApiResult.Success -> uploadParamDataResult.data
                    is ApiResult.Failure -> {
                        onError(uploadParamDataResult.exception)
                        return@withContext
                    }
                }

                LogUtils.d("performPdfConvertWord---uploadData---$uploadData")
                // 上传文件到 OSS
                val uploadFileResult = uploadFileToOSS(uploadData, file)
                if (uploadFileResult is ApiResult.Failure) {
                    onError(uploadFileResult.exception)
                    return@withContext
                }

                // targetFileType is fixed to "docx"; sourceFileType is the extension getFileType()
                // reports for the input.
                val fileConvertRequest = FileConvertRequest(sourceFileType =  fileType,
                    targetFileType = "docx",
                    fileUrl = uploadData.data.completePreSignedUrl)
                when (val convertPDFTaskResult = createPDFConvertWordTaskSuspend(fileConvertRequest)) {
                    is ApiResult.Success -> {
                        LogUtils.d("performPdfConvertWord---PDFId---" +
                                convertPDFTaskResult.data + "---document---" + document?.originalPdfPath)
                        // The three server ids are copied onto the optional Document and persisted
                        // before onSuccess runs, so a listener that reloads the row already sees
                        // them; with a null document only the callback fires.
                        document?.fileId = convertPDFTaskResult.data.fileId
                        document?.thirdFileId = convertPDFTaskResult.data.thirdFileId
                        document?.translateId = convertPDFTaskResult.data.taskId
                        document?.let { documentRepository.updateDocument(it) }
                        // This flow hands back the converted file's URL; the WPS and big-file
                        // variants below hand back the task id instead.
                        onSuccess(convertPDFTaskResult.data.fileUrl)
                    }
                    is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
                }
            } catch (e: Exception) {
                LogUtils.e("performPdfConvertWord error: ${e.message}")
                onError(e)
            }
        }

    /**
     * Same upload-then-convert sequence as performPdfConvertWord, but the task goes to
     * createWPSDocumentConvertPDFTaskSuspend and onSuccess receives the task id. document has no
     * default here, so callers must pass it, even as null.
     */
    suspend fun performWPSDocumentConvertPdf(
        scope: CoroutineScope,
        file: File,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        document: Document?
        )  =
        withContext(scope.coroutineContext) {
            try {
                val fileName = file.name
                val fileType = file.getFileType()
                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                // 获取 OSS 上传参数
                val uploadParamDataResult = getOSSUploadParams(fileType, "fileEdit/sourceFile/", filePathRoute)
                LogUtils.d("performPdfConvertWord---uploadParamDataResult---$uploadParamDataResult")
                val uploadData = when (uploadParamDataResult) {
                    is ApiResult.Success -> uploadParamDataResult.data
                    is ApiResult.Failure -> {
                        onError(uploadParamDataResult.exception)
                        return@withContext
                    }
                }

                LogUtils.d("performPdfConvertWord---uploadData---$uploadData")
                // 上传文件到 OSS
                val uploadFileResult = uploadFileToOSS(uploadData, file)
                if (uploadFileResult is ApiResult.Failure) {
                    onError(uploadFileResult.exception)
                    return@withContext
                }

                val fileConvertRequest = FileConvertRequest(sourceFileType =  fileType,
                    targetFileType = "docx",
                    fileUrl = uploadData.data.completePreSignedUrl)
                // The request is built the same way as in performPdfConvertWord, including
                // targetFileType "docx".
                when (val convertPDFTaskResult = createWPSDocumentConvertPDFTaskSuspend(fileConvertRequest)) {
                    is ApiResult.Success -> {
                        LogUtils.d("performDocumentConvertPDF---PDFId---" + convertPDFTaskResult.data + "---document---" + document?.originalPdfPath)
                        document?.fileId = convertPDFTaskResult.data.fileId
                        document?.thirdFileId = convertPDFTaskResult.data.thirdFileId
                        document?.translateId = convertPDFTaskResult.data.taskId
                        document?.let { documentRepository.updateDocument(it) }
                        // The task id is also stored as translateId on the document, so the result
                        // can be found later from the saved row.
                        onSuccess(convertPDFTaskResult.data.taskId)
                    }

                    is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
                }
            } catch (e: Exception) {
                LogUtils.e("performWPSDocumentConvertPdf error: ${e.message}")
                onError(e)
            }
        }

    /**
     * Converts through createWPSPDFConvertWordTaskSuspend; upload, id bookkeeping and the task-id
     * callback match performWPSDocumentConvertPdf, and targetType only appears in the success log.
     */
    suspend fun performWPSPdfConvertWord(
        scope: CoroutineScope,
        file: File,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        document: Document? = null,
        targetType: String? = null
    ) =
        withContext(scope.coroutineContext) {
            try {
                val fileName = file.name
                val fileType = file.getFileType()
                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                // 获取 OSS 上传参数
                val uploadParamDataResult = getOSSUploadParams(fileType, "fileEdit/sourceFile/", filePathRoute)
                LogUtils.d("performPdfConvertWord---uploadParamDataResult---$uploadParamDataResult")
                val uploadData = when (uploadParamDataResult) {
                    is ApiResult.Success -> uploadParamDataResult.data
                    is ApiResult.Failure -> {
                        onError(uploadParamDataResult.exception)
                        return@withContext
                    }
                }

                LogUtils.d("performPdfConvertWord---uploadData---$uploadData")
                // 上传文件到 OSS
                val uploadFileResult = uploadFileToOSS(uploadData, file)
                if (uploadFileResult is ApiResult.Failure) {
                    onError(uploadFileResult.exception)
                    return@withContext
                }

                val fileConvertRequest = FileConvertRequest(sourceFileType =  fileType,
                    targetFileType = "docx",
                    fileUrl = uploadData.data.completePreSignedUrl)
                when (val convertPDFTaskResult = createWPSPDFConvertWordTaskSuspend(fileConvertRequest)) {
                    is ApiResult.Success -> {
                        LogUtils.d("performPdfConvertWord---PDFId---" +
                                convertPDFTaskResult.data + "---document---" + document?.originalPdfPath + "--targetType"+targetType)
                        document?.fileId = convertPDFTaskResult.data.fileId
                        document?.thirdFileId = convertPDFTaskResult.data.thirdFileId
                        document?.translateId = convertPDFTaskResult.data.taskId
                        document?.let { documentRepository.updateDocument(it) }
                        onSuccess(convertPDFTaskResult.data.taskId)
                    }
                    is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
                }
            } catch (e: Exception) {
                LogUtils.e("performPdfConvertWord error: ${e.message}")
                onError(e)
            }
        }

    /**
     * Large-file variant routed to createBigPDFConvertWordTaskSuspend; the result is fetched later
     * with queryBigPdfResult, using the task id passed to onSuccess.
     */
    suspend fun performBigPdfConvertWord(
        scope: CoroutineScope,
        file: File, 
        password: String? = null, 
        onSuccess: (String) -> Unit, 
        onError: (Exception) -> Unit,
        document: Document? = null,
        targetType: String? = null
    ) = withContext(scope.coroutineContext) {
            try {
                val fileName = file.name
                val fileType = file.getFileType()
                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                // 获取 OSS 上传参数
                val uploadParamDataResult = getOSSUploadParams(fileType, "fileEdit/sourceFile/", filePathRoute)
                LogUtils.d("performPdfConvertWord---uploadParamDataResult---$uploadParamDataResult")
                val uploadData = when (uploadParamDataResult) {
                    is ApiResult.Success -> uploadParamDataResult.data
                    is ApiResult.Failure -> {
                        onError(uploadParamDataResult.exception)
                        return@withContext
                    }
                }

                LogUtils.d("performPdfConvertWord---uploadData---$uploadData")
                // 上传文件到 OSS
                val uploadFileResult = uploadFileToOSS(uploadData, file)
                if (uploadFileResult is ApiResult.Failure) {
                    onError(uploadFileResult.exception)
                    return@withContext
                }

                val fileConvertRequest = FileConvertRequest(sourceFileType =  fileType,
                    targetFileType = "docx",
                    fileUrl = uploadData.data.completePreSignedUrl)
                when (val convertPDFTaskResult = createBigPDFConvertWordTaskSuspend(fileConvertRequest)) {
                    is ApiResult.Success -> {
                        LogUtils.d("performBigPdfConvertWord---PDFId---${convertPDFTaskResult.data}---document---${document?.originalPdfPath}---targetType"+targetType)
                        document?.fileId = convertPDFTaskResult.data.fileId
                        document?.thirdFileId = convertPDFTaskResult.data.thirdFileId
                        document?.translateId = convertPDFTaskResult.data.taskId
                        document?.let { documentRepository.updateDocument(it) }
                        onSuccess(convertPDFTaskResult.data.taskId)
                    }
                    is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
                }
            } catch (e: Exception) {
                LogUtils.e("performBigPdfConvertWord error: ${e.message}")
                onError(e)
            }
        }

    /**
     * Uploads every file in order, then creates one merge task from their URLs. The first failed
     * upload calls onError and leaves the whole method, so later files are not uploaded and no
     * task is created.
     */
    suspend fun performBigPdfMerge(
        scope: CoroutineScope,
        fileLists: List<File>,
        password: String? = null,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        document: Document? = null,
        targetType: String? = null
    ) = withContext(scope.coroutineContext) {
        try {
            // map runs the uploads one after another; because map is inline, the
            // return@withContext inside its lambda leaves the whole method, not just one element.
            val fileListJson = fileLists.map { pdfFile ->
                val fileName = pdfFile.name
                val fileType = pdfFile.getFileType()
                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                // 获取 OSS 上传参数
                val uploadParamDataResult = getOSSUploadParams(fileType, "fileEdit/sourceFile/", filePathRoute)
                LogUtils.d("performPdfConvertWord---uploadParamDataResult---$uploadParamDataResult")
                val uploadData = when (uploadParamDataResult) {
                    is ApiResult.Success -> uploadParamDataResult.data
                    is ApiResult.Failure -> {
                        onError(uploadParamDataResult.exception)
                        return@withContext
                    }
                }

                LogUtils.d("performPdfConvertWord---uploadData---$uploadData")
                // 上传文件到 OSS
                val uploadFileResult = uploadFileToOSS(uploadData, pdfFile)
                if (uploadFileResult is ApiResult.Failure) {
                    onError(uploadFileResult.exception)
                    return@withContext
                }
                val fileUrl = uploadData.data.completePreSignedUrl

                // Each PDF contributes a one-entry map {url: "1"}; any other type is logged and
                // contributes an empty map, which still appears as {} in the JSON list.
                if (fileType == "pdf") {
                    mapOf(fileUrl to "1")
                } else {
                    LogUtils.e("Unsupported file type: $fileType for file: $fileName")
                    emptyMap<String, String>()
                }
            }

            // Serializes the list of maps, e.g. two PDFs give [{"urlA":"1"},{"urlB":"1"}]; if
            // serialization yields null, fileList falls back to an empty string.
            val fileListJsonString = try {
                Gson().toJson(fileListJson)
            } catch (e: JsonSyntaxException) {
                LogUtils.e("Failed to serialize fileListJson: $e")
                null
            }

            LogUtils.d("performBigPDFMerge---------uploadData---$fileListJson")

            val fileConvertRequest = FileConvertRequest(sourceFileType =  "pdf",
                targetFileType = "docx",
                fileList = fileListJsonString ?: "")
            when (val convertPDFTaskResult = createBigPDFMergeTask(fileConvertRequest)) {
                is ApiResult.Success -> {
                    LogUtils.d("performBigPdfMerge---PDFId---${convertPDFTaskResult.data}---document---${document?.originalPdfPath}")
                    document?.fileId = convertPDFTaskResult.data.fileId
                    document?.thirdFileId = convertPDFTaskResult.data.thirdFileId
                    // A merge task id is stored in mergeId rather than translateId, so merge and
                    // conversion ids on the same document do not overwrite each other.
                    document?.mergeId = convertPDFTaskResult.data.taskId
                    document?.let { documentRepository.updateDocument(it) }
                    onSuccess(convertPDFTaskResult.data.taskId)
                }
                is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
            }
        } catch (e: Exception) {
            LogUtils.e("performBigPdfMerge error: ${e.message}")
            onError(e)
        }
    }

    // 封装获取编辑链接的任务地址
    internal suspend fun createFileEditUrlTaskSuspend(fileEditUrlTaskRequest: FileEditUrlTaskRequest): ApiResult<FileEditUrlData> {
        // Requests the edit-link data for an uploaded file URL; the same request type is reused by
        // createDownEditFileSuspend.
        val response = MainRepository.instance.fetchFileEditUrl(fileEditUrlTaskRequest)
        LogUtils.d("creatFileEditUrlTaskSuspend---------creatFileEditUrlTaskSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatFileEditUrlTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    /**
     * Same request type, but the Success payload is a plain string; performDownEditFile passes a
     * file version id in the fileUrl field.
     */
    internal suspend fun createDownEditFileSuspend(fileEditUrlTaskRequest: FileEditUrlTaskRequest): ApiResult<String> {
        val response = MainRepository.instance.downEditFile(fileEditUrlTaskRequest)
        LogUtils.d("creatDownEditFileEditFileSuspend---------creatDownEditFileEditFileSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatDownEditFileEditFileSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    // 封装 OCR 识别任务
    private suspend fun createImageOCRTaskSuspend(fileUrl: TextOCRFileUrlRequest): ApiResult<OCRResponseData> {
        // Sends the uploaded file URL for recognition and returns the recognition data directly
        // from the response.
        val response = MainRepository.instance.queryOcrIdentifyResult(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    // 执行 OCR 识别并处理结果
    suspend fun performOCR(file: File, onSuccess: (OCRResponseData) -> Unit, onError: (Exception) -> Unit) {
        // Uploads the file under "ocrUserFile" and runs recognition. There is no try/catch here,
        // so exceptions from the repository or upload calls propagate to the caller; ApiResult
        // failures go to onError once and stop the flow.
        val fileName = file.name
        val fileType = file.getFileType()
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------${filePathRoute}---fileName---$fileName---fileType---$fileType")

        // 获取 OSS 上传参数
        val uploadParamDataResult = getOSSUploadParams(fileType, "ocrUserFile", filePathRoute)
        val uploadData = when (uploadParamDataResult) {
            is ApiResult.Success -> uploadParamDataResult.data
            is ApiResult.Failure -> {
                onError(uploadParamDataResult.exception)
                return
            }
        }

        // 上传文件到 OSS
        val uploadFileResult = uploadFileToOSS(uploadData, file)
        if (uploadFileResult is ApiResult.Failure) {
            onError(uploadFileResult.exception)
            return
        }

        // The arguments are the file type, the uploaded URL and two fixed values passed through
        // unchanged.
        val textOCRFileUrlRequest = TextOCRFileUrlRequest(fileType, uploadData.data.completePreSignedUrl, "0", "ch")
        // OCR 识别
        when (val ocrResult = createImageOCRTaskSuspend(textOCRFileUrlRequest)) {
            is ApiResult.Success -> onSuccess(ocrResult.data)
            is ApiResult.Failure -> onError(ocrResult.exception)
        }
    }

    // 多图上传
    suspend fun performMultipleBitmapsUpload(
        scope: CoroutineScope,
        bitmaps: List<Bitmap>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ): Any = withContext(scope.coroutineContext) {
        // Each bitmap is handled on its own: onSuccess or onError fires once per bitmap, so three
        // bitmaps give three callbacks in total, an empty list gives none, and one failure does
        // not stop the rest.
        bitmaps.forEach { bitmap ->
            val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"

            try {
                when (val uploadParamDataResult = getOSSUploadParams("jpg", "ocrBatchFile", filePathRoute)) {
                    is ApiResult.Success -> {
                        when (val uploadFileResult = uploadBitmapToOSS(uploadParamDataResult.data, bitmap)) {
                            is ApiResult.Success -> {
                                // 上传成功的处理
                                onSuccess()
                            }
                            is ApiResult.Failure -> onError(uploadFileResult.exception)
                        }
                    }
                    is ApiResult.Failure -> onError(uploadParamDataResult.exception)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Same presigned PUT as uploadFileToOSS, but the body is the bitmap encoded as JPEG. It does
     * not switch dispatcher, so execute() blocks the caller's thread; performEnhanceDocument and
     * performEraseHandWriting call it from Dispatchers.IO.
     */
    internal suspend fun uploadBitmapToOSS(uploadData: UploadImageAliyunData, bitmap: Bitmap): ApiResult<Unit> {
        val requestBody = bitmap.bitmapToRequestBody()

        val request = Request.Builder()
            .url(uploadData.data.preSignedUrl)
            .put(requestBody)
            .apply {
                uploadData.data.preSignedParam.apply {
                    addHeader("OSSAccessKeyId", OSSAccessKeyId)
                    addHeader("Signature", Signature)
                    addHeader("Expires", Expires)
                }
            }.build()

        return client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                ApiResult.Success(Unit)
            } else {
                ApiResult.Failure(Exception("Failed to upload image to OSS"))
            }
        }
    }

    // bitmap 文件转 RequestBody
    private suspend fun Bitmap.bitmapToRequestBody(): RequestBody {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Encodes at quality 90 into memory, so the whole encoded image is held as a byte array
        // before the request is sent.
        this.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        val bytes = byteArrayOutputStream.toByteArray()
        return RequestBody.create("image/jpeg".toMediaType(), bytes)
    }

    // 将 bitmap 以 JPEG 保存到缓存目录，失败时返回 null
    private fun saveBitmapToCache(context: Context, bitmap: Bitmap, fileName: String): File? {
        // Writes at quality 100 so the later compression step starts from the full image; an
        // exception while opening or writing the file yields null instead of a partial result.
        val file = File(context.cacheDir, fileName)
        return try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Saves the bitmap to the cache, compresses it, and runs performOCR on the compressed file in
     * the given scope. The method returns once compression has started; results arrive later
     * through the callbacks, on the IO dispatcher.
     */
    suspend fun performOCRAndUpload(
        scope: CoroutineScope,
        context: Context, 
        bitmap: Bitmap, 
        onSuccess: (OCRResponseData) -> Unit,
        onError: (Exception) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            // 保存 bitmap 为文件供上传使用
            val originalFile = saveBitmapToCache(context, bitmap, "original_image_${System.currentTimeMillis()}.jpg")

            // Without a saved file there is nothing to compress, so the flow ends here with one
            // onError.
            if (originalFile == null) {
                onError(Exception("Failed to save the bitmap as a file."))
                return@withContext
            }
            // Compression is limited to 1200 px and about 100 KB; the listener, not this method's
            // return, carries the outcome.
            EasyImgCompress.withSinglePic(context, originalFile.absolutePath) // 压缩源文件
                .maxPx(1200) // 压缩最大宽度在 1200 像素
                .maxSize(100) // 压缩到小于 100KB
                .enableLog(true) // 开启日志
                .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                    override fun onStart() {
                        LogUtils.d("OnCompressSinglePicListener onStart")
                    }

                    override fun onSuccess(file: File?) {
                        LogUtils.d("OnCompressSinglePicListener onSuccess  ${file?.absolutePath}")
                        file?.let {
                            // The recognition runs in the caller's scope, so cancelling that scope
                            // cancels it; a null compressed file triggers neither callback.
                            scope.launch(Dispatchers.IO) {
                                // The result page shows the picture sent (as OcrCompressListener has it).
                                performOCR(it, { response -> response.compressedImagePath = it.absolutePath; onSuccess(response) }, onError)
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        LogUtils.e("OnCompressSinglePicListener onError  $error")
                        // Compression failure is reported with the library's message attached.
                        onError.invoke(Exception("压缩文件失败 $error"))
                    }
                }).start()
        } catch (e: Exception) {
            // 捕获其他异常
            onError(e)
        }

    }

    // 文件方式
    suspend fun performOCRAndUpload(
        scope: CoroutineScope,
        context: Context, 
        originalFile: File, 
        onSuccess: (OCRResponseData) -> Unit, 
        onError: (Exception) -> Unit) = withContext(Dispatchers.IO) {
        // File-based variant: same compression settings, but the upload and recognition steps are
        // written out here and each callback is switched to Dispatchers.Main before it runs,
        // unlike the bitmap variant, which calls back on the IO dispatcher.
        try {
            EasyImgCompress.withSinglePic(context, originalFile.absolutePath) // 压缩源文件
                .maxPx(1200) // 压缩最大宽度在 1200 像素
                .maxSize(100) // 压缩到小于 100KB
                .enableLog(true) // 开启日志
                .setOnCompressSinglePicListener(object :
                    OnCompressSinglePicListener {
                    // The failure is moved onto the caller's scope so it can be delivered on the
                    // main thread like the other outcomes.
                    override fun onError(error: String?) {
                        scope.launch(Dispatchers.IO) {
                            LogUtils.e("OnCompressSinglePicListener onError  $error")
                            withContext(Dispatchers.Main) {
                                onError.invoke(Exception("压缩文件失败 $error"))
                            }
                        }
                    }

                    override fun onSuccess(file: File?) {
                        LogUtils.d("OnCompressSinglePicListener onSuccess  ${file?.absolutePath}")
                        file?.let {
                            // Same steps as performOCR: presigned target under "ocrUserFile", PUT
                            // the compressed file, then recognition, each Failure ending the
                            // launched coroutine after one main-thread onError.
                            scope.launch(Dispatchers.IO) {
                                val fileName = it.name
                                val fileType = it.getFileType()
                                val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
                                LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

                                // 获取 OSS 上传参数
                                val uploadParamDataResult = getOSSUploadParams(fileType, "ocrUserFile", filePathRoute)
                                val uploadData = when (uploadParamDataResult) {
                                    is ApiResult.Success -> uploadParamDataResult.data
                                    is ApiResult.Failure -> {
                                        // return@launch after the error ends only this launched
                                        // coroutine; the outer method has already returned by
                                        // then.
                                        withContext(Dispatchers.Main) {
                                            onError.invoke(uploadParamDataResult.exception)
                                        }
                                        return@launch
                                    }
                                }

                                // 上传文件到 OSS
                                val uploadFileResult = uploadFileToOSS(uploadData, it)
                                if (uploadFileResult is ApiResult.Failure) {
                                    withContext(Dispatchers.Main) {
                                        onError.invoke(uploadFileResult.exception)
                                    }
                                    return@launch
                                }

                                val textOCRFileUrlRequest = TextOCRFileUrlRequest(fileType, uploadData.data.completePreSignedUrl, "0", "ch")
                                // OCR 识别
                                when (val ocrResult = createImageOCRTaskSuspend(textOCRFileUrlRequest)) {
                                    is ApiResult.Success -> {
                                        // Success also goes through Dispatchers.Main, so listeners
                                        // can touch views directly.
                                        withContext(Dispatchers.Main) {
                                            onSuccess.invoke(ocrResult.data)
                                        }
                                    }

                                    is ApiResult.Failure -> withContext(Dispatchers.Main) {
                                        onError.invoke(ocrResult.exception)
                                    }
                                }
                            }
                        }
                    }

                    override fun onStart() {
                        LogUtils.d("OnCompressSinglePicListener onStart")
                    }
                })
                .start()
        } catch (e: Exception) {
            // 捕获其他异常
            onError(e)
        }

    }

    /**
     * WPS-based conversion request through the repository; returns the conversion data, whose
     * taskId the caller keeps.
     */
    internal suspend fun createWPSPDFConvertWordTaskSuspend(fileConvertRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.pdfToWordWps(fileConvertRequest)
        LogUtils.d("performPdfConvertWord---------creatPDFConvertWordTaskSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatImageConvertWordTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    /**
     * Used by both the member performWPSDocumentConvertPdf and the CoroutineScope extension; the
     * extension reads fileReleaseId from this result and polls queryWPSPdfResult with it.
     */
    internal suspend fun createWPSDocumentConvertPDFTaskSuspend(fileConvertRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.wpsOfficeToPdf(fileConvertRequest)
        LogUtils.d("performDocumentConvertPDF---------createWPSDocumentConvertPDFTaskSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createWPSDocumentConvertPDFTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    // 直接请求 PDF 转 Word 接口（延长超时时间）
    internal suspend fun createPDFConvertWordTaskSuspend(request: FileConvertRequest): ApiResult<FileConvertData> =
        withContext(Dispatchers.IO) {
            // startMillis is taken before the request so every log line can report the total
            // elapsed time through getTimeInfo.
            val startMillis = System.currentTimeMillis()
            // The clock is formatted in a fixed zone, so log timestamps do not depend on the
            // device zone.
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            timeFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")

            // 当前时间及耗时，用于日志
            fun getTimeInfo(): String =
                "current time: " + timeFormat.format(Date()) + ", duration: " +
                        formatDuration(System.currentTimeMillis() - startMillis)

            try {
                // newBuilder() makes a copy that shares the base client's setup but allows up to
                // 300 seconds for connect, read and write, because this call stays open until the
                // conversion finishes; the shared client keeps its own timeouts.
                val convertClient = client.newBuilder()
                    .connectTimeout(300L, TimeUnit.SECONDS)
                    .readTimeout(300L, TimeUnit.SECONDS)
                    .writeTimeout(300L, TimeUnit.SECONDS)
                    .build()
                // This call bypasses MainRepository and posts to a fixed endpoint path with the
                // request serialized by Gson.
                val url = "https://api.example/api/" + "docs-app/repairTaskRecord/pdfToWord"
                val gson = Gson()
                val jsonString = gson.toJson(request)
                val requestBody = RequestBody.create("application/json".toMediaType(), jsonString)
                val httpRequest = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build()
                LogUtils.d("performPdfConvertWord PDF Convert Request URL: $url")
                LogUtils.d("performPdfConvertWord PDF Convert Request Body: ${gson.toJson(request)}")
                // Every outcome, including exceptions, is turned into an ApiResult, so this method
                // does not throw for HTTP or parsing errors.
                convertClient.newCall(httpRequest).execute().use { response ->
                    if (!response.isSuccessful) {
                        LogUtils.e("performPdfConvertWord PDF Convert API failed with code: ${response.code}, ${getTimeInfo()}")
                        ApiResult.Failure(Exception("API request failed with status code: ${response.code}"))
                    } else if (response.body == null) {
                        LogUtils.e("performPdfConvertWord PDF Convert API returned empty response body, ${getTimeInfo()}")
                        ApiResult.Failure(Exception("Empty response body"))
                    } else {
                        // The body can be read only once, so it is kept in responseBody for both
                        // logging and parsing.
                        val responseBody = response.body!!.string()
                        LogUtils.d("PDF Convert Response: $responseBody")
                        try {
                            val convertResponse = gson.fromJson(responseBody, FileConvertResponse::class.java)
                            // An HTTP success is not enough: the JSON code must be 200, otherwise
                            // msg (or a generic text when msg is null) becomes the Failure
                            // message.
                            if (convertResponse.code == 200) {
                                val convertData = convertResponse.data
                                // A code-200 reply with a null or blank fileUrl is still a
                                // Failure, since performPdfConvertWord passes this URL straight to
                                // onSuccess.
                                if (!convertData.fileUrl.isNullOrBlank()) {
                                    LogUtils.d("PDF Convert Completed Successfully, ${getTimeInfo()}")
                                    ApiResult.Success(convertData)
                                } else {
                                    LogUtils.e("PDF Convert API returned success but file URL is empty, ${getTimeInfo()}")
                                    ApiResult.Failure(Exception("File URL is empty in response"))
                                }
                            } else {
                                LogUtils.e("PDF Convert API failed with code: ${convertResponse.code}, message: ${convertResponse.msg}, ${getTimeInfo()}")
                                ApiResult.Failure(Exception(convertResponse.msg ?: "Unknown error occurred"))
                            }
                        } catch (e: Exception) {
                            LogUtils.e("PDF Convert Response parsing failed $e, ${getTimeInfo()}")
                            ApiResult.Failure(Exception("Failed to parse response: ${e.message}"))
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers connection errors and timeouts from execute(); the message is prefixed
                // with "Request failed".
                LogUtils.e("PDF Convert Request failed $e, ${getTimeInfo()}")
                ApiResult.Failure(Exception("Request failed: ${e.message}"))
            }
        }

    /**
     * Starts a large-file PDF-to-Word task; the result is fetched later with queryBigPdfResult.
     */
    internal suspend fun createBigPDFConvertWordTaskSuspend(fileConvertRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.pdfBigFileToWord(fileConvertRequest)
        LogUtils.d("performPdfConvertWord---------creatPDFConvertWordTaskSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatImageConvertWordTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    /**
     * Creates the merge task from the JSON file list built in performBigPdfMerge; the Success
     * payload carries the task id stored as mergeId.
     */
    internal suspend fun createBigPDFMergeTask(fileConvertRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.mergePdfDh(fileConvertRequest)
        LogUtils.d("performPDFMerge---------createBigPDFMergeTaskSuspend---${response}")
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createBigPDFMergeTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Merge task"))
        }
    }

    /**
     * Creates the processing task for files already uploaded by uploadFileToLovePDF; the returned
     * identification is what queryPDFMergeTask needs.
     */
    private suspend fun creatPDFMergeTaskSuspend(convertPDFTaskParams: LovePDFCreateTaskRequest): ApiResult<LoveFilePDFConvertData> {
        val response = MainRepository.instance.mergePdf(convertPDFTaskParams)
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatImageConvertWordTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    /**
     * Queries that task by its identification; the payload's param is still encrypted and is
     * decrypted by performPdfFromLovePDF.
     */
    private suspend fun queryPDFMergeTask(findTaskRequest: LovePDFFindTaskRequest): ApiResult<LoveFilePDFQueryData> {
        val response = MainRepository.instance.findPdfTaskStatus(findTaskRequest)
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty queryPDFMergeTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to query pdf Convert task"))
        }
    }

    /**
     * One status query for a WPS conversion, keyed by fileReleaseId; the extension
     * performWPSDocumentConvertPdf calls it every 3 seconds.
     */
    internal suspend fun queryWPSPdfResult(findTaskRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.queryWpsFileResult(findTaskRequest)
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty queryPDFMergeTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to query pdf Convert task"))
        }
    }

    /**
     * Status query for a large-file conversion, keyed by the request the caller builds from the
     * task id.
     */
    suspend fun queryBigPdfResult(findTaskRequest: FileConvertRequest): ApiResult<FileConvertData> {
        val response = MainRepository.instance.queryBigFileResult(findTaskRequest)
        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty queryPDFMergeTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to query pdf Convert task"))
        }
    }

    /**
     * Maps a document type to the upload process path: "word", "excel" and "ppt" get their own
     * folders, and null or any other value falls back to "documentProcess/sourceFile/".
     */
    internal fun getProcessPath(documentType: String?): String {
        val path = when (documentType) {
            "word" -> "wordProcess/sourceFile/"
            "excel" -> "excelProcess/sourceFile/"
            "ppt" -> "pptProcess/sourceFile/"
            else -> "documentProcess/sourceFile/"
        }
        LogUtils.d("Document type: $documentType, using process path: $path")

        return path
    }

    /**
     * Runs a PDF tool on a set of local files: fetch and decrypt upload parameters, upload each
     * file, create a task, query it once, decrypt the result and check its status. Every failure,
     * including a missing or unparsable payload, ends in this method's catch and calls onError
     * once.
     */
    suspend fun performPdfFromLovePDF(pdfFilePaths:HashSet<String>, pdfToolType: String, 
            onSuccess: (DownLoadLovePDFParam) -> Unit, 
            onError: (Exception) -> Unit
    ) {
        try {
            // The tool type is sent both here, to get upload parameters, and later as the tool of
            // the created task, so both requests must use the same value.
            val uploadParamDataResult = getLovePDFUploadParams(pdfToolType)
            LogUtils.d("performPdfFromLovePDF---------uploadParamDataResult---${uploadParamDataResult}")

            val uploadParamData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> throw uploadParamDataResult.exception
            }

            LogUtils.d("performPdfFromLovePDF---------uploadParamData---${uploadParamData}")

            // 解密参数
            val decryptStr =
                FileEncryptionUtil.decryptStr(uploadParamData.data.param, "REPLACE_WITH_PARAM_KEY")
            // The decrypted text must parse as UploadLovePDFParam JSON; a null parse result is
            // turned into an exception so the catch reports it.
            LogUtils.d("performPdfFromLovePDF---------decryptStr---${decryptStr}")
            val uploadParamBean = JsonUtils.fromJson(decryptStr, UploadLovePDFParam::class.java)
                ?: throw NullPointerException("null cannot be cast to non-null type com.dranemex.module.docmanager.bean.UploadLovePDFParam")
            LogUtils.d("performPdfFromLovePDF---------uploadParamBean---${uploadParamBean}")

            // 上传文件到 LovePDF
            val fileListJson = mutableListOf<LoveFilePDFListData>()
            // Uploads run one after another; the first failure throws and stops the loop, so no
            // task is created from a partial file list.
            pdfFilePaths.forEach { documentPath ->
                val documentFile = File(documentPath)
                val uploadFileResult: ApiResult<String> = uploadFileToLovePDF(uploadParamBean, documentFile)

                if (uploadFileResult is ApiResult.Failure) {
                    throw uploadFileResult.exception
                }
                // The Failure case has already thrown above, so this cast always succeeds.
                val serverFileName = (uploadFileResult as ApiResult.Success).data

                LogUtils.e("performPdfFromLovePDF----serverFileName---${serverFileName}---documentPath---${documentPath}")
                val name = documentFile.name
                fileListJson.add(LoveFilePDFListData(name, serverFileName))
            }

            // The task uses the server and task values from the decrypted parameters together with
            // the original local names paired with the server-side file names.
            val convertPDFTaskParams = LovePDFCreateTaskRequest(uploadParamBean.server
                , pdfToolType, uploadParamBean.task, fileListJson)
            val convertPDFTaskResult = creatPDFMergeTaskSuspend(convertPDFTaskParams)

            val convertPDFTaskBean = when (convertPDFTaskResult) {
                is ApiResult.Success -> convertPDFTaskResult.data
                is ApiResult.Failure -> throw convertPDFTaskResult.exception
            }

            LogUtils.e("performPdfFromLovePDF convertPDFTaskBean--: $convertPDFTaskBean")

            // The task is queried a single time right after creation, with no polling.
            val queryPDFTaskParams = LovePDFFindTaskRequest(convertPDFTaskBean.identification)
            val queryResult = queryPDFMergeTask(queryPDFTaskParams)
            val queryPDFTaskBean = when (queryResult) {
                is ApiResult.Success -> queryResult.data
                is ApiResult.Failure -> throw queryResult.exception
            }
            LogUtils.d("performPdfFromLovePDF queryPDFTaskBean--: $queryPDFTaskBean")

            // 解密参数
            val decryptQueryStr = FileEncryptionUtil.decryptStr(queryPDFTaskBean.param, "REPLACE_WITH_PARAM_KEY")
            LogUtils.d("performPdfFromLovePDF decryptQueryStr--: $decryptQueryStr")
            val queryParamBean = JsonUtils.fromJson(decryptQueryStr, DownLoadLovePDFParam::class.java)
                ?: throw NullPointerException("null cannot be cast to non-null type com.dranemex.module.docmanager.bean.DownLoadLovePDFParam")
            LogUtils.e("performPdfFromLovePDF queryParamBean--: $queryParamBean")

            // Only the status "taskOk" counts as success; any other status, including null, is
            // reported through onError with the status in the message.
            if (queryParamBean.taskStatus == "taskOk") {
                onSuccess(queryParamBean)
            }else {
                onError(Exception("download taskStatus ${queryParamBean.taskStatus}"))
            }

        } catch (e: Exception) {
            LogUtils.e("performPdfFromLovePDF error: ${e.message}")
            onError(e)
        }
    }

    /**
     * Reads the shared counter from preferences, defaulting to 0 when nothing has been stored.
     */
    fun getEnhanceCount(): Int {
        return PrefsUtil.getInstance().getInt("EnhanceCount", 0)
    }

    /**
     * Read-then-write on the same key; performEnhanceDocument and performEraseHandWriting both
     * call it, so both consume the same count.
     */
    private fun incrementEnhanceCount() {
        val currentCount = getEnhanceCount()
        PrefsUtil.getInstance().putInt("EnhanceCount", currentCount + 1)
    }

   /**
    * Fetches the downloadable file reference for an edited version: the id travels in the fileUrl
    * field and the string result goes to onSuccess. Exceptions from the repository call are not
    * caught here.
    */
   suspend fun performDownEditFile(fileVersionId: String, onSuccess: (String) -> Unit, onError: (Exception) -> Unit)= withContext(
        Dispatchers.IO) {
        // The Success branch matches ApiResult.Success<*>, so the payload is cast back to String
        // before it is passed on.
        when (val convertPDFTaskResult = createDownEditFileSuspend(FileEditUrlTaskRequest(fileUrl = fileVersionId))) {
            is ApiResult.Success<*> -> {
                onSuccess(convertPDFTaskResult.data as String)
            }

            is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
        }
    }

    //上传文件
    private suspend fun uploadFileToLovePDF(uploadData: UploadLovePDFParam, documentFile: File): ApiResult<String> {
        // Sends one file as multipart form data to the upload server named in the decrypted
        // parameters and returns the name the server assigned.
        return withContext(Dispatchers.IO) {
            val requestBody = documentFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())

            // The form carries the file under "file" and the task value from the decrypted
            // parameters, which ties the upload to that task.
            val multipartBody =
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", documentFile.name, requestBody)
                    .addFormDataPart("task", uploadData.task)
                    .build()

            // The host comes from the decrypted server field, so each upload goes to the server
            // assigned for this task, at path /v1/upload.
            val request = Request.Builder()
                .url("https://${uploadData.server}/v1/upload")
                .post(multipartBody)
                .build()
            try {
                val response = client.newCall(request).execute()
                // A failed status or missing body closes the response and returns Failure with the
                // HTTP code.
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    return@withContext ApiResult.Failure(Exception("response error: ${response.code}"))
                } else {
                    val responseData = response.body!!.string()
                    LogUtils.e("uploadFileToLovePDF----responseData---$responseData")
                    // An empty body or a reply without "server_filename" throws inside the try, so
                    // it ends up as Failure through the catch below.
                    val serverFileName = if (responseData.isNotEmpty()) {
                        JSONObject(responseData).getString("server_filename")
                            ?: throw NullPointerException("Exception upload")
                    } else throw NullPointerException("Exception upload")
                    return@withContext ApiResult.Success(serverFileName)
                }
            } catch (e: Exception) {
                LogUtils.e("uploadFileToLovePDF----error---${e.message}")

                return@withContext ApiResult.Failure(e)
            }
        }
    }

    // 增强文档的主方法
    suspend fun performEnhanceDocument(originalBitmap: Bitmap, isNoVip: Boolean): Bitmap = withContext(Dispatchers.IO) {
        // Always returns a bitmap: the enhanced one when every step succeeds, otherwise
        // originalBitmap, so callers detect failure only by getting the same bitmap back.
        val context = CommonApplication.getAppContext()
        // Non-VIP users are capped at 5 successful runs: with a stored count of 4 the call goes
        // ahead, and a success raises it to 5, after which later calls return originalBitmap
        // without any network request.
        LogUtils.e("getEnhanceCount()---${getEnhanceCount()}---isNoVip---$isNoVip")

        // 检查是否达到最大增强次数
        if (isNoVip && getEnhanceCount() >= 5) {
            LogUtils.d("已达到高清文档增强的最大次数")
            return@withContext originalBitmap
        }

        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---")

        // Each failed step below returns the original bitmap instead of throwing, and exceptions
        // are caught at the end, so this method does not report errors to the caller.
        return@withContext try {
            // 1. 获取OSS上传参数
            val uploadParamDataResult = getOSSUploadParams("jpg", "enhanceDocumentFile", filePathRoute)
            val uploadData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> return@withContext originalBitmap
            }

            // 2. 上传图片到OSS
            val uploadBitmapResult = uploadBitmapToOSS(uploadData, originalBitmap)
            if (uploadBitmapResult is ApiResult.Failure) {
                return@withContext originalBitmap
            }

            // 3. 创建增强任务
            val currentMillis = System.currentTimeMillis()
            // The timestamp and its signature over the uploaded URL come from one currentMillis
            // value, as in the other signed requests.
            val repairTaskData = DocumentEnhanceUrlRequest(
                fileUrl = uploadData.data.completePreSignedUrl,
                timeStamp = currentMillis,
                comparisonStr = RsaSigner.signTimestamp(uploadData.data.completePreSignedUrl, currentMillis)
            )

            val responseData = when (val createRepairTaskData = createEnhanceDocumentTaskSuspend(repairTaskData)) {
                is ApiResult.Success -> createRepairTaskData.data
                is ApiResult.Failure -> return@withContext originalBitmap
            }

            // 4. 处理结果
            val resultUrl = responseData.resultUrl ?: return@withContext originalBitmap

            // The counter only advances when the result image actually loads, so failed or empty
            // results do not use up the quota.
            val bitmap = ImageLoader.loadBitmap(context, resultUrl)
            if (bitmap != null) {
                incrementEnhanceCount()
                return@withContext bitmap
            }

            originalBitmap

        } catch (e: Exception) {
            LogUtils.e("createEnhanceDocumentTaskSuspend---Exception---${e.message}")
            originalBitmap
        }
    }

    /**
     * Same upload, sign and load sequence as performEnhanceDocument, aimed at handwriting removal.
     * It does not check the non-VIP limit, but a successful load still increments the shared
     * enhance count.
     */
    suspend fun performEraseHandWriting(originalBitmap: Bitmap, isNoVip: Boolean): Bitmap = withContext(Dispatchers.IO) {
        val context = CommonApplication.getAppContext()
        LogUtils.e("performEraseHandWriting()---${getEnhanceCount()}---isNoVip---$isNoVip")

        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---")

        // As in the enhancement flow, every failure returns originalBitmap and exceptions are
        // logged and swallowed.
        return@withContext try {
            // 1. 获取OSS上传参数
            val uploadParamDataResult = getOSSUploadParams("jpg", "eraseHandWritingFile", filePathRoute)
            val uploadData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> return@withContext originalBitmap
            }

            // 2. 上传图片到OSS
            val uploadBitmapResult = uploadBitmapToOSS(uploadData, originalBitmap)
            if (uploadBitmapResult is ApiResult.Failure) {
                return@withContext originalBitmap
            }

            // 3. 创建擦除手写任务
            val currentMillis = System.currentTimeMillis()
            val repairTaskData = EraseHandWritingUrlRequest(
                fileUrl = uploadData.data.completePreSignedUrl,
                timeStamp = currentMillis,
                comparisonStr = RsaSigner.signTimestamp(uploadData.data.completePreSignedUrl, currentMillis)
            )

            val responseData = when (val createRepairTaskData = createEraseHandWritingSuspend(repairTaskData)) {
                is ApiResult.Success -> createRepairTaskData.data
                is ApiResult.Failure -> return@withContext originalBitmap
            }

            // 4. 处理结果
            val resultUrl = responseData.resultUrl ?: return@withContext originalBitmap
            // loadBitmap receives the app context from CommonApplication, not a context passed in,
            // so this works without an Activity.
            val bitmap = ImageLoader.loadBitmap(context, resultUrl)
            if (bitmap != null) {
                incrementEnhanceCount()
                return@withContext bitmap
            }

            originalBitmap

        } catch (e: Exception) {
            LogUtils.e("createEraseHandWritingSuspend---Exception---${e.message}")
            originalBitmap
        }
    }

    // 封装增强文档任务
    private suspend fun createEnhanceDocumentTaskSuspend(fileUrl: DocumentEnhanceUrlRequest): ApiResult<EnhanceResponseData> {
        // Sends the signed enhancement request; the payload carries the resultUrl that
        // performEnhanceDocument loads.
        val response = MainRepository.instance.fetchDocCropEnhanceResult(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    // 封装橡皮擦除手写字迹任务
    private suspend fun createEraseHandWritingSuspend(fileUrl: EraseHandWritingUrlRequest): ApiResult<EnhanceResponseData> {
        // Handwriting removal returns the same response type as enhancement, so both flows read
        // resultUrl the same way.
        val response = MainRepository.instance.fetchRemoveHandwritingResult(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty createEraseHandWritingTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image repair task"))
        }
    }

    // 封装图片转换为Word的方法
    suspend fun performImageConvertWord(originalBitmap: Bitmap, onSuccess: (FileConvertData) -> Unit, onError: (Exception) -> Unit) {
        // Uploads the bitmap under "pdfProcess/sourceFile/" and creates an image-to-Word task; the
        // conversion data goes to onSuccess, and every failure or exception goes to onError once.
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---")
        try {
            // 1. 获取OSS上传参数
            val uploadParamDataResult = getOSSUploadParams("jpg", "pdfProcess/sourceFile/", filePathRoute)

            val uploadData = when (uploadParamDataResult) {
                is ApiResult.Success -> uploadParamDataResult.data
                is ApiResult.Failure -> {
                    onError(uploadParamDataResult.exception)
                    return
                }
            }

            // 2. 上传图片到OSS
            val uploadBitmapResult = uploadBitmapToOSS(uploadData, originalBitmap)
            if (uploadBitmapResult is ApiResult.Failure) {
                onError(uploadBitmapResult.exception)
                return
            }

            // Only fileUrl is set here, so the source and target types keep whatever defaults
            // FileConvertRequest declares.
            val fileConvertRequest = FileConvertRequest(fileUrl = uploadData.data.completePreSignedUrl)
            LogUtils.e("FileConvertRequest---$uploadParamDataResult")
            // 3. 创建转换任务
            when (val convertPDFTaskResult = createImageConvertWordTaskSuspend(fileConvertRequest)) {
                is ApiResult.Success -> onSuccess(convertPDFTaskResult.data)
                is ApiResult.Failure -> onError(convertPDFTaskResult.exception)
            }
        } catch (e: Exception) {
            LogUtils.e("performImageConvertWord---Exception---${e.message}")
            onError(e)
        }
    }

    // 封装图片转 Word 任务
    private suspend fun createImageConvertWordTaskSuspend(fileUrl: FileConvertRequest): ApiResult<FileConvertData> {
        // Creates the image-to-Word task and returns the data field of the response body.
        val response = MainRepository.instance.imageToWord(fileUrl)

        return if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.data)
            } ?: ApiResult.Failure(Exception("Empty creatImageConvertWordTaskSuspend response body"))
        } else {
            ApiResult.Failure(Exception("Failed to create image Convert task"))
        }
    }

    /**
     * Picks a unit by size: 850 gives "850ms", 1500 gives "1.5s", and 125000 gives "2分5秒" (125000
     * / 60000 = 2 minutes, 125000 % 60000 / 1000 = 5 seconds).
     */
    private fun formatDuration(durationMillis: Long): String {
        return if (durationMillis < 1000L) {
            "${durationMillis}ms"
        } else if (durationMillis < 60000L) {
            String.format("%.1fs", durationMillis / 1000.0f)
        } else {
            String.format("%d分%d秒", durationMillis / 60000, durationMillis % 60000 / 1000)
        }
    }

    // 以 URL 路径的 MD5 加原扩展名作为本地文件名
    private fun buildFileKey(url: String): String {
        // Only the URL path is hashed, so the host and the query string do not affect the name;
        // URL() throws for a malformed address, which downloadAndSaveFile catches.
        val urlPath = URL(url).path
        val extension = urlPath.substringAfterLast(".", "")
        return md5Hash(urlPath) + if (extension.isNotEmpty()) ".$extension" else ""
    }

    /**
     * Produces the 32-character lowercase hex MD5 of the UTF-8 bytes; "%02x" pads each byte to two
     * digits, so a byte of 5 gives "05".
     */
    private fun md5Hash(input: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Compares element by element from index 0: [1,2,3] starts with [1,2], an array shorter than
     * the prefix gives false, and an empty prefix gives true.
     */
    fun ByteArray.startsWith(prefix: ByteArray): Boolean {
        if (size < prefix.size) return false
        return prefix.withIndex().all { (index, byte) -> this[index] == byte }
    }


    /**
     * Runs a WPS conversion and polls until it finishes, inside the receiver scope so ensureActive
     * and delay react to its cancellation. Unlike the member of the same name, it calls onError
     * and then rethrows on every failure, so callers see both the callback and the exception.
     */
    suspend fun CoroutineScope.performWPSDocumentConvertPdf(
        file: File,
        document: Document?,
        onSuccess: (pdfUrl: String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // 获取文件名
        val fileName = file.name

        // 计算文件hash值
        val fileHash = FileHashUtils.getFileHash(file)
        // Same per-account upload prefix as the other flows; the process path comes from
        // getProcessPath on the document's type, so a null document uses the general document
        // folder.
        var  key = HttpCommonDataUtil.getNcoId()+ "/android/";
        // 记录开始时间
        val startTime = System.currentTimeMillis()
        try {
            // The 1,800,000 ms limit (30 minutes) is measured from startTime, taken before hashing
            // and uploading, so upload time counts against it too.
            val timeout = 1800000L // 30分钟超时

            // 检查取消状态
            ensureActive()

            // 获取上传参数（包含OSS配置）
            val uploadParamsResult = getOSSUploadParams(fileHash, getProcessPath(document?.documentType),key)

            // 检查取消状态
            ensureActive()

            // A Failure is rethrown so the shared catch below does the logging, callback and
            // rethrow in one place.
            val ossParamsResp = when (uploadParamsResult) {
                is ApiResult.Success -> uploadParamsResult.data
                is ApiResult.Failure -> throw uploadParamsResult.exception
            }

            // 上传文件到OSS
            val uploadResult = uploadFileToOSS(ossParamsResp, file)

            // 检查取消状态
            ensureActive()

            when (uploadResult) {
                is ApiResult.Success -> {
                } // 上传成功，继续后续流程
                is ApiResult.Failure -> throw uploadResult.exception
            }

            // 检查取消状态
            ensureActive()

            // 调用文档转换接口
            val uploadFileReq = FileConvertRequest(
                fileUrl = ossParamsResp.data.completePreSignedUrl,
                fileName = fileName
            )
            // The conversion request carries the uploaded URL and the original file name; the
            // fileReleaseId in its result is the key for all later status queries.
            val pdfTaskResult = createWPSDocumentConvertPDFTaskSuspend(uploadFileReq)

            // 检查取消状态
            ensureActive()

            val fileConvertResponse = when (pdfTaskResult) {
                is ApiResult.Success -> pdfTaskResult.data
                is ApiResult.Failure -> throw pdfTaskResult.exception
            }

            // 记录fileReleaseId到document数据库
            val fileReleaseId = fileConvertResponse.fileReleaseId


            // fileReleaseId is saved on the document before polling starts, so a stopped or
            // cancelled poll still leaves the id on the row.
            document?.let {
                it.fileReleaseId = fileReleaseId
                // 更新document数据
                documentRepository.updateDocument(it)
            }



            // 循环查询WPS转换结果
            val loopCheckInterval = 3000L // 3秒间隔
            // Each round checks the deadline, waits 3 seconds, then queries once, so at most about
            // 600 queries fit in 30 minutes; because the check comes before the wait, the last
            // query can land a few seconds after the limit.
            while (true) {
                // 检查超时
                if (System.currentTimeMillis() - startTime >= timeout) {
                    // A timeout is an ordinary Exception, so it takes the second catch: onError
                    // and then rethrow.
                    throw Exception("WPS转换超时,")
                }

                // 检查取消状态
                ensureActive()

                // 等待3秒
                delay(loopCheckInterval)

                // 查询转换结果
                LogUtils.d("queryWPSPdfResultQuerySuspend-----")
                // Status queries send only fileReleaseId; the file URL is not needed again after
                // the task is created.
                val queryReq = FileConvertRequest(
                    fileReleaseId = fileReleaseId
                )
                val queryResult = queryWPSPdfResult(
                    queryReq
                )

                // 检查取消状态
                ensureActive()

                val queryResp = when (queryResult) {
                    is ApiResult.Success -> queryResult.data
                    is ApiResult.Failure -> throw queryResult.exception
                }
                // Status 0 means still running and the loop continues, 1 means done and the result
                // URL goes to onSuccess, and 2 or any other value throws with the server's errMsg
                // in the message.
                when (queryResp.resultStatus) {
                    0 -> {
                        // 进行中，显示进度并继续循环
                        LogUtils.d("WPS转换进行中... 进度: ${queryResp.progress}%")
                        continue
                    }
                    // break is the only normal exit from the loop; every other exit is a thrown
                    // exception.
                    1 -> {
                        // 成功
                        onSuccess(queryResp.fileUrl)
                        break
                    }
                    // The failure message includes both the status and errMsg so the log and the
                    // onError exception carry the server's reason.
                    2 -> {
                        // 失败
                        val errorMsg = "WPS转换失败，错误代码：错误代码:${queryResp.resultStatus}，错误信息:${queryResp.errMsg}"
                        throw Exception(errorMsg)
                    }
                    else -> {
                        // 未知resultStatus处理
                        throw Exception("未知的 resultStatus: ${queryResp.resultStatus}，错误信息:${queryResp.errMsg}")
                    }
                }
            }

        } catch (e: CancellationException) {
            // 协程被取消
            LogUtils.e("WPS PDF转Word任务被取消: ${e.message}")
            // Cancellation also calls onError, so listeners learn that the job stopped.
            onError(e)
            throw e // 重新抛出CancellationException
        } catch (e: Exception) {
            // 其他异常
            LogUtils.e("WPS PDF转Word失败: ${e.message}")
            onError(e)
            // Rethrowing hands the failure to whoever launched the receiver scope's coroutine, in
            // addition to onError; callers must handle both.
            throw e
        }
    }
}
