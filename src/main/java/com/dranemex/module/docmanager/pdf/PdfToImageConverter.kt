/*
 * Renders each page of a PDF, read from a content Uri, into a 1080-pixel-wide PNG and returns the
 * images as FileProvider Uris. convertPdfToImageList runs on an IO coroutine. It hashes the
 * document with MD5 and uses the hash to pick a storage directory, then copies the bytes into a
 * cache file that MuPDFCore opens. It then either reuses the PNGs already in that directory or
 * renders every page. Progress callbacks fire on the IO thread, the result callback fires on the
 * main thread, and any exception ends in onFailure.
 */
package com.dranemex.module.docmanager.pdf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.artifex.mupdf.viewer.MuPDFCore
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PDF转图片工具类
 * 将PDF文档转换为图片列表
 */
class PdfToImageConverter {

    /**
     * These methods are invoked from the IO coroutine, so implementations that touch views must
     * switch to the main thread themselves.
     */
    interface ProgressCallback {
        fun onStageChanged(stage: String, progress: Int)
        fun onPageProgress(current: Int, total: Int)
    }

    companion object {
        private const val TAG = "PdfToImageConverter"
        /**
         * Pixel width of every rendered page; each page's height follows its own aspect ratio.
         */
        private const val MAX_WIDTH = 1080
    }

    /**
     * Both methods are delivered on the main thread; onFailure receives whatever exception stopped
     * the conversion.
     */
    interface ResultCallback {
        fun onSuccess(images: List<Uri>)
        fun onFailure(e: Exception)
    }

    /**
     * 将PDF转换为图片列表
     * @param context 上下文
     * @param pdfUri PDF文件Uri
     * @param callback 转换结果回调
     * @param progressCallback 转换进度回调
     */
    fun convertPdfToImageList(
        context: Context,
        pdfUri: Uri,
        callback: PdfToImageConverter.ResultCallback,
        progressCallback: PdfToImageConverter.ProgressCallback
    ) {
        // A new scope is built for each call and not stored, so this class offers no way to cancel
        // a running conversion.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                progressCallback.onStageChanged("初始化", 0)

                // The Uri is read twice, here for hashing and below for the temp copy, so the
                // provider must allow reopening it; identical content gives the same hash and
                // therefore the same directory.
                val pdfHash = computeMd5Hex(context, pdfUri)
                val pdfDir = createPdfDirectory(context, pdfHash)
                // 同一PDF已转换过时直接返回已有图片
                val existing = pdfDir.listFiles { file -> file.extension == "png" }
                    ?.sortedWith(FileNameComparator())
                val tempPdf = writeUriToTempFile(context, pdfUri)
                val core = MuPDFCore(tempPdf.absolutePath)
                val pageCount = core.countPages()
                LogUtils.d(TAG, "PDF 总页数: $pageCount")
                // A directory holding one PNG per page counts as a finished conversion, so no
                // pages are rendered again.
                if (existing != null && existing.size == pageCount) {
                    core.onDestroy()
                    tempPdf.delete()
                    val uris = existing.map { file -> getFileProviderUri(context, file) }
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(uris)
                    }
                    return@launch
                }
                val imageUris = mutableListOf<Uri>()

                progressCallback.onStageChanged("处理页面", 0)
                for (pageIndex in 0 until pageCount) {
                    val currentPage = pageIndex + 1
                    val startTime = System.currentTimeMillis()
                    val pageSize = core.getPageSize(pageIndex)
                    // The page is scaled so its width becomes MAX_WIDTH; for example, a page 540
                    // wide and 700 tall is scaled by 2 to a 1080 by 1400 bitmap.
                    val targetHeight = (pageSize.y * (MAX_WIDTH / pageSize.x)).toInt()
                    val bitmap = Bitmap.createBitmap(MAX_WIDTH, targetHeight, Bitmap.Config.ARGB_8888)
                    core.drawPage(
                        bitmap,
                        pageIndex,
                        MAX_WIDTH,
                        targetHeight,
                        0,
                        0,
                        MAX_WIDTH,
                        targetHeight,
                        null
                    )

                    // Pages are numbered from 1, so a rerun after an incomplete conversion
                    // overwrites the earlier files that have the same names.
                    val imageFile = writeBitmapPng(bitmap, pdfDir, "page_${currentPage}.png")
                    // Recycling right after the write keeps only one page bitmap in memory at a
                    // time.
                    bitmap.recycle()
                    imageUris.add(getFileProviderUri(context, imageFile))
                    progressCallback.onPageProgress(currentPage, pageCount)
                    val elapsedTime = System.currentTimeMillis() - startTime
                    LogUtils.d(TAG, "处理第 $currentPage 页耗时 ${elapsedTime}ms")

                    // 每隔几页回收内存并稍作停顿
                    if (pageIndex % 5 == 0) {
                        System.gc()
                        delay(100)
                    }
                }

