/*
 * Pages through image repair tasks from a repository, publishing each fetched page on a shared
 * flow and reporting load status and errors through LiveData. Changing the status filter resets to
 * page 1 and cancels in-flight page fetches by replacing a supervisor job. After that,
 * loadNextPage walks forward until an empty page arrives. Accelerating a task calls the client,
 * posts its result flag, then re-fetches that one task and emits it on the same flow as a one-item
 * list.
 */
package com.dranemex.module.picrepair.mvvm.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.picrepair.api.MGComfyUIClient
import com.dranemex.module.picrepair.api.MGComfyUIClient.Result2
import com.dranemex.module.picrepair.bean.FindRepairTaskRequest
import com.dranemex.module.picrepair.bean.RepairTaskData
import com.dranemex.module.picrepair.database.ImageDataRepository
import com.dranemex.module.picrepair.database.ImageDatabase
import com.dranemex.module.picrepair.image.PicReslutNetDataRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.BaseModel
import unnamed.Logger2

class PicProcessViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Status filter sent with every page request; null until updateRepairTaskStatus is first
     * called.
     */
    private var repairTaskStatus: Int? = null

    // Dependencies
    private val repository = PicReslutNetDataRepository.getInstance()

    private val client: MGComfyUIClient = MGComfyUIClient.getInstance()

    // LiveData and SharedFlow for various data streams
    val accelerateSuccess = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Exception>()

    // MutableSharedFlow that emits fetched repair task lists
    private val repairTasksFlow = MutableSharedFlow<List<RepairTaskData>>()

    // Read-only view of repairTasksFlow
    val repairTasks: SharedFlow<List<RepairTaskData>> = repairTasksFlow.asSharedFlow()

    // LiveData view of repairTasksFlow
    private val repairTasksLiveData: LiveData<List<RepairTaskData>> = repairTasksFlow.asLiveData()

    private var currentPage = 1
    /**
     * Child of the viewModelScope job, so cancelling it stops only the page fetches launched under
     * it. As a SupervisorJob, one failed fetch does not cancel its siblings.
     */
    private var pagingJob: Job = SupervisorJob(viewModelScope.coroutineContext[Job])
    val pageSize = 10
    /**
     * Set false only when a page comes back empty; a short page (for example 4 of 10 items) still
     * leaves it true.
     */
    var hasMore = true
    val loadStatus = MutableLiveData<LoadStatus>()

    // Enum for load status
    enum class LoadStatus {
        LOADING, SUCCESS, ERROR, NO_MORE_DATA
    }

    private val imageLoaclDataRepository by lazy {
        ImageDataRepository.getInstance(ImageDatabase.getInstance(CommonApplication.getAppContext()))
    }


    init {
        Logger2.tag(Logger.zhp).i("Initial fetch of repair tasks")
    }

    /**
     * The order matters: the old job is cancelled and replaced before the new fetch, so the page-1
     * request runs under the fresh job and is not cancelled with the stale ones.
     */
    private fun resetPaging() {
        currentPage = 1
        pagingJob.cancel()
        pagingJob = SupervisorJob(viewModelScope.coroutineContext[Job])
        allRepairTaskData.clear()
        fetchRepairTasks(page = currentPage, repairTaskStatus = repairTaskStatus)
    }

    /**
     * Turns the client's success and failure callbacks into one suspending result: the local path,
     * or the thrown exception.
     */
    private suspend fun downloadImage(filename: String, imageUrl: String): String {
        return suspendCancellableCoroutine { cont ->
            client.downloadAndFinalize(
                filename,
                imageUrl,
                { path -> cont.resume(path) },
                { ex -> cont.resumeWithException(ex) }
            )
        }
    }

    /**
     * Both downloads run concurrently inside coroutineScope, so if one fails the other is
     * cancelled and the exception propagates. The pair is (original image path, result image
     * path).
     */
    private suspend fun downloadImages(taskData: RepairTaskData): Pair<String, String> {
        var origPhotoPath = ""
        var localImagePath = ""
        coroutineScope {
            val originalImageDeferred = async {
                downloadImage(taskData.photoUrl, taskData.photoStorageUrl)
            }
            val enhancedImageDeferred = async {
                downloadImage(taskData.resultUrl, taskData.resultStorageUrl)
            }
            origPhotoPath = originalImageDeferred.await()
            localImagePath = enhancedImageDeferred.await()
        }
        return origPhotoPath to localImagePath
    }

    private fun fetchRepairTasks(page: Int, repairTaskStatus: Int?) {
        Logger2.tag(Logger.zhp).i("Fetching repair tasks for page: $page with status: $repairTaskStatus")

        // Launched under pagingJob so resetPaging can cancel it.
        viewModelScope.launch(pagingJob) {
            try {
                val repairTaskRequest = FindRepairTaskRequest(
                    page = page,
                    pageSize = pageSize,
                    repairTaskStatus = repairTaskStatus
                )

                // Collects the repository flow to completion and merges all emitted lists into one
                // page.
                val repairTaskDataList = repository.findAllRepairTasks(repairTaskRequest).toList().flatten()

                Logger2.tag(Logger.zhp).i("findAllRepairTasks for size ${repairTaskDataList.size} for page: $page with status: $repairTaskStatus allRepairTaskData--${allRepairTaskData.size}")

                // Drops a result that arrived after a reset cancelled this fetch, so a stale page
                // is never emitted for a new filter.
                ensureActive()
                // The shared flow has no replay, so only collectors already subscribed receive
                // this page.
                repairTasksFlow.emit(repairTaskDataList)
                hasMore = repairTaskDataList.isNotEmpty()
                loadStatus.postValue(if (hasMore) LoadStatus.SUCCESS else LoadStatus.NO_MORE_DATA)
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation from a reset is not reported as a load error.
                throw ex
            } catch (ex: Exception) {
                Logger2.tag(Logger.zhp).e(ex, "Error fetching repair tasks")
                errorLiveData.postValue(ex)
                loadStatus.postValue(LoadStatus.ERROR)
            }
        }
    }

    fun loadNextPage() {
        if (hasMore) {
            Logger2.tag(Logger.zhp).i("Loading next page of repair tasks. Current page: $currentPage and repairTaskStatus: $repairTaskStatus")
            // The page number advances before the request and is not rolled back if the request
            // fails.
            currentPage++
            fetchRepairTasks(page = currentPage, repairTaskStatus = repairTaskStatus)
        } else {
            Logger2.tag(Logger.zhp).i("No more data to load. Not loading next page.")
        }
    }

    // Function to handle new repair task value
    fun updateRepairTaskStatus(value: Int?) {
        // While the stored status is null, any call resets paging, including a call with null.
        // Otherwise, passing the same value again leaves the current pages untouched.
        if (repairTaskStatus == null || repairTaskStatus != value) {
            repairTaskStatus = value
            resetPaging() // Call to reset pagination
        }
    }

    private val allRepairTaskData = mutableListOf<RepairTaskData>()

    /**
     * Runs in viewModelScope rather than pagingJob, so a filter reset does not cancel it.
     */
    fun accelerateRepair(accelerateTime: Int, repairTaskId: Long) {
        Logger2.tag(Logger.zhp).i("Accelerate repair called with time: $accelerateTime and task ID: $repairTaskId")
        executeWithCatch {
            when (val result =
                client.accelerateImageRepair(accelerateTime, repairTaskId)) {
                is Result2.Success -> {
                    val response = result.data
                    // postValue can be called from the background coroutine. Observers see the
                    // value later on the main thread.
                    accelerateSuccess.postValue(response.data)
                    Logger2.tag(Logger.zhp)
                        .i("Resetting pagination and refreshing list")
                    // Refreshes just this task instead of reloading the pages.
                    findSingleRepairTask(repairTaskId)
                }

                is Result2.Error -> {
                    Logger2.tag(Logger.zhp).e(result.exception, "Error in accelerateImageRepair")
                    errorLiveData.postValue(result.exception)
                }
            }
        }
    }

     fun findSingleRepairTask(repairTaskId: Long) {
         Logger2.tag(Logger.zhp).i("findSingleRepairTasks repair called with time: and task ID: $repairTaskId")
         executeWithCatch {
             Logger2.tag(Logger.zhp).i("mgComfyUIClient.findSingleRepairTasksById---$repairTaskId")
             when (val result =
                 client.findSingleRepairTaskById(repairTaskId)) {
                 is Result2.Success -> {
                     val response = result.data
                     // Wrapped as a one-element list so it travels on the same flow and in the
                     // same shape as a fetched page.
                     val listData = listOf(response.data)
                     repairTasksFlow.emit(listData)
                 }

                 is Result2.Error -> {

                     errorLiveData.postValue(result.exception)
                 }
             }
         }
     }

    /**
     * Runs the block in viewModelScope. Any Exception it throws is logged and posted to
     * errorLiveData instead of reaching the scope.
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                Logger2.tag(Logger.zhp).e(e, "Exception in executeWithCatch")
                errorLiveData.postValue(e)
            }
        }
    }
}
