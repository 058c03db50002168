package com.garmedex.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Sends the user to the app's settings page to grant a permission, and lays a guide page over it.
 */
public final class PublicPermissionUtil {
    private PublicPermissionUtil() {
    }

    /** Opens the app's details page in the system settings. */
    public static void toSetOpenInBackgroundPermission(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the guide page after delayMillis, so it lands above the settings page. */
    public static void startGuideActivity(Context context, Intent intent, long delayMillis, boolean clearTop, boolean noAnimation) {
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (noAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startActivity(intent), delayMillis);
    }

    /** Opens the system page that grants usage access. */
    public static void gotoUsageAccessPermissions() {
        openSettings(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /** Opens the system page that lets the app draw over other apps. */
    public static void gotoOtherSoftPermissions(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Opens the system page of the battery optimisation exemptions. */
    public static void gotoBatteryPermissions() {
        openSettings(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private static void openSettings(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApplication.getAppContext().startActivity(intent);
    }
}
