/*
 * Wraps the document and image DAOs of one DocumentDatabase in a single shared repository that
 * callers obtain through getInstance. Reads come back in three forms: Flows moved to the IO
 * dispatcher that turn an upstream error into an empty list or null, LiveData handed straight
 * through from the DAO, and plain calls that run on the caller's thread. Most writes are suspend
 * functions that switch to Dispatchers.IO, log the result and report failure as -1, false or an
 * empty list rather than throwing. updateDocumentCorruptionStatus, updateDocumentPassword and
 * getDocumentsByPageKey have no try block, so their errors reach the caller.
 */
package com.dranemex.module.docmanager.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.dranemex.module.docmanager.bean.DocumentLabelFactory
import com.dranemex.module.docmanager.bean.DocumentLabelType
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.Image
import unnamed.Logger2

/**
 * The constructor is private, so the only way to get an instance is the companion's getInstance.
 */
class DocumentRepository private constructor(private val documentDatabase: DocumentDatabase) {
    private val stateLiveData = MutableLiveData<Boolean>()
    /**
     * Choosing a branch: with useDocumentType 0 and documentType 3, the DAO is asked for "word"
     * documents. With documentType 5, no case matches and the else branch lists all non-folder
     * documents. A useDocumentType of 1 ignores documentType entirely.
     */
    fun getAllDocumentsFlow(useDocumentType: Int, documentType: Int): Flow<List<Document>> {
        // useDocumentType 1 lists every non-folder document; otherwise documentType picks the file kind
        val sourceFlow: Flow<List<Document>> = when (useDocumentType) {
            1 -> documentDatabase.documentDao().getAllDocumentsExceptFoldersSortedByDateFlow(
                "folder"
            )

            else -> {
                when (documentType) {
                    2 -> documentDatabase.documentDao().getDocumentByTypeFlow(
                        "pdf"
                    )

                    3 -> documentDatabase.documentDao().getDocumentByTypeFlow(
                        "word"
                    )

                    6 -> documentDatabase.documentDao().getDocumentByTypeFlow(
                        "ppt"
                    )

                    4 -> documentDatabase.documentDao().getDocumentByTypeFlow(
                        "image"
                    )

                    else -> documentDatabase.documentDao().getAllDocumentsExceptFoldersSortedByDateFlow(
                        "folder"
                    )
                }
            }
        }
        // flowOn comes before catch, so the DAO flow upstream runs on IO. catch handles only
        // upstream failures: it emits one empty list and the flow then completes. An exception
        // thrown inside the collector is not caught here.
        return sourceFlow
            .flowOn(Dispatchers.IO)
            .catch { e ->
                LogUtils.e("Error fetching documents: " + e.message)
                emit(emptyList())
            }
    }

    /**
     * Returns the id the DAO's insert gives back, or -1L after any exception, so callers must
     * check for -1 before using the value as an id.
     */
    suspend fun addDocument(document: Document): Long {
        return withContext(Dispatchers.IO) {
            try {
                val result = documentDatabase.documentDao().insert(document)
                Logger2.debug("NativeDocument added successfully with ID: $result")
                result
            } catch (e: Exception) {
                Logger2.error(e, "Failed to add document")
                -1L
            }
        }
    }

