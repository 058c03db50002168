/*
 * Initializes the Pangle ad SDK with mediation enabled and hands out its TTAdManager.
 * buildAdConfig sets the app id, app name and a custom controller. initSdk initializes and starts
 * the SDK and reports the outcome through InitCallback. getAdManager runs initSdk itself, with a
 * null callback, when no initialization has happened yet.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * 穿山甲广告SDK初始化工具类
 */
public class TtAdInitializer {
    /**
     * Volatile so getAdManager sees the flag set by initSdk on another thread.
     */
    private static volatile boolean sInit = false;

    /**
     * 构建广告配置
     */
    private static TTAdConfig buildAdConfig(String appId) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder.appId(appId)
                .appName(AppNameProvider.getAppName())
                .titleBarTheme(-1)
                .allowShowNotify(true)
                //启用Mediation
                .useMediation(true)
                .debug(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        // True for any channel that isMarketChannel rejects, and the same test
                        // decides isCanUseLocation below.
                        return !HttpCommonDataUtil.isMarketChannel(HttpCommonDataUtil.getChannelId());
                    }

                    @Override
                    public String getDevOaid() {
                        // Hands the SDK the OAID stored under key_oaid, or null when none is
                        // stored.
                        return PrefsUtil.getInstance().getString("key_oaid", null);
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return !HttpCommonDataUtil.isMarketChannel(HttpCommonDataUtil.getChannelId());
                    }

                })
                .supportMultiProcess(false);
        return builder.build();
    }

    public static TTAdManager getAdManager(String appId) {
        Log.i("acan", "get: " + appId);
        if (!sInit) {
            synchronized (TtAdInitializer.class) {
                // Uses the application context and passes no callback, so the start result is only
                // logged.
                initSdk(CommonApplication.getAppContext(), appId, null);
            }
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告SDK并启动服务
     */
    public static void initSdk(Context context, String appID, final InitCallback callback) {
        // init runs before start, so start works against the configuration built for appID.
        TTAdSdk.init(context, buildAdConfig(appID));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.i("MainAd", "TTAdSdk  fail 失敗原因  " + msg);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
        // Set as soon as start is called, before success or fail is reported, so a failed start
        // still counts as initialized.
        sInit = true;
    }

    public interface InitCallback {
        void onSuccess();

        void onFail();
    }
}
