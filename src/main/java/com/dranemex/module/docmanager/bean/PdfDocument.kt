package com.dranemex.module.docmanager.bean

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A PDF file found on the device (MediaStore scan), not yet a database row.
 */
data class PdfDocument(
    val name: String,
    val size: Long,
    val lastModified: Long,
    val path: String,
) {
    val formattedDate: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(lastModified))

    // Same units as the document lists: "512 B", "1.5 MB".
    val formattedSize: String
        get() {
            if (size < 1024) return "$size B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }
}
