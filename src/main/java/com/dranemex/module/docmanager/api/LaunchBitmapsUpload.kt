package com.dranemex.module.docmanager.api

import android.graphics.Bitmap
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches upload for multiple bitmaps in a coroutine scope.
 *
 * @param scope Coroutine scope for launching the upload coroutine.
 * @param bitmaps List of Bitmap objects to upload.
 * @param onSuccess Callback invoked upon successful upload.
 * @param onError Callback invoked if an error occurs.
 */
fun MgTextOCRClient.launchBitmapsUpload(
    scope: CoroutineScope,
    bitmaps: List<Bitmap>,
    onSuccess: () -> Unit,
    onError: (Exception) -> Unit
) {
    // Only building the route and launching are guarded here; launch returns at once, so upload
    // failures are reported inside uploadBitmapsSequentially.
    try {
        // Built once, so every bitmap in this batch shares the same path prefix.
        val filePathRoute = "${HttpCommonDataUtil.getNcoId()}/android/"
        val fileUrlList = mutableListOf<String>()

        // Launch a new coroutine to upload all bitmaps sequentially
        scope.launch(Dispatchers.IO) {
            uploadBitmapsSequentially(
                this,
                bitmaps,
                fileUrlList,
                onSuccess,
                onError,
                filePathRoute
            )
        }
    } catch (e: Exception) {
        LogUtils.e("Failed to initialize multiple bitmaps upload: ${e.message}")
        // Unlike upload errors, this call runs on the caller's thread.
        onError(e)
    }
}
