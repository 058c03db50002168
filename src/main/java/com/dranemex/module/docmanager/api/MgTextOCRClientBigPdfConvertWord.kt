/*
 * Converts a local PDF to another document type on the server and waits for the result. It uploads
 * the file to object storage using parameters keyed by the file's hash, creates a conversion task
 * from the upload's pre-signed URL, then polls the task every 3 seconds for up to 30 minutes. Each
 * step's outcome is reported. Any failure or cancellation reaches the caller both through onError
 * and as the rethrown exception, while success goes only to onSuccess.
 */
package com.dranemex.module.docmanager.api

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.FileHashUtils

/**
 * 大PDF转Word并等待结果，通过onSuccess回调返回结果文件URL
 * @param client MgTextOCRClient实例
 * @param file 要转换的PDF文件
 * @param document 原始文档对象
 * @param password 文件密码
 * @param targetType 输出文件类型
 * @param onSuccess 成功回调，返回下载URL
 * @param onError 错误回调
 */
suspend fun CoroutineScope.convertBigPdfToWord(
    client: MgTextOCRClient,
    file: File,
    document: Document?,
    password: String,
    targetType: String,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    val pdfFileName = file.name
    val documentMd5 = FileHashUtils.getFileHash(file)
    val ncoId = HttpCommonDataUtil.getNcoId()
    // This is the storage object prefix built from the common ncoId; for example, an id "x" gives
    // "x/android/".
    val ossObjectPrefix = ncoId + "/android/"
    // The limit is 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes, counted from task creation rather
    // than from the upload start. At a 3000 ms interval this allows roughly 600 polls.
    val timeoutMillis = 30 * 60 * 1000L
    val pollIntervalMillis = 3000L
    
    // 统计开始
    val functionName = "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
    // Reports use "0" as the document id when no document is given.
    val docId = document?.id?.toString() ?: "0"
    val startTime = System.currentTimeMillis()
    
    var completePreSignedUrl: String? = null
    
    try {
        // Each ensureActive throws a CancellationException once the scope's job is inactive, so
        // cancellation between network calls lands in the first catch block.
        ensureActive()

        val ossParamsResult = client.getOSSUploadParams(documentMd5, "pdfProcess/sourceFile/", ossObjectPrefix)
        ensureActive()
        // A failed result is thrown here, and the generic catch then calls onError and rethrows
        // it.
        val ossParams = when (ossParamsResult) {
            is MgTextOCRClient.ApiResult.Success -> ossParamsResult.data
            is MgTextOCRClient.ApiResult.Failure -> throw ossParamsResult.exception
        }

        // 上传动作统计
        val uploadResult = client.uploadFileToOSS(ossParams, file)
        ensureActive()
        // The upload step is reported on both outcomes. Its elapsed time counts from startTime, so
        // it includes fetching the upload parameters.
        if (uploadResult is MgTextOCRClient.ApiResult.Failure) {
            FunctionReportUtils.getInstance().reportBehaviorStep(
                functionName,
                docId,
                "upload",
                1,
                file.length(),
                "failed",
                System.currentTimeMillis() - startTime,
                uploadResult.exception.message ?: "Upload failed"
            )
            throw uploadResult.exception
        } else {
            FunctionReportUtils.getInstance().reportBehaviorStep(
                functionName,
                docId,
                "upload",
                1,
                file.length(),
                "success",
                System.currentTimeMillis() - startTime,
                ""
            )
        }

        ensureActive()

        completePreSignedUrl = ossParams.data.completePreSignedUrl
        
        // 服务端转换动作统计（注意：这里可能包含轮询时间，但作为一个完整的转换步骤统计）
        val convertStartTime = System.currentTimeMillis()
        val convertRequest = FileConvertRequest(
            fileUrl = completePreSignedUrl, 
            password = password, 
            targetType = targetType
        )
        // The task's fileReleaseId is what every later status query uses.
        val createResult = client.createBigPDFConvertWordTaskSuspend(convertRequest)
        ensureActive()
        val fileReleaseId = when (createResult) {
            is MgTextOCRClient.ApiResult.Success -> createResult.data.fileReleaseId
            is MgTextOCRClient.ApiResult.Failure -> throw createResult.exception
        }

        // With a document, the task id is stored on it and saved through the repository before
        // polling starts. Without one, this step is skipped.
        document?.let {
            it.fileReleaseId = fileReleaseId
            client.documentRepository.updateDocument(it)
        }
        
        while (true) {
            // The deadline is checked before each wait. A timeout is reported with timeoutMillis
            // as its duration, not the measured time.
            if (System.currentTimeMillis() - convertStartTime >= timeoutMillis) {
                FunctionReportUtils.getInstance().reportBehaviorStep(
                    functionName,
                    docId,
                    "convert",
                    1,
                    file.length(),
                    "failed",
                    timeoutMillis,
                    "转换超时"
                )
                throw Exception("转换超时")
            }

            ensureActive()
            // Waiting before each query means the first status check comes at least 3 seconds
            // after the task is created.
            delay(pollIntervalMillis)

            val queryRequest = FileConvertRequest(fileReleaseId = fileReleaseId)
            LogUtils.d("queryBigPdfResultQuerySuspend-----")
            val queryResult = client.queryBigPdfResult(queryRequest)
            ensureActive()
            val queryResultData = when (queryResult) {
                is MgTextOCRClient.ApiResult.Success -> queryResult.data
                is MgTextOCRClient.ApiResult.Failure -> throw queryResult.exception
            }

            // Only status 0 keeps the loop going; any other value ends it with either onSuccess or
            // an exception.
            when (queryResultData.resultStatus) {
                0 -> { // 状态码 0 表示转换中
                    LogUtils.d("大文件转换进行中... 进度: ${queryResultData.progress}%")
                }
                1 -> { // 状态码 1 表示转换成功
                    FunctionReportUtils.getInstance().reportBehaviorStep(
                        functionName,
                        docId,
                        "convert",
                        1,
                        file.length(),
                        "success",
                        System.currentTimeMillis() - convertStartTime,
                        ""
                    )
                    val downloadUrl = queryResultData.fileUrl
                    // onSuccess runs inside the try, so any exception it throws is also passed to
                    // onError and rethrown.
                    onSuccess(downloadUrl)
                    return
                }
                2 -> { // 状态码 2 表示转换失败
                    FunctionReportUtils.getInstance().reportBehaviorStep(
                        functionName,
                        docId,
                        "convert",
                        1,
                        file.length(),
                        "failed",
                        System.currentTimeMillis() - convertStartTime,
                        "转换失败"
                    )
                    throw Exception("转换失败")
                }
                else -> {
                    // An unrecognised status counts as a failure instead of being polled again.
                    val errorMsg = "未知状态: ${queryResultData.resultStatus}"
                    FunctionReportUtils.getInstance().reportBehaviorStep(
                        functionName,
                        docId,
                        "convert",
                        1,
                        file.length(),
                        "failed",
                        System.currentTimeMillis() - convertStartTime,
                        errorMsg
                    )
                    throw Exception(errorMsg)
                }
            }
        }
    } catch (e: CancellationException) {
        LogUtils.e("大文件PDF转Word任务被取消: ${e.message}")
        // Cancellation is always reported as a "convert" step timed from startTime, even when it
        // happens during upload.
        FunctionReportUtils.getInstance().reportBehaviorStep(
            functionName,
            docId,
            "convert",
            1,
            file.length(),
            "cancelled",
            System.currentTimeMillis() - startTime,
            "任务被取消"
        )
        onError(e)
        // Rethrowing keeps the coroutine cancelled, and a catch clause's throw never enters the
        // generic catch below.
        throw e
    } catch (e: Exception) {
        LogUtils.e("大文件PDF转Word失败: ${e.message}")
        onError(e)
        throw e
    }
}
