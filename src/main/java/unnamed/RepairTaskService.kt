/*
 * Declares a Retrofit service whose suspend methods each POST one request body to a full endpoint
 * URL, built from a companion constant plus a path. Each method returns the raw Response, so the
 * caller reads the status and body itself. Most endpoints sit under BASE, and the two resume
 * queries use RESUME_BASE and RESUME. Several methods share one request and response pair, such as
 * FileConvertRequest with FileConvertResponse across the conversion and result-query endpoints, so
 * the endpoint alone decides which server operation runs. Each call must run inside a coroutine or
 * another suspend function.
 */
package unnamed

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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RepairTaskService {
    /**
     * 文本翻译
     */
    @POST("$BASE/textRendering")
    suspend fun textRendering(@Body request: RenderingRequest): Response<RenderingTaskResponse>

    /**
     * 文稿翻译结果查询
     */
    @POST("$BASE/docRenderingResult")
    suspend fun docRenderingResult(@Body request: RenderingRequest): Response<DocumentTranslationResponse>

    /**
     * 图片翻译
     */
    @POST("$BASE/imageRendering")
    suspend fun imageRendering(@Body request: RenderingRequest): Response<ImageTranslationResponse>

    /**
     * 文稿翻译
     */
    @POST("$BASE/creatDocRendering")
    suspend fun createDocRendering(@Body request: RenderingRequest): Response<CreateDocTranslationResponse>

    /**
     * 文档擦除手写字结果查询
     */
    @POST("$BASE/removeHandwritingResult")
    suspend fun fetchRemoveHandwritingResult(@Body request: EraseHandWritingUrlRequest): Response<EnhanceTaskResponse>

    /**
     * 文档裁剪增强结果查询
     */
    @POST("$BASE/docCropEnhanceResult")
    suspend fun fetchDocCropEnhanceResult(@Body request: DocumentEnhanceUrlRequest): Response<EnhanceTaskResponse>

    /**
     * 图片生成Word
     */
    @POST("$BASE/imageToWord")
    suspend fun imageToWord(@Body request: FileConvertRequest): Response<FileConvertResponse>


    /**
     * OCR识别结果查询
     */
    @POST("$BASE/ocrIdentifyResult")
    suspend fun queryOcrIdentifyResult(@Body request: TextOCRFileUrlRequest): Response<OCRTaskResponse>


    /**
     * PDF生成Word
     */
    @POST("$BASE/pdfToWord")
    suspend fun pdfToWord(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * WPS Office转PDF
     */
    @POST("$BASE/wpsOfficeToPdf")
    suspend fun wpsOfficeToPdf(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * PDF生成Word（WPS）
     */
    @POST("$BASE/pdfToWordWps")
    suspend fun pdfToWordWps(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * 大文件PDF生成Word
     */
    @POST("$BASE/pdfBigFileToWord")
    suspend fun pdfBigFileToWord(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * PDF合并
     */
    @POST("$BASE/mergePdf")
    suspend fun mergePdf(@Body request: LovePDFCreateTaskRequest): Response<LoveFilePDFConvertResponse>

    /**
     * WPS文件结果查询
     */
    @POST("$BASE/wpsFileResultQuery")
    suspend fun queryWpsFileResult(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * 大文件结果查询
     */
    @POST("$BASE/bigFileResultQuery")
    suspend fun queryBigFileResult(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * PDF合并（mergePdfDh）
     */
    @POST("$BASE/mergePdfDh")
    suspend fun mergePdfDh(@Body request: FileConvertRequest): Response<FileConvertResponse>

    /**
     * 获取文档编辑地址
     */
    @POST("$BASE/fileEditUrl")
    suspend fun fetchFileEditUrl(@Body request: FileEditUrlTaskRequest): Response<FileEditUrlResponse>

    /**
     * 下载文档编辑后的文件
     */
    @POST("$BASE/downEditFile")
    suspend fun downEditFile(@Body request: FileEditUrlTaskRequest): Response<DownEditFileResponse>

    /**
     * 获取文件预签名上传地址
     */
    @POST("$BASE/filePreSignedUrl")
    suspend fun requestFilePreSignedUrl(@Body request: FilePreSignedRequest): Response<UploadImageAliyunData>

    /**
     * Lovepdf：获取本地文件上传参数
     */
    @POST("$BASE/localUpFile")
    suspend fun uploadLocalFile(@Body request: LocalUploadLovePDFParams): Response<LovePDFUploadParamsData>

    /**
     * Lovepdf：查询pdf任务状态
     */
    @POST("$BASE/findPdfTaskStatus")
    suspend fun findPdfTaskStatus(@Body request: LovePDFFindTaskRequest): Response<LoveFilePDFQueryResponse>

    /**
     * app获取简历类型
     */
    @POST("$RESUME_BASE/app/findResumeType")
    suspend fun findResumeType(@Body request: ResumeTabRequest): Response<TabResponse>

    /**
     * 查询简历模板
     */
    @POST("$RESUME/app/findResumeTemplate")
    suspend fun findResumeTemplate(@Body request: ResumeContentRequest): Response<ResumeListResponse>

    /**
     * These must be const val because annotation arguments accept only compile-time constants, and
     * a template such as "$BASE/mergePdf" is folded into one constant string at compile time.
     */
    companion object {
        // Root for every repair-task endpoint in this interface. For example, mergePdf posts to
        // BASE followed by /mergePdf, and findPdfTaskStatus posts to BASE followed by
        // /findPdfTaskStatus.
        private const val BASE = "https://api.docs.example/api/docs-app/repairTaskRecord"
        // Root used only by findResumeType, which appends /app/findResumeType.
        private const val RESUME_BASE = "https://api.docs.example/api/docs-app/resumeType"
        // Root used only by findResumeTemplate, which appends /app/findResumeTemplate. It differs
        // from RESUME_BASE, so the two resume calls reach different path prefixes.
        private const val RESUME = "https://api.docs.example/api/docs-app/resumeTemplate"
    }
}
