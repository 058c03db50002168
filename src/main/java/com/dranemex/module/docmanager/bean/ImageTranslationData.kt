/*
 * Aggregates from and to strings, a list of ImageTranslationContent blocks, summary strings and
 * pasteImg, where originalImagePath is the only nullable field.
 */
package com.dranemex.module.docmanager.bean

import java.io.Serializable

data class ImageTranslationData(
    val from: String,
    val to: String,
    val content: List<ImageTranslationContent>,
    val sumSrc: String,
    val sumDst: String,
    val pasteImg: String,
    val originalImagePath: String?
): Serializable
