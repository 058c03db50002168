package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils

internal class AddPagesFailedDetailToast(private val e: Exception) {

    suspend fun run() {
        // A null exception message is shown as the text "null".
        ToastUtils.v("添加PDF页面失败：${e.message}")
    }

}
