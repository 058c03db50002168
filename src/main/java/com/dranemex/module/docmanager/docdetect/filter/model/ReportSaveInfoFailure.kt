/*
 * Reports to the callback that storing the document record failed.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import unnamed.SaveTextCallback

internal suspend fun reportSaveInfoFailure(callback: SaveTextCallback) {
    callback.onError("Failed to save document info")
}
