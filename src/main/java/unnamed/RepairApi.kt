/*
 * Declares the Retrofit endpoints for image repair: creating and accelerating repair tasks, paging
 * or fetching task records, image extension, progress polling, image upload, fetching a pre-signed
 * upload URL, and file download. Every suspend function returns Response, so HTTP error codes
 * reach the caller as a Response to inspect rather than as an exception. Some annotations hold
 * absolute URLs and the rest hold paths resolved against the instance's base URL. The
 * leading-slash paths (extension and progress) replace the base URL's path, while "upload/image"
 * has no slash and is appended to it.
 */
package unnamed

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
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RepairApi {

    /**
     * 修复图片
     */
    @POST("https://api.repair.example/api/repair-app/repairTaskRecord/app/consumeRepairTask")
    suspend fun consumeRepairTask(
        @Body taskRequestData: NewRepairTaskRequest,
    ): Response<RepairTaskResponse>


    /**
     * 扩图: 图片拓展
     *
     * @param extraData 请求体
     */
    @POST("/sdapi/v1/extra-single-image")
    suspend fun extraSingleImage(
        @Body extraData: ExtraSingleImageRequest,
    ): Response<ExtraSingleImageResponse>


    /**
     * 加速计算
     */
    @POST("https://api.repair.example/api/repair-app/repairTaskRecord/app/repairTaskAccelerate")
    suspend fun repairTaskAccelerate(
        @Body body: AccelerateRequest
    ): Response<AccelerateResponse>


    /**
     * 查询进度
     */
    @GET("/sdapi/v1/progress")
    suspend fun getProgress(
        @Query("skip_current_image") skipCurrentImage: Boolean,
    ): Response<ProgressResponse>


    /**
     * 查询任务列表
     *
     */
    @POST("https://api.repair.example/api/repair-app/repairTaskRecord/app/findRepairTaskPage")
    suspend fun findRepairTaskPage(
        @Body data: FindRepairTaskRequest
    ): Response<FindRepairTaskResponse>


    /**
     * 根据id查询任务详情
     */
    @GET("https://api.repair.example/api/repair-app/repairTaskRecord/app/findRepairTaskById")
    suspend fun findRepairTaskById(
        @Query("taskId") taskId: Long
    ): Response<FindSingleRepairTaskResponse>


    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/image")
    suspend fun uploadImage(
        @Part imagePart: MultipartBody.Part
    ): Response<ImageUploadResponse>


    /**
     * 获取阿里云上传文件的url
     */
    @GET("https://api.repair.example/api/repair-app/repairTaskRecord/photoPreSignedUrl")
    suspend fun getPhotoPreSignedUrl(
        @Query("basePath") basePath: String,
        @Query("fileName") fileName: String,
    ): Response<UploadImageAliyunData>


    /**
     * 下载静态文件：用于下载图片文件
     *
     * @param fileUrl 文件下载目标链接（动态URL）
     */
    @Streaming
    @GET
    fun downloadFile(
        @Url fileUrl: String,
    ): Call<ResponseBody>
}
