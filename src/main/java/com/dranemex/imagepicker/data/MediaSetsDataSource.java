/*
 * Runs one query over all matching media on the shared worker of MediaItemsDataSource and groups
 * the rows by bucket id as it walks them. Rows come newest first, so the first row of each bucket
 * and the first row overall become the covers. The LinkedHashMap keeps folders in the order in
 * which their newest item appears. The list reaches the listener on the main thread, and only
 * while the activity is alive and not destroyed.
 */
package com.dranemex.imagepicker.data;

import android.content.ContentResolver;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the MediaStore folders (buckets) that hold media of the given types: first a set of all
 * media, then one set per folder, each with its newest item as cover and its item count.
 */
public class MediaSetsDataSource {

    public interface OnSetsLoadedListener {
        void onSetsLoaded(ArrayList<ImageSet> imageSets);
    }

    private final WeakReference<FragmentActivity> activityRef;
    private Set<MimeType> mimeTypes = MimeType.ofAll();

    private MediaSetsDataSource(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static MediaSetsDataSource create(FragmentActivity activity) {
        return new MediaSetsDataSource(activity);
    }

    public MediaSetsDataSource setMimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public void loadMediaSets(final OnSetsLoadedListener listener) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) return;
        final ContentResolver resolver = activity.getContentResolver();
        // The label is resolved here on the calling thread, from the activity, before the work
        // moves to the worker.
        final String allName = activity.getString(allNameRes(mimeTypes));
        MediaItemsDataSource.EXECUTOR.execute(() -> {
            List<String> args = new ArrayList<>();
            String selection = MediaItemsDataSource.mimeSelection(mimeTypes, args);
            // A null bucket id is a valid key here, so rows without a bucket collect into one set
            // whose id is null.
            Map<String, ImageSet> buckets = new LinkedHashMap<>();
            ImageSet all = ImageSet.allImageSet(allName);
            try (Cursor cursor = resolver.query(MediaItemsDataSource.FILES_URI, MediaItemsDataSource.PROJECTION,
                    selection, args.toArray(new String[0]), MediaItemsDataSource.ORDER)) {
                while (cursor != null && cursor.moveToNext()) {
                    ImageItem item = MediaItemsDataSource.readItem(cursor);
                    // Indexes 8 and 9 are BUCKET_ID and BUCKET_NAME in
                    // MediaItemsDataSource.PROJECTION.
                    String id = cursor.getString(8);
                    ImageSet set = buckets.get(id);
                    if (set == null) {
                        set = new ImageSet();
                        set.id = id;
                        set.name = cursor.getString(9);
                        set.cover = item;
                        set.coverPath = item.path;
                        buckets.put(id, set);
                    }
                    set.count++;
                    if (all.cover == null) {
                        all.cover = item;
                        all.coverPath = item.path;
                    }
                    all.count++;
                }
            }
            final ArrayList<ImageSet> sets = new ArrayList<>();
            // The all-media set is left out when nothing matched, so an empty query gives an empty
            // list.
            if (all.count > 0) sets.add(all);
            sets.addAll(buckets.values());
            MediaItemsDataSource.MAIN.post(() -> {
                FragmentActivity a = activityRef.get();
                if (a != null && !a.isDestroyed() && listener != null) listener.onSetsLoaded(sets);
            });
        });
    }

    /**
     * Any type that is not video counts as an image. Video types alone give the video label and a
     * mix gives the all label; an empty set gives the image label, since neither flag gets set.
     */
    private static int allNameRes(Set<MimeType> mimeTypes) {
        boolean video = false, image = false;
        for (MimeType type : mimeTypes) {
            if (type.isVideo()) video = true; else image = true;
        }
        if (video && image) return R.string.picker_str_folder_item_all;
        return video ? R.string.picker_str_folder_item_video : R.string.picker_str_folder_item_image;
    }
}
