package unnamed;

import android.text.TextUtils;

/** The app-info address that a GDT download confirmation shows, from the SDK's info URL. */
public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static String getPrivacyContent(String infoUrl) {
        return TextUtils.isEmpty(infoUrl) ? "" : infoUrl;
    }
}
