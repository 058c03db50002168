// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.comm.managers.setting.GlobalSetting: no ad to show here, loads answer no fill.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Keeps the settings the app gives; nothing is collected either way. */
public class GlobalSetting {
    private static int personalizedState;
    private static final Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo.putAll(info);
    }
}
