package com.dranemex.module.docmanager.docdetect

import org.opencv.core.Mat

/**
 * Hands the page being worked on from one screen to the next (camera to crop and filter, crop to
 * the next step) as an OpenCV Mat, instead of through route extras.
 */
object DocDetectSession {
    @JvmStatic
    var mat: Mat? = null

    /** Forgets the page once a flow is done with it. */
    @JvmStatic
    fun clear() {
        mat = null
    }
}
