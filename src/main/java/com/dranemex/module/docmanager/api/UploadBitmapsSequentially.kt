/*
 * Uploads bitmaps one after another: for each, it requests upload parameters with the fixed "jpg"
 * type and folder, sends the bitmap with those parameters, and appends the returned presigned URL
 * to the caller's list. The first failure stops the loop. It is logged with its index, rethrown to
 * the outer handler and reported once through onError, while URLs from earlier bitmaps stay in
 * fileUrlList. Cancellation is rethrown rather than reported, so onError does not receive it.
 */
package com.dranemex.module.docmanager.api

import android.graphics.Bitmap
import com.dranemex.module.docmanager.api.MgTextOCRClient.ApiResult
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Uploads all bitmaps sequentially, requesting OSS upload params, uploading to OSS,
 * and invoking callbacks for completion and errors.
 */
suspend fun MgTextOCRClient.uploadBitmapsSequentially(
    scope: CoroutineScope,
    bitmaps: List<Bitmap>,
    fileUrlList: MutableList<String>,
    onSuccess: () -> Unit,
    onError: (Exception) -> Unit,
    filePathRoute: String
) {
    try {
        bitmaps.forEachIndexed { index, bitmap ->
            try {
                // ensureActive throws CancellationException if the scope is cancelled. Checking
                // before and after the parameter request keeps a cancelled job from starting the
                // request or the upload.
                scope.ensureActive()

                val uploadParamsResult = getOSSUploadParams(
                    "jpg", "ImageToPdf/sourceFile/", filePathRoute
                )
                scope.ensureActive()

                // Step 1: Obtain upload parameters
                val data = when (uploadParamsResult) {
                    is ApiResult.Success -> uploadParamsResult.data
                    is ApiResult.Failure -> throw uploadParamsResult.exception
                }

                // Step 2: Upload bitmap to OSS
                val uploadResult = uploadBitmapToOSS(data, bitmap)
                when (uploadResult) {
                    is ApiResult.Failure -> {
                        LogUtils.e("Bitmap upload failed for index $index: ${uploadResult.exception.message}")
                        throw uploadResult.exception
                    }

                    is ApiResult.Success -> Unit
                }

                // Step 3: Collect completePreSignedUrl on successful uploads
                fileUrlList.add(data.data.completePreSignedUrl)
                LogUtils.d("Successfully uploaded bitmap at index: $index")
            } catch (e: Exception) {
                LogUtils.e("Error uploading bitmap at index $index: ${e.message}")
                // Rethrowing here, including a CancellationException from ensureActive, lets the
                // outer catches decide between cancellation and ordinary failure.
                throw e
            }
        }
        LogUtils.d("All bitmaps uploaded successfully. Total: ${fileUrlList.size}")
        // This runs only after every bitmap succeeded. With an empty list it runs at once, and
        // fileUrlList gets no entries.
        onSuccess()
    } catch (e: kotlinx.coroutines.CancellationException) {
        LogUtils.e("Multiple bitmaps upload was cancelled: ${e.message}")
        throw e // Re-throw cancellation exceptions to properly handle them
    } catch (e: Exception) {
        LogUtils.e("Multiple bitmaps upload failed: ${e.message}")
        // This runs for the first non-cancellation failure. For example, a failure at index 2
        // leaves two URLs from indexes 0 and 1 in fileUrlList.
        onError(e)
    }
}
