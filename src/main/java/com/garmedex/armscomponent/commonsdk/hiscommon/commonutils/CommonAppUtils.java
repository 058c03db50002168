/*
 * Small app-level helpers: they launch another installed app by package name with a toast on
 * failure, URL-decode a string with failures reduced to an empty result, and check whether this
 * app holds a given permission.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import unnamed.AppUtils2;

public class CommonAppUtils {

    public static String oaid;

    public static void openAppByPackName(Context ctx, String packageName) {
        // 使用包名获取启动Intent打开App
        Intent playGameIntent = null;
        // Locks on the shared PackageManager while asking for the launch intent. A null intent (no
        // launchable activity) and a failed start both show the same toast.
        synchronized (CommonApplication.getAppPackageManager()) {
            playGameIntent = CommonApplication.getAppPackageManager().getLaunchIntentForPackage(packageName);
        }
        // 判断是否安装过App
        if (playGameIntent != null) {
            try {
                ctx.startActivity(playGameIntent);
            } catch (Exception e) {
                AppUtils2.showToast(ctx, "应用启动失败...");
            }

        } else {
            AppUtils2.showToast(ctx, "应用启动失败...");

        }

    }


    public static String toURLDecoder(String value) {
        String decoded = "";
        try {
            if (value != null && !value.equals("")) {
                // Null or empty input, and malformed escapes such as a lone percent sign, leave
                // the result empty. Otherwise a%20b becomes a b, and a plus sign becomes a space.
                decoded = URLDecoder.decode(new String(value.getBytes(), StandardCharsets.UTF_8), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }


    public static boolean checkPermission(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        int result = packageManager.checkPermission(permission, context.getPackageName());
        return (result == PackageManager.PERMISSION_GRANTED);
    }


}
