/*
 * Keeps the pages of one scanning session in scannedImagesLiveData and moves them through
 * ImageProcessingManager. init registers this view model as the manager's callback and collects
 * the manager's status flow for as long as viewModelScope lives. processImage queues a page, and
 * onImageProcessed and updateStatusOf write bitmaps and busy flags back onto the matching
 * ScannedImage. PDF export and gallery saving pass the caller's bitmaps through withWatermark,
 * using the text last set by addWatermark, while recognizeText and saveDraft read the list itself.
 * The title is built on first use and shared by every save.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.ImageProcessStatus
import com.dranemex.module.docmanager.bean.OCRResponseData
import com.dranemex.module.docmanager.bean.ScannedImage
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.docdetect.image.ImageProcessingManager
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog
import com.dranemex.module.docmanager.pdf.PdfConverter
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AddWatermarkUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel
import unnamed.BitmapConverter
import unnamed.ConvertWordCallback

/**
 * The pages of a multi-page scan or picture-to-PDF session: each page is compressed (and, except
 * for picture to PDF, enhanced) by ImageProcessingManager in turn; the pages can be cropped,
 * turned, watermarked, recognised, saved to the gallery, exported as one PDF or kept as a draft.
 */
class FilterMultipleViewModel(application: Application) : BaseViewModel<BaseModel>(application),
    ImageProcessingManager.ImageProcessingCallback {

    /** One page on show, or a grid of several. */
    enum class Mode {
        /**
         * updateMode maps a page count of 0 or 1 to SINGLE and anything higher to MULTIPLE; the
         * mode live data starts at SINGLE.
         */
        SINGLE, MULTIPLE
    }

    interface CropCallback {
        fun onCropped(images: @JvmSuppressWildcards List<ScannedImage>)
    }

    /**
     * recognizeText calls onError itself, right away, when no page has a picture. Otherwise both
     * methods are reached through OcrSuccessHandler and OcrErrorHandler.
     */
    interface OcrCallback {
        fun onSuccess(responseData: OCRResponseData)
        fun onError(e: Exception)
    }

    /** The outcome of keeping the pages as a draft: the document's row id, or why it failed. */
    interface ExportCallback {
        fun onExported(docId: Long)
        /**
         * saveDraft calls this directly on the main thread when the repository returns -1 as the
         * row id.
         */
        fun onError(errorMsg: String)
    }

    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap)
        fun onError(e: Exception)
    }

    internal val logTag = "FilterMultipleViewModel"
    internal val ocrClient: MgTextOCRClient = MgTextOCRClient.getInstance()
    internal val documentRepository: DocumentRepository =
        DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))

    /**
     * Starts as an empty ArrayList. images() changes this same list in place, and setting the same
     * instance again is what tells observers about a change.
     */
    internal val scannedImagesLiveData = MutableLiveData<List<ScannedImage>>(ArrayList())
    private val modeLiveData = MutableLiveData(Mode.SINGLE)
    private val watermarkBitmapLiveData = MutableLiveData<Bitmap?>()
    /**
     * withWatermark reads this text at export time; null or empty means pages go out unmarked.
     */
    private val waterMarkLiveData = MutableLiveData<String?>()
    private val isProcessingLiveData = MutableLiveData(false)
    internal val errorLiveData = MutableLiveData<Exception>()
    /**
     * Empty until getDefaultTitle builds a title or setDocumentTitle gets a non-empty one. After
     * that, getDefaultTitle returns it whatever pageKey is passed.
     */
    private var documentTitle: String = ""

    init {
        ImageProcessingManager.setCallback(this)
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            try {
                // collect suspends until the flow completes or viewModelScope is cancelled. A
                // CancellationException on clear is also an Exception, so it lands in the catch
                // below with CollectionFailedLog.
                ImageProcessingManager.readOnlyStatus.collect(StatusCollector(this@FilterMultipleViewModel))
                CollectionCompletedLog(startTime, this@FilterMultipleViewModel).invoke()
            } catch (e: Exception) {
                CollectionFailedLog(this@FilterMultipleViewModel, startTime).invoke(e)
            }
        }
    }

    fun getScannedImages(): LiveData<List<ScannedImage>> = scannedImagesLiveData

    fun getModeLiveData(): LiveData<Mode> = modeLiveData

    fun getCurrentMode(): Mode? = modeLiveData.value

    fun getWatermarkBitmapLiveData(): LiveData<Bitmap?> = watermarkBitmapLiveData

    fun getWaterMarkLiveData(): LiveData<String?> = waterMarkLiveData

    fun getIsProcessingLiveData(): LiveData<Boolean> = isProcessingLiveData

    /**
     * Returns the list the LiveData already holds when it is an ArrayList, so callers change it in
     * place. Any other value, including null (which becomes empty), is copied into a new ArrayList
     * that is set first. Since this may call setValue, it must run on the main thread.
     */
    private fun images(): MutableList<ScannedImage> {
        val current = scannedImagesLiveData.value
        if (current is ArrayList<ScannedImage>) return current
        val copy = ArrayList(current ?: emptyList())
        scannedImagesLiveData.value = copy
        return copy
    }

    fun getImageCount(): Int = scannedImagesLiveData.value?.size ?: 0

    /**
     * getOrNull turns a negative or too large position into null instead of throwing.
     */
    fun getScannedImage(position: Int): ScannedImage? = scannedImagesLiveData.value?.getOrNull(position)

    fun getFirstScannedImage(): ScannedImage? = getScannedImage(0)

    fun addImage(image: ScannedImage) {
        val list = images()
        list.add(image)
        scannedImagesLiveData.value = list
    }

    /** Queues the page for compressing (and enhancing). */
    fun processImage(image: ScannedImage) {
        image.isProcessing = true
        isProcessingLiveData.value = true
        // The page count is read when this is called, so it is 3 when a third page was added
        // before this call and 2 when it was not.
        ImageProcessingManager.enqueue(image, getImageCount())
    }

    fun deleteImage(position: Int) {
        val list = images()
        // An out-of-range position is ignored; the removed page is also passed to
        // ImageProcessingManager.remove by its uniqueId.
        if (position !in list.indices) return
        val removed = list.removeAt(position)
        ImageProcessingManager.remove(removed.uniqueId)
        scannedImagesLiveData.value = list
    }

    fun clearImages() {
        val list = images()
        list.forEach { ImageProcessingManager.remove(it.uniqueId) }
        list.clear()
        scannedImagesLiveData.value = list
    }

    fun updateMode(count: Int) {
        val mode = if (count <= 1) Mode.SINGLE else Mode.MULTIPLE
        // Setting only on change keeps observers quiet while the count stays within one mode, for
        // example going from 3 to 4 pages.
        if (modeLiveData.value != mode) modeLiveData.value = mode
    }

    fun getDefaultTitle(pageKey: String?): String {
        // Built once: the first call's date and time (yyyy-MM-dd HH:mm, default locale) follow a
        // prefix chosen by pageKey, one for from_convert_pic_to_pdf and another for any other key
        // or null.
        if (documentTitle.isEmpty()) {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
            documentTitle = when (pageKey) {
                "from_convert_pic_to_pdf" -> "图片转PDF $date"
                else -> "文档扫描 $date"
            }
        }
        return documentTitle
    }

    fun setDocumentTitle(title: String) {
        if (title.isNotEmpty()) documentTitle = title
    }

    // ImageProcessingManager tells each page's pictures on the main thread.
    override fun onImageProcessed(id: String, bitmap: Bitmap, isFinal: Boolean) {
        // An id that is no longer in the list, such as a deleted page, is ignored.
        val image = findScannedImage(id) ?: return
        // A non-final picture, or any picture while the page has no original yet, goes to
        // originalBitmap. So a preview followed by a final result fills both bitmaps, while a lone
        // final result lands in originalBitmap.
        if (image.originalBitmap == null || !isFinal) {
            image.originalBitmap = bitmap
        } else {
            image.enhancedBitmap = bitmap
        }
        image.isProcessing = !isFinal
        scannedImagesLiveData.value = images()
    }

    override fun findScannedImage(imageId: String): ScannedImage? =
        scannedImagesLiveData.value?.firstOrNull { it.uniqueId == imageId }

    /** Follows the manager's status of each page; a failed page stops showing as in progress. */
    internal fun updateStatusOf(statuses: Map<String, ImageProcessStatus>) {
        // Only turns isProcessing off, never on, and pages missing from the map keep their flag.
        // postValue lets this run off the main thread, and the overall busy flag is worked out
        // again on every call.
        val list = scannedImagesLiveData.value ?: return
        var changed = false
        for (image in list) {
            val status = statuses[image.uniqueId] ?: continue
            val processing = status == ImageProcessStatus.QUEUED || status == ImageProcessStatus.STARTED
            if (!processing && image.isProcessing) {
                image.isProcessing = false
                changed = true
            }
        }
        if (changed) scannedImagesLiveData.postValue(list)
        isProcessingLiveData.postValue(list.any { it.isProcessing })
    }

    /** Every page that has a crop view is replaced by its straightened crop. */
    fun cropImages(cropViews: Map<ScannedImage, CropImageView>, cropCallback: CropCallback) {
        val list = images()
        for (image in list) {
            // Pages are looked up by their ScannedImage key. A page with no view, or whose view
            // reports that it cannot crop, keeps its bitmap.
            val view = cropViews[image] ?: continue
            if (view.canCrop()) {
                image.enhancedBitmap = view.crop()
            }
        }
        applyCroppedImages(list, cropCallback)
    }

    /** Turns the page's crop view a quarter and detects its corners again. */
    fun rotateImage(cropImageView: CropImageView, isLeft: Boolean, activity: AppCompatActivity, image: ScannedImage) {
        // Runs after the view has turned. Corner detection runs on the IO dispatcher and its
        // result is applied on the main thread. Points that fail isValidPoints reset the crop to
        // the whole picture, and either way enhancedBitmap becomes the view's turned bitmap.
        cropImageView.rotate(isLeft) {
            viewModelScope.launch(Dispatchers.Main) {
                val points = withContext(Dispatchers.IO) { rotateDetectCorners(cropImageView, activity) }
                if (BitmapConverter.isValidPoints(points)) {
                    cropImageView.setCropPoints(points)
                } else {
                    cropImageView.resetToFullImage()
                }
                image.enhancedBitmap = cropImageView.bitmap
            }
        }
    }

    /** Puts the text diagonally over the pages; the preview overlay is made for one page of w x h. */
    fun addWatermark(text: String, width: Int, height: Int) {
        waterMarkLiveData.value = text
        // The preview overlay needs a positive width and height. With 0 or less, the overlay is
        // cleared but the text is kept for exports.
        if (width > 0 && height > 0) {
            watermarkBitmapLiveData.value = addWatermark(AddWatermarkUtil.createTransparentBitmap(width, height), text)
        } else {
            watermarkBitmapLiveData.value = null
        }
        scannedImagesLiveData.value = images()
    }

    /** A copy of the page with the text across its diagonal. */
    fun addWatermark(bitmap: Bitmap, text: String): Bitmap =
        AddWatermarkUtil.addSingleDiagonalWatermarkText(bitmap, text, Color.argb(26, 0, 0, 0), bitmap.width * 0.08)

    fun removeWatermark() {
        // Clearing the text makes withWatermark pass pictures through unchanged; the list is set
        // again so observers redraw without the overlay.
        waterMarkLiveData.value = null
        watermarkBitmapLiveData.value = null
        scannedImagesLiveData.value = images()
    }

    private fun withWatermark(pictures: List<Bitmap>): List<Bitmap> {
        val text = waterMarkLiveData.value
        // Null or empty text returns the given list itself. Otherwise each picture becomes a new
        // marked copy in black at alpha 26 of 255, with a last argument of 8% of the width (80.0
        // for a picture 1000 px wide).
        return if (text.isNullOrEmpty()) pictures else pictures.map { addWatermark(it, text) }
    }

    /** Recognises the text of all pages, top to bottom, as one picture. */
    fun recognizeText(activity: Activity, callback: OcrCallback) {
        // Pages without a displayedBitmap are left out; if none remain, no OCR call is made.
        val pictures = scannedImagesLiveData.value?.mapNotNull { it.displayedBitmap } ?: emptyList()
        if (pictures.isEmpty()) {
            callback.onError(IllegalStateException("No page to recognise"))
            return
        }
        executeWithCatch {
            ocrClient.performOCRAndUpload(
                viewModelScope, activity, stitch(pictures),
                OcrSuccessHandler(this, callback), OcrErrorHandler(this, callback)
            )
        }
    }

    private fun stitch(pictures: List<Bitmap>): Bitmap {
        if (pictures.size == 1) return pictures[0]
        val width = pictures.maxOf { it.width }
        val scaled = pictures.map {
            // A narrower page is scaled to the widest width, keeping its aspect ratio in integer
            // math: a 500 x 700 page next to one 1000 wide becomes 1000 x 1400.
            if (it.width == width) it else Bitmap.createScaledBitmap(it, width, it.height * width / it.width, true)
        }
        // The result is as tall as all scaled pages together, for example 1400 + 1400 = 2800.
        // Pages are drawn top to bottom in list order onto white.
        val result = Bitmap.createBitmap(width, scaled.sumOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0f
        for (page in scaled) {
            canvas.drawBitmap(page, 0f, top, null)
            top += page.height
        }
        return result
    }

    /** Writes the pages, in order, as one PDF; a document row is stored before the callback. */
    fun savePicListToPdfAndShare(
        activity: Activity,
        pageKey: String?,
        pictures: List<Bitmap>,
        progressDialog: PicToPdfProgressExportDialog,
        convertCallback: ConvertWordCallback
    ) {
        viewModelScope.launch {
            try {
                val fileName = getDefaultTitle(pageKey)
                showInitializingStage(progressDialog)
                // Watermarking runs on the Default dispatcher because it draws a copy of every
                // page.
                val pages = withContext(Dispatchers.Default) { withWatermark(pictures) }
                PdfConverter().convertBitmapListToPdf(
                    activity, pages, fileName,
                    SavePdfCallback(this@FilterMultipleViewModel, pages, progressDialog, convertCallback),
                    SavePdfProgressCallback(this@FilterMultipleViewModel, progressDialog)
                )
            } catch (e: Exception) {
                // Exceptions thrown by any step above, up to and including the call into
                // PdfConverter, end here.
                dismissWithErrorMessage(progressDialog, convertCallback, e)
            }
        }
    }

    /**
     * Runs the import on the IO dispatcher and returns its row id. The argument order changes:
     * importPdfDocumentToDatabase takes the path before the file name.
     */
    internal suspend fun savePdfDocumentOf(fileName: String, firstPage: Bitmap, filePath: String, type: String): Long =
        withContext(Dispatchers.IO) { importPdfDocumentToDatabase(firstPage, filePath, fileName, type) }

    /** Saves every page in the gallery. */
    fun savePictures(activity: Activity, pageKey: String?, pageFunction: String, pageScene: String, pictures: List<Bitmap>) {
        val startTime = System.nanoTime()
        val title = getDefaultTitle(pageKey)
        val pages = withWatermark(pictures)
        pages.forEachIndexed { index, page ->
            val name = "${title}_${index + 1}"
            ImageExport.saveImageToGallery(
                activity, page, name,
                SavePictureCallback(this, startTime, pageFunction, pictures, pageScene, name)
            )
        }
    }

    /** Keeps the pages in mgscan/draft and stores them as one multi-page document. */
    fun saveDraft(pageKey: String?, callback: ExportCallback) {
        // Read on the calling thread before the work moves to IO; pages without a displayedBitmap
        // are skipped.
        val pictures = scannedImagesLiveData.value?.mapNotNull { it.displayedBitmap } ?: emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (pictures.isEmpty()) throw IllegalStateException("No page to save")
                val context = getApplication<Application>().applicationContext
                val stamp = System.currentTimeMillis()
                // One JPEG per page goes under mgscan/draft, named with one shared timestamp and a
                // 1-based index. A page that cannot be written stops the draft with an error that
                // names its page number.
                val paths = pictures.mapIndexed { index, page ->
                    ImageExport.saveBitmapAsJpeg(page, context, "mgscan/draft", "draft_${stamp}_${index + 1}.jpg")
                        ?: throw IllegalStateException("Failed to save page ${index + 1}")
                }
                val document = Document().apply {
                    name = getDefaultTitle(pageKey)
                    // The first page fills both single-image paths, while compressedImagePath
                    // holds every page path joined by commas, such as a.jpg,b.jpg.
                    originalImagePath = paths[0]
                    hdCroppedImagePath = paths[0]
                    compressedImagePath = paths.joinToString(",")
                    documentType = "multi_image"
                    size = paths.sumOf { File(it).length() }
                    lastModified = System.currentTimeMillis()
                    conversionStatus = "COMPLETED"
                }
                val docId = documentRepository.addDocument(document)
                withContext(Dispatchers.Main) {
                    if (docId != -1L) notifyDocumentSaved(callback, docId)
                    else callback.onError("Failed to save document info")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { notifyDocumentSaveError(callback, e) }
            }
        }
    }

    /** A JPEG copy of the page in the cache folder. */
    internal fun saveTempImage(context: Context, bitmap: Bitmap): File {
        val tempFile = File(context.cacheDir, "tempImage_" + System.currentTimeMillis() + ".jpg")
        // use closes the stream even if compress throws; quality 100 is the highest JPEG setting.
        FileOutputStream(tempFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return tempFile
    }

    internal fun logElapsedTimeOf(methodName: String, startTime: Long): Long {
        // Expects a System.nanoTime start. Integer division truncates to whole milliseconds, so
        // 2,500,000 ns gives 2.
        val elapsed = (System.nanoTime() - startTime) / 1_000_000
        LogUtils.d(logTag, "$methodName FilterMultipleViewModel execution time: $elapsed ms")
        return elapsed
    }

    internal fun getTagOf(): String = logTag

    internal fun formatTimestampOf(millis: Long): String =
        SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(millis))

    /**
     * Under a second this gives whole milliseconds (999 gives 999ms); from 1000 it gives seconds
     * to one decimal (1500 gives 1.5s), with Locale.ROOT keeping the dot.
     */
    internal fun formatDurationOf(millis: Long): String =
        if (millis < 1000) "${millis}ms" else String.format(Locale.ROOT, "%.1fs", millis / 1000.0)

    override fun onCleared() {
        super.onCleared()
        LogUtils.d(logTag, "cleared")
    }
}
