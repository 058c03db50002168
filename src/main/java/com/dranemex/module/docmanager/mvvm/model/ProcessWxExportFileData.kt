/*
 * Downloads each record in an exported file list, in order, through the OCR client, and gathers
 * the saved local paths for the callback, which is called once.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.WxFileData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal suspend fun ZipFileViewerViewModel.downloadWxExportFiles(
    fileDataList: List<WxFileData>,
    callback: (pathList: List<String>)->Unit) {
    val arrayList = ArrayList<String>()
    try {
        for (curfile in fileDataList) {
            val saveFilePath = MgTextOCRClient.getInstance().downloadAndSaveFile(
                curfile.fileUrl,
                getApplication<Application>(),
                curfile.fileName
            )
            // A null path means that file was not saved, so it is skipped and the loop goes on.
            if (saveFilePath != null) {
                LogUtils.e("Success to download file to filePath: $saveFilePath")
                arrayList.add(saveFilePath)
            }
        }
    } catch (e: Exception) {
        LogUtils.e("Error processing WeChat exported files: ${e.message}")
    }
    // Also reached after an exception, so the callback gets only the paths saved before the
    // failure, which may be an empty list.
    callback(arrayList)
}
