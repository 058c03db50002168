/*
 * Reports a save error whose text ends with the exception's message, shown as null if absent.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import unnamed.SaveTextCallback

internal suspend fun reportSaveException(callback: SaveTextCallback, e: Exception) {
    callback.onError("Error saving enhanced image and document info: ${e.message}")
}
