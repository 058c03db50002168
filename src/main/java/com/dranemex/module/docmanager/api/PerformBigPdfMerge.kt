/*
 * Merges several local PDF files on a server by uploading each file, creating one merge task from
 * the uploaded URLs, and polling that task until it ends. Uploads run one file at a time; each
 * needs its upload parameters first, and the pre-signed URL from those parameters is collected for
 * the merge request. The returned fileReleaseId is saved on the document before polling, and
 * polling runs every three seconds for at most thirty minutes. Stage outcomes go to
 * FunctionReportUtils, and each failure reaches the caller through onError and is also rethrown.
 */
package com.dranemex.module.docmanager.api

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.dranemex.module.docmanager.api.MgTextOCRClient.ApiResult
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.database.Document
import unnamed.FileHashUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Extension on MgTextOCRClient that uses its getOSSUploadParams, uploadFileToOSS,
 * createBigPDFMergeTask, queryBigPdfResult and documentRepository; the result URL arrives only
 * through onSuccess.
 */
internal suspend fun MgTextOCRClient.performBigPdfMerge(
    document: Document?,
    fileLists: List<File>,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    // Built once and passed unchanged as the third argument of every getOSSUploadParams call.
    val sessionId = "${HttpCommonDataUtil.getNcoId()}/android/"
    val startTime = System.currentTimeMillis()
    // A null document or id falls back to "0", so every report still carries an id.
    val documentId = document?.id?.toString() ?: "0"
    try {
        // ensureActive throws CancellationException on a cancelled job, which the first catch
        // handles.
        coroutineContext.ensureActive()
        // 上传所有文件
        val uploadedUrls = mutableListOf<String>()
        // Files are uploaded one after another, so uploadedUrls keeps the order of fileLists. With
        // an empty list the loop is skipped, a success report with size 0 is sent, and a merge
        // task is requested with no URLs.
        for (file in fileLists) {
            // The file hash is the first argument of the upload-parameter request.
            val fileMd5 = FileHashUtils.getFileHash(file)
            val ossParamsResult = getOSSUploadParams(
                fileMd5, "PdfMerge/sourceFile/", sessionId
            )
            coroutineContext.ensureActive()
            when (ossParamsResult) {
                is ApiResult.Success -> {
                    val params = ossParamsResult.data
                    val uploadResult = uploadFileToOSS(params, file)
                    coroutineContext.ensureActive()
                    when (uploadResult) {
                        is ApiResult.Success -> {
                            // The stored URL comes from the upload parameters, not from the upload
                            // result.
                            uploadedUrls.add(params.data.completePreSignedUrl)
                        }
                        is ApiResult.Failure -> {
                            // 上传失败，抛出异常
                            val fileSize = file.length()
                            val duration = System.currentTimeMillis() - startTime
                            // Only upload failures are reported here, with the failing file's size
                            // and the time since start; a parameter failure is rethrown without a
                            // report.
                            FunctionReportUtils.getInstance()
                                .reportBehaviorStep(
                                    "FUNCTION_PDF_MERGE_FORMAT",
                                    documentId,
                                    "upload",
                                    1L,
                                    fileSize,
                                    "failed",
                                    duration,
                                    uploadResult.exception.message ?: "Upload failed"
                                )
                            throw uploadResult.exception
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // 获取上传参数失败，抛出异常
                    throw ossParamsResult.exception
                }
            }
        }
        
        // 所有文件上传成功
        val totalFileSize = fileLists.sumOf { it.length() }
        // This duration covers every upload, measured from the method's start.
        val duration = System.currentTimeMillis() - startTime
        FunctionReportUtils.getInstance()
            .reportBehaviorStep(
                "FUNCTION_PDF_MERGE_FORMAT",
                documentId,
                "upload",
                1L,
                totalFileSize,
                "success",
                duration,
                ""
            )
        
        // 创建合并任务
        val mergeStartTime = System.currentTimeMillis()
        // mergeStartTime is taken before this call, so task creation counts toward the
        // thirty-minute timeout.
        val createResult = createBigPDFMergeTask(
            FileConvertRequest(sourceFileUrl = uploadedUrls)
        )
        coroutineContext.ensureActive()
        val fileReleaseId = when (createResult) {
            is ApiResult.Success -> {
                createResult.data.fileReleaseId
            }
            is ApiResult.Failure -> {
                // 合并任务创建失败，抛出异常
                throw createResult.exception
            }
        }
        
        // 更新Document的fileReleaseId
        document?.let {
            // The release id is persisted before polling starts, so it is kept even if polling
            // later fails or times out.
            it.fileReleaseId = fileReleaseId
            documentRepository.updateDocument(it)
        }
        
        // 轮询结果
        val timeout = 30 * 60 * 1000L
        // The loop ends only by the return on status 1 or by a throw.
        while (true) {
            // The check runs before the wait and query. At 29:59 elapsed it passes, and one more
            // 3-second delay and query follow, so the real wait can slightly exceed thirty
            // minutes. The timeout report uses the limit itself as its duration.
            if (System.currentTimeMillis() - mergeStartTime >= timeout) {
                // 超时上报的时长为超时阈值本身
                FunctionReportUtils.getInstance()
                    .reportBehaviorStep(
                        "FUNCTION_PDF_MERGE_FORMAT",
                        documentId,
                        "merge",
                        1L,
                        totalFileSize,
                        "failed",
                        timeout,
                        "合并超时"
                    )
                throw Exception("合并超时")
            }
            
            coroutineContext.ensureActive()
            // The first query comes 3 seconds after task creation; delay is cancellable and throws
            // CancellationException if the job is cancelled.
            delay(3000)
            LogUtils.d("queryBigPdfResultQuerySuspend-----")
            val queryResult = queryBigPdfResult(
                FileConvertRequest(fileReleaseId = fileReleaseId)
            )
            coroutineContext.ensureActive()
            val resultData = when (queryResult) {
                is ApiResult.Success -> {
                    queryResult.data
                }
                is ApiResult.Failure -> {
                    // 轮询失败，抛出异常
                    throw queryResult.exception
                }
            }
            // Status 1 means success, 2 failure and 0 still running; any other value is treated as
            // failure.
            when (resultData.resultStatus) {
                1 -> {
                    // 合并成功
                    val duration = System.currentTimeMillis() - mergeStartTime
                    FunctionReportUtils.getInstance()
                        .reportBehaviorStep(
                            "FUNCTION_PDF_MERGE_FORMAT",
                            documentId,
                            "merge",
                            1L,
                            totalFileSize,
                            "success",
                            duration,
                            ""
                        )
                    val resultUrl = resultData.fileUrl
                    // onSuccess runs inside the try, so an exception thrown from it is caught
                    // below and also passed to onError.
                    onSuccess.invoke(resultUrl)
                    return
                }
                2 -> {
                    // 合并失败，抛出异常
                    val duration = System.currentTimeMillis() - mergeStartTime
                    FunctionReportUtils.getInstance()
                        .reportBehaviorStep(
                            "FUNCTION_PDF_MERGE_FORMAT",
                            documentId,
                            "merge",
                            1L,
                            totalFileSize,
                            "failed",
                            duration,
                            "合并失败"
                        )
                    throw Exception("合并失败")
                }
                0 -> {
                    LogUtils.d("PDF合并进行中... 进度: ${resultData.progress}%")
                }
                else -> {
                    // 未知状态，抛出异常
                    val errorMessage = "未知状态: ${resultData.resultStatus}"
                    val duration = System.currentTimeMillis() - mergeStartTime
                    FunctionReportUtils.getInstance()
                        .reportBehaviorStep(
                            "FUNCTION_PDF_MERGE_FORMAT",
                            documentId,
                            "merge",
                            1L,
                            totalFileSize,
                            "failed",
                            duration,
                            errorMessage
                        )
                    throw Exception(errorMessage)
                }
            }
        }
    } catch (e: CancellationException) {
        // This catch must come before catch(Exception), because CancellationException is an
        // Exception subclass. Cancellation during uploads is also reported under the "merge" step,
        // timed from the overall start.
        LogUtils.e("PDF合并任务被取消: ${e.message}")
        // Recomputed because the earlier total is out of scope here.
        val totalFileSize = fileLists.sumOf { it.length() }
        FunctionReportUtils.getInstance()
            .reportBehaviorStep(
                "FUNCTION_PDF_MERGE_FORMAT",
                documentId,
                "merge",
                1L,
                totalFileSize,
                "cancelled",
                System.currentTimeMillis() - startTime,
                "任务被取消"
            )
        onError.invoke(e)
        // Rethrowing lets the coroutine finish as cancelled instead of completing normally.
        throw e // 重新抛出CancellationException
    } catch (e: Exception) {
        LogUtils.e("PDF合并失败: ${e.message}")
        
        // Callers get the error twice, once through onError and once as the thrown exception.
        onError.invoke(e)
        throw e
    }
}
