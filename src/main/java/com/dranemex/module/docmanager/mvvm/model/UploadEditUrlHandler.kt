package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.bean.FileEditUrlData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal class UploadEditUrlHandler(
    private val viewModel: DocumentDetailViewModel
) : (FileEditUrlData) -> Unit {
    override fun invoke(editUrlData: FileEditUrlData) {
        LogUtils.d("performUploadFileAndGetEditUrl---${editUrlData}")
        // postValue delivers later on the main thread, so edit mode may turn true before this data
        // arrives.
        viewModel.getEditUrlLiveData().postValue(editUrlData)
        viewModel.callGetEditModeLiveData().value = true
    }
}
