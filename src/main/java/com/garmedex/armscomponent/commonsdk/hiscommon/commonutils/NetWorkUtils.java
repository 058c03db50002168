/*
 * Reads the active network from the connectivity service through the application context. Both
 * checks share activeNetwork, and a missing service or no active network counts as offline.
 * enterNetWorkSetting opens the wireless settings screen.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * The device's network state, and the way to its network settings.
 */
public class NetWorkUtils {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) CommonApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service yields null info, which hasNetWork and isWifi both turn into false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Whether a network is connected. */
    public static boolean hasNetWork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** Whether the connected network is Wi-Fi. */
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void enterNetWorkSetting(Context context) {
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // settings screen.
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
