package com.dranemex.module.docmanager.mvvm.model

/**
 * 通知重命名失败的回调函数。
 *
 * @param callback 重命名成功或失败后的回调函数。
 */
fun notifyRenameFailure(callback: (Boolean) -> Unit) {
    // 调用回调函数的 invoke 方法，传递重命名失败的标志
    callback.invoke(false)
}
