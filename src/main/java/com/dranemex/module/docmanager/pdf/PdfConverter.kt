/*
 * Turns a list of Android bitmaps into a multi-page A4 PDF with PDFBox, one JPEG-compressed image
 * per page, and saves it in app-private storage behind a FileProvider URI. convertBitmapListToPdf
 * is the entry point. It rejects an empty list and builds the page config on the caller's thread,
 * then starts a coroutine that prepares the directory, checks free space, reads system memory,
 * adds pages in batches, saves the file and reports the outcome. The PDDocument belongs to that
 * coroutine and is closed in a finally block. Progress goes out through ProgressCallback as stage
 * names and per-page counts.
 */
package com.dranemex.module.docmanager.pdf

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.StatFs
import android.util.TypedValue
import androidx.core.content.FileProvider
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DocumentFormat
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min

/**
 * PDF 转换管理类，基于 PDFBox
 */
class PdfConverter {

    companion object {
        private const val TAG = "PdfConverter"
        private const val IMAGE_MARGIN_DP = 16
        /**
         * Size of the write buffer used when saving, so PDFBox output reaches the file in large
         * chunks.
         */
        private const val BUFFER_SIZE = 8 * 1024 * 1024 // 8MB
        /**
         * Free space must be at least 1.5 times the bitmaps' total in-memory byte count.
         */
        private const val MIN_STORAGE_SPACE_RATIO = 1.5

        // 内存相关常量
        private const val BYTES_PER_MB = 1024 * 1024L

        // 内存检查阈值
        private const val MIN_MEMORY_THRESHOLD = 1024L
    }

    // PDF 配置类
    private data class PageConfig(
        val width: Float,
        val height: Float,
        val dpi: Float,
        val compressionQuality: Int
    )

    // 回调接口
    interface ProgressCallback {
        /**
         * current is the 1-based number of pages added so far, counted across all batches.
         */
        fun onProgress(current: Int, total: Int)
        fun onStage(stage: String, progress: Int)
    }

    // 内存信息类
    private data class MemoryInfo(
        val availableMem: Long,
        val totalMem: Long,
        val lowMemory: Boolean
    )

    /**
     * 根据内存状态计算批处理大小
     */
    private fun calculateBatchSize(memoryInfo: MemoryInfo): Int {
        /**
         * lowMemory wins over any amount of free memory. With 800 MB free and no low-memory flag,
         * the result is 5. The caller clamps the result with maxOf(..., 5), so only 5 or 10 take
         * effect.
         */
        return when {
            memoryInfo.lowMemory -> 3
            memoryInfo.availableMem > MIN_MEMORY_THRESHOLD -> 10
            memoryInfo.availableMem > 512 -> 5
            else -> 3
        }
    }

    /**
     * 分批将图片写入 PDF 页面
     */
    private suspend fun processBitmapsInBatches(
        document: PDDocument,
        bitmaps: List<Bitmap>,
        batchSize: Int,
        pageConfig: PageConfig,
        progressCallback: ProgressCallback
    ) = withContext(Dispatchers.Default) {
        // chunked leaves a short last batch. For 23 bitmaps in batches of 10 the chunks are 10, 10
        // and 3, and the logged total is (23 + 9) / 10 = 3.
        bitmaps.chunked(batchSize).forEachIndexed { batchIndex, batch ->
            val startTime = System.currentTimeMillis()
            // Only the last chunk can be short, so batchIndex * batchSize gives the global index
            // of each chunk's first bitmap.
            val startIndex = batchIndex * batchSize
            LogUtils.d(TAG, "处理第 ${batchIndex + 1}/${(bitmaps.size + batchSize - 1) / batchSize} 批，起始索引: $startIndex")

            batch.forEachIndexed { index, bitmap ->
                addImagePage(document, bitmap, pageConfig)
                progressCallback.onProgress(startIndex + index + 1, bitmaps.size)

                // Requests a GC after every second page in a batch (index 1, 3, 5 …) and again
                // after each batch.
                if (index % 2 == 1) {
                    System.gc()
                }
            }

            LogUtils.d(TAG, "第 ${batchIndex + 1} 批处理完成，耗时: ${System.currentTimeMillis() - startTime}ms")
            System.gc()
            // Suspends 100 ms between batches, which is also a point where the coroutine can be
            // cancelled.
            kotlinx.coroutines.delay(100)
        }
    }

