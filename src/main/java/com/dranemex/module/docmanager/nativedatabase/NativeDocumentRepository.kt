/*
 * Gives the app one shared gateway to stored documents, and every call is forwarded to the DAO
 * returned by NativeDocumentDatabase.documentDao(). Writes and one-off reads are suspend functions
 * that switch to Dispatchers.IO and log the outcome. They catch Exception and return a fallback
 * value instead (-1, false, an empty list or null), so callers get a result rather than a thrown
 * error. The observable queries hand back the DAO's LiveData untouched. Obtain the instance
 * through getOrCreate; the constructor is private.
 */
package com.dranemex.module.docmanager.nativedatabase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DocumentEntity
import unnamed.Logger2
import kotlin.jvm.JvmStatic

class NativeDocumentRepository private constructor(private val documentDatabase: NativeDocumentDatabase) {

    private val operationResult = MutableLiveData<Boolean>()

    suspend fun addDocument(document: DocumentEntity): Long {
        return withContext(Dispatchers.IO) {
            try {
                val docId = documentDatabase.documentDao().insert(document)
                Logger2.debug("NativeDocument added successfully with ID: $docId")
                return@withContext docId
            } catch (e: Exception) {
                Logger2.error(e, "Failed to add document")
                // -1 marks failure, so callers must check for it before treating the result as a
                // row ID from insert.
                return@withContext -1
            }
        }
    }

    suspend fun deleteDocument(document: DocumentEntity): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                documentDatabase.documentDao().delete(document)
                Logger2.debug("NativeDocument deleted successfully: ${document.id}")
                // True only means the DAO call did not throw; it says nothing about whether a
                // matching row existed.
                true
            } catch (e: Exception) {
                Logger2.error(e, "Failed to delete document: ${document.id}")
                false
            }
        }
    }

    suspend fun deleteMultipleDocumentsById(documentIds: List<Int>): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // The whole list goes to the DAO in one call, so an exception makes the method
                // report false for the entire batch.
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
     * These LiveData getters skip withContext and try/catch, so they can be called outside a
     * coroutine.
     */
    fun getAllDocuments(): LiveData<List<DocumentEntity>> {
        return documentDatabase.documentDao().getAllDocumentsSortedByDate()
    }


    fun getDocumentById(documentId: Int): LiveData<DocumentEntity> {
        return documentDatabase.documentDao().getDocumentById(documentId)
    }


    fun getDocumentsByType(documentType: String): LiveData<List<DocumentEntity>> {
        return documentDatabase.documentDao().getDocumentByType(documentType)
    }

    suspend fun getDocumentsByIds(idList: List<Int>): List<DocumentEntity> {
        return withContext(Dispatchers.IO) {
            try {
                val documents = documentDatabase.documentDao().getDocumentsByIds(idList)
                Logger2.debug("Documents fetched successfully for IDs: $idList")
                documents
            } catch (e: Exception) {
                Logger2.error(e, "Failed to fetch documents for IDs: $idList")
                // An empty list is returned both on failure and when no ID matched, so callers
                // cannot tell the two apart from the result.
                emptyList()
            }
        }
    }


    suspend fun getPdfDocumentByPath(documentPath: String): DocumentEntity? {
        return withContext(Dispatchers.IO) {
            try {
                // Null covers both a missing path and a database exception; unlike the other
                // methods, this one logs through LogUtils.
                documentDatabase.documentDao().getDocumentByPath(documentPath)
            } catch (e: Exception) {
                LogUtils.e("Exception when accessing database: ${e.message}")
                null
            }
        }
    }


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

    suspend fun updateDocument(document: DocumentEntity): Boolean {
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

    /**
     * This is a read-then-write on the current row. For example, with documentId 7 it loads row 7,
     * sets conversionStatus and writes the whole entity back. If row 7 does not exist, it returns
     * false without writing.
     */
    suspend fun updateDocumentStatus(documentId: Int, newStatus: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Retrieve the document to update it with new status
                val document = documentDatabase.documentDao().getDocumentByIdSync(documentId)
                if (document != null) {
                    document.conversionStatus = newStatus
                    documentDatabase.documentDao().update(document)
                    Logger2.debug("NativeDocument status updated successfully: ${document.id}")
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                Logger2.error(e, "Failed to update document status: $documentId")
                false
            }
        }
    }

    companion object {

        @Volatile private var instance: NativeDocumentRepository? = null


        @JvmStatic
        fun getOrCreate(documentDatabase: NativeDocumentDatabase): NativeDocumentRepository {
            // This is double-checked locking. The second null check inside synchronized stops two
            // racing threads from each building a repository. Once an instance exists, later
            // documentDatabase arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: NativeDocumentRepository(documentDatabase).also { instance = it }
            }
        }
    }
}
