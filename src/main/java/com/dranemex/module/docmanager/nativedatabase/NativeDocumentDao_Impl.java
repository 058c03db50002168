/*
 * Carries out each NativeDocumentDao method with hand-bound SQLite statements on the documents
 * table. Entity writes go through Room adapters that bind DocumentEntity's nine columns. Rename
 * and single delete reuse shared prepared statements, while list queries build an IN clause with
 * one placeholder per id. LiveData queries register with the invalidation tracker on documents and
 * re-run their callable after each change. The remaining methods run on the calling thread, refuse
 * to run inside a suspending transaction, and release their statements when done. One cursor
 * converter turns every row into an entity.
 */
package com.dranemex.module.docmanager.nativedatabase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.DocumentEntity;

/**
 * Room data access for the native documents table. Writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NativeDocumentDao_Impl implements NativeDocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __deletionAdapterOfDocumentEntity;

  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __updateAdapterOfDocumentEntity;

  private final SharedSQLiteStatement __preparedStmtOfRenameDocument;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentById;

  public NativeDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT throws on a constraint conflict, which rolls back insert's transaction.
    // nullif(?, 0) turns an id of 0 into NULL so the key is generated; any other id is inserted as
    // given.
    this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `documents` (`id`,`name`,`hd_cropped_image_path`,`original_pdf_path`,`conversion_pdf_path`,`document_type`,`size`,`last_modified`,`conversion_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // Parameter numbers follow the column list in createQuery, from 1 for id to 9 for
        // conversion_status. Null strings are bound as SQL NULL, because bindString rejects null.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.hdCroppedImagePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hdCroppedImagePath);
        }
        if (value.originalPdfPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originalPdfPath);
        }
        if (value.conversionPdfPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.conversionPdfPath);
        }
        if (value.documentType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.documentType);
        }
        // size and lastModified are primitives, so they never need the null branch.
        stmt.bindLong(7, value.size);
        stmt.bindLong(8, value.lastModified);
        if (value.conversionStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.conversionStatus);
        }
      }
    };
    // Only the id is bound. The other fields of the passed entity play no part in which row is
    // removed.
    this.__deletionAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `documents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Rewrites every column of the row whose id is parameter 10. An entity with no matching row
    // changes nothing. OR ABORT throws on a constraint conflict.
    this.__updateAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `documents` SET `id` = ?,`name` = ?,`hd_cropped_image_path` = ?,`original_pdf_path` = ?,`conversion_pdf_path` = ?,`document_type` = ?,`size` = ?,`last_modified` = ?,`conversion_status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.hdCroppedImagePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hdCroppedImagePath);
        }
        if (value.originalPdfPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.originalPdfPath);
        }
        if (value.conversionPdfPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.conversionPdfPath);
        }
        if (value.documentType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.documentType);
        }
        stmt.bindLong(7, value.size);
        stmt.bindLong(8, value.lastModified);
        if (value.conversionStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.conversionStatus);
        }
        // The WHERE id gets the same value as parameter 1, so the key itself is never changed.
        stmt.bindLong(10, value.id);
      }
    };
    // SharedSQLiteStatement reuses one compiled statement while it is free. Each acquire must be
    // paired with a release, as renameDocument does in its finally block.
    this.__preparedStmtOfRenameDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE documents SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocumentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM documents WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DocumentEntity document) {
    // The write runs in its own transaction, which nests inside any transaction the caller already
    // holds. endTransaction in finally rolls back if setTransactionSuccessful was not reached, for
    // example when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDocumentEntity.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed; that count is dropped here, so a missing row
      // goes unnoticed.
      __updateAdapterOfDocumentEntity.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentEntity.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DocumentEntity>> getAllDocumentsSortedByDate() {
    final String _sql = "SELECT * FROM documents ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs without a transaction (false). The callable runs on Room's query executor
    // while the LiveData is observed, and again each time the documents table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's count sizes the list, so adding rows never resizes it.
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentEntity _item;
            _item = __entityCursorConverter_DocumentEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive every re-run of the callable, so it goes back to the pool only
      // when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DocumentEntity>> getDocumentByType(final String documentType) {
    final String _sql = "SELECT * FROM documents WHERE document_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL. In SQL, "document_type = NULL" is never true, so null yields an
    // empty list.
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentEntity _item;
            _item = __entityCursorConverter_DocumentEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DocumentEntity> getDocumentById(final int documentId) {
    final String _sql = "SELECT * FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<DocumentEntity>() {
      @Override
      public DocumentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DocumentEntity _result;
          // No matching row makes the result null, so observers receive null when the document is
          // absent or later deleted.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DocumentEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DocumentEntity getDocumentByIdSync(final int documentId) {
    final String _sql = "SELECT * FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    // Runs on the calling thread. Room's query refuses the main thread unless the database allows
    // main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DocumentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_DocumentEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released only after the cursor is closed, even if conversion
      // throws.
      _statement.release();
    }
  }

  @Override
  public DocumentEntity getDocumentByPath(final String pdfPath) {
    final String _sql = "SELECT * FROM documents WHERE original_pdf_path = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pdfPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pdfPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DocumentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_DocumentEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DocumentEntity> getDocumentsByIds(final List<Integer> idList) {
    // One "?" per id. For example, ids [3, 7] give "IN (?,?)" bound to 3 then 7, and an empty list
    // gives "IN ()", which matches nothing. Duplicate ids do not duplicate rows.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM documents WHERE id IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null id binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentEntity _item;
        _item = __entityCursorConverter_DocumentEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @Override
  public void renameDocument(final int documentId, final String newName) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement returns to the shared pool
    // in finally, even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameDocument.acquire();
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    // Parameter 2 is the WHERE id; parameter 1 was the new name.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameDocument.release(_stmt);
    }
  }

  @Override
  public void deleteDocumentById(final int documentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentById.acquire();
    int _argIndex = 1;
    // An id with no row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocumentById.release(_stmt);
    }
  }

  @Override
  public void deleteMultipleDocumentsById(final List<Integer> documentIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM documents WHERE id IN (");
    final int _inputSize = documentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call, because the number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : documentIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up each column by name. A column missing from the cursor (index -1) leaves that field at
  // the DocumentEntity's default. Every query here selects *, so all nine columns are found. NULL
  // text columns become null fields.
  private DocumentEntity __entityCursorConverter_DocumentEntity(Cursor cursor) {
    final DocumentEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfHdCroppedImagePath = CursorUtil.getColumnIndex(cursor, "hd_cropped_image_path");
    final int _cursorIndexOfOriginalPdfPath = CursorUtil.getColumnIndex(cursor, "original_pdf_path");
    final int _cursorIndexOfConversionPdfPath = CursorUtil.getColumnIndex(cursor, "conversion_pdf_path");
    final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndex(cursor, "document_type");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndex(cursor, "size");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(cursor, "last_modified");
    final int _cursorIndexOfConversionStatus = CursorUtil.getColumnIndex(cursor, "conversion_status");
    _entity = new DocumentEntity();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.id = _tmpId;
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.name = _tmpName;
    }
    if (_cursorIndexOfHdCroppedImagePath != -1) {
      final String _tmpHdCroppedImagePath;
      if (cursor.isNull(_cursorIndexOfHdCroppedImagePath)) {
        _tmpHdCroppedImagePath = null;
      } else {
        _tmpHdCroppedImagePath = cursor.getString(_cursorIndexOfHdCroppedImagePath);
      }
      _entity.hdCroppedImagePath = _tmpHdCroppedImagePath;
    }
    if (_cursorIndexOfOriginalPdfPath != -1) {
      final String _tmpOriginalPdfPath;
      if (cursor.isNull(_cursorIndexOfOriginalPdfPath)) {
        _tmpOriginalPdfPath = null;
      } else {
        _tmpOriginalPdfPath = cursor.getString(_cursorIndexOfOriginalPdfPath);
      }
      _entity.originalPdfPath = _tmpOriginalPdfPath;
    }
    if (_cursorIndexOfConversionPdfPath != -1) {
      final String _tmpConversionPdfPath;
      if (cursor.isNull(_cursorIndexOfConversionPdfPath)) {
        _tmpConversionPdfPath = null;
      } else {
        _tmpConversionPdfPath = cursor.getString(_cursorIndexOfConversionPdfPath);
      }
      _entity.conversionPdfPath = _tmpConversionPdfPath;
    }
    if (_cursorIndexOfDocumentType != -1) {
      final String _tmpDocumentType;
      if (cursor.isNull(_cursorIndexOfDocumentType)) {
        _tmpDocumentType = null;
      } else {
        _tmpDocumentType = cursor.getString(_cursorIndexOfDocumentType);
      }
      _entity.documentType = _tmpDocumentType;
    }
    if (_cursorIndexOfSize != -1) {
      final long _tmpSize;
      _tmpSize = cursor.getLong(_cursorIndexOfSize);
      _entity.size = _tmpSize;
    }
    if (_cursorIndexOfLastModified != -1) {
      final long _tmpLastModified;
      _tmpLastModified = cursor.getLong(_cursorIndexOfLastModified);
      _entity.lastModified = _tmpLastModified;
    }
    if (_cursorIndexOfConversionStatus != -1) {
      final String _tmpConversionStatus;
      if (cursor.isNull(_cursorIndexOfConversionStatus)) {
        _tmpConversionStatus = null;
      } else {
        _tmpConversionStatus = cursor.getString(_cursorIndexOfConversionStatus);
      }
      _entity.conversionStatus = _tmpConversionStatus;
    }
    return _entity;
  }

  // The list is empty because every DocumentEntity field is an int, a long or a String, all bound
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
