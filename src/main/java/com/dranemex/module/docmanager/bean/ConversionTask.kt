/*
 * Holds a document's conversion job with cancellation and background-run flags.
 */
package com.dranemex.module.docmanager.bean

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.Job

/**
 * 格式转换任务数据类
 */
data class ConversionTask(
    val document: Document,
    val job: Job,
    var isCancelled: Boolean = false,
    var isRunInBackground: Boolean=false
) {
    /**
     * Marks the task cancelled even when the job has already ended.
     */
    fun cancel() {
        isCancelled = true
        if (job.isActive) {
            job.cancel()
        }
    }
}
