package com.dranemex.module.docmanager.docdetect.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.ImageProcessStatus
import com.dranemex.module.docmanager.bean.ScannedImage
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ProcessingItem

/**
 * A manager that handles image processing tasks by enqueuing image paths,
 * compressing them, and invoking a callback with processed image data.
 */
object ImageProcessingManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default) // CoroutineScope for managing coroutines
    private val statusFlow = MutableStateFlow<Map<String, ImageProcessStatus>>(emptyMap()) // StateFlow to track the processing states of images
    val readOnlyStatus: StateFlow<Map<String, ImageProcessStatus>> = statusFlow // Exposing the state flow for status updates
    /**
     * The client is created on first access to this object.
     */
    private val processingTask = ImageProcessingTask(MgTextOCRClient.create()) // Instance of the image processing task

    private val queue = ProcessingQueue() // Queue for managing image processing tasks
    private var processing = false // Flag to track if image processing is currently active
    private var callback: ImageProcessingCallback? = null // Interface for handling processed images

    // Enum for defining different processing modes
    enum class ProcessingMode {
        SCAN_DOCUMENT,
        PDF_CONVERSION,
        ERASE_PAPER,
        DEFAULT
    }

    private var processingMode: ProcessingMode = ProcessingMode.DEFAULT

    /**
     * Sets the processing mode based on the page key.
     * @param pageKey A string representing the page key.
     */
    fun setProcessingMode(pageKey: String?) {
        // Unknown keys fall back to DEFAULT, which takes the enhancement path like the scan modes.
        processingMode = when (pageKey) {
            "from_convert_pic_to_pdf" -> ProcessingMode.PDF_CONVERSION
            "from_scan_doc" -> ProcessingMode.SCAN_DOCUMENT
            "from_scan_paper" -> ProcessingMode.ERASE_PAPER
            else -> ProcessingMode.DEFAULT
        }
        LogUtils.d("ImageProcessingManager", "Processing mode set to: $processingMode")
    }

    /**
     * Enqueues a scanned image path for processing.
     * @param scannedImage The ScannedImage object containing image details.
     * @param totalImages The total number of images in the batch, used to determine compression settings.
     */
    @Synchronized
    fun enqueue(scannedImage: ScannedImage, totalImages: Int) {
        queue.add(
            ProcessingItem(
                id = scannedImage.uniqueId, // Use the ID from the ScannedImage object
                imagePath = scannedImage.imagePath,
                bitmap = null,
                stage = ProcessingStage.COMPRESS,
                totalImages = totalImages
            )
        )
        processNextIfIdle()
    }

    /**
     * Removes a processing item from the queue by its ID.
     */
    fun remove(imageId: String) {
        queue.remove(imageId)
        // The status is set to REMOVED even if the id was never queued. An item that has already
        // left the queue keeps running, and its later SUCCESS or FAILURE replaces REMOVED.
        updateStatus(imageId, ImageProcessStatus.REMOVED)
    }

    /**
     * Sets the callback to handle processed images.
     */
    fun setCallback(callback: ImageProcessingCallback) {
        this.callback = callback
        LogUtils.d("ImageProcessingManager", "Callback set")
    }

    /**
     * Processes the next item in the queue if no processing task is currently active.
     */
    @Synchronized
    private fun processNextIfIdle() {
        if (!processing) {
            processNext()
        }
    }

    /**
     * Processes the next item in the queue.
     */
    private fun processNext() {
        val item = queue.poll()
        if (item == null) {
            LogUtils.d("ImageProcessingManager", "No more items in the queue")
            processing = false
            return
        }
        // Only one item is in flight at a time. The flag stays set until the launched coroutine's
        // finally clears it.
        processing = true
        when (item.stage) {
            ProcessingStage.COMPRESS -> processCompressionStage(item)
            ProcessingStage.ENHANCE -> processEnhancementStage(item)
        }
    }

    /**
     * Starts the compression process for the given item.
     * @param item The ProcessingItem to be compressed.
     */
    private fun processCompressionStage(item: ProcessingItem) {
        // Ensure imagePath is not null before proceeding
        val path = item.imagePath
        // Every early exit clears the busy flag and pulls the next item at once, so one bad item
        // never stalls the queue.
        if (path == null) {
            LogUtils.e("ImageProcessingManager", "Compression stage without imagePath for: ${item.id}")
            updateStatus(item.id, ImageProcessStatus.FAILURE)
            processing = false
            processNextIfIdle()
            return
        }

        // With no callback set, or with an id the callback no longer knows, the item fails here
        // before any compression starts.
        val image = callback?.findScannedImage(item.id)
        if (image == null) {
            LogUtils.e("ImageProcessingManager", "ScannedImage not found for id: ${item.id}")
            updateStatus(item.id, ImageProcessStatus.FAILURE)
            processing = false
            processNextIfIdle()
            return
        }

        val imagesCount = item.totalImages

        // Get compression settings based on the number of images
        val compressionConfig = ImageCompressConfig.settingsFor(CommonApplication.getAppContext(), imagesCount)

        updateStatus(item.id, ImageProcessStatus.STARTED)

        // SupervisorJob keeps one failed item from cancelling the scope, so later items can still
        // launch.
        scope.launch {
            try {
                val compressedFile = compressImage(path, compressionConfig) // Compress the image
                val options = BitmapFactory.Options().apply {
                    inMutable = true
                }
                val compressedBitmap = BitmapFactory.decodeFile(compressedFile.absolutePath, options)
                // The file is deleted once it has been decoded, so only the in-memory bitmap
                // remains.
                compressedFile.delete()

                // The mode is read when compression finishes, not when the item was enqueued, so
                // calling setProcessingMode mid-batch changes how items already in flight are
                // finished.
                withContext(Dispatchers.Main) {
                    // Process based on the current mode
                    if (processingMode == ProcessingMode.PDF_CONVERSION) {
                        // For PDF conversion, skip enhancement and directly update the callback
                        callback?.onImageProcessed(item.id, compressedBitmap, true)
                        updateStatus(item.id, ImageProcessStatus.SUCCESS)
                    } else {
                        // For other modes, continue to enhancement
                        callback?.onImageProcessed(item.id, compressedBitmap, false)
                        // The enhancement step goes back into the queue instead of running here,
                        // so it waits its turn with items enqueued before it. Its imagePath is
                        // null because the compressed file has already been deleted.
                        queue.add(
                            ProcessingItem(
                                id = item.id,
                                imagePath = null,
                                bitmap = compressedBitmap,
                                stage = ProcessingStage.ENHANCE,
                                totalImages = imagesCount
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("ImageProcessingManager", "Error compressing image ${item.id}: ${e.message}")
                updateStatus(item.id, ImageProcessStatus.FAILURE)
            } finally {
                // This runs on the Default dispatcher once the Main block has returned, so the
                // next item is started from a background thread.
                processing = false
                processNextIfIdle()
            }
        }
    }

    /**
     * Starts the enhancement process for a compressed image.
     * @param item The ProcessingItem to be enhanced.
     */
    private fun processEnhancementStage(item: ProcessingItem) {
        val bmp = item.bitmap
        if (bmp == null) {
            LogUtils.e("ImageProcessingManager", "Enhancement stage without bitmap for: ${item.id}")
            updateStatus(item.id, ImageProcessStatus.FAILURE)
            processing = false
            processNextIfIdle()
            return
        }

        updateStatus(item.id, ImageProcessStatus.STARTED)

        scope.launch {
            try {
                val enhancedBitmap = processingTask.enhance(bmp, false)
                withContext(Dispatchers.Main) {
                    callback?.onImageProcessed(item.id, enhancedBitmap, true)
                }
                // This runs outside the Main block, after the final bitmap has been delivered.
                updateStatus(item.id, ImageProcessStatus.SUCCESS)
            } catch (e: Exception) {
                LogUtils.e("ImageProcessingManager", "Error enhancing image ${item.id}: ${e.message}")
                updateStatus(item.id, ImageProcessStatus.FAILURE)
            } finally {
                processing = false
                processNextIfIdle()
            }
        }
    }

    /**
     * Updates the processing status for a given image ID and notifies observers.
     * @param imageId The ID of the image whose status has changed.
     * @param status The new status of the image processing.
     */
    private fun updateStatus(imageId: String, status: ImageProcessStatus) {
        // A fresh map is built and assigned because StateFlow emits only when the new value
        // differs from the old one. Setting an id to the status it already has gives an equal map,
        // and nothing is emitted.
        val newMap = statusFlow.value.toMutableMap().apply { this[imageId] = status }
        statusFlow.value = newMap
        LogUtils.d("ImageProcessingManager", "Status updated for image $imageId: $status")
    }

    /**
     * Compresses the image at the given path using the provided compression settings.
     * @param imagePath The path of the image to compress.
     * @param compressionConfig The compression settings to apply.
     * @return The compressed image file.
     */
    private suspend fun compressImage(imagePath: String, compressionConfig: ImageCompressConfig.Settings): File =
        suspendCoroutine { cont ->
            EasyImgCompress
                .withSinglePic(CommonApplication.getAppContext(), imagePath)
                .maxPx(compressionConfig.maxPx)
                .maxSize(compressionConfig.maxSize)
                .enableLog(true)
                .setOnCompressSinglePicListener(CompressListener(imagePath, cont))
                .start()
        }

    /**
     * Interface for handling the result of image processing.
     */
    interface ImageProcessingCallback {
        /**
         * This is called on the main thread. isFinal is false only for the preview sent before
         * enhancement.
         */
        fun onImageProcessed(id: String, bitmap: Bitmap, isFinal: Boolean)
        fun findScannedImage(imageId: String): ScannedImage?
    }

    /**
     * Listener for handling the results of image compression.
     */
    private class CompressListener(
        private val imagePath: String,
        private val continuation: Continuation<File>
    ) : OnCompressSinglePicListener {
        override fun onStart() {
            LogUtils.d("ImageProcessingManager", "Starting image compression for path: $imagePath")
        }

        override fun onSuccess(compressedFile: File) {
            LogUtils.d("ImageProcessingManager", "Image compression successful for path: $imagePath")
            continuation.resume(compressedFile)
        }

        override fun onError(error: String) {
            LogUtils.e("ImageProcessingManager", "Image compression failed for path: $imagePath, Error: $error")
            // The error text becomes an exception, which the compression stage catches and reports
            // as FAILURE.
            continuation.resumeWithException(Exception(error))
        }
    }
}
