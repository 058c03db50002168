/*
 * Publishes the cropped images, updates the mode from their count, then hands them to the crop
 * callback.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.bean.ScannedImage

internal fun FilterMultipleViewModel.applyCroppedImages(
    updatedScannedImages: List<ScannedImage>,
    cropCallback: FilterMultipleViewModel.CropCallback
) {
    // setValue must be called on the main thread.
    scannedImagesLiveData.value = updatedScannedImages
    updateMode(updatedScannedImages.size)
    cropCallback.onCropped(updatedScannedImages)
}
