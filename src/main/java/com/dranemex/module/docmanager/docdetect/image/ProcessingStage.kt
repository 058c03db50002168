/*
 * Lists the two named stages of image processing: compression and enhancement.
 */
package com.dranemex.module.docmanager.docdetect.image

enum class ProcessingStage {
    COMPRESS, ENHANCE
}
