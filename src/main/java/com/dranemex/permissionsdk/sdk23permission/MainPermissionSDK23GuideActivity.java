package com.dranemex.permissionsdk.sdk23permission;

import android.content.Context;
import android.content.Intent;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;

import unnamed.PermissionChecker;
import unnamed.PermissionConstants;

/**
 * Settings guide after a denial, by PermissionChecker type: the repair guide for calendar, or for
 * storage (also when both were denied).
 */
public class MainPermissionSDK23GuideActivity extends PermissionRepairGuideActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MainPermissionSDK23GuideActivity.class);
        intent.putExtra("permission_repair_key", type == PermissionChecker.CALENDAR ? 1003 : PermissionConstants.STORAGE);
        context.startActivity(intent);
    }
}
