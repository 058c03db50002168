/*
 * Shows a welcome guide carousel while a splash ad is requested, then either displays the ad or
 * moves to FrameHomeActivity. initData binds the views, starts the ad config request and builds
 * the banner. The ad callbacks write their outcome into adStatus.adState and adObject. Polling
 * starts once, either when the skip area is tapped or when the banner reports a finished cycle,
 * and a handler message re-checks adState every second. A progress thread fills the bar in
 * parallel. The jump message is only sent by sendForceJump, whose flag lets a single one through.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.WelcomeBannerData;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.splash.SplashAD;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheManager;
import unnamed.AdCallback;
import unnamed.AdConfigCallback;
import unnamed.AdEntity;
import unnamed.AdNetConfigController;
import unnamed.AdRequestDispatcher;
import unnamed.AdWrapper;
import unnamed.AppComponent;
import unnamed.BannerPageAdapter;
import unnamed.CallbackHandler;
import unnamed.GeneralSwitchService;
import unnamed.MessageCallback;
import unnamed.RouterManager;
import unnamed.Logger2;

@Route(path = "/frame/WelcomeActivity")
public class WelcomeActivity extends BaseActivity implements View.OnClickListener, BannerPageAdapter.BannerCycleListener,AdConfigCallback {

    private static final String TAG_LOG_AD = "MainAd";

    private BannerViewPager bannerView;
    private IndicatorView indicatorView;
    private List<WelcomeBannerData> bannerDataList = new ArrayList<>();
    private ViewGroup splashContainer;
    private FrameLayout bannerButtonLayout;
    private RelativeLayout engineLayout;
    private TextView skipButton;
    private ProgressBar progressBar;
    private ImageView adLogoView;

    /**
     * 配置信息类
     */
    private AdWrapper adStatus;

    /**
     * 检测广告返回次数
     */
    private volatile int checkAdTimes = 0;

    /**
     * Set once the ad polling chain has been started.
     */
    private boolean adCheckStarted = false;

    /**
     * Message codes handled in the callback below: 2 re-runs the ad poll, 3 leaves for home, and 4
     * and 5 update the progress bar for the worker thread.
     */
    private final int msgCheckAd = 2;
    private final int msgJumpForce = 3;
    private final int msgProgress = 4;
    private final int msgProgressDone = 5;

    /**
     * Filled by the route injection that fetchAdConfig triggers; a null value is read there as the
     * open-screen ad being enabled.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    BannerViewPager<WelcomeBannerData, BannerPageAdapter> bannerPager;

    /**
     * Holds the preloaded splash ad from adPreload; only CSJSplashAd and SplashAD instances are
     * shown, and an object of any other type is kept but not displayed.
     */
    Object adObject;

    /**
     * Written by the progress worker thread and read when a progress message is handled, so the
     * bar shows whatever value is current at delivery.
     */
    private int progress;
    private final int maxProgress = 100;
    /**
     * Ad callbacks use this flag to choose between jumping now and deferring the jump to onResume
     * through shouldJump.
     */
    boolean isResumed = false;
    private boolean shouldJump = false;

    /**
     * Set by adPreload; the progress loop checks it at each step and stops early so the bar can go
     * straight to full.
     */
    private boolean adPreloaded = false;
    /**
     * Captured when the activity object is created and used only to log how long the ad took to
     * preload.
     */
    long startTime = System.currentTimeMillis();

    @Override
    public void onClick(View view) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_welcome;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_show");
        // Views must be bound first, because the ad request passes splashContainer and the ad
        // callbacks touch adLogoView and the bar.
        initLayout();
        fetchAdConfig("open_protocol_kp");
        // The list has to be filled before setupBanner, because create() takes bannerDataList as
        // the pages.
        initBannerData();
        setupBanner();

    }

    /**
     * Every state change funnels through this callback; code 2 reschedules itself every second
     * until it shows the ad or hands off to a jump.
     */
    CallbackHandler handler = new CallbackHandler(this, new MessageCallback() {
        //handler 回调
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgCheckAd://2
                    // Worked timing: the first check runs at once and each retry comes 1000 ms
                    // later, so the fifth check, about four seconds after polling starts, reaches
                    // 5 and gives up.
                    checkAdTimes++;
                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, " WelcomeActivity doHandlerMsg checkAdTime: " + checkAdTimes);
                    // The failure and no-ad paths in this class all set state 2, so any of them
                    // ends the wait at the next tick without waiting for the count.
                    if (checkAdTimes >= 5 ||
                            (adStatus != null && (adStatus.adState == 2))) {
                        Logger.i(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity---doHandlerMsg --超过5秒了,或者广告都返回失败了- ");
                        sendForceJump("overtimeOrFail", false);

                    } else {
                        // adState 4 is set only in adPreload, just after adObject is stored; this
                        // branch does not reschedule the poll, so the ad view takes over from
                        // here.
                        if (adStatus != null && adStatus.adState == 4) {
                            Logger.i(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity---doHandlerMsg --拿到了- ");

                            if (adObject != null) {
                                // The banner, its button area and the progress area are hidden so
                                // that the splash container is the only visible content.
                                progressBar.setProgress(100);
                                bannerButtonLayout.setVisibility(View.GONE);
                                bannerView.setVisibility(View.GONE);
                                indicatorView.setVisibility(View.GONE);
                                engineLayout.setVisibility(View.GONE);
                                splashContainer.setVisibility(View.VISIBLE);
                                if (adObject instanceof CSJSplashAd) {
                                    CSJSplashAd splashAd = (CSJSplashAd) adObject;
                                    splashAd.showSplashView(splashContainer);
                                } else if (adObject instanceof SplashAD) {
                                    SplashAD splashAD = (SplashAD) adObject;
                                    splashAD.showFullScreenAd(splashContainer);
                                }

                            }
                        } else {
                            Logger.i(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity---doHandlerMsg --再遍历下- ");
                            handler.sendEmptyMessageDelayed(msgCheckAd, 1000L);
                        }

                    }


                    break;
                case msgJumpForce:

                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity---doHandlerMsg --jumpForce-- ");
                    jumpToHome();
                    break;
                case msgProgress:
                    // The worker never posts 100 itself; the final value comes from
                    // msgProgressDone.
                    if (progress < maxProgress) {
                        progressBar.setProgress(progress);
                    }

                    break;
                case msgProgressDone:
                    progressBar.setProgress(100);
                    break;
                default:

            }


        }
    });


    /**
     * Builds two guide pages for the document-manager package type and three otherwise; each loop
     * bound matches its drawables array, and the title and text are chosen by index.
     */
    private void initBannerData() {

        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            int[] drawables = {R.drawable.frame_welcome_one_guide,
                    R.drawable.frame_welcome_two_guide};
            for (int i = 0; i < 2; i++) {
                WelcomeBannerData data = new WelcomeBannerData();
                if (i == 0) {
                    data.setTitle("PDF转格式");
                    data.setContent("一键转换，完美还原格式排版");
                } else if (i == 1) {
                    data.setTitle("图片转PDF");
                    data.setContent("秒速提炼，总结PDF文档重点");
                }
                data.setDrawable(drawables[i]);
                bannerDataList.add(data);
            }

        } else {
            int[] drawables = {R.drawable.frame_welcome_document_guide,
                    R.drawable.frame_welcome_txt_guide,
                    R.drawable.frame_welcome_change_guide};
            for (int i = 0; i < 3; i++) {
                WelcomeBannerData data = new WelcomeBannerData();
                if (i == 0) {
                    data.setTitle("文档扫描");
                    data.setContent("合同、发票、纸质文件，1S变扫描件");
                } else if (i == 1) {
                    data.setTitle("试卷擦除");
                    data.setContent("自动擦除手写笔记");
                } else if (i == 2) {
                    data.setTitle("格式转换器");
                    data.setContent("PDF、Word、图片格式互转");
                }
                data.setDrawable(drawables[i]);
                bannerDataList.add(data);
            }
        }

    }

    /**
     * Configures the carousel to auto-play every 3000 ms and loop; page-change events are also
     * forwarded to indicatorView by hand, in addition to setIndicatorView.
     */
    private void setupBanner() {

        bannerPager = bannerView;
        bannerPager
                .setIndicatorStyle(2)
                .setScrollDuration(600)
                .setIndicatorGravity(4)
                .setIndicatorSlideMode(3)
                .setInterval(3000)
                .setAutoPlay(true)
                .setPageStyle(0)
                .setIndicatorSliderGap(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp))
                .setRoundCorner(0)
                .setCanLoop(true)
                .setIndicatorView(indicatorView)
                .setIndicatorSliderColor(getResources().getColor(R.color.public_color_CCCCCC), getResources().getColor(R.color.public_color_1e69eb))
                .setOnPageClickListener(this::onBannerPageClick)
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageScrollStateChanged(int position) {
                        super.onPageScrollStateChanged(position);
                        indicatorView.onPageScrollStateChanged(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);

                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        indicatorView.onPageSelected(position);
                    }
                })
                .setHolderCreator(this::createBannerAdapter)
                .create(bannerDataList);


    }

    private BannerPageAdapter createBannerAdapter() {
        return new BannerPageAdapter(this);
    }

    /**
     * Only logs the tapped page; pos indexes the banner's own list.
     */
    private void onBannerPageClick(int pos) {
        WelcomeBannerData data = bannerPager.getList().get(pos);
        Logger2.tag(Logger.acan).log("position:" + bannerPager.getCurrentItem() + " content " + data.getContent());
    }


    /**
     * Ignored once the skip button is hidden, so a second tap cannot start another progress
     * thread; the first tap resets the bar, shows the progress area and stops auto-play before
     * starting the worker and the poll.
     */
    private void onSkipClick(View view) {
        if (skipButton.getVisibility() != View.VISIBLE) {
            return;
        }
        progress = 0;
        progressBar.setProgress(progress);
        engineLayout.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        if (bannerPager != null) {
            bannerPager.setAutoPlay(false);
        }
        startProgressThread();
        startAdCheck();
    }

    @Override
    public void onBannerCycleEnd(int position) {
        if (bannerPager != null) {
            bannerPager.setAutoPlay(false);
        }
        startAdCheck();
    }

    /**
     * Guards the poll so the skip tap and the cycle end send only one initial check; a second
     * chain would double the retry rate and reach the 5-check limit sooner.
     */
    private void startAdCheck() {
        if (adCheckStarted) {
            return;
        }
        adCheckStarted = true;
        handler.sendEmptyMessage(msgCheckAd);
    }

    private void initLayout() {
        bannerView = findViewById(R.id.banner_view);
        indicatorView = findViewById(R.id.indicator_view);
        splashContainer = findViewById(R.id.welcome_splash_view);
        bannerButtonLayout = findViewById(R.id.banner_btn_llyt);
        skipButton = findViewById(R.id.banner_btn);
        adLogoView = findViewById(R.id.welcome_ad_logo_iv);
        engineLayout = findViewById(R.id.engine_rlyt);
        progressBar = findViewById(R.id.engine_progress);
        // The listener sits on the whole button layout, while onSkipClick checks the skip button's
        // own visibility.
        bannerButtonLayout.setOnClickListener(this::onSkipClick);
    }

    /**
     * Runs on the worker thread and adds 2 every 100 ms, so an uninterrupted run takes about 5
     * seconds (50 steps). The step that reaches 100, or any step after adPreloaded turns true,
     * breaks before posting; for example, from 98 the next step makes 100 and goes straight to the
     * done message.
     */
    private void runProgress() {
        // already finished: leave without reporting completion again
        if (progress >= 100) {
            return;
        }
        while (progress < 100) {
            progress += 2;
            if (progress >= 100 || adPreloaded) {
                break;
            }
            handler.sendEmptyMessage(msgProgress);
            try {
                Thread.sleep(100);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Also sent after an early break, so a preloaded ad still leaves the bar full.
        handler.sendEmptyMessage(msgProgressDone);
    }

    private void startProgressThread() {
        // Sets the bar's maximum on the calling thread before the worker starts posting values
        // against it.
        progressBar.setMax(maxProgress);

        new Thread(this::runProgress).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        // A jump deferred while paused, after an ad was dismissed or clicked in the background, is
        // replayed here with the 1-second delay.
        if (shouldJump) {
            sendForceJump("onResume shouldJump", true);
        }
    }

    /**
     * Set by the first runnable from sendForceJump that runs; later ones do nothing, so several
     * triggers produce a single msgJumpForce.
     */
    boolean forceJumpSent = false;

    /**
     * Delays the jump by 1000 ms or 10 ms. The flag is checked when the runnable runs, not when it
     * is posted, so two pending calls still produce one jump.
     */
    private void sendForceJump(String tag, boolean isDelay) {
        Logger.d(TAG_LOG_AD, TAG_LOG_AD, " WelcomeActivity sendForce tag : " + tag + " mHandler " + handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!forceJumpSent) {
                    forceJumpSent = true;
                    handler.sendEmptyMessage(msgJumpForce);
                }

            }
        }, isDelay ? 1000L : 10L);
    }


    public void jumpToHome() {
        Logger.d(TAG_LOG_AD, TAG_LOG_AD, " WelcomeActivity jump2Home: ");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        Intent intent = new Intent(WelcomeActivity.this, FrameHomeActivity.class);
        startActivity(intent);
        // Clearing the handler queue before finish drops queued polls, progress updates and
        // delayed jumps.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }



    @Override
    public void failToFetchConfigInfo(String advertSeatCode) {
        Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-failToFetchConfigInfo--获取广告开关配置失败--adCode " + advertSeatCode);
        // A failed config fetch marks the ad as failed, so the next poll tick jumps home.
        if(adStatus!=null){
            adStatus.adState = 2;
        }

    }

    @Override
    public void showConfigInfo(AdControllerInfo adControllerInfo, String adCode) {
        if (adControllerInfo != null && adControllerInfo.getData() != null) {
            // Source 0 for either open-screen code means no request is made, and state 2 ends the
            // poll at its next tick.
            if (adControllerInfo.getData().getAdvertSource() == 0
                    && ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))) {
                adStatus.adState = 2;
                return;
            }
            // Copies the nine config fields into the entity that is handed to the dispatcher
            // together with splashContainer.
            AdEntity mainAdEntity = AdEntity.create(adControllerInfo.getData().getAdvertSource(),
                    adControllerInfo.getData().getPositionType(),
                    adControllerInfo.getData().getId(),
                    adControllerInfo.getData().getAppId(),
                    adControllerInfo.getData().getAdvertId(),
                    adControllerInfo.getData().getAdvertSeatCode(),
                    adControllerInfo.getData().getAdvertNumber(),
                    adControllerInfo.getData().getAdvertType(),
                    adControllerInfo.getData().getRequestLimitNum());
            adControllerInfo.getData().setPrepare(true);
            Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + mainAdEntity + "  adCode " + adCode);
            AdRequestDispatcher.getInstance().requestMainAd(mainAdEntity, adControllerInfo, splashContainer, new AdCallback() {


                @Override
                public void adDismissHideView(AdControllerInfo info) {

                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
                    // In the foreground the dismiss logs its events and jumps after 1 s; in the
                    // background it only sets shouldJump, which leaves the jump to onResume.
                    if (isResumed) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                        if ((info.getData() != null) && info.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");


                        }
                        sendForceJump("adDismissHideView", true);

                    } else {
                        shouldJump = true;
                    }
                }

                @Override
                public void adFailToView(AdControllerInfo info) {
                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
                    // A failed ad sets state 2, which the next poll tick picks up.
                    if (adStatus!=null) {
                        adStatus.adState = 2;
                    }

                }

                @Override
                public void adLoaded(AdControllerInfo info, Object object) {

                }

                @Override
                public void adPreload(AdControllerInfo info, Object object) {
                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity  adPreload 缓存好了广告  : " + (System.currentTimeMillis() - startTime));
                    // The object is stored before state 4 is set; a null object changes nothing,
                    // and the poll keeps waiting until its count runs out.
                    if (object != null) {
                        adObject = object;
                        if (adStatus != null) {
                            adStatus.adState = 4;
                            adStatus.adConfigInfo = info;
                            adPreloaded = true;
                        }
                    }


                }

                @Override
                public void adShowToView(AdControllerInfo info, Object object) {
                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
                    // For the open-screen codes, a non-null ad whose advertType is not 1 sets
                    // state 2, so the next poll jumps home; type 1 shows the ad logo instead.
                    if (info.getData().getAdvertSeatCode().equals("open_protocol_kp")
                            || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {

                        if ((info.getData().getAdvertType() != 1)
                                && object != null) {

                            Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());

                            adStatus.adState = 2;

                        }
                        if (info.getData().getAdvertType() == 1) {
                            adLogoView.setVisibility(View.VISIBLE);
                        }

                    }

                }

                @Override
                public void adPrivacyClick(String url) {

                    // Opens the given URL in SimpleWebActivity under the extra key webView with a
                    // fixed title; the welcome flow does not advance here.
                    Intent intent = new Intent(WelcomeActivity.this, SimpleWebActivity.class);
                    intent.putExtra("webView", url);
                    intent.putExtra("title","隐私政策");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void adClick(AdControllerInfo info) {
                    Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity-adClick-非广告库广告点击----isResumed-" + isResumed);
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                    // Every source except 15 sets shouldJump and, 500 ms later, jumps only if the
                    // activity is still in the foreground; otherwise onResume performs the jump.
                    if (info.getData().getAdvertSource() != 15) {
                        shouldJump = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isResumed) {
                                    sendForceJump("adClick", true);
                                }
                            }
                        }, 500L);
                    }

                }
            });

        } else {
            // Missing config or data counts as a failure, the same as source 0.
            adStatus.adState = 2;
        }
    }

    private void fetchAdConfig(String adCode) {
        // The injection runs first because switchService is read right after it; a null service
        // counts as the open-screen switch being on.
        RouterManager.getInstance().inject(this);

        adStatus = new AdWrapper(adCode);
        boolean isShowKp = switchService == null || switchService.isOpen_Kpad();
        Logger.d(TAG_LOG_AD, TAG_LOG_AD, "WelcomeActivity  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            // A cached config with an app id is shown at once and a network fetch still follows;
            // without one, only the network fetch runs.
            AdControllerInfo info = AdCacheManager.getInstance().getAdControllerInfo(adCode, false);
            if (info != null && info.getData() != null && info.getData().getAppId() != null) {
                showConfigInfo(info, adCode);
                AdNetConfigController.getInstance().fetchAdNetConfig(WelcomeActivity.this, adCode, true, this);
            } else {

                AdNetConfigController.getInstance().fetchAdNetConfig(WelcomeActivity.this, adCode, false, this);
            }
        } else {//关闭开关,则进入首页

            // With the switch off, state 2 makes the first poll leave for home.
            adStatus.adState = 2;
        }


    }


}
