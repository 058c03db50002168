/*
 * Moves images between the device and the repair service and drives the repair tasks built on
 * them. Both upload flows take the same path: load a size-limited bitmap, fetch pre-signed upload
 * parameters, PUT the JPEG bytes to that URL, then either create a repair task from the returned
 * photo URL or hand that URL back without creating one. Internal steps report through Result2 so
 * each stage can stop the chain early. Public methods either return Result2 after switching to
 * Dispatchers.IO or report through callbacks. The only shared state is the lazily resolved
 * appComponent and the httpClient taken from it, which only the upload step uses.
 */
package com.dranemex.module.picrepair.api

import android.graphics.Bitmap
import com.dranemex.module.picrepair.bean.AccelerateRequest
import com.dranemex.module.picrepair.bean.AccelerateResponse
import com.dranemex.module.picrepair.bean.FindRepairTaskRequest
import com.dranemex.module.picrepair.bean.FindRepairTaskResponse
import com.dranemex.module.picrepair.bean.FindSingleRepairTaskResponse
import com.dranemex.module.picrepair.bean.NewRepairTaskRequest
import com.dranemex.module.picrepair.bean.RepairTaskResponse
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData
import com.dranemex.module.picrepair.bean.UploadImageAliyunData
import com.dranemex.module.picrepair.image.ImageLoader
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AppUtils2
import unnamed.Logger2

class MGComfyUIClient private constructor() {

    // 1. 私有化构造函数，防止外部直接new

    // 2. 伴生对象，充当静态工厂
    companion object {
        /**
         * Each call constructs a new client, so the lazy appComponent and httpClient are resolved
         * again per instance and are not shared between callers.
         */
        fun getInstance() = MGComfyUIClient()
    }

    /**
     * Error extends Result2<Nothing>, and with the covariant out T it can be returned wherever any
     * Result2<T> is expected. A when over Success and Error is exhaustive without an else branch.
     */
    sealed class Result2<out T> {
        data class Success<out T>(val data: T) : Result2<T>()
        data class Error(val exception: Exception) : Result2<Nothing>()
    }

    /**
     * Evaluated on first access to httpClient, which only uploadFileToOss triggers. If the
     * initializer throws, Kotlin's lazy stays uninitialized, so the next access logs and throws
     * again rather than caching the failure.
     */
    private val appComponent by lazy {
        // 获取 AppComponent，可能返回 null
        AppUtils2.getAppComponent(CommonApplication.getAppContext())
            ?: run {
                Logger2.tag(Logger.zhp).error("AppComponent is null. This should never happen.")
                throw IllegalStateException("AppComponent should never be null") // 抛出异常
            }
    }

    // 从 appComponent 中获取 OkHttpClient 实例
    private val httpClient by lazy { appComponent.getOkHttpClient() }

    /**
     * Used only by createUploadImageRepairTask, which always passes non-null values to both
     * methods despite the nullable parameter types.
     */
    interface RepairCallback {
        fun onSuccess(data: RepairTaskResponse?)
        fun onError(e: Exception?)
    }

    /**
     * 发起图像修复任务
     * 
     * 私有方法，用于向MainRepository发起创建图像修复任务的网络请求
     * 并处理API响应结果
     * 
     * @param newRepairTaskRequest 新修复任务请求对象，包含图像URL和功能类型
     * @return Result2.Success 包含RepairTaskResponse的成功结果，或Result2.Error包含Exception的错误结果
     */
    private suspend fun requestImageRepairTask(newRepairTaskRequest: NewRepairTaskRequest): Result2<RepairTaskResponse> {
        // 调用MainRepository创建图像修复任务
        val repairTaskResponse = MainRepository.consumeRepairTask(newRepairTaskRequest)
        // No try/catch here, so an exception thrown by consumeRepairTask reaches the caller. A
        // failed status and a null body become separate errors, each with a fixed message that
        // does not carry the status code.
        if (repairTaskResponse.isSuccessful) {
            val response = repairTaskResponse.body()
            return if (response != null) {
                // 请求成功且响应数据不为空，返回成功结果
                Result2.Success(response)
            } else {
                // 响应数据为空，返回包含异常的错误结果
                Result2.Error(Exception("Empty response body"))
            }
        } else {
            // 请求失败，返回包含异常的错误结果
            return Result2.Error(Exception("Failed to create image repair task"))
        }
    }

