package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Request

internal suspend fun MyDocumentViewModel.downloadAndSaveFile(url: String, head: String, context: Context, fileName: String): String? {
    return try {
        // 创建请求并添加Authorization头
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", head)
            .build()

        // execute() blocks, so this must not run on the main thread.
        val response = okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) throw IOException("Unexpected code $response")

        val responseBody = response.body ?: throw IOException("Response body is null")
        // contentLength() is -1 when the size is unknown, so a percentage is logged only for a
        // positive length.
        val totalBytes = responseBody.contentLength()
        val inputStream: InputStream = responseBody.byteStream()

        // 将文件下载到应用的 files 目录
        val outputFile = File(context.filesDir, fileName)
        // A file with the same name in filesDir is overwritten.
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(8 * 1024)
                var bytesReadTotal = 0L
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    bytesReadTotal += bytesRead
                    if (totalBytes > 0) {
                        // For example, 4096 of 8192 bytes gives 50.
                        val percentageSong = (bytesReadTotal * 100 / totalBytes).toInt()
                        LogUtils.d("performPdfFromLovePDF Download progress: $percentageSong%")
                    }else{
                        LogUtils.d("performPdfFromLovePDF Download progress: $bytesReadTotal bytes read")
                    }
                }
            }
        }

        return outputFile.absolutePath

    } catch (e: Exception) {
        LogUtils.e( "文件下载失败: ${e.message}")
        return null
    }
}
