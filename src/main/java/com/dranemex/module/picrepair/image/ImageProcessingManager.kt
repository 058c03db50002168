/*
 * Queues images for enhancement and processes them one at a time on a process-wide coroutine
 * scope. Enqueueing inserts a database row marked STARTED, records the feature type and status in
 * memory, then sends the row id into a channel. A consumer loop reads ids in order and, for each,
 * launches a job that loads the row and passes it to ImageProcessingTask. The loop waits for that
 * job before reading the next id. On success the result path is written back to the row; on error
 * the row is deleted.
 */
package com.dranemex.module.picrepair.image

import com.dranemex.module.picrepair.api.ComfyClient
import com.dranemex.module.picrepair.bean.FeatureType
import com.dranemex.module.picrepair.database.ImageDataRepository
import com.dranemex.module.picrepair.database.ImageDatabase
import com.dranemex.module.picrepair.database.ImageEntry
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ProcessingStatus

object ImageProcessingManager : CoroutineScope {

    private const val TAG = "ImageProcessingManager"

    /**
     * Under a SupervisorJob, a failing child job does not cancel this scope or the consumer loop.
     */
    private val supervisorJob = SupervisorJob()

    // 协程上下文
    override val coroutineContext
        get() = Dispatchers.Default + supervisorJob

    /**
     * Ids are added on enqueue and removed once the processing job body has run; it is written
     * from both IO and Default threads.
     */
    private val pendingImageIds = mutableListOf<Long>()

    // 使用StateFlow存储图像处理状态
    private val statusFlow = MutableStateFlow<Map<Long, ProcessingStatus>>(emptyMap())

    /**
     * An unlimited buffer means send never suspends, so enqueueing returns right after the insert.
     */
    private val imageChannel = Channel<Long>(Channel.UNLIMITED)

    /**
     * Keyed by entry id; the shown code only ever adds entries here.
     */
    private val innerJobs = mutableMapOf<Long, Job>()

    private val resultPaths = mutableMapOf<Long, String>()

    /**
     * Filled on enqueue and read on success, so the feature name can be written back with the
     * result.
     */
    private val featureTypes = mutableMapOf<Long, FeatureType>()

    // 定义一个懒加载属性，延迟初始化 ImageDataRepository
    private val imageDataRepository: ImageDataRepository by lazy {
        // 此处调用在需要时才会被执行
        val database = ImageDatabase.getInstance(CommonApplication.getAppContext())
        // Lazy, so the database is opened from the application context only on first use.
        ImageDataRepository.getInstance(database)
    }

    init {
        // 用于监听添加到 imageChannel 中的图像id
        launch {
            // 从imageChannel中获取图像 意味着通道中收到了信号，说明imageChannel中有图像需要处理
            for (imageEntryId in imageChannel) {
                // processImage suspends until this id's job completes, which keeps processing
                // strictly in channel order.
                processImage(imageEntryId)
            }
        }
    }

    suspend fun enqueueImageForProcessing(imagePath: String, featureType: FeatureType): Long =
        withContext(Dispatchers.IO) {
            // Yields the new row id, or -1 if the insert threw; with -1 nothing is queued and the
            // caller receives -1.
            val imageEntryId = addImageEntry(
                imagePath,
                null,
                ProcessingStatus.Started,
                featureType.name
            )
            if (imageEntryId != -1L) {
                pendingImageIds.add(imageEntryId)
                featureTypes[imageEntryId] = featureType
                // Assigning a new map copy makes the StateFlow emit; a later status for the same
                // id replaces this one.
                statusFlow.value = statusFlow.value + (imageEntryId to ProcessingStatus.Started)
                LogUtils.d(TAG, "Image enqueued for processing: $imagePath with ID: $imageEntryId")
                // Sent last, so the consumer finds the featureTypes entry already set.
                imageChannel.send(imageEntryId)
            }
            imageEntryId
        }

