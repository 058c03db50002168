/*
 * Keeps one ConversionTask per document ID in a single shared map reached through getInstance.
 * Adding a task for an ID first cancels the old task's job if it is still active, while cancelling
 * or removing drops the entry after stopping the task. Most methods log their outcome and rethrow
 * failures; getTask and isRunningInBackground log and fall back to null or false instead.
 */
package unnamed

import com.dranemex.module.docmanager.bean.ConversionTask
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

import java.util.concurrent.ConcurrentHashMap

class ConversionTaskManager private constructor() {
    private val tag = "ConversionTaskManager"
    /**
     * Concurrent map so calls from different threads can read and replace entries; each ID holds
     * at most one task.
     */
    private val tasks = ConcurrentHashMap<Int, ConversionTask>()

    fun addTask(id: Int, task: ConversionTask) {
        try {
            tasks[id]?.let {
                if (it.job.isActive) {
                    it.job.cancel()
                    LogUtils.d(tag, "Cancelled existing task for document ID: $id")
                }
            }
            // Overwrites any earlier entry; an old task whose job was already inactive is replaced
            // without being cancelled.
            tasks[id] = task
            LogUtils.d(tag, "Added new task for document ID: $id")
            LogUtils.d(tag, "Current tasks in manager: ${tasks.keys}")
        } catch (e: Exception) {
            LogUtils.e(tag, "Error adding task for document ID $id: ${e.message}")
            throw e
        }
    }

    fun cancelTask(id: Int) {
        try {
            tasks[id]?.let {
                try {
                    // Calls the task's own cancel here, not job.cancel as addTask and removeTask
                    // do.
                    it.cancel()
                    LogUtils.d(tag, "Cancelled job for document ID: $id")
                } finally {
                    tasks.remove(id)
                    LogUtils.d(tag, "Removed cancelled task for document ID: $id")
                }
            } ?: LogUtils.e(tag, "No task found to cancel for document ID: $id")
        } catch (e: Exception) {
            LogUtils.e(tag, "Error cancelling task for document ID $id: ${e.message}")
            throw e
        }
    }

    fun getTask(documentId: Int): ConversionTask? {
        var task: ConversionTask? = null
        try {
            tasks[documentId]?.let {
                LogUtils.d(tag, "Retrieved task for document ID: $documentId")
                task = it
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "Error getting task for document ID $documentId: ${e.message}")
        }
        return task
    }

    fun isRunningInBackground(documentId: Int): Boolean {
        try {
            return tasks[documentId]?.isRunInBackground ?: false
        } catch (e: Exception) {
            LogUtils.e(tag, "Error checking background state for document ID $documentId: ${e.message}")
            return false
        }
    }

    fun removeTask(id: Int) {
        try {
            // Removes first and then cancels, so the entry is gone even if cancelling the job
            // fails; that failure is only logged, not rethrown.
            tasks.remove(id)?.let {
                try {
                    if (it.job.isActive) {
                        it.job.cancel()
                    }
                } catch (e: Exception) {
                    LogUtils.e(tag, "Error cancelling job during removal for document ID $id: ${e.message}")
                }
                LogUtils.d(tag, "Removed task for document ID: $id")
            } ?: LogUtils.d(tag, "No task found to remove for document ID: $id")
        } catch (e: Exception) {
            LogUtils.e(tag, "Error removing task for document ID $id: ${e.message}")
            throw e
        }
    }

    fun setTaskToBackground(id: Int) {
        try {
            // Stores a copy with isRunInBackground set to true rather than changing the stored
            // task in place.
            tasks[id]?.let { conversionTask ->
                tasks[id] = conversionTask.copy(isRunInBackground = true)
                LogUtils.d(tag, "Set task to background for document ID: $id")
            } ?: LogUtils.e(tag, "No task found to set background for document ID: $id")
        } catch (e: Exception) {
            LogUtils.e(tag, "Error setting task background for document ID $id: ${e.message}")
            throw e
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ConversionTaskManager? = null

        fun getInstance(): ConversionTaskManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConversionTaskManager().also { INSTANCE = it }
            }
        }
    }
}
