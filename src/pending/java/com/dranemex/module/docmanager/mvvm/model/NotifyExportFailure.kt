package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.util.ImageExport

/**
 * 通知导出失败的回调函数。
 *
 * @param callback 文件导出过程中发生错误时的回调接口。
 * @param e 导出过程中发生的异常。
 */
fun notifyExportFailure(callback: ImageExport.ExportCallback, e: Exception) {
    // 调用回调接口的 onFailure 方法，传递导出过程中发生的异常
    callback.onFailure(e)
}
