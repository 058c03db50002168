/*
 * Runs one document-enhancement call off the main thread and always hands back a bitmap. It wraps
 * a single MgTextOCRClient call in a coroutine on Dispatchers.Default and logs the result.
 */
package com.dranemex.module.docmanager.docdetect.image

import android.graphics.Bitmap
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Enhances images using the MgTextOCRClient
 */
class ImageProcessingTask(private val comfyClient: MgTextOCRClient) {

    /**
     * Callers must be in a coroutine, since the method suspends while the work runs on the Default
     * dispatcher. isNoVip is passed unchanged to the client.
     */
    suspend fun enhance(
        originalBitmap: Bitmap, isNoVip: Boolean
    ): Bitmap = withContext(Dispatchers.Default) {
        try {
            val enhanceBitmap = comfyClient.performEnhanceDocument(originalBitmap,isNoVip)
            LogUtils.d("ImageProcessingTask: Image enhancement successful")
            enhanceBitmap
        } catch (e: Exception) {
            LogUtils.e("ImageProcessingTask: Error during image enhancement - ${e.message}")
            // Fall back to original bitmap if enhancement fails
            originalBitmap
        }
    }
}
