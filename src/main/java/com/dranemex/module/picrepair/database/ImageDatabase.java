/*
 * Provides one shared Room database, "image_database", holding the image_entries table, with its
 * DAO. Callers get it through getInstance.
 */
package com.dranemex.module.picrepair.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.ImageEntryDao;

/**
 * The repaired pictures kept on the device. One instance per process.
 */
@Database(entities = {ImageEntry.class}, version = 1, exportSchema = false)
public abstract class ImageDatabase extends RoomDatabase {
    // The field is volatile so that a thread reading it outside the lock sees a fully built
    // database.
    private static volatile ImageDatabase INSTANCE;

    public abstract ImageEntryDao imageEntryDao();

    public static ImageDatabase getInstance(Context context) {
        // This is double-checked locking: only the first callers take the lock, and only one of
        // them builds the database.
        if (INSTANCE == null) {
            synchronized (ImageDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is kept, so no Activity passed in is held for the
                    // life of the process.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ImageDatabase.class, "image_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
