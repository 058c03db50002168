package unnamed

import java.io.File

/** File name extensions and the document types they stand for. */
object FileExtensionUtils {
    fun getExtension(file: File): String = file.extension

    /** "pdf", "word", "ppt", "excel", "image", or "unknown". */
    fun documentTypeOf(file: File): String = when (getExtension(file).lowercase()) {
        "pdf" -> "pdf"
        "doc", "docx" -> "word"
        "ppt", "pptx" -> "ppt"
        "xls", "xlsx" -> "excel"
        "jpg", "jpeg", "png" -> "image"
        else -> "unknown"
    }
}