    private fun saveDocument(
        document: PDDocument,
        storageDir: File,
        fileName: String
    ): File {
        val pdfFile = File(storageDir, "${fileName}.pdf")
        val saveStartTime = System.currentTimeMillis()
        // FileOutputStream truncates any existing file with the same name, and use closes the
        // stream even when save throws.
        BufferedOutputStream(FileOutputStream(pdfFile), BUFFER_SIZE).use { outputStream ->
            document.save(outputStream)
        }
        LogUtils.d(TAG, "PDF 文档写入文件完成，耗时: ${System.currentTimeMillis() - saveStartTime}ms")
        return pdfFile
    }

    /**
     * 将 Bitmap 列表转换为 PDF
     */
    fun convertBitmapListToPdf(
        context: Context,
        bitmaps: List<Bitmap>,
        fileName: String,
        callback: ImageExport.ExportCallback,
        progressCallback: ProgressCallback
    ) {
        // Fails synchronously on the caller's thread, before any coroutine starts or any progress
        // is reported.
        if (bitmaps.isEmpty()) {
            callback.onFailure(IllegalArgumentException("Bitmap 列表不能为空"))
            return
        }

        // 创建PDF配置
        val pageConfig = createPageConfig(context, bitmaps.size)
        
        // 记录PDF配置信息
        LogUtils.d(TAG, """
        PDF配置:
        图片数量: ${bitmaps.size}
        DPI: ${pageConfig.dpi}
        页面尺寸: ${pageConfig.width}x${pageConfig.height}
        压缩质量: ${pageConfig.compressionQuality}
    """.trimIndent())

        // 计算边距
        val marginInPoints = dpToPointsWithContext(context, IMAGE_MARGIN_DP.toFloat(), pageConfig.dpi)

        // The scope has its own fresh Job, so the function returns at once and results arrive only
        // through the callbacks.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            try {
                LogUtils.d(TAG, "开始 PDF 转换，图片数量: ${bitmaps.size}")
                val startTime = System.currentTimeMillis()

                // Progress callbacks run on background threads. Only onSuccess and onFailure are
                // switched to Main.
                progressCallback.onStage("初始化", 0)
                val initStartTime = System.currentTimeMillis()
                
                val storageDir = createScanDir(context)
                
                // Throws IOException when space is short, which the outer catch turns into
                // onFailure.
                checkStorageSpace(storageDir, bitmaps)
                
                val memoryInfo = readMemoryInfo(context)
                logMemoryInfo(memoryInfo)
                
                LogUtils.d(TAG, "初始化完成，耗时: ${System.currentTimeMillis() - initStartTime}ms")

                withContext(Dispatchers.Default) {
                    val document = PDDocument()

                    try {
                        val batchSize = maxOf(calculateBatchSize(memoryInfo), 5)
                        LogUtils.d(TAG, "计算的批处理大小: $batchSize")

                        progressCallback.onStage("处理图片", 0)
                        val processPageStartTime = System.currentTimeMillis()
                        
                        processBitmapsInBatches(document, bitmaps, batchSize, pageConfig, progressCallback)
                        
                        LogUtils.d(TAG, "图片处理完成，耗时: ${System.currentTimeMillis() - processPageStartTime}ms")

                        withContext(Dispatchers.IO) {
                            progressCallback.onStage("保存文件", 0)
                            val saveStartTime = System.currentTimeMillis()
                            val pdfFile = saveDocument(document, storageDir, fileName)
                            val pdfUri = getFileUri(context, pdfFile)
                            
                            LogUtils.d(TAG, "PDF 文件保存完成，耗时: ${System.currentTimeMillis() - saveStartTime}ms")
                            LogUtils.d(TAG, "PDF 转换完成，耗时: ${System.currentTimeMillis() - startTime}ms, 文件大小: ${pdfFile.length() / 1024}KB")
                            
                            progressCallback.onStage("完成", 100)
                            withContext(Dispatchers.Main) {
                                callback.onSuccess(pdfUri, pdfFile.name, pdfFile.path)
                            }
                        }
                    } finally {
                        // Runs on success and on failure alike, so the document is always released
                        // before the GC request.
                        document.close()
                        
                        withContext(Dispatchers.IO) {
                            System.gc()
                            kotlinx.coroutines.delay(100)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures from setup, page rendering, saving and URI creation, and
                // reports each of them on Main.
                LogUtils.e(TAG, "PDF 转换失败: ${e.message}")
                LogUtils.e(TAG, "详细错误: ${e.stackTraceToString()}")
                withContext(Dispatchers.Main) {
                    callback.onFailure(e)
                }
            }
        }
    }

    /**
     * 添加图片页面到 PDF
     */
    private fun addImagePage(
        document: PDDocument,
        bitmap: Bitmap,
        pageConfig: PageConfig
    ) {
        val startTime = System.currentTimeMillis()
        
        // The page joins the document before its image is built. If compression throws, the
        // exception still aborts the whole conversion.
        val page = PDPage(PDRectangle.A4)
        document.addPage(page)

        try {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                pageConfig.compressionQuality,
                outputStream
            )
            val imageBytes = outputStream.toByteArray()
            val inputStream = ByteArrayInputStream(imageBytes)

            val pdImage = JPEGFactory.createFromStream(document, inputStream)
            
            val imageWidth = pdImage.width.toFloat()
            val imageHeight = pdImage.height.toFloat()

            // The margin is the same on every device. applyDimension gives dp × densityDpi / 160,
            // so multiplying by 72 / densityDpi leaves 0.45 points per dp, and 16 dp becomes 7.2
            // points. On A4 (about 595.28 × 841.89 points) this leaves about 580.88 × 827.49.
            val availableWidth = pageConfig.width - 2 * dpToPoints(document, IMAGE_MARGIN_DP.toFloat(), pageConfig.dpi)
            val availableHeight = pageConfig.height - 2 * dpToPoints(document, IMAGE_MARGIN_DP.toFloat(), pageConfig.dpi)

            // Scales to fit the page inside the margins, and enlarges small images because scale
            // can exceed 1. For a 1080×1920 image, min(0.538, 0.431) = 0.431, which gives about
            // 465.5 × 827.5 points.
            val scale = min(
                availableWidth / imageWidth,
                availableHeight / imageHeight
            )
            val scaledWidth = imageWidth * scale
            val scaledHeight = imageHeight * scale

            // Centers the image. In the example above, x ≈ (595.28 − 465.46) / 2 ≈ 64.9 and y =
            // 7.2.
            val x = (pageConfig.width - scaledWidth) / 2
            val y = (pageConfig.height - scaledHeight) / 2

            // Appends to the page's content, compresses the stream and resets the graphics state.
            // use closes the stream once drawing is done.
            PDPageContentStream(
                document,
                page,
                PDPageContentStream.AppendMode.APPEND,
                true,
                true
            ).use { contentStream ->
                contentStream.drawImage(pdImage, x, y, scaledWidth, scaledHeight)
            }

            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            // Logs the failure, then rethrows so it reaches the caller's catch and onFailure.
            LogUtils.e(TAG, "添加页面失败: ${e.message}")
            throw e
        }

        LogUtils.d(TAG, "页面添加完成，耗时: ${System.currentTimeMillis() - startTime}ms")
    }

