/*
 * Implements DocumentDatabase for Room: it creates the documents and images tables, validates an
 * existing file against the expected shape of both, and lazily builds one DocumentDao_Impl and one
 * ImageDaoImpl. When the database is built, Room calls createOpenHelper. For a new file, the
 * RoomOpenHelper delegate then runs createAllTables; for an existing one, it compares the stored
 * identity hash and then runs onValidateSchema. onOpen hooks up the invalidation tracker, so
 * queries observing either table are told of writes. clearAllTables deletes every row of both
 * tables in one transaction and then checkpoints and compacts the file.
 */
package com.dranemex.module.docmanager.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.DocumentDao;
import unnamed.DocumentDao_Impl;
import unnamed.ImageDao;
import unnamed.ImageDaoImpl;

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
public final class DocumentDatabase_Impl extends DocumentDatabase {
  // Volatile and filled on the first documentDao call, so every caller after that gets the same
  // instance.
  private volatile DocumentDao _documentDao;

  // Built in the same lazy way as _documentDao, but guarded by its own null check.
  private volatile ImageDao _imageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 1 here agrees with version = 1 on DocumentDatabase; the two have to move
    // together when the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types follow the Document fields: Strings are nullable TEXT, while long and
        // boolean fields are INTEGER NOT NULL, so isClicked true is stored as 1 and false as 0. IF
        // NOT EXISTS keeps the statement harmless on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `original_image_path` TEXT, `compressed_image_path` TEXT, `hd_cropped_image_path` TEXT, `original_pdf_path` TEXT, `conversion_pdf_path` TEXT, `document_type` TEXT, `size` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `source_type` TEXT, `is_clicked` INTEGER NOT NULL, `conversion_status` TEXT, `conversion_type` TEXT, `task_type` TEXT, `is_free_convert` INTEGER NOT NULL, `is_corrupted` INTEGER NOT NULL, `document_password` TEXT, `file_id` TEXT, `third_file_id` TEXT, `translate_id` TEXT, `merge_id` TEXT, `file_release_id` TEXT)");
        // document_id holds a documents.id by value; no foreign key or index is declared, and the
        // validation below expects none, so SQLite does not check that the document exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `document_id` INTEGER NOT NULL, `original_image_path` TEXT, `enhanced_image_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the schema's identity hash; Room compares it on each
        // later open with the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fcffa8a323939277e05a28355bcd98dd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room drops the schema for a destructive migration; all rows of both tables are
        // lost, and the registered callbacks are then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `documents`");
        _db.execSQL("DROP TABLE IF EXISTS `images`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only on the very first creation of the file, after the tables exist, so a callback
        // can insert starting rows here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker is started before user callbacks, so a callback's
        // queries go through an open database with change tracking already on.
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
        // Drops Room's full-text-search sync triggers ahead of a migration; neither table in this
        // database is a full-text-search table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 23 equals the column count of documents in createAllTables. A column is
        // described by its name, its type, whether it is NOT NULL, and its primary-key position,
        // which is 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(23);
        _columnsDocuments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("original_image_path", new TableInfo.Column("original_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("compressed_image_path", new TableInfo.Column("compressed_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("hd_cropped_image_path", new TableInfo.Column("hd_cropped_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("original_pdf_path", new TableInfo.Column("original_pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("conversion_pdf_path", new TableInfo.Column("conversion_pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_type", new TableInfo.Column("document_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // size and last_modified are NOT NULL, because they map to primitive long fields that
        // cannot hold null.
        _columnsDocuments.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("source_type", new TableInfo.Column("source_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three boolean columns, is_clicked, is_free_convert and is_corrupted, are checked as
        // INTEGER NOT NULL to match how createAllTables stores booleans.
        _columnsDocuments.put("is_clicked", new TableInfo.Column("is_clicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("conversion_status", new TableInfo.Column("conversion_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("conversion_type", new TableInfo.Column("conversion_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("task_type", new TableInfo.Column("task_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("is_free_convert", new TableInfo.Column("is_free_convert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("is_corrupted", new TableInfo.Column("is_corrupted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_password", new TableInfo.Column("document_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("third_file_id", new TableInfo.Column("third_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("translate_id", new TableInfo.Column("translate_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("merge_id", new TableInfo.Column("merge_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("file_release_id", new TableInfo.Column("file_release_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        // TableInfo.read gets the table's real shape from the file. Any difference in a column, a
        // foreign key or an index makes the two unequal, and the open fails with both shapes in
        // the message. Example: a file missing file_release_id would fail here.
        final TableInfo _existingDocuments = TableInfo.read(_db, "documents");
        if (! _infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(com.dranemex.module.docmanager.database.Document).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        // The images table is checked in the same way, with its four columns and no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsImages = new HashMap<String, TableInfo.Column>(4);
        _columnsImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("document_id", new TableInfo.Column("document_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("original_image_path", new TableInfo.Column("original_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("enhanced_image_path", new TableInfo.Column("enhanced_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImages = new TableInfo("images", _columnsImages, _foreignKeysImages, _indicesImages);
        final TableInfo _existingImages = TableInfo.read(_db, "images");
        if (! _infoImages.equals(_existingImages)) {
          return new RoomOpenHelper.ValidationResult(false, "images(unnamed.Image).\n"
                  + " Expected:\n" + _infoImages + "\n"
                  + " Found:\n" + _existingImages);
        }
        // Reached only when both tables match, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fcffa8a323939277e05a28355bcd98dd", "8ff105d4375b2c8cc0d5ec20cda61a44");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the helper opens the file under
    // configuration.name using the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, writes to just these two tables trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "documents", "images");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, the checkpoint and VACUUM all block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure partway leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `documents`");
      _db.execSQL("DELETE FROM `images`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log first moves the deletes into the main file, so VACUUM
      // can then shrink it. VACUUM is not allowed inside a transaction, so it runs only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are listed per DAO interface; the list for DocumentDao comes from
    // DocumentDao_Impl.
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    // The list for ImageDao comes from ImageDaoImpl.emptyClassList().
    _typeConvertersMap.put(ImageDao.class, ImageDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: there are no automatic migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list: no automatic migrations are defined.
    return Arrays.asList();
  }

  @Override
  public DocumentDao documentDao() {
    // Returns without locking once the DAO exists; the lock and second check below matter only
    // during the first, possibly concurrent, calls.
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public ImageDao imageDao() {
    // Same double-checked pattern as documentDao; both use this object's lock, so building one DAO
    // briefly blocks the first build of the other.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDaoImpl(this);
        }
        return _imageDao;
      }
    }
  }
}
