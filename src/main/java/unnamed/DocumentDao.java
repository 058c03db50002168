/*
 * Declares the Room queries over the documents table, where folders are rows whose document_type
 * equals a type string the caller passes in. Methods returning LiveData or Flow give observable
 * results that Room re-runs when the table changes, while methods with plain return types run once
 * on the calling thread. Writes go through insert, update and delete by entity, or through
 * targeted UPDATE and DELETE statements keyed by id.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dranemex.module.docmanager.database.Document;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface DocumentDao {
    @Insert
    long insert(Document document);

    /**
     * Passing the folder type string yields every non-folder row, most recent last_modified first.
     */
    @Query("SELECT * FROM documents WHERE document_type != :folderType ORDER BY last_modified DESC")
    LiveData<List<Document>> getAllDocumentsExceptFoldersSortedByDate(String folderType);

    @Update
    void update(Document document);

    @Delete
    void delete(Document document);

    @Query("SELECT * FROM documents ORDER BY last_modified DESC")
    LiveData<List<Document>> getAllDocumentsSortedByDate();

    /**
     * The same argument is matched with LIKE against the name and three image path columns without
     * any added wildcards, so callers must supply them: "%scan%" finds "my_scan.pdf", while "scan"
     * only matches the whole value, case-insensitively for ASCII.
     */
    @Query("SELECT * FROM documents WHERE name LIKE :query OR original_image_path LIKE :query OR compressed_image_path LIKE :query OR hd_cropped_image_path LIKE :query ORDER BY last_modified DESC")
    List<Document> searchDocuments(String query);

    /**
     * Counts only rows that are both unclicked (is_clicked stored as 0) and whose status is the
     * literal COMPLETED.
     */
    @Query("SELECT COUNT(*) FROM documents WHERE is_clicked = 0 AND conversion_status = 'COMPLETED'")
    LiveData<Integer> getUnclickedDocumentsCount();

    @Query("SELECT * FROM documents WHERE document_type = :documentType")
    LiveData<List<Document>> getDocumentByType(String documentType);

    @Query("SELECT * FROM documents ORDER BY last_modified DESC LIMIT 6")
    LiveData<List<Document>> getLatestSixDocuments();

    @Query("SELECT * FROM documents WHERE id = :documentId")
    LiveData<Document> getDocumentById(int documentId);

    @Query("SELECT * FROM documents WHERE source_type = :sourceType ORDER BY last_modified DESC")
    LiveData<List<Document>> getDocumentsBySourceType(String sourceType);

    /**
     * Returns the first row whose original_pdf_path equals pdfPath, or null when none matches.
     */
    @Query("SELECT * FROM documents WHERE original_pdf_path = :pdfPath LIMIT 1")
    Document getDocumentByPath(String pdfPath);

    @Query("SELECT * FROM documents WHERE source_type = :sourceType AND document_type = :documentType ORDER BY last_modified DESC")
    LiveData<List<Document>> getImportedDocumentsByType(String sourceType, String documentType);

    // Folder-related queries
    @Query("SELECT * FROM documents WHERE document_type = :folderType ORDER BY last_modified DESC")
    LiveData<List<Document>> getAllFolders(String folderType);

    // Corrupted documents queries
    @Query("SELECT * FROM documents WHERE is_corrupted = 1")
    LiveData<List<Document>> getCorruptedDocuments();

    /**
     * The boolean is stored as 1 or 0, which getCorruptedDocuments compares against 1.
     */
    @Query("UPDATE documents SET is_corrupted = :isCorrupted WHERE id = :documentId")
    void updateCorruptionStatus(int documentId, boolean isCorrupted);

    @Query("SELECT is_corrupted FROM documents WHERE id = :documentId")
    boolean getDocumentCorruptionStatus(int documentId);

    @Query("UPDATE documents SET document_password = :password WHERE id = :documentId")
    void updateDocumentPassword(int documentId, String password);

    @Query("SELECT document_password FROM documents WHERE id = :documentId")
    String getDocumentPassword(int documentId);

    @Query("DELETE FROM documents WHERE id = :documentId")
    void deleteDocumentById(int documentId);

    /**
     * Exact match on conversion_pdf_path, so only documents directly in that folder are returned.
     */
    @Query("SELECT * FROM documents WHERE conversion_pdf_path = :folderPath AND document_type != :folderType")
    LiveData<List<Document>> getDocumentsInFolder(String folderPath, String folderType);

    /**
     * Prefix match: parentPath "/docs" also returns folders under "/docs/a/b" and any path such as
     * "/docs2" that merely starts with it.
     */
    @Query("SELECT * FROM documents WHERE document_type = :folderType AND conversion_pdf_path LIKE :parentPath || '%'")
    LiveData<List<Document>> getFoldersInFolder(String parentPath, String folderType);

    @Query("UPDATE documents SET name = :newName WHERE id = :documentId")
    void renameDocument(int documentId, String newName);

    /**
     * Room expands the list into one bound parameter per id.
     */
    @Query("DELETE FROM documents WHERE id IN (:documentIds)")
    void deleteMultipleDocumentsById(List<Integer> documentIds);

    @Query("SELECT * FROM documents WHERE id IN (:idList)")
    List<Document> getDocumentsByIds(List<Integer> idList);

    @Query("DELETE FROM documents")
    @Transaction
    void deleteAllDocuments();

    // Query for password-protected documents
    @Query("SELECT * FROM documents WHERE document_password IS NOT NULL")
    LiveData<List<Document>> getPasswordProtectedDocuments();

    /**
     * Rows are filtered only by the status and task type arguments given, with no ordering.
     */
    @Query("SELECT * FROM documents WHERE conversion_status = :status AND task_type = :taskType")
    LiveData<List<Document>> getBigFileConversionInProgress(
            String status,
            String taskType
    );



    /**
     * Blocking counterpart of getDocumentById; Room by default refuses such queries on the main
     * thread.
     */
    @Query("SELECT * FROM documents WHERE id = :documentId")
    Document getDocumentByIdSync(int documentId);

    // Flow methods for real-time updates
    @Query("SELECT * FROM documents WHERE id = :documentId")
    Flow<Document> getDocumentByIdAsFlow(int documentId);

    @Query("SELECT * FROM documents WHERE document_type = :documentType")
    Flow<List<Document>> getDocumentByTypeFlow(String documentType);

    /**
     * Unlike getImportedDocumentsByType this has no ORDER BY, so row order is left to SQLite.
     */
    @Query("SELECT * FROM documents WHERE source_type = :sourceType AND document_type = :documentType")
    Flow<List<Document>> getImportedDocumentsByTypeFlow(String sourceType, String documentType);

    @Query("SELECT * FROM documents WHERE document_type != :folderType ORDER BY last_modified DESC")
    Flow<List<Document>> getAllDocumentsExceptFoldersSortedByDateFlow(String folderType);

    @Query("SELECT * FROM documents WHERE source_type = :sourceType ORDER BY last_modified DESC")
    Flow<List<Document>> getImportedDocumentsFlow(String sourceType);
}
