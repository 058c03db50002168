/*
 * Downloads a URL into the cutout temp directory with OkDownload, reporting rate-capped progress
 * and a success flag through callbacks. downloadAndSaveFile hashes the URL path into a file name,
 * then suspends on the IO dispatcher until downloadFile's listener reaches taskEnd, returning the
 * saved file's absolute path or null. The fetchStart and fetchProgress callbacks pass each
 * computed percentage through smoothProgress, which limits every step up to 5 points. The result
 * is stored in one progress field on the instance from getInstance. A completed task reports 100
 * before the success callback runs.
 */
package com.dranemex.module.imgeditor

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlin.jvm.Volatile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.TempDirectoryProvider

class OkFileDownloader private constructor() {
    private val minIntervalMillis = 100
    private val connectionCount = 10
    private val bufferSize = 8192
    private val flushBufferSize = 32768
    private val priority = 1
    /**
     * Last reported percentage, read and replaced by both fetch callbacks so each new value is
     * limited relative to the previous one.
     */
    private var progress = 0


    companion object {
        @Volatile
        private var instance: OkFileDownloader? = null

        fun getInstance(): OkFileDownloader {
            // Returns the stored instance if set, otherwise builds one while holding the
            // companion's lock and stores it.
            return instance ?: synchronized(this) {
                OkFileDownloader().also { instance = it }
            }
        }
    }

    private fun buildFileName(url: String): String {
        val path = URL(url).path
        val extension = path.substringAfterLast(".", "")
        val md5 = md5Hash(path)
        return "$md5${if (extension.isNotEmpty()) ".$extension" else ""}"
    }

    /**
     * Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character string;
     * Kotlin's toByteArray encodes the input as UTF-8.
     */
    private fun md5Hash(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val hash = md.digest(input.toByteArray())
        return hash.joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns right after enqueueing; both callbacks run later from the download listener, not on
     * the caller's stack.
     */
    fun downloadFile(
        fileName: String,
        url: String,
        progressCallback: ((Int) -> Unit),
        completionCallback: ((Boolean, File?) -> Unit)
    ) {
        val directory =
            TempDirectoryProvider.getCutoutDirectory(CommonApplication.getAppContext())
        val timestamp = System.currentTimeMillis()
        // The target is the cutout directory plus fileName, so the same name always points at the
        // same file.
        val filePath = File(directory.absolutePath, "${fileName}").absolutePath
        // Progress callbacks arrive at most every 100 ms, across up to 10 connections, with
        // 8192-byte reads and 32768-byte flushes at priority 1.
        DownloadTask.Builder(url, File(filePath))
            .setMinIntervalMillisCallbackProcess(minIntervalMillis)
            .setConnectionCount(connectionCount)
            .setReadBufferSize(bufferSize)
            .setFlushBufferSize(flushBufferSize)
            .setPriority(priority)
            .build()
            .enqueue(object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {}

                override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                    val currentOffset: Long = task.getInfo()?.totalOffset ?: 0
                    // An unknown or zero total length becomes 1, which prevents division by zero
                    // in the percentage below.
                    val totalLength: Long = task.info?.totalLength?.takeIf { it > 0 } ?: 1
                    // Example: offset 2500 of length 10000 gives 2500 * 100 / 10000 = 25.
                    val currentProgress = (currentOffset * 100 / totalLength).toInt()

                    progress = smoothProgress(progress, currentProgress)

                    progressCallback.invoke(progress)

                }

                override fun fetchProgress(
                    task: DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                    val currentOffset: Long = task.info?.totalOffset ?: 0
                    val totalLength: Long = task.info?.totalLength?.takeIf { it > 0 } ?: 1
                    // Same percentage as fetchStart, recomputed from the task's running offset
                    // after each chunk.
                    progress = smoothProgress(progress, (currentOffset * 100 / totalLength).toInt())
                    progressCallback.invoke(progress)
                }

                override fun connectTrialStart(
                    task: DownloadTask,
                    requestHeaderFields: Map<String, MutableList<String>>
                ) {
                }


                override fun connectTrialEnd(
                    task: DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: Map<String, MutableList<String>>
                ) {
                }

                override fun downloadFromBreakpoint(
                    task: DownloadTask,
                    info: BreakpointInfo
                ) {
                }

                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: Map<String, MutableList<String>>
                ) {
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: Map<String, MutableList<String>>
                ) {
                }

                override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}

                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: Exception?,
                ) {
                    // Only EndCause.COMPLETED counts as success; every other cause reports false
                    // with no file.
                    if (cause == EndCause.COMPLETED) {
                        progressCallback.invoke(100)
                        completionCallback.invoke(true, File(filePath))
                    } else {
                        completionCallback.invoke(false, null)
                    }
                }

                override fun downloadFromBeginning(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    cause: ResumeFailedCause,
                ) {}
            })
    }


    /**
     * Increases above 5 are cut to 5, while smaller increases and any decrease pass through
     * unchanged. Example: last 20, current 40 gives 25; current 22 gives 22; current 10 gives 10.
     */
    private fun smoothProgress(lastProgress: Int, currentProgress: Int): Int {
        val maxIncrease = 5 // 每次最大增加5%
        val increase = currentProgress - lastProgress
        return if (increase > maxIncrease) {
            lastProgress + maxIncrease
        } else {
            lastProgress + increase
        }
    }


    suspend fun downloadAndSaveFile(url: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val fileName = buildFileName(url)
                var filePath: String? = null

                // Suspends until the completion callback resumes it, and filePath is assigned
                // before resume so the return below sees it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    downloadFile(fileName, url, { progress ->
                        // 进度回调
                        LogUtils.d("Download progress: $progress")

                    }, { success, file ->
                        if (success && file != null) {
                            filePath = file.absolutePath
                        }
                        continuation.resume(Unit)
                    })
                }

                return@withContext filePath
            } catch (e: Exception) {
                LogUtils.e("文件下载失败: ${e.message}")
                return@withContext null
            }
        }


}
