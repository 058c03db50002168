package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils

internal class AddPagesFailedToast{

    suspend fun run() {
        // Generic failure message, without the exception detail that
        // PDFSplitViewModel.insertPagesFromDocument shows.
        ToastUtils.showShort("添加PDF页面失败")
    }

}
