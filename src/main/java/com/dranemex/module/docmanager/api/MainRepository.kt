/*
 * Gives coroutine callers one entry point for the document-module network calls. Each call goes
 * from the caller, through the object's matching override, into fetchService. That function reads
 * the app component from the application context and asks its API service for an implementation of
 * the same RepairTaskService interface. The request then runs on that implementation. The object
 * keeps no state between calls, so the methods can be called in any order and from any coroutine.
 */
package com.dranemex.module.docmanager.api

import com.dranemex.module.docmanager.bean.CreateDocTranslationResponse
import com.dranemex.module.docmanager.bean.DocumentEnhanceUrlRequest
import com.dranemex.module.docmanager.bean.DocumentTranslationResponse
import com.dranemex.module.docmanager.bean.DownEditFileResponse
import com.dranemex.module.docmanager.bean.EnhanceTaskResponse
import com.dranemex.module.docmanager.bean.EraseHandWritingUrlRequest
import com.dranemex.module.docmanager.bean.FileConvertRequest
import com.dranemex.module.docmanager.bean.FileConvertResponse
import com.dranemex.module.docmanager.bean.FileEditUrlResponse
import com.dranemex.module.docmanager.bean.FileEditUrlTaskRequest
import com.dranemex.module.docmanager.bean.FilePreSignedRequest
import com.dranemex.module.docmanager.bean.ImageTranslationResponse
import com.dranemex.module.docmanager.bean.LocalUploadLovePDFParams
import com.dranemex.module.docmanager.bean.LoveFilePDFConvertResponse
import com.dranemex.module.docmanager.bean.LoveFilePDFQueryResponse
import com.dranemex.module.docmanager.bean.LovePDFCreateTaskRequest
import com.dranemex.module.docmanager.bean.LovePDFFindTaskRequest
import com.dranemex.module.docmanager.bean.LovePDFUploadParamsData
import com.dranemex.module.docmanager.bean.OCRTaskResponse
import com.dranemex.module.docmanager.bean.RenderingRequest
import com.dranemex.module.docmanager.bean.RenderingTaskResponse
import com.dranemex.module.docmanager.bean.ResumeContentRequest
import com.dranemex.module.docmanager.bean.ResumeListResponse
import com.dranemex.module.docmanager.bean.ResumeTabRequest
import com.dranemex.module.docmanager.bean.TabResponse
import com.dranemex.module.docmanager.bean.TextOCRFileUrlRequest
import com.dranemex.module.docmanager.bean.UploadImageAliyunData
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.AppUtils2
import kotlinx.coroutines.Dispatchers
import unnamed.RepairTaskService

/**
 * Every override follows one pattern: switch to Dispatchers.IO, look up the RepairTaskService
 * delegate, forward the argument unchanged and return its Response as is. Nothing here checks the
 * HTTP status or body, so callers must inspect the Response themselves. Exceptions thrown by the
 * delegate, and cancellation of the calling coroutine, pass straight through to the caller.
 */
object MainRepository : RepairTaskService {
    // Callers reach the object as MainRepository.instance.
    val instance: MainRepository get() = this


    /**
     * Resolves the service on every call rather than caching it, so each request sees whatever the
     * app component currently provides. It is only ever called inside
     * withContext(Dispatchers.IO), so the lookup also runs off the caller's thread.
     */
    private suspend fun <T> fetchService(serviceClass: Class<T>): T {
        // If the component is null, checkNotNull throws IllegalStateException with this message.
        // Because fetchService runs inside withContext, the exception surfaces from whichever
        // override was called, before any request is sent.
        val appComponent =
            checkNotNull(AppUtils2.getAppComponent(CommonApplication.getAppContext())) { "AppComponent should never be null" }
        // The class token passed in decides which interface the returned object implements. Every
        // override passes RepairTaskService, so the result has the same methods as this object.
        return appComponent.getApiService().obtainService(serviceClass)
    }

