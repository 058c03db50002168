/*
 * Downloads and finalizes a result image for its screen. It forwards filename and imagePath to the
 * MGComfyUIClient singleton and relays the client's success and error callbacks to the caller's
 * DownloadCallback.
 */
package com.dranemex.module.picrepair.mvvm.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.picrepair.api.MGComfyUIClient
import kotlinx.coroutines.launch
import unnamed.BaseModel
import unnamed.DownloadCallback

class ShowPicResultViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val client = MGComfyUIClient.getInstance()

    fun enqueuedownloadAndFinalize(filename: String, imagePath: String, callback: DownloadCallback) {
        // Cancelled when the ViewModel is cleared. There is no try/catch here, so an exception
        // thrown by the client does not reach callback.onError.
        viewModelScope.launch {
            client.downloadAndFinalize(
                filename,
                imagePath,
                { response -> callback.onSuccess(response) },
                { exception -> callback.onError(exception) }
            )
        }
    }
}
