/*
 * Merges several PDF files into one new PDF under the app's files directory, and offers helpers
 * that validate a PDF, read its page count or metadata, and delete old merged outputs.
 * mergePDFFiles opens each input with MuPDF in list order and passes every page to copyPage.
 * copyPage grafts the page into one shared output PDFDocument and appends it there. The output is
 * saved once, after all inputs succeed. Each MuPDF document opened here is released with destroy
 * in a finally block, on success and on failure.
 */
package com.dranemex.module.docmanager.pdf

import android.content.Context
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.PDFDocument
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PDFMergeUtil {
    companion object {
        private const val TAG = "PDFMergeUtil"
    }
    
    /**
     * Returns the absolute path of the saved file. Any input that fails to open, is not a PDF or
     * fails while copying aborts the whole merge and the exception is rethrown; saving happens
     * only after the loop, so no output file is written then. An empty list saves a document with
     * no pages and never calls progressCallback.
     */
    suspend fun mergePDFFiles(
        context: Context,
        pdfPaths: List<String>,
        progressCallback: (Int) -> Unit
    ): String = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "Starting PDF merge process with ${pdfPaths.size} files")
        
        // Created before the try so the outer finally can always destroy it; it collects pages
        // from every input in order.
        val outputDoc = PDFDocument()
        LogUtils.d(TAG, "Initialized output PDF document")
        try {
            // 创建输出目录
            val outputDir = File(context.filesDir, "merged_pdfs")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
                LogUtils.d(TAG, "Created output directory: ${outputDir.absolutePath}")
            }

            // 生成输出文件名
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // cleanupTempFiles later removes files in this same directory once they are older than
            // 24 hours.
            val outputFile = File(outputDir, "merged_$timestamp.pdf")
            LogUtils.i(TAG, "Output file will be: ${outputFile.absolutePath}")

            // Counts pages already appended and is passed to copyPage only for its log message.
            var totalPages = 0

            // 遍历所有PDF文件
            pdfPaths.forEachIndexed { index, pdfPath ->
                LogUtils.i(TAG, "Processing PDF ${index + 1}/${pdfPaths.size}: $pdfPath")
                var inputDoc: Document? = null
                try {
                    inputDoc = Document.openDocument(pdfPath)
                    // This isPDF check guards the cast to PDFDocument inside copyPage, which would
                    // fail for other formats MuPDF can open.
                    if (inputDoc == null || !inputDoc.isPDF) {
                        LogUtils.e(TAG, "Invalid PDF document: $pdfPath")
                        throw Exception("Invalid PDF document: $pdfPath")
                    }

                    // 获取源文档页数并复制所有页面
                    val pageCount = inputDoc.countPages()
                    LogUtils.d(TAG, "PDF ${index + 1} has $pageCount pages")
                    for (i in 0 until pageCount) {
                        LogUtils.d(TAG, "Copying page ${i + 1}/$pageCount from PDF ${index + 1}")
                        copyPage(outputDoc, inputDoc, i, totalPages)
                        totalPages++
                    }
                    
                    // 更新进度
                    val progress = ((index + 1) * 100 / pdfPaths.size)
                    // Progress is reported once per finished file using integer division, so with
                    // three files the callback receives 33, 66 and 100.
                    LogUtils.i(TAG, "Merge progress: $progress%")
                    progressCallback(progress)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "Error processing PDF file $pdfPath: ${e.message}")
                    e.printStackTrace()
                    // Rethrowing ends forEachIndexed, so later files are never opened; the finally
                    // below still destroys this input.
                    throw e
                } finally {
                    // 确保关闭输入文档
                    inputDoc?.destroy()
                    LogUtils.d(TAG, "Released resources for PDF ${index + 1}")
                }
            }

            // 保存合并后的文档
            LogUtils.i(TAG, "Saving merged document to: ${outputFile.absolutePath}")
            outputDoc.save(outputFile.absolutePath, "pdf")
            LogUtils.i(TAG, "Merged document saved successfully")

            outputFile.absolutePath
        } catch (e: Exception) {
            LogUtils.e(TAG, "PDF merge failed: ${e.message}")
            e.printStackTrace()
            throw e
        } finally {
            // 确保关闭输出文档
            outputDoc.destroy()
            LogUtils.d(TAG, "Released output document resources")
        }
    }

    /**
     * Appends one page of src to the end of dest. destPageNumber only feeds the log message,
     * because insertion always uses index -1.
     */
    private fun copyPage(dest: PDFDocument, src: Document, srcPageNumber: Int, destPageNumber: Int) {
        LogUtils.d(TAG, "Copying page from source index $srcPageNumber to output index $destPageNumber")
        try {
            val srcPDF = src as PDFDocument

            // 克隆页面
            val dstPageRef = dest.newPDFGraftMap()
            LogUtils.d(TAG, "Created new graft map")
            // Grafting copies the page object and what it references into dest, so the page no
            // longer depends on src, which the caller destroys right after.
            val sourcePageRef = srcPDF.findPage(srcPageNumber) ?: throw Exception("Failed to get source page object")
            LogUtils.d(TAG, "Got source page object")
            val dstPageRefGrafted = dest.graftObject(sourcePageRef) ?: throw Exception("Failed to graft page")
            LogUtils.d(TAG, "Page grafted successfully")

            // 将页面添加到目标文档
            val currentPageCount = dest.countPages()
            // The logged index is clamped to the current page count; since the caller keeps
            // totalPages in step with appended pages, the two are normally equal.
            LogUtils.d(TAG, "Inserting at index ${if (destPageNumber > currentPageCount) currentPageCount else destPageNumber} (current page count: $currentPageCount)")
            dest.insertPage(-1, dstPageRefGrafted)  // -1 表示追加到文档末尾
            LogUtils.d(TAG, "Page inserted successfully")
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error copying page: ${e.message}")
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Errors are logged and swallowed, so callers never see an exception, and a missing directory
     * does nothing.
     */
    suspend fun cleanupTempFiles(context: Context) = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "Starting cleanup of temporary files")
        try {
            val outputDir = File(context.filesDir, "merged_pdfs")
            if (outputDir.exists()) {
                // 删除24小时前的临时文件
                val cutoffTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                // The cutoff is 86,400,000 milliseconds before now, a product that fits in Int
                // before it is subtracted from the Long clock value.
                var deletedCount = 0
                var failedCount = 0
                
                // listFiles returns null if the directory cannot be read; then nothing is deleted
                // and both counters stay zero.
                outputDir.listFiles()?.forEach { file ->
                    if (file.lastModified() < cutoffTime) {
                        LogUtils.d(TAG, "Attempting to delete old file: ${file.absolutePath}")
                        val deleted = file.delete()
                        if (deleted) {
                            deletedCount++
                        } else {
                            failedCount++
                            LogUtils.e(TAG, "Failed to delete file: ${file.absolutePath}")
                        }
                    }
                }
                LogUtils.i(TAG, "Cleanup completed. Deleted: $deletedCount, Failed: $failedCount")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Cleanup failed: ${e.message}")
            e.printStackTrace()
        }
    }

    // 检查PDF是否有效
    suspend fun isValidPDF(filePath: String): Boolean = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "Validating PDF file: $filePath")
        var doc: Document? = null
        try {
            doc = Document.openDocument(filePath)
            // True only when the file opens, is a PDF and has at least one page; an exception
            // while opening also gives false.
            val isValid = doc != null && doc.isPDF() && doc.countPages() > 0
            LogUtils.i(TAG, "PDF validation result: $isValid")
            isValid
        } catch (e: Exception) {
            LogUtils.e(TAG, "PDF validation failed: ${e.message}")
            e.printStackTrace()
            false
        } finally {
            doc?.destroy()
            LogUtils.d(TAG, "Released validation resources")
        }
    }

    /**
     * Returns an empty map when the file is not a PDF or cannot be read. Missing metadata entries
     * become empty strings, except encryption, which defaults to "false".
     */
    suspend fun getPDFInfo(filePath: String): Map<String, String> = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "Getting PDF info for: $filePath")
        var doc: Document? = null
        try {
            doc = Document.openDocument(filePath)
            if (doc != null && doc.isPDF()) {
                val info = mapOf(
                    "pageCount" to doc.countPages().toString(),
                    "title" to (doc.getMetaData("info:Title") ?: ""),
                    "author" to (doc.getMetaData("info:Author") ?: ""),
                    "format" to (doc.getMetaData("format") ?: ""),
                    "encryption" to (doc.getMetaData("encryption") ?: "false")
                )
                LogUtils.i(TAG, "PDF info retrieved: $info")
                info
            } else {
                LogUtils.e(TAG, "Invalid PDF document: $filePath")
                emptyMap()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to get PDF info: ${e.message}")
            e.printStackTrace()
            emptyMap()
        } finally {
            doc?.destroy()
            LogUtils.d(TAG, "Released PDF info resources")
        }
    }

    // 获取PDF页数
    suspend fun getPDFPageCount(filePath: String): Int = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "Getting page count for: $filePath")
        var doc: Document? = null
        try {
            doc = Document.openDocument(filePath)
            // There is no isPDF check here, so any document MuPDF can open is counted; 0 means the
            // document has no pages or opening it failed.
            val count = doc?.countPages() ?: 0
            LogUtils.i(TAG, "PDF page count: $count")
            count
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to get PDF page count: ${e.message}")
            e.printStackTrace()
            0
        } finally {
            doc?.destroy()
            LogUtils.d(TAG, "Released page count resources")
        }
    }
}
