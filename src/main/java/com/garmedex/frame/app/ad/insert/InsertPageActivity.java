/*
 * Shows a transparent interstitial ad page for the ad code passed in the launching intent, and
 * closes it when the ad ends, fails or is clicked, or when nothing arrives in time. initData reads
 * the extras, starts the auto-close countdown and asks the presenter for a config. The presenter
 * answers through showConfigInfo or failToFetchConfigInfo, and showConfigInfo hands the config to
 * AdRequestDispatcher, whose callbacks decide when the page closes. Nearly every exit goes through
 * finishForced, which first sets a success result when the page was opened for one. The countdown
 * stops once a config arrives or fails, and also in onStop.
 */
package com.garmedex.frame.app.ad.insert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.utils.AdDismissHelper;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.garmedex.frame.app.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AdCacheManager;
import unnamed.AdCallback;
import unnamed.AdEntity;
import unnamed.AdServiceManager;
import unnamed.AdRequestDispatcher;
import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.AdConfigCallback;
import unnamed.InsertPageContractView;
import unnamed.RouterManager;
import unnamed.VipService;

@Route(path = "/frame/InsertPageActivity")
public class InsertPageActivity extends BaseActivity<InsertPagePresenter> implements InsertPageContractView, AdConfigCallback {

    /**
     * Released in onDestroy when it is non-null.
     */
    TTNativeExpressAd expressAd;
    /**
     * Placement code read from the extra key_for_insert_code. It keys the cache checks, the
     * presenter request and the dismiss helper, and it stays null if the extra is absent.
     */
    String adCode;
    /**
     * When false, the presenter skips the network and answers only from the local cache. It
     * defaults to true when the extra is missing.
     */
    boolean  requestConfig = true;
    /**
     * True when the caller expects a result. finishForced then sets AdServiceManager.RESULT_CODE
     * with a successful SelectInfo before it finishes.
     */
    boolean fromXRoute = false;
    private FrameLayout videoContainer;
    private TextView adButton;
    private TextView adTitle;
    private TextView adDesc;

    private ImageView adLogo;
    private ImageView adPic;
    private RelativeLayout rootLayout;
    private LinearLayout centerLayout;
    private LinearLayout headLayout;
    private RCShimmerLayout shimmerLayout;
    private NativeAdContainer nativeAdContainer;
    private MediaView mediaView;

