/*
 * Keeps the state of a document preview screen in LiveData: the cropped original bitmap, the
 * filtered previews keyed by FilterType, the chosen filter, and the watermark text and overlay,
 * plus one cached output file name. Crop actions on a CropImageView set originalBitmapLiveData and
 * DocDetectSession.mat, and the network features (OCR, translation rendering, handwriting erasing,
 * image-to-Word) read that original and hand it to the shared MgTextOCRClient. Save and export
 * methods read the chosen filter's bitmap from filteredBitmapsLiveData, add the watermark if text
 * is set, name the file through formatFileName, and pass it to ImageExport or PdfConverter. A crop
 * must set the original before the network methods do anything, and a filter plus its preview must
 * be present before any save. Results go back through callbacks, LiveData, toasts or the document
 * repository.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.R
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.FilterType
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.docdetect.DocDetectSession
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AddWatermarkUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import unnamed.AppComponent
import unnamed.AppUtils2
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.dranemex.module.docmanager.database.Document
import unnamed.BaseModel
import unnamed.BitmapConverter
import unnamed.ConvertWordCallback
import unnamed.CropOcrCallback
import unnamed.Logger2
import unnamed.ProcessingLimits
import unnamed.RenderingCallback
import unnamed.ResultCallback
import unnamed.SaveTextCallback

import android.graphics.BitmapFactory
import com.dranemex.module.docmanager.bean.FileConvertData
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
/**
 * The application passed in is used by init to open the document database, and later through
 * getApplication for the app context when images are saved under "mgscan/original".
 */
class FilterViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    internal val tag = "FilterViewModel"

    /**
     * Empty means no name has been chosen yet. Once formatFileName or setCurrentFileName fills it,
     * it stays for the life of this ViewModel, so every later save or export reuses the same base
     * name.
     */
    private var currentFileName: String = ""  // 用于存储当前使用的文件名（不含扩展名）
    /**
     * Resolved on the first read of client. If AppUtils2 returns null it throws
     * IllegalStateException; inside downloadAndSaveFile that throw lands in the catch, so the
     * download returns null.
     */
    private val appComponent: AppComponent by lazy {
        val appComponent =
            AppUtils2.getAppComponent(CommonApplication.getAppContext())
                ?: throw IllegalStateException("AppComponent should never be null")

        Logger2.tag("OCR").info("AppComponent is initialized.")

        appComponent
    }

    /**
     * In this file only downloadAndSaveFile reads this HTTP client; the local "client" variables
     * in the OCR and rendering methods are the OCR client instead.
     */
    private val client: OkHttpClient by lazy { appComponent.getOkHttpClient() }

    //没加滤镜的oringinalbitmap
    internal val originalBitmapLiveData = MutableLiveData<Bitmap?>()

    //水印Bitmap
    private val watermarkBitmapLiveData = MutableLiveData<Bitmap?>()

    //加滤镜和切图的数据
    private val processedBitmapLiveData = MutableLiveData<Bitmap?>()

    //滤镜
    private val filterTypeLiveData = MutableLiveData<FilterType?>()

    //水印text
    private val waterMarkTextLiveData = MutableLiveData<String?>()

    //异常
    private val exceptionLiveData = MutableLiveData<Exception?>()

    /**
     * The OCR client singleton; getOcrClient returns this same instance, and every network feature
     * here goes through it.
     */
    internal val ocrClient = MgTextOCRClient.getInstance()
    internal val documentRepository: DocumentRepository
    /**
     * Maps each filter to its preview bitmap and is read by getFilteredBitmap. In this file the
     * only writer is saveEraseResult, which replaces the whole map.
     */
    internal val filteredBitmapsLiveData = MutableLiveData<Map<FilterType?, Bitmap?>?>()

    /**
     * The repository is a singleton bound to the database opened from the application, so imports
     * made here share it with other users of DocumentRepository.
     */
    init {
        val database: DocumentDatabase = DocumentDatabase.getDatabase(application)
        documentRepository = DocumentRepository.getInstance(database)
    }

    fun getFilteredBitmapsLiveData(): MutableLiveData<Map<FilterType?, Bitmap?>?> {
        return filteredBitmapsLiveData
    }

    fun getOcrClient(): MgTextOCRClient {
        return ocrClient
    }

    fun getTag(): String {
        return tag
    }

    fun getWatermarkBitmapLiveData(): MutableLiveData<Bitmap?> {
        return watermarkBitmapLiveData
    }

    /**
     * 记录时间并打印日志的通用方法
     * @param methodName 方法名称
     * @param startTime 开始时间（纳秒）
     */
    private fun logElapsedTime(methodName: String, startTime: Long): Long {
        // Integer division turns nanoseconds into whole milliseconds, for example 2,500,000 ns
        // gives 2 ms. The returned value is the time sent with the function reports.
        val elapsedTime = (System.nanoTime() - startTime) / 1000000
        Logger2.tag(Logger.acan).log("$methodName FilterViewModel execution time: $elapsedTime ms")
        return elapsedTime
    }

    /**
     * 通用的临时文件创建方法
     * @param context 上下文
     * @param bitmap 要保存的Bitmap
     */
    internal fun saveTempImage(context: Context, bitmap: Bitmap): File {
        // The file goes in the app cache directory with a millisecond timestamp in its name. The
        // caller owns the file and must delete it, as performEraseHandWritingByNetBody does.
        val tempFile = File(context.getCacheDir(), "tempImage_" + System.currentTimeMillis() + ".jpg")
        // use closes the stream even if compress throws. Quality 100 keeps as much detail as JPEG
        // allows before the later compression step.
        FileOutputStream(tempFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
        return tempFile
    }

    /**
     * 通用的文件格式化方法
     */
    fun formatFileName(pageKey: String): String {
        // The returned name has no extension; the exporters that receive it add their own.
        LogUtils.e("formattedFileName--$pageKey")

        // 如果currentFileName为空，则设置默认值
        if (currentFileName.isEmpty()) {
            val currentDate = Date()
            // The pattern stops at minutes, so two defaults made within the same minute get the
            // same text.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

            currentFileName = when (pageKey) {
                "from_convert_pic_to_word" -> "图片转Word ${dateFormat.format(currentDate)}"
                "from_convert_pic_to_pdf" -> "图片转PDF ${dateFormat.format(currentDate)}"
                "from_scan_paper" -> "试卷擦除${dateFormat.format(currentDate)}"
                else -> "文档扫描 ${dateFormat.format(currentDate)}"

            }
        }

        LogUtils.e("formattedFileName-currentFileName-$currentFileName")
        return currentFileName
    }

    /**
     * 设置当前使用的文件名（不含扩展名）
     * 如果不设置，则使用默认名称
     */
    fun setCurrentFileName(newFileName: String) {
        // An empty string is ignored, so the name already set, or the default still to come,
        // stays.
        if (newFileName.isNotEmpty()) {
            currentFileName = newFileName
        }
    }


    @SuppressLint("CheckResult")
    fun enhanceDocument(context: Context, isNoVip: Boolean) {
        LogUtils.e("cropImageLiveData-----" + originalBitmapLiveData.value)
        // With no cropped original the call returns silently: nothing is logged as an error and no
        // result is produced.
        val bitmap = originalBitmapLiveData.value ?: return

        LogUtils.e("performEnhanceDocumentByNet-----" + originalBitmapLiveData)
        performEnhanceDocumentByNetTask(bitmap, context, isNoVip)
    }


    fun eraseHandWriting(context: Context, isNoVip: Boolean, eraseCallBack: ResultCallback) {
        LogUtils.e("loadEraseHandWriting-----" + originalBitmapLiveData.value)
        // If there is no original bitmap yet, eraseCallBack is never called, so the caller gets
        // neither success nor failure.
        val bitmap = originalBitmapLiveData.value ?: return

        LogUtils.e("performEraseHandWritingByNet-----" + originalBitmapLiveData)
        performEraseHandWritingByNetBody(bitmap, context, isNoVip, eraseCallBack)
    }

    fun convertImageToWord(
        context: Context,
        mPageKey: String,
        callback: ConvertWordCallback
    ) {
        LogUtils.e("loadImageConvertWord-----" + originalBitmapLiveData.value)
        // Same early return as above: when the original is null, callback is not called.
        val bitmap = originalBitmapLiveData.value ?: return

        LogUtils.e("performImageConvertWordByNet-----" + originalBitmapLiveData)
        performImageConvertWordByNet(context, bitmap, mPageKey, callback)
    }

    /**
     * 拼接图片列表为一个长图
     * @param bitmaps 待拼接的图片列表
     * @return 拼接后的长图Bitmap
     */
    fun stitchBitmaps(bitmaps: List<Bitmap>): Bitmap {
        // 确定最大宽度
        val maxWidth = bitmaps.stream()
            .mapToInt { it.getWidth() }
            .max()
            .getAsInt()

        // 缩放并计算总高度
        val scaledBitmaps: MutableList<Bitmap> = ArrayList<Bitmap>()
        // Each page is first scaled to the widest page's width, then the heights are summed to
        // size the output.
        var totalHeight = 0

        // An empty list never gets this far, because getAsInt on the empty max above throws
        // NoSuchElementException.
        for (bitmap in bitmaps) {
            // The height scales by the same factor as the width, which keeps the aspect ratio. For
            // example, a 500x1000 page with maxWidth 1000 becomes 1000x2000. The float result is
            // cut off by toInt, not rounded.
            val newHeight = (bitmap.getHeight().toFloat() * maxWidth / bitmap.getWidth()).toInt()
            val scaledBitmap: Bitmap =
                Bitmap.createScaledBitmap(bitmap, maxWidth, newHeight, true)
            totalHeight += scaledBitmap.getHeight()
            scaledBitmaps.add(scaledBitmap)
        }

        // 创建画布并绘制拼接图
        val resultBitmap: Bitmap =
            Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // -0x1 is 0xFFFFFFFF, opaque white, so any transparent pixels in the pages show as white
        // in the stitched image.
        val whiteColor = -0x1
        canvas.drawColor(whiteColor)

        // Pages are drawn top to bottom in list order, each starting where the one before it
        // ended.
        var yOffset = 0
        for (scaledBitmap in scaledBitmaps) {
            canvas.drawBitmap(scaledBitmap, 0f, yOffset.toFloat(), null)
            yOffset += scaledBitmap.getHeight()
        }
        return resultBitmap
    }


    /**
     * 为图片添加水印
     */
    fun addWatermark(bitmap: Bitmap, waterMarkText: String): Bitmap {
        // An alpha of 26 out of 255 gives a black text background at about 10% opacity.
        val textBgColor = Color.argb(26, 0, 0, 0)
        val textSize: Double =
            calculateWatermarkTextSize(bitmap.getWidth(), bitmap.getHeight())
        // The text size comes from the width only. The same colour and size rule is used by
        // setWatermark, so the saved image matches the overlay shown on screen.
        val watermarkedBitmap: Bitmap = AddWatermarkUtil.addSingleDiagonalWatermarkText(
            bitmap,
            waterMarkText,
            textBgColor, textSize
        )
        return watermarkedBitmap
    }

    /**
     * 计算水印文本大小
     */
    private fun calculateWatermarkTextSize(imageWidth: Int, imageHeight: Int): Double {
        // The height is not used. The size is 8% of the width, for example 1000 px wide gives
        // 80.0.
        return imageWidth * 0.08
    }


    /**
     * 执行ocr识别
     *
     * @param context
     */
    fun performOCRAndUpload(
        context: Context,
        callback: CropOcrCallback
    ) {
        // executeWithCatch launches this on viewModelScope and posts any thrown Exception to
        // exceptionLiveData. A null original does nothing and calls neither listener.
        executeWithCatch {
            val bitmap = originalBitmapLiveData.value
            if (bitmap != null) {
                val client = getOcrClient()
                // The listener objects wrap this ViewModel and the caller's callback, so the OCR
                // result or error is passed on to the callback through them.
                client.performOCRAndUpload(
                    viewModelScope,
                    context,
                    bitmap,
                    OcrSuccessListener(this, callback),
                    OcrErrorListener(this, callback)
                )
            }
        }
    }

    /**
     * 执行图片翻译
     */
    fun performImageRenderingByNet(
        sourceLang: String,
        targetLang: String,
        callback: RenderingCallback
    ) {
        // Runs on the IO dispatcher. LiveData.value may be read from any thread, but it can be a
        // step behind a postValue that has not yet run.
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = originalBitmapLiveData.value
            if (bitmap != null) {
                val client = getOcrClient()
                // A copy of the original is saved under "mgscan/original" first, and its path, or
                // "" if the save returned null, is passed to the translation listener along with
                // the result.
                val result =
                    ImageExport.saveBitmapAsJpeg(
                        bitmap,
                        getApplication<Application>().getApplicationContext(),
                        "mgscan/original",
                        "original_rendering_image_" + System.currentTimeMillis() + ".jpg"
                    )
                // Note the argument order: the target language is passed before the source
                // language.
                client.performImageRendering(
                    bitmap,
                    targetLang,
                    sourceLang,
                    RenderingTranslationListener(this@FilterViewModel, result ?: "", callback),
                    RenderingErrorListener(this@FilterViewModel, callback)
                )
            }
        }
    }

    /**
     * 恢复原图
     */
    fun clearResults() {
        // Only watermark state is cleared; the original and the filtered previews are left alone.
        // postValue applies the nulls later, on the main thread.
        watermarkBitmapLiveData.postValue(null) // 清除水印图片
        waterMarkTextLiveData.postValue(null) // 清除水印文本
    }

    fun resetCropView(cropImageView: CropImageView) {
        // Sets the crop frame back to the whole image without running corner detection.
        resetCropInternal(cropImageView)
    }

    private fun resetCropInternal(cropImageView: CropImageView) {
        // This only changes the crop points on the view; the bitmaps and LiveData here are not
        // touched.
        cropImageView.resetToFullImage()
    }

    fun resetCropCorners(cropImageView: CropImageView, activity: AppCompatActivity) {
        // Runs corner detection again, unlike resetCropView, and falls back to the full image if
        // detection fails.
        resetCorners(cropImageView, activity)
    }

    /**
     * 重新检测边角，检测失败则使用整张图片
     */
    private fun resetCorners(cropImageView: CropImageView, activity: AppCompatActivity) {
        // Detection runs on IO, and the coroutine then goes back to Main, because setCropPoints
        // and invalidate change a view.
        viewModelScope.launch(Dispatchers.Main) {
            val points = withContext(Dispatchers.IO) {
                cropImageView.detectCropPoints(activity)
            }
            if (BitmapConverter.isValidPoints(points)) {
                cropImageView.setCropPoints(points)
                cropImageView.invalidate()
            } else {
                cropImageView.resetToFullImage()
            }
        }
    }

    fun getWaterMarkTextLiveData(): MutableLiveData<String?> {
        return waterMarkTextLiveData
    }


    /**
     * 获取指定滤镜类型的Bitmap
     * @param filterType 滤镜类型
     * @return 对应滤镜的Bitmap，如果不存在则返回null
     */
    fun getFilteredBitmap(filterType: FilterType): Bitmap? {
        // Returns null when no map has been posted yet or when the map has no entry for this
        // filter, for example any filter other than BLACKANDWHITE after a handwriting erase.
        val currentMap = filteredBitmapsLiveData.value
        return currentMap?.get(filterType)
    }

    /**
     * 设置当前选择的滤镜类型
     *
     * @param filterType 滤镜类型枚举值
     */
    fun setFilterType(filterType: FilterType) {
        // postValue is asynchronous, so a save called on the main thread right after this may
        // still read the filter chosen before.
        filterTypeLiveData.postValue(filterType)
    }


    /**
     * 保存图片
     */
    fun savePicListToPdfAndShare(
        activity: Activity,
        pageKey: String,
        bitmaps: List<Bitmap>,
        progressDialog: PicToPdfProgressExportDialog,
        convertCallback: ConvertWordCallback
    ) {
        // viewModelScope runs on the main dispatcher by default, so the dialog and the conversion
        // call both start on the main thread.
        viewModelScope.launch {
            val fileName: String
            // The first try covers only naming and showing the dialog. If either fails, the error
            // is shown through the dialog and callback, and no PDF is attempted.
            try {
                fileName = formatFileName(pageKey)

                // 切换到主线程更新 UI
                withContext(Dispatchers.Main) {
                    progressDialog.show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dismissWithErrorMessage(progressDialog, convertCallback, e)
                }
                return@launch
            }

            try {
                //  添加水印
                val waterMarkText = waterMarkTextLiveData.value

                // The watermark is drawn on every page when the text is non-empty; otherwise the
                // caller's list is used as it is.
                val bitmapListForPdf = if (waterMarkText != null && !waterMarkText.isEmpty())
                    bitmaps.map { addWatermark(it, waterMarkTextLiveData.value!!) }
                else bitmaps

                val pdfConverter = PdfConverter()

                // Completion and page progress come back through PicListExportCallback and
                // PicListProgressCallback, which hold the dialog and the caller's callback. Only
                // exceptions thrown right away by this call reach the catch below.
                pdfConverter.convertBitmapListToPdf(
                    activity, bitmapListForPdf, fileName,
                    PicListExportCallback(this@FilterViewModel, bitmapListForPdf, progressDialog, convertCallback),
                    PicListProgressCallback(this@FilterViewModel, progressDialog)
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dismissWithErrorMessage(progressDialog, convertCallback, e)
                }
            }
        }
    }


    /**
     * The Mat passed in is whatever DocDetectSession.mat holds when the callback runs.
     */
    interface CropCallback {
        fun onCropped(result: Mat?)
    }


    @SuppressLint("CheckResult")
    fun cropImage(
        context: Context,
        cropImageView: CropImageView, cropCallback: CropCallback
    ) {
        // If the view cannot crop, nothing happens and cropCallback is never called. setValue must
        // run on the main thread, so this method must be called from it.
        if (cropImageView.canCrop()) {
            val result = cropImageView.crop()
            // 保存原图
            DocDetectSession.mat = BitmapConverter.bitmapToMat(result)
            // Every network and save feature reads this original, so they only work after a crop
            // has happened.
            originalBitmapLiveData.setValue(result) // Set the cropped result
            (context as Activity).runOnUiThread(Runnable {
                // 回调给Activity
                notifyCropCallback(cropCallback)
            })
        }
    }



    private fun notifyCropCallback(cropCallback: CropCallback) {
        // Reads the shared DocDetectSession.mat rather than a value passed in, so any later writer
        // to that field decides what the callback receives.
        cropCallback.onCropped(DocDetectSession.mat)
    }


    /**
     * Turns landscape input into portrait, then shrinks it to fit ProcessingLimits.maxSize while
     * keeping the aspect ratio. If maxSize were 1500 wide by 2000 high, a 4000x3000 input would
     * rotate to 3000x4000, ratio = min(0.5, 0.5) = 0.5, and the result would be 1500x2000. A
     * portrait input that already fits comes back as the same Mat object, not a copy.
     */
    public fun resizeMatrix(sourceMatrix: Mat): Mat {
        val sourceSize = sourceMatrix.size()

        // 用于调整方向的 Mat
        var adjustedMatrix = Mat()

        // 如果高度 < 宽度，进行旋转
        if (sourceSize.height < sourceSize.width) {
            // Only strictly landscape input is rotated; a square image keeps its orientation.
            Core.rotate(sourceMatrix, adjustedMatrix, Core.ROTATE_90_CLOCKWISE)
        } else {
            adjustedMatrix = sourceMatrix
        }

        LogUtils.e("sourceSize.height--" + sourceSize.height + "---sourceSize.width-" + sourceSize.width)


        // 获取调整后的大小
        val resizedSize = adjustedMatrix.size()
        // 图片超图了，对其进行缩小
        if (resizedSize.width > ProcessingLimits.maxSize.width || resizedSize.height > ProcessingLimits.maxSize.height) {
            // 取宽、高两个缩放比例中较小的一个
            val ratio = min(
                (ProcessingLimits.maxSize.width / resizedSize.width),
                (ProcessingLimits.maxSize.height / resizedSize.height)
            )
            // A new Mat receives the scaled pixels. Scaling is only ever down, since this branch
            // runs only when one side is over the limit.
            val targetMatrix: Mat = Mat()
            Imgproc.resize(
                adjustedMatrix,
                targetMatrix,
                Size(resizedSize.width * ratio, resizedSize.height * ratio)
            )
            return targetMatrix
        }
        // Reached when no scaling was needed; this is either the rotated copy or the source
        // itself.
        return adjustedMatrix
    }

    /**
     * 执行代码块，异常时通过 exceptionLiveData 通知
     */
    private fun executeWithCatch(executeBlock: suspend () -> Unit) {
        // The block runs on the main dispatcher unless it switches context itself. Only Exception
        // is caught, and it is posted rather than rethrown.
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                exceptionLiveData.postValue(e)
            }
        }
    }


    //保存图片
    fun saveImage(
        context: Context,
        pageKey: String,
        pageFunction: String,
        formatType: String,
        filterTypeCode: Int
    ) {

        // 打印当前滤镜类型
        LogUtils.d("filterType----" + filterTypeLiveData.value)

        // 获取滤镜位图
        val filterType = filterTypeLiveData.value

        // Without a chosen filter the save stops with a failure toast and no function report is
        // sent.
        if (filterType == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        // 获取滤镜后的 Bitmap
        val filteredBitmap = getFilteredBitmap(filterType)

        // The chosen filter has no preview in the map, so there is nothing to save.
        if (filteredBitmap == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        // 添加水印
        var bitmapWithWatermark: Bitmap = filteredBitmap
        val waterMarkText = waterMarkTextLiveData.value

        // The watermark is drawn only for non-empty text; otherwise the filtered preview is saved
        // as it is.
        if (waterMarkText != null && !waterMarkText.isEmpty()) {
            bitmapWithWatermark = addWatermark(filteredBitmap, waterMarkText)
        }

        //统计保存图片耗时时间
        val startTime = System.nanoTime()
        // 生成文件名
        val formatFileName = formatFileName(pageKey)

        //保存图片结果回调
        val exportCallback: ImageExport.ExportCallback =
            object : ImageExport.ExportCallback {
                // The file size is read back from the saved file path. It is reported with the
                // exporter's file name and the time in milliseconds since startTime.
                override fun onSuccess(imageUri: Uri, fileName: String, filePath: String) {
                    val imageFile = File(filePath)
                    val fileSize = imageFile.length()

                    val time = logElapsedTime("savePic onSuccess", startTime)

                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE",
                        "success",
                        filterTypeCode,
                        formatType,
                        fileName,
                        null,
                        fileSize,
                        null,
                        time
                    )

                    ToastUtils.showShort(R.string.save_success_msg)
                }

                // On failure there is no file, so the report sends size 0 and the locally
                // formatted name along with the error message.
                override fun onFailure(e: Exception) {
                    val time = logElapsedTime("savePic onFailure", startTime)

                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE",
                        "failed",
                        filterTypeCode,
                        formatType, formatFileName,
                        null,
                        0,
                        e.message,
                        time
                    )

                    ToastUtils.showShort(R.string.save_failure_msg)
                }
            }

        // 保存图片
        ImageExport
            .saveImageToGallery(context, bitmapWithWatermark, formatFileName(pageKey), exportCallback)
    }

    /**
     * Same checks and watermarking as saveImage, but there is no timing and no report; the
     * caller's callback gets the PDF result directly.
     */
    fun exportImage(
        activity: Activity, pageKey: String, callback: ImageExport.ExportCallback
    ) {

        val filterType = filterTypeLiveData.value

        if (filterType == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        val filteredBitmap = getFilteredBitmap(filterType)

        if (filteredBitmap == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        // 添加水印
        var bitmapWithWatermark: Bitmap = filteredBitmap
        val waterMarkText = waterMarkTextLiveData.value

        if (waterMarkText != null && !waterMarkText.isEmpty()) {
            bitmapWithWatermark = addWatermark(filteredBitmap, waterMarkText)
        }

        // 生成文件名
        val formatFileName = formatFileName(pageKey)

        // Produces a one-page PDF from the single filtered (and maybe watermarked) bitmap.
        ImageExport
            .convertBitmapToPdf(bitmapWithWatermark, activity, formatFileName, callback)
    }


    // 导出pdf
    fun exportImageToPdf(
        activity: Activity,
        pageKey: String,
        pageFunction: String,
        formatType: String,
        filterType: Int
    ) {
        // The Int parameter filterType is only the code sent in reports, while filterTypel is the
        // chosen FilterType used to look up the preview.
        val filterTypel = filterTypeLiveData.value
        if (filterTypel == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        val filteredBitmap = getFilteredBitmap(filterTypel)

        if (filteredBitmap == null) {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }

        // 添加水印(如有)
        var bitmapWithWatermark: Bitmap = filteredBitmap
        val waterMarkText = waterMarkTextLiveData.value
        if (waterMarkText != null && !waterMarkText.isEmpty()) {
            bitmapWithWatermark = addWatermark(filteredBitmap, waterMarkText)
        }

        //统计转pdf耗时时间
        val  startTime = System.nanoTime()
        // 生成文件名
        val formatFileName = formatFileName(pageKey)

        ImageExport
            .convertBitmapToPdf(
                bitmapWithWatermark, activity,
                formatFileName,
                object : ImageExport.ExportCallback {
                    // After a successful save it shows a toast, reports the file size and time,
                    // and then opens the share flow for the PDF's Uri.
                    override fun onSuccess(pdfUri: Uri, fileName: String, filePath: String) {
                        val pdfFile = File(filePath)
                        val fileSize = pdfFile.length()

                        ToastUtils.showShort("保存成功")

                        val time = logElapsedTime("savePicToPdfAndShare onSuccess", startTime)
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                            pageFunction,
                            "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF",
                            "success",
                            filterType,
                            formatType,
                            fileName,
                            null,
                            fileSize,
                            null,
                            time
                        )
                        ImageExport.shareSavedPdf(activity, pdfUri, "pdf")
                    }

                    // The failure report uses formatFileName, size 0 and the error message, and no
                    // share is attempted.
                    override fun onFailure(e: Exception) {
                        val time = logElapsedTime("savePicToPdfAndShare onFailure", startTime)
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                            pageFunction,
                            "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF",
                            "failed",
                            filterType,
                            formatType,
                            formatFileName,
                            null,
                            0,
                            e.message,
                            time
                        )
                        // 显示错误信息
                        ToastUtils.showShort(R.string.save_failure_msg)
                    }
                })
    }


    /**
     * 创建并应用水印
     */
    fun setWatermark(waterMark: String, width: Int, height: Int) {
        // Uses the same background colour and size rule as addWatermark, so the overlay matches
        // what is later drawn into saved files.
        val textBgColor = Color.argb(26, 0, 0, 0)
        val textSizeValue = calculateWatermarkTextSize(width, height)

        // The text is posted even when width or height is not positive; in that case only the
        // overlay bitmap is skipped.
        waterMarkTextLiveData.postValue(waterMark)

        if (width > 0 && height > 0) {
            // A transparent bitmap the size of the preview, with only the watermark drawn on it,
            // so it can be laid over the image without changing it.
            val transParentBitmap = AddWatermarkUtil.createTransparentBitmap(width, height)
            val watermarkedBitmap = AddWatermarkUtil.addSingleDiagonalWatermarkText(
                transParentBitmap,
                waterMark,
                textBgColor, textSizeValue
            )
            watermarkBitmapLiveData.postValue(watermarkedBitmap)
        }
    }

    /**
     * 执行图片转word
     */
    private fun performImageConvertWordByNet(
        context: Context,
        bitmap: Bitmap,
        mPageKey: String,
        callback: ConvertWordCallback

    ) {
        // Compressed, converted by the server, downloaded and stored as a document (see
        // PerformImageConvertWordByNet and createImageConvertCompressListener).
        viewModelScope.launch {
            // The coroutine runs on the main dispatcher, and the task gets this ViewModel so it
            // can use createImageConvertCompressListener and the shared OCR client.
            PerformImageConvertWordByNet(bitmap, this@FilterViewModel, context, mPageKey, callback).run()
        }
    }

    /**
     * 保存增强后的图片并写入文档信息
     */
    fun saveEnhancedImage(pageKey: String, callback: SaveTextCallback) {
        // With no original, onError is called right away on the caller's thread and nothing is
        // launched.
        val bitmap = originalBitmapLiveData.value
        if (bitmap == null) {
            callback.onError("Original image is null")
            return
        }
        // If no filter was ever chosen, BLACKANDWHITE is used.
        val filterType = filterTypeLiveData.value ?: FilterType.BLACKANDWHITE
        // The original and the filtered picture are saved and a Document row is written (see
        // SaveEnhancedImageAndDocumentInfo); the callback is told on Main.
        viewModelScope.launch(Dispatchers.IO) {
            saveEnhancedImageAndDocumentInfo(bitmap, filterType, pageKey, callback)
        }
    }


    fun cropList(cropImageViewList: ArrayList<CropImageView>, cropCallback: CropListCallback) {
        // Each view is cropped on the IO dispatcher, in list order, and the callback is called on
        // that IO thread, so callers must move to the main thread before touching views.
        viewModelScope.launch(Dispatchers.IO) {
            val bitmaps = cropImageViewList.map { it.crop() }
            cropCallback.onCropListResult(bitmaps)
        }

    }

    /**
     * 旋转裁剪并检测图片
     */
    fun rotateCropImage(
        cropImageView: CropImageView,
        clockwise: Boolean,
        activity: AppCompatActivity
    ) {
        // Corner detection runs again only after the rotation completes; if no valid points come
        // back, the crop resets to the full image, as in resetCorners.
        cropImageView.rotate(clockwise) {
            viewModelScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.IO) {
                    cropImageView.detectCropPoints(activity)
                }
                if (BitmapConverter.isValidPoints(result)) {
                    cropImageView.setCropPoints(result)
                    cropImageView.invalidate()
                } else {
                    cropImageView.resetToFullImage()
                }
            }
        }

    }

    interface CropListCallback {
        /**
         * Gets the crops in the same order as the CropImageView list passed to cropList.
         */
        fun onCropListResult(list: List<Bitmap>?)
    }

    /**
     * 下载网络文件并保存到应用私有目录
     * @param url 文件URL
     * @param context 上下文
     * @return 保存后的文件路径，下载失败时返回null
     */
    private suspend fun downloadAndSaveFile(url: String, context: Context): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).build()
            val client = this@FilterViewModel.client
            
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                throw IOException("Unexpected code $response")
            }
            
            val inputStream = response.body?.byteStream()
            // The local name is the text after the last "/" in the URL, for example
            // ".../out/report.docx" gives "report.docx". A file already there with that name is
            // overwritten.
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val file = File(context.filesDir, fileName)
            
            val contentLength = response.body?.contentLength() ?: -1L
            var downloadedBytes = 0L
            
            inputStream?.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead = input.read(buffer)
                    
                    // read returns -1 at end of stream; each chunk of up to 8 KB is written before
                    // the next read.
                    while (bytesRead >= 0) {
                        output.write(buffer, 0, bytesRead)
                        downloadedBytes += bytesRead
                        bytesRead = input.read(buffer)
                        
                        val progress = downloadedBytes * 100 / contentLength
                        LogUtils.d("下载进度: $progress% (${downloadedBytes}/${contentLength} bytes)")
                    }
                }
            }
            
            LogUtils.d("文件下载完成: $fileName")
            return@withContext file.absolutePath
        } catch (e: Exception) {
            LogUtils.e("文件下载失败: ${e.message}")
            return@withContext null
        }
    }
    
    /**
     * 合并并发布多个Bitmap
     * 将Bitmap列表合并为一个并更新到UI
     */
    private fun mergeAndPostBitmaps(
        bitmaps: List<Bitmap>,
        cropCallback: CropCallback
    ) {
        // Launched on the main dispatcher, so the stitching also runs on the main thread. The
        // result is then published the same way cropImage publishes a single crop: shared Mat,
        // original LiveData, then the callback.
        viewModelScope.launch {
            val mergedBitmap = stitchBitmaps(bitmaps)
            withContext(Dispatchers.Main) {
                DocDetectSession.mat = BitmapConverter.bitmapToMat(mergedBitmap)
                originalBitmapLiveData.value = mergedBitmap
                cropCallback.onCropped(DocDetectSession.mat)
            }
        }
    }
    /**
     * 保存图片放到mgscan目录下,pdf则直接进行保存
     * @param originalImageBitmap 原始图片
     * @param documentPath 文档路径
     * @param databaseFileName 文档名称
     * @param documentType 文档类型
     * @return 文档ID，如果保存失败则返回-1
     */
    suspend fun importPdfDocumentToDatabase(
        originalImageBitmap: Bitmap,
        documentPath: String,
        databaseFileName: String,
        documentType: String
    ): Long = withContext(Dispatchers.IO) {
        // Runs on IO; any exception while saving the image or writing the row makes it return -1.
        try {
            // 保存原图到mgscan/original
            val targetPath = ImageExport.instance.saveBitmapAsJpeg(
                originalImageBitmap,
                getApplication<Application>().applicationContext,
                "mgscan/original",
                "original_image_${System.currentTimeMillis()}.jpg",
            )
            // 创建文档信息
            val length = File(documentPath).length()
            // The one saved JPEG path fills the original, conversion and HD-cropped image fields,
            // while originalPdfPath holds the downloaded document. The size comes from File.length
            // of documentPath, which is 0 if that file is missing.
            val document = Document().apply {
                LogUtils.e("databaseFileName----$databaseFileName")
                this.name = databaseFileName
                originalImagePath = targetPath
                conversionPdfPath = targetPath
                compressedImagePath = ""
                originalPdfPath = documentPath
                hdCroppedImagePath = targetPath
                this.documentType = documentType
                size = length
                lastModified = System.currentTimeMillis()
                // The row is stored as already converted, since the document file exists by the
                // time this runs.
                conversionStatus = "COMPLETED"
            }
            
            // 保存到数据库
            val documentId = documentRepository.addDocument(document)
            
            // -1 from the repository means the insert failed; it is passed on as is, so callers
            // check for -1 in both cases.
            if (documentId != -1L) {
                LogUtils.d(tag, "NativeDocument saved successfully with ID: $documentId")
                return@withContext documentId
            } else {
                LogUtils.e(tag, "Failed to save document info")
                return@withContext -1L
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "Error saving enhanced image and document info: ${e.message}")
            return@withContext -1L
        }
    }

      /**
       * Writes the original to a temp JPEG, compresses it, and then runs the network erase on the
       * compressed file. If an exception is thrown before compression starts, the temp file is
       * deleted and eraseCallBack is not called.
       */
      private fun performEraseHandWritingByNetBody(
        originalBitmap: Bitmap,
        context: Context,
        isNoVip: Boolean,
        eraseCallBack: ResultCallback?
    ) {
        var tempProcessedFile: File? = null
        LogUtils.e("Loading bitmap performEraseHandWritingByNet--${originalBitmap}")
        try {
            tempProcessedFile =  saveTempImage(context, originalBitmap)
            // The compressed copy is limited to 2048 on both the pixel and size settings, and its
            // result arrives in the listener below.
            EasyImgCompress.withSinglePic(context, tempProcessedFile.path)
                .maxPx(2048)
                .maxSize(2048)
                .enableLog(true)
                .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                    // On a compression error the caller gets the library's error text and the temp
                    // file is removed.
                    override fun onError(error: String) {
                         eraseCallBack?.onFailure(error)
                        tempProcessedFile?.delete()
                    }

                    override fun onStart() {

                    }

                    // The compressed file is decoded and erased inside a main-dispatcher
                    // coroutine. After the result is stored, the caller is told and both the temp
                    // and the compressed files are deleted.
                    override fun onSuccess(file: File) {
                        viewModelScope.launch(Dispatchers.Main) {
                            val  bmp = BitmapFactory.decodeFile(file.absolutePath)
                            val bitmap = ocrClient.performEraseHandWriting(bmp, isNoVip)
                            // 网络消除的结果固定按黑白模式保存

                            withContext(Dispatchers.IO) {
                                // The erased image becomes the only preview in the map, so after
                                // this only BLACKANDWHITE can be saved or exported.
                                saveEraseResult(mapOf(FilterType.BLACKANDWHITE to bitmap))
                            }

                            eraseCallBack?.onSuccess()
                            tempProcessedFile?.delete()
                            file.delete()
                        }

                    }

                }).start()
        } catch (e: Exception) {
            LogUtils.e("Loading bitmap failed: ${e.message}")
            tempProcessedFile?.delete()
        }
    }

         /**
          * tempProcessedFile is a function, so the listener reads the temp file at the moment a
          * callback fires rather than when the listener is built.
          */
         internal fun createImageConvertCompressListener(
        tempProcessedFile: () -> File?,
        context: Context,
        baseMainPathCopy: String?,
        callback: ConvertWordCallback
    ): OnCompressSinglePicListener {
        return object : OnCompressSinglePicListener {
            /**
             * The temp file is deleted at once, and the fixed error text is sent on Main.
             */
            override fun onError(error: String) {
                tempProcessedFile()?.delete()
                viewModelScope.launch(Dispatchers.Main) {
                    callback.onError("文件转换失败")
                }
            }

            override fun onStart() {

            }

            /**
             * Conversion runs in a main-dispatcher coroutine, which hands over the compressed file
             * and the temp file so both can be deleted afterwards.
             */
            override fun onSuccess(file: File) {
                viewModelScope.launch(Dispatchers.Main) {
                    convertCompressedImage(file, tempProcessedFile(), context, baseMainPathCopy, callback)
                }
            }
        }
    }

   /**
    * The decoded bitmap is kept and passed to onConvertData, so the imported document can store it
    * as its image.
    */
   private suspend  fun convertCompressedImage(
        file: File,
        outputfile: File?,
        context: Context,
        baseMainPathCopy: String?,
        callback: ConvertWordCallback
    ) {
        val bmp = BitmapFactory.decodeFile(file.absolutePath)
        ocrClient.performImageConvertWord(bmp, {
            onConvertData(it, context, baseMainPathCopy, bmp, callback)
        }, {
            onConvertException(it, callback)
        })
        // Both files are deleted once performImageConvertWord returns; the bitmap already decoded
        // is all the later steps need.
        outputfile?.delete()
        file.delete()
    }

    private fun onConvertData(
        it: FileConvertData,
        context: Context,
        baseMainPathCopy: String?,
        bmp: Bitmap,
        callback: ConvertWordCallback
    ) {
        LogUtils.e("performImageConvertWord---FileConvertData-----${it}")
        // The page's callbacks touch its views, so they are called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The server's result is fetched from fileUrl into the app files directory; null means
            // the download failed.
            val path = downloadAndSaveFile(it.fileUrl, context)
            if (null == path) {
                withContext(Dispatchers.Main) { callback.onError("文件转换失败") }
                return@launch
            }
            // Saves the image copy and a Document row of type "word" that points at the downloaded
            // file.
            val result = importPdfDocumentToDatabase(bmp, path, "${baseMainPathCopy}", "word")
            withContext(Dispatchers.Main) {
                // -1 is the failure value returned by importPdfDocumentToDatabase.
                if (result == -1L) {
                    callback.onError("文件转换失败")
                } else {
                    ToastUtils.showShort("图片转换成功的文档")
                    // The callback gets the downloaded file's path, not the new database id.
                    callback.onSuccess(localPath = path)
                }
            }
        }
    }

    private fun onConvertException(
        it: Exception,
        callback: ConvertWordCallback
    ) {
        LogUtils.e("performImageConvertWord---exception--${it.message}")
        // The exception's text is only logged; the caller always gets the same fixed error
        // message, sent on Main.
        viewModelScope.launch(Dispatchers.Main) {
            callback.onError("文件转换失败")
        }
    }

    // 网络消除的结果固定按黑白模式保存
    private fun saveEraseResult(previews: Map<FilterType?, Bitmap?>) {
        // The posted map replaces any earlier one, so previews of other filters are lost.
        // postValue makes the new map visible to readers only after the main thread runs it.
        filteredBitmapsLiveData.postValue(previews)
    }
}
