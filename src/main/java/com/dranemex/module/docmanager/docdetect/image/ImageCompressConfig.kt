package com.dranemex.module.docmanager.docdetect.image

import android.app.ActivityManager
import android.content.Context

/** How much ImageProcessingManager compresses each picture: less the more pictures there are. */
object ImageCompressConfig {
    /** The longer side in pixels and the file size in KB that a picture is compressed to. */
    data class Settings(val maxPx: Int, val maxSize: Int)

    /** A session takes 1 to 100 pictures. */
    fun isCountValid(imageCount: Int): Boolean = imageCount in 1..100

    fun settingsFor(context: Context, imageCount: Int): Settings {
        val settings = when {
            imageCount <= 10 -> Settings(2048, 1024)
            imageCount <= 30 -> Settings(1600, 600)
            else -> Settings(1200, 400)
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return if (am != null && am.isLowRamDevice) Settings(settings.maxPx * 3 / 4, settings.maxSize / 2) else settings
    }
}
