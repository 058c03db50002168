package com.open.umeng.push;

import android.content.Context;

/** The app's push statistics, over Umeng. */
public final class UmengPushHelper {
    private UmengPushHelper() {
    }

    /** Counts a start of the app from a tapped push notification. */
    public static void UmengAtiveStatic(Context context) {
        UMengAgent.onEvent(context, "push_notification_open_app");
    }
}
