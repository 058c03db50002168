/*
 * Supplies the concrete Room plumbing for ImageDatabase. createOpenHelper hands Room a delegate
 * that creates, drops, validates and opens the single image_entries table, and passes each step on
 * to any registered callbacks. The invalidation tracker watches that table, clearAllTables empties
 * it, and imageEntryDao lazily builds one shared DAO bound to this database.
 */
package com.dranemex.module.picrepair.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.ImageEntryDao;
import unnamed.ImageEntryDaoImpl;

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
public final class ImageDatabase_Impl extends ImageDatabase {
  // The field is volatile for the double-checked creation in imageEntryDao.
  private volatile ImageEntryDao _imageEntryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version in the @Database annotation of ImageDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and repairTaskId are NOT NULL; the text columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `repairTaskId` INTEGER NOT NULL, `origPath` TEXT, `enhancedPath` TEXT, `status` TEXT, `feature` TEXT, `timestamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, so a later open can tell whether the stored schema
        // matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94aa547412c1703e50e5b1097c5a430b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `image_entries`");
        // Callbacks are told after the table is dropped, so they see the emptied database.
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
        // The database and the invalidation tracker are set up before the user callbacks run, so a
        // callback may already query.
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
        // This table uses no full-text search, so there are no sync triggers for this to drop
        // here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This lists the expected columns. Only id is NOT NULL with primary-key position 1,
        // repairTaskId is NOT NULL, and the rest are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsImageEntries = new HashMap<String, TableInfo.Column>(7);
        _columnsImageEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("repairTaskId", new TableInfo.Column("repairTaskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("origPath", new TableInfo.Column("origPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("enhancedPath", new TableInfo.Column("enhancedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("feature", new TableInfo.Column("feature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntries.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageEntries = new TableInfo("image_entries", _columnsImageEntries, _foreignKeysImageEntries, _indicesImageEntries);
        final TableInfo _existingImageEntries = TableInfo.read(_db, "image_entries");
        // Any difference in columns, types, nullability, keys or indices fails validation. The
        // message shows the expected and found table.
        if (! _infoImageEntries.equals(_existingImageEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "image_entries(com.dranemex.module.picrepair.database.ImageEntry).\n"
                  + " Expected:\n" + _infoImageEntries + "\n"
                  + " Found:\n" + _existingImageEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94aa547412c1703e50e5b1097c5a430b", "6b877b514c85d24203cdd63e16e883bb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the SQLite backend is chosen by
    // the builder, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only image_entries is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "image_entries");
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction and is committed only if setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `image_entries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the log back into the file. VACUUM is skipped while an outer
      // transaction is still open, since it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // This maps the DAO to the converters its implementation needs, so Room can check them at
    // build time.
    _typeConvertersMap.put(ImageEntryDao.class, ImageEntryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist for version 1.
    return Arrays.asList();
  }

  @Override
  public ImageEntryDao imageEntryDao() {
    // The DAO is created at most once per database instance; later calls return the same object
    // without locking.
    if (_imageEntryDao != null) {
      return _imageEntryDao;
    } else {
      synchronized(this) {
        if(_imageEntryDao == null) {
          _imageEntryDao = new ImageEntryDaoImpl(this);
        }
        return _imageEntryDao;
      }
    }
  }
}
