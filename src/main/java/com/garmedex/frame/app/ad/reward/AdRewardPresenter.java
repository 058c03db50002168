/*
 * Chooses, loads and shows one reward or full-screen video ad for a place code, and passes its
 * playback events on to the view. requestAd gets the place's config, either from the cache or from
 * the model with a cache fallback, checks the show-count limit, and hands the config to
 * loadVideoAd. On an io task, loadVideoAd picks one of six SDK loaders by the config's advert type
 * and source. Each loader reports the request, stores the loaded ad in its own field and calls
 * showVideoAd, which on the main thread shows the first stored ad in a fixed order. showVideoAd
 * then clears that field, or, for the Gdt reward ad, the rewardLoaded flag. SDK callbacks become
 * view calls such as onVideoStart, onVideoComplete, onVideoError and onVideoAdClose, and request,
 * response, exposure and click reports.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.view.DownloadConfirmDialog;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import unnamed.AdCacheManager;
import unnamed.AdEntity;
import unnamed.AdRewardViewContract;
import unnamed.DownloadConfigHelper;
import unnamed.InsertPlaceCallback;
import unnamed.InterstitialAdHelper;
import unnamed.Logger2;
import unnamed.MediationUtils;
import unnamed.PrivacyUtils;
import unnamed.ToutiaoFullVideoAdRequest;
import unnamed.ToutiaoRewardAdRequest;

@ActivityScope
public class AdRewardPresenter extends BasePresenter<AdRewardModel, AdRewardViewContract> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    List<AdControllerInfo> mList;

    /**
     * Set by the Gdt reward onADLoad callback and cleared by showVideoAd when it takes the Gdt
     * reward branch. While it is false, a non-null gdtRewardVideoAd is passed over and showVideoAd
     * tries the other stored ads instead.
     */
    private boolean rewardLoaded;
    /**
     * Replaced by each Gdt reward load and never set back to null in this class, unlike the other
     * ad fields, so reshowVideo can still check hasShown and isValid on it after it has played.
     */
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Holds the Gdt full-screen ad from its construction in loadGdtFullVideoAd until showVideoAd
     * shows it and sets the field to null. A new load closes and destroys any ad still held here
     * before replacing it.
     */
    private UnifiedInterstitialAD gdtFullScreenVideoAd;
    /**
     * Each Toutiao and Ks field holds an ad from its SDK's load callback until showVideoAd shows
     * it and resets the field to null. If the view or its activity is null when showVideoAd runs,
     * the field keeps its ad, and the next showVideoAd call will pick it up.
     */
    private TTRewardVideoAd toutiaoRewardVideoAd;
    private TTFullScreenVideoAd toutiaoFullScreenVideoAd;
    /**
     * The two Ks fields are package-private rather than private, but they follow the same load,
     * show and clear cycle as the fields above.
     */
    KsRewardVideoAd ksRewardVideoAd;
    KsFullScreenVideoAd ksFullScreenVideoAd;

    @Inject
    public AdRewardPresenter(AdRewardModel model, AdRewardViewContract rootView) {
        super(model, rootView);
    }

    //广点通激励视频广告
    private void loadGdtRewardVideoAd(AdControllerInfo info) {
        // The whole Gdt reward setup runs as a task on the RxJava io scheduler, so the method
        // returns at once. A config without data does nothing at all: no request report and no
        // view callback.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("MainAd", "loadGdtRewardVideoAd");
                AdControllerInfo.DetailBean detail = info.getData();
                if (detail != null) {
                    LogUtils.i("MainAd", "loadGdtRewardVideoAd getAdsId " + detail.getAdvertId());
                    // The last constructor argument turns sound on only when isVolumeOn() is
                    // exactly 1; any other value passes false. In the listener, onADLoad reports
                    // success and shows the ad, onReward is what tells the view the video
                    // completed, and onError reports failure and closes the view.
                    gdtRewardVideoAd = new RewardVideoAD(mRootView.getActivity(), detail.getAdvertId(), new RewardVideoADListener() {
                        @Override
                        public void onADLoad() { //在页面加载成功后展示广告
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADLoad-238-");
                            // A response status of 1 marks success and 0 marks failure, as in
                            // onError below; the third argument carries the failure text and is
                            // null on success.
                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                            // This must be set before showVideoAd, whose Gdt reward branch is
                            // skipped while the flag is false. showVideoAd resets it when that
                            // branch is taken.
                            rewardLoaded = true;
                            showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                        }

                        @Override
                        public void onVideoCached() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-245-");
                        }

                        @Override
                        public void onADExpose() {
                            // Exposure only tells the view that playback started; the exposure
                            // report itself is sent from onADShow further down.
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADExpose-258-", "广点通 激励视频 onADExpose");
                            if (mRootView != null) {
                                mRootView.onVideoStart();
                            }
                        }

                        @Override
                        public void onADClick() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADClick-271-");
                            // Clicks are reported with every extra argument null; the seat code
                            // read on the next line is not passed anywhere.
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                            String advertSeatCode=detail.getAdvertSeatCode();
                        }

                        @Override
                        public void onVideoComplete() {
                            // Reaching the end of the video only logs. The view hears of
                            // completion through onReward, so in this listener onVideoComplete
                            // reaches the view only when a reward is granted.
                            LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onVideoComplete ----  -- ");
                        }

                        @Override
                        public void onADClose() {
                            LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onADClose ----  -- ");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }
                        }

                        @Override
                        public void onADShow() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADShow-250-", "广点通 激励视频 onADShow");
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onReward-265-", "广点通 激励视频 onReward 激励成功");
                            // Granting the reward is mapped to the view's onVideoComplete, which
                            // is the completion signal for this SDK's reward ad.
                            if (mRootView != null) {
                                mRootView.onVideoComplete();
                            }
                        }


                        @Override
                        public void onError(AdError adError) {
                            // The failure text joins the config's code and the SDK message with an
                            // underscore; a config code 7 and message timeout give 7_timeout. The
                            // view gets onVideoError before onVideoAdClose.
                            LogUtils.e("MainAd", "广点通 激励视频 onError adError.getErrorMsg() =   " + adError.getErrorMsg());
                            AdReportUtils.getInstance().reportAdResponse(info, 0, info.getCode() + "_" + adError.getErrorMsg());
                            if (mRootView != null) {
                                mRootView.onVideoError();
                                mRootView.onVideoAdClose();
                            }
                        }
                    }, detail.isVolumeOn() == 1);

                    // 设置是否双次确认下载弹窗
                    if (DownloadConfigHelper.getInstance().isSecondConfirmEnabled()) {
                        // When the helper enables a second confirmation, the SDK's confirm
                        // callback goes to a DownloadConfirmDialog built from the SDK's string
                        // argument.
                        gdtRewardVideoAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                            @Override
                            public void onDownloadConfirm(@NonNull Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                                // PrivacyUtils turns the string argument into the dialog content.
                                // The dialog's privacy link opens SimpleWebActivity with the URL
                                // under the webView key and the privacy-policy title under the
                                // title key.
                                new DownloadConfirmDialog(activity, PrivacyUtils.getPrivacyContent(s), downloadConfirmCallBack, new DownloadConfirmDialog.OnActionListener() {
                                    @Override
                                    public void onPrivacyPolicyClick(String url) {
                                        Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                                        intent.putExtra("webView", url);
                                        intent.putExtra("title", "隐私政策");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mRootView.getActivity().startActivity(intent);
                                    }

                                    @Override
                                    public void onLoadData(String appName, String appAuthor, String appVersion) {
                                        // The app details handed to the dialog are only logged
                                        // here.
                                        LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                                    }
                                }).show();
                            }
                        });
                    }

                    // loadAD starts the asynchronous load after the listener and the optional
                    // confirm listener are attached. The request report follows, and onADLoad or
                    // onError later reports the response.
                    gdtRewardVideoAd.loadAD();
                    AdReportUtils.getInstance().reportAdRequest(info);
                }
            }
        });
    }

    //广点通全屏视频广告
    public void loadGdtFullVideoAd(AdControllerInfo info) {
        LogUtils.e("MainAd", "loadGDTFullVideoAd" + "--" + "获取到的bean " + info.getData().toString());
        // Unlike the reward loader, this one is public and runs on the caller's thread;
        // loadVideoAd calls it from its io task. With no view it returns before any ad is built or
        // reported.
        if (mRootView == null) {
            return;
        }
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            // AdEntity carries the app id and advert id, but only the advert id is passed to the
            // SDK below.
            AdEntity adEntity = new AdEntity();
            adEntity.setAppId(detail.getAppId());
            adEntity.setAdsId(detail.getAdvertId());
            // An earlier full-screen ad still held in the field is closed and destroyed before the
            // field is replaced, so the new listener's callbacks are the only ones tied to the
            // stored ad.
            if (gdtFullScreenVideoAd != null) {
                gdtFullScreenVideoAd.close();
                gdtFullScreenVideoAd.destroy();
                gdtFullScreenVideoAd = null;
            }
            // In the listener, onADReceive attaches playback callbacks and requests the show, and
            // onADExposure tells the view the ad is on screen. onADClosed sends onVideoComplete as
            // well as onVideoAdClose, so closing the full-screen ad reaches the view as a
            // completion, just as the end of the video does.
            gdtFullScreenVideoAd = new UnifiedInterstitialAD(mRootView.getActivity(), adEntity.getAdsId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtils.i("MainAd", "广点通全屏FullVideoAd onADReceive ");
                    // The media listener is set before showVideoAd is called. showVideoAd posts to
                    // the main thread, so the listener is in place before showFullScreenAD runs.
                    gdtFullScreenVideoAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoInit-342-");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoLoading-347-");
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoReady-352-");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoStart-357-");
                            // Video start is forwarded as the view's onVideoStart; the other early
                            // playback stages above only log.
                            if (mRootView != null) {
                                mRootView.onVideoStart();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.exi(Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onVideoPause-362-");
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoComplete ");
                            if (mRootView != null) {
                                // Both the end of the video here and onADClosed below send
                                // onVideoComplete, so the view can receive it twice for one play.
                                mRootView.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoError-378-");
                            if (mRootView != null) {
                                // A playback error reaches the view as onVideoError followed by
                                // onVideoAdClose; no response report is sent from here.
                                mRootView.onVideoError();
                                mRootView.onVideoAdClose();
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoPageOpen-386-");
                        }

                        @Override
                        public void onVideoPageClose() {
                            LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoPageClose ");
                            if (mRootView != null) {
                                // Closing the video page closes the view's ad state even if
                                // onADClosed also arrives later.
                                mRootView.onVideoAdClose();
                            }
                        }
                    });
                    // The success report follows the show request. showVideoAd picks the Gdt
                    // full-screen ad only when no loaded Gdt reward ad and no Toutiao ad is
                    // waiting ahead of it.
                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                    AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                }

                @Override
                public void onVideoCached() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-401-");
                }

                @Override
                public void onNoAD(AdError adError) {
                    // On no fill, the view is closed and then told of the error. The failure text
                    // is the SDK error code and message joined by an underscore, for example
                    // 5004_no ad.
                    LogUtils.e("MainAd", "RewardOrFullVideoAdPresenter 广点通全屏FullVideoAd onError " + adError.getErrorCode() + " errormsg " + adError.getErrorMsg());
                    if (mRootView != null) {
                        mRootView.onVideoAdClose();
                        mRootView.onVideoError();
                    }

                    AdReportUtils.getInstance().reportAdResponse(info, 0, adError.getErrorCode() + "_" + adError.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    // Exposure tells the view the ad is showing and that the unlock starts, then
                    // sends the exposure report.
                    if (mRootView != null) {
                        mRootView.onShowVideoAd();
                        mRootView.onVideoUnlockStart();
                    }
                    AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                }

                @Override
                public void onADClicked() {
                    AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    LogUtils.i("MainAd", "GDTFullVideoAdActivity onADClosed 广告关闭了 ");
                    if (mRootView != null) {
                        // Closing counts as completion for this ad: the view gets onVideoComplete
                        // and then onVideoAdClose.
                        mRootView.onVideoComplete();
                        mRootView.onVideoAdClose();
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }
            });

            // Autoplay is muted unless isVolumeOn() is exactly 1, the same volume rule the Gdt
            // reward loader uses.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(info.getData().isVolumeOn() != 1)
                    .build();
            gdtFullScreenVideoAd.setVideoOption(videoOption);
            // 设置视频播放的最小时长
            gdtFullScreenVideoAd.setMinVideoDuration(5);
            // 设置视频播放的最大时长
            gdtFullScreenVideoAd.setMaxVideoDuration(30);
            // 设置是否双次确认下载弹窗
            if (DownloadConfigHelper.getInstance().isSecondConfirmEnabled()) {
                // Same second-confirmation dialog as in the Gdt reward loader, with the same
                // privacy link handling.
                gdtFullScreenVideoAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(@NonNull Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                        new DownloadConfirmDialog(activity, PrivacyUtils.getPrivacyContent(s), downloadConfirmCallBack, new DownloadConfirmDialog.OnActionListener() {
                            @Override
                            public void onPrivacyPolicyClick(String url) {
                                Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                                intent.putExtra("webView", url);
                                intent.putExtra("title", "隐私政策");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mRootView.getActivity().startActivity(intent);
                            }

                            @Override
                            public void onLoadData(String appName, String appAuthor, String appVersion) {
                                LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                            }
                        }).show();
                    }
                });
            }
            // The load starts only after the video options, duration limits and listeners above
            // are set; the request report is sent right after.
            gdtFullScreenVideoAd.loadFullScreenAD();
            AdReportUtils.getInstance().reportAdRequest(info);
        }
    }

    //头条的激励视频广告
    private void loadToutiaoRewardVideoAd(AdControllerInfo info) {
        // Runs inside loadVideoAd's io task. A ToutiaoRewardAdRequest is built with the view's
        // activity, an AdEntity holding the app and advert ids, and the listener, and
        // onLoadComplete is called on it. The request report follows.
        AdEntity adEntity = new AdEntity();
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            adEntity.setAppId(detail.getAppId());
            adEntity.setAdsId(detail.getAdvertId());
            new ToutiaoRewardAdRequest(mRootView.getActivity(), adEntity, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The error reaches the view before the failure report. The failure text is
                    // the code and message joined by an underscore, so code 40001 with message no
                    // ad gives 40001_no ad.
                    LogUtils.e("MainAd", "tt_reward  onError " + message + " --" + code);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.onVideoAdClose();
                    }
                    AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {

                }

                @Override
                public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                    LogUtils.i("MainAd", "tt_reward  rewardVideoAd loaded");
                    // The loaded ad is stored before showVideoAd runs. showVideoAd picks it only
                    // if no loaded Gdt reward ad and no Toutiao full-screen ad is waiting, and
                    // then sets the field back to null.
                    toutiaoRewardVideoAd = ad;
                    AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                    toutiaoRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd show");
                            if (mRootView != null) {
                                // Showing tells the view the unlock starts and then that the video
                                // started.
                                mRootView.onVideoUnlockStart();
                                mRootView.onVideoStart();
                            }
                            // MediationUtils derives a platform name from the ad's mediation
                            // manager. Only the Toutiao exposure reports in this class carry such
                            // a name; the Gdt and Ks reports leave it out.
                            String platform = MediationUtils.getMediationName(ad.getMediationManager());
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null, platform);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd bar click");
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);

                        }

                        @Override
                        public void onAdClose() {
                            LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onAdClose ----  -- ");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }
                        }

                        @Override  //视频播放完毕时回调
                        public void onVideoComplete() {
                            LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onVideoComplete ----  -- ");
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd complete");
                            if (mRootView != null) {
                                // For this SDK, the view's completion signal comes from the end of
                                // the video, not from the reward check below.
                                mRootView.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd error");
                            if (mRootView != null) {
                                // A playback error reports a failed response with the fixed text
                                // onVideoError, although a success response was already reported
                                // when the ad loaded.
                                mRootView.onVideoError();
                                mRootView.onVideoAdClose();
                            }
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "onVideoError");
                        }
                        @Override //视频广告播放完成，达到了激励的条件回调
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                            // Reward verification only logs its values and does not reach the
                            // view.
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onRewardVerify-609-", rewardVerify, rewardAmount, rewardName, code, message);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd has onSkippedVideo");
                            if (mRootView != null) {
                                // A skip reaches the view as onVideoSkip, without a completion or
                                // close call.
                                mRootView.onVideoSkip();
                            }
                        }
                    });
                    // The download listener only logs download and install states; none of them
                    // reach the view or the reports.
                    toutiaoRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {

                            LogUtils.i("MainAd", "tt_reward  下载暂停，点击下载区域继续");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {

                            LogUtils.i("MainAd", "tt_reward  下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            LogUtils.i("MainAd", "tt_reward  下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.i("MainAd", "tt_reward  安装完成，点击下载区域打开");
                        }
                    });
                    // The show request is made only after both the interaction and download
                    // listeners are attached to the stored ad.
                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtils.i("MainAd", "tt_reward rewardVideoAd video cached");
                }
            }).onLoadComplete();

            AdReportUtils.getInstance().reportAdRequest(info);
        }


    }

    //头条的全屏视频广告
    private void loadToutiaoFullVideoAd(AdControllerInfo info) {
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd");
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            AdEntity adEntity = new AdEntity();
            adEntity.setAppId(detail.getAppId());
            adEntity.setAdsId(detail.getAdvertId());
            LogUtils.i("MainAd", "loadToutiaoFullVideoAd getAppId " + adEntity.getAppId() + " getAdsId " + adEntity.getAdsId());
            // The request is built only when both the view and its activity exist. Otherwise the
            // method ends with no load, no report and no view callback.
            if (mRootView != null && mRootView.getActivity() != null) {
                new ToutiaoFullVideoAdRequest(mRootView.getActivity(), adEntity, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.e("MainAd", "FullVideoAd loadToutiaoFullVideoAd onError " + code + "--" + message);
                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }

                        AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.i("MainAd", "Toutiao FullVideoAd loaded");
                        // The field is assigned even when the SDK passes null. The null check then
                        // skips the listener, the show request and the success report.
                        toutiaoFullScreenVideoAd = ad;
                        if (toutiaoFullScreenVideoAd != null) {
                            toutiaoFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd show");
                                    if (mRootView != null) {
                                        // As with the Toutiao reward ad, showing sends
                                        // onVideoUnlockStart and then onVideoStart, and the
                                        // exposure report carries the mediation platform name.
                                        mRootView.onVideoUnlockStart();
                                        mRootView.onVideoStart();
                                    }
                                    String platform = MediationUtils.getMediationName(ad.getMediationManager());
                                    AdReportUtils.getInstance().reportAdExposure(info, null, null, null, platform);
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    LogUtils.i("MainAd", "FullVideoAd bar click");
                                    AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                                }

                                @Override
                                public void onAdClose() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd close");
                                    if (mRootView != null) {
                                        // Closing sends onVideoComplete before onVideoAdClose, and
                                        // the end of the video also sends onVideoComplete, so the
                                        // view may get it twice for one play.
                                        mRootView.onVideoComplete();
                                        mRootView.onVideoAdClose();
                                    }
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd complete");
                                    if (mRootView != null) {
                                        mRootView.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    if (mRootView != null) {
                                        // A skip reaches the view only as onVideoSkip; the
                                        // completion still comes from onAdClose.
                                        mRootView.onVideoSkip();
                                    }
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd skipped");
                                }
                            });
                            // In showVideoAd's order, the Toutiao full-screen ad comes second and
                            // is passed over only for a loaded Gdt reward ad. The success report
                            // is sent after the show request is posted.
                            showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }
                }).onLoadComplete();

                // The request is reported after the request object is built and onLoadComplete is
                // called on it.
                AdReportUtils.getInstance().reportAdRequest(info);
            }

        }

    }

    //快手的激励视频广告
    private void loadKsRewardVideoAd(AdControllerInfo info) {
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            AdEntity adEntity = new AdEntity();
            adEntity.setAppId(detail.getAppId());
            adEntity.setAdsId(detail.getAdvertId());
            // The advert id must parse as a decimal long. parseLong runs before the try block, so
            // a NumberFormatException leaves this method, and the io task, with no request report
            // and no view callback.
            KsScene scene = new KsScene.Builder(Long.parseLong(adEntity.getAdsId())).build();
            try {
                // The request report is sent inside the try and before the load starts, so an
                // exception from either one is caught below.
                AdReportUtils.getInstance().reportAdRequest(info);
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.e("MainAd", "ks_reward  onError " + message + " --" + code);
                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }

                        // The load error closes the view after onVideoError and reports the code
                        // and message joined by an underscore, such as 40003_no fill.
                        AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                        // isExecuteCode records whether an enabled ad was found and handed to
                        // showVideoAd. At the end it decides whether the view is closed for lack
                        // of a usable ad.
                        boolean isExecuteCode = false;
                        // A null list reports failure and returns without telling the view. An
                        // empty list instead falls through to the no-ad close below, without any
                        // response report.
                        if (adList == null) {
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "adList == null");
                            Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-686-" + adList);
                            return;
                        }
                        if (mRootView != null) {
                            // If the activity is already finishing, the result is dropped with no
                            // report and no view callback.
                            if (mRootView.getActivity().isFinishing()) {
                                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-788-time_out");
                                return;
                            }
                        }
                        // Success is reported once for a non-empty list before any ad is checked,
                        // so a list with no enabled ad reports success and then closes the view.
                        // The loop takes the first non-null enabled ad and breaks: with disabled,
                        // enabled A and enabled B, only A is stored and shown.
                        if (adList.size() > 0) {
                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                            for (KsRewardVideoAd ad : adList) {
                                if (ad != null && ad.isAdEnable()) {
                                    isExecuteCode = true;
                                    ksRewardVideoAd = ad;
                                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                                        @Override
                                        public void onAdClicked() {
                                            LogUtils.i("MainAd", "ks_reward  onAdClicked");
                                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);

                                        }

                                        @Override
                                        public void onPageDismiss() {
                                            if (mRootView != null) {
                                                // Dismissing the ad page closes the view's ad state;
                                                // any completion has come earlier from
                                                // onVideoPlayEnd.
                                                mRootView.onVideoAdClose();
                                            }
                                            LogUtils.i("MainAd", "ks_reward  rewardVideoAd close");
                                        }

                                        @Override
                                        public void onVideoPlayError(int errorCode, int extra) {
                                            LogUtils.e("MainAd", "ks_reward  onError " + errorCode + " --" + extra);
                                            // A play error tells the view about the error and
                                            // closes it, but sends no failure report, unlike the
                                            // load error above.
                                            if (mRootView != null) {
                                                mRootView.onVideoError();
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayEnd() {
                                            LogUtils.i("MainAd", "presenter onVideoPlayEnd  ----  -- ");
                                            if (mRootView != null) {
                                                // The end of playback is this SDK's completion
                                                // signal to the view; the reward verification
                                                // callbacks below only log.
                                                mRootView.onVideoComplete();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayStart() {
                                            LogUtils.i("MainAd", "ks_reward  rewardVideoAd show");
                                            // The exposure report is sent when playback starts,
                                            // just before the view's onVideoStart.
                                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                                            if (mRootView != null) {
                                                mRootView.onVideoStart();
                                            }
                                        }

                                        @Override
                                        public void onVideoSkipToEnd(long playDuration) {
                                            if (mRootView != null) {
                                                // Skipping to the end reaches the view as
                                                // onVideoSkip; the play duration is ignored.
                                                mRootView.onVideoSkip();
                                            }
                                        }

                                        @Override
                                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                                            LogUtils.i("MainAd", "ks_reward  onRewardStepVerify");
                                        }

                                        @Override
                                        public void onRewardVerify() {
                                            LogUtils.i("MainAd", "ks_reward  onRewardVerify");
                                        }

                                        @Override
                                        public void onExtraRewardVerify(int extraRewardType) {
                                            LogUtils.i("MainAd", "ks_reward  onExtraRewardVerify");
                                        }

                                    });

                                    // The ad is shown before the loop breaks. showVideoAd picks
                                    // ksRewardVideoAd only when no Gdt reward, Toutiao or Gdt
                                    // full-screen ad is waiting ahead of it.
                                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                                    break;
                                }
                            }
                        }
                        // Reached for an empty list or one with no usable ad. The view is closed
                        // without onVideoError.
                        if (!isExecuteCode) {
                            //没有可用广告时关闭
                            if (mRootView != null) {
                                LogUtils.e("MainAd", "ks_reward  onRewardVideoAdLoad  -- no ad enable");
                                mRootView.onVideoAdClose();
                            }

                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions from the report or from starting the load are printed and go no
                // further; the view gets no callback from here.
                e.printStackTrace();
            }
        }
    }

    //快手的全屏视频广告
    private void loadKsFullVideoAd(AdControllerInfo info) {
        LogUtils.i("MainAd", "loadKSFullVideoAd");
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            AdEntity adEntity = new AdEntity();
            adEntity.setAppId(detail.getAppId());
            adEntity.setAdsId(detail.getAdvertId());
            LogUtils.i("MainAd", "loadKSFullVideoAd getAppId " + adEntity.getAppId() + " getAdsId " + adEntity.getAdsId());
            // As in the reward loader, the advert id must parse as a long before anything else
            // happens. Here the request is reported outside the try, so it counts even if starting
            // the load throws.
            KsScene scene = new KsScene.Builder(Long.parseLong(adEntity.getAdsId())).build();
            AdReportUtils.getInstance().reportAdRequest(info);
            try {
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.e("MainAd", "FullVideoAd loadKSFullVideoAd onError" + message + "--" + code);
                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                        // The load error reaches the view as onVideoError then onVideoAdClose, and
                        // is reported as code and message joined by an underscore.
                        AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        boolean isExecuteCode = false;
                        // A null list reports failure and returns without a view callback. An
                        // empty list reaches the no-ad close further down without a response
                        // report.
                        if (adList == null) {
                            Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-adList == null-");
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "adList == null");
                            return;
                        }
                        if (mRootView != null) {
                            // A finishing activity drops the result silently, with no report and
                            // no view callback.
                            if (mRootView.getActivity().isFinishing()) {
                                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onFullScreenVideoAdLoad-isFinishing");
                                return;
                            }
                        }
                        // Success is reported once for any non-empty list, before the loop picks
                        // the first non-null enabled ad and breaks after showing it.
                        if (adList.size() > 0) {
                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                            for (KsFullScreenVideoAd ad : adList) {
                                if (ad != null && ad.isAdEnable()) {
                                    isExecuteCode = true;

                                    ksFullScreenVideoAd = ad;
                                    // Page dismiss closes the view, a play error sends
                                    // onVideoError then onVideoAdClose, the end of playback sends
                                    // onVideoComplete, the start sends the exposure report and
                                    // onVideoStart, and a skip sends onVideoSkip.
                                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                        @Override
                                        public void onPageDismiss() {
                                            LogUtils.i("MainAd", "ks RewardOrFullVideoAdPresenter onPageDismiss");
                                            if (mRootView != null) {
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayError(int code, int extra) {
                                            LogUtils.i("MainAd", "ks onVideoPlayError ---");
                                            if (mRootView != null) {
                                                mRootView.onVideoError();
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayEnd() {

                                            LogUtils.i("MainAd", "ks onVideoPlayEnd complete");
                                            if (mRootView != null) {
                                                mRootView.onVideoComplete();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayStart() {
                                            LogUtils.i("MainAd", "ks onVideoPlayStart show");
                                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                                            if (mRootView != null) {
                                                mRootView.onVideoStart();
                                            }
                                        }

                                        @Override
                                        public void onAdClicked() {
                                            // 广告被点击
                                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                                            LogUtils.i("MainAd", " ks_onAdClicked RewardOrFullVideoAdPresenter click");
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                            if (mRootView != null) {
                                                mRootView.onVideoSkip();
                                            }
                                            LogUtils.i("MainAd", "ks onSkippedVideo close");
                                        }

                                    });

                                    // showVideoAd tries the Ks full-screen ad last, after every
                                    // other stored ad.
                                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                                    break;
                                }
                            }
                        }
                        // No enabled ad was found, so the view is closed without an error
                        // callback; success may already have been reported for the list.
                        if (!isExecuteCode) {
                            LogUtils.e("MainAd", "ks_full  onRewardVideoAdLoad  -- no ad enable");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }

                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the load are printed and go no further, so the
                // view gets no callback from here.
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新展现视频
     */
    public void reshowVideo() {
        // Only the Gdt reward ad can be reshown, and with no such ad the method does nothing. An
        // ad that was already shown or has expired makes the view exit through onVideoErrorExit.
        if (gdtRewardVideoAd != null) {
            Logger.i(Logger.TAG, "devuser", "RewardOrFullVideoAdPresenter ---reshowVideo  --91 --  rewardVideoAD.hasShown()  = " + gdtRewardVideoAd.hasShown());
            if (!gdtRewardVideoAd.hasShown()) {
                if (gdtRewardVideoAd.isValid()) {
                    //广告可用
                    if (mRootView != null) {
                        // The view is told before showAD runs. Unlike showVideoAd, this path
                        // leaves rewardLoaded alone and does not mark the ad as shown in the
                        // cache.
                        mRootView.onShowVideoAd();
                    }
                    gdtRewardVideoAd.showAD();
                } else {
                    if (mRootView != null) {
                        mRootView.onVideoErrorExit();
                    }
                }
            } else {
                if (mRootView != null) {
                    mRootView.onVideoErrorExit();
                }
            }
        }
    }

    /**
     * 请求激励视频广告并加载
     */
    public void requestAd(String placeCode, boolean fromBackPressed) {
        // Without fromBackPressed, only the cached config is used and no request is made. If
        // canShow rejects the place, the view is closed.
        if (!fromBackPressed) {
            // The cache is read with false as the second argument, while the server fallback paths
            // below pass true; what that flag selects is decided inside AdCacheManager.
            final AdControllerInfo infoLocal = AdCacheManager.getInstance().getAdControllerInfo(placeCode, false);
            if (infoLocal == null || infoLocal.getData() == null) {
                LogUtils.e("MainAd", "激励视频广告无配置！requestConfig false ");
                if (mRootView != null) {
                    mRootView.onVideoAdClose();
                }
                return;
            } else {
                // isTime2AdShowCount gates every path in this method that loads a video ad; when
                // it refuses, the view is closed instead.
                if (AdCacheManager.getInstance().isTime2AdShowCount(placeCode)) {
                    loadVideoAd(infoLocal);
                } else {
                    LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                    if (mRootView != null) {
                        mRootView.onVideoAdClose();
                    }
                }
            }

        } else {
            // The error handler below is built with the view's activity, so with no view nothing
            // is requested.
            if (mRootView == null) {
                return;
            }
            // fetchAdControllerInfo runs on the io scheduler and its result is handled on the main
            // thread. An error in the stream goes to handleResponseError and a delivered response
            // to onNext; both fall back to the cache read with true when the server gives nothing
            // usable.
            mModel.fetchAdControllerInfo(placeCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler
                            .builder().with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    Logger.exi("MainAd", "AdRewardPresenter  handleResponseError   : " + t.getMessage());
                                    final AdControllerInfo infoLocalFailed = AdCacheManager.getInstance().getAdControllerInfo(placeCode, true);
                                    if (infoLocalFailed != null && infoLocalFailed.getData() != null) {
                                        // Advert type 2 loads no video. The view's timeout count
                                        // is stopped and InterstitialAdHelper shows an insert
                                        // place tagged reward_ad_jump_place_old, and choosing a
                                        // place sends onJumpOtherAd. The method returns here
                                        // whether or not the view exists.
                                        if (infoLocalFailed.getData().getAdvertType() == 2) {
                                            if (mRootView != null) {
                                                mRootView.stopTimeOutCount();
                                                InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
                                                interstitialAdHelper.showWithCallback(mRootView.getActivity(), placeCode, "reward_ad_jump_place_old", new InsertPlaceCallback() {
                                                    @Override
                                                    public void onPlaceSelected(@NonNull SelectInfo data) {
                                                        LogUtils.e("MainAd", "AdRewardPresenter  showInsertAD data : " + data);
                                                        mRootView.onJumpOtherAd();
                                                    }
                                                });

                                            }
                                            return;
                                        }
                                        // Any other advert type goes through the same show-count
                                        // gate. On success, the view gets the ad_success_notice
                                        // message key right after the load is scheduled.
                                        if (AdCacheManager.getInstance().isTime2AdShowCount(placeCode)) {
                                            loadVideoAd(infoLocalFailed);
                                            if (mRootView != null) {
                                                mRootView.showMessage("ad_success_notice");
                                            }
                                        } else {
                                            LogUtils.e("MainAd", "后台异常 超过显示次数限制！");
                                            if (mRootView != null) {
                                                mRootView.onVideoAdClose();
                                            }
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "后台异常 激励视频广告无配置！");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                }
                            })
                            .build()) {

                        @Override
                        public void onNext(AdControllerInfo infoServer) {
                            if (infoServer != null) {
                                Logger2.tag("MainAd").log("AdRewardPresenter  success 后台数据 返回对象 : " + infoServer.getData());
                            }
                            // A response counts as valid only with code 200. Anything else,
                            // including a null response, takes the cached fallback further down.
                            if (infoServer != null && 200 == infoServer.getCode()) {
                                //NOTE:后台正常数据返回.
                                final AdControllerInfo infoLocal = AdCacheManager.getInstance().getAdControllerInfo(placeCode, false);
                                if (infoServer.getData() != null) {
                                    Logger2.tag("MainAd").log("InsertPagePresenter  onNext 后台数据 adCode : " + infoServer.getData().toString());
                                    // With no cached entry the response is saved at once. It is
                                    // saved again below, because the local times then keep their
                                    // empty defaults, which differ from any non-empty server time.
                                    if (infoLocal == null) {
                                        AdCacheManager.getInstance().saveAdControllerInfo(placeCode, infoServer);
                                    }
                                    //更新时间与本地缓存不一致时缓存网络请求的数据
                                    String updateTime = infoServer.getData().getUpdateTime();
                                    String updateAdPlaceTime = infoServer.getData().getUpdateAdPlaceTime();

                                    String updateTimeLocal = "";
                                    String updateAdPlaceTimeLocal = "";
                                    if (infoLocal != null && infoLocal.getData() != null) {
                                        updateTimeLocal = infoLocal.getData().getUpdateTime();
                                        updateAdPlaceTimeLocal = infoLocal.getData().getUpdateAdPlaceTime();
                                    }
                                    // The cache is refreshed only when both server times are
                                    // non-empty and at least one differs from the cached value.
                                    // For example, server times T1 and P2 against cached T1 and P1
                                    // differ in the place time, so the response is saved; if
                                    // either server time is empty, nothing is saved here.
                                    if (!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(updateAdPlaceTime)) {
                                        if (!updateTime.equals(updateTimeLocal) || !updateAdPlaceTime.equals(updateAdPlaceTimeLocal)) {
                                            AdCacheManager.getInstance().saveAdControllerInfo(placeCode, infoServer);
                                        }
                                    }

                                    // As in the error handler, advert type 2 stops the timeout
                                    // count and shows an insert place instead of a video, tagged
                                    // reward_ad_jump_place_current, then returns.
                                    if (infoServer.getData().getAdvertType() == 2) {
                                        if (mRootView != null) {
                                            mRootView.stopTimeOutCount();
                                            InterstitialAdHelper helper = new InterstitialAdHelper();
                                            helper.showWithCallback(mRootView.getActivity(), placeCode, "reward_ad_jump_place_current", new InsertPlaceCallback() {
                                                @Override
                                                public void onPlaceSelected(@NonNull SelectInfo data) {
                                                    mRootView.onJumpOtherAd();
                                                }
                                            });
                                        }
                                        return;
                                    }
                                    // Other types load the server's config, not the cached one,
                                    // after the show-count check passes; a refused check closes
                                    // the view.
                                    if (AdCacheManager.getInstance().isTime2AdShowCount(placeCode)) {
                                        loadVideoAd(infoServer);
                                        if (mRootView != null) {
                                            mRootView.showMessage("ad_success_notice");
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "time checkout fail");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                } else {
                                    // A code 200 response without data passes null to the cache
                                    // for this place and closes the view.
                                    AdCacheManager.getInstance().saveAdControllerInfo(placeCode, null);
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                }
                            } else {
                                //NOTE:后台数据错误情况.
                                final AdControllerInfo infoLocalError = AdCacheManager.getInstance().getAdControllerInfo(placeCode, true);
                                if (infoLocalError != null && infoLocalError.getData() != null) {
                                    // Here advert type 2 takes a different route from the other
                                    // two fallbacks. InterstitialAdHelper.show is called without a
                                    // callback under vip_close_insert_place, the timeout count is
                                    // not stopped, and the view is closed right away.
                                    if (infoLocalError.getData().getAdvertType() == 2) {
                                        if (mRootView != null) {
                                            InterstitialAdHelper helper = new InterstitialAdHelper();
                                            helper.show(mRootView.getActivity(), placeCode, "vip_close_insert_place");
                                            mRootView.onVideoAdClose();
                                        }
                                        return;
                                    }
                                    // For other types, the cached config is loaded after the
                                    // show-count check, just like in the error handler.
                                    if (AdCacheManager.getInstance().isTime2AdShowCount(placeCode)) {
                                        loadVideoAd(infoLocalError);
                                        if (mRootView != null) {
                                            mRootView.showMessage("ad_success_notice");
                                        }

                                    } else {
                                        LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                } else {
                                    LogUtils.e("MainAd", "激励视频广告无配置！");
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                }
                            }
                        }
                    });

        }

    }

    /**
     * Dispatches a config to one of the six loaders on an io task, by advert type and source. Type
     * 9 with source 15 goes to the Gdt reward loader, 11 with 15 to Gdt full-screen, 9 or 11 with
     * source 10 or 5 to the Toutiao loaders, and 9 or 11 with 20 to the Ks loaders. Any other pair
     * does nothing, so the view gets no callback. Every caller in this class checks getData()
     * before calling.
     */
    private void loadVideoAd(AdControllerInfo info) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                int adType = info.getData().getAdvertType();
                int resource = info.getData().getAdvertSource();
                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-loadVideoAd-144-adType:  " + adType + "   resource: " + resource);
                // For example, type 11 with source 5 fails the first three tests and matches the
                // fourth, so a Toutiao full-screen ad is loaded.
                if (adType == 9 && resource == 15) {
                    loadGdtRewardVideoAd(info);
                } else if (adType == 11 && resource == 15) {
                    loadGdtFullVideoAd(info);
                } else if (adType == 9 && (resource == 10 || resource == 5)) {
                    loadToutiaoRewardVideoAd(info);
                } else if (adType == 11 && (resource == 10 || resource == 5)) {
                    loadToutiaoFullVideoAd(info);
                } else if (adType == 9 && resource == 20) {
                    loadKsRewardVideoAd(info);
                } else if (adType == 11 && resource == 20) {
                    loadKsFullVideoAd(info);
                }
            }
        });
    }

    /**
     * Shows at most one stored ad per call on the main thread, trying them in a fixed order: a
     * loaded Gdt reward ad, Toutiao full-screen, Toutiao reward, Gdt full-screen, Ks reward and Ks
     * full-screen. The first non-null one is shown, cleared and marked in the cache. If the view
     * or activity is missing, that ad stays stored and later ads are not tried. The seat code and
     * advert id are used only for the cache mark.
     */
    public void showVideoAd(String advertSeatCode, String advertId) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // rewardLoaded is cleared when this branch is taken, so it runs once per Gdt reward
                // load. If that ad was already shown or has expired, the call only
                // logs, and the later branches are not tried.
                if (rewardLoaded && gdtRewardVideoAd != null) {
                    rewardLoaded = false;
                    if (!gdtRewardVideoAd.hasShown()) { //广告展示检查1：广告成功加载后，检查此广告是否已经展示过
                        if (gdtRewardVideoAd.isValid()) {//广告展示检查2：当前广告数据还在有效期，且还没有曝光过
                            LogUtils.e("MainAd", "广点通激励视频广告");
                            if (mRootView != null && mRootView.getActivity() != null) {
                                mRootView.onShowVideoAd();
                                gdtRewardVideoAd.showAD();
                                // The Gdt reward ad is marked shown in the cache but its field is
                                // kept, so reshowVideo can still reach it.
                                AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                            }

                        } else {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-196-", "激励视频广告已过期，请再次请求广告后进行广告展示！");
                        }
                    } else {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-199-", "此条广告已经展示过，请再次请求广告后进行广告展示！");
                    }
                } else if (toutiaoFullScreenVideoAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-203-", "头条全屏视频");
                    if (mRootView != null && mRootView.getActivity() != null) {
                        // Only this branch and the Gdt reward branch call onShowVideoAd before
                        // showing. The Gdt full-screen ad sends it from onADExposure, and the
                        // Toutiao reward and Ks ads do not send it.
                        mRootView.onShowVideoAd();
                        toutiaoFullScreenVideoAd.showFullScreenVideoAd(mRootView.getActivity());
                        // The field is cleared right after the show call, so a later showVideoAd
                        // cannot show the same ad again.
                        toutiaoFullScreenVideoAd = null;
                        AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                    }
                } else if (toutiaoRewardVideoAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-209-", "头条激励视频");
                    if (mRootView != null && mRootView.getActivity() != null) {
                        // The Toutiao reward ad is shown without an onShowVideoAd call; the view
                        // learns of it from the ad's onAdShow callback.
                        toutiaoRewardVideoAd.showRewardVideoAd(mRootView.getActivity());
                        toutiaoRewardVideoAd = null;
                        AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                    }
                } else if (gdtFullScreenVideoAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-215-", "广点通全屏视频");
                    if (mRootView != null && mRootView.getActivity() != null) {
                        // The Gdt full-screen ad is dropped from the field after showing without
                        // being destroyed; a later load of this kind only destroys what the field
                        // still holds.
                        gdtFullScreenVideoAd.showFullScreenAD(mRootView.getActivity());
                        gdtFullScreenVideoAd = null;
                        AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                    }
                } else if (ksRewardVideoAd != null) {
                    if (mRootView != null && mRootView.getActivity() != null) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-218-快手激励视频");
                        // Ks ads are shown in portrait, through a play config built with
                        // showLandscape(false).
                        ksRewardVideoAd.showRewardVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder().showLandscape(false).build());
                        ksRewardVideoAd = null;
                        AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                    }
                } else if (ksFullScreenVideoAd != null) {
                    if (mRootView != null && mRootView.getActivity() != null) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-223-快手全屏");
                        ksFullScreenVideoAd.showFullScreenVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder().showLandscape(false).build());
                        ksFullScreenVideoAd = null;
                        AdCacheManager.getInstance().markInsertAdShown(advertSeatCode, advertId);
                    }
                }
                // This log is written on every run, whether or not an ad was shown.
                LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter showVideoAd 发送webview返回监听 ");
            }
        });
    }

}
