package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;

/**
 * The WeChat sign-in kept in the preferences: its access token and the user's profile.
 */
public class LoginInfoUtil {
    public static final String KEY_ACCESS_TOKEN = "key_wx_access_token";
    public static final String KEY_USER_INFO = "key_wx_user_info";

    /** The token, or "" when nobody signed in. */
    public static String getAccessToken() {
        return PrefsUtil.getInstance().getString(KEY_ACCESS_TOKEN, "");
    }

    /** The profile, or null when nobody signed in. */
    public static WxUserInfoResponse getUserInfo() {
        return PrefsUtil.getInstance().getObject(KEY_USER_INFO, WxUserInfoResponse.class);
    }

    /** Signs out. */
    public static void clearSession() {
        PrefsUtil.getInstance().putString(KEY_ACCESS_TOKEN, "");
        PrefsUtil.getInstance().putString(KEY_USER_INFO, "");
    }
}
