/*
 * Stores, reads and deletes ImageEntry rows of the image_entries table through the given
 * RoomDatabase. The constructor builds three entity adapters and two shared statements once. Each
 * write method then runs one of them inside its own transaction and marks the transaction
 * successful only after the statement returns, so a thrown exception rolls the write back.
 * Single-row reads bind a RoomSQLiteQuery, map the first cursor row column by column into an
 * ImageEntry, and return null when no row matches. getAllImageEntries instead returns a Flow that
 * reruns its query whenever Room reports a change to image_entries.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranemex.module.picrepair.database.ImageEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ImageEntryDaoImpl implements ImageEntryDao {
   /**
    * Shared by every adapter, statement and query here; all transactions below begin and end on
    * it.
    */
   private final RoomDatabase database;

   /**
    * Turns an ImageEntry into the insert-or-replace statement used by both insert and insertAll.
    */
   private final EntityInsertionAdapter<ImageEntry> insertAdapter;

   /**
    * Binds only the entry's id, so a delete matches by id and ignores every other field.
    */
   private final EntityDeletionOrUpdateAdapter<ImageEntry> deleteAdapter;

   /**
    * Rewrites all columns of the row whose id matches the entry; used only by update.
    */
   private final EntityDeletionOrUpdateAdapter<ImageEntry> updateAdapter;

   /**
    * Held for the life of this object and reused; each use acquires the statement and releases it
    * afterwards.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   private final SharedSQLiteStatement deleteByIdStatement;

   /**
    * Only builds the statement holders; nothing touches the table until one of the methods below
    * runs.
    */
   public ImageEntryDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<ImageEntry>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so such an entry is inserted without an
            // explicit id instead of with id 0. With OR REPLACE, a row that would conflict on a
            // unique or primary key is deleted before the new one is written. Example: id 7
            // overwrites the existing row 7.
            return "INSERT OR REPLACE INTO `image_entries` (`id`,`repairTaskId`,`origPath`,`enhancedPath`,`status`,`feature`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ImageEntry value) {
            // Positions 1 to 7 follow the column list above. The two long ids are bound directly,
            // while each nullable string is explicitly bound as NULL when it is absent.
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getRepairTaskId());
            if (value.getOrigPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getOrigPath());
            }
            if (value.getEnhancedPath() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getEnhancedPath());
            }
            if (value.getStatus() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getStatus());
            }
            if (value.getFeature() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getFeature());
            }
            if (value.getTimestamp() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getTimestamp());
            }
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ImageEntry>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `image_entries` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ImageEntry value) {
            statement.bindLong(1, value.getId());
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageEntry>(__db) {
         @Override
         public String createQuery() {
            // Every column, id included, is rewritten, and parameter 8 selects the row by the same
            // id, so an update keeps the row's id. OR ABORT undoes this statement's changes and
            // throws on a constraint violation.
            return "UPDATE OR ABORT `image_entries` SET `id` = ?,`repairTaskId` = ?,`origPath` = ?,`enhancedPath` = ?,`status` = ?,`feature` = ?,`timestamp` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ImageEntry value) {
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getRepairTaskId());
            if (value.getOrigPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getOrigPath());
            }
            if (value.getEnhancedPath() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getEnhancedPath());
            }
            if (value.getStatus() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getStatus());
            }
            if (value.getFeature() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getFeature());
            }
            if (value.getTimestamp() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getTimestamp());
            }
            statement.bindLong(8, value.getId());
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // There is no WHERE clause, so every row is removed.
            return "DELETE FROM image_entries";
         }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The single placeholder is bound again by deleteImageEntryById on each use.
            return "DELETE FROM image_entries WHERE id = ?";
         }
      };
   }

   @Override
   public long insert(final ImageEntry entry) {
      // Checked before any transaction is opened, so a disallowed call fails without touching the
      // database.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long _result = this.insertAdapter.insertAndReturnId(entry);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public List<Long> insertAll(final List<ImageEntry> entries) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         List<Long> _result = this.insertAdapter.insertAndReturnIdsList(entries);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public int deleteImageEntry(final ImageEntry entry) {
      // Accumulates the adapter's count; with a single entry, this is just that count.
      int _total = 0;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         _total += this.deleteAdapter.handle(entry);
         this.database.setTransactionSuccessful();
         return _total;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public int update(final ImageEntry entry) {
      int _total = 0;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         _total += this.updateAdapter.handle(entry);
         this.database.setTransactionSuccessful();
         return _total;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public int deleteImageEntries(final List<ImageEntry> entries) {
      int _total = 0;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         _total += this.deleteAdapter.handleMultiple(entries);
         this.database.setTransactionSuccessful();
         return _total;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public int deleteAllImageEntries() {
      this.database.assertNotSuspendingTransaction();
      // The statement is taken from its holder before the transaction starts. It is handed back in
      // finally, after endTransaction, so it is returned even when the delete throws.
      final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
      }
   }

   @Override
   public int deleteImageEntryById(final long id) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      int _argIndex = 1;
      // Binds the shared statement's only placeholder; the binding is redone on every call before
      // execution.
      _stmt.bindLong(_argIndex, id);
      this.database.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }
   }

   @Override
   public ImageEntry getImageEntryById(final long id) {
      final String _sql = "SELECT * FROM image_entries WHERE id = ?";
      // The 1 is the number of bind arguments this query holds.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      // Runs outside any transaction opened here; the cursor is read on the calling thread.
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Columns are looked up by name because the query selects *, so the mapping does not
         // depend on column order; a missing column throws.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRepairTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "repairTaskId");
         final int _cursorIndexOfOrigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origPath");
         final int _cursorIndexOfEnhancedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhancedPath");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         final ImageEntry _result;
         // Only the first row is mapped; any further rows are ignored.
         if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRepairTaskId;
            _tmpRepairTaskId = _cursor.getLong(_cursorIndexOfRepairTaskId);
            final String _tmpOrigPath;
            // Each string column is checked with isNull first, so a SQL NULL reaches ImageEntry as
            // null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfOrigPath)) {
               _tmpOrigPath = null;
            } else {
               _tmpOrigPath = _cursor.getString(_cursorIndexOfOrigPath);
            }
            final String _tmpEnhancedPath;
            if (_cursor.isNull(_cursorIndexOfEnhancedPath)) {
               _tmpEnhancedPath = null;
            } else {
               _tmpEnhancedPath = _cursor.getString(_cursorIndexOfEnhancedPath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
               _tmpFeature = null;
            } else {
               _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
               _tmpTimestamp = null;
            } else {
               _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _result = new ImageEntry(_tmpId,_tmpRepairTaskId,_tmpOrigPath,_tmpEnhancedPath,_tmpStatus,_tmpFeature,_tmpTimestamp);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the query in finally frees both even when mapping a
         // row throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Long getImageEntryIdByOrigPath(final String origPath) {
      final String _sql = "SELECT id FROM image_entries WHERE origPath = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (origPath == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, origPath);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final Long _result;
         if (_cursor.moveToFirst()) {
            // Index 0 is the id column, the only column selected.
            if (_cursor.isNull(0)) {
               _result = null;
            } else {
               _result = _cursor.getLong(0);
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
   public ImageEntry getImageEntryByRepairTaskId(final long repairTaskId) {
      final String _sql = "SELECT * FROM image_entries WHERE repairTaskId = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, repairTaskId);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRepairTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "repairTaskId");
         final int _cursorIndexOfOrigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origPath");
         final int _cursorIndexOfEnhancedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhancedPath");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         final ImageEntry _result;
         if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRepairTaskId;
            _tmpRepairTaskId = _cursor.getLong(_cursorIndexOfRepairTaskId);
            final String _tmpOrigPath;
            if (_cursor.isNull(_cursorIndexOfOrigPath)) {
               _tmpOrigPath = null;
            } else {
               _tmpOrigPath = _cursor.getString(_cursorIndexOfOrigPath);
            }
            final String _tmpEnhancedPath;
            if (_cursor.isNull(_cursorIndexOfEnhancedPath)) {
               _tmpEnhancedPath = null;
            } else {
               _tmpEnhancedPath = _cursor.getString(_cursorIndexOfEnhancedPath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
               _tmpFeature = null;
            } else {
               _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
               _tmpTimestamp = null;
            } else {
               _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _result = new ImageEntry(_tmpId,_tmpRepairTaskId,_tmpOrigPath,_tmpEnhancedPath,_tmpStatus,_tmpFeature,_tmpTimestamp);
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
   public ImageEntry getFirstImageEntry() {
      final String _sql = "SELECT * FROM image_entries LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRepairTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "repairTaskId");
         final int _cursorIndexOfOrigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origPath");
         final int _cursorIndexOfEnhancedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhancedPath");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         final ImageEntry _result;
         if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRepairTaskId;
            _tmpRepairTaskId = _cursor.getLong(_cursorIndexOfRepairTaskId);
            final String _tmpOrigPath;
            if (_cursor.isNull(_cursorIndexOfOrigPath)) {
               _tmpOrigPath = null;
            } else {
               _tmpOrigPath = _cursor.getString(_cursorIndexOfOrigPath);
            }
            final String _tmpEnhancedPath;
            if (_cursor.isNull(_cursorIndexOfEnhancedPath)) {
               _tmpEnhancedPath = null;
            } else {
               _tmpEnhancedPath = _cursor.getString(_cursorIndexOfEnhancedPath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFeature;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
               _tmpFeature = null;
            } else {
               _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
               _tmpTimestamp = null;
            } else {
               _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _result = new ImageEntry(_tmpId,_tmpRepairTaskId,_tmpOrigPath,_tmpEnhancedPath,_tmpStatus,_tmpFeature,_tmpTimestamp);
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
   public Flow<List<ImageEntry>> getAllImageEntries() {
      final String _sql = "SELECT * FROM image_entries ORDER BY id ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[] {"image_entries"}, new Callable<List<ImageEntry>>() {
         @Override
         public List<ImageEntry> call() throws Exception {
            // The cursor is closed after each run, but the statement stays open here because later
            // emissions reuse it.
            final Cursor _cursor = DBUtil.query(ImageEntryDaoImpl.this.database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfRepairTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "repairTaskId");
               final int _cursorIndexOfOrigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origPath");
               final int _cursorIndexOfEnhancedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "enhancedPath");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
               final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               // Sized to the cursor's row count so the list does not grow while it is filled.
               final List<ImageEntry> _result = new ArrayList<ImageEntry>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final ImageEntry _item;
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final long _tmpRepairTaskId;
                  _tmpRepairTaskId = _cursor.getLong(_cursorIndexOfRepairTaskId);
                  final String _tmpOrigPath;
                  if (_cursor.isNull(_cursorIndexOfOrigPath)) {
                     _tmpOrigPath = null;
                  } else {
                     _tmpOrigPath = _cursor.getString(_cursorIndexOfOrigPath);
                  }
                  final String _tmpEnhancedPath;
                  if (_cursor.isNull(_cursorIndexOfEnhancedPath)) {
                     _tmpEnhancedPath = null;
                  } else {
                     _tmpEnhancedPath = _cursor.getString(_cursorIndexOfEnhancedPath);
                  }
                  final String _tmpStatus;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                     _tmpStatus = null;
                  } else {
                     _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  }
                  final String _tmpFeature;
                  if (_cursor.isNull(_cursorIndexOfFeature)) {
                     _tmpFeature = null;
                  } else {
                     _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
                  }
                  final String _tmpTimestamp;
                  if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                     _tmpTimestamp = null;
                  } else {
                     _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                  }
                  _item = new ImageEntry(_tmpId,_tmpRepairTaskId,_tmpOrigPath,_tmpEnhancedPath,_tmpStatus,_tmpFeature,_tmpTimestamp);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // The shared statement is released only when this Callable is finalized.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * This DAO needs no type converters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
