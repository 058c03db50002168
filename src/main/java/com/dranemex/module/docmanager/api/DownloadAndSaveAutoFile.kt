/*
 * Downloads a URL into a temporary cache file and picks an extension from the Content-Type header
 * or the first bytes read. It then renames the file into filesDir as the given base name plus that
 * extension. Every failure is logged and becomes a null return, so callers get either the final
 * absolute path or null.
 */
package com.dranemex.module.docmanager.api

import android.content.Context
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.IOException
import okhttp3.Request

suspend fun downloadAndSaveAutoFile(
    url: String,
    client: MgTextOCRClient,
    context: Context,
    fileNameWithoutExtension: String
): String? {
    return try {
        val request = Request.Builder().url(url).build()
        val response = client.client.newCall(request).execute()

        if (!response.isSuccessful) {
            throw IOException("Unexpected code $response")
        }

        val responseBody = response.body ?: throw IOException("Response body is null")
        val contentType = response.header("Content-Type") // 尝试获取 Content-Type

        // 下载文件到临时文件（不带扩展名）
        val tempFile = File.createTempFile("download", null, context.cacheDir)

        // The header bytes are written before the rest is copied, so the saved file keeps them.
        // The extension is the value returned from both use blocks, which close the streams.
        val fileExtension = responseBody.byteStream().use { inputStream ->
            tempFile.outputStream().use { outputStream ->
                // 先读取前几个字节来确定文件类型
                val initialBytes = ByteArray(8)
                // One read may return fewer than 8 bytes, or -1 at end of stream, and then nothing
                // is written here.
                val bytesRead = inputStream.read(initialBytes)
                if (bytesRead > 0) {
                    outputStream.write(initialBytes, 0, bytesRead)
                }

                // 根据 Content-Type 或文件头确定扩展名
                val detectedExtension = with(client) {
                    // Content-Type is checked before the header bytes, so "application/pdf" gives
                    // pdf.
                    when {
                        contentType?.contains("png", ignoreCase = true) == true -> "png"
                        contentType?.contains("jpeg", ignoreCase = true) == true -> "jpg"
                        contentType?.contains("pdf", ignoreCase = true) == true -> "pdf"
                        // 通过检查文件头确定扩展名
                        initialBytes.startsWith(byteArrayOf()) -> "png"
                        initialBytes.startsWith(byteArrayOf()) -> "jpg"
                        initialBytes.startsWith("".toByteArray()) -> "pdf"
                        else -> "bin" // 未知类型
                    }
                }

                // 写入文件内容
                inputStream.copyTo(outputStream)
                detectedExtension
            }
        }

        // 重命名文件以添加扩展名
        val finalFileName = "$fileNameWithoutExtension.$fileExtension"
        val finalFile = File(context.filesDir, finalFileName)

        // renameTo reports failure by returning false, so this throw sends it to the null return.
        if (!tempFile.renameTo(finalFile)) {
            throw IOException("Failed to rename the temporary file")
        }

        LogUtils.d("文件下载完成: ${finalFile.absolutePath}")
        finalFile.absolutePath
    } catch (e: Exception) {
        LogUtils.e("文件下载失败: ${e.message}")
        null
    }
}
