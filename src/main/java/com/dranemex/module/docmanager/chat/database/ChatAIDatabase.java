/*
 * Gives the whole process one Room database over the chat history tables, built lazily on first
 * use from the application context, so no Activity context is kept alive by the static field.
 */
package com.dranemex.module.docmanager.chat.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.ChatAIMessageEntity;
import unnamed.ChatDao;
import unnamed.RecordEntity;

/**
 * The AI chat history, kept across restarts. One instance per process.
 */
@Database(entities = {RecordEntity.class, ChatAIMessageEntity.class}, version = 1, exportSchema = false)
public abstract class ChatAIDatabase extends RoomDatabase {
    // Volatile, so a thread reading it outside the lock sees either null or a fully built
    // database.
    private static volatile ChatAIDatabase INSTANCE;

    public abstract ChatDao chatDao();

    public static ChatAIDatabase getInstance(Context context) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a database.
        if (INSTANCE == null) {
            synchronized (ChatAIDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ChatAIDatabase.class, "chat_ai_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
