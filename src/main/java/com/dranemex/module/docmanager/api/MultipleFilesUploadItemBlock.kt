package com.dranemex.module.docmanager.api

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * One run of a multi-file upload: the files go up one after another and their URLs are collected
 * in fileUrlList (see uploadFilesSequentially).
 */
class MultipleFilesUploadItemBlock(
    private val files: List<File>,
    private val fileUrlList: MutableList<String>,
    private val onError: (Exception) -> Unit,
    private val client: MgTextOCRClient,
    private val filePathRoute: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        client.uploadFilesSequentially(scope, files, fileUrlList, onError, filePathRoute)
    }
}
