/*
 * Stands in for MediaStore under Robolectric: install registers this provider for the media
 * authority, so resolver calls on MediaStore URIs reach one in-memory SQLite table named files.
 * insert fills the columns the picker reads and derives each row's bucket from its file's folder.
 * query, update and delete map every URI onto that table, narrowing to a single _id when the URI
 * ends in a number. await polls a condition while idling the main looper, for the picker's
 * background loads.
 */
package com.dranemex.imagepicker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * MediaStore for tests: a "media" provider over one SQLite files table, as the platform's keeps
 * it, and a wait for the picker's background loads.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * In-memory database created in onCreate; each install builds a new provider and so starts
     * with an empty table.
     */
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds an image or video row; its bucket is the file's folder. */
    public static long insert(android.content.Context context, String path, String mimeType, long size, long modifiedSeconds) {
        ContentValues values = new ContentValues();
        // Folder is the path up to its last slash: "/sdcard/DCIM/Camera/a.jpg" gives
        // "/sdcard/DCIM/Camera" and bucket name "Camera"; a path without a slash makes substring
        // throw.
        String folder = path.substring(0, path.lastIndexOf('/'));
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSeconds);
        // The folder's hashCode as text, so files in the same folder share a bucket id.
        values.put("bucket_id", String.valueOf(folder.hashCode()));
        values.put("bucket_display_name", folder.substring(folder.lastIndexOf('/') + 1));
        // 3 and 1 are the MediaStore media types for video and image; every non-video MIME type is
        // stored as an image.
        values.put("media_type", mimeType.startsWith("video/") ? 3 : 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        // Returns the new row's id, taken from the URI built by insert below.
        return ContentUris.parseId(uri);
    }

    public static void await(BooleanSupplier condition) {
        // Up to 500 rounds of idling the main looper and sleeping 5 ms, so background loads can
        // post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle delivers anything posted during the final sleep before the last check.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                + " width INTEGER, height INTEGER, _size INTEGER, date_modified INTEGER, duration INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT, media_type INTEGER, _display_name TEXT, relative_path TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI only supplies a possible id; images, video and files URIs all read the same
        // table.
        return db.query("files", projection, withId(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns -1 on failure, which then becomes the id in the returned URI.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", withId(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, withId(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return selection;
        String byId = "_id=" + last;
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }
}
