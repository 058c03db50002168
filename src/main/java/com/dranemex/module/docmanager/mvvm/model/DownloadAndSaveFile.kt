/*
 * Downloads a URL with the given value as its Authorization header, using the view model's OkHttp
 * client. It streams the body in 8 KB chunks into fileName under the app's internal files
 * directory and returns that file's absolute path. Progress is only logged, never reported to the
 * caller. Any failure, including a non-2xx status, is logged and turned into null.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import java.io.File
import java.io.IOException

import okhttp3.Request

suspend fun downloadAndSaveFile(
    url: String,
    head: String,
    model: LocalDocumentViewModel,
    context: Context,
    fileName: String
): String? {
    try {
        // 创建HTTP请求
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", head)
            .build()
        
        // 执行请求
        val call = model.client.newCall(request)
        // execute() blocks the calling thread, and this function does not switch dispatcher, so
        // the caller chooses the thread.
        val response = call.execute()
        
        if (!response.isSuccessful) {
            throw IOException("Unexpected code $response")
        }
        
        val responseBody = response.body ?: throw IOException("Response body is null")
        
        // 获取Content-Length用于计算下载进度
        val contentLength = responseBody.contentLength()
        var bytesRead = 0L
        
        // 分块读取并打印进度
        val inputStream = responseBody.byteStream()
        // Opening the output stream truncates any existing file with the same name rather than
        // appending to it.
        val outputFile = File(context.filesDir, fileName)
        
        inputStream.use { input ->
            outputFile.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024) // 8KB缓冲区
                var bytes: Int
                
                // The also block stores the read count before the comparison, and -1 marks the end
                // of the stream.
                while (input.read(buffer).also { bytes = it } != -1) {
                    output.write(buffer, 0, bytes)
                    bytesRead += bytes
                    
                    // 计算并打印进度
                    if (contentLength > 0) {
                        // For example, 4096 bytes read of 16384 gives 25; an unknown length
                        // reports -1 and falls to the byte-count branch.
                        val progress = (bytesRead * 100 / contentLength).toInt()
                        LogUtils.d("performPdfFromLovePDF Download progress: $progress%")
                    } else {
                        // 如果contentLength不可用，显示已下载的字节数
                        LogUtils.d("performPdfFromLovePDF Download progress: $bytesRead bytes read")
                    }
                }
            }
        }
        
        return outputFile.absolutePath
    } catch (e: Exception) {
        LogUtils.e("文件下载失败: ${e.message}")
        return null
    }
}
