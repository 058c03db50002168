package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.FileHashUtils

class MgTextOCRClient : BaseApiClient() {

    /**
     * Extension on CoroutineScope so each ensureActive() checks this scope's job. Every failure
     * reaches onError and is then rethrown, so callers get both the callback and the exception.
     */
    suspend fun CoroutineScope.performWPSDocumentConvertPdf(
        file: File,
        document: Document?,
        onSuccess: (pdfUrl: String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // 获取文件名
        val fileName = file.name

        // 计算文件hash值
        val fileHash = FileHashUtils.getFileHash(file)
        var  key = HttpCommonDataUtil.getNcoId()+ "/android/";
        // 记录开始时间
        val startTime = System.currentTimeMillis()
        try {
            // 30 minutes, counted from startTime, which is taken after hashing. It covers the
            // upload, task creation and polling together.
            val timeout = 1800000L // 30分钟超时

            // 检查取消状态
            ensureActive()

            // 获取上传参数（包含OSS配置）
            val uploadParamsResult = getOSSUploadParams(fileHash, getProcessPath(document?.documentType),key)

            // 检查取消状态
            ensureActive()

            val ossParamsResp = when (uploadParamsResult) {
                is ApiResult.Success -> uploadParamsResult.data
                is ApiResult.Failure -> throw uploadParamsResult.exception
            }

            // 上传文件到OSS
            val uploadResult = uploadFileToOSS(ossParamsResp, file)

            // 检查取消状态
            ensureActive()

            when (uploadResult) {
                is ApiResult.Success -> {
                } // 上传成功，继续后续流程
                is ApiResult.Failure -> throw uploadResult.exception
            }

            // 检查取消状态
            ensureActive()

            // 调用文档转换接口
            val uploadFileReq = FileConvertRequest(
                fileUrl = ossParamsResp.data.completePreSignedUrl,
                fileName = fileName
            )
            val pdfTaskResult = createWPSDocumentConvertPDFTask(uploadFileReq)

            // 检查取消状态
            ensureActive()

            val fileConvertResponse = when (pdfTaskResult) {
                is ApiResult.Success -> pdfTaskResult.data
                is ApiResult.Failure -> throw pdfTaskResult.exception
            }

            // 记录fileReleaseId到document数据库
            val fileReleaseId = fileConvertResponse.fileReleaseId


            // Saved before polling starts, so the release id is kept even if polling later times
            // out or fails. With a null document nothing is saved.
            document?.let {
                it.fileReleaseId = fileReleaseId
                // 更新document数据
                documentRepository.updateDocument(it)
            }



            // 循环查询WPS转换结果
            val loopCheckInterval = 3000L // 3秒间隔
            // Leaves only through break on success or a thrown exception. Timeout is checked
            // before each 3 s delay and query, so the real wait can pass 30 minutes by about one
            // round.
            while (true) {
                // 检查超时
                if (System.currentTimeMillis() - startTime >= timeout) {
                    throw Exception("WPS转换超时,")
                }

                // 检查取消状态
                ensureActive()

                // 等待3秒
                delay(loopCheckInterval)

                // 查询转换结果
                LogUtils.d("queryWPSPdfResultQuerySuspend-----")
                val queryReq = FileConvertRequest(
                    fileReleaseId = fileReleaseId
                )
                val queryResult = queryWPSPdfResult(
                    queryReq
                )

                // 检查取消状态
                ensureActive()

                val queryResp = when (queryResult) {
                    is ApiResult.Success -> queryResult.data
                    is ApiResult.Failure -> throw queryResult.exception
                }
                // 0 means still running, 1 means done, 2 means failed. Any other value also ends
                // the task with an error.
                when (queryResp.resultStatus) {
                    0 -> {
                        // 进行中，显示进度并继续循环
                        LogUtils.d("WPS转换进行中... 进度: ${queryResp.progress}%")
                        continue
                    }
                    1 -> {
                        // 成功
                        onSuccess(queryResp.fileUrl)
                        break
                    }
                    2 -> {
                        // 失败
                        val errorMsg = "WPS转换失败，错误代码：错误代码:${queryResp.resultStatus}，错误信息:${queryResp.errMsg}"
                        throw Exception(errorMsg)
                    }
                    else -> {
                        // 未知resultStatus处理
                        throw Exception("未知的 resultStatus: ${queryResp.resultStatus}，错误信息:${queryResp.errMsg}")
                    }
                }
            }

        } catch (e: CancellationException) {
            // 协程被取消
            LogUtils.e("WPS PDF转Word任务被取消: ${e.message}")
            // On the JVM this is the same type ensureActive() throws, so cancellation is caught
            // here before the general handler. It is rethrown so the scope still sees the
            // cancellation.
            onError(e)
            throw e // 重新抛出CancellationException
        } catch (e: Exception) {
            // 其他异常
            LogUtils.e("WPS PDF转Word失败: ${e.message}")
            onError(e)
            throw e
        }
    }
}
