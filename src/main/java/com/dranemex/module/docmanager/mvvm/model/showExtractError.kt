/*
 * Publishes a fixed RAR extraction error message through the view model's error field.
 */
package com.dranemex.module.docmanager.mvvm.model

/**
 * 显示解压错误
 */
internal fun showExtractError(model: ZipFileViewerViewModel) {
    model.error.value = "解压 RAR 内容时出错"
}
