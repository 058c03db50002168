package com.dranemex.module.docmanager.bean

import java.io.Serializable

/**
 * A corner of a translated text block, in image pixels.
 */
data class Point(
    val x: Int,
    val y: Int,
) : Serializable