    /**
     * Tick count for the countdown. Ticks start at once and come one second apart (0 to 4 s), so
     * completion lands about four seconds after the start, and the log reads 5, 4, 3, 2, 1.
     */
    private static final long AUTO_DISMISS_DELAY_SECOND = 5;
    /**
     * Kept so the countdown can be stopped. It is reset to null after cancelling.
     */
    private Disposable timeOutDisposable;
    /**
     * Makes AdDismissHelper run only once, even if the dismiss callback fires more than once.
     */
    private boolean adDismissed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A saved state means the system recreated the page. The page finishes at once instead of
        // loading an ad again, and super.onCreate still runs afterwards.
        if (savedInstanceState != null) {
            finishForced("page rebuild");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The shared exit path. It logs the reason, and for launches that expect a result it always
     * reports success, whether or not an ad was shown.
     */
    private void finishForced(String from) {
        Logger.d("MainAd", "MainAd", " InsertPageActivity sendForce fromSide: " + from+" adCodeExtra : "+adCode+" isFromXRoute "+fromXRoute);
        if (fromXRoute) {
            Logger.e("MainAd", "MainAd", " InsertPageActivity setResult callback: ");
            Intent intent = new Intent();
            SelectInfo selectInfo = new SelectInfo();
            selectInfo.setSuccess(true);
            intent.putExtra("selectInfo", selectInfo);
            setResult(AdServiceManager.RESULT_CODE, intent);
        }
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_insert_page_ad;
    }

    @SuppressLint("AutoDispose")
    private void startTimeOutCount() {
        // Results are observed on the main thread, so onTimeCountDone finishes the activity from
        // the UI thread.
        timeOutDisposable = Flowable.intervalRange(0, AUTO_DISMISS_DELAY_SECOND, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(along -> LogUtils.i("MainAd", "startTimeOutCount: " + (AUTO_DISMISS_DELAY_SECOND-along)))
                .doOnComplete(this::onTimeCountDone)
                .subscribe();
    }

    /**
     * Calling this again has no effect, because the second call sees either null or a disposed
     * handle.
     */
    private void cancelTimeOutCount() {
        if (null != timeOutDisposable && !timeOutDisposable.isDisposed()) {
            timeOutDisposable.dispose();
            timeOutDisposable = null;
        }
    }

    /**
     * Declared to throw Exception so that the method reference fits the RxJava Action that
     * doOnComplete takes.
     */
    private void onTimeCountDone() throws Exception {
        finishForced("timecount done");
    }

    @Override
    public void failToFetchConfigInfo(String _adCode) {
        cancelTimeOutCount();
        finishForced("failToFetchConfigInfo");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RouterManager.getInstance().inject(this);
        // For these two package types only, a VIP whose default-place ad switch is off gets no ad.
        // This exit calls finish() before the extras are read and before the timer starts, so it
        // sets no result.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            if (vipInfoService != null && vipInfoService.isVip("normal_func")) {
                if(generalSwitchService!=null && !generalSwitchService.isOpen_Vip_Default_Place_Ad()){//会员不显示广告
                    finish();
                    return;
                }
            }
        }
        if(getIntent()!=null){
            adCode =   getIntent().getStringExtra("key_for_insert_code");
            LogUtils.i("MainAd","InsertPageActivity initData adCodeExtra "+adCode);
            if(getIntent().getExtras()!=null){
                requestConfig = getIntent().getExtras().getBoolean("insert_ad_requestconfig",true);
                fromXRoute = getIntent().getExtras().getBoolean("insert_ad_to_use_xroute",false);
            }
        }
        // A click that reaches the root layout closes the page through onBackClicked.
        rootLayout = findViewById(R.id.rl_page_all);
        rootLayout.setOnClickListener(this::onBackClicked);
        videoContainer = this.findViewById(R.id.clean_recommend_tt_video_frly);
        adButton = this.findViewById(R.id.tv_ad_btn);
        adTitle = this.findViewById(R.id.tv_ad_title);
        adDesc = this.findViewById(R.id.tv_ad_desc);
        adLogo = this.findViewById(R.id.iv_ad_logo);
        adPic = this.findViewById(R.id.iv_ad_pic);
        shimmerLayout = findViewById(R.id.sl_anim);
        mediaView = findViewById(R.id.gdt_media_view);
        headLayout =  findViewById(R.id.head_layout);
        centerLayout =  findViewById(R.id.center_layout);
        nativeAdContainer =  findViewById(R.id.native_ad_container);
        // The countdown starts before any request, so a config lookup that is slow or never
        // answers still ends the page.
        startTimeOutCount();
        // This checks the cache first. When a cached entry exists but isTime2AdShowCount is false,
        // the page closes without asking the presenter. With no cached entry, the presenter
        // decides, possibly over the network.
        AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode, false);
        if (adControllerInfo != null && adControllerInfo.getData() != null) {//本地
            if(AdCacheManager.getInstance().isTime2AdShowCount(adCode)){
                mPresenter.requestAd(adCode,requestConfig,this);
            }else{
                cancelTimeOutCount();
                finishForced("unconfig isTime2AdShowCount");
            }
        } else {
            mPresenter.requestAd(adCode,requestConfig,this);
        }

    }

    private void onBackClicked(View view) {
        finishForced("back btn");
    }

    @Override
    public void onDestroy() {
        if (null != expressAd) {
            expressAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops the countdown for good, so the timer does not close a page
        // hidden behind another screen, and the countdown does not restart when the page returns.
        cancelTimeOutCount();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the contract view, and that injection
        // supplies the mPresenter used in initData.
        InsertPageComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showConfigInfo(AdControllerInfo adInfo,String _adCode) {
        // The countdown stops before the null check, so if the config or its data is null, this
        // method returns and leaves the page open with no timer.
        cancelTimeOutCount();
        if (adInfo == null || adInfo.getData() == null) {
            return;
        }
        AdEntity adEntity = AdEntity.create(adInfo.getData().getAdvertSource(), 4, adInfo.getData().getId(), adInfo.getData().getAppId(),
                adInfo.getData().getAdvertId(), adInfo.getData().getAdvertSeatCode(), adInfo.getData().getAdvertNumber(), adInfo.getData().getAdvertType(), adInfo.getData().getRequestLimitNum());
        Logger.d("MainAd", "MainAd","InsertPageActivity-showConfigInfo--获取网络广告配置---info-" +adEntity+"  adCode "+_adCode);
        // rootLayout is the container handed to the dispatcher. Its callbacks below decide every
        // close from here on.
        AdRequestDispatcher.getInstance().requestMainAd(adEntity, adInfo, rootLayout, new AdCallback() {
            @Override
            public void adLoaded(AdControllerInfo adControllerInfo, Object o) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adLoaded--adCodeExtra = "+adCode);
            }

            @Override
            public void adFailToView(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adFailToView--adCodeExtra = "+adCode);
                finishForced("showConfigInfo_adFailToView");
            }

            @Override
            public void adPreload(AdControllerInfo adInfo, Object o) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adPreload--adCodeExtra = "+adCode);
            }

            @Override
            public void adShowToView(AdControllerInfo adInfo, Object o) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adShowToView--adCodeExtra = "+adCode);
                // Navigation and finishing are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(adInfo.getData().getAdvertType() == 2){//插屏广告
                            if (adInfo.getData().getAdvertSource() == 1) {//自有广告
                                // Opens the self-ad page with the package list and then closes
                                // this page. The result for fromXRoute callers is therefore set
                                // here.
                                RouterManager.getInstance().build("/frame/SelfInsertAdActivity")
                                        .withString("key_for_insert_self_ad_pkg",adInfo.getData().getAdvertSelfAdPkgs())
                                        .navigation(InsertPageActivity.this);
                                finishForced("showConfigInfo_selfAd_insert_type");
                            }else {
                                // For other sources, this records the seat code and advert id with
                                // the cache. The page stays open for the dismiss or click
                                // callbacks.
                                AdCacheManager.getInstance().markInsertAdShown(adInfo.getData().getAdvertSeatCode(), adInfo.getData().getAdvertId());
                            }
                        }
                        else{
                            // Any advert type other than 2 closes the page right away.
                            finishForced("showConfigInfo_not_insert_type");
                        }

                    }
                });
            }

            @Override
            public void adPrivacyClick(String url) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adPrivacyClick--adCodeExtra = "+adCode);
            }

            @Override
            public void adClick(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adClick--adCodeExtra = "+adCode);
                // A click on the ad closes the page at once.
                finishForced("showConfigInfo_adClick");
            }

            @Override
            public void adDismissHideView(AdControllerInfo adControllerInfo) {
                Logger.d("MainAd", "MainAd","InsertPageActivity-adDismissHideView--adCodeExtra = "+adCode);
                // The dismiss helper runs only on the first dismiss, but finishForced runs on
                // every one.
                if(!adDismissed){
                    AdDismissHelper.getInstance().onAdDismissed(InsertPageActivity.this,adCode,generalSwitchService);
                    adDismissed = true;
                }
                finishForced("showConfigInfo_adDismissHideView");
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Filled by the router injector in initData. Both fields may be null, and initData checks for
     * that.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
}
