package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The IMEI of the second SIM slot (callers ask only below Android 10, with consent).
 */
public class IMEIUtil {

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getIMEI2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(1) : tm.getDeviceId(1);
    }
}
