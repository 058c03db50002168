/*
 * Forwards the saved document's ID, unchanged, to the callback's onSuccess.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import unnamed.SaveTextCallback

internal suspend fun onEnhancedSaveSuccess(callback: SaveTextCallback, docId: Long) {
    callback.onSuccess(docId)
}
