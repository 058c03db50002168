/*
 * Shows a fixed short toast message and touches no model state.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils

internal class NoPagesToAddToast {

    suspend fun run() {
        ToastUtils.showShort("没有可添加的页面")
    }

}