    /**
     * withContext runs the block on the IO dispatcher and resumes the caller on its own dispatcher
     * afterwards. If the caller is cancelled while the request is in flight, withContext throws
     * CancellationException on return, even when a Response has already arrived.
     */
    override suspend fun imageToWord(fileConvertRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            // The call goes to the fetched delegate, not to this object. Calling imageToWord on
            // this object instead would re-enter this override and recurse without end.
            fetchService(RepairTaskService::class.java).imageToWord(fileConvertRequest)
        }
    }

    /**
     * imageRendering, docRenderingResult, createDocRendering and textRendering all take a
     * RenderingRequest. The method chosen, not the request, decides which response type comes
     * back.
     */
    override suspend fun imageRendering(getAiRequest: RenderingRequest): Response<ImageTranslationResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).imageRendering(getAiRequest)
        }
    }

    /**
     * The Response is handed back untouched. For example, with a 404 status, isSuccessful() is
     * false and body() is null, and the caller must read errorBody() itself.
     */
    override suspend fun docRenderingResult(getAiRequest: RenderingRequest): Response<DocumentTranslationResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).docRenderingResult(getAiRequest)
        }
    }

    /**
     * Any required order between creating a rendering and reading its result is not enforced here.
     * Each call is a separate, independent request.
     */
    override suspend fun createDocRendering(docRenderingRequest: RenderingRequest): Response<CreateDocTranslationResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).createDocRendering(docRenderingRequest)
        }
    }

    override suspend fun textRendering(textRenderingRequest: RenderingRequest): Response<RenderingTaskResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).textRendering(textRenderingRequest)
        }
    }

    /**
     * The upload data type in the Response is whatever the delegate declares. This method does not
     * upload anything itself; it only forwards the FilePreSignedRequest.
     */
    override suspend fun requestFilePreSignedUrl(filePreSignedRequest: FilePreSignedRequest): Response<UploadImageAliyunData> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).requestFilePreSignedUrl(filePreSignedRequest)
        }
    }

    /**
     * Eight overrides share the FileConvertRequest to FileConvertResponse signature: imageToWord,
     * queryBigFileResult, pdfToWord, pdfToWordWps, queryWpsFileResult, wpsOfficeToPdf,
     * pdfBigFileToWord and mergePdfDh. The compiler cannot catch a call to the wrong one of them.
     */
    override suspend fun queryBigFileResult(pdfNewImgIdRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).queryBigFileResult(pdfNewImgIdRequest)
        }
    }

    /**
     * OCR requests use their own TextOCRFileUrlRequest type, so they cannot be mixed up with the
     * conversion calls above.
     */
    override suspend fun queryOcrIdentifyResult(fileOCRRequest: TextOCRFileUrlRequest): Response<OCRTaskResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).queryOcrIdentifyResult(fileOCRRequest)
        }
    }

    override suspend fun pdfToWord(pdfWordRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).pdfToWord(pdfWordRequest)
        }
    }

    /**
     * fetchFileEditUrl and downEditFile take the same FileEditUrlTaskRequest type but return
     * different response types.
     */
    override suspend fun fetchFileEditUrl(pdfNewImgIdRequest: FileEditUrlTaskRequest): Response<FileEditUrlResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).fetchFileEditUrl(pdfNewImgIdRequest)
        }
    }

    /**
     * The upload parameters are forwarded as given. Any later use of the returned upload data
     * happens in the caller.
     */
    override suspend fun uploadLocalFile(localUploadLovePDFParams: LocalUploadLovePDFParams): Response<LovePDFUploadParamsData> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).uploadLocalFile(localUploadLovePDFParams)
        }
    }

    /**
     * mergePdf takes LovePDFCreateTaskRequest, while mergePdfDh takes FileConvertRequest, so the
     * two merge calls do not accept each other's arguments.
     */
    override suspend fun mergePdf(createTaskRequest: LovePDFCreateTaskRequest): Response<LoveFilePDFConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).mergePdf(createTaskRequest)
        }
    }

    /**
     * Each status query is a single request. Any repeated polling must be driven by the caller.
     */
    override suspend fun findPdfTaskStatus(findTaskRequest: LovePDFFindTaskRequest): Response<LoveFilePDFQueryResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).findPdfTaskStatus(findTaskRequest)
        }
    }

    override suspend fun pdfToWordWps(createTaskRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).pdfToWordWps(createTaskRequest)
        }
    }

    override suspend fun queryWpsFileResult(createTaskRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).queryWpsFileResult(createTaskRequest)
        }
    }

    /**
     * A failed call still returns a Response rather than throwing, so callers should check
     * isSuccessful() before reading the body.
     */
    override suspend fun downEditFile(createTaskRequest: FileEditUrlTaskRequest): Response<DownEditFileResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).downEditFile(createTaskRequest)
        }
    }

    override suspend fun wpsOfficeToPdf(createTaskRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).wpsOfficeToPdf(createTaskRequest)
        }
    }

    override suspend fun pdfBigFileToWord(createTaskRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).pdfBigFileToWord(createTaskRequest)
        }
    }

    /**
     * findResumeTemplate and findResumeType use separate request and response types,
     * ResumeContentRequest with ResumeListResponse and ResumeTabRequest with TabResponse.
     */
    override suspend fun findResumeTemplate(createTaskRequest: ResumeContentRequest): Response<ResumeListResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).findResumeTemplate(createTaskRequest)
        }
    }

    override suspend fun findResumeType(createTaskRequest: ResumeTabRequest): Response<TabResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).findResumeType(createTaskRequest)
        }
    }

    override suspend fun mergePdfDh(createTaskRequest: FileConvertRequest): Response<FileConvertResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).mergePdfDh(createTaskRequest)
        }
    }

    /**
     * fetchDocCropEnhanceResult and fetchRemoveHandwritingResult both return EnhanceTaskResponse.
     * Only their request types differ.
     */
    override suspend fun fetchDocCropEnhanceResult(docCropEnhanceUrl: DocumentEnhanceUrlRequest): Response<EnhanceTaskResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).fetchDocCropEnhanceResult(docCropEnhanceUrl)
        }
    }

    /**
     * Like every override, this resolves the delegate again inside the IO block, so a null
     * component fails this call alone.
     */
    override suspend fun fetchRemoveHandwritingResult(eraseHandwritingUrl: EraseHandWritingUrlRequest): Response<EnhanceTaskResponse> {
        return withContext(Dispatchers.IO) {
            fetchService(RepairTaskService::class.java).fetchRemoveHandwritingResult(eraseHandwritingUrl)
        }
    }
}
