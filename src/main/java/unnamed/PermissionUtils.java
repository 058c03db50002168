/*
 * Checks and requests the storage access the picker needs. isGranted accepts both Android 13 media
 * read permissions or, failing that, the legacy read permission on any version. requestWith either
 * opens the all-files access settings page or asks for runtime permissions with REQUEST_CODE. The
 * result of a runtime request reaches the activity's permission result callback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission of the picker: request type 0 asks for read and write storage, type 1 for
 * the media read permissions of Android 13, type 2 opens the all-files access settings.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1432;

    public static boolean isGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSpecialType(int type) {
        return type == 2;
    }

    public static void request(Activity activity) {
        requestWith(activity, 0, false, false);
    }

    /**
     * @param force ask again even when granted
     */
    public static void requestWith(Activity activity, int type, boolean force, boolean special) {
        if (special) {
            // The special flag, not type, picks this path, and below Android 11 nothing is opened.
            // The page is started without a result, so access has to be checked again when the
            // activity resumes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (force || !Environment.isExternalStorageManager())) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }
            return;
        }
        if (!force && isGranted(activity)) return;
        // Type 1 on Android 13 asks for images and video; any other type, or type 1 on older
        // versions, asks for legacy read and write.
        String[] permissions = type == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
