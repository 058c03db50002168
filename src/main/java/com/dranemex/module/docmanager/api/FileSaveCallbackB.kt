package com.dranemex.module.docmanager.api

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with the saved file's absolute path, or null if saving failed. */
internal class FileSaveCallbackB(
    private val continuation: Continuation<String?>,
) : (Boolean, File?) -> Unit {
    override fun invoke(isSuccess: Boolean, file: File?) {
        // Both checks are needed: success without a file resumes with null, not a path.
        if (isSuccess && file != null) {
            continuation.resume(file.absolutePath)
        } else {
            continuation.resume(null)
        }
    }
}
