package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity
import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.WxFileData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentDatabase
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentRepository
import com.dranemex.module.docmanager.pdf.renderer.PdfPageQuality
import com.dranemex.module.docmanager.pdf.renderer.PdfPageRenderer
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils as CommonLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import unnamed.BaseModel
import unnamed.DocumentEntity

/**
 * NativeDocument ViewModel Class
 *
 * This class serves as the ViewModel for the native document feature,
 * responsible for managing the data flow of native documents.
 *
 * @param application The Application context
 */
class MyNativeDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * Both repositories come from getInstance, so their state is shared with other users of the
     * same databases.
     */
    private val nativeRepository: NativeDocumentRepository =
        NativeDocumentRepository.getOrCreate(NativeDocumentDatabase.getDatabase(application))
    private val documentRepository: DocumentRepository =
        DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))

    /**
     * Native document list LiveData
     */
    private val documents = MutableLiveData<List<DocumentEntity>>()
    private var documentsObserveJob: Job? = null

    /**
     * Error LiveData
     */
    private val errors = MutableLiveData<Exception>()

    /**
     * Export result LiveData
     */
    private val exportResult = MutableLiveData<Boolean>()

    /**
     * Rename result LiveData
     */
    private val renameResult = MutableLiveData<Boolean>()

    /**
     * Select All Flag LiveData
     */
    private val selectAllFlag = MutableLiveData<Boolean>(false)
    /**
     * Select All Flag LiveData
     */
    val selectAllState: LiveData<Boolean> = selectAllFlag

    /**
     * select id
     */
    private val selectedIds = MutableLiveData<HashSet<Int>>(hashSetOf())

    /**
     * select id live
     */
    val selectedIdsLive: LiveData<HashSet<Int>> = selectedIds

    /**
     * selected document types
     */
    private val selectedDocumentTypes = MutableLiveData<Set<String>>(hashSetOf())
    /**
     * select document type live
     */
    val selectedDocumentTypesLive: LiveData<Set<String>> = selectedDocumentTypes


    /**
     * Returns the native document list LiveData
     */
    val getDocuments: LiveData<List<DocumentEntity>>
        get() = documents


    /**
     * Fed both by imports, where it holds the last imported document, and by getDocumentById.
     */
    private val singleDocument = MutableLiveData<DocumentEntity>()

    val getSingleDocumentLive: LiveData<DocumentEntity>
        get() = singleDocument

    /**
     * Update Select All Flag
     */
    fun setSelectAllFlag(selectAll: Boolean) {
        selectAllFlag.value = selectAll
    }

    /**
     * Select or cancel select specified ID
     */
    fun toggleSelection(documentId: Int) {
        // This is the same set instance that selectedIds holds, so it is changed in place.
        // Reassigning it below is what notifies observers. setValue requires the main thread.
        val currentIds = selectedIds.value ?: hashSetOf()
        if (currentIds.contains(documentId)) {
            currentIds.remove(documentId)  // Remove if already selected (deselect)
        } else {
            currentIds.add(documentId)  // Add if not selected (select)
        }
        selectedIds.value = currentIds  // Update the LiveData value
        updateSelectedDocumentTypes()
    }

    /**
     * Select all loaded documents, or clear the selection if all are already selected
     */
    fun toggleSelectAll() {
        // Nothing happens until a document list has been loaded.
        val documentList = getDocuments.value ?: return
        val currentIds = selectedIds.value ?: return
        // Equal counts are taken to mean everything is selected. Only sizes are compared, not the
        // ids themselves. This path never sets selectAllFlag to true.
        if (documentList.size == currentIds.size) {
            clearSelection()
        } else {
            // All currently loaded ids are selected, replacing any earlier selection.
            selectedIds.value = documentList.map { it.id }.toHashSet()
            updateSelectedDocumentTypes()
        }
    }

    /**
     * Update the collection of document types for selected IDs.
     */
    fun updateSelectedDocumentTypes() {
        val ids = selectedIds.value ?: return
        // Types are queried off the caller and posted later, so selectedDocumentTypes can briefly
        // lag behind selectedIds. The ids are copied to a list before the query, so later toggles
        // do not affect this lookup.
        viewModelScope.launch {
            val types = nativeRepository.getDocumentsByIds(ids.toList()).map { it.documentType }.toSet()
            selectedDocumentTypes.postValue(types)
        }
    }

    /**
     * Clear all selected document IDs
     */
    fun clearSelection() {
        // A fresh set is assigned rather than clearing the old one, so observers holding the
        // previous set keep its contents.
        selectedIds.value = hashSetOf()  // Assign an empty set to clear all selections
        selectAllFlag.value = false
    }

    // Variable to store the result
    private val importResult = MutableLiveData<Pair<Boolean, List<DocumentEntity>>>()

    /**
     * Asynchronously process files
     */
    fun processWxExportFileData(fileDataList: List<WxFileData>) {
        viewModelScope.launch {
            try {
                val importedDocuments = mutableListOf<DocumentEntity>()

                // Files are handled one at a time, in list order. A failed download is logged and
                // skipped. An exception aborts the remaining files and posts false with an empty
                // list, even if earlier files were imported.
                for (wxFileData in fileDataList) {
                    // First, download the file.
                    val filePath = MgTextOCRClient.getInstance().downloadAndSaveFile(
                        wxFileData.fileUrl,
                        getApplication(),
                        wxFileData.fileName
                    )

                    if (filePath != null) {
                        // Proceed to import the file to the database.
                        val importedDocument = importFileToDatabase(filePath, wxFileData.fileName)
                        if (importedDocument != null) {
                            importedDocuments.add(importedDocument)
                        }
                    } else {
                        CommonLogUtils.e("Failed to download file: ${wxFileData.fileName}")
                    }
                }
                // Post the result to importResult after all files are processed.
                val success = importedDocuments.isNotEmpty()
                importResult.postValue(Pair(success, importedDocuments))
            } catch (e: Exception) {
                CommonLogUtils.e("Error processing WeChat exported files: ${e.message}")
                // Notify the UI of the failure.
                importResult.postValue(Pair(false, emptyList()))
            }
        }
    }

    /**
     * Import file from a local file path to the local document database.
     */
    private suspend fun importFileToDatabase(filePath: String, fileName: String): DocumentEntity? {
        return withContext(Dispatchers.IO) {
            val file = File(filePath)
            val pdfDocument = Document()
            pdfDocument.name = fileName
            pdfDocument.originalPdfPath = filePath
            pdfDocument.size = file.length()
            pdfDocument.lastModified = System.currentTimeMillis()

            if (importPdfDocumentToDatabase(pdfDocument)) {
                // The inserted entity is read back by path, so this can be null if the insert did
                // not store that path.
                val document = nativeRepository.getPdfDocumentByPath(filePath)
                document
            } else null
        }
    }

    /**
     * Check if the file exists or import the file to the local database
     * @param oldDocument Old document object containing file information
     * @return Processing result, success if true, failure otherwise
     */
    private suspend fun importPdfDocumentToDatabase(oldDocument: Document): Boolean {
        // Any exception, including one thrown by the duplicate lookup, is logged and reported as
        // false.
        return withContext(Dispatchers.IO) {
            try {
                // First check if the document already exists in the database
                val existingDocument =
                    nativeRepository.getPdfDocumentByPath(oldDocument.originalPdfPath)

                LogUtils.i("importPdfDocumentToDatabase existingDocument with ID: $existingDocument")

                // A path that is already stored counts as a successful import. No new row is
                // written and singleDocument is not posted. The caller then returns the existing
                // entity, so re-sharing the same file still appears in importedDocuments.
                if (existingDocument != null) {
                    LogUtils.i("Document already exists, skipping import")
                    return@withContext true
                }

                // Determine the type of document
                val fileType =
                    File(oldDocument.originalPdfPath).extension.lowercase(Locale.ROOT)

                return@withContext when {
                    fileType == "pdf" -> {
                        handlePdfDocument(oldDocument)
                    }

                    fileType == "doc" || fileType == "docx" -> {
                        handleWordDocument(oldDocument)
                    }

                    else -> {
                        // Only pdf, doc and docx are accepted. Anything else returns false without
                        // touching either repository.
                        LogUtils.e("Unsupported document type: $fileType")
                        false
                    }
                }

            } catch (e: Exception) {
                LogUtils.e("Failed to import or check document: ${e.message}")
                return@withContext false
            }
        }
    }

    /**
     * PDFs are written to both the native and the document repositories. If the second insert
     * throws, the first row stays and false is returned.
     */
    private suspend fun handlePdfDocument(oldDocument: Document): Boolean {
        try {
            // Obtain the first page image of the PDF document
            val renderer = PdfPageRenderer(
                File(oldDocument.originalPdfPath),
                PdfPageQuality.QUALITY_1080,
                Dispatchers.IO
            )
            // Page index 0 is rendered at QUALITY_1080 and used as the thumbnail. The file name
            // carries the current time, so repeated imports do not overwrite each other's
            // thumbnails.
            val bitmap = renderer.use { it.renderToBitmap(0) } // Obtain the first page image

            // Save the first page image
            val hdCroppedImagePath = ImageExport.saveBitmapAsJpeg(
                bitmap,
                getApplication<Application>().applicationContext,
                "mgscan/enhanced",
                "pdf_first_image_${System.currentTimeMillis()}.jpg"
            )

            // Create a NativeDocument object
            val document = DocumentEntity()
            // Only the last extension is dropped: "report.v2.pdf" becomes "report.v2". A name with
            // no dot is kept whole.
            document.name = oldDocument.name.substringBeforeLast(".")
            document.hdCroppedImagePath = hdCroppedImagePath
            document.conversionPdfPath = oldDocument.originalPdfPath
            document.originalPdfPath = oldDocument.originalPdfPath
            document.documentType = "pdf"
            document.size = File(oldDocument.originalPdfPath).length()
            document.lastModified = System.currentTimeMillis()
            document.conversionStatus = "COMPLETED"


            nativeRepository.addDocument(document)

            val document2 = Document()
            document2.name = oldDocument.name.substringBeforeLast(".")
            document2.hdCroppedImagePath = hdCroppedImagePath
            document2.originalPdfPath = oldDocument.originalPdfPath
            document2.conversionPdfPath = oldDocument.originalPdfPath
            document2.documentType = "pdf"
            document2.size = File(oldDocument.originalPdfPath).length()
            document2.lastModified = System.currentTimeMillis()
            document2.conversionStatus = "COMPLETED"

            documentRepository.addDocument(document2)

            // postValue is used because this runs on the IO dispatcher.
            singleDocument.postValue(document)
            return true
        } catch (e: Exception) {
            LogUtils.e("Failed to handle PDF document: ${e.message}")
            return false
        }
    }

    /**
     * Word files go only to the native repository and get no thumbnail image. conversionPdfPath
     * holds the original .doc/.docx path.
     */
    private suspend fun handleWordDocument(oldDocument: Document): Boolean {
        return try {
            // Create a NativeDocument object
            val document = DocumentEntity()
            document.name = oldDocument.name.substringBeforeLast(".")
            document.hdCroppedImagePath = null
            document.conversionPdfPath = oldDocument.originalPdfPath
            document.originalPdfPath = oldDocument.originalPdfPath
            // "word" is the value that loadDocuments filters on for documentType 3.
            document.documentType = "word"
            document.size = File(oldDocument.originalPdfPath).length()
            document.lastModified = System.currentTimeMillis()
            document.conversionStatus = "COMPLETED"

            nativeRepository.addDocument(document)
            singleDocument.postValue(document)
            true

        } catch (e: Exception) {
            LogUtils.e("Failed to handle Word document: ${e.message}")
            false
        }
    }

    /**
     * Returns the mutable holder, so callers can also post errors into it.
     */
    fun getErrors(): MutableLiveData<Exception> {
        return errors
    }

    fun getExportResult(): MutableLiveData<Boolean> {
        return exportResult
    }

    fun getImportResultLive(): LiveData<Pair<Boolean, List<DocumentEntity>>> {
        return importResult
    }

    fun getRenameResult(): MutableLiveData<Boolean> {
        return renameResult
    }

    /**
     * Delete the selected document by its ID.
     */
    fun deleteSelectedDocuments() {
        viewModelScope.launch {
            // The selection is snapshotted when the coroutine starts. An empty selection does
            // nothing and posts no error.
            val documentIds = selectedIds.value?.toList() ?: emptyList()
            if (documentIds.isEmpty()) return@launch

            val result = nativeRepository.deleteMultipleDocumentsById(documentIds)
            if (result) {
                // postValue is used because the coroutine may resume after the repository call on
                // another dispatcher.
                selectedIds.postValue(hashSetOf())
            } else {
                errors.postValue(Exception("Failed to delete selected documents"))
            }
        }
    }

    fun deleteSingleDocumentsByID(document: DocumentEntity) {
        viewModelScope.launch {
            val result = nativeRepository.deleteDocument(document)
            if (result) {
                // The whole selection is cleared, not just this document's id. selectAllFlag is
                // left unchanged here as well.
                selectedIds.postValue(hashSetOf())
            } else {
                errors.postValue(Exception("Failed to delete selected documents"))
            }
        }
    }


    fun getNativeRepository(): NativeDocumentRepository {
        return nativeRepository
    }

    fun exportDocuments(activity: Activity, exportFormat: String) {
        // Runs on main for FileProvider and sharing. Only the repository query is moved to IO.
        viewModelScope.launch(Dispatchers.Main) {
            val documentIds = selectedIds.value?.toList() ?: emptyList()
            val documents = withContext(Dispatchers.IO) {
                nativeRepository.getDocumentsByIds(documentIds)
            }

            val exportedFilesUris = mutableListOf<Uri>()
            try {
                // One failing document aborts the whole export: nothing is shared and false is
                // posted. An unsupported format only throws when at least one document is
                // selected. An empty selection shares an empty list and posts true.
                documents.forEach { document ->
                    CommonLogUtils.d("exportedFilesUris----" + exportedFilesUris + "-----" + "document-----" + document.name)
                    when (exportFormat) {
                        "pdf" -> {
                            if ("pdf" == document.documentType) {
                                val cameraPdfFile = File(document.originalPdfPath)
                                // The authority must match a provider declared for this app, and
                                // the file must sit under one of its configured paths. Otherwise
                                // getUriForFile throws and the export fails.
                                val cameraSharePdfUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.fenretia.docmanager.scan.fileprovider", cameraPdfFile
                                )
                                exportedFilesUris.add(cameraSharePdfUri)
                            } else {
                                // First convert the image to PDF and obtain the URI of the PDF
                                val pdfUri = bitmapToUri(activity, document)
                                exportedFilesUris.add(pdfUri)
                            }
                        }

                        "word" -> {
                            // Convert PDF to Word, obtain the URI of the Word document
                            val wordUri = pdfPathToUri(activity, document)
                            exportedFilesUris.add(wordUri)
                        }

                        "image" -> {
                            // PDFs are rendered to images. Other types are re-encoded from
                            // hdCroppedImagePath.
                            if ("pdf" == document.documentType) {
                                val uri = pdfToSharedUri(activity, document)
                                exportedFilesUris.add(uri)
                            } else {
                                val imageUri = bitmapToSharedUri(activity, document)
                                exportedFilesUris.add(imageUri)
                            }
                        }

                        else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                    }
                }
                // After obtaining the URI of the exported file, call shareFiles to share them
                ImageExport.shareFiles(activity, exportedFilesUris, exportFormat)
                exportResult.postValue(true)
            } catch (e: Exception) {
                CommonLogUtils.d("exportDocuments--Exception---" + e.message)
                exportResult.postValue(false)
            }
        }
    }

    // Helper method: Convert Bitmap to Uri
    private suspend fun bitmapToUri(activity: Activity, document: DocumentEntity): Uri {
        val bitmap = BitmapFactory.decodeFile(document.hdCroppedImagePath)
        return ImageExport.convertBitmapToPdf(
            activity.applicationContext,
            bitmap,
            document.name
        )
    }

    // Helper method: Convert PDF path to Uri
    private suspend fun pdfPathToUri(activity: Activity, document: DocumentEntity): Uri {
        return ImageExport.exportToWord(
            activity.applicationContext,
            document.originalPdfPath,
            null
        )
    }

    // Helper method: Convert PDF to a shared URI
    private suspend fun pdfToSharedUri(activity: Activity, document: DocumentEntity): Uri {
        return ImageExport.convertPdfToImages(
            activity.applicationContext,
            document.originalPdfPath,
            document.name,
            null
        )
    }

    // Helper method: Convert Bitmap to a shared URI
    private suspend fun bitmapToSharedUri(activity: Activity, document: DocumentEntity): Uri {
        val bitmap = BitmapFactory.decodeFile(document.hdCroppedImagePath)
        return ImageExport.convertBitmapToImage(
            activity.applicationContext,
            document.name,
            null,
            bitmap
        )
    }

    fun getDocumentById(documentId: Int) {
        viewModelScope.launch {
            // observeForever must be called on the main thread. viewModelScope dispatches there by
            // default. The observer removes itself after the first value.
            val source = nativeRepository.getDocumentById(documentId)
            source.observeForever(object : Observer<DocumentEntity?> {
                override fun onChanged(document: DocumentEntity?) {
                    source.removeObserver(this)
                    singleDocument.postValue(document)
                }
            })
        }
    }

    /**
     * Load the native document list
     */
    fun loadDocuments(useDocumentType: Int, documentType: Int, number: Int) {
        // With useDocumentType 1, the codes map as 2 to pdf, 3 to word, 4 to image, and anything
        // else to all documents. Any other useDocumentType loads PDFs only. The observer is
        // removed when a later call or clearing the ViewModel cancels this job.
        documentsObserveJob?.cancel()
        documentsObserveJob = viewModelScope.launch {
            val source = if (useDocumentType == 1) {
                when (documentType) {
                    //Load the list of PDF type documents locally
                    2 -> {
                        nativeRepository.getDocumentsByType("pdf")
                    }
                    //Load the list of Word type documents locally
                    3 -> {
                        nativeRepository.getDocumentsByType("word")
                    }
                    //Load the list of image type documents locally
                    4 -> {
                        nativeRepository.getDocumentsByType("image")
                    }
                    //Load the list of all types of documents locally
                    else -> {
                        nativeRepository.getAllDocuments()
                    }
                }
            } else {
                nativeRepository.getDocumentsByType("pdf")
            }
            val observer = Observer<List<DocumentEntity>> { nativeList ->
                documents.postValue(nativeList)
            }
            source.observeForever(observer)
            try {
                awaitCancellation()
            } finally {
                source.removeObserver(observer)
            }
        }
    }

    fun reNameSelectedDocuments(selectId: Int, reName: String) {
        viewModelScope.launch {
            // An empty name is ignored, and no rename result is posted for it.
            if (reName.isNotEmpty()) {
                val result = nativeRepository.renameDocument(selectId, reName)
                renameResult.postValue(result)
            }
        }
    }

    fun printDocument(
        activity: Activity,
        exportFormat: String,
        callback: ImageExport.ExportCallback
    ) {

        // The callback fires once per PDF document. Other types only show a toast and are skipped.
        viewModelScope.launch(Dispatchers.Main) {
            val documentIds = selectedIds.value?.toList() ?: emptyList()
            val documents = withContext(Dispatchers.IO) {
                nativeRepository.getDocumentsByIds(documentIds)
            }
            try {
                documents.forEach { document ->
                    when (exportFormat) {
                        "pdf" -> {
                            if ("pdf" == document.documentType) {
                                val cameraPdfFile = File(document.originalPdfPath)
                                val cameraSharePdfUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.fenretia.docmanager.scan.fileprovider", cameraPdfFile
                                )
                                callback.onSuccess(
                                    cameraSharePdfUri,
                                    document.name,
                                    document.originalPdfPath
                                )
                            } else {
                                ToastUtils.showShort("请选择PDF类型文件")
                            }
                        }

                        else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                    }
                }
            } catch (e: Exception) {
                CommonLogUtils.d("exportDocuments--Exception---" + e.message)
            }
        }
    }
}