    /**
     * DP 转换为 Points
     */
    private fun dpToPoints(document: PDDocument, dp: Float, dpi: Float): Float {
        // Reads display metrics from the application context, so the result does not depend on the
        // document.
        val context = CommonApplication.getContext()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ) * (72f / context.resources.displayMetrics.densityDpi)
    }

    /**
     * 获取存储目录
     */
    private fun createScanDir(context: Context): File {
        // Files go under filesDir/mgscan. If mkdirs fails, nothing reports it here, and the later
        // save throws instead.
        val storageDir = File(context.filesDir, "mgscan")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        return storageDir
    }

    /**
     * 获取文件的 Content URI
     */
    private fun getFileUri(context: Context, file: File): Uri {
        // FileProvider accepts the file only if this authority and the file's directory match a
        // provider configured for the app. Otherwise it throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            "com.fenretia.docmanager.scan.fileprovider",
            file
        )
    }

    /**
     * DP 转换为 Points
     */
    private fun dpToPointsWithContext(
        context: Context,
        dp: Float,
        dpi: Float
    ): Float {
        // Uses the same arithmetic as dpToPoints, so 16 dp gives 7.2 points.
        val density = context.resources.displayMetrics.densityDpi
        val pointsPerInch = 72
        val dpPerInch = density
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ) * (pointsPerInch.toFloat() / dpPerInch)
    }

    /**
     * 读取内存信息
     */
    private fun readMemoryInfo(context: Context): MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        
        // ActivityManager reports bytes. Integer division truncates them to whole MB.
        return MemoryInfo(
            availableMem = memoryInfo.availMem / BYTES_PER_MB,
            totalMem = memoryInfo.totalMem / BYTES_PER_MB,
            lowMemory = memoryInfo.lowMemory
        )
    }

    /**
     * 创建 PDF 页面配置
     */
    private fun createPageConfig(context: Context, bitmapCount: Int): PageConfig {
        // Only compressionQuality is taken from the layout, and the page size is always A4.
        val format = DocumentFormat.PageLayout.create(context, bitmapCount)
        
        // 根据图片数量调整 DPI
        val dpi = when {
            // The DPI depends only on the bitmap count. For example, 25 bitmaps give 150.
            bitmapCount <= 10 -> 300f    // 少量图片，高质量
            bitmapCount <= 30 -> 150f    // 中等数量，中等质量
            else -> 72f                  // 大量图片，低质量
        }
        
        return PageConfig(
            PDRectangle.A4.width,
            PDRectangle.A4.height,
            dpi,
            format.compressionQuality
        )
    }

    /**
     * 检查存储空间
     */
    private fun checkStorageSpace(storageDir: File, bitmaps: List<Bitmap>) {
        val stat = StatFs(storageDir.absolutePath)
        // Uses the blocks available to the app, which can be fewer than the total free blocks.
        val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
        
        var estimatedSize = 0L
        // Sums uncompressed sizes. Ten 1080×1920 ARGB_8888 bitmaps are 82,944,000 bytes, so about
        // 124.4 MB is required.
        bitmaps.forEach { bitmap ->
            estimatedSize += bitmap.byteCount
        }
        val requiredSize = estimatedSize * MIN_STORAGE_SPACE_RATIO
        
        if (availableBytes < requiredSize) {
            throw IOException("存储空间不足，需要 ${(requiredSize / BYTES_PER_MB).toInt()}MB，当前可用 ${(availableBytes / BYTES_PER_MB).toInt()}MB")
        }
    }

    /**
     * 记录内存信息日志
     */
    private fun logMemoryInfo(memoryInfo: MemoryInfo) {
        // The usage percentage uses Float division, so a totalMem of 0 gives a non-finite value
        // instead of throwing.
        LogUtils.d(TAG, """
            系统内存状态:
            总内存: ${memoryInfo.totalMem}MB
            可用内存: ${memoryInfo.availableMem}MB
            是否低内存: ${memoryInfo.lowMemory}
            内存使用率: ${(1 - memoryInfo.availableMem.toFloat() / memoryInfo.totalMem) * 100}%
        """.trimIndent())
    }
}
