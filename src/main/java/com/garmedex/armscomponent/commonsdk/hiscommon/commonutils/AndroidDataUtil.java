/*
 * Helpers for reaching the shared-storage Android/data folder through the Storage Access Framework
 * on API 30 and later. They decide when a path needs SAF, build the externalstorage documents tree
 * URI for a path, open the system folder picker preset to that URI, persist the granted permission
 * and list children through the granted tree. pathToUri and uriToPath convert between
 * /storage/emulated/0 paths and that URI form, and both provideIntent and
 * isHasAndroidDataPermission build their URI through pathToUri. isToSystemPage is a shared static
 * flag set just before the picker opens. Two Glide wrappers load a content URI into an ImageView.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Logger2;

public class AndroidDataUtil {

    /**
     * Preference key holding a millisecond timestamp, read by isHasAndroidDataPermissionWithTime.
     */
    public static final String ANDROID_DATA_PER_LAST_TIME = "android_data_per_last_time";

    public static final String TAG = "AndroidDataUtil";
    /**
     * 是否访问设置页面
     */
    public static boolean isToSystemPage = false;

    /**
     * 启动其他app的页面
     */
    public static final int START_TO_ALL_FILE_SYSTEM_CODE = 4387;
    public static final int START_TO_ANDROID_DATA_REQ_AUTO_CODE = 4386;
    public static final int START_TO_ANDROID_DATA_REQ_GAR_CLICK_CODE = 4388;
    public static final int START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE = 4389;
    public static final int START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE = 4390;
    public static final int START_TO_ANDROID_DATA_REQ_V_CLICK_CODE = 4391;
    public static final int START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE = 4392;
    public static final int START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE = 4393;
    public static final int START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE = 4401;
    public static final int START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE = 4400;
    public static final int START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE = 4402;
    //清理  详情 点击
    public static final int START_TO_ANDROID_DATA_REQ_DETAIL_CLICK_CODE = 4403;


    /**
     * 保证SAF方式，只计较/storage/emulated/0/Android/data下的权限，
     * 其他目录和外置sd卡各种目录走老方式
     *
     * @param path
     * @return true是走SAF  false保持老的逻辑不用剥离
     */
    public static boolean isUseSAF_ByFile(String path) {
        // Returns true only on API 30 or later, and only when the lowercased path contains
        // "/android/data". Locale.ROOT keeps the lowercasing the same on every device locale.
        // Example: "/storage/emulated/0/Android/data/pkg" gives true, while "/sdcard/DCIM" gives
        // false.
        if (isAboveAndroid11() &&
                (path.toLowerCase(Locale.ROOT).contains("/android/data")
                        || path.toLowerCase(Locale.ROOT).equals("/storage/emulated/0/android/data"))
        )
            return true;
        else return false;
    }

    public static boolean isAboveAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Only the prefix is checked, not the rest of the URI.
     */
    public static boolean isPathSAF_Uri(String path) {
        if (path.startsWith("content://com.android.externalstorage.documents")) {
            return true;
        }
        return false;
    }

    public static void listFilesRecursive(Context context, DocumentFile documentFile) {
        if (documentFile != null && documentFile.isDirectory()) {
            DocumentFile[] files = documentFile.listFiles();
            for (DocumentFile file : files) {
                if (file.isDirectory()) {
                    listFilesRecursive(context, file);
                }
            }
        }
    }

    /**
     * The uri needs a document part, because its document id is read to build the children URI.
     * Only the document-id column is queried. Each id is rebuilt into a document URI under the
     * same tree and wrapped as a single-document DocumentFile. A failed query is swallowed and
     * gives an empty list.
     */
    public static List<DocumentFile> getFileChildsByUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        List<DocumentFile> documentFiles = new ArrayList<>();
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID};
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        String dirNodeContent=null;
        Cursor childCursor=null;
        try {

            childCursor =
                    resolver.query(childrenUri, columns, null, null, null);
        } catch (Exception e) {

        }
        if (childCursor != null) {
            while (childCursor.moveToNext()) {
                dirNodeContent = childCursor.getString(0);
                Uri uriTemp = DocumentsContract.buildDocumentUriUsingTree(uri,
                        dirNodeContent);
                documentFiles.add(DocumentFile.fromSingleUri(context, uriTemp));
            }
            // The cursor is closed only after every row has been read.
            childCursor.close();
        }

        return documentFiles;
    }

    /**
     * Despite the name, only direct children of the tree's root document are returned; there is no
     * recursion.
     */
    public static List<DocumentFile> getListFilesRecursiveByUri(Context context, Uri uri) {
        List<DocumentFile> documentFiles = new ArrayList<>();
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
        if (documentFile.isDirectory()) {
            for (DocumentFile file : documentFile.listFiles()) {
                documentFiles.add(file);
            }
        }
        return documentFiles;
    }


    public static Uri getParentUri(Uri documentUri) {
        String uriStr = documentUri.toString();
        // Cuts at the last encoded "%2F" sequence, e.g. "...primary%3AAndroid%2Fdata%2Fpkg" becomes
        // "...primary%3AAndroid%2Fdata". Null when it is absent or at index 0.
        int index = uriStr.lastIndexOf("%2F");
        if (index > 0) {
            return Uri.parse(uriStr.substring(0, index));
        } else {
            return null;
        }
    }

    /**
     * 检测 /Android/data 目录的访问权限
     *
     * @param context
     * @return
     */
    public static boolean isHasAndroidDataPermission(Context context) {
        // The query is made only on API 30 to 32, and every other version returns true. A query
        // that throws, for example when no grant exists, is logged and gives false. The finally
        // block closes the cursor on every return path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Uri uri = pathToUri("/storage/emulated/0/Android/data");
            ContentResolver resolver = context.getContentResolver();
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                    DocumentsContract.getDocumentId(uri));
            Cursor childCursor = null;
            try {
                childCursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                if (null == childCursor) {
                    return true;
                }
            } catch (Exception e) {
                Logger2.tag("tester2").log("AndroidDataUtil  isHasAndroidDataPermission Exception  : " + e.getMessage());
                e.printStackTrace();
                return false;
            } finally {
                if (null != childCursor) {
                    childCursor.close();
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public static boolean isHasAndroidDataPermissionWithTime(Context context) {
        // The query runs only when more than 24 hours (86,400,000 ms) have passed since the stored
        // timestamp. Otherwise true is returned without touching storage.
        boolean isEn = System.currentTimeMillis() - PrefsUtil.getInstance().getLong(ANDROID_DATA_PER_LAST_TIME) > 24 * 60 * 60 * 1000;
        if (isEn) {
            return isHasAndroidDataPermission(context);
        } else {
            return true;
        }
    }

    private static Intent provideIntent(Context context) {
        // The trailing slash makes an empty last segment, which pathToUri skips.
        String baseUri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Asks the picker for read and write grants that can be persisted and that also cover
        // every document under the chosen folder.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        // The picker opens at the Android/data tree URI, so the user starts inside that folder.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pathToUri(baseUri));

        return intent;
    }

    public static void startToSystemForResult(Activity activity, int requestCode) {
        isToSystemPage = true;
        activity.startActivityForResult(provideIntent(activity), requestCode);
    }

    public static void startToSystemForResult(Fragment fragment, int requestCode) {
        isToSystemPage = true;
        Logger.exi(Logger.acan, "CleanPicCacheMainFragment provideAndroidDataDialog-跳转到Android/data目录下申请权限 :-");
        fragment.startActivityForResult(provideIntent(fragment.getContext()), requestCode);
    }

    public static void savePermissions(Context context, int flag, Uri uri) {
        // Only the read and write bits are kept from the result flags, since
        // takePersistableUriPermission accepts only those. The persisted grant then lasts across
        // app restarts.
        final int takeFlags = flag & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
    }

    public static Uri pathToUri(String path) {
        // Example on API 32: "/storage/emulated/0/Android/data" becomes the segments [Android,
        // data]. "Android" is skipped and "data" appended, giving
        // ".../tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata". The replaceAll
        // pattern contains no regex metacharacters, so it works as a plain replace.
        String temp = path.replaceAll("/storage/emulated/0/", "");
        String[] strings = temp.split("/");

        Logger2.tag("wokao").log("AndroidDataUtil  pathToUri path  : " + path);
        Logger2.tag("wokao").log("AndroidDataUtil  pathToUri paths  : " + strings.length);

        String str = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid";
        // On API 33 and later, when there are at least three segments, the third one (the folder
        // under Android/data) also goes into the tree part. "Android/data/com.x" gives tree
        // "primary%3AAndroid%2Fdata%2Fcom.x".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && strings.length >= 3) {
            String packagestr = strings[2];
            str = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F" + packagestr + "/document/primary%3AAndroid";
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        for (String name : strings) {
            // Empty segments come from doubled or trailing slashes. Any segment named exactly
            // "Android" is skipped, because the base string already ends with it.
            if (name.length() == 0) {
                continue;
            }
            if (name.equals("Android")) {  //当name为“Android”时不加进去
                continue;
            }
            stringBuilder.append("%2F").append(name);  // %2F = '/'
        }
        Log.d(TAG, "pathToUri stringBuilder.toString() = " + stringBuilder.toString());
        return Uri.parse(stringBuilder.toString());
    }

    public static boolean isHaveAllStorage(){
        // True below API 30, when external storage is not mounted, or when the app holds all-files
        // access.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || Environment.isExternalStorageManager();
    }
    public static String uriToPath(String uriStr) {
        // "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2F";
        // path:/storage/emulated/0/Android/data
        int STORAGE_SIZE = "primary%3A".length(); // 需要截取的长度
        // lastIndexOf picks the marker in the document part.
        // ".../document/primary%3AAndroid%2Fdata" becomes "/storage/emulated/0/Android/data". Only
        // %2F is decoded, so other escapes stay as they are, and null is returned when the marker
        // is absent.
        int startIndex = uriStr.lastIndexOf("primary%3A"); // 截取开始的位置
        if (startIndex != -1) {
            // 截取并拼接路径字符串
            String resultStr = "/storage/emulated/0/";
            resultStr += uriStr.substring(startIndex + STORAGE_SIZE)
                    .replace("%2F", "/");
            return resultStr;
        }
        return null;
    }

    public static void loadImageFile(Context context, Uri uri, @DrawableRes int defaultDrawableResId, @DrawableRes int errResId, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle. The placeholder shows while
        // loading, and errResId shows if the load fails.
        Glide.with(context)
                .load(uri)
                .placeholder(defaultDrawableResId)
                .error(errResId)
                .into(imageView);
    }

    public static void loadImageFile(Context context, Uri uri, @DrawableRes int defaultDrawableResId, @DrawableRes int errResId, int width, int height, ImageView imageView) {
        // override makes Glide decode to this width and height in pixels instead of the view's
        // size.
        Glide.with(context)
                .load(uri)
                .placeholder(defaultDrawableResId)
                .error(errResId)
                .override(width, height)
                .into(imageView);
    }
}
