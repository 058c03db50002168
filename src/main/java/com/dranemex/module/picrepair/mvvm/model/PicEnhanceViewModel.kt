/*
 * Runs image-repair requests for a screen and publishes their outcomes as LiveData. Each public
 * call starts a client request through executeWithCatch in viewModelScope. Results go to
 * repairTasks, accelerateState or unPaidUploadData. Failures go to errorLiveData, whether they are
 * thrown, returned as Result2.Error or passed to an error callback. A successful acceleration
 * chains a lookup of the same task, so repairTasks is refreshed afterwards.
 */
package com.dranemex.module.picrepair.mvvm.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.picrepair.api.MGComfyUIClient
import com.dranemex.module.picrepair.bean.RepairTaskData
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import kotlinx.coroutines.launch
import unnamed.BaseModel
import unnamed.Logger2

class PicEnhanceViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val client = MGComfyUIClient.getInstance()

    // 修复任务相关
    val repairTasks = MutableLiveData<List<RepairTaskData>>()
    val accelerateState = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Exception>()
    /**
     * Computed on every read from the current repairTasks value. It is null until a list is
     * posted, or when the posted list is empty.
     */
    val firstRepairTask: RepairTaskData?
        get() = repairTasks.value?.firstOrNull()

    // 未支付上传任务
    val unPaidUploadData = MutableLiveData<UnPaidUploadTaskData>()

    /**
     * 通用异常捕获方法
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        // The coroutine is tied to the ViewModel's lifetime. Any Exception thrown inside
        // executeBlock is posted to errorLiveData instead of propagating.
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * 查询单个修复任务
     */
    private fun findSingleRepairTasks(taskId: Long) {
        executeWithCatch {
            // The task sits one level inside the result (result.data.data). It is posted as a
            // one-element list, which replaces the previous list.
            when (val result = client.findSingleRepairTaskById(taskId)) {
                is MGComfyUIClient.Result2.Success -> repairTasks.postValue(listOf(result.data.data))
                is MGComfyUIClient.Result2.Error -> errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 加速修复
     */
    fun accelerateRepair(accelerateTime: Int, repairTaskId: Long) {
        executeWithCatch {
            when (val result = client.accelerateImageRepair(accelerateTime, repairTaskId)) {
                is MGComfyUIClient.Result2.Success -> {
                    accelerateState.postValue(result.data.data)
                    // Called only after accelerateState is posted. It launches its own coroutine,
                    // so a failed refresh reports to errorLiveData separately.
                    findSingleRepairTasks(repairTaskId)
                }

                is MGComfyUIClient.Result2.Error -> errorLiveData.postValue(result.exception)
            }
        }
    }

    /**
     * 处理图片
     */
    fun processImage(imagePath: String, fromFunc: String) {
        executeWithCatch {
            // The outcome arrives through callbacks, not a return value. On success, repairTasks
            // becomes a single-task list.
            client.processEnhanceImage(
                fromFunc,
                imagePath,
                { resultData -> repairTasks.postValue(listOf(resultData.data)) },
                { exception -> errorLiveData.postValue(exception) }
            )
        }
    }

    /**
     * 上传未支付任务
     */
    fun unPaidUploadTask(imagePath: String, fromFunc: String) {
        executeWithCatch {
            client.uploadEnhanceImage(
                fromFunc,
                imagePath,
                { data ->
                    Logger2.tag(Logger.zhp).info("unPaidUploadTask-----success$data")
                    // 处理缓存逻辑
                    PrefsUtil.getInstance().putObject("KEY_HAS_PICPAIR_UPLOAD_DATA", data)
                    PrefsUtil.getInstance().putString(
                        "KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA",
                        data.repairType
                    )
                    PrefsUtil.getInstance().putString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA", data.photoUrl)
                    unPaidUploadData.postValue(data)
                },
                { exception -> errorLiveData.postValue(exception) }
            )
        }
    }
}
