package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * 处理文件上传时发生的异常的函数类。
 * @property model DocumentDetailViewModel 实例
 */
class UploadFileExceptionHandler(private val model: DocumentDetailViewModel) : (Exception) -> Unit {
    /**
     * 当发生文件上传异常时调用的函数。
     * @param exception 文件上传过程中发生的异常。
     */
    override fun invoke(exception: Exception) {
        // postValue works from any thread, but several posts before the main thread runs deliver
        // only the last exception.
        LogUtils.e("performUploadFileAndGetEditUrl---Exception---" + exception.message)
        // 将异常信息发布到 exceptionLiveData 中
        model.getExceptionLiveData().postValue(exception)
    }
}
