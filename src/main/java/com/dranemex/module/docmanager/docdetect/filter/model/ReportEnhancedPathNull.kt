/*
 * Reports to the callback that no enhanced image path was available.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import unnamed.SaveTextCallback

internal suspend fun reportEnhancedPathNull(callback: SaveTextCallback) {
    callback.onError("Enhanced image path is null")
}
