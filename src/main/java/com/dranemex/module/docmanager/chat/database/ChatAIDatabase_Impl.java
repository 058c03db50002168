/*
 * Implements ChatAIDatabase for Room: it creates the Chat and ChatAIMessage tables, checks on each
 * open that an existing file still has the expected schema, and hands out one lazily built
 * ChatDaoImpl. Room calls createOpenHelper when the database is built. For a new file, the
 * RoomOpenHelper delegate then runs createAllTables; for an existing one, it compares the stored
 * identity hash and validates the tables. onOpen wires the invalidation tracker so observers of
 * either table learn of writes. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package com.dranemex.module.docmanager.chat.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.ChatDao;
import unnamed.ChatDaoImpl;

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
public final class ChatAIDatabase_Impl extends ChatAIDatabase {
  // Built on the first chatDao call; volatile so the unlocked fast path never sees a half-built
  // instance.
  private volatile ChatDao _chatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version and matches version = 1 on ChatAIDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `model` TEXT, `timestamp` INTEGER NOT NULL)");
        // chatId refers to a Chat row by value only; no foreign key is declared (the validation
        // below expects none), so SQLite neither checks nor cascades between the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatAIMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `content` TEXT, `isUser` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema's identity hash in row 42 of room_master_table; on later opens
        // RoomOpenHelper compares it with the first hash passed below to tell whether the file's
        // schema changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b8612de1e1544f7bad38978434cfb2c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration; after both tables are dropped,
        // each registered callback hears onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Chat`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatAIMessage`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Reached only when the file is created for the first time, after createAllTables, so
        // callbacks can seed rows into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the tracker initialized before user callbacks run, so a
        // callback's own queries already reach this database.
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
        // Removes Room's full-text-search sync triggers before a migration; neither table here is
        // a full-text-search table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected Chat shape: each column with its type, its NOT NULL flag and its
        // primary-key position (1 for id, 0 for the rest), with no foreign keys or indices.
        // Example: a file whose model column were INTEGER would not equal this and would fail with
        // both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(3);
        _columnsChat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(_db, "Chat");
        if (! _infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "Chat(unnamed.RecordEntity).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // The same check for ChatAIMessage, with five columns; isUser is an INTEGER NOT NULL, so a
        // boolean is stored as 0 or 1.
        final HashMap<String, TableInfo.Column> _columnsChatAIMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsChatAIMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAIMessage.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAIMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAIMessage.put("isUser", new TableInfo.Column("isUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAIMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAIMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatAIMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatAIMessage = new TableInfo("ChatAIMessage", _columnsChatAIMessage, _foreignKeysChatAIMessage, _indicesChatAIMessage);
        final TableInfo _existingChatAIMessage = TableInfo.read(_db, "ChatAIMessage");
        if (! _infoChatAIMessage.equals(_existingChatAIMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatAIMessage(unnamed.ChatAIMessageEntity).\n"
                  + " Expected:\n" + _infoChatAIMessage + "\n"
                  + " Found:\n" + _existingChatAIMessage);
        }
        // Reached only when both tables match, which lets the open go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b8612de1e1544f7bad38978434cfb2c", "adebb7f29f3e6a24fc0ae50c039c39d2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder's configuration, so the helper opens the file named
    // there with the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so exactly these two table names are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Chat", "ChatAIMessage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, the checkpoint and VACUUM all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Chat`");
      _db.execSQL("DELETE FROM `ChatAIMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The write-ahead log is checkpointed into the main file first, and then VACUUM shrinks it;
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters ChatDao needs are supplied by ChatDaoImpl, keyed by the DAO interface.
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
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
    // Returns an empty list: this database defines no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public ChatDao chatDao() {
    // Double-checked creation, as in getInstance: the lock is taken only while the DAO is still
    // null.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }
}
