/*
 * Runs CornerDetector on the bitmap the crop view currently holds and returns its corner points,
 * or null when the detector returns null.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Point
import androidx.appcompat.app.AppCompatActivity
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import unnamed.CornerDetector

internal fun computeRotatedPoints(cropImageView: CropImageView, activity: AppCompatActivity): Array<Point>? {
    val bitmap = cropImageView.bitmap
    return CornerDetector.detectCorners(activity, bitmap)
}
