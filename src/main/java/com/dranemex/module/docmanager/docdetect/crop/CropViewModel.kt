/*
 * Holds the logic behind a document crop screen. It reads the user's crop from a CropImageView
 * into the shared DocDetectSession Mat and passes that Mat to a callback. It also turns Mats to
 * portrait within ProcessingLimits, converts a Mat to a Bitmap for an OCR upload, and runs corner
 * detection to place crop points. Corner detection runs on the IO dispatcher, and its results are
 * applied to the view on the main dispatcher. Crop and OCR callbacks are posted with
 * runOnUiThread, so the context passed in must be an Activity.
 */
package com.dranemex.module.docmanager.docdetect.crop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.docdetect.DocDetectSession
import com.dranemex.module.docmanager.docdetect.view.CropImageView
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import unnamed.BaseModel
import unnamed.BitmapConverter
import unnamed.CornerDetector
import unnamed.CropOcrCallback
import unnamed.ProcessingLimits
import kotlinx.coroutines.Dispatchers

class CropViewModel(application: Application) : BaseViewModel<BaseModel?>(application) {

    private val ocrClient: MgTextOCRClient = MgTextOCRClient.getInstance()

    interface CropCallback {
        fun onCropped(mat: Mat?) // 传递裁剪后的 Mat 对象
    }


