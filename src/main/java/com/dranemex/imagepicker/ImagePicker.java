/*
 * Static entry points of the picker library: one starts a multi-pick through a builder, two
 * capture a photo or video into a new MediaStore row, and the rest hand the loading of folders and
 * items to the data sources. A capture inserts the row first and gives its URI to the camera app
 * as the output. When the result arrives it reads the row back as an ImageItem for the listener,
 * or else deletes the row and reports an error code. Successful results reach listeners as a new
 * one-item list.
 */
package com.dranemex.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.builder.MultiPickerBuilder;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.helper.launcher.PickerLauncher;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import unnamed.ImageItemsDataSource;
import unnamed.MediaSetsLoaderHelper;
import unnamed.PickerCallbacks;

/**
 * Entry of the picker: the builder of a pick, the camera, and the loaders of sets and items.
 */
public class ImagePicker {
    /** Whether picked items are marked as original images; the editor screen sets it from its config. */
    public static boolean originalByDefault = false;

    public static MultiPickerBuilder withPresenter(IPickerPresenter presenter) {
        // Each call returns a new builder, so no state is shared between picks.
        return new MultiPickerBuilder(presenter);
    }

    /**
     * Takes a photo with the camera app into MediaStore (DCIM/Camera when isCopyInDCIM, else
     * Pictures) and hands back the new item.
     */
    public static void takePhoto(Activity activity, String fileName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        // A null file name becomes IMG_ followed by the current milliseconds and .jpg.
        capture(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                fileName != null ? fileName : "IMG_" + System.currentTimeMillis() + ".jpg", MimeType.JPEG,
                isCopyInDCIM ? Environment.DIRECTORY_DCIM + "/Camera" : Environment.DIRECTORY_PICTURES, listener);
    }

    /** Records a video of at most maxDuration milliseconds, like takePhoto. */
    public static void takeVideo(Activity activity, String fileName, long maxDuration, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The camera takes the limit in whole seconds, truncated, so 90500 ms gives 90. A zero,
        // negative or Long.MAX_VALUE duration leaves the camera app's own limit in place.
        if (maxDuration > 0 && maxDuration < Long.MAX_VALUE) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (maxDuration / 1000));
        }
        capture(activity, intent, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                fileName != null ? fileName : "VID_" + System.currentTimeMillis() + ".mp4", MimeType.MP4,
                isCopyInDCIM ? Environment.DIRECTORY_DCIM + "/Camera" : Environment.DIRECTORY_MOVIES, listener);
    }

    private static void capture(Activity activity, Intent intent, Uri collection, String fileName, MimeType type,
                                String folder, final OnImagePickCompleteListener listener) {
        final ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type.getMimeTypeName());
        // From Android 10 (Q) MediaStore places the file by RELATIVE_PATH. Older versions need the
        // absolute path in DATA, so the public folder is created first; an existing folder is
        // fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            dir.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(dir, fileName).getAbsolutePath());
        }
        // Inserting first reserves the row and gives the camera a content URI to write to. A null
        // URI means the provider refused, which is reported as a take-photo failure before any
        // camera starts.
        final Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            PickerCallbacks.notifyError(listener, PickerError.TAKE_PHOTO_FAILED.getCode());
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the reserved URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            PickerLauncher.of(activity).startActivityForResult(intent, (resultCode, data) -> {
                // Only RESULT_OK reads the row back. After a cancel, or a row that cannot be read,
                // the row is deleted so no empty entry stays behind, and the error code tells a
                // cancel from a failure.
                ImageItem item = resultCode == Activity.RESULT_OK ? queryItem(resolver, uri) : null;
                if (item == null) {
                    resolver.delete(uri, null, null);
                    PickerCallbacks.notifyError(listener, resultCode == Activity.RESULT_OK
                            ? PickerError.TAKE_PHOTO_FAILED.getCode() : PickerError.CANCEL.getCode());
                } else if (listener != null) {
                    // Collections.singletonList cannot be changed, so it is copied into an
                    // ArrayList the listener may modify.
                    listener.onImagePickComplete(new ArrayList<>(Collections.singletonList(item)));
                }
            });
        } catch (RuntimeException e) {
            // no camera app
            resolver.delete(uri, null, null);
            // Reports the same code as a refused insert, after the reserved row has been removed.
            PickerCallbacks.notifyError(listener, PickerError.TAKE_PHOTO_FAILED.getCode());
        }
    }

    private static ImageItem queryItem(ContentResolver resolver, Uri uri) {
        // Finds the row in the Files collection by the id at the end of the inserted URI, with the
        // item loader's projection so that readItem can parse it. Try-with-resources closes the
        // cursor, and a null cursor or no row gives null.
        try (Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), MediaItemsDataSource.PROJECTION,
                MediaStore.MediaColumns._ID + "=?", new String[]{uri.getLastPathSegment()}, null)) {
            return cursor != null && cursor.moveToFirst() ? MediaItemsDataSource.readItem(cursor) : null;
        }
    }

    public static void loadMediaSets(FragmentActivity activity, Set<MimeType> mimeTypes,
                                     MediaSetsDataSource.OnSetsLoadedListener listener) {
        MediaSetsDataSource.create(activity).setMimeTypeSet(mimeTypes).loadMediaSets(listener);
    }

    public static void loadMediaItems(FragmentActivity activity, ImageSet set, Set<MimeType> mimeTypes, int preloadSize,
                                      MediaItemsDataSource.PreloadListener preloadListener,
                                      MediaItemsDataSource.LoadListener loadListener) {
        MediaItemsDataSource.create(activity, set).setMimeTypeSet(mimeTypes).setPreloadSize(preloadSize)
                .loadMediaItems(preloadListener, loadListener);
    }

    /** The time and size filter groups of a folder browse. */
    public static void loadMixedMediaSets(FragmentActivity activity, Set<MimeType> mimeTypes,
                                          MediaSetsLoaderHelper.OnMixedSetsLoadedListener listener) {
        MediaSetsLoaderHelper.loadMixedSets(activity, listener);
    }

    /** Scans the config's folder, reporting the items found so far and then all of them. */
    public static void scanMediaItems(FragmentActivity activity, ImageSet set, BaseSelectConfig config, int step,
                                      ImageItemsDataSource.ItemsChangedListener stepListener,
                                      ImageItemsDataSource.ScanFinishCallback finishCallback) {
        // The step goes in as the source's max count, and the step listener is attached before
        // startScan so the first reports reach it.
        ImageItemsDataSource source = ImageItemsDataSource.create(activity, set).setMaxCount(step).setSelectConfig(config);
        source.setItemsChangedListener(stepListener);
        source.startScan(finishCallback);
    }

    /** Picks one item at once (select mode 3). */
    public static void pickItem(Activity activity, IPickerPresenter presenter, BaseSelectConfig config, ImageItem item,
                                OnImagePickCompleteListener listener) {
        // Completes at once on the caller's thread with a one-item modifiable list; a null
        // listener throws NullPointerException here.
        listener.onImagePickComplete(new ArrayList<>(Collections.singletonList(item)));
    }
}
