/*
 * Builds a view intent for a package's details page and starts it, first with the market scheme
 * and then, if no activity takes that, with the store's web address. One shared instance serves
 * all callers.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's page in the device's app market, or its web page when no market is installed. */
public class AppJumpUtils {
    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    public void goToApplicationMarket(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity, such
        // as the application context.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
