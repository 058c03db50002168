/*
 * Uploads a PDF as a multipart form with an outputFormat field, posts it to a fixed conversion
 * endpoint, and saves the returned bytes through the client's saveWordFile. The HTTP call blocks
 * on the caller's dispatcher, and only the callbacks switch to Dispatchers.Main. A success, a
 * non-2xx code, an empty body and any thrown exception are each reported through onSuccess or
 * onError.
 */
package com.dranemex.module.docmanager.api

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.Logger2 as Logger

suspend fun convertPdfToWordNoEdit(
    pdfFile: File,
    outputFormat: String,
    client: MgTextOCRClient,
    context: Context,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        val requestBody = pdfFile.asRequestBody("application/pdf".toMediaTypeOrNull())
        val multipartBody = MultipartBody.Part.createFormData("fileInput", pdfFile.name, requestBody)

        val requestBodyWithFormData = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(multipartBody)
            .addFormDataPart("outputFormat", outputFormat)
            .build()

        val request = Request.Builder()
            .url("https://203.0.113.10/api/v1/convert/pdf/word")
            .post(requestBodyWithFormData)
            .build()

        // execute() blocks until the response arrives, and nothing here moves it off the calling
        // dispatcher.
        val response = client.client.newCall(request).execute()

        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                // The whole body is read into memory before saving, and the PDF's own name is
                // passed on for naming the output.
                val wordFilePath = client.saveWordFile(context, responseBody.bytes(), pdfFile.name)
                withContext(Dispatchers.Main) {
                    Logger.debug("Conversion successful: Word file saved at $wordFilePath")
                    onSuccess(wordFilePath)
                }
            } else {
                Logger.error("Empty response body")
                withContext(Dispatchers.Main) {
                    onError(Exception("Empty response body"))
                }
            }
        } else {
            Logger.error("Conversion failed with code: ${response.code}")
            withContext(Dispatchers.Main) {
                onError(Exception("Conversion failed with code: ${response.code}"))
            }
        }
    } catch (e: Exception) {
        Logger.error("Conversion failed: ${e.message}")
        withContext(Dispatchers.Main) {
            onError(e)
        }
    }
}
