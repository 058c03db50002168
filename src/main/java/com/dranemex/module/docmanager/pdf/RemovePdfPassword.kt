/*
 * Writes a copy of a password-protected PDF with the password removed into the cache directory,
 * running on the IO dispatcher and reporting the outcome as a Result rather than throwing.
 */
package com.dranemex.module.docmanager.pdf

import android.content.Context
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfDecryptor {
    companion object {
        suspend fun removePdfPassword(context: Context, originalFile: File, password: String): Result<File> =
            withContext(Dispatchers.IO) {
                try {
                    // The millisecond prefix keeps repeated calls for the same source from
                    // producing the same name, for example decrypted_<millis>_a.pdf.
                    val decryptedFile = File(context.cacheDir, "decrypted_${System.currentTimeMillis()}_${originalFile.name}")

                    val startTime = System.currentTimeMillis()

                    try {
                        // Loading throws if the password is wrong; copying every page into a new
                        // PDDocument, which has no encryption set, yields an output saved without
                        // protection.
                        PDDocument.load(originalFile, password).use { sourceDocument ->
                            val newDocument = PDDocument()
                            for (i in 0 until sourceDocument.numberOfPages) {
                                val page = sourceDocument.getPage(i)
                                newDocument.addPage(page)
                            }
                            newDocument.save(decryptedFile)
                            newDocument.close()
                        }
                        LogUtils.d("PDF解密耗时: ${System.currentTimeMillis() - startTime}ms, 文件大小: ${originalFile.length() / 1024}KB")
                        Result.success(decryptedFile)
                    } catch (e: Exception) {
                        // 解密失败时删除不完整的输出文件
                        decryptedFile.delete()
                        // Rethrown so the outer catch logs the error and wraps it as
                        // Result.failure.
                        throw e
                    }
                } catch (e: Exception) {
                    LogUtils.e("PDF解密失败: ${e.message}")
                    Result.failure(e)
                }
            }
    }
}
