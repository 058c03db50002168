/*
 * Room database with DocumentEntity as its one entity at schema version 1. getDatabase builds it
 * on the first call and returns the stored object afterwards, and documentDao hands out its query
 * interface.
 */
package com.dranemex.module.docmanager.nativedatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.DocumentEntity;

/**
 * The native document database, apart from the main document database. One instance per process.
 */
@Database(entities = {DocumentEntity.class}, version = 1, exportSchema = false)
public abstract class NativeDocumentDatabase extends RoomDatabase {
    private static volatile NativeDocumentDatabase INSTANCE;

    public abstract NativeDocumentDao documentDao();

    public static NativeDocumentDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (NativeDocumentDatabase.class) {
                // Checked again under the class lock, so two threads that both saw null still
                // build only one database.
                if (INSTANCE == null) {
                    // The application context is used so the database never holds on to the
                    // caller's Activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            NativeDocumentDatabase.class, "native_document_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
