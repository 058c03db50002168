/*
 * Downloads a URL into the app's private files directory with the view model's httpClient, sending
 * head as the Authorization header. The call blocks until the transfer ends, so it must not run on
 * the main thread. The body is streamed in 8 KB chunks, progress is logged after each chunk, and
 * the file's absolute path is returned. Any exception, including an unsuccessful status, is logged
 * and turns into null.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Request

internal fun PdfMergeDocumentViewModel.downloadToFile(
    url: String,
    head: String,
    context: Context,
    fileName: String
): String? {
    return try {
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", head)
            .build()

        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) throw IOException("Unexpected code $response")

        val responseBody = response.body ?: throw IOException("Response body is null")

        val contentLength = responseBody.contentLength()
        val inputStream = responseBody.byteStream()
        // Any existing file with this name is overwritten.
        val outputFile = File(context.filesDir, fileName)

        // The use blocks close both streams even when a read or write throws.
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalBytesRead = 0L

                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // contentLength is -1 when the length is unknown, so only the byte count is
                    // logged then. With a known length, 4096 of 8192 bytes logs 50%.
                    if (contentLength > 0) {
                        val progress = (totalBytesRead * 100 / contentLength).toInt()
                        LogUtils.d("performPdfFromLovePDF Download progress: $progress%")
                    } else {
                        LogUtils.d("performPdfFromLovePDF Download progress: $totalBytesRead bytes read")
                    }
                }
            }
        }

        outputFile.absolutePath
    } catch (e: Exception) {
        LogUtils.e("文件下载失败: ${e.message}")
        null
    }
}
