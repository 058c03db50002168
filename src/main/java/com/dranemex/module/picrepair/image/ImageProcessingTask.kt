/*
 * Hands one ImageEntry to comfyClient.processEnhanceImageForWS and relays its outcome. The result
 * string is logged and passed to onSuccess, and an exception goes to onError unchanged.
 */
package com.dranemex.module.picrepair.image

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.picrepair.api.ComfyClient
import com.dranemex.module.picrepair.database.ImageEntry

class ImageProcessingTask(private val comfyClient: ComfyClient) {
    suspend fun process(
        imageEntry: ImageEntry,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {

        comfyClient.processEnhanceImageForWS(imageEntry, { taskResult ->
            LogUtils.e("ImageProcessingTask---resPath--" + taskResult)
            onSuccess(taskResult)
        }, { exception ->
            onError(exception)
        })

    }
}
