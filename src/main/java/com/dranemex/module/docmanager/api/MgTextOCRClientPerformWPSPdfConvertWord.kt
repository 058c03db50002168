/*
 * Runs a PDF-to-Word conversion end to end, suspending: it hashes the file, fetches upload
 * parameters, uploads the file to object storage, creates a conversion task from the uploaded
 * file's pre-signed URL, then polls that task until it finishes. Each client call returns an
 * ApiResult; a Success is unwrapped, and anything else is cast to Failure and its exception
 * thrown, so every error ends in one catch block. The outcome goes to onSuccess or onError, and
 * errors are also rethrown to the caller.
 */
package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import unnamed.FileHashUtils
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * 执行 WPS PDF 转 Word 的完整流程，包括上传文件、创建任务、轮询查询进度并返回结果文件地址。
 *
 * @param client 用于调用 MgTextOCRClient 的实例
 * @param file 需要转换的 PDF 文件
 * @param targetType 目标输出类型
 * @param document 数据库中的文档记录，用于保存任务 ID
 * @param onSuccess 转换成功的回调，返回生成的文件 URL
 * @param onError 转换失败的回调，返回异常信息
 */
internal suspend fun CoroutineScope.performWPSPdfConvertWord(
    client: MgTextOCRClient,
    file: File,
    targetType: String,
    document: Document?,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    val fileName = file.name
    val md5 = FileHashUtils.getFileHash(file)
    val rootPath = HttpCommonDataUtil.getNcoId() + "/android/" // 上传根路径
    val startTime = System.currentTimeMillis() // 任务开始时间
    // The clock starts before the upload, so upload and task creation also count against this
    // 30-minute limit.
    val timeout = 1800000L // 设置 30 分钟超时
    val pollInterval = 3000L // 查询间隔 3 秒
    try {
        // 1. 获取上传参数
        ensureActive()
        val paramsResult = client.getOSSUploadParams(md5, "pdfProcess/sourceFile/", rootPath)
        ensureActive()
        // If the result is neither Success nor Failure, the cast below throws a
        // ClassCastException, which the generic catch reports like any other failure.
        val uploadData = (paramsResult as? MgTextOCRClient.ApiResult.Success<UploadImageAliyunData>)?.data
            ?: throw (paramsResult as MgTextOCRClient.ApiResult.Failure).exception
        // 2. 上传文件到阿里云
        val ossResponse = client.uploadFileToOSS(uploadData, file)
        ensureActive()
        if (ossResponse is MgTextOCRClient.ApiResult.Failure) throw ossResponse.exception
        ensureActive()
        // 3. 创建任务
        val fileServerName = uploadData.data.completePreSignedUrl
        val createTaskRequest = FileConvertRequest(targetType = targetType, fileServerName = fileServerName)
        val createTaskResult = client.createWPSPDFConvertWordTaskSuspend(createTaskRequest)
        ensureActive()
        val taskResponse = (createTaskResult as? MgTextOCRClient.ApiResult.Success<FileConvertData>)?.data
            ?: throw (createTaskResult as MgTextOCRClient.ApiResult.Failure).exception
        val fileReleaseId = taskResponse.fileReleaseId
        // The task id is stored and saved before polling starts, so the record keeps it even if
        // polling later times out or is cancelled.
        document?.fileReleaseId = fileReleaseId
        document?.let { client.documentRepository.updateDocument(it) }

        // 4. 轮询查询进度
        while (true) {
            // 检查是否超时
            if (System.currentTimeMillis() - startTime >= timeout) {
                throw Exception("WPS转换超时,")
            }

            // Each round checks the timeout, waits 3 seconds, then queries, so the first query
            // comes 3 s after task creation. If the upload took 60 s, polling has about 1,740,000
            // ms left, or at most 580 rounds, not counting query time.
            ensureActive()
            // 等待指定间隔
            delay(pollInterval)

            val queryTaskRequest = FileConvertRequest(fileReleaseId = fileReleaseId)
            LogUtils.d("queryWPSPdfResultQuerySuspend-----")
            val queryResult = client.queryWPSPdfResult(queryTaskRequest)
            ensureActive()
            val queryResponse = (queryResult as? MgTextOCRClient.ApiResult.Success<FileConvertData>)?.data
                ?: throw (queryResult as MgTextOCRClient.ApiResult.Failure).exception

            // Only 0 keeps the loop going; 1 hands fileUrl to onSuccess and returns, and every
            // other value throws.
            when (queryResponse.resultStatus) {
                0 -> {
                    LogUtils.d("WPS转换进行中... 进度: ${queryResponse.progress}%")
                }
                1 -> {
                    onSuccess(queryResponse.fileUrl)
                    return
                }
                2 -> {
                    throw Exception("WPS转换失败，错误代码：错误代码:${queryResponse.resultStatus}，错误信息:${queryResponse.errMsg}")
                }
                else -> {
                    throw Exception("未知的 resultStatus: ${queryResponse.resultStatus}，错误信息:${queryResponse.errMsg}")
                }
            }
        }
    } catch (e: CancellationException) {
        // This branch must come before the generic one because CancellationException is an
        // Exception; rethrowing it lets coroutine cancellation propagate.
        LogUtils.e("WPS PDF转Word任务被取消: ${e.message}")
        onError(e)
        throw e
    } catch (e: Exception) {
        LogUtils.e("WPS PDF转Word失败: ${e.message}")
        onError(e)
        throw e
    }
}
