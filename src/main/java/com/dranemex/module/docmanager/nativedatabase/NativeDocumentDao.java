/*
 * Declares the Room queries on the documents table that NativeDocumentDao_Impl carries out. They
 * cover entity insert, update and delete, lookups by id, type or original PDF path, and rename and
 * delete by id. Methods returning LiveData re-run when the table changes; the others run at once
 * on the calling thread.
 */
package com.dranemex.module.docmanager.nativedatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.DocumentEntity;

/**
 * The native document database's DAO: the subset of DocumentDao's queries that
 * NativeDocumentRepository runs, on DocumentEntity.
 */
@Dao
public interface NativeDocumentDao {
    /**
     * Returns the new row id. The generated insert turns an id of 0 into NULL so the database
     * assigns one.
     */
    @Insert
    long insert(DocumentEntity document);

    @Update
    void update(DocumentEntity document);

    @Delete
    void delete(DocumentEntity document);

    @Query("SELECT * FROM documents ORDER BY last_modified DESC")
    LiveData<List<DocumentEntity>> getAllDocumentsSortedByDate();

    @Query("SELECT * FROM documents WHERE document_type = :documentType")
    LiveData<List<DocumentEntity>> getDocumentByType(String documentType);

    @Query("SELECT * FROM documents WHERE id = :documentId")
    LiveData<DocumentEntity> getDocumentById(int documentId);

    @Query("SELECT * FROM documents WHERE id = :documentId")
    DocumentEntity getDocumentByIdSync(int documentId);

    /**
     * With several rows on the same path, one is returned; with none, null.
     */
    @Query("SELECT * FROM documents WHERE original_pdf_path = :pdfPath LIMIT 1")
    DocumentEntity getDocumentByPath(String pdfPath);

    /**
     * Result order follows the database, not idList.
     */
    @Query("SELECT * FROM documents WHERE id IN (:idList)")
    List<DocumentEntity> getDocumentsByIds(List<Integer> idList);

    @Query("UPDATE documents SET name = :newName WHERE id = :documentId")
    void renameDocument(int documentId, String newName);

    @Query("DELETE FROM documents WHERE id = :documentId")
    void deleteDocumentById(int documentId);

    @Query("DELETE FROM documents WHERE id IN (:documentIds)")
    void deleteMultipleDocumentsById(List<Integer> documentIds);
}
