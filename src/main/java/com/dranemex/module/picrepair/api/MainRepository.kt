/*
 * Implements RepairApi as a singleton that forwards every call to a RepairApi service obtained
 * from the application's component. Each suspend method switches to Dispatchers.IO, resolves the
 * service through obtainService, and returns the service's Response unchanged, so callers handle
 * status codes and bodies themselves. downloadFile is the one non-suspend method and runs on the
 * caller's thread. The object keeps no state of its own and looks the service up again on every
 * call.
 */
package com.dranemex.module.picrepair.api

import com.dranemex.module.picrepair.bean.AccelerateRequest
import com.dranemex.module.picrepair.bean.AccelerateResponse
import com.dranemex.module.picrepair.bean.ExtraSingleImageRequest
import com.dranemex.module.picrepair.bean.ExtraSingleImageResponse
import com.dranemex.module.picrepair.bean.FindRepairTaskRequest
import com.dranemex.module.picrepair.bean.FindRepairTaskResponse
import com.dranemex.module.picrepair.bean.FindSingleRepairTaskResponse
import com.dranemex.module.picrepair.bean.ImageUploadResponse
import com.dranemex.module.picrepair.bean.NewRepairTaskRequest
import com.dranemex.module.picrepair.bean.ProgressResponse
import com.dranemex.module.picrepair.bean.RepairTaskResponse
import com.dranemex.module.picrepair.bean.UploadImageAliyunData
import com.dranemex.module.picrepair.http.BaseRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import unnamed.AppUtils2
import unnamed.RepairApi

/**
 * Extends BaseRepository while also implementing RepairApi, so it can be passed anywhere a
 * RepairApi is expected.
 */
object MainRepository : BaseRepository(), RepairApi {

    // Resolves the given service interface through the application's component.
    private fun <T> obtainService(serviceClass: Class<T>): T {
        // A null component throws IllegalStateException, which inside withContext reaches the
        // calling coroutine as a failure of that call.
        val appComponent = AppUtils2.getAppComponent(CommonApplication.getAppContext())
            ?: throw IllegalStateException("AppComponent should never be null")
        return appComponent.apiService.getService(serviceClass)
    }

    /**
     * withContext runs the call on the IO pool and resumes the caller in its own context with the
     * result, so callers may invoke these methods from the main thread.
     */
    override suspend fun repairTaskAccelerate(request: AccelerateRequest): Response<AccelerateResponse> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).repairTaskAccelerate(request)
        }

    override suspend fun uploadImage(image: MultipartBody.Part): Response<ImageUploadResponse> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).uploadImage(image)
        }

    override suspend fun consumeRepairTask(request: NewRepairTaskRequest): Response<RepairTaskResponse> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).consumeRepairTask(request)
        }

    override suspend fun getProgress(skipCurrentImage: Boolean): Response<ProgressResponse> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).getProgress(skipCurrentImage)
        }

    override suspend fun extraSingleImage(request: ExtraSingleImageRequest): Response<ExtraSingleImageResponse> =
        withContext(Dispatchers.IO) {
        obtainService(RepairApi::class.java).extraSingleImage(request)
    }

    /**
     * taskId is forwarded as is, with no check here for zero or negative ids.
     */
    override suspend fun findRepairTaskById(taskId: Long): Response<FindSingleRepairTaskResponse> =
        withContext(Dispatchers.IO) {
        obtainService(RepairApi::class.java).findRepairTaskById(taskId)
    }

    /**
     * Retrofit returns the Call unexecuted, so the caller still has to execute or enqueue it and
     * close the ResponseBody.
     */
    override fun downloadFile(fileUrl: String): Call<ResponseBody>  =
        obtainService(RepairApi::class.java).downloadFile(fileUrl)

    override suspend fun findRepairTaskPage(request: FindRepairTaskRequest): Response<FindRepairTaskResponse> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).findRepairTaskPage(request)
        }

    /**
     * basePath and fileName are passed to the service unchanged, so any path joining or encoding
     * happens there.
     */
    override suspend fun getPhotoPreSignedUrl(
        basePath: String,
        fileName: String
    ): Response<UploadImageAliyunData> =
        withContext(Dispatchers.IO) {
            obtainService(RepairApi::class.java).getPhotoPreSignedUrl(basePath, fileName)
        }


}
