/*
 * Holds the state behind a share dialog: a StateFlow of share targets loaded from ShareRepository,
 * and a stream of one-shot success and error events. loadShareTargets fills targets. shareFile and
 * shareMultipleFiles send files to a chosen target, and exceptions caught in their try blocks
 * become Error events instead of being thrown to the UI. All of this work runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared.
 */
package com.dranemex.module.docmanager.share.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranemex.module.docmanager.share.utils.QuickShareType
import com.dranemex.module.docmanager.share.utils.ShareRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.Event
import unnamed.ShareEvent
import unnamed.ShareTarget
import java.io.File

class ShareDialogViewModel(
    private val context: Context,
    private val shareRepository: ShareRepository,
) : ViewModel() {

    private val mutableTargets = MutableStateFlow<List<ShareTarget>>(emptyList())
    val targets: StateFlow<List<ShareTarget>> = mutableTargets.asStateFlow()

    /**
     * With no replay, a collector that subscribes late misses earlier events. The one-slot buffer
     * with DROP_OLDEST means tryEmit never fails, and only the newest undelivered event is kept if
     * collectors lag.
     */
    private val mutableEvents = MutableSharedFlow<Event<ShareEvent>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = mutableEvents.asSharedFlow()

    fun resolveMimeType(file: File): String = shareRepository.getMimeType(file)

    /**
     * Returns the repository's quick-share targets directly. Unlike loadShareTargets, it does not
     * update targets, and any exception propagates to the caller.
     */
    suspend fun loadTargets(): List<ShareTarget> {
        return shareRepository.buildQuickShareTargets()
    }

    fun loadShareTargets(mimeType: String, fileUri: Uri) {
        viewModelScope.launch {
            try {
                // Assigning value replaces the whole list. StateFlow skips the emission when the
                // new list equals the current one.
                mutableTargets.value = shareRepository.getShareTargets(mimeType, fileUri)
            } catch (e: Exception) {
                mutableEvents.tryEmit(Event(ShareEvent.Error("加载分享目标失败")))
            }
        }
    }

    fun shareFile(target: ShareTarget, fileUri: Uri, mimeType: String, activityContext: Context?) {
        viewModelScope.launch {
            try {
                shareRepository.shareToTarget(target, fileUri, mimeType, activityContext)
                // The share is recorded only after shareToTarget returns without throwing. If
                // either call throws, the Success event is skipped.
                shareRepository.recordShare(target.packageName)
                mutableEvents.tryEmit(Event(ShareEvent.Success))
            } catch (e: Exception) {
                mutableEvents.tryEmit(Event(ShareEvent.Error(e.message ?: "分享失败")))
            }
        }
    }

    fun shareMultipleFiles(target: ShareTarget, uris: List<Uri>, mimeType: String, activityContext: Context?) {
        viewModelScope.launch {
            // Dispatches on packageName. The two QuickShareType entries are matched first, and
            // every other package gets one ACTION_SEND_MULTIPLE intent carrying all URIs.
            when (target.packageName) {
                QuickShareType.SAVE_LOCAL.packageName -> {
                    uris.forEach { uri ->
                        // 本地保存暂不处理
                    }
                }

                QuickShareType.MORE.packageName -> {
                    // 不做处理
                }

                else -> {
                    try {
                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                            setClassName(target.packageName, target.className)
                            type = mimeType
                            // Assigning flags, rather than adding to them, leaves only the read
                            // grant, which lets the receiving app open the content URIs.
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            putParcelableArrayListExtra(
                                Intent.EXTRA_STREAM, ArrayList<Uri>().apply {
                                    uris.forEach { add(it) }
                                }
                            )
                        }

                        val chooserIntent = Intent.createChooser(intent, "分享到")
                        // Starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only on the path that uses
                        // the constructor context.
                        if (activityContext == null) {
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            this@ShareDialogViewModel.context.startActivity(chooserIntent)
                        } else {
                            activityContext.startActivity(chooserIntent)
                        }
                    } catch (e: Exception) {
                        LogUtils.e("多文件分享失败: ${e.message}")
                        // Reported as an Error event; the exception does not leave the launched
                        // coroutine.
                        mutableEvents.tryEmit(Event(ShareEvent.Error(e.message ?: "多文件分享失败")))
                    }
                }
            }
        }
    }

}
