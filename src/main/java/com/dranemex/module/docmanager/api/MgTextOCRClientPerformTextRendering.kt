/*
 * Signs the text with the current timestamp and sends it in a text rendering request. The result
 * is only logged, and every path, including a thrown exception, returns an empty string.
 */
package com.dranemex.module.docmanager.api

import unnamed.RsaSigner

import com.dranemex.module.docmanager.bean.RenderingRequest
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

suspend fun MgTextOCRClient.performTextRendering(isNoVip: Boolean,originalText: String): String{
    // isNoVip is only logged here and does not change the request.
    LogUtils.e("performTextRendering()------isNoVip---${isNoVip}")
    try {
        val nonceStr = System.currentTimeMillis()
        // The same millisecond value is sent as timeStamp, so the server can check the signature
        // against it.
        val sign = RsaSigner.signTimestamp(originalText,nonceStr)
        val request = RenderingRequest(
            timeStamp = nonceStr,
            comparisonStr = sign,
            text = originalText,
           )
        val createTaskResult = createTextRenderingTaskSuspend(request)
        when (createTaskResult) {
            is MgTextOCRClient.ApiResult.Success -> {
                LogUtils.e("createTextRenderingTaskSuspend---Success---${createTaskResult.data}")
                return  ""
            }

            is MgTextOCRClient.ApiResult.Failure -> {
                return  ""
            }

        }

    }catch (exception: Exception) {
        LogUtils.e("createTextRenderingTaskSuspend---Exception---${exception.message}")
    }
    return  ""
}
