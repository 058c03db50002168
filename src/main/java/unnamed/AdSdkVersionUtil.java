package unnamed;

/** The versions of the ad network SDKs the app is built with, sent with each ad report. */
public final class AdSdkVersionUtil {
    private AdSdkVersionUtil() {
    }

    public static String getGdtSdkVersion() {
        return "4.600.1470";
    }

    public static String getTTSdkVersion() {
        return "6.4.1.5";
    }
}
