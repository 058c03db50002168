/*
 * Converts a PDF through a remote service in one blocking call. The file and the wanted output
 * format go up as a multipart form, and the whole response body comes back as bytes. The call runs
 * on the calling thread, so it must not be made on Android's main thread.
 */
package com.dranemex.module.docmanager.api

import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The non-editable PDF to Word conversion: posts the PDF to the conversion service and answers the
 * Word file's bytes.
 */
object PdfToWordConverter {
    private const val CONVERT_URL = "https://203.0.113.10/api/v1/convert/pdf/word"

    fun convertPdfToWord(pdfFile: File, outputFormat: String): ByteArray {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileInput", pdfFile.name, pdfFile.asRequestBody("application/pdf".toMediaTypeOrNull()))
            .addFormDataPart("outputFormat", outputFormat)
            .build()
        val request = Request.Builder().url(CONVERT_URL).post(body).build()
        // Reuses the shared OkHttp client. use closes the response on every path, including both
        // throws.
        MgTextOCRClient.getInstance().client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Conversion failed with code: ${response.code}")
            return response.body?.bytes() ?: throw IOException("Empty response body")
        }
    }
}
