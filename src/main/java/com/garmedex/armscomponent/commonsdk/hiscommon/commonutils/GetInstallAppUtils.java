package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.util.List;

/**
 * Queries of the installed apps, through the app's package manager.
 */
public class GetInstallAppUtils {

    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return CommonApplication.getAppPackageManager().queryIntentActivities(intent, flags);
    }
}
