/*
 * Queries the MediaStore files table for items of the chosen mime types, optionally limited to one
 * bucket, and turns each row into an ImageItem. The work runs on a single shared worker thread.
 * Results come back on the main thread through post, which drops them once the activity is gone or
 * destroyed. The query pieces, executor, handler and readItem are shared with MediaSetsDataSource,
 * so both build items the same way and their loads run one after another.
 */
package com.dranemex.imagepicker.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the items of one set from MediaStore, newest first, off the main thread.
 */
public class MediaItemsDataSource {
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    static final String BUCKET_ID = "bucket_id";
    static final String BUCKET_NAME = "bucket_display_name";
    public static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, "duration", BUCKET_ID, BUCKET_NAME};
    static final String ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    /**
     * One worker serves all loads here and in MediaSetsDataSource, so queries run in the order
     * they were submitted and never in parallel.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface PreloadListener {
        void onPreloaded(ArrayList<ImageItem> items);
    }

    public interface LoadListener {
        void onLoaded(ArrayList<ImageItem> items, ImageSet set);
    }

    /**
     * Held weakly so that a running query does not keep a finished screen alive.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private final ImageSet imageSet;
    private Set<MimeType> mimeTypes = MimeType.ofAll();
    private int preloadSize = 40;

    private MediaItemsDataSource(FragmentActivity activity, ImageSet set) {
        this.activityRef = new WeakReference<>(activity);
        this.imageSet = set;
    }

    public static MediaItemsDataSource create(FragmentActivity activity, ImageSet set) {
        return new MediaItemsDataSource(activity, set);
    }

    public MediaItemsDataSource setMimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public MediaItemsDataSource setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
        return this;
    }

    /**
     * The preload listener hears the first preloadSize items when the set holds more; the load
     * listener always hears the full list.
     */
    public void loadMediaItems(final PreloadListener preloadListener, final LoadListener loadListener) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) return;
        // Only the resolver goes into the worker task; the activity itself stays behind the weak
        // reference.
        final ContentResolver resolver = activity.getContentResolver();
        EXECUTOR.execute(() -> {
            List<String> args = new ArrayList<>();
            StringBuilder selection = new StringBuilder(mimeSelection(mimeTypes, args));
            // A null set, the all-media set or a set without an id loads every matching item.
            // Otherwise the bucket id is appended after the mime names, matching the order of the
            // placeholders.
            if (imageSet != null && !imageSet.isAllMedia() && imageSet.id != null) {
                selection.append(" AND ").append(BUCKET_ID).append("=?");
                args.add(imageSet.id);
            }
            final ArrayList<ImageItem> items = new ArrayList<>();
            // try-with-resources accepts a null cursor, and the loop condition then yields an
            // empty list.
            try (Cursor cursor = resolver.query(FILES_URI, PROJECTION, selection.toString(),
                    args.toArray(new String[0]), ORDER)) {
                while (cursor != null && cursor.moveToNext()) {
                    items.add(readItem(cursor));
                    // Fires once, when the count reaches exactly preloadSize. With the default of
                    // 40, a set of 40 gets both callbacks and a set of 39 gets only the final one;
                    // a preloadSize of 0 or less never fires, since the count is at least 1 here.
                    if (items.size() == preloadSize && preloadListener != null) {
                        // A copy, because the worker keeps adding to items while the main thread
                        // reads this batch.
                        final ArrayList<ImageItem> first = new ArrayList<>(items);
                        post(() -> preloadListener.onPreloaded(first));
                    }
                }
            }
            // Posted after any preload post on the same handler, so the full list arrives after
            // the first batch.
            post(() -> {
                if (loadListener != null) loadListener.onLoaded(items, imageSet);
            });
        });
    }

    /**
     * Runs the task on the main thread only while the activity is alive and not destroyed;
     * otherwise the result is dropped without a callback.
     */
    private void post(Runnable runnable) {
        MAIN.post(() -> {
            FragmentActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) runnable.run();
        });
    }

    /** "mime_type IN (?, ...) AND _size>0" with the names added to args. */
    static String mimeSelection(Set<MimeType> mimeTypes, List<String> args) {
        // For two types, the clause gets "?,?" and args gains both mime names in the set's
        // iteration order, which keeps placeholders and values aligned.
        StringBuilder in = new StringBuilder();
        for (MimeType type : mimeTypes) {
            in.append(in.length() == 0 ? "?" : ",?");
            args.add(type.getMimeTypeName());
        }
        return MediaStore.MediaColumns.MIME_TYPE + " IN (" + in + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * Column indexes follow PROJECTION order, so changing that array means changing these reads
     * and the bucket reads at 8 and 9 in MediaSetsDataSource.
     */
    public static ImageItem readItem(Cursor cursor) {
        ImageItem item = new ImageItem();
        item.id = cursor.getLong(0);
        item.path = cursor.getString(1);
        item.mimeType = cursor.getString(2);
        item.width = cursor.getInt(3);
        item.height = cursor.getInt(4);
        item.size = cursor.getLong(5);
        // DATE_MODIFIED is in seconds, and multiplying by 1000 gives milliseconds: 5 becomes 5000.
        item.time = cursor.getLong(6) * 1000;
        item.duration = cursor.getLong(7);
        // Videos get a content Uri under the video table and everything else one under the images
        // table, both built from the row id.
        item.setUri(ContentUris.withAppendedId(item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id));
        return item;
    }
}
