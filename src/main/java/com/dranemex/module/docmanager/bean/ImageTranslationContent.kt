/*
 * Describes one text block with source, destination, rect, line count and points; being
 * Serializable, each Point must also serialize.
 */
package com.dranemex.module.docmanager.bean

import java.io.Serializable

data class ImageTranslationContent(
    val src: String,
    val dst: String,
    val rect: String,
    val lineCount: Int,
    val points: List<Point>,
    val pasteImg: String,
): Serializable
