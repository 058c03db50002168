/*
 * Uploads a local file to a pre-signed OSS URL with an HTTP PUT on the IO dispatcher, and returns
 * the outcome as MgTextOCRClient.ApiResult so callers get Success or Failure instead of an
 * exception.
 */
package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传文件到 OSS（挂起版本）
 */
suspend fun MgTextOCRClient.uploadFileToOSSSuspend(
    file: File,
    uploadData: UploadImageAliyunData
): MgTextOCRClient.ApiResult<Unit> {
    return withContext(Dispatchers.IO) {
        try {
            // The body streams from the file and is always labelled image/jpeg, whatever the file
            // holds.
            val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val requestBuilder = Request.Builder()
                .url(uploadData.data.preSignedUrl)
                .put(requestBody)

            // The three signing fields from the upload data are sent as headers alongside the
            // pre-signed URL.
            val preSignedParam = uploadData.data.preSignedParam
            requestBuilder.addHeader("OSSAccessKeyId", preSignedParam.OSSAccessKeyId)
            requestBuilder.addHeader("Signature", preSignedParam.Signature)
            requestBuilder.addHeader("Expires", preSignedParam.Expires)

            val request = requestBuilder.build()
            // use closes the response on both branches, and any non-2xx status becomes a Failure
            // carrying the status message.
            client.newCall(request).execute().use { response ->

            if (response.isSuccessful) {
                MgTextOCRClient.ApiResult.Success(Unit)
            } else {
                MgTextOCRClient.ApiResult.Failure(Exception("Failed to upload image to OSS: ${response.message}"))
            }
            }
        } catch (e: Exception) {
            // Errors from building or running the request, such as an unreadable file or a network
            // error, are returned rather than thrown.
            MgTextOCRClient.ApiResult.Failure(e)
        }
    }
}