                progressCallback.onStageChanged("完成", 100)
                core.onDestroy()
                tempPdf.delete()

                withContext(Dispatchers.Main) {
                    callback.onSuccess(imageUris)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "PDF 转换失败: ${e.message}")
                LogUtils.e(TAG, "错误详情: ${e.stackTraceToString()}")
                withContext(Dispatchers.Main) {
                    callback.onFailure(e)
                }
            }
        }
    }

    private fun createPdfDirectory(context: Context, pdfHash: String): File {
        // The directory lives under internal storage and is keyed only by content hash, so it
        // persists across calls and is shared by every conversion of the same bytes.
        val pdfDir = File(context.filesDir, "mgscan/pdf_$pdfHash")
        if (!pdfDir.exists()) {
            pdfDir.mkdirs()
        }
        return pdfDir
    }

    private fun writeUriToTempFile(context: Context, pdfUri: Uri): File {
        // The timestamp in the name separates this copy from copies made by other calls.
        val tempFile = File(context.cacheDir, "temp_pdf_${System.currentTimeMillis()}.pdf")
        // A null stream becomes an IOException, which reaches the catch block and then onFailure.
        val inputStream: InputStream = context.contentResolver.openInputStream(pdfUri)
            ?: throw IOException("无法打开 PDF Uri")
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(8192)
                var bytesRead = input.read(buffer)
                while (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }
        }
        return tempFile
    }

    private fun computeMd5Hex(context: Context, pdfUri: Uri): String {
        val inputStream: InputStream = context.contentResolver.openInputStream(pdfUri)
            ?: throw IOException("无法打开 PDF Uri")
        val digest = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(8192)
        var bytesRead = inputStream.read(buffer)
        while (bytesRead != -1) {
            digest.update(buffer, 0, bytesRead)
            bytesRead = inputStream.read(buffer)
        }
        inputStream.close()
        val hashBytes = digest.digest()
        val hexBuilder = StringBuilder()
        for (b in hashBytes) {
            // Masking with 0xFF turns negative bytes into the range 0 to 255, and single-digit
            // results are zero-padded, so 0x0A becomes "0a" and the digest is always 32 hex
            // characters.
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                hexBuilder.append('0')
            }
            hexBuilder.append(hex)
        }
        return hexBuilder.toString()
    }

    private fun writeBitmapPng(bitmap: Bitmap, storageDir: File, fileName: String): File {
        val imageFile = File(storageDir, fileName)
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return imageFile
    }

    private fun getFileProviderUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "com.fenretia.docmanager.scan.fileprovider",
            file
        )
    }

    /**
     * Orders pages numerically rather than alphabetically, so page_9.png sorts before page_10.png,
     * which keeps the cached list in page order.
     */
    private class FileNameComparator : Comparator<File> {
        override fun compare(left: File, right: File): Int {
            // Equal page numbers fall back to comparing whole names, so the order stays
            // deterministic.
            val byPage = pageNumber(left).compareTo(pageNumber(right))
            return if (byPage != 0) byPage else left.name.compareTo(right.name)
        }

        private fun pageNumber(file: File): Int =
            file.name.filter { it.isDigit() }.toIntOrNull() ?: 0
    }
}
