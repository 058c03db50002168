package unnamed

import com.dranemex.module.docmanager.database.Document
import java.io.File

/** The document or documents a list page is asked to open, and whether to import them first. */
sealed class DocumentSource {
    data class Single(val document: Document, val shouldImport: Boolean) : DocumentSource()

    data class Multiple(val documents: List<Document>, val shouldImport: Boolean) : DocumentSource()

    companion object {
        /** Files picked or received, as not yet saved documents typed by their extension. */
        fun fromPaths(paths: List<String>, shouldImport: Boolean): DocumentSource {
            val documents = paths.map { path ->
                val file = File(path)
                Document(file.name, file.length(), file.lastModified(), path, FileExtensionUtils.documentTypeOf(file))
            }
            return if (documents.size == 1) Single(documents[0], shouldImport) else Multiple(documents, shouldImport)
        }
    }
}
