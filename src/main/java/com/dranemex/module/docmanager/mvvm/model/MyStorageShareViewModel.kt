/*
 * Keeps a user-chosen set of documents and copies them into the native document database on
 * export. toggleSelection adds or removes documents by their original path.
 * exportSelectedDocuments imports every selected document concurrently and hands back a LiveData
 * that receives one Boolean. Each import skips paths already stored, then branches on file
 * extension: PDFs get a first-page JPEG thumbnail before a DocumentEntity is saved, while Word
 * files are saved without one. Failures are logged and turned into false.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentDatabase
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentRepository
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import com.dranemex.module.docmanager.util.ImageExport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseModel
import unnamed.DocumentEntity

class MyStorageShareViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * One set instance is mutated in place and reassigned, so observers receive the same object
     * each time.
     */
    private val selectedDocuments = MutableLiveData<MutableSet<Document>>(mutableSetOf())
    val selectedDocumentsLiveData: LiveData<MutableSet<Document>> = selectedDocuments
    private var lastQuery = ""

    val repository: NativeDocumentRepository

    init {
        val database = NativeDocumentDatabase.getDatabase(application)
        // The repository is fixed at construction, so every import from this view model writes
        // through it.
        repository = NativeDocumentRepository.getOrCreate(database)
    }

    // Remove or add document based on selection
    fun toggleSelection(document: Document) {
        // A null value falls back to a fresh set, which becomes the new value at the end.
        val currentSet = selectedDocuments.value ?: mutableSetOf()

        // Check if an item with the same pdfPath exists
        val isSelected = currentSet.any { hasSamePdfPath(document, it) }

        // Matching is by path, not Document equality. For example, if the set holds A at /x.pdf
        // and B also points to /x.pdf, toggling B removes A and leaves B out.
        if (isSelected) {
            // Remove the item with the same pdfPath
            currentSet.removeIf { hasSamePdfPath(document, it) }
        } else {
            // Add the item if its pdfPath doesn't exist
            currentSet.add(document)
        }

        // Setting the same set again still notifies observers. This uses setValue, so callers must
        // be on the main thread.
        selectedDocuments.value = currentSet
    }

    // Helper function to check if two documents have the same pdfPath
    private fun hasSamePdfPath(document: Document, other: Document): Boolean {
        return other.originalPdfPath == document.originalPdfPath
    }


    fun exportSelectedDocuments(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                // A null selection returns without posting, so the returned LiveData never emits.
                // An empty set gives an empty list, and all on an empty list is true, so true is
                // posted.
                val documents = selectedDocuments.value ?: return@launch

                // Launch all database operations concurrently
                val allImported = coroutineScope {
                    val deferredSaves = documents.map { document ->
                        async {
                            importPdfDocumentToDatabase(document)
                        }
                    }
                    // Import failures come back as false rather than as exceptions. Those Booleans
                    // are combined, so true is posted only when every import succeeded.
                    deferredSaves.awaitAll().all { it } // Wait for all saves to complete
                }
                LogUtils.i("Success to export documents:")
                result.postValue(allImported) // Signal success
            } catch (e: Exception) {
                LogUtils.e(" Failed to export documents: ${e.message}")
                result.postValue(false) // Signal failure
            }
        }
        return result
    }

    /**
     * Imports a PDF or Word document into the database unless one with the same path already exists.
     */
    suspend fun importPdfDocumentToDatabase(oldDocument: Document): Boolean = withContext(Dispatchers.IO) {
        // Database lookups, file reads and rendering all run on the IO dispatcher, off the
        // caller's thread.
        try {
            // An existing row counts as success, so exporting the same selection twice adds
            // nothing new and still reports true.
            val existingDocument = repository.getPdfDocumentByPath(oldDocument.originalPdfPath)
            LogUtils.i("importPdfDocumentToDatabase existingDocument with ID: ${existingDocument}")
            if (existingDocument != null) {
                LogUtils.i("Document already exists, skipping import")
                return@withContext true
            }

            // Lowercasing makes Report.PDF match pdf. A name with no dot gives an empty extension
            // and falls to the unsupported branch.
            val fileExt = File(oldDocument.originalPdfPath).extension.lowercase()
            when (fileExt) {
                "pdf" -> handlePdfDocument(oldDocument)
                "doc", "docx" -> handleWordDocument(oldDocument)
                else -> {
                    LogUtils.e("Unsupported document type: $fileExt")
                    false
                }
            }
        } catch (e: Exception) {
            LogUtils.e("Failed to import or check document: ${e.message}")
            false
        }
    }

    private suspend fun handlePdfDocument(oldDocument: Document): Boolean {
        return try {
            // Only page 0 is rendered, and use closes the renderer even if rendering throws.
            val renderer = PdfPageRenderer(
                file = File(oldDocument.originalPdfPath),
                quality = PdfPageQuality.QUALITY_1080,
                Dispatchers.IO
            )
            val bitmap = renderer.use { it.renderToBitmap(0) }

            // The millisecond timestamp in the file name keeps thumbnails from successive imports
            // apart.
            val imagePath = ImageExport.instance.saveBitmapAsJpeg(
                bitmap,
                getApplication<Application>().applicationContext,
                "mgscan/enhanced",
                "pdf_first_image_${System.currentTimeMillis()}.jpg"
            )

            val document = DocumentEntity().apply {
                // Only the last extension is stripped: scan.v2.pdf becomes scan.v2, and a name
                // without a dot stays whole.
                name = oldDocument.name.substringBeforeLast(".")
                hdCroppedImagePath = imagePath
                // Both path fields point at the source file, and the status is written as
                // completed at once.
                conversionPdfPath = oldDocument.originalPdfPath
                originalPdfPath = oldDocument.originalPdfPath
                documentType = "pdf"
                // File.length returns 0 for a missing file, so a vanished source is stored with
                // size 0 rather than failing.
                size = File(oldDocument.originalPdfPath).length()
                lastModified = System.currentTimeMillis()
                conversionStatus = "COMPLETED"
            }

            repository.addDocument(document)

            true
        } catch (e: Exception) {
            LogUtils.e("Failed to handle PDF document: ${e.message}")
            false
        }
    }

    private suspend fun handleWordDocument(oldDocument: Document): Boolean {
        return try {
            val document = DocumentEntity().apply {
                name = oldDocument.name.substringBeforeLast(".")
                // This matches the PDF entity except for the absent thumbnail and the word type,
                // and both path fields hold the Word file's path.
                hdCroppedImagePath = null // No image for Word docs
                conversionPdfPath = oldDocument.originalPdfPath
                originalPdfPath = oldDocument.originalPdfPath
                documentType = "word"
                size = File(oldDocument.originalPdfPath).length()
                lastModified = System.currentTimeMillis()
                conversionStatus = "COMPLETED"
            }

            repository.addDocument(document)

            true
        } catch (e: Exception) {
            LogUtils.e("Failed to handle Word document: ${e.message}")
            false
        }
    }
}
