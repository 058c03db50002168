package unnamed

import android.graphics.Bitmap

import com.dranemex.module.docmanager.docdetect.image.ProcessingStage

/**
 * A single image item together with its processing stage.
 */
data class ProcessingItem(
    val id: String,
    val imagePath: String?,
    val bitmap: Bitmap?,
    val stage: ProcessingStage,
    val totalImages: Int
)
