/*
 * Concrete Room database behind NativeDocumentDatabase, mapping the single `documents` table onto
 * SQLite. createOpenHelper gives RoomOpenHelper a delegate that creates, drops, validates and
 * opens the schema, and Room calls those hooks as the file is created, migrated or opened. onOpen
 * keeps the open handle and starts the invalidation tracker built by createInvalidationTracker,
 * which watches `documents` for writes. documentDao and clearAllTables both work through this same
 * open database, and the DAO is built once per instance.
 */
package com.dranemex.module.docmanager.nativedatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NativeDocumentDatabase_Impl extends NativeDocumentDatabase {
  // Volatile, so the double-checked read in documentDao never sees a half-built DAO.
  private volatile NativeDocumentDao _nativeDocumentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper compares the hash arguments with the identity
    // hash stored in the file, and the first one is the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with the TableInfo in onValidateSchema,
        // or opening an existing file fails validation; for example, size and last_modified are
        // NOT NULL in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `hd_cropped_image_path` TEXT, `original_pdf_path` TEXT, `conversion_pdf_path` TEXT, `document_type` TEXT, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `conversion_status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row in room_master_table holding this schema's hash, so a
        // later open can check that the file matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc1a4bc9aa0e4f4ada04df97691ec6c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `documents` is dropped, and each registered callback is then told that a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `documents`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored in the base class and change tracking is set up before any
        // registered callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of `documents`: per column its type, not-null flag and primary-key
        // position (1 for id, 0 for columns outside the key), with no defaults; the capacity 9
        // matches the nine columns.
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(9);
        _columnsDocuments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("hd_cropped_image_path", new TableInfo.Column("hd_cropped_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("original_pdf_path", new TableInfo.Column("original_pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("conversion_pdf_path", new TableInfo.Column("conversion_pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_type", new TableInfo.Column("document_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("conversion_status", new TableInfo.Column("conversion_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        // Reads the live table's definition from SQLite; on a mismatch the result carries both
        // descriptions, so the message shows Expected against Found.
        final TableInfo _existingDocuments = TableInfo.read(_db, "documents");
        if (! _infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(unnamed.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cc1a4bc9aa0e4f4ada04df97691ec6c1", "e16420e9fba0485e79f195e90e38b086");
    // The file name is the one given to databaseBuilder in NativeDocumentDatabase, and the
    // callback is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the Room configuration builds the SQLite helper through which Room
    // later opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only `documents` and
    // notifies observers of queries on it after writes there.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "documents");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise
      // the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `documents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converter classes its implementation requires, so Room can match them
    // against converters supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NativeDocumentDao.class, NativeDocumentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so this set is empty and getAutoMigrations returns an
    // empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public NativeDocumentDao documentDao() {
    // Fast path without locking once the DAO exists; otherwise it is checked again under this
    // instance's lock, so one NativeDocumentDao_Impl is created per database.
    if (_nativeDocumentDao != null) {
      return _nativeDocumentDao;
    } else {
      synchronized(this) {
        if(_nativeDocumentDao == null) {
          _nativeDocumentDao = new NativeDocumentDao_Impl(this);
        }
        return _nativeDocumentDao;
      }
    }
  }
}
