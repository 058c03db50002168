/*
 * Requests a download-edit file for one file version. It passes an empty first field and the
 * version id to the client on the IO dispatcher, then reports the string result or the exception
 * to the callbacks on the main dispatcher. Though declared suspend, it only launches a separate
 * coroutine and returns without waiting for it.
 */
package com.dranemex.module.docmanager.api

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.docmanager.bean.FileEditUrlTaskRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun performDownEditFileEditFile(
    onError: (Exception) -> Unit,
    fileVersionId: String,
    docTextClient: MgTextOCRClient,
    onSuccess: (String) -> Unit
): Unit {
    try {
        // Failures inside this coroutine go to the inner catch, not the outer one.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = docTextClient.createDownEditFileSuspend(
                    FileEditUrlTaskRequest("", fileVersionId)
                )

                // 切换到主线程返回结果
                withContext(Dispatchers.Main) {
                    when (result) {
                        is MgTextOCRClient.ApiResult.Success -> {
                            // 回调网络数据给主线程
                            onSuccess(result.data)
                        }
                        is MgTextOCRClient.ApiResult.Failure -> {
                            onError(result.exception)
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }

    } catch (e: Exception) {
        // 捕获可能的异常并处理
        LogUtils.e("performFileAndGetEditUrl---Exception---" + e.message)
        // This is reached only if creating the scope or launching fails; onError then runs on the
        // caller's thread, not on Main, after the message is logged.
        onError(e)
    }
}
