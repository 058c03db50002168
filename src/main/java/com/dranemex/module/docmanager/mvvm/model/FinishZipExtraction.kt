/*
 * Ends a ZIP extraction by hiding progress and setting itemCount to 100.
 */
package com.dranemex.module.docmanager.mvvm.model

/**
 * 完成ZIP解压
 */
private fun ZipFileViewerViewModel.finishZipExtractionImpl() {
    progressVisible.value = false
    itemCount.value = 100
}

fun ZipFileViewerViewModel.finishZipExtraction() = finishZipExtractionImpl()
