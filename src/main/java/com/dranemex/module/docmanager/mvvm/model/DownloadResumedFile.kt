/*
 * Downloads a remote file through the shared OCR client, using the application context, and
 * returns the saved local path or null.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

/** resumeBigPdfConvertWordTask 内部：把 [fileUrl] 下载保存为 [newFileName]，返回本地路径（不依赖 ViewModel 状态）。 */
internal suspend fun downloadResumedFile(fileUrl: String, newFileName: String): String? {
    // A null result from the client is returned unchanged.
    return MgTextOCRClient.getInstance().downloadAndSaveFile(
        fileUrl = fileUrl,
        context = CommonApplication.getAppContext(),
        fileName = newFileName
    )
}
