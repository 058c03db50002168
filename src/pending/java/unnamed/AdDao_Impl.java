/*
 * Implements AdDao on Room for two tables: AggAd holds per-ad records with an optional embedded
 * source, and AdStat holds per-ad request and show counters. The constructor builds one adapter
 * per write kind, each binding an entity's getters to the numbered placeholders of its SQL. Read
 * methods run bound queries and turn cursor rows back into entities through toAdStat and toAggAd.
 * Every write runs inside its own transaction, and every read releases its cursor and query in a
 * finally block, so a thrown exception still frees them.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach Room only through AdDao; every adapter and statement below is created once per
 * instance and reused for each call.
 */
public final class AdDao_Impl implements AdDao {
    private final RoomDatabase db;
    /**
     * Inserts AdRecord rows into AggAd, replacing any row that conflicts.
     */
    private final EntityInsertionAdapter insertionAdapterOfAggAd;
    private final EntityInsertionAdapter insertionAdapterOfAdStat;
    /**
     * Updates an AggAd row chosen by its row_id; handleMultiple lets it update a list in one go.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfAggAd;
    private final EntityDeletionOrUpdateAdapter updateAdapterOfAdStat;
    /**
     * Reusable DELETE statement that deleteAllAggAd must acquire before use and release
     * afterwards.
     */
    private final SharedSQLiteStatement deleteAllAggAdStatement;

