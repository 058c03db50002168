/*
 * Fetches repair tasks from the network for the selected status, downloads each new task's
 * original and result images, and stores them as local image entries. A status change from
 * setRepairTaskStatus resets the page and starts findAllRepairTasksAddDataBase on the IO
 * dispatcher. That call reports its outcome through loadStatus. Separately, fetchImageEntries
 * forwards the local repository's entry stream to imageEntries for the UI.
 */
package com.dranemex.module.picrepair.mvvm.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.picrepair.api.MGComfyUIClient
import com.dranemex.module.picrepair.bean.FindRepairTaskRequest
import com.dranemex.module.picrepair.bean.RepairTaskData
import com.dranemex.module.picrepair.database.ImageDataRepository
import com.dranemex.module.picrepair.database.ImageDatabase
import com.dranemex.module.picrepair.database.ImageEntry
import com.dranemex.module.picrepair.image.PicReslutNetDataRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.BaseModel
import unnamed.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PicResultViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private var repairTaskStatus: Int? = null

    private val netDataRepository = PicReslutNetDataRepository.getInstance()
    /**
     * The database repository is created on first use from the application context, not when the
     * view model is built.
     */
    private val imageLoaclDataRepository by lazy {
        ImageDataRepository.getInstance(ImageDatabase.getInstance(CommonApplication.getAppContext()))
    }
    private val comfyClient = MGComfyUIClient.getInstance()
    private val repairTasks = mutableListOf<RepairTaskData>()
    /**
     * With no replay and no buffer, a list emitted while nobody collects imageEntries is dropped,
     * so the UI must subscribe before entries arrive.
     */
    private val imageEntriesSharedFlow = MutableSharedFlow<List<ImageEntry>>()
    val imageEntries: SharedFlow<List<ImageEntry>> = imageEntriesSharedFlow.asSharedFlow()

    // 添加分页状态
    private var currentPage: Int = 1
    val pageSize = 1000  // 每页数量
    var hasMore = true

    // 加载状态
    val loadStatus = MutableLiveData<LoadStatus>()

    enum class LoadStatus {
        LOADING, SUCCESS, ERROR, NO_MORE_DATA
    }

    // Reloads from the first page only when the status actually changes
    fun setRepairTaskStatus(value: Int?) {
        // A null stored status always reloads. So null followed by null reloads twice, while 2
        // followed by 2 reloads once.
        if (repairTaskStatus == null || repairTaskStatus != value) {
            repairTaskStatus = value
            reloadRepairTasks()
        }
    }

    private fun reloadRepairTasks() {
        currentPage = 1
        repairTasks.clear()
        findAllRepairTasksAddDataBase(currentPage, repairTaskStatus)
    }

    /**
     * The timestamp records when the images were downloaded, not any time carried by the task.
     */
    private suspend fun transformToImageEntry(taskData: RepairTaskData): ImageEntry {
        val (photoPath, resultPath) = downloadImages(taskData)
        val currentTime = System.currentTimeMillis()
        return ImageEntry(
            id = 0,
            repairTaskId = taskData.id,
            origPath = photoPath,
            enhancedPath = resultPath,
            status = taskData.taskStatus,
            feature = taskData.repairType,
            timestamp = currentTime.toString(),
        )
    }

    /**
     * Turns the client's callback download into a suspend call. It resumes with the local path, or
     * throws the reported exception. If neither callback runs, the caller stays suspended until it
     * is cancelled.
     */
    private suspend fun downloadImageCoroutine(filename: String, imageUrl: String): String =
        suspendCancellableCoroutine { continuation ->
            comfyClient.downloadAndFinalize(
                filename,
                imageUrl,
                onSuccess = { localPath ->
                    continuation.resume(localPath)
                },
                onError = { exception ->
                    continuation.resumeWithException(exception)
                }
            )
        }

    /**
     * The two downloads run one after the other, so a failed photo download throws before the
     * result download starts. File names come from photoUrl and resultUrl, but the bytes come from
     * the storage URLs.
     */
    private suspend fun downloadImages(taskData: RepairTaskData): Pair<String, String> {
        val photo = fileNameFromUrl(taskData.photoUrl)
        val result = fileNameFromUrl(taskData.resultUrl)
        Logger2.tag(Logger.zhp).debug("downloadImages-taskData.photoUrl---start-${photo}")
        Logger2.tag(Logger.zhp).debug("downloadImages-taskData.resultUrl---start-${result}")
        val localPathPhoto = downloadImageCoroutine(photo, taskData.photoStorageUrl)
        val localPathResult = downloadImageCoroutine(result, taskData.resultStorageUrl)
        Logger2.tag(Logger.zhp).debug("downloadImages-taskData.photoUrl---end-${localPathPhoto}")
        Logger2.tag(Logger.zhp).debug("downloadImages-taskData.resultUrl---end-${localPathResult}")
        return Pair(localPathPhoto, localPathResult)
    }

    /**
     * For example, "a/b/c.png" gives "c.png" and "a/b/" gives an empty name.
     */
    private fun fileNameFromUrl(url: String): String {
        val parts = url.split('/')
        return if (parts.isNotEmpty()) parts.last() else ""
    }

    private fun findAllRepairTasksAddDataBase(page: Int, repairTaskStatus: Int?) {
        Logger2.tag(Logger.zhp).debug("Fetching repair tasks for page: $page with status: $repairTaskStatus")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = FindRepairTaskRequest(
                    page = page,
                    pageSize = pageSize,
                    repairTaskStatus = repairTaskStatus,
                )

                // Collects the repository flow until it completes, then joins every emitted list
                // into one list of tasks.
                val responseEntities = netDataRepository.findAllRepairTasks(request).toList().flatten()

                Logger2.tag(Logger.zhp)
                    .debug("Fetching repair tasks for page: $page with size: ${responseEntities.size}")

                // Only tasks not yet stored locally are downloaded
                val downloadDeferreds = responseEntities.mapNotNull { taskData ->
                    if (!imageLoaclDataRepository.exists(taskData.id)) {
                        // Each async inherits the IO dispatcher, so tasks download concurrently.
                        // Catching here turns one task's failure into null, so the sibling
                        // downloads keep running.
                        async {
                            try {
                                transformToImageEntry(taskData)
                            } catch (e: Exception) {
                                Logger2.error(e, "Error downloading image for taskData: ${taskData.id}")
                                null
                            }
                        }
                    } else {
                        null
                    }
                }

                // Entries are awaited and saved in response order. A task whose download failed is
                // skipped and is not saved.
                downloadDeferreds.mapNotNull { deferred ->
                    deferred.await()?.also { imageLoaclDataRepository.addImageEntry(it) }
                }

                // 更新分页状态
                hasMore = responseEntities.isNotEmpty()
                // postValue is needed because this runs on an IO thread rather than the main
                // thread.
                loadStatus.postValue(
                    if (hasMore) LoadStatus.SUCCESS
                    else LoadStatus.NO_MORE_DATA
                )
            } catch (e: Exception) {
                // Network, existence-check and insert failures all end here and post ERROR.
                // Entries already saved before the failure stay in the database.
                Logger2.tag(Logger.zhp).error(e, "Error fetching repair tasks")
                loadStatus.postValue(LoadStatus.ERROR)
            }
        }
    }

    /**
     * Stores in preferences whether the local database holds any entries, so this can be read
     * later without opening the database.
     */
    fun checkDatabaseHasDataAndSaveToSP() {
        viewModelScope.launch {
            val hasData = imageLoaclDataRepository.hasData()
            PrefsUtil.getInstance().putBoolean("KEY_HAS_PICPAIR_RESULT_DATA", hasData)
        }
    }

    // 方法用于获取图片条目
    fun fetchImageEntries() {
        // collect does not return while the repository flow is active. Each call therefore adds
        // another collector that lives until viewModelScope is cleared, and repeated calls emit
        // each list more than once.
        viewModelScope.launch {
            imageLoaclDataRepository.imageEntries.collect { entries ->
                imageEntriesSharedFlow.emit(entries)
            }
        }
    }
}