    /**
     * 带进度回调的图片下载方法
     * 使用ImageLoader工具类实现图片下载功能
     * 
     * @param filename 文件名
     * @param imageUrl 图片URL地址
     * @param onProgress 下载进度回调函数，参数为下载百分比(0-100)
     * @param onComplete 下载完成回调函数，参数为是否成功和下载的文件对象
     */
    private fun downloadWithProgress(
        filename: String,
        imageUrl: String,
        onProgress: (Int) -> Unit,
        onComplete: (Boolean, File?) -> Unit
    ) {
        // Only logs and delegates; progress and completion callbacks are passed through unchanged,
        // so their thread and timing are whatever ImageLoader.downloadImage uses.
        LogUtils.d("Image processing status received: $imageUrl")

        // 使用ImageLoader工具类下载图片
        ImageLoader.downloadImage(filename, imageUrl, onProgress, onComplete)
    }

    /**
     * path and fileName are forwarded as given. Both upload flows pass "userFile" and a
     * timestamped file name, and the returned data supplies the pre-signed URL, the header values
     * and the final photoUrl.
     */
    private suspend fun fetchOssUploadParams(path: String, fileName: String): Result2<UploadImageAliyunData> {
        // 调用MainRepository方法获取OSS上传参数
        val uploadParamsResponse = MainRepository.getPhotoPreSignedUrl(path, fileName)
        if (uploadParamsResponse.isSuccessful) {
            val uploadParams = uploadParamsResponse.body()
            if (uploadParams != null) {
                // 请求成功且响应数据不为空，返回成功结果
                return Result2.Success(uploadParams)
            } else {
                // 响应数据为空，返回包含异常的错误结果
                return Result2.Error(Exception("Empty response body"))
            }
        } else {
            // 请求失败，返回包含异常的错误结果
            return Result2.Error(Exception("Failed to get OSS upload parameters"))
        }
    }

    /**
     * Re-encodes the whole bitmap as JPEG at quality 90 into memory and wraps the bytes with an
     * image/jpeg media type. Nothing here suspends, so the work runs on the caller's thread, which
     * is Dispatchers.IO in both upload flows.
     */
    private suspend fun Bitmap.compressToRequestBody(): RequestBody {
        val byteArrayOutputStream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray().toRequestBody("image/jpeg".toMediaType())
    }

    /**
     * 上传文件到阿里云OSS
     * 
     * 使用OkHttpClient将压缩后的图片数据上传到阿里云对象存储服务(OSS)
     * 
     * @param uploadParams 包含OSS上传所需参数的UploadImageAliyunData对象
     * @param compressedBitmap 待上传的压缩后位图
     * @return Result2<Unit> 上传成功返回成功结果，失败返回包含异常信息的错误结果
     */
    private suspend fun uploadFileToOss(
        uploadParams: UploadImageAliyunData,
        compressedBitmap: Bitmap
    ): Result2<Unit> {
        // 将位图压缩为字节数组并转换为请求体
        val requestBody = compressedBitmap.compressToRequestBody()
        
        // 构建OSS上传请求
        val postRequest = Request.Builder()
            .url(uploadParams.data.preSignedUrl)
            .put(requestBody)
            .apply {
                // 添加授权头信息
                val preSignedParam = uploadParams.data.preSignedParam
                // addHeader takes Strings, so these three pre-signed fields must be non-null
                // Strings. They are sent alongside a PUT to preSignedUrl with the JPEG body.
                addHeader("OSSAccessKeyId", preSignedParam.OSSAccessKeyId)
                addHeader("Signature", preSignedParam.Signature)
                addHeader("Expires", preSignedParam.Expires)
            }
            .build()

        // 执行上传请求
        return httpClient.newCall(postRequest).execute().use { response ->
            if (response.isSuccessful) {
                // execute() blocks the IO thread until the server answers, and use closes the
                // response on both branches without reading its body. An IOException from execute
                // is not caught here and propagates to the upload flow's caller.
                Result2.Success(Unit)
            } else {
                val exception = Exception("Failed to upload image to OSS")
                Result2.Error(exception)
            }
        }
    }


