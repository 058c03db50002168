package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.WxFileData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * [MyDocumentViewModel] 的 processWxExportFileData 内部：逐一下载微信导出的文件并保存到本地，
 * 出错时停止下载，并把已成功的本地路径交给 [callback]。
 */
internal suspend fun MyDocumentViewModel.downloadWxFiles(
    fileDataList: List<WxFileData>,
    callback: (List<String>) -> Unit
) {
    val resultDownloads = mutableListOf<String>()
    try {
        for (fileData in fileDataList) {
            val client = MgTextOCRClient.getInstance()
            val filePath = client.downloadAndSaveNamedFile(
                fileData.fileUrl,
                getApplication<Application>(),
                fileData.fileName
            )
            // A null path skips that file without logging, and the loop moves on.
            if (filePath != null) {
                LogUtils.e("Success to download file to filePath: $filePath")
                resultDownloads.add(filePath)
            }
        }
    } catch (e: Exception) {
        // One exception stops the remaining downloads, but files already saved stay in the result.
        LogUtils.e("Error processing WeChat exported files: ${e.message}")
    }
    // Always invoked, with an empty list if the input was empty or nothing succeeded.
    callback(resultDownloads)
}
