/*
 * Shows a short toast telling the user the PDF merge has begun.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils

internal fun showMergeStartToast() {
    ToastUtils.showShort("开始合并PDF文件...")
}
