/*
 * Hands a whole map of filter previews to filteredBitmapsLiveData observers; assigning value
 * requires the main thread.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.graphics.Bitmap
import com.dranemex.module.docmanager.bean.FilterType

internal fun FilterViewModel.publishFilterPreviews(
    previewBitmaps: MutableMap<FilterType?, Bitmap?>,
) {
    filteredBitmapsLiveData.value = previewBitmaps
}
