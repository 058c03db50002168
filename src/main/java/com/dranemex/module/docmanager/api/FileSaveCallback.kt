package com.dranemex.module.docmanager.api

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with the saved file's absolute path, or null if saving failed. */
private class FileSaveCallback(
    private val continuation: Continuation<String?>,
) : (Boolean, File?) -> Unit {
    /**
     * Success with a null file still resumes with null, so callers see one failure value.
     */
    override fun invoke(isSuccess: Boolean, file: File?) {
        if (isSuccess && file != null) {
            continuation.resume(file.absolutePath)
        } else {
            continuation.resume(null)
        }
    }
}
