package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The app's name as the launcher shows it. */
public final class AppNameProvider {
    private AppNameProvider() {
    }

    public static String getAppName() {
        return CommonApplication.getContext().getApplicationInfo().loadLabel(CommonApplication.getContext().getPackageManager()).toString();
    }
}
