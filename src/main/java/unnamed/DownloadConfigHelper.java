package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** Whether app downloads from ads ask the user once more before they start (on unless turned off). */
public final class DownloadConfigHelper {
    private static final DownloadConfigHelper INSTANCE = new DownloadConfigHelper();
    private static final String KEY_SECOND_CONFIRM = "key_download_second_confirm";

    private DownloadConfigHelper() {
    }

    public static DownloadConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isSecondConfirmEnabled() {
        return PrefsUtil.getInstance().getBoolean(KEY_SECOND_CONFIRM, true);
    }
}