    /**
     * Returns null for a null or empty Mat. Otherwise it allocates an ARGB_8888 bitmap of the
     * Mat's width and height and copies the pixels into it.
     */
    private fun toBitmap(mat: Mat?): Bitmap? {
        if (mat == null || mat.empty()) return null
        val bitmap =
            Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bitmap) // 转换
        return bitmap
    }

    @SuppressLint("CheckResult")
    fun crop(
        context: Context,
        cropImageView: CropImageView, // UI 组件
        cropCallback: CropCallback, // 完成回调
    ) {
        // If canCrop is false, nothing is stored and the callback never runs. The Mat is stored in
        // the session before the callback is posted, so deliverCropResult reads the new crop.
        if (cropImageView.canCrop()) {
            val croppedBitmap = cropImageView.crop()
            DocDetectSession.mat = BitmapConverter.bitmapToMat(croppedBitmap)
            (context as Activity).runOnUiThread {
                deliverCropResult(cropCallback)
            }
        }
    }


    /**
     * Rotates a landscape Mat to portrait and rescales it when it exceeds the processing size limit
     */
    fun scaleMat(sourceMatrix: Mat): Mat {
        var bmat = sourceMatrix
        val sourceSize = bmat.size()
        var outputMat = Mat()

        // 1. 处理方向
        if (sourceSize.height < sourceSize.width) {
            Core.rotate(bmat, outputMat, Core.ROTATE_90_CLOCKWISE)
            bmat = outputMat
        }
        LogUtils.e("sourceSize.height--"+sourceSize.height + "---sourceSize.width-" + sourceSize.width)

        // 2. 计算是否超出限制
        val s = bmat.size()
        val imgLimits = ProcessingLimits
        // This step only shrinks. A Mat within both limits skips scaling, and if it was already
        // portrait, the same object that was passed in is returned.
        if (s.width > imgLimits.maxSize.width ||
            s.height > imgLimits.maxSize.height
        ) {
            // One factor is used for both axes to keep the aspect ratio; the lines below keep the smaller
            // of the two per-axis factors.
            var ratio = imgLimits.maxSize.width / s.width
            val ratio_y = imgLimits.maxSize.height / s.height
            if (ratio > ratio_y) ratio = ratio_y
            outputMat = Mat()

            // 3. 执行缩放
            val scaleSize = Size(s.width * ratio, s.height * ratio)
            Imgproc.resize(bmat, outputMat, scaleSize)
            bmat = outputMat
        }

        return bmat
    }

    /**
     * 封装的辅助函数：完成 Mat 转 Bitmap 和 OCR 上传
     *
     * @param context 上下文
     * @param pic 原始图像 Mat
     * @param ocrCallback OCR 结果回调接口
     */
    fun performOCRAndUpload(
        context: Context,
        pic: Mat,
        ocrCallback: CropOcrCallback,
    ) {
        LogUtils.d("performOCRAndUploadWrapper()-----convertMatToBitmap---start")
        val bitmap = toBitmap(pic)
        LogUtils.d("performOCRAndUploadWrapper()-----convertMatToBitmap--bitmap-" + bitmap)
        // The bitmap is converted on the calling thread. A null result is thrown inside the
        // coroutine so that it reaches onError through the catch.
        viewModelScope.launch {
            try {
                if (bitmap == null) {
                    throw IllegalArgumentException("Cannot convert Mat to Bitmap.")
                }

                // Both results are posted to the UI thread, whatever thread the client calls them
                // on.
                ocrClient.performOCRAndUpload(viewModelScope, context, bitmap,

                    onSuccess = { responseData ->
                        (context as Activity).runOnUiThread {
                            ocrCallback.onSuccess(responseData)// 成功时调用成功回调
                        }
                    },

                    onError = { e ->(context as Activity).runOnUiThread {
                            ocrCallback.onError(e)// 失败时调用错误回调
                        }
                    })

            } catch (e: Exception) {
                LogUtils.d("performOCRAndUploadWrapper()-----Exception---" + e.message)
                // 发生异常时，确保在主线程回调失败
                (context as Activity).runOnUiThread {
                    ocrCallback.onError(e)
                }
            }
        }
    }

    /**
     * Passes along whatever Mat crop last stored in DocDetectSession.
     */
    private fun deliverCropResult(cropCallback: CropCallback) {
        // 假设裁剪结果 Mat 已经准备好，通过 Session 传递
        cropCallback.onCropped(DocDetectSession.mat)
    }



    /**
     * 执行角点检测
     */
    private fun detectCorners(
        view:CropImageView,
        activity: AppCompatActivity
    ) {
        // The bitmap read and the detection run on IO. Setting the points and invalidating touch
        // the view, so they run on Main. If detection fails, a toast is shown and the current
        // points stay.
        viewModelScope.launch(Dispatchers.Main) {
            val corners = withContext(Dispatchers.IO) {
                CornerDetector.detectCorners(activity, view.getBitmap())
            }
            if (BitmapConverter.isValidPoints(corners)) {
                view.setCropPoints(corners)
                view.invalidate()
            } else {
                ToastUtils.showShort("照片复杂无法识别，请手动裁剪!")
            }
        }
    }

    /**
     * Works like detectCorners, but a failed detection resets the frame to the full image instead
     * of showing a toast.
     */
    private fun rotateAndDetect(view:CropImageView,activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            val corners = withContext(Dispatchers.IO) { CornerDetector.detectCorners(activity, view.getBitmap()) }
            if (BitmapConverter.isValidPoints(corners)) {
                view.setCropPoints(corners)
                view.invalidate()
            } else view.resetToFullImage()
        }
    }

    private fun resetView(view:CropImageView) {
        view.resetToFullImage()
    }

    /**
     * 旋转并检测
     */
    fun rotate(cropImageView: CropImageView, turnRight: Boolean ,activity: AppCompatActivity) {
        // Detection is handed to the view's rotate call as its lambda rather than run right after
        // it.
        cropImageView.rotate(turnRight) {
            rotateAndDetect(cropImageView,activity)
        }
    }

    /**
     * 重置
     */
    fun reset(cropImageView: CropImageView) {
        resetView(cropImageView)
    }

    /**
     * Runs corner detection again on the current bitmap. Unlike reset, a failure keeps the current
     * points and shows a toast.
     */
    fun resetCorners(cropImageView: CropImageView,activity: AppCompatActivity) {
        detectCorners(cropImageView,activity)
    }
}
