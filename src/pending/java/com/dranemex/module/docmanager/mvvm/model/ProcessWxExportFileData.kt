package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.WxFileData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.launch

internal fun LocalDocumentViewModel.processWxExportFileData(fileDataList: List<WxFileData>,callback:(List<String>)->Unit) {
    viewModelScope.launch {
        val fileList = arrayListOf<String>()
        try {
            // Downloads run one after another, and the first exception skips every remaining
            // entry.
            for (fileData in fileDataList) {
                val filePath = MgTextOCRClient.getInstance().downloadAndSaveNamedFile(
                    fileData.fileUrl,
                    context = getApplication<Application>(),
                    fileName = fileData.fileName
                )
                // A null path is dropped, so the result can be shorter than fileDataList.
                filePath?.let {
                    LogUtils.e("Success to download file to filePath: $it")
                    fileList.add(it)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("Error processing WeChat exported files: ${e.message}")
        }
        // Invoked even after an exception, with the paths collected so far.
        callback(fileList)
    }
}

internal suspend fun ZipFileViewerViewModel.downloadWxExportFiles(
    fileDataList: List<WxFileData>,
    callback: (pathList: List<String>)->Unit) {
    val arrayList = ArrayList<String>()
    // An exception stops the remaining downloads, but the paths collected so far are still
    // delivered.
    try {
        // Downloads run one at a time, and a null path is skipped.
        for (curfile in fileDataList) {
            val saveFilePath = MgTextOCRClient.getInstance().downloadAndSaveNamedFile(
                curfile.fileUrl,
                getApplication<Application>(),
                curfile.fileName
            )
            if (saveFilePath != null) {
                LogUtils.e("Success to download file to filePath: $saveFilePath")
                arrayList.add(saveFilePath)
            }
        }
    } catch (e: Exception) {
        LogUtils.e("Error processing WeChat exported files: ${e.message}")
    }
    // The callback always runs, possibly with an empty list.
    callback(arrayList)
}
