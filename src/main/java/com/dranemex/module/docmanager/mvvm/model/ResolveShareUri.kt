/*
 * Maps a file path to a content URI through FileProvider with a fixed authority. When
 * getUriForFile throws IllegalArgumentException, it logs the path and returns null.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

private fun resolveShareUri(context: Context, filePath: String): Uri? {
    return try {
        FileProvider.getUriForFile(context, "com.fenretia.docmanager.scan.fileprovider", File(filePath))
    } catch (e: IllegalArgumentException) {
        LogUtils.e("FileShare", "文件不存在: " + filePath + " ---" + e)
        null
    }
}
