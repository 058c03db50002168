/*
 * Shows a fixed short toast message and touches no model state.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils

internal class LoadDocumentFailedToast {

    suspend fun run() {
        ToastUtils.showShort("加载文档失败")
    }

}
