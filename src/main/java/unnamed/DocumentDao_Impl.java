/*
 * Implements DocumentDao over Room for the single documents table. Fixed statements are built once
 * in the constructor and reused. One-shot reads run on the caller's thread and return at once.
 * Observable reads return LiveData or Flow that Room re-runs whenever the documents table is
 * invalidated. Every full row goes through one converter that fills a Document from whichever
 * columns the cursor has. Each write wraps its statement in a transaction, and writes and one-shot
 * reads alike first assert that no suspending transaction is open on the calling thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranemex.module.docmanager.database.Document;

import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the documents table. Writes run in their own transaction; LiveData and
 * Flow queries re-run whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl implements DocumentDao {
  // The database every statement runs against; its invalidation tracker drives the LiveData
  // queries, and its transactions wrap every write.
  private final RoomDatabase __db;

  // Binds a whole Document into the insert statement; insert reuses it for every call.
  private final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;

  // Binds only the id, so deletion goes by primary key alone.
  private final EntityDeletionOrUpdateAdapter<Document> __deletionAdapterOfDocument;

  // Rewrites every column of the row whose id matches the Document's id.
  private final EntityDeletionOrUpdateAdapter<Document> __updateAdapterOfDocument;

  // Shared statements are compiled once and reused; each acquire below is matched by a release in
  // a finally block, so a statement is handed back even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCorruptionStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentPassword;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentById;

  private final SharedSQLiteStatement __preparedStmtOfRenameDocument;

  // Clears the whole table; used only by deleteAllDocuments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDocuments;

  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new row id; any other id is
        // inserted as given. Under OR ABORT a constraint failure, such as an id already in use,
        // aborts the statement and throws. Example: a Document with id 0 gets the next free id,
        // which insert returns.
        return "INSERT OR ABORT INTO `documents` (`id`,`name`,`original_image_path`,`compressed_image_path`,`hd_cropped_image_path`,`original_pdf_path`,`conversion_pdf_path`,`document_type`,`size`,`last_modified`,`source_type`,`is_clicked`,`conversion_status`,`conversion_type`,`task_type`,`is_free_convert`,`is_corrupted`,`document_password`,`file_id`,`third_file_id`,`translate_id`,`merge_id`,`file_release_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        // Placeholder numbers follow the column list in createQuery, so adding or moving a field
        // means changing both in step; id is bound even when 0.
        stmt.bindLong(1, value.id);
        // Each nullable text field binds SQL NULL rather than a string, so a null Java field reads
        // back as null through the converter.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.originalImagePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.originalImagePath);
        }
        if (value.compressedImagePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.compressedImagePath);
        }
        if (value.hdCroppedImagePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hdCroppedImagePath);
        }
        if (value.originalPdfPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.originalPdfPath);
        }
        if (value.conversionPdfPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.conversionPdfPath);
        }
        if (value.documentType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.documentType);
        }
        // size and lastModified are primitives and are always bound as numbers, never as NULL.
        stmt.bindLong(9, value.size);
        stmt.bindLong(10, value.lastModified);
        if (value.sourceType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sourceType);
        }
        final int _tmp_isClicked;
        // Booleans are stored as 1 or 0; the converter reads any non-zero value back as true.
        _tmp_isClicked = value.isClicked ? 1 : 0;
        stmt.bindLong(12, _tmp_isClicked);
        if (value.conversionStatus == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.conversionStatus);
        }
        if (value.conversionType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.conversionType);
        }
        if (value.taskType == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.taskType);
        }
        final int _tmp_isFreeConvert;
        _tmp_isFreeConvert = value.isFreeConvert ? 1 : 0;
        stmt.bindLong(16, _tmp_isFreeConvert);
        final int _tmp_isCorrupted;
        _tmp_isCorrupted = value.isCorrupted ? 1 : 0;
        stmt.bindLong(17, _tmp_isCorrupted);
        if (value.documentPassword == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.documentPassword);
        }
        if (value.fileId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.fileId);
        }
        if (value.thirdFileId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.thirdFileId);
        }
        if (value.translateId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.translateId);
        }
        if (value.mergeId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.mergeId);
        }
        if (value.fileReleaseId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileReleaseId);
        }
      }
    };
    this.__deletionAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // Only the passed Document's id matters; an id that matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `documents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is set from the Document, and the WHERE uses that same id, so
        // the row keeps its id; an id with no row updates nothing.
        return "UPDATE OR ABORT `documents` SET `id` = ?,`name` = ?,`original_image_path` = ?,`compressed_image_path` = ?,`hd_cropped_image_path` = ?,`original_pdf_path` = ?,`conversion_pdf_path` = ?,`document_type` = ?,`size` = ?,`last_modified` = ?,`source_type` = ?,`is_clicked` = ?,`conversion_status` = ?,`conversion_type` = ?,`task_type` = ?,`is_free_convert` = ?,`is_corrupted` = ?,`document_password` = ?,`file_id` = ?,`third_file_id` = ?,`translate_id` = ?,`merge_id` = ?,`file_release_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.originalImagePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.originalImagePath);
        }
        if (value.compressedImagePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.compressedImagePath);
        }
        if (value.hdCroppedImagePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hdCroppedImagePath);
        }
        if (value.originalPdfPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.originalPdfPath);
        }
        if (value.conversionPdfPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.conversionPdfPath);
        }
        if (value.documentType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.documentType);
        }
        stmt.bindLong(9, value.size);
        stmt.bindLong(10, value.lastModified);
        if (value.sourceType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sourceType);
        }
        final int _tmp_isClicked;
        _tmp_isClicked = value.isClicked ? 1 : 0;
        stmt.bindLong(12, _tmp_isClicked);
        if (value.conversionStatus == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.conversionStatus);
        }
        if (value.conversionType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.conversionType);
        }
        if (value.taskType == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.taskType);
        }
        final int _tmp_isFreeConvert;
        _tmp_isFreeConvert = value.isFreeConvert ? 1 : 0;
        stmt.bindLong(16, _tmp_isFreeConvert);
        final int _tmp_isCorrupted;
        _tmp_isCorrupted = value.isCorrupted ? 1 : 0;
        stmt.bindLong(17, _tmp_isCorrupted);
        if (value.documentPassword == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.documentPassword);
        }
        if (value.fileId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.fileId);
        }
        if (value.thirdFileId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.thirdFileId);
        }
        if (value.translateId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.translateId);
        }
        if (value.mergeId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.mergeId);
        }
        if (value.fileReleaseId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileReleaseId);
        }
        // Placeholder 24 is the WHERE id and repeats the value bound at index 1.
        stmt.bindLong(24, value.id);
      }
    };
    this.__preparedStmtOfUpdateCorruptionStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new flag and the second the row id; updateCorruptionStatus
        // binds them in that order.
        final String _query = "UPDATE documents SET is_corrupted = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentPassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new password binds first and the row id second.
        final String _query = "UPDATE documents SET document_password = ? WHERE id = ?";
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
    this.__preparedStmtOfRenameDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only name changes; every other column, last_modified included, is left as it is.
        final String _query = "UPDATE documents SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table.
        final String _query = "DELETE FROM documents";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Document document) {
    // Room throws here if the thread is inside a transaction it is running as a suspending
    // coroutine; it also refuses these blocking calls on the main thread unless the database
    // allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite stored, which for an incoming id of 0 is a freshly chosen one.
      final long _result = __insertionAdapterOfDocument.insertAndReturnId(document);
      // If anything above throws, this line is skipped and endTransaction rolls the insert back,
      // so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In finally, so the transaction is always closed, committed or rolled back, even when
      // binding or execution throws.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Document>> getAllDocumentsExceptFoldersSortedByDate(final String folderType) {
    // folderType is the document_type to leave out, and rows come newest last_modified first. A
    // null folderType binds NULL, and since != NULL is never true in SQL, the list is then empty;
    // rows whose own document_type is NULL are left out too.
    final String _sql = "SELECT * FROM documents WHERE document_type != ? ORDER BY last_modified DESC";
    // The pooled query is sized for one argument and stays bound for the LiveData's lifetime,
    // because each re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderType);
    }
    // Room runs the callable off the main thread when the LiveData becomes active and again after
    // each change to documents; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory first; the live cursor is read and
        // closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front so adding rows needs no resizing; an empty result
          // gives an empty list, never null.
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the callable is garbage collected, not
        // after each run, since every re-run needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final Document document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is not used here, so updating a missing
      // row passes silently.
      __updateAdapterOfDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Document document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with update, a Document whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Document>> getAllDocumentsSortedByDate() {
    final String _sql = "SELECT * FROM documents ORDER BY last_modified DESC";
    // Zero arguments are bound; the same statement serves every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public List<Document> searchDocuments(final String query) {
    // The same string fills all four LIKE placeholders, so a row matches if its name or any of its
    // three image paths matches. The string is the whole pattern: "scan" matches only a value
    // equal to "scan" in ASCII case-insensitive terms, and partial matches need % in the string
    // itself.
    final String _sql = "SELECT * FROM documents WHERE name LIKE ? OR original_image_path LIKE ? OR compressed_image_path LIKE ? OR hd_cropped_image_path LIKE ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (query == null) {
      // A null query binds NULL, and LIKE NULL is never true, so the result is an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // This read blocks the calling thread until every matching row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Document _item;
        _item = __entityCursorConverter_Document(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, the statement goes back to the pool right after this single
      // read.
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getUnclickedDocumentsCount() {
    // Counts rows whose is_clicked flag is 0 and whose conversion_status is exactly 'COMPLETED';
    // other status values never count.
    final String _sql = "SELECT COUNT(*) FROM documents WHERE is_clicked = 0 AND conversion_status = 'COMPLETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the null branches are fallbacks; an empty table
          // yields 0, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<List<Document>> getDocumentByType(final String documentType) {
    // Unlike most list queries here there is no ORDER BY, so the row order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM documents WHERE document_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getLatestSixDocuments() {
    // LIMIT 6 after sorting newest first keeps the six most recent rows; with fewer rows the list
    // is shorter, and ties at the sixth place are cut in no fixed order.
    final String _sql = "SELECT * FROM documents ORDER BY last_modified DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<Document> getDocumentById(final int documentId) {
    final String _sql = "SELECT * FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<Document>() {
      @Override
      public Document call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Document _result;
          // Only the first row is read. When no row has the id, for example after the document is
          // deleted, the LiveData emits null, so observers must handle null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getDocumentsBySourceType(final String sourceType) {
    // Rows whose source_type is NULL never match, not even when sourceType is null.
    final String _sql = "SELECT * FROM documents WHERE source_type = ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public Document getDocumentByPath(final String pdfPath) {
    // Matches original_pdf_path exactly. If several rows share the path, LIMIT 1 returns one of
    // them with no order given, and null comes back when none match.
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
      final Document _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getImportedDocumentsByType(final String sourceType, final String documentType) {
    // Both conditions must hold; source type binds first and document type second, matching
    // placeholder order.
    final String _sql = "SELECT * FROM documents WHERE source_type = ? AND document_type = ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceType);
    }
    _argIndex = 2;
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getAllFolders(final String folderType) {
    // The reverse filter of getAllDocumentsExceptFoldersSortedByDate: with the same folderType the
    // two together cover every row whose document_type is not NULL.
    final String _sql = "SELECT * FROM documents WHERE document_type = ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getCorruptedDocuments() {
    // Matches only the value 1, which is what the bind code and updateCorruptionStatus write for
    // true.
    final String _sql = "SELECT * FROM documents WHERE is_corrupted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public void updateCorruptionStatus(final int documentId, final boolean isCorrupted) {
    __db.assertNotSuspendingTransaction();
    // The shared statement stays held until release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCorruptionStatus.acquire();
    int _argIndex = 1;
    // true is stored as 1 and false as 0, in line with the column's other writers.
    final int _tmp_isCorrupted = isCorrupted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isCorrupted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      // The count of changed rows is not used; an unknown id changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCorruptionStatus.release(_stmt);
    }
  }

  @Override
  public boolean getDocumentCorruptionStatus(final int documentId) {
    final String _sql = "SELECT is_corrupted FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value counts as corrupted. A missing row also reads as false, so the caller
        // cannot tell an unknown id from one that is not corrupted.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDocumentPassword(final int documentId, final String password) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentPassword.acquire();
    int _argIndex = 1;
    // A null password stores SQL NULL, which takes the document out of
    // getPasswordProtectedDocuments.
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentPassword.release(_stmt);
    }
  }

  @Override
  public String getDocumentPassword(final int documentId) {
    final String _sql = "SELECT document_password FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // null comes back both when the row is missing and when its password column is NULL; this
        // result cannot tell the two apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public void deleteDocumentById(final int documentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocumentById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Document>> getDocumentsInFolder(final String folderPath, final String folderType) {
    // A folder's contents are the rows whose conversion_pdf_path equals folderPath exactly and
    // whose type differs from folderType, so deeper paths are not included; the order is
    // unspecified.
    final String _sql = "SELECT * FROM documents WHERE conversion_pdf_path = ? AND document_type != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (folderPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderPath);
    }
    _argIndex = 2;
    if (folderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getFoldersInFolder(final String parentPath, final String folderType) {
    // Placeholder 1 is folderType and placeholder 2 is parentPath, the reverse of the parameter
    // order, which is why the binds below are swapped. LIKE ? || '%' treats parentPath as a
    // prefix: "/a" matches "/a", "/a/b", "/a/b/c" and also "/ab". Any % or _ inside parentPath
    // acts as a wildcard.
    final String _sql = "SELECT * FROM documents WHERE document_type = ? AND conversion_pdf_path LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (folderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderType);
    }
    _argIndex = 2;
    if (parentPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentPath);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public void renameDocument(final int documentId, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameDocument.acquire();
    int _argIndex = 1;
    // A null newName stores SQL NULL as the name.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      // Since last_modified is untouched, a rename does not move the document within the
      // date-sorted lists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameDocument.release(_stmt);
    }
  }

  @Override
  public void deleteMultipleDocumentsById(final List<Integer> documentIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one ? per id, so the SQL changes with the list size and is compiled on each
    // call instead of coming from a shared statement. Example: ids [3, 7, 9] give "DELETE FROM
    // documents WHERE id IN (?,?,?)" bound to 3, 7 and 9.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM documents WHERE id IN (");
    // A null list throws NullPointerException here. An empty list gives "IN ()", which SQLite
    // accepts and which deletes nothing.
    final int _inputSize = documentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : documentIds) {
      // A null element binds NULL, which equals no id and so deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All the ids are removed in one transaction, so either every matching row goes or, on
    // failure, none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Document> getDocumentsByIds(final List<Integer> idList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM documents WHERE id IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Exactly one argument per id and no others, so the pooled query is sized to the list length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Like the other one-shot reads, this runs on the caller's thread; an empty idList gives "IN
    // ()" and an empty result.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows come back in SQLite's order, not in idList order. A duplicate id yields its row once,
      // and ids with no row are simply absent.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Document _item;
        _item = __entityCursorConverter_Document(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @Override
  public void deleteAllDocuments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDocuments.acquire();
    __db.beginTransaction();
    try {
      // Once this commits, the active LiveData and Flow queries above re-run: the list queries
      // then give empty lists, the single-row ones null and the count 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDocuments.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Document>> getPasswordProtectedDocuments() {
    // A document counts as protected when document_password holds any non-NULL value.
    final String _sql = "SELECT * FROM documents WHERE document_password IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public LiveData<List<Document>> getBigFileConversionInProgress(final String status, final String taskType) {
    // Both values must match exactly and the rows come unordered; a null for either binds NULL,
    // and = NULL never matches, giving an empty list.
    final String _sql = "SELECT * FROM documents WHERE conversion_status = ? AND task_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (taskType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public Document getDocumentByIdSync(final int documentId) {
    // Same query as getDocumentById, but read once on the caller's thread; returns null when the
    // id has no row.
    final String _sql = "SELECT * FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Document _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Document(_cursor);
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
  public Flow<Document> getDocumentByIdAsFlow(final int documentId) {
    final String _sql = "SELECT * FROM documents WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    // createFlow runs the callable when the Flow is collected and again after each change to
    // documents, emitting every result, including null once the row is gone; false again means no
    // wrapping transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"documents"}, new Callable<Document>() {
      @Override
      public Document call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Document _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_Document(_cursor);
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
  public Flow<List<Document>> getDocumentByTypeFlow(final String documentType) {
    // Flow form of getDocumentByType, and likewise unordered.
    final String _sql = "SELECT * FROM documents WHERE document_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"documents"}, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public Flow<List<Document>> getImportedDocumentsByTypeFlow(final String sourceType, final String documentType) {
    // Unlike getImportedDocumentsByType there is no ORDER BY, so the two can list the same rows in
    // different orders.
    final String _sql = "SELECT * FROM documents WHERE source_type = ? AND document_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceType);
    }
    _argIndex = 2;
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"documents"}, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public Flow<List<Document>> getAllDocumentsExceptFoldersSortedByDateFlow(final String folderType) {
    // Same SQL, binding and null behaviour as the LiveData version, delivered as a Flow.
    final String _sql = "SELECT * FROM documents WHERE document_type != ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"documents"}, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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
  public Flow<List<Document>> getImportedDocumentsFlow(final String sourceType) {
    // Same filter and newest-first order as getDocumentsBySourceType, delivered as a Flow.
    final String _sql = "SELECT * FROM documents WHERE source_type = ? ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"documents"}, new Callable<List<Document>>() {
      @Override
      public List<Document> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Document _item;
            _item = __entityCursorConverter_Document(_cursor);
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

  // Fills a new Document from the cursor's current row by looking columns up by name, so column
  // order in the SELECT does not matter. The caller must already have moved the cursor onto a row.
  private Document __entityCursorConverter_Document(Cursor cursor) {
    final Document _entity;
    // CursorUtil.getColumnIndex gives -1 for a column the cursor lacks; each field below is set
    // only when its index is not -1, so a missing column leaves that field as the new Document has
    // it instead of throwing.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfOriginalImagePath = CursorUtil.getColumnIndex(cursor, "original_image_path");
    final int _cursorIndexOfCompressedImagePath = CursorUtil.getColumnIndex(cursor, "compressed_image_path");
    final int _cursorIndexOfHdCroppedImagePath = CursorUtil.getColumnIndex(cursor, "hd_cropped_image_path");
    final int _cursorIndexOfOriginalPdfPath = CursorUtil.getColumnIndex(cursor, "original_pdf_path");
    final int _cursorIndexOfConversionPdfPath = CursorUtil.getColumnIndex(cursor, "conversion_pdf_path");
    final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndex(cursor, "document_type");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndex(cursor, "size");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(cursor, "last_modified");
    final int _cursorIndexOfSourceType = CursorUtil.getColumnIndex(cursor, "source_type");
    final int _cursorIndexOfIsClicked = CursorUtil.getColumnIndex(cursor, "is_clicked");
    final int _cursorIndexOfConversionStatus = CursorUtil.getColumnIndex(cursor, "conversion_status");
    final int _cursorIndexOfConversionType = CursorUtil.getColumnIndex(cursor, "conversion_type");
    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndex(cursor, "task_type");
    final int _cursorIndexOfIsFreeConvert = CursorUtil.getColumnIndex(cursor, "is_free_convert");
    final int _cursorIndexOfIsCorrupted = CursorUtil.getColumnIndex(cursor, "is_corrupted");
    final int _cursorIndexOfDocumentPassword = CursorUtil.getColumnIndex(cursor, "document_password");
    final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(cursor, "file_id");
    final int _cursorIndexOfThirdFileId = CursorUtil.getColumnIndex(cursor, "third_file_id");
    final int _cursorIndexOfTranslateId = CursorUtil.getColumnIndex(cursor, "translate_id");
    final int _cursorIndexOfMergeId = CursorUtil.getColumnIndex(cursor, "merge_id");
    final int _cursorIndexOfFileReleaseId = CursorUtil.getColumnIndex(cursor, "file_release_id");
    _entity = new Document();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      // id, size and last_modified are read as numbers with no null check.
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
    if (_cursorIndexOfOriginalImagePath != -1) {
      final String _tmpOriginalImagePath;
      if (cursor.isNull(_cursorIndexOfOriginalImagePath)) {
        _tmpOriginalImagePath = null;
      } else {
        _tmpOriginalImagePath = cursor.getString(_cursorIndexOfOriginalImagePath);
      }
      _entity.originalImagePath = _tmpOriginalImagePath;
    }
    if (_cursorIndexOfCompressedImagePath != -1) {
      final String _tmpCompressedImagePath;
      if (cursor.isNull(_cursorIndexOfCompressedImagePath)) {
        _tmpCompressedImagePath = null;
      } else {
        _tmpCompressedImagePath = cursor.getString(_cursorIndexOfCompressedImagePath);
      }
      _entity.compressedImagePath = _tmpCompressedImagePath;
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
    if (_cursorIndexOfSourceType != -1) {
      final String _tmpSourceType;
      if (cursor.isNull(_cursorIndexOfSourceType)) {
        _tmpSourceType = null;
      } else {
        _tmpSourceType = cursor.getString(_cursorIndexOfSourceType);
      }
      _entity.sourceType = _tmpSourceType;
    }
    if (_cursorIndexOfIsClicked != -1) {
      final boolean _tmpIsClicked;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsClicked);
      // Any non-zero stored value reads back as true, in line with how the bind code writes 1 or
      // 0.
      _tmpIsClicked = _tmp != 0;
      _entity.isClicked = _tmpIsClicked;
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
    if (_cursorIndexOfConversionType != -1) {
      final String _tmpConversionType;
      if (cursor.isNull(_cursorIndexOfConversionType)) {
        _tmpConversionType = null;
      } else {
        _tmpConversionType = cursor.getString(_cursorIndexOfConversionType);
      }
      _entity.conversionType = _tmpConversionType;
    }
    if (_cursorIndexOfTaskType != -1) {
      final String _tmpTaskType;
      if (cursor.isNull(_cursorIndexOfTaskType)) {
        _tmpTaskType = null;
      } else {
        _tmpTaskType = cursor.getString(_cursorIndexOfTaskType);
      }
      _entity.taskType = _tmpTaskType;
    }
    if (_cursorIndexOfIsFreeConvert != -1) {
      final boolean _tmpIsFreeConvert;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsFreeConvert);
      _tmpIsFreeConvert = _tmp != 0;
      _entity.isFreeConvert = _tmpIsFreeConvert;
    }
    if (_cursorIndexOfIsCorrupted != -1) {
      final boolean _tmpIsCorrupted;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsCorrupted);
      _tmpIsCorrupted = _tmp != 0;
      _entity.isCorrupted = _tmpIsCorrupted;
    }
    if (_cursorIndexOfDocumentPassword != -1) {
      final String _tmpDocumentPassword;
      if (cursor.isNull(_cursorIndexOfDocumentPassword)) {
        _tmpDocumentPassword = null;
      } else {
        _tmpDocumentPassword = cursor.getString(_cursorIndexOfDocumentPassword);
      }
      _entity.documentPassword = _tmpDocumentPassword;
    }
    if (_cursorIndexOfFileId != -1) {
      final String _tmpFileId;
      if (cursor.isNull(_cursorIndexOfFileId)) {
        _tmpFileId = null;
      } else {
        _tmpFileId = cursor.getString(_cursorIndexOfFileId);
      }
      _entity.fileId = _tmpFileId;
    }
    if (_cursorIndexOfThirdFileId != -1) {
      final String _tmpThirdFileId;
      if (cursor.isNull(_cursorIndexOfThirdFileId)) {
        _tmpThirdFileId = null;
      } else {
        _tmpThirdFileId = cursor.getString(_cursorIndexOfThirdFileId);
      }
      _entity.thirdFileId = _tmpThirdFileId;
    }
    if (_cursorIndexOfTranslateId != -1) {
      final String _tmpTranslateId;
      if (cursor.isNull(_cursorIndexOfTranslateId)) {
        _tmpTranslateId = null;
      } else {
        _tmpTranslateId = cursor.getString(_cursorIndexOfTranslateId);
      }
      _entity.translateId = _tmpTranslateId;
    }
    if (_cursorIndexOfMergeId != -1) {
      final String _tmpMergeId;
      if (cursor.isNull(_cursorIndexOfMergeId)) {
        _tmpMergeId = null;
      } else {
        _tmpMergeId = cursor.getString(_cursorIndexOfMergeId);
      }
      _entity.mergeId = _tmpMergeId;
    }
    if (_cursorIndexOfFileReleaseId != -1) {
      final String _tmpFileReleaseId;
      if (cursor.isNull(_cursorIndexOfFileReleaseId)) {
        _tmpFileReleaseId = null;
      } else {
        _tmpFileReleaseId = cursor.getString(_cursorIndexOfFileReleaseId);
      }
      _entity.fileReleaseId = _tmpFileReleaseId;
    }
    return _entity;
  }

  // Returns an empty list because every field maps straight to an integer or text column, as the
  // bind code shows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
