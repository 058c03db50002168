package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the installed apps, through the app's package manager.
 */
public class GetInstallAppUtils {

    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return CommonApplication.getAppPackageManager().queryIntentActivities(intent, flags);
    }

    private static List<String> installedPackages;

    /** The package names of the installed apps, asked once and then kept. */
    public static synchronized List<String> getInstalledPackagesStringByCache(int flags) {
        if (installedPackages == null) {
            installedPackages = new ArrayList<>();
            for (PackageInfo info : CommonApplication.getAppPackageManager().getInstalledPackages(flags)) {
                installedPackages.add(info.packageName);
            }
        }
        return installedPackages;
    }
}
