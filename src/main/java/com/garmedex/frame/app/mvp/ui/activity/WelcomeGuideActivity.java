/*
 * Shows a welcome guide with a looping banner of feature slides while a splash ad is requested in
 * the background, then sends the user either to the home screen or, through a storage-permission
 * flow, to the PdfDocumentActivity route. initData loads the ad config and builds the banner. The
 * banner button starts a progress bar on a worker thread and begins polling the ad state through
 * the handler, which either shows a ready splash ad or, after a few checks, forces the jump home.
 * Ad callbacks, the progress thread and the lifecycle methods share adState, adReady, isResumed
 * and shouldJumpOnResume, and every path home goes through sendForceJump so the jump fires at most
 * once. The function button and the end of a banner cycle run checkStoragePermission instead.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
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

import unnamed.ActivityHandler;
import unnamed.AdCallback;
import unnamed.AdCacheManager;
import unnamed.AdConfigCallback;
import unnamed.AdEntity;
import unnamed.AdNetConfigController;
import unnamed.AdRequestDispatcher;
import unnamed.AdWrapper;
import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.MessageCallback;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.BannerPageAdapter;

@Route(path = "/frame/WelcomeGuideActivity")
public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener, BannerPageAdapter.BannerCycleListener, AdConfigCallback {
    /**
     * Shared ad state: ad callbacks and config failures write its code and the MSG_CHECK_AD pass
     * reads it. It is created in fetchAdConfig, so it stays null until initData has run.
     */
    private AdWrapper adState;
    /**
     * Set by RouterManager.inject in fetchAdConfig; when it is null the splash ad is treated as
     * switched on.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    BannerViewPager<WelcomeBannerData, BannerPageAdapter> bannerPager;
    /**
     * The ad object delivered by adPreload; the handler displays it only when it is a CSJSplashAd
     * or a SplashAD.
     */
    Object adObject;
    private BannerViewPager bannerView;
    private IndicatorView indicatorView;
    private ViewGroup splashContainer;
    private List<WelcomeBannerData> bannerDataList = new ArrayList<>();

    private TextView functionButton, bannerButton;
    private ImageView adLogoView;
    /**
     * Number of MSG_CHECK_AD passes so far; once it reaches 5 the handler stops waiting for the ad
     * and forces the jump home.
     */
    private volatile int checkAdCount = 0;
    /**
     * Message codes dispatched by CALLBACK; the handler also takes posted runnables from
     * sendForceJump and adClick.
     */
    private final int MSG_CHECK_AD = 0x02;//检测是否有广告可展示
    private final int MSG_JUMP_FORCE = 0x03;//强制跳过引导页
    private final int MSG_UPDATE_PROGRESS = 0x04;
    private final int MSG_FINISH_PROGRESS = 0x05;
    private final int MAX_PROGRESS = 100;
    /**
     * True between onResume and onPause; ad dismiss and click callbacks jump right away only while
     * this is set.
     */
    boolean isResumed = false;
    /**
     * Set when an ad is dismissed in the background or clicked; onResume then schedules the jump
     * home.
     */
    private boolean shouldJumpOnResume = false;
    private RelativeLayout engineLayout;
    private ProgressBar progressBar;
    /**
     * Written by the worker thread in runProgressLoop and read on the handler side when update
     * messages arrive; onBannerButtonClick resets it to 0.
     */
    private int progress;
    /**
     * Set by adPreload once an ad is cached; it makes runProgressLoop stop early and fill the bar.
     */
    private boolean adReady = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_welcome_guide;
    }


    /**
     * Fills bannerDataList with one slide for the document-manager package type and three slides
     * otherwise, taking each slide's title and text from its index in the drawable array. Must run
     * before setupBanner, which hands this list to the pager.
     */
    private void initBannerData() {
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            int[] res = new int[]{R.drawable.frame_welcome_one_guide};
            for (int i = 0; i < res.length; i++) {
                WelcomeBannerData data = new WelcomeBannerData();
                if (i == 0) {
                    data.setTitle("PDF转Word");
                    data.setContent("一键转换，完美还原格式排版");
                } else if (i == 1) {
                    data.setTitle("图片转PDF");
                    data.setContent("秒速提炼，总结PDF文档重点");
                }
                data.setDrawable(res[i]);
                bannerDataList.add(data);
            }
        } else {
            int[] res = new int[]{R.drawable.frame_welcome_document_guide,
                    R.drawable.frame_welcome_txt_guide,
                    R.drawable.frame_welcome_change_guide};
            for (int i = 0; i < res.length; i++) {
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
                data.setDrawable(res[i]);
                bannerDataList.add(data);
            }
        }

    }

    /**
     * Configures the pager to auto-play every 3000 ms with 600 ms scrolls and looping. It forwards
     * each page-change event to indicatorView so the indicator tracks the pager. It needs the
     * views from initLayout, and create(bannerDataList) takes whatever slides initBannerData
     * added.
     */
    private void setupBanner() {
        bannerPager = bannerView.setIndicatorStyle(2).setScrollDuration(600).setIndicatorGravity(4).setIndicatorSlideMode(3)
                .setInterval(3000).setAutoPlay(true).setPageStyle(0)
                .setIndicatorSliderGap(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_8dp)).setRoundCorner(0)
                .setCanLoop(true);
        bannerPager.setIndicatorView(indicatorView).setIndicatorSliderColor(getResources().getColor(R.color.public_color_CCCCCC),
                getResources().getColor(R.color.public_color_1e69eb)).setOnPageClickListener(this::logBannerItem).setOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicatorView.onPageScrollStateChanged(state);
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
        }).setHolderCreator(this::createBannerAdapter)
                .create(bannerDataList);

    }

    private BannerPageAdapter createBannerAdapter() {
        return new BannerPageAdapter(this);
    }

    /**
     * Click handler for a slide: it reads the clicked slide from the pager's list and only writes
     * a log entry, without navigating.
     */
    private void logBannerItem(int position) {
        WelcomeBannerData data = bannerPager.getList().get(position);
        Logger2.tag(Logger.acan).log("position:" + bannerPager.getCurrentItem() + " content " + data.getContent());
    }




    /**
     * Order matters: initLayout must find the views before fetchAdConfig, because a cached config
     * makes showConfigInfo pass splashContainer to the ad request right away. The banner data must
     * also exist before setupBanner builds the pager.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_show");
        initLayout();
        fetchAdConfig("open_protocol_kp");
        initBannerData();
        setupBanner();
    }

    /**
     * Reaching the end of a banner cycle acts like pressing the function button, so it leads into
     * the storage-permission flow.
     */
    @Override
    public void onBannerCycleEnd(int position) {
        functionButton.performClick();
    }

    /**
     * Binds every view once; the other methods use these fields without null checks, so this must
     * run before them.
     */
    private void initLayout() {
        bannerView = findViewById(R.id.banner_view);
        indicatorView = findViewById(R.id.indicator_view);
        splashContainer = findViewById(R.id.welcome_splash_view);
        functionButton = findViewById(R.id.func_btn_tv);
        bannerButton = findViewById(R.id.banner_btn);
        adLogoView = findViewById(R.id.welcome_ad_logo_iv);
        engineLayout = findViewById(R.id.engine_rlyt);
        progressBar = findViewById(R.id.engine_progress);
        bannerButton.setOnClickListener(this::onBannerButtonClick);
        functionButton.setOnClickListener(this::onFunctionButtonClick);

    }

    /**
     * Starts the wait-for-ad phase. The visibility check lets this run only once, because the
     * button is hidden here and later clicks then do nothing. It shows the progress layout from 0,
     * hides both buttons, stops banner auto-play, then starts the progress worker and the first
     * MSG_CHECK_AD pass immediately.
     */
    private void onBannerButtonClick(View view) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_click_home");
        if (bannerButton.getVisibility() == View.VISIBLE) {
            functionButton.setClickable(false);
            functionButton.setBackground(getResources().getDrawable(R.drawable.public_solid_66000000_corners_big));
            progress = 0;
            progressBar.setProgress(progress);
            engineLayout.setVisibility(View.VISIBLE);
            bannerButton.setVisibility(View.GONE);
            functionButton.setVisibility(View.GONE);
            if (bannerPager != null) {
                bannerPager.setAutoPlay(false);
                bannerPager.setAutoPlay(false);
            }
            startProgressThread();
            handler.sendEmptyMessage(MSG_CHECK_AD);
        }

    }

    /**
     * Caps the bar at MAX_PROGRESS and runs the loop on a new thread so its sleeps do not block
     * the main thread.
     */
    private void startProgressThread() {
        progressBar.setMax(MAX_PROGRESS);
        new Thread(this::runProgressLoop).start();
    }

    /**
     * Advances progress by 2 every 100 ms and posts MSG_UPDATE_PROGRESS so the bar is drawn by the
     * handler rather than this thread. From 0 it posts updates at 2 through 98, about 4.9 s, and
     * then breaks when it reaches 100. If adReady turns true earlier, it breaks at once. Either
     * way MSG_FINISH_PROGRESS then fills the bar.
     */
    private void runProgressLoop() {
        // When the bar is already full it returns without posting the finish message.
        if (progress >= MAX_PROGRESS) {
            return;
        }
        while (progress < MAX_PROGRESS) {
            progress += 2;
            if (progress < MAX_PROGRESS && !adReady) {
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        handler.sendEmptyMessage(MSG_FINISH_PROGRESS);
    }

    /**
     * Disables the banner button so it cannot start the ad wait while the permission flow is open;
     * onResume turns it back on.
     */
    private void onFunctionButtonClick(View view) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "guide_page_click_function");
        bannerButton.setClickable(false);
        checkStoragePermission();
    }

    /**
     * Decides whether to request a splash ad for the given ad code. With the switch off, the state
     * becomes 2 at once. A cached config with an app id is used right away through showConfigInfo,
     * and the config is also refetched with the flag true. Otherwise only the fetch runs with the
     * flag false, with this activity as the AdConfigCallback, whose methods here are
     * showConfigInfo and failToFetchConfigInfo.
     */
    private void fetchAdConfig(String protocokSpName) {
        // Injection runs before generalSwitchService is read on the next lines.
        RouterManager.getInstance().inject(this);
        adState = new AdWrapper(protocokSpName);
        boolean isShowKp = generalSwitchService == null || generalSwitchService.isOpen_Kpad();
        Logger.d("MainAd", "MainAd", "WelcomeGuideActivity  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            AdControllerInfo info = AdCacheManager.getInstance().getAdControllerInfo(protocokSpName, false);
            if (info == null || info.getData() == null || info.getData().getAppId() == null) {
                AdNetConfigController.getInstance().fetchAdNetConfig(this, protocokSpName, false, this);
            } else {
                showConfigInfo(info, protocokSpName);
                AdNetConfigController.getInstance().fetchAdNetConfig(this, protocokSpName, true, this);
            }

        } else {
            adState.adState = 2;
        }
    }

    /**
     * Captured when the activity object is constructed; adPreload logs the milliseconds elapsed
     * since then.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Turns an ad config into a splash ad request. A null config, null data, or advert source 0
     * for either splash code sets state 2, so the handler stops waiting. Otherwise it builds an
     * AdEntity from the config fields, marks the data as prepared and requests the ad into
     * splashContainer. The callbacks below then move adState to 4 or 2 and trigger the jump home.
     */
    @Override
    public void showConfigInfo(AdControllerInfo info, String protocokSpName) {
        if (info == null || info.getData() == null) {
            adState.adState = 2;
            return;
        }
        if (info.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(protocokSpName) || "open_protocol_kp".equals(protocokSpName))) {
            adState.adState = 2;
            return;
        }
        AdEntity adEntity = AdEntity.create(
                info.getData().getAdvertSource(), info.getData().getPositionType(),
                info.getData().getId(), info.getData().getAppId(), info.getData().getAdvertId(),
                info.getData().getAdvertSeatCode(), info.getData().getAdvertNumber(), info.getData().getAdvertType(), info.getData().getRequestLimitNum());
        info.getData().setPrepare(true);
        Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adEntity + "  adCode " + protocokSpName);
        AdRequestDispatcher.getInstance().requestMainAd(adEntity, info, splashContainer, new AdCallback() {
            @Override
            public void adPreload(AdControllerInfo adInfo, Object ad) {
                Logger.d("MainAd", "MainAd", "WelcomeGuideActivity  adPreload 缓存好了广告  : " + (System.currentTimeMillis() - startTime));
                if (ad != null) {
                    adObject = ad;
                    if (adState != null) {
                        adState.adState = 4;
                        adState.adConfigInfo = adInfo;
                        adReady = true;
                    }
                }
            }
            @Override
            public void adShowToView(AdControllerInfo info, Object mAdView) {
                Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
                if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") || info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
                    if (info.getData().getAdvertType() != 1 && mAdView != null) {
                        Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                        adState.adState = 2;
                    }
                    if (info.getData().getAdvertType() == 1) {
                        adLogoView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void adFailToView(AdControllerInfo info) {
                Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
                if (adState != null) {
                    adState.adState = 2;
                }
            }

            @Override
            public void adDismissHideView(AdControllerInfo info) {
                Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
                if (isResumed) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                    if (info.getData() != null && info.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
                    }
                    sendForceJump("adDismissHideView", true);
                } else {
                    shouldJumpOnResume = true;
                }
            }

            @Override
            public void adPrivacyClick(String protocolUrl) {
                Intent intent = new Intent(WelcomeGuideActivity.this, SimpleWebActivity.class);
                intent.putExtra("webView", protocolUrl);
                intent.putExtra("title", "隐私政策");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void adLoaded(AdControllerInfo info, Object adView) {

            }

            @Override
            public void adClick(AdControllerInfo info) {
                Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-adClick-非广告库广告点击----isResumed-" + isResumed);
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                if (info.getData().getAdvertSource() != 15) {
                    shouldJumpOnResume = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isResumed) {
                                sendForceJump("adClick", true);
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * The posted runnable checks forceJumpPosted, so when several triggers fire (dismiss, click,
     * resume, timeout) only the first one to run sends MSG_JUMP_FORCE and the rest do nothing.
     * With delay true it waits 1000 ms; with false it waits 10 ms.
     */
    private void sendForceJump(String tag, boolean delay) {
        Logger.d("MainAd", "MainAd", " WelcomeGuideActivity sendForce tag : " + tag + " mHandler " + handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!forceJumpPosted) {
                    forceJumpPosted = true;
                    handler.sendEmptyMessage(MSG_JUMP_FORCE);
                }
            }
        }, delay ? 1000 : 10);
    }

    /**
     * Never reset, so this activity instance can request the jump home only once.
     */
    boolean forceJumpPosted = false;

    /**
     * 检测存储权限
     */
    public void checkStoragePermission() {
        // On API 30 and above the check is all-files access. Without it, the guide activity opens
        // with request code 1100 and onActivityResult continues the flow. With it, the
        // PdfDocumentActivity route opens and this activity finishes. Below 30 the runtime storage
        // permission is used instead.
        int osVersion = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + osVersion);
        if (osVersion >= 30) {
            boolean storageHasAccept = Environment.isExternalStorageManager();
            if (!storageHasAccept) {
                Intent allFileIntent = new Intent(this, PermissionAllFileAccessGuideActivity.class);
                allFileIntent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                startActivityForResult(allFileIntent, 1100);
            } else {
                RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                        .withString("form_page_Key", "from_pdf_to_word").withString("comeFrom", "home_page_guide").navigation(this);
                finish();

            }
        } else {
            // The explanation screen appears only when the permission is missing and has not been
            // stored as denied before; the request below runs in both cases.
            boolean isPermissionDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);
            boolean isStorageRight = PermissionChecker.hasStoragePermission();
            if (!isPermissionDenied && !isStorageRight) {
                Intent intent = new Intent(this, PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                startActivity(intent);
            }
            // On grant it opens the PdfDocumentActivity route, finishes, and posts IntHolder(1) on
            // the shared event tag. On denial it posts IntHolder(2). When settings must be opened
            // it shows the repair guide instead.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onGranted() {
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                        RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                                .withString("form_page_Key", "from_pdf_to_word").withString("comeFrom", "home_page_guide").navigation(WelcomeGuideActivity.this);
                        finish();
                    IntHolder intHolder = new IntHolder(1);
                    EventBusManager.getInstance().post(intHolder, "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                    IntHolder intHolder = new IntHolder(2);
                    EventBusManager.getInstance().post(intHolder, "pic_picmainviewmodel_message");
                }

                @Override
                public void onOpenSettings() {
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(WelcomeGuideActivity.this, 0);
                    Intent intent = new Intent(WelcomeGuideActivity.this, PermissionRepairGuideActivity.class);
                    intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(WelcomeGuideActivity.this, intent, 0, false, false);
                }

            });
        }
    }

    @Override
    public void failToFetchConfigInfo(String protocokSpName) {
        Logger.d("MainAd", "MainAd", "WelcomeGuideActivity-failToFetchConfigInfo--获取广告开关配置失败--adCode " + protocokSpName);
        if (adState != null) {
            adState.adState = 2;
        }
    }

    @Override
    public void onClick(View v) {

    }


    // 跳转主页
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", " WelcomeGuideActivity jump2Home: ");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        Intent intent = new Intent(this, FrameHomeActivity.class);
        startActivity(intent);
        // Passing null drops every queued message and runnable on the handler, such as a pending
        // MSG_CHECK_AD retry, before the activity finishes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }


    /**
     * Continues the all-files flow from checkStoragePermission. Code 1100 returns from the guide:
     * if it ended with RESULT_OK and access is still missing, the system all-files settings screen
     * for this package opens with code 1001. Code 1001 returns from that screen, and once access
     * is granted checkStoragePermission runs again and this time opens the PdfDocumentActivity
     * route.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                checkStoragePermission();
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + CommonApplication.getAppContext().getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }


    /**
     * Dispatches the four message codes. The worker thread never touches views itself; it posts
     * MSG_UPDATE_PROGRESS and MSG_FINISH_PROGRESS here instead.
     */
    private final MessageCallback CALLBACK = new MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_AD:
                    // Polling trace: the first pass runs at once with count 1, and each retry
                    // comes 1000 ms later. Passes 1 to 4 can wait, and pass 5, about 4 s after the
                    // click, forces the jump, unless an ad was shown or state 2 ended polling
                    // sooner.
                    checkAdCount++;
                    Logger.d("MainAd", "MainAd", " WelcomeGuideActivity doHandlerMsg checkAdTime: " + checkAdCount);
                    // 2: ad closed or failed, 4: ad ready
                    if (checkAdCount < 5 && (adState == null || adState.adState != 2)) {
                        if (adState != null && adState.adState == 4) {//拿到了广告
                            Logger.i("MainAd", "MainAd", "WelcomeGuideActivity---doHandlerMsg --拿到了- ");
                            // Hides the guide and progress views and hands splashContainer to the
                            // ad object.
                            if (adObject != null) {
                                progressBar.setProgress(100);
                                bannerButton.setVisibility(View.GONE);
                                bannerView.setVisibility(View.GONE);
                                indicatorView.setVisibility(View.GONE);
                                engineLayout.setVisibility(View.GONE);
                                splashContainer.setVisibility(View.VISIBLE);
                                if (adObject instanceof CSJSplashAd) {
                                    //穿山甲/今日头条开屏
                                    ((CSJSplashAd) adObject).showSplashView(splashContainer);
                                } else if (adObject instanceof SplashAD) {
                                    //广点通开屏
                                    ((SplashAD) adObject).showFullScreenAd(splashContainer);
                                }
                            }
                        } else {
                            Logger.i("MainAd", "MainAd", "WelcomeGuideActivity---doHandlerMsg --再遍历下- ");
                            handler.sendEmptyMessageDelayed(MSG_CHECK_AD, 1000);
                        }
                    } else {//FAIL_TIMEOUT
                        //CLOSE 不开屏
                        Logger.i("MainAd", "MainAd", "WelcomeGuideActivity---doHandlerMsg --超过5秒了,或者广告都返回失败了- ");
                        sendForceJump("overtimeOrFail", false);
                    }
                    break;
                case MSG_JUMP_FORCE:
                    //进入首页
                    Logger.d("MainAd", "MainAd", "WelcomeGuideActivity---doHandlerMsg --jumpForce-- ");
                    jumpToHome();
                    break;
                case MSG_UPDATE_PROGRESS:
                    // The worker may already have advanced past this value by the time the message
                    // runs, so the bar is set only while progress is still below MAX_PROGRESS.
                    if (progress < MAX_PROGRESS) {
                        progressBar.setProgress(progress);
                    }
                    break;
                case MSG_FINISH_PROGRESS:
                    progressBar.setProgress(MAX_PROGRESS);
                    break;
            }
        }
    };

    /**
     * Declared after CALLBACK because field initializers run in textual order; if it were declared
     * earlier, CALLBACK would still be null when passed here.
     */
    ActivityHandler handler = new ActivityHandler(this, CALLBACK);


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the buttons disabled by the clicks and the permission flow, then runs any
        // jump deferred by an ad dismiss or click that happened while the screen was left.
        functionButton.setClickable(true);
        bannerButton.setClickable(true);
        isResumed = true;
        if (shouldJumpOnResume) {
            sendForceJump("onResume shouldJump", true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, ad dismisses are deferred through shouldJumpOnResume instead of jumping at
        // once.
        isResumed = false;
        UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
    }
}
