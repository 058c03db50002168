package com.dranemex.module.picrepair.bean

/**
 * The result tabs (in progress, completed, exception) and the features of the older
 * workflow backend.
 */
enum class FeatureType {
    PROCESSING,
    COMPLETED,
    EXCEPTION,
    ENHANCE,
    REMBG,
    COLORIZE,
    FACE_REPAIR
}
