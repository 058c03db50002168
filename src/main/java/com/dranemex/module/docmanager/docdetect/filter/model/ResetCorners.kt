/*
 * Re-detects the crop view's four corners and applies them, or shows a toast when the detected
 * points are not valid.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.docdetect.view.CropImageView

import kotlinx.coroutines.withContext

import unnamed.CornerDetector
import unnamed.BitmapConverter
import kotlinx.coroutines.Dispatchers

/**
 * 重置四个角的操作类
 */
class ResetCorners(
    private val cropImageView: CropImageView,
    private val activity: AppCompatActivity
) {

    suspend fun run() {
        // The bitmap fetch and corner detection run on Default. Execution then returns to the
        // caller's context, which must be the main thread for the view calls below.
        val corners = withContext(Dispatchers.Default) {
            val bitmap: Bitmap = cropImageView.getBitmap()
            CornerDetector.detectCorners(activity, bitmap)
        }

        if (BitmapConverter.isValidPoints(corners)) {
            cropImageView.setCropPoints(corners)
            cropImageView.invalidate()
        } else {
            // The crop points already set on the view stay as they were.
            ToastUtils.showShort("照片复杂无法识别，请手动裁剪!")
        }
    }
}