    private suspend fun addImageEntry(
        originalPath: String,
        enhancedPath: String?,
        status: ProcessingStatus,
        featureName: String
    ): Long {
        val entry = ImageEntry(
            id = 0,
            repairTaskId = 0,
            origPath = originalPath,
            enhancedPath = enhancedPath,
            status = status.describeStatus(),
            feature = featureName,
            timestamp = System.currentTimeMillis().toString()
        )
        // Insert failures are logged and turned into -1 rather than propagated.
        return try {
            val id = imageDataRepository.addImageEntry(entry)
            LogUtils.d(TAG, "Image entry added to database with ID: $id")
            id
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error adding image entry to database: ${e.localizedMessage}")
            -1L
        }
    }

    // 将处理状态转换为存入数据库的字符串
    private fun ProcessingStatus.describeStatus(): String = when (this) {
        is ProcessingStatus.Started -> "STARTED"
        is ProcessingStatus.Success -> "SUCCESS"
        is ProcessingStatus.Failure -> "FAILURE"
        is ProcessingStatus.Progress -> "PROGRESS"
        is ProcessingStatus.ProgressUpdate -> "PROGRESS_UPDATE"
        else -> "UNKNOWN"
    }

    private suspend fun processImage(imageEntryId: Long) {
        // Launched on the object's scope, not as a child of the consumer coroutine, then stored in
        // innerJobs.
        val innerJob = launch {
            val originalPath = imageDataRepository.getOriginalPathById(imageEntryId)
            val entity = imageDataRepository.getImageEntryById(imageEntryId)
            // If no row exists for the id, nothing runs and the id stays in pendingImageIds.
            entity?.let {

                LogUtils.d(TAG, "Starting processing for image: $originalPath")
                // Each image gets a new client and task.
                val imageProcessingTask = ImageProcessingTask(ComfyClient.create())
                imageProcessingTask.process(entity, onSuccess = { resultPath ->
                    resultPaths[imageEntryId] = resultPath
                    statusFlow.value = statusFlow.value + (imageEntryId to ProcessingStatus.Success)
                    LogUtils.d(TAG, "Processing succeeded for image: $originalPath - Result path: $resultPath")

                    val featureName = featureTypes[imageEntryId]?.name ?: ""
                    updateImageInDatabase(imageEntryId, resultPath, ProcessingStatus.Success, featureName)
                }, onError = { exception ->
                    LogUtils.d(TAG, "Processing onError \uff0d\uff0dexception: $originalPath due to ${exception.message}")
                    statusFlow.value = statusFlow.value + (imageEntryId to ProcessingStatus.Failure)
                    deleteFailureImageInDatabase(imageEntryId)
                })

                // Runs once process returns, whichever callback fired.
                pendingImageIds.remove(imageEntryId)
                LogUtils.d(TAG, "Finished processing for image: $originalPath")
            }
        }.also { innerJobs[imageEntryId] = it }
        innerJob.join()
    }

    private fun deleteFailureImageInDatabase(imageEntryId: Long) {
        // Fire-and-forget: processImage does not wait for the delete, and errors are only logged.
        launch {
            try {
                val delete = imageDataRepository.deleteImageEntryById(imageEntryId)
                LogUtils.d(TAG, "deleteFailureImageInDatabase image: delete= $delete")
            } catch (e: Exception) {
                LogUtils.e(TAG, "Error updating image in database: ${e.localizedMessage}")
            }
        }
    }

    private fun updateImageInDatabase(
        imageEntryId: Long,
        enhancedPath: String,
        status: ProcessingStatus,
        featureName: String
    ) {
        // Also fire-and-forget, so the next image may start before this update finishes.
        launch {
            try {
                imageDataRepository.updateImageEntryById(
                    imageEntryId,
                    enhancedPath,
                    status.describeStatus(),
                    featureName
                )
                LogUtils.d(TAG, "Image status and enhancedPath updated in database successfully for ID: $imageEntryId")
            } catch (e: Exception) {
                LogUtils.e(TAG, "Error updating image in database: ${e.localizedMessage}")
            }
        }
    }
}
