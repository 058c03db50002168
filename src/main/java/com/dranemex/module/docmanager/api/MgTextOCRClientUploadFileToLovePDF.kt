package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.api.MgTextOCRClient.ApiResult
import com.dranemex.module.docmanager.bean.FileServerFileData
import com.dranemex.module.docmanager.bean.UploadLovePDFParam
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * 将文件上传到 LovePDF 服务器
 *
 * 参数：
 *   @param client 提供 OkHttpClient 的 MgTextOCRClient 实例
 *   @param uploadData 上传参数，包含请求 URL 和认证 Token
 *   @param file 需要上传的文件
 *   @return ApiResult 包含上传后服务器返回的文件 ID，或失败异常
 *
 * 函数流程：
 *   1. 构建 Multipart 表单请求，包括任务类型和文件内容
 *   2. 设置请求头，添加 Authorization Token
 *   3. 同步发送 POST 请求
 *   4. 若上传成功，解析返回内容并提取 `server_filename` 字段作为文件 ID
 *   5. 上传失败时，返回 ApiResult.Failure 异常
 *
 * 异常处理：
 *   - 捕获所有异常并返回 ApiResult.Failure
 *
 * 注意事项：
 *   - 文件类型固定为 `application/pdf`
 */
     internal fun uploadFileToLovePDF(
        client: MgTextOCRClient,
        uploadData: UploadLovePDFParam,
        file: File
    ): ApiResult<String> {
        // execute() is synchronous and blocks the calling thread until the upload finishes.
        return try {
            // 构建 multipart 请求体
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("task", uploadData.task)
                .addFormDataPart(
                    "file",
                    file.name,
                    file.asRequestBody("application/pdf".toMediaTypeOrNull())
                )
                .build()

            // 构建 POST 请求
            val request = Request.Builder()
                .url(uploadData.requestUrl)
                .post(requestBody)
                .addHeader("Authorization", uploadData.token)
                .build()

            // 同步执行请求
            val response: Response = client.client.newCall(request).execute()
            // string() reads the whole body once and consumes it, so the logged text is the same
            // one that is parsed.
            val responseBodyStr = response.body?.string()
            LogUtils.d("performPdfFromLovePDF---------uploadFileToLovePDF-response--$responseBodyStr")
            // A non-2xx status or an empty body becomes a Failure carrying the HTTP reason
            // message, not the body text.
            if (response.isSuccessful && responseBodyStr != null) {
                val fileServerFileData = JsonUtils.fromJson(responseBodyStr, FileServerFileData::class.java) as FileServerFileData
                // 返回服务器端文件名
                ApiResult.Success(fileServerFileData.server_filename)
            } else {
                ApiResult.Failure(Exception("Failed to upload pdf to lovePDF: ${response.message}"))
            }
        } catch (e: Exception) {
            // Network, file-read and JSON parse errors are all returned as a Failure instead of
            // being thrown.
            ApiResult.Failure(e)
        }
}
