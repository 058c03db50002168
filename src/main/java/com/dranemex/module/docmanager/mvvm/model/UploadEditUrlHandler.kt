package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal class UploadEditUrlHandler(
    private val viewModel: DocumentDetailViewModel
) : (FileEditUrlData) -> Unit {
    override fun invoke(editUrlData: FileEditUrlData) {
        LogUtils.d("performUploadFileAndGetEditUrl---${editUrlData}")
        // The client calls this on an IO thread: both values are posted to the main thread, in order.
        viewModel.getEditUrlLiveData().postValue(editUrlData)
        viewModel.callGetEditModeLiveData().postValue(true)
    }
}
