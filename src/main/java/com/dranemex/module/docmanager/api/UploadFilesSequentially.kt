/*
 * Uploads files one at a time: for each, it requests upload parameters using the file's own type
 * and the "imageCollect/sourceFile/" folder, uploads the file with those parameters, and appends
 * the returned presigned URL to the caller's list. There is no success callback. The caller learns
 * the outcome when the function returns, and fileUrlList then holds the URLs in input order. The
 * first failure ends the loop and is passed to onError once, while cancellation is rethrown.
 */
package com.dranemex.module.docmanager.api

import unnamed.getFileType
import com.dranemex.module.docmanager.api.MgTextOCRClient.ApiResult
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Uploads all files sequentially, requesting OSS upload params, uploading to OSS,
 * and reporting errors through the error callback.
 */
suspend fun MgTextOCRClient.uploadFilesSequentially(
    scope: CoroutineScope,
    files: List<File>,
    fileUrlList: MutableList<String>,
    onError: (Exception) -> Unit,
    filePathRoute: String
) {
    try {
        files.forEach { file ->
            try {
                scope.ensureActive()
                // The type is computed for each file, so a mixed list requests matching parameters
                // for each entry.
                val fileType = file.getFileType()

                // Step 1: Get upload parameters
                val uploadParamsResult = getOSSUploadParams(fileType, "imageCollect/sourceFile/", filePathRoute)
                // A cancel that arrives during the parameter request stops here, before the file
                // is sent.
                scope.ensureActive()

                val data = when (uploadParamsResult) {
                    is ApiResult.Success -> uploadParamsResult.data
                    is ApiResult.Failure -> throw uploadParamsResult.exception
                }

                // Step 2: Upload file to OSS
                val uploadResult = uploadFileToOSS(data, file)
                when (uploadResult) {
                    is ApiResult.Failure -> {
                        LogUtils.e("File upload failed for ${file.name}: ${uploadResult.exception.message}")
                        throw uploadResult.exception
                    }

                    is ApiResult.Success -> Unit
                }

                // Step 3: Collect completePreSignedUrl on successful upload
                fileUrlList.add(data.data.completePreSignedUrl)
                LogUtils.d("Successfully uploaded file: ${file.name}")
            } catch (e: Exception) {
                LogUtils.e("Error uploading file ${file.name}: ${e.message}")
                // Rethrowing, including cancellation, stops the remaining files and hands the
                // exception to the outer catches.
                throw e
            }
        }
        // With an empty list this logs a total of zero and returns normally.
        LogUtils.d("All files uploaded successfully. Total: ${fileUrlList.size}")
    } catch (e: kotlinx.coroutines.CancellationException) {
        LogUtils.e("Multiple files upload was cancelled: ${e.message}")
        throw e // Re-throw cancellation exceptions to properly handle them
    } catch (e: Exception) {
        LogUtils.e("Multiple files upload failed: ${e.message}")
        // The function still returns normally after onError. URLs from files uploaded before the
        // failure remain in fileUrlList, so the list is complete only if onError was not called.
        onError(e)
    }
}
