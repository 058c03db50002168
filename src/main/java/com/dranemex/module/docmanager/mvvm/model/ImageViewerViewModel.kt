/*
 * Shares a single file given by its path. On the IO dispatcher the path is turned into a content
 * URI through the fixed FileProvider authority. On the main thread the content resolver then
 * supplies the URI's MIME type, and the URI is passed to ImageExport for sharing. If no URI can be
 * built, a failure text is posted to the message LiveData instead.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel

class ImageViewerViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private fun getMimeType(context: Context, uri: Uri): String {
        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uri)
        return mimeType ?: "*/*"
    }

    /**
     * 分享文件
     */
    fun shareFile(context: Context, filePath: String) {
        viewModelScope.launch {
            val contentUri = withContext(Dispatchers.IO) {
                try {
                    val file = File(filePath)
                    // FileProvider throws IllegalArgumentException for a file outside the roots
                    // configured for this authority. That exception is caught here and turned into
                    // a null URI.
                    FileProvider.getUriForFile(
                        context,
                        "com.fenretia.docmanager.scan.fileprovider",
                        file
                    )
                } catch (e: IllegalArgumentException) {
                    // 在IO线程中记录日志
                    LogUtils.e("FileShare", "文件不存在: $filePath" + " ---" + e)
                    null
                }
            }

            // A null URI means the provider rejected the path. postValue hands the text to
            // observers of message, and the launch block ends without sharing.
            if (contentUri == null) {
                mutableMessage.postValue("无法分享选中的文件")
                return@launch
            }

            // Sharing needs an Activity. For any other Context the let block is skipped, nothing
            // is shared and no message is posted.
            withContext(Dispatchers.Main) {
                (context as? Activity)?.let { activity ->
                    val mimeType = getMimeType(context, contentUri)
                    ImageExport.instance.shareFiles(
                        activity,
                        listOf(contentUri),
                        mimeType
                    )
                }
            }
        }
    }
}
