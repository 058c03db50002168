package unnamed

import org.opencv.core.Size

/** The largest page, in pixels, that the crop and filter screens work on. */
object ProcessingLimits {
    @JvmField
    val maxSize = Size(1440.0, 1920.0)
}