    suspend fun updateDocument(document: Document): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().update(document)
                Logger2.debug("NativeDocument updated successfully: ${document.id}")
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to update document: ${document.id}")
                false
            }
        }
    }

    /**
     * As with addDocument, -1L means the insert failed and is not a real id.
     */
    suspend fun addImage(image: Image): Long {
        return withContext(Dispatchers.IO) {
            try {
                val result = documentDatabase.imageDao().insert(image)
                Logger2.debug("Image added successfully with ID: $result")
                result
            } catch (e: Exception) {
                Logger2.error(e, "Failed to add image")
                -1L
            }
        }
    }

    /**
     * A null result can mean either that no row matched or that the query threw; the caller cannot
     * tell these apart.
     */
    suspend fun getPdfDocumentByPath(documentPath: String): Document? {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().getDocumentByPath(documentPath)
            } catch (e: Exception) {
                LogUtils.e("Exception when accessing database: " + e.message)
                null
            }
        }
    }

    /**
     * Removes only the document row; the images stored under it are removed only when
     * deleteImagesForDocument is called for its id.
     */
    suspend fun deleteDocument(document: Document): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().delete(document)
                Logger2.debug("NativeDocument deleted successfully: ${document.id}")
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to delete document: ${document.id}")
                false
            }
        }
    }

    suspend fun deleteImagesForDocument(documentId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.imageDao().deleteImagesForDocument(documentId)
                Logger2.debug("Images deleted successfully for document ID: $documentId")
                true
            } catch (e: Exception) {
                Logger2.error(
                    e,
                    "Failed to delete images for document ID: $documentId"
                )
                false
            }
        }
    }

    /**
     * Passes the status value "IMPORTED" to the DAO and applies the same IO-dispatcher and
     * empty-list fallback as getAllDocumentsFlow.
     */
    fun getImportedDocumentsFlow(): Flow<List<Document>> {
        return documentDatabase.documentDao().getImportedDocumentsFlow("IMPORTED")
            .flowOn(Dispatchers.IO)
            .catch { e ->
                LogUtils.e("Error fetching imported documents: " + e.message)
                emit(emptyList())
            }
    }

    /**
     * Unlike the Flow methods, this LiveData is returned without a dispatcher switch or an error
     * fallback.
     */
    fun getDocumentByType(documentType: String): LiveData<List<Document>> {
        return documentDatabase.documentDao().getDocumentByType(documentType)
    }

    fun getImportedDocumentsByTypeFlow(documentType: String): Flow<List<Document>> {
        return documentDatabase.documentDao().getImportedDocumentsByTypeFlow(
            "IMPORTED",
            documentType
        )
            .flowOn(Dispatchers.IO)
            .catch { e ->
                LogUtils.e("Error fetching documents by type: " + e.message)
                emit(emptyList())
            }
    }

    fun getAllDocumentsByDate(): LiveData<List<Document>> {
        return documentDatabase.documentDao().getAllDocumentsExceptFoldersSortedByDate("folder")
    }

    fun getLatestSixDocuments(): LiveData<List<Document>> {
        return documentDatabase.documentDao().latestSixDocuments
    }

    /**
     * The DAO gets the two string values "IN_PROGRESS" and "BIG_FILE" in this order.
     */
    fun getBigFileConversionInProgress(): LiveData<List<Document>> {
        return documentDatabase.documentDao().getBigFileConversionInProgress(
            "IN_PROGRESS",
            "BIG_FILE"
        )
    }

    fun getDocumentById(documentId: Int): LiveData<Document> {
        return documentDatabase.documentDao().getDocumentById(documentId)
    }

    /**
     * Runs on the caller's thread with no dispatcher switch and no exception handling, so the
     * caller must pick a suitable thread.
     */
    fun getDocumentByIdSync(documentId: Int): Document {
        return documentDatabase.documentDao().getDocumentByIdSync(documentId)
    }

    /**
     * An empty result can mean either no matching ids or a failed query; the log shows which one
     * happened.
     */
    suspend fun getDocumentsByIds(idList: List<Int>): List<Document> {
        return withContext(Dispatchers.IO) {
            try {
                val result = documentDatabase.documentDao().getDocumentsByIds(idList)
                Logger2.debug("Documents fetched successfully for IDs: $idList")
                result
            } catch (e: Exception) {
                Logger2.error(e, "Failed to fetch documents for IDs: $idList")
                emptyList()
            }
        }
    }

    suspend fun deleteDocumentById(documentId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().deleteDocumentById(documentId)
                Logger2.debug("NativeDocument deleted successfully by ID: $documentId")
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to delete document by ID: $documentId")
                false
            }
        }
    }

    suspend fun deleteMultipleDocumentsById(documentIds: List<Int>): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().deleteMultipleDocumentsById(documentIds)
                Logger2.debug("Multiple documents deleted successfully: $documentIds")
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to delete multiple documents: $documentIds")
                false
            }
        }
    }

    /**
     * Reads the whole row, changes only conversionStatus and writes the whole row back, so every
     * other field keeps the value from that read.
     */
    suspend fun updateDocumentStatus(documentId: Int, newStatus: String?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val doc = documentDatabase.documentDao().getDocumentByIdSync(documentId)
                if (doc != null) {
                    doc.conversionStatus = newStatus
                    documentDatabase.documentDao().update(doc)
                    Logger2.debug("NativeDocument status updated successfully: ${doc.id}")
                    // Leaves the withContext block early with true. A missing row or an exception
                    // falls through to the false below.
                    return@withContext true
                }
            } catch (e: Exception) {
                Logger2.error(e, "Failed to update document status: $documentId")
            }
            false
        }
    }

    fun getImagesForDocument(documentId: Int): LiveData<List<Image>> {
        return documentDatabase.imageDao().getImagesForDocument(documentId)
    }

    /**
     * Like getDocumentByIdSync, this blocks the calling thread and passes any exception through.
     */
    fun getImagesForDocumentSys(documentId: Int): List<Image> {
        return documentDatabase.imageDao().getImagesForDocumentSys(documentId)
    }

    /**
     * asFlow observes the DAO's LiveData on the main dispatcher, and each count it delivers is
     * emitted again unchanged into the returned flow.
     */
    fun getUnclickedDocumentsCount(): Flow<Int> {
        return flow {
            documentDatabase.documentDao().getUnclickedDocumentsCount().asFlow().collect { count ->
                emit(count)
            }
        }
    }

    fun getAllFolders(): LiveData<List<Document>> {
        return documentDatabase.documentDao().getAllFolders("folder")
    }

    /**
     * Emits exactly one snapshot of the row and then completes, so later changes to the document
     * are not seen. Any error becomes a single null, and the returned flow itself is never null.
     */
    suspend fun getDocumentByIdAsFlow(docId: Int): Flow<Document?>? {
        return flow<Document?> {
            val document = documentDatabase.documentDao().getDocumentByIdSync(docId)
            emit(document)
        }.flowOn(Dispatchers.IO).catch { err ->
            Logger2.error(err, "Error fetching document as flow")
            emit(null)
        }
    }

    /**
     * Has no try block, so a failed update throws to the caller instead of returning a status.
     */
    suspend fun updateDocumentCorruptionStatus(documentId: Int, isCorrupted: Boolean) {
        withContext(Dispatchers.IO) {
            documentDatabase.documentDao().updateCorruptionStatus(documentId, isCorrupted)
        }
    }

    /**
     * Success means only that the DAO call did not throw; a missing id can still produce true.
     */
    suspend fun renameDocument(documentId: Int, newName: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().renameDocument(documentId, newName)
                Logger2.debug("NativeDocument renamed successfully: $documentId to $newName")
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to rename document: $documentId")
                false
            }
        }
    }

    /**
     * A null password is passed to the DAO unchanged.
     */
    suspend fun updateDocumentPassword(documentId: Int, password: String?) {
        withContext(Dispatchers.IO) {
            documentDatabase.documentDao().updateDocumentPassword(documentId, password)
        }
    }

    /**
     * The saved documents a function page lists: those of the document kind its labels ask for
     * (DocumentLabelFactory), every non-folder document for the others.
     */
    suspend fun getDocumentsByPageKey(pageKey: String): List<Document> {
        // Only the first label counts, so createLabels must return at least one label or indexing
        // [0] throws. Example: a TYPE_PPT label gives "ppt"; a label type not listed here gives
        // null, which leads to the all-documents query.
        val documentType = when (DocumentLabelFactory.createLabels(pageKey, 1)[0].labelType) {
            DocumentLabelType.TYPE_PDF -> "pdf"
            DocumentLabelType.TYPE_DOC -> "word"
            DocumentLabelType.TYPE_PPT -> "ppt"
            DocumentLabelType.TYPE_PIC -> "image"
            else -> null
        }
        return withContext(Dispatchers.IO) {
            val dao = documentDatabase.documentDao()
            val flow = if (documentType == null) dao.getAllDocumentsExceptFoldersSortedByDateFlow("folder")
            else dao.getDocumentByTypeFlow(documentType)
            // first() takes the list as it is now and cancels the DAO flow after that. Without it,
            // the call would keep collecting and never return.
            flow.first()
        }
    }

    /** One page of the finished documents not yet opened, newest first. */
    fun getUnclickedDocuments(pageSize: Int, pageIndex: Int): Flow<List<Document>> =
        documentDatabase.documentDao().getAllDocumentsExceptFoldersSortedByDateFlow("folder")
            .map { list -> list.filter { !it.isClicked && it.conversionStatus == "COMPLETED" }.drop(pageIndex * pageSize).take(pageSize) }

    companion object {
        @Volatile
        private var instance: DocumentRepository? = null

        @JvmStatic
        fun getInstance(documentDatabase: DocumentDatabase): DocumentRepository {
            // The field is read into a local once, so the common path after creation takes no
            // lock.
            var repository = instance
            if (repository == null) {
                // A second check inside the lock stops two threads that both saw null from each
                // creating a repository.
                repository = synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = DocumentRepository(documentDatabase)
                        instance = created
                    }
                    created
                }
            }
            // After the first call, the documentDatabase argument is ignored; every caller gets
            // the repository built with the first database passed in.
            return repository
        }
    }
}
