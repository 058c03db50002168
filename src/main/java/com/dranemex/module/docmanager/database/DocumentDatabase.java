/*
 * Gives the process one Room database over documents and their page images, built on first call
 * from the application context so the static field keeps no Activity alive.
 */
package com.dranemex.module.docmanager.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.DocumentDao;
import unnamed.Image;
import unnamed.ImageDao;

/**
 * The app's document database: documents and the page images of multi-image documents. One
 * instance per process.
 */
@Database(entities = {Document.class, Image.class}, version = 1, exportSchema = false)
public abstract class DocumentDatabase extends RoomDatabase {
    // Volatile so that a thread skipping the lock never reads a database that is only partly
    // constructed.
    private static volatile DocumentDatabase INSTANCE;

    public abstract DocumentDao documentDao();

    public abstract ImageDao imageDao();

    public static DocumentDatabase getDatabase(Context context) {
        // The check is repeated inside the lock because two threads can both pass the first null
        // check; only the first to lock builds the database.
        if (INSTANCE == null) {
            synchronized (DocumentDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DocumentDatabase.class, "document_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
