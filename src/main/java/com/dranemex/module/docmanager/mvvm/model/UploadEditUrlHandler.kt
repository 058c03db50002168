package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal class UploadEditUrlHandler(
    private val viewModel: DocumentDetailViewModel
) : (FileEditUrlData) -> Unit {
    override fun invoke(editUrlData: FileEditUrlData) {
        LogUtils.d("performUploadFileAndGetEditUrl---${editUrlData}")
        // The client calls this on an IO thread: both values are posted to the main thread, in order,
        // edit mode first so that the editor shown is already in edit mode.
        viewModel.callGetEditModeLiveData().postValue(true)
        viewModel.getEditUrlLiveData().postValue(editUrlData)
    }
}
