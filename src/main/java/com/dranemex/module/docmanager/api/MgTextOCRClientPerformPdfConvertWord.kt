/*
 * Uploads a local PDF and asks the server to convert it to Word, in three steps: fetch upload
 * parameters, upload the file, create the conversion task. The step-1 result feeds both the upload
 * and the conversion request, since its pre-signed URL is the file address sent for conversion.
 * Upload and conversion outcomes are each reported to FunctionReportUtils. Cancellation is checked
 * after every suspending call. Every failure or cancellation is passed to onError and then
 * rethrown, so callers get both the callback and the exception.
 */
package com.dranemex.module.docmanager.api

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import unnamed.getFileType
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Perform PDF to Word conversion - consolidated complete process
 * Steps: 1. Get OSS upload parameters 2. Upload file to OSS 3. Create conversion task
 */
suspend fun MgTextOCRClient.performPdfConvertWord(
    file: File,
    document: Document?,
    onSuccess: (fileUrl: String) -> Unit,
    onError: (Exception) -> Unit
) {
    val fileName = file.name
    
    val fileType = file.getFileType()
    var fileIdentification = HttpCommonDataUtil.getNcoId() + "/android/"
    val step1StartTime = System.currentTimeMillis()
    // The report uses "0" as the operate id when there is no document or it has no id.
    val operateId = document?.id?.toString() ?: "0"
    var step2EndTime  = 0L

    try{
        // Checked before any network work so a coroutine that is already cancelled does nothing.
        coroutineContext.ensureActive()
        //region Step 1: Get OSS upload params
        val oSSUploadParams = getOSSUploadParams(fileType, "pdfProcess/sourceFile/",fileIdentification)
        coroutineContext.ensureActive()
        // A non-success result has its exception thrown, which goes to the catch block without
        // sending any report for this step.
        val oSSUploadParamsSuc = (oSSUploadParams as? MgTextOCRClient.ApiResult.Success<UploadImageAliyunData>)?.data
            ?: throw (oSSUploadParams as MgTextOCRClient.ApiResult.Failure).exception
        //endregion

        //region Step 2: Upload file to OSS
        var uploadResult = uploadFileToOSS(oSSUploadParamsSuc, file)
        coroutineContext.ensureActive()
        // The upload report's duration starts at step1StartTime, so it covers both fetching
        // parameters and uploading: params requested at 1000 ms and upload done at 1800 ms reports
        // 800.
        step2EndTime = System.currentTimeMillis()
        if (uploadResult is MgTextOCRClient.ApiResult.Failure){
            val error = uploadResult.exception
            val step2ErrorMessage = error.message ?: "Upload failed"
            FunctionReportUtils.getInstance().reportBehaviorStep(
                "FUNCTION_PDF_TO_WORD_FORMAT",
                operateId,
                "upload",
                1,
                file.length(),
                "failed",
                step2EndTime - step1StartTime,
                step2ErrorMessage
            )
            // Rethrown here so the catch block calls onError after the failed report has been
            // sent.
            throw error
        }else{
            FunctionReportUtils.getInstance().reportBehaviorStep(
                "FUNCTION_PDF_TO_WORD_FORMAT",
                operateId,
                "upload",
                1,
                file.length(),
                "success",
                step2EndTime - step1StartTime,
                ""
            )
        }
        coroutineContext.ensureActive()
        //endregion

        //region Step 3: Create conversion task
        val step3StartTime = System.currentTimeMillis()
        // The conversion task gets the same pre-signed URL that step 1 returned for the upload,
        // not a URL from the upload result.
        val docUrl = oSSUploadParamsSuc.data.completePreSignedUrl
        val request = FileConvertRequest(
            from = "300",
            fileUrl = docUrl
        )
        val createTaskResult = createPDFConvertWordTaskSuspend(request)
        coroutineContext.ensureActive()

        // As in step 1, a failed task creation throws without a convert report, unlike an empty
        // result below.
        val task = (createTaskResult as? MgTextOCRClient.ApiResult.Success<FileConvertData>)?.data
            ?: throw (createTaskResult as MgTextOCRClient.ApiResult.Failure).exception
        val resultText = task.fileUrl
        // A successful response whose fileUrl is null or blank still counts as a conversion
        // failure.
        if (resultText.isNullOrBlank()) {
            FunctionReportUtils.getInstance().reportBehaviorStep(
                "FUNCTION_PDF_TO_WORD_FORMAT",
                operateId,
                "convert",
                1,
                file.length(),
                "failed",
                System.currentTimeMillis() - step3StartTime,
                "File URL is empty in response"
            )
            throw Exception("File URL is empty in response")
        }

        FunctionReportUtils.getInstance().reportBehaviorStep(
            "FUNCTION_PDF_TO_WORD_FORMAT",
            operateId,
            "convert",
            1,
            file.length(),
            "success",
            System.currentTimeMillis() - step3StartTime,
            ""
        )
        // Runs only after the success report has been sent.
        onSuccess(resultText)
        //endregion
    }catch (ex:Exception){
        // Both branches call onError and rethrow, so a CancellationException still propagates and
        // cancels the caller's scope. Only the log text differs.
        if(ex is CancellationException){
            LogUtils.e("普通PDF转Word任务被取消: ${ex.message}")
            onError(ex)
            throw ex
        }else{
            LogUtils.e("普通PDF转Word失败: ${ex.message}")
            onError(ex)
            throw ex
        }

    }
}
