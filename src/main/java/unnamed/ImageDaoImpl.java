/*
 * Room data access for the `images` table, which links stored image paths to a document id. The
 * constructor builds two reusable SQL objects: an insertion adapter that turns an `Image` into an
 * insert-or-replace row, and a shared delete-by-document statement. `insert` and
 * `deleteImagesForDocument` run these inside a transaction on the shared database. The two readers
 * run the same select by document id and map each cursor row back to a new `Image`. One reader
 * runs once on the calling thread; the other returns `LiveData` that runs the query again whenever
 * the images table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDaoImpl implements ImageDao {
    // Every query, statement and transaction in this class goes through this one database
    // instance.
    private final RoomDatabase __db;

    // Created once in the constructor and reused by every `insert` call; only the bound values
    // change per call.
    private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;

    // A single compiled delete statement, shared across calls; each use must `acquire` it and
    // later `release` it so it can be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteImagesForDocument;

    // Only SQL text is set up here; values are bound later, on each call.
    public ImageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
            @Override
            public String createQuery() {
                // A row whose id already exists is replaced instead of failing. `nullif(?, 0)`
                // turns an id of 0 into NULL, so SQLite assigns a fresh row id. For example, an
                // `Image` with id 0 gets a new id, while id 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `images` (`id`,`document_id`,`original_image_path`,`enhanced_image_path`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Image value) {
                // Bind positions follow the column list in the query: 1 id, 2 document_id, 3
                // original path, 4 enhanced path.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.documentId);
                // Either path may be null; it is stored as SQL NULL through `bindNull` instead of
                // being passed to `bindString`.
                if (value.originalImagePath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.originalImagePath);
                }
                if (value.enhancedImagePath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.enhancedImagePath);
                }
            }
        };
        this.__preparedStmtOfDeleteImagesForDocument = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every image row of one document; with no matching rows it deletes
                // nothing.
                final String _query = "DELETE FROM images WHERE document_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(Image image) {
        // Rejects a blocking call made while a suspending transaction is active on this database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replaced row, which for a new image is
            // the generated id.
            long _result = __insertionAdapterOfImage.insertAndReturnId(image);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even if the insert throws; without the success mark set, the transaction is
            // rolled back.
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Image>> getImagesForDocument(int docId) {
        final String _sql = "SELECT * FROM images WHERE document_id = ?";
        // Takes a pooled query object with room for one bound argument, the document id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, docId);
        // The callable is re-run whenever the images table is reported changed, and each new list
        // is delivered through the `LiveData`. `false` means the callable does not run inside a
        // transaction. Because the same `_statement` is queried on every re-run, it is not
        // released after each call.
        return __db.getInvalidationTracker().createLiveData(new String[] {"images"}, false, new Callable<List<Image>>() {
            @Override
            public List<Image> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name once per run, so they do not depend on the column
                    // order of `SELECT *`; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
                    final int _cursorIndexOfOriginalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_path");
                    final int _cursorIndexOfEnhancedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhanced_image_path");
                    // The list is sized to the row count; a document with no images yields an
                    // empty list, not null.
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        _item = new Image();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.documentId = _cursor.getInt(_cursorIndexOfDocumentId);
                        if (_cursor.isNull(_cursorIndexOfOriginalImagePath)) {
                            _item.originalImagePath = null;
                        } else {
                            _item.originalImagePath = _cursor.getString(_cursorIndexOfOriginalImagePath);
                        }
                        if (_cursor.isNull(_cursorIndexOfEnhancedImagePath)) {
                            _item.enhancedImagePath = null;
                        } else {
                            _item.enhancedImagePath = _cursor.getString(_cursorIndexOfEnhancedImagePath);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the bound query object stays in
                    // use for the next invalidation.
                    _cursor.close();
                }
            }

            // The pooled query object goes back to the pool only when this callable is
            // garbage-collected, which ends the life of the `LiveData`'s query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Image> getImagesForDocumentSys(int docId) {
        final String _sql = "SELECT * FROM images WHERE document_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, docId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
            final int _cursorIndexOfOriginalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_path");
            final int _cursorIndexOfEnhancedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhanced_image_path");
            final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Image _item;
                _item = new Image();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.documentId = _cursor.getInt(_cursorIndexOfDocumentId);
                if (_cursor.isNull(_cursorIndexOfOriginalImagePath)) {
                    _item.originalImagePath = null;
                } else {
                    _item.originalImagePath = _cursor.getString(_cursorIndexOfOriginalImagePath);
                }
                if (_cursor.isNull(_cursorIndexOfEnhancedImagePath)) {
                    _item.enhancedImagePath = null;
                } else {
                    _item.enhancedImagePath = _cursor.getString(_cursorIndexOfEnhancedImagePath);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to the pool even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteImagesForDocument(int docId) {
        // Binding happens before the transaction starts; the statement is released in `finally`
        // even if the delete fails, so the shared statement can be acquired again.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImagesForDocument.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, docId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteImagesForDocument.release(_stmt);
        }
    }

    // Returns an immutable empty list of classes.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