    /**
     * Runs on Dispatchers.IO and turns any exception from building or sending the request into
     * Result2.Error, so callers only need to match on the result.
     */
    suspend fun accelerateImageRepair(accelerateTime: Int, repairTaskId: Long): Result2<AccelerateResponse> =
            withContext(Dispatchers.IO) {
                try {
                    val requestBean = AccelerateRequest(accelerateTime, repairTaskId)
                    val accelerateRepairTaskResponse =
                            MainRepository.repairTaskAccelerate(requestBean)
                    if (accelerateRepairTaskResponse.isSuccessful) {
                        // The let block always yields a non-null Success, so the run branch is
                        // reached only when the body itself is null.
                        accelerateRepairTaskResponse.body()?.let {
                            Result2.Success(it)
                        } ?: run {
                            Result2.Error(Exception("Empty response body"))
                        }
                    } else {
                        Result2.Error(Exception("Failed to accelerate image repair task"))
                    }
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }

    /**
     * 创建上传图像修复任务（用于直接上传已有网络图片URL的场景）
     * 
     * 向服务器提交图像修复任务请求，通过异步协程和回调处理结果
     * 
     * @param fromFunc 修复功能类型标识字符串
     * @param photoUrl 待修复图像的网络URL地址
     * @param callback 修复任务结果回调接口，包含成功和失败回调方法
     */
    fun createUploadImageRepairTask(
        fromFunc: String,
        photoUrl: String,
        callback: RepairCallback
    ) {
        // A new scope is created per call and never cancelled. Both callbacks run on a
        // Dispatchers.IO thread, so UI work must switch threads.
        val scope = CoroutineScope(Dispatchers.IO)
        // Everything inside the try, including network exceptions thrown by
        // requestImageRepairTask, ends in exactly one callback: onSuccess with the response or
        // onError.
        scope.launch {
            try {
                val newRepairTaskRequest =
                    NewRepairTaskRequest(photoUrl = photoUrl, repairType = fromFunc)
                // getHttpCommentBean is applied to the request object before the repository call,
                // as in findRepairTask and processEnhanceImage. accelerateImageRepair and
                // findSingleRepairTaskById do not call it.
                HttpCommonDataUtil.getHttpCommentBean(newRepairTaskRequest)
                when (val result = requestImageRepairTask(newRepairTaskRequest)) {
                    is Result2.Success -> {   // 修复任务创建成功，返回修复任务响应对象
                        val repairTaskResponse = result.data
                        callback.onSuccess(repairTaskResponse)
                    }

                    is Result2.Error -> {
                        // 修复任务创建失败，返回错误异常对象
                        val exception = result.exception
                        callback.onError(exception)
                    }
                }
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }


    /**
     * @param filename 文件名
     * @param imageUrl 要下载的图片URL
     * @param onSuccess 下载成功后的回调函数，参数为保存的图片路径
     * @param onError 下载失败后的回调函数，参数为异常信息
     * @return 无返回值，通过回调函数返回结果
     */
    fun downloadAndFinalize(
        filename: String,
        imageUrl: String,
        onSuccess: (String) -> Unit, // 回调函数：下载和保存成功后执行
        onError: (Exception) -> Unit  // 回调函数：发生错误时调用
    ) {
        // Progress is only logged. The logged second value maps download progress onto the range
        // 50 to 100, for example 40 becomes (40 * 0.5).toInt() + 50 = 70. Completion succeeds only
        // when the flag is true and a file exists; the caller receives that file's absolute path.
        downloadWithProgress(
            filename,
            imageUrl,
            onProgress = { progress ->
                // 下载进度更新时的处理逻辑
                LogUtils.e("downloadAndFinalize---progress-----" + progress + "---downloadProgress-----" + ((progress * 0.5).toInt() + 50))
            },
            onComplete = { success, file ->
                // 下载完成后的处理逻辑
                if (success && file != null) {
                    // 下载成功且文件保存成功
                    onSuccess(file.absolutePath) // 调用成功回调，传入文件路径
                } else {
                    // 下载失败或文件保存失败
                    val exception = Exception("Error: Failed to download or decode the processed image.")
                    onError(exception) // 调用错误回调，传入异常信息
                }
            }
        )
    }


    /**
     * 查询修复任务
     * @param request FindRepairTaskRequest 包含查询修复任务所需参数的请求对象
     * @return Result2<FindRepairTaskResponse> 查询操作的结果，成功时包含修复任务响应数据，
     *         失败时包含异常信息
     */
    suspend fun findRepairTask(request: FindRepairTaskRequest): Result2<FindRepairTaskResponse> =
            withContext(Dispatchers.IO) {
                // Exceptions, a failed status and a null body all return Error, so callers never
                // see a thrown exception from this method.
                try {
                    HttpCommonDataUtil.getHttpCommentBean(request)
                    val findRepairTaskResponse = MainRepository.findRepairTaskPage(request)
                    if (findRepairTaskResponse.isSuccessful) {
                        findRepairTaskResponse.body()?.let {
                            Result2.Success(it)
                        } ?: run {
                            Result2.Error(Exception("Empty response body"))
                        }
                    } else {
                        Result2.Error(Exception("Failed to find repair tasks"))
                    }
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }


    /**
     * 根据ID查找单个修复任务
     * @param taskId Long 待查询的修复任务唯一标识符
     * @return Result2<FindSingleRepairTaskResponse> 查询操作的结果，成功时包含修复任务响应数据，
     *         失败时包含异常信息
     */
    suspend fun findSingleRepairTaskById(taskId: Long): Result2<FindSingleRepairTaskResponse> =
            withContext(Dispatchers.IO) {
                try {
                    val findSingleRepairTasksResponse = MainRepository.findRepairTaskById(taskId)
                    if (findSingleRepairTasksResponse.isSuccessful) {
                        findSingleRepairTasksResponse.body()?.let {
                            // Logs the whole response object through its toString before wrapping
                            // it.
                            Logger2.tag(Logger.zhp).debug("MainRepository.findSingleRepairTasksById---" + it)
                            Result2.Success(data = it)
                        } ?: run {
                            Result2.Error(Exception("Empty response body"))
                        }
                    } else {
                        Result2.Error(Exception("Failed to find repair tasks"))
                    }
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }


    /**
     * 处理图像增强
     * 这是一个挂起函数，需要在协程环境中调用
     *
     * @param fromFunc 源功能标识符
     * @param imagePath 待增强的图像路径
     * @param onSuccess 成功回调函数，参数为RepairTaskResponse对象
     * @param onError 错误回调函数，参数为Exception对象
     */
    suspend fun processEnhanceImage(
        fromFunc: String,
        imagePath: String,
        onSuccess: (RepairTaskResponse) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Runs four steps in order, and each failure calls onError once and leaves through
        // return@withContext, so on normal completion exactly one callback runs. Exceptions from
        // the upload-parameter, upload or task-creation steps are not caught and propagate to this
        // function's caller instead of reaching onError. Both callbacks run on a Dispatchers.IO
        // thread.
        return withContext(Dispatchers.IO) {
            LogUtils.d("Starting processEnhanceImage for $imagePath")

            // 1. Load and compress the image
            val context = CommonApplication.getAppContext()
            // A null result is the only failure signal from loading; the bitmap's size limit is
            // decided inside ImageLoader.
            val compressedBitmap = ImageLoader.loadBitmapWithinFileSize(context,imagePath)
            if (compressedBitmap == null) {
                onError(Exception("Failed to load or resize the image."))
                return@withContext
            }

            // 2. Get OSS upload parameters
            val fileName = "img_${System.currentTimeMillis()}.jpg"
            // The name uses milliseconds since the epoch, so two uploads started in the same
            // millisecond get the same file name.
            val uploadParamsResult = fetchOssUploadParams("userFile", fileName)

            // Used as an expression, with the Error branch leaving withContext, so uploadParams is
            // typed as the non-null success data from here on.
            val uploadParams = when (uploadParamsResult) {
                is Result2.Success -> uploadParamsResult.data
                is Result2.Error -> {
                    onError(uploadParamsResult.exception)
                    return@withContext
                }
            }

            // 3. Create and execute the upload request
            val uploadResult = uploadFileToOss(uploadParams, compressedBitmap)
            // Only Error is checked; Success carries Unit and simply lets the flow continue.
            if (uploadResult is Result2.Error) {
                onError(uploadResult.exception)
                return@withContext
            }

            // 4. Create image repair task
            val newRepairTaskRequest =
                NewRepairTaskRequest(photoUrl = uploadParams.data.photoUrl, repairType = fromFunc)
            // The task is built from the photoUrl returned with the upload parameters, not from
            // imagePath, so it refers to the uploaded copy rather than the local file.
            HttpCommonDataUtil.getHttpCommentBean(newRepairTaskRequest)
            val repairTaskResult = requestImageRepairTask(newRepairTaskRequest)

            when (repairTaskResult) {
                is Result2.Success -> {
                    onSuccess(repairTaskResult.data)
                }

                is Result2.Error -> {
                    onError(repairTaskResult.exception)
                }
            }
        }
    }


    /**
     * 上传增强图像
     * 这是一个挂起函数，需要在协程环境中调用
     *
     * @param fromFunc 源功能标识符
     * @param imagePath 待上传的图像路径
     * @param onSuccess 成功回调函数，参数为UnPaidUploadTaskData对象
     * @param onError 错误回调函数，参数为Exception对象
     */
    suspend fun uploadEnhanceImage(
        fromFunc: String,
        imagePath: String,
        onSuccess: (UnPaidUploadTaskData) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Repeats the load, parameter fetch and upload steps of processEnhanceImage with the same
        // early-return error handling and the same uncaught exceptions. It ends without creating a
        // repair task.
        withContext(Dispatchers.IO) {
            LogUtils.d("Starting uploadEnhanceImage for $imagePath")

            // 1. Load and compress the image
            val context = CommonApplication.getAppContext()
            val compressedBitmap = ImageLoader.loadBitmapWithinFileSize(context,imagePath)
            if (compressedBitmap == null) {
                onError(Exception("Failed to load or resize the image."))
                return@withContext
            }

            // 2. Get OSS upload parameters
            val fileName = "img_${System.currentTimeMillis()}.jpg"
            val uploadParamsResult = fetchOssUploadParams("userFile", fileName)

            val uploadParams = when (uploadParamsResult) {
                is Result2.Success -> uploadParamsResult.data
                is Result2.Error -> {
                    onError(uploadParamsResult.exception)
                    return@withContext
                }
            }

            // 3. Create and execute the upload request
            val uploadResult = uploadFileToOss(uploadParams, compressedBitmap)
            if (uploadResult is Result2.Error) {
                onError(uploadResult.exception)
                return@withContext
            }

            // 4. Report the uploaded image without creating a repair task
            val unPaidUploadTaskData =
                UnPaidUploadTaskData(filePath = imagePath, photoUrl = uploadParams.data.photoUrl, repairType = fromFunc)
            // Reports the local imagePath together with the remote photoUrl and the repair type,
            // so the caller holds both copies' locations. The call runs on the IO thread.
            onSuccess(unPaidUploadTaskData)
        }
    }
}
