/*
 * Sends one ad request to a loader chosen by the entity's group id and ad type, after a
 * request-limit check. requestMainAd drops requests whose controller info or data is missing and
 * caches info that has an app id. It then lets AdRequestLimitConfig decide. On success the switch
 * hands the context, container, info and callback to ToutiaoAdShower, GdtAdShower or KsAdShower;
 * on refusal or an unknown group the callback gets adFailToView. The class is reached through a
 * single shared instance.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

/**
 * Description: 广告代理请求类
 */
public class AdRequestDispatcher {
    /**
     * Created when the class loads, so getInstance normally returns this object without entering
     * the locked branch; the null check fills the field only if it is null.
     */
    private static AdRequestDispatcher INSTANCE = new AdRequestDispatcher();

    private AdRequestDispatcher() {
    }

    public static AdRequestDispatcher getInstance() {
        if (INSTANCE == null) {
            synchronized (AdRequestDispatcher.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdRequestDispatcher();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param adEntity 申请的广告provider
     * @param adInfo   平台ID参数
     * @param object   当前页面上下文(如果是信息流可传view用于具体页面的添加)
     * @param callback 创建完成广告回调
     */
    public void requestMainAd(final AdEntity adEntity,final AdControllerInfo adInfo, final ViewGroup object,
                                    final AdCallback callback) {

        // adEntity is read here before any check, so it must be non-null; adInfo is checked just
        // below.
        Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest adParam getSource # " + adEntity.getGroupId() + " getAdType # " + adEntity.getAdType());
        // Missing controller info or data ends the request silently: no callback fires, so a
        // caller waiting on adShowToView or adFailToView gets neither.
        if (adInfo==null || adInfo.getData() == null) {
            return;
        }
        // Only info with a non-empty app id is cached; an empty or null app id skips
        // AdCacheManager, but the request still goes on.
        if(!TextUtils.isEmpty(adInfo.getData().getAppId())){
            AdCacheManager.getInstance().cache(adInfo);
        }

        // The limit check gets the seat's request-limit number and seat code and answers through
        // one of two callbacks; all loading happens inside adRequestSuccess, and adRequestFail
        // reports failure when a callback is given.
        AdRequestLimitConfig.checkAdRequestStatus(adInfo.getData().getRequestLimitNum(), adInfo.getData().getAdvertSeatCode(), new AdRequestLimitConfig.AdRequestLimitCallBack() {
            @Override
            public void adRequestSuccess() {
                Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest fetch enable # " + adInfo.getData().getAdvertSeatCode());
                // Dispatch is on group id first, then ad type; a type not listed inside a group's
                // branch loads nothing and fires no callback, e.g. group 5 with type 9.
                switch (adEntity.getGroupId()) {
                    case 1:
                        // Group 1 (the app's own ads) loads nothing itself. Type 2 is reported
                        // shown at once with a null second argument (the insert page then opens
                        // the self ad), and other types get no callback.
                        if (adEntity.getAdType() == 2) {
                            if (callback != null) {
                                callback.adShowToView(adInfo, null);
                            }
                        }
                        break;
                    // Groups 5 and 10 share the ToutiaoAdShower loaders; object supplies the
                    // Context for every type here, so it must be non-null, and for splash it is
                    // also the container.
                    case 5:
                    case 10:

                        if (adEntity.getAdType() == 1) {//开屏广告
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_SPLASH : " + adEntity.getAdType());
                            ToutiaoAdShower.loadSplash(object.getContext(), object, adInfo, callback);
                        } else if (adEntity.getAdType() == 2) {//插屏广告
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_INSERT : " + adEntity.getAdType());
                            // Types 2, 5, 11 and 12 all go to loadFullScreenAd; only types 1, 3
                            // and 6 use other loaders.
                            ToutiaoAdShower.loadFullScreenAd(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 3) {//信息流
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE : " + adEntity.getAdType());
                            ToutiaoAdShower.loadNative(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 5) {//视频广告
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_VIDEO : " + adEntity.getAdType());
                            ToutiaoAdShower.loadFullScreenAd(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 6) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_EXPRESS : " + adEntity.getAdType());
                            ToutiaoAdShower.loadNativeExpress(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 11) {//全屏视频
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + adEntity.getAdType());
                            ToutiaoAdShower.loadFullScreenAd(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 12) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + adEntity.getAdType());
                            ToutiaoAdShower.loadFullScreenAd(object.getContext(),adInfo,callback);
                        }
                        break;
                    case 15:

                        if (adEntity.getAdType() == 1) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_SPLASH : " + adEntity.getAdType());
                            // Only this splash path guards the container: it is made visible
                            // before loading, and a null container turns into adFailToView instead
                            // of a load.
                            if (object != null) {
                                object.setVisibility(View.VISIBLE);
                                GdtAdShower.loadSplash(object.getContext(), object, adInfo, callback);
                            } else if (callback != null) {
                                callback.adFailToView(adInfo);
                            }

                        } else if (adEntity.getAdType() == 2) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_INSERT : " + adEntity.getAdType());
                            GdtAdShower.loadInterstitial(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 3) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE : " + adEntity.getAdType());
                            GdtAdShower.loadNative(object.getContext(), adInfo, callback);

                        } else if (adEntity.getAdType() == 5) {
                            // Types 5 and 9 in this group only log; nothing loads and the callback
                            // is not called.
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_VIDEO : " + adEntity.getAdType());

                        } else if (adEntity.getAdType() == 6) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_EXPRESS : " + adEntity.getAdType());
                            GdtAdShower.loadNativeExpress(object.getContext(), adInfo, callback);
                        } else if (adEntity.getAdType() == 9) {//激励视频
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_REWARD_VIDEO : " + adEntity.getAdType());

                        } else if (adEntity.getAdType() == 11) {//全屏视频
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + adEntity.getAdType());
                            GdtAdShower.loadFullVideo(object.getContext(), adInfo, callback);

                        }
                        break;
                    case 20:
                        if (adEntity.getAdType() == 1) {
                            // Splash in group 20 only logs; type 2 is the one type this group
                            // loads.
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_SPLASH : " + adEntity.getAdType());

                        } else if (adEntity.getAdType() == 2) {
                            Logger.d("MainAd","MainAd","AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_INSERT : " + adEntity.getAdType());
                            KsAdShower.loadInterstitial(object.getContext(), adInfo, callback);
                        }
                        break;
                    // Group 4 ends without loading or callback, unlike unknown groups, which fall
                    // to default and report failure.
                    case 4:
                        break;
                    default:
                        // Any unlisted group, e.g. 7, reports failure at once when a callback is
                        // given.
                        if (callback != null) {
                            callback.adFailToView(adInfo);
                        }
                        break;
                }
            }

            @Override
            public void adRequestFail() {
                // A refusal from the limit check reports failure before the seat code is logged.
                if (callback != null) {
                    callback.adFailToView(adInfo);
                }
                Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest fetch disable # " + adInfo.getData().getAdvertSeatCode());
            }
        });
    }


    /**
     * Every callback of this listener does nothing, so events passed to it are dropped.
     */
    private final AdLoadListener emptyListener = new AdLoadListener() {
        @Override
        public void request(AdEntity adEntity) {
        }

        @Override
        public void success(AdEntity adEntity, int code) {
        }

        @Override
        public void fail(AdEntity adEntity, String message) {
        }
    };

}
