package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** Starts the CSJ (Pangle) ad SDK; an app id from the backend comes before the built-in one. */
public class AdSdkInitTask extends StartupTask {
    @Override
    public void run() {
        String appId = PrefsUtil.getInstance().getString("toutiao_appid_from_net", AdIds.TOUTIAO_APP_ID);
        TtAdInitializer.initSdk(context, appId, null);
        setFinished(true);
    }

    @Override
    public boolean isMainThread() {
        return true;
    }
}
