/*
 * Answers, without asking the user, whether the app currently holds a given permission or special
 * access. It reads the application context from CommonApplication on each call. Runtime
 * permissions go through one helper that returns false at the first permission not granted and
 * true for an empty list. Storage has one real test, hasStoragePermission, behind several aliases.
 * Special accesses (overlay, battery optimisation, usage stats) are read from their own system
 * services.
 */
package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Whether the app holds a permission now. Storage is all-files access from Android 11 on, the
 * storage permissions before.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Guides that the denied-permission page opens. */
    public static final int STORAGE = 1;
    public static final int CALENDAR = 2;
    /**
     * Equals STORAGE | CALENDAR, that is 1 | 2.
     */
    public static final int BOTH = 3;

    public static final String cameraPermission = Manifest.permission.CAMERA;
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Context context() {
        return CommonApplication.getAppContext();
    }

    private static boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The storage permissions asked at run time. */
    public static boolean isStorageGranted() {
        return granted(storagePermissions);
    }

    /** Files can be read and written: all-files access from Android 11 on. */
    public static boolean hasStoragePermission() {
        // From Android 11 only all-files access counts here, so the result can differ from
        // isStorageGranted in either direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return isStorageGranted();
    }

    /**
     * isStorageReady, isGranted and check all return hasStoragePermission unchanged.
     */
    public static boolean isStorageReady() {
        return hasStoragePermission();
    }

    public static boolean isGranted() {
        return hasStoragePermission();
    }

    /** After the settings page: whether storage is open now. */
    public static boolean check() {
        return hasStoragePermission();
    }

    public static boolean hasCameraPermission() {
        return granted(cameraPermission);
    }

    public static boolean isCameraGranted() {
        return hasCameraPermission();
    }

    public static boolean hasCalendarPermission() {
        return granted(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean hasDeviceInformationPermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPositionPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasSportPermission() {
        // Below Android 10 this counts as granted without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /** Drawing over other apps. */
    public static boolean hasOtherSoftTopPermission() {
        return Settings.canDrawOverlays(context());
    }

    /** Left out of battery optimisation. */
    public static boolean hasBatteryPermission() {
        PowerManager pm = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        // A missing service counts as not granted.
        return pm != null && pm.isIgnoringBatteryOptimizations(context().getPackageName());
    }

    public static boolean hasUsageAccessPermission() {
        AppOpsManager ops = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; any other mode, or a missing service, gives false.
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
