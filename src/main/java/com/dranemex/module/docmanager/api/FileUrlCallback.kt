/*
 * Turns a file URL into an edit URL through an edit-URL task. When invoked with a URL, it launches
 * a coroutine on the IO dispatcher and calls the client's suspend method with the URL and an empty
 * second field. It then switches to the main dispatcher to pass either the data or the exception
 * to the callbacks, so invoke returns before any result arrives.
 */
package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.dranemex.module.docmanager.bean.FileEditUrlTaskRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

// 成功回调类
internal class FileUrlCallback(
    private val docTextClient: MgTextOCRClient,
    private val onSuccess: (FileEditUrlData) -> Unit,
    private val onError: (Exception) -> Unit // 异常回调接口
) : (String) -> Unit {
    override fun invoke(fileUrl: String) {
        // Each call builds its own scope, so invoke returns before the request finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 调用编辑编辑创建任务接口
                val result = docTextClient.createFileEditUrlTaskSuspend(
                    FileEditUrlTaskRequest(fileUrl, "")
                )

                // 切换到主线程返回结果
                withContext(Dispatchers.Main) {
                    when (result) {
                        is MgTextOCRClient.ApiResult.Success -> {
                            // 获取编辑文件url，返回
                            onSuccess(result.data)
                        }
                        is MgTextOCRClient.ApiResult.Failure -> {
                            // 处理错误情况
                            onError(result.exception)
                        }
                    }
                }
            } catch (e: Exception) {
                // 捕获其他异常
                withContext(Dispatchers.Main) {
                    // Exceptions from the client call and from a callback inside the main-thread
                    // block both land here, so onError can run after onSuccess has thrown.
                    onError(e)
                }
            }
        }
    }
}
