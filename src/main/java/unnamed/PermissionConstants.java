package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Keys the permission pages take ("permission_repair_key" picks the permission explained: 1003
 * calendar, 1005 sport, 1006 storage, 1012 camera; "permission_function_key" the feature that
 * asks), and the way to the app's permission settings.
 */
public final class PermissionConstants {
    private PermissionConstants() {
    }

    public static final int STORAGE = 1006;
    public static final int PERMISSION_STORAGE = STORAGE;
    public static final int STORAGE_PERMISSION = STORAGE;
    public static final int STORAGE_FUNCTION = STORAGE;
    public static final int PERMISSION_CODE = STORAGE;
    public static final int FUNCTION_KEY = STORAGE;
    public static final int functionKey = STORAGE;
    public static final int Function_Default = STORAGE;

    /** Features with their own wording on the permission pages. */
    public static final int FUNCTION_PIC = 1;
    /** The picture pages' key for the all-files guide: its wording for finding photos. */
    public static final int ALL_FILE_ACCESS = FUNCTION_PIC;
    public static final int FUNCTION_OCR = 2;
    public static final int FUNCTION_KEY_HUAWEI = 3;

    /** Opens the given settings page, or the app's own settings, for a result. */
    public static void requestPermission(Activity activity, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
