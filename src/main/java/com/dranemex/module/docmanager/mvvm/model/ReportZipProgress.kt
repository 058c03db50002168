/*
 * Publishes ZIP extraction progress by writing the given value straight into itemCount.
 */
package com.dranemex.module.docmanager.mvvm.model

/**
 * 上报ZIP解压进度
 */
private fun ZipFileViewerViewModel.reportZipProgressImpl(currentProgress: Int) {
    itemCount.value = currentProgress
}

fun ZipFileViewerViewModel.reportZipProgress(currentProgress: Int) = reportZipProgressImpl(currentProgress)