    /**
     * All adapters share the given database, which is also the one whose transactions wrap each
     * write below.
     */
    public AdDao_Impl(RoomDatabase database) {
        db = database;
        insertionAdapterOfAggAd = new EntityInsertionAdapter<AdRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AdRecord record) {
                // Placeholder numbers follow the column order in createQuery, so any column added
                // there must be bound here at the matching index.
                statement.bindLong(1, record.getRowId());
                if (record.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getTitle());
                }
                if (record.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, record.getDescription());
                }
                statement.bindLong(4, record.getShowCount());
                // click is stored as an integer, 1 for true and 0 for false; toAggAd reads any
                // non-zero value back as true.
                statement.bindLong(5, (long) (record.isClick() ? 1 : 0));
                AdSourceInfo adSource = record.getAdSource();
                // A missing source writes NULL into all four source columns, which is the state
                // toAggAd treats as having no source.
                if (adSource != null) {
                    statement.bindLong(6, adSource.getSource());
                    statement.bindLong(7, adSource.getType());
                    if (adSource.getAdsCode() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, adSource.getAdsCode());
                    }
                    statement.bindLong(9, adSource.getRequestLimitNum());
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
            }

            // nullif(?, 0) turns a row id of 0 into NULL, so a record whose row id was never set
            // is not inserted with key 0. OR REPLACE deletes any row that conflicts on a unique
            // column before inserting.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AggAd`(`row_id`,`title`,`description`,`show_count`,`click`,`source`,`type`,`adsCode`,`requestLimitNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Same pattern as the AggAd insert: the row id goes through nullif and a null adsId is
        // bound as NULL.
        insertionAdapterOfAdStat = new EntityInsertionAdapter<AdStatEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AdStatEntity stat) {
                statement.bindLong(1, stat.getRowId());
                if (stat.getAdsId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stat.getAdsId());
                }
                statement.bindLong(3, stat.getSource());
                statement.bindLong(4, stat.getType());
                statement.bindLong(5, stat.getRequestNum());
                statement.bindLong(6, stat.getShowNum());
                statement.bindLong(7, stat.getRequestTimes());
                statement.bindLong(8, stat.getRequestFailNum());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AdStat`(`row_id`,`adsId`,`source`,`type`,`requestNum`,`showNum`,`requestTimes`,`requestFailNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        // The ten placeholders are the nine columns in SET followed by the row id for WHERE, so
        // the row is found by its current key.
        updateAdapterOfAggAd = new EntityDeletionOrUpdateAdapter<AdRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AdRecord record) {
                statement.bindLong(1, record.getRowId());
                if (record.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getTitle());
                }
                if (record.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, record.getDescription());
                }
                statement.bindLong(4, record.getShowCount());
                statement.bindLong(5, (long) (record.isClick() ? 1 : 0));
                AdSourceInfo adSource = record.getAdSource();
                if (adSource != null) {
                    statement.bindLong(6, adSource.getSource());
                    statement.bindLong(7, adSource.getType());
                    if (adSource.getAdsCode() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, adSource.getAdsCode());
                    }
                    statement.bindLong(9, adSource.getRequestLimitNum());
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // Placeholder 10 is the WHERE key; because it is the same value as placeholder 1,
                // row_id itself never changes.
                statement.bindLong(10, record.getRowId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a unique column of another
                // row, that other row is deleted instead of the update failing.
                return "UPDATE OR REPLACE `AggAd` SET `row_id` = ?,`title` = ?,`description` = ?,`show_count` = ?,`click` = ?,`source` = ?,`type` = ?,`adsCode` = ?,`requestLimitNum` = ? WHERE `row_id` = ?";
            }
        };
        // Nine placeholders here: eight columns in SET, then the row id again for WHERE.
        updateAdapterOfAdStat = new EntityDeletionOrUpdateAdapter<AdStatEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AdStatEntity stat) {
                statement.bindLong(1, stat.getRowId());
                if (stat.getAdsId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stat.getAdsId());
                }
                statement.bindLong(3, stat.getSource());
                statement.bindLong(4, stat.getType());
                statement.bindLong(5, stat.getRequestNum());
                statement.bindLong(6, stat.getShowNum());
                statement.bindLong(7, stat.getRequestTimes());
                statement.bindLong(8, stat.getRequestFailNum());
                statement.bindLong(9, stat.getRowId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `AdStat` SET `row_id` = ?,`adsId` = ?,`source` = ?,`type` = ?,`requestNum` = ?,`showNum` = ?,`requestTimes` = ?,`requestFailNum` = ? WHERE `row_id` = ?";
            }
        };
        // Removes every AggAd row and leaves AdStat unchanged.
        deleteAllAggAdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AggAd";
            }
        };
    }

    /**
     * Looks up each column by name, so this works with SELECT *. A column that is absent gives
     * index -1 and its field keeps the AdStatEntity default.
     */
    private AdStatEntity toAdStat(Cursor cursor) {
        int rowIdIndex = cursor.getColumnIndex("row_id");
        int adsIdIndex = cursor.getColumnIndex("adsId");
        int sourceIndex = cursor.getColumnIndex("source");
        int typeIndex = cursor.getColumnIndex("type");
        int requestNumIndex = cursor.getColumnIndex("requestNum");
        int showNumIndex = cursor.getColumnIndex("showNum");
        int requestTimesIndex = cursor.getColumnIndex("requestTimes");
        int requestFailNumIndex = cursor.getColumnIndex("requestFailNum");
        AdStatEntity stat = new AdStatEntity();
        if (rowIdIndex != -1) {
            stat.setRowId(cursor.getInt(rowIdIndex));
        }
        if (adsIdIndex != -1) {
            stat.setAdsId(cursor.getString(adsIdIndex));
        }
        if (sourceIndex != -1) {
            stat.setSource(cursor.getInt(sourceIndex));
        }
        if (typeIndex != -1) {
            stat.setType(cursor.getInt(typeIndex));
        }
        if (requestNumIndex != -1) {
            stat.setRequestNum(cursor.getInt(requestNumIndex));
        }
        if (showNumIndex != -1) {
            stat.setShowNum(cursor.getInt(showNumIndex));
        }
        if (requestTimesIndex != -1) {
            stat.setRequestTimes(cursor.getInt(requestTimesIndex));
        }
        if (requestFailNumIndex != -1) {
            stat.setRequestFailNum(cursor.getInt(requestFailNumIndex));
        }
        return stat;
    }

    /**
     * Builds the embedded source first because AdRecord takes it in its constructor, and then
     * fills the plain columns.
     */
    private AdRecord toAggAd(Cursor cursor) {
        int rowIdIndex = cursor.getColumnIndex("row_id");
        int titleIndex = cursor.getColumnIndex("title");
        int descriptionIndex = cursor.getColumnIndex("description");
        int showCountIndex = cursor.getColumnIndex("show_count");
        int clickIndex = cursor.getColumnIndex("click");
        int sourceIndex = cursor.getColumnIndex("source");
        int typeIndex = cursor.getColumnIndex("type");
        int adsCodeIndex = cursor.getColumnIndex("adsCode");
        int requestLimitNumIndex = cursor.getColumnIndex("requestLimitNum");
        // && binds tighter than ||, so each clause reads as "column present and not NULL". For
        // example, a row written with no source has all four columns NULL, so adSource stays null
        // and the null source survives the round trip.
        AdSourceInfo adSource;
        // The embedded source info is only created when at least one of its columns holds a value.
        if (sourceIndex != -1 && !cursor.isNull(sourceIndex) || typeIndex != -1 && !cursor.isNull(typeIndex)
                || adsCodeIndex != -1 && !cursor.isNull(adsCodeIndex)
                || requestLimitNumIndex != -1 && !cursor.isNull(requestLimitNumIndex)) {
            adSource = new AdSourceInfo();
            if (sourceIndex != -1) {
                adSource.setSource(cursor.getInt(sourceIndex));
            }
            if (typeIndex != -1) {
                adSource.setType(cursor.getInt(typeIndex));
            }
            if (adsCodeIndex != -1) {
                adSource.setAdsCode(cursor.getString(adsCodeIndex));
            }
            if (requestLimitNumIndex != -1) {
                adSource.setRequestLimitNum(cursor.getInt(requestLimitNumIndex));
            }
        } else {
            adSource = null;
        }
        // Once any source column is non-NULL, a new source object is built, and absent columns
        // keep its defaults.
        AdRecord record = new AdRecord(adSource);
        if (rowIdIndex != -1) {
            record.setRowId(cursor.getInt(rowIdIndex));
        }
        if (titleIndex != -1) {
            record.setTitle(cursor.getString(titleIndex));
        }
        if (descriptionIndex != -1) {
            record.setDescription(cursor.getString(descriptionIndex));
        }
        if (showCountIndex != -1) {
            record.setShowCount(cursor.getInt(showCountIndex));
        }
        if (clickIndex != -1) {
            // Any non-zero value counts as clicked.
            record.setClick(cursor.getInt(clickIndex) != 0);
        }
        return record;
    }

    @Override
    public void deleteAllAggAd() {
        // The shared statement is acquired before the transaction begins and released in finally,
        // so it can be reused even if the delete throws.
        SupportSQLiteStatement statement = deleteAllAggAdStatement.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // This is reached only when the delete succeeds; otherwise endTransaction rolls the
            // deletion back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllAggAdStatement.release(statement);
        }
    }

    @Override
    public AdStatEntity findAdStat(String adsId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AdStat WHERE adsId = ? LIMIT 1", 1);
        // A null adsId is bound as NULL, and in SQL "adsId = NULL" never matches, so a null
        // argument always returns null.
        if (adsId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, adsId);
        }
        Cursor cursor = db.query(query);
        try {
            // Only the first matching row is mapped, and an empty result gives null.
            return cursor.moveToFirst() ? toAdStat(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Matches on both title and description. As with adsId, a null argument binds NULL and finds
     * nothing.
     */
    @Override
    public AdRecord findAggAd(String title, String description) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AggAd WHERE title = ? AND description = ? LIMIT 1",
                2);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        if (description == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, description);
        }
        Cursor cursor = db.query(query);
        try {
            return cursor.moveToFirst() ? toAggAd(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public AdRecord findInvalidAggAd(String title, String description) {
        // Finds a row for this title and description only if it has been shown at least five times
        // or clicked. For example, show_count 4 with click 0 gives null, while show_count 5 or
        // click 1 returns the row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AggAd WHERE title = ? AND description = ? AND (show_count >= 5 OR click = 1) LIMIT 1",
                2);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        if (description == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, description);
        }
        Cursor cursor = db.query(query);
        try {
            return cursor.moveToFirst() ? toAggAd(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every AggAd row shown five or more times. The result is an empty list, never null,
     * when no rows match.
     */
    @Override
    public List<AdRecord> findShow5TimeAd() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AggAd WHERE show_count >= 5", 0);
        Cursor cursor = db.query(query);
        List<AdRecord> list;
        try {
            // The list is sized to the cursor's row count, so it does not grow while rows are
            // added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(toAggAd(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * A row id of 0 gets a new key through nullif; an equal key replaces the stored row.
     */
    @Override
    public void insertAdStat(AdStatEntity stat) {
        db.beginTransaction();
        try {
            insertionAdapterOfAdStat.insert(stat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAggAd(AdRecord record) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
            insertionAdapterOfAggAd.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads only show_count for the matching title and description.
     */
    @Override
    public int queryAdShowCount(String title, String description) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT show_count FROM AggAd WHERE title = ? AND description = ? LIMIT 1",
                2);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        if (description == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, description);
        }
        Cursor cursor = db.query(query);
        try {
            // Column 0 is show_count, the only column selected. A missing row also returns 0, so
            // callers cannot tell "no row" from "never shown".
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Updates the AdStat row whose row_id matches stat; if no row matches, nothing changes.
     */
    @Override
    public void updateAdStat(AdStatEntity stat) {
        db.beginTransaction();
        try {
            updateAdapterOfAdStat.handle(stat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateAggAd(AdRecord record) {
        db.beginTransaction();
        try {
            updateAdapterOfAggAd.handle(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All records are updated in one transaction, so a failure on any record rolls back the whole
     * list.
     */
    @Override
    public void updateAggAdList(List<AdRecord> list) {
        db.beginTransaction();
        try {
            updateAdapterOfAggAd.handleMultiple(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
