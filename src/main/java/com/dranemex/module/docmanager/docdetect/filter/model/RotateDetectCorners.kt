/*
 * Runs corner detection on the crop view's current bitmap, passing the activity, and returns the
 * nullable corner array unchanged.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Point
import androidx.appcompat.app.AppCompatActivity
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import unnamed.CornerDetector

internal suspend fun rotateDetectCorners(
    cropImageView: CropImageView,
    activity: AppCompatActivity
): Array<Point>? = CornerDetector.detectCorners(activity, cropImageView.bitmap)
