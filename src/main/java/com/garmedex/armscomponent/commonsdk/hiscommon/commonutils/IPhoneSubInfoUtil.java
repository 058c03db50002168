/*
 * Reads the IMEI of each SIM slot and returns the lexicographically smallest non-empty one. It
 * returns "" when there is no telephony service or no slot gives an IMEI.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device's IMEI: of its SIM slots' IMEIs, the smallest.
 */
public class IPhoneSubInfoUtil {

    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getSmallestImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String smallest = "";
        if (tm == null) {
            return smallest;
        }
        for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
            String imei = tm.getImei(slot);
            // String order matches numeric order only for strings of equal length. An empty
            // smallest means nothing has been found yet.
            if (!TextUtils.isEmpty(imei) && (smallest.isEmpty() || imei.compareTo(smallest) < 0)) {
                smallest = imei;
            }
        }
        return smallest;
    }
}
