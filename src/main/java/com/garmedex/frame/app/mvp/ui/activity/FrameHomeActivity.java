/*
 * Home screen that hosts a ViewPager of tabs behind up to six bottom buttons, whose number, icons
 * and labels refreshTabs rebuilds from remote switch values, the HD-repair purchase and the
 * current package type. initData binds the views, injects the routed services, reports activation
 * and fetches switch data through the presenter. The switch callback then requests VIP info, and
 * onVipInfoFetched uses the result to open a VIP page, a coupon popup or an interstitial ad. Event
 * bus subscribers refresh the tabs or change the selection. TabStateManager holds the tab count
 * and tab flags that the payment guide reads, and interstitialShown, isRestored and adFlowStarted
 * decide when ads may appear.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.ExchangeCodeBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.OnPageChangeListenerAdapter;
import com.garmedex.frame.app.widget.ScrollViewPager;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AdKeys;
import unnamed.AdServiceManager;
import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.AttrChannelEvent;
import unnamed.ConsumableVipInfoService;
import unnamed.CountDownHelper;
import unnamed.CouponPopupHelper;
import unnamed.CreatePdfToWordEvent;
import unnamed.DaggerFrameHomeComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.ExchangeCodeDialog;
import unnamed.FrameHomeView;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.InterstitialAdHelper;
import unnamed.ItemCallback;
import unnamed.Logger2;
import unnamed.MyDocumentSelectEvent;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.SelfAdLoader;
import unnamed.ShortcutHelper;
import unnamed.SwitchConfigFactory;
import unnamed.TabStateManager;
import unnamed.VipInfo;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;
import unnamed.VipService;

/**
 * Registered under this route path so RouterManager can open it. It acts as FrameHomePresenter's
 * view, receiving onVipInfoFetched, and is the click listener for the bottom buttons and the AI
 * animation view.
 */
@Route(path = "/frame/FrameHomeActivity")
public class FrameHomeActivity extends BaseActivity<FrameHomePresenter> implements FrameHomeView, View.OnClickListener {
    /**
     * Recreated on every refreshTabs call; onDestroy releases TabStateManager only when this is
     * non-null, meaning tabs were built at least once.
     */
    HomeFragmentPagerAdapter pagerAdapter;
    /**
     * Bottom bar container; hidden while documents are being selected and recoloured for
     * PACKAGE_FOR_MYMV.
     */
    private RelativeLayout groupButtonLayout;
    /**
     * Button layouts in pager order: selectTab treats the first as position 0 and the sixth as
     * position 5.
     */
    private RelativeLayout firstButtonLayout;
    private RelativeLayout secondButtonLayout;
    private RelativeLayout thirdButtonLayout;
    private RelativeLayout fourthButtonLayout;
    private RelativeLayout fifthButtonLayout;
    private RelativeLayout sixthButtonLayout;
    /**
     * Icons are TextViews with selector backgrounds, so setSelected switches the drawable between
     * normal and selected.
     */
    private TextView firstButtonIcon;
    private TextView secondButtonIcon;
    private TextView thirdButtonIcon;
    private TextView fourthButtonIcon;
    private TextView fifthButtonIcon;
    private TextView sixthButtonIcon;
    private TextView firstButtonText;
    private TextView secondButtonText;
    private TextView thirdButtonText;
    private TextView fourthButtonText;
    private TextView fifthButtonText;
    private TextView sixthButtonText;
    private ScrollViewPager viewPager;
    /**
     * Created lazily and shared by setupPaymentGuide and startPaymentCountdown; stopped when the
     * guide is closed and in onDestroy.
     */
    private CountDownHelper countDownHelper;
    /**
     * Cached from vipInfoService each time showVipPopup runs; it stays null when the service is
     * missing or has no info.
     */
    private VipInfo vipInfo;
    private LottieAnimationView aiAnimationView;
    /**
     * Repeating activation-report retry; it cancels itself after success or two attempts and is
     * also cancelled in onDestroy.
     */
    private Timer activationReportTimer;
    /**
     * One-shot task that runs five seconds after the first home visit.
     */
    private Timer firstGotoTimer;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    private InterstitialAdHelper interstitialAdHelper;
    /**
     * Limits the single home interstitial to one showing per activity instance.
     */
    private boolean interstitialShown = false;
    /**
     * Set in initView when the activity is recreated from saved state; while true, the home,
     * tab-change and back-home interstitials are all skipped.
     */
    private boolean isRestored = false;

    /**
     * Kept so refreshTabs can remove the previous listener before adding a new one; without this,
     * each refresh would add another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Null until RouterManager.inject runs in initData, which is why the methods below null-check
     * it.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Payment guide views; setupPaymentGuide looks them up again on every call.
     */
    private RelativeLayout paymentGuideContainer;
    private ConstraintLayout paymentGuideInner;
    private TextView paymentGuideMinutes;
    private TextView paymentGuideSeconds;
    private ImageView paymentGuideClose;
    private TextView paymentGuideButton;
    /**
     * A new animator is made each time the guide is shown; onPause stops the latest one.
     */
    private HeartbeatAnimator paymentGuideAnimator;


    /**
     * Restore-picture guide views, looked up only when that guide is actually shown.
     */
    private RelativeLayout guideRestoreLayout;
    private ImageView guidePicImage;
    private ImageView guideCloseImage;
    /**
     * Set when showAdAfterSwitch runs. After that, showInsertAd no longer schedules the delayed
     * switch refetch, so the retry happens once.
     */
    private boolean adFlowStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.tag("hbq5").info("FrameHomeActivity-onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.tag("hbq5").info("FrameHomeActivity-onStart");
    }

    /**
     * Builds the Dagger component with the app component and this activity as the view, then
     * injects this activity's fields.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFrameHomeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // For example, after recreation from saved state isRestored becomes true, and every
        // interstitial path in this class checks it before showing.
        if (savedInstanceState != null) {
            isRestored = true;
        }
        return R.layout.frame_home_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Counts every home display; the next block also counts a first display, once per
        // installation's preferences.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_all");

        // key_new_user defaults to false, so the first launch sends home_show_new and then sets
        // the flag so later launches skip it.
        if (!PrefsUtil.getInstance().getBoolean("key_new_user",false)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_new");
            PrefsUtil.getInstance().putBoolean("key_new_user", true);
        }

        // Injection must come before anything reads the service fields, and registration enables
        // the @Subscriber methods; onDestroy unregisters.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        interstitialAdHelper = new InterstitialAdHelper();
        viewPager = findViewById(R.id.frame_home_scroll_pager);
        groupButtonLayout = findViewById(R.id.group_button_layout);
        firstButtonLayout = findViewById(R.id.rl_firstbtn);
        secondButtonLayout = findViewById(R.id.rl_secondbtn);
        thirdButtonLayout = findViewById(R.id.rl_thirdbtn);
        fourthButtonLayout = findViewById(R.id.rl_fourbtn);
        fifthButtonLayout = findViewById(R.id.rl_fivebtn);
        sixthButtonLayout = findViewById(R.id.rl_sixbtn);
        firstButtonIcon = findViewById(R.id.iv_firstbtn);
        secondButtonIcon = findViewById(R.id.iv_secondbtn);
        thirdButtonIcon = findViewById(R.id.iv_thirdbtn);
        fourthButtonIcon = findViewById(R.id.iv_fourbtn);
        fifthButtonIcon = findViewById(R.id.iv_fivebtn);
        sixthButtonIcon = findViewById(R.id.iv_sixbtn);
        firstButtonText = findViewById(R.id.tv_firstbtn);
        secondButtonText = findViewById(R.id.tv_secondbtn);
        thirdButtonText = findViewById(R.id.tv_thirdbtn);
        fourthButtonText = findViewById(R.id.tv_fourbtn);
        fifthButtonText = findViewById(R.id.tv_fivebtn);
        sixthButtonText = findViewById(R.id.tv_sixbtn);
        aiAnimationView = findViewById(R.id.pdf_ai_anim);

        // Shortcuts and the AI button apply only to PACKAGE_FOR_DOCMANAGER. The button shows only
        // when the AI switch is on, and the animation starts only if it is visible.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            createShortcuts();
            aiAnimationView.setVisibility(generalSwitchService != null && generalSwitchService.isShow_AI_Function() ? View.VISIBLE : View.GONE);
            if (aiAnimationView.getVisibility() == View.VISIBLE) {
                startAiAnimation();
            }
        }

        // Initial selector backgrounds; refreshTabs then overrides the second to fifth buttons to
        // match the chosen tab layout.
        firstButtonIcon.setBackgroundResource(R.drawable.frame_home_firstbtn_selector);
        secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        sixthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);

        firstButtonText.setText(getResources().getString(R.string.frame_home_firstbtn_name));

        firstButtonLayout.setOnClickListener(this);
        secondButtonLayout.setOnClickListener(this);
        thirdButtonLayout.setOnClickListener(this);
        fourthButtonLayout.setOnClickListener(this);
        fifthButtonLayout.setOnClickListener(this);
        sixthButtonLayout.setOnClickListener(this);
        aiAnimationView.setOnClickListener(this);

        // Marks the first button selected to match pager item 0 before any page change fires.
        firstButtonIcon.setSelected(true);
        firstButtonText.setSelected(true);

        // The switch fetch is asynchronous and later chains to the VIP request and popup, so
        // refreshTabs here uses whatever switch values the service already holds.
        showRestorePicGuide();
        initStartupTasks();
        fetchCommonSwitch(false);
        refreshTabs("from_init");

        // Sends a page-function report for the home screen with the user's VIP status.
        reportPageFunction("BEHAVIORTPYE_HOME", "FUNCTION_HOME", "FUNCTIONINFOTYPE_HOME");
    }

    /**
     * Always sends one activation report at once, then schedules retries and the first-visit task
     * only when their preference flags show they have not finished.
     */
    private void initStartupTasks() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.reportActivation(payCommentBean);

        // The retry timer starts only while key_reportActivation is still false.
        boolean isObtain_GAID = PrefsUtil.getInstance().getBoolean("key_reportActivation", false);
        if (!isObtain_GAID) {
            scheduleActivationReport();
        }

        boolean isGotoHome = PrefsUtil.getInstance().getBoolean("key_isfirst_goto", false);
        if (!isGotoHome) {
            scheduleFirstGotoTask();
        }
    }

    /**
     * First run 5 seconds after scheduling, then every 10 seconds, until a stop condition cancels
     * the timer.
     */
    private void scheduleActivationReport() {
        activationReportTimer = new Timer();
        activationReportTimer.schedule(new TimerTask() {
            public void run() {
                boolean isGAID = PrefsUtil.getInstance().getBoolean("key_reportActivation", false);
                Logger2.tag("hbq123").info("=KEY_REPORTACTIVATIONr==" + isGAID);
                // The attempt count is stored in preferences, so it carries over between launches.
                int num = PrefsUtil.getInstance().getInt("key_reportActivation_num", 0);
                // Trace from a fresh install: num 0 sends and stores 1, the next tick sends and
                // stores 2, and the tick after that sees 2 and cancels. That gives at most two
                // timer reports in total, on top of the immediate one.
                if (num < 2) {
                    // The flag is read again on each tick; once it is true the timer stops without
                    // sending.
                    if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
                        Logger2.tag("hbq123").info("false");
                        PrefsUtil.getInstance().putInt("key_reportActivation_num", num + 1);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // The task runs on the Timer's own thread and may fire after destruction,
                        // so the presenter is checked first.
                        if (mPresenter != null) {
                            mPresenter.reportActivation(payCommentBean);
                        }
                    } else {
                        Logger2.tag("hbq123").info("true");
                        activationReportTimer.cancel();
                    }
                } else {
                    Logger2.tag("hbq123").info("KEY_REPORTACTIVATION_NUM >= 2");
                    activationReportTimer.cancel();
                }
            }
        }, 5000, 10000L);
    }

    /**
     * userVip is "1" when the user is VIP for normal_func, "2" when the VIP is overdue, and "0"
     * otherwise, including when the service is missing.
     */
    private void reportPageFunction(String behaviortpyeHome, String functionHome, String functionInfoTypeHome) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(functionHome);
        functionReportInfo.setPageScene(functionInfoTypeHome);
        functionReportInfo.setUserVip(vipInfoService != null && vipInfoService.isVip("normal_func") ? "1" :
                vipInfoService != null && vipInfoService.isOverdueVip() ? "2" : "0");
        functionReportInfo.setBehavior(behaviortpyeHome);
        functionReportInfo.setPageCode("FrameHomeActivity");
        // Adds the common HTTP fields to the bean before it is sent.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);

    }

    /**
     * Fires once, 5 seconds later. It requests VIP info only when the cached VIP bean has no
     * attribution channel, then sets key_isfirst_goto so later launches skip it.
     */
    private void scheduleFirstGotoTask() {
        firstGotoTimer = new Timer();
        firstGotoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                VipInfoList.VipInfoListBean vipInfo = PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
                String attrChannel = (vipInfo != null && vipInfo.getAttrChannel() != null) ? vipInfo.getAttrChannel() : null;
                if (TextUtils.isEmpty(attrChannel)) {
                    mPresenter.requestNormalVipInfo(false);
                }
                // Set even when no request was made, so the task runs only once across launches.
                PrefsUtil.getInstance().putBoolean("key_isfirst_goto", true);
            }
        }, 5000);
    }

    /**
     * jump selects KEY_FIRST_INTERSTITIAL over KEY_INTERSTITIAL. If the single interstitial is not
     * allowed, switch data is fetched again after 2 seconds. Trace with the switch off: the retry
     * runs, sets adFlowStarted, and the callback calls showInsertAd(true), which stops because
     * adFlowStarted is now true.
     */
    private void showInsertAd(boolean jump) {
        // 首页单次插屏广告（只弹一次）
        Boolean isOpen_Home_Single_insert_Ad = generalSwitchService != null && generalSwitchService.isOpen_Home_Single_insert_Ad();
        boolean shouldShowInterstitial = isOpen_Home_Single_insert_Ad && !interstitialShown && !isRestored;
        if (shouldShowInterstitial) {
            // Set before showing so that a re-entrant call cannot show a second interstitial.
            interstitialShown = true;
            String attrChannel = AppUtils.getAttrChannel();

            Logger2.tag("mylifecycle").debug("FrameHomeActivity  showSingleInsertAd  channelId : " + attrChannel);
            interstitialAdHelper.show(this, jump ? AdKeys.KEY_FIRST_INTERSTITIAL : AdKeys.KEY_INTERSTITIAL, "home_insert_place");
        } else if (!adFlowStarted && !isFinishing()) {
            new android.os.Handler().postDelayed(this::showAdAfterSwitch, 2000);
        }
    }

    /**
     * Runs after the 2-second delay; it stops if the activity is finishing or has no presenter,
     * and otherwise marks the one retry as used.
     */
    private void showAdAfterSwitch() {
        if (isFinishing() || mPresenter == null) return;
        adFlowStarted = true;
        fetchCommonSwitch(true);
    }


    /**
     * Either the remote HD-repair switch or a past purchase of the hdRestoration consumable grants
     * the HD-repair tab.
     */
    private boolean hasHdRepairAccess() {
        boolean switchEnabled = generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair();
        boolean hasPurchased = consumableVipService != null && consumableVipService.hasPay("hdRestoration");
        return switchEnabled || hasPurchased;
    }

    /**
     * The self-ad tab needs both its switch and a non-empty package string to choose an app from.
     */
    private boolean isSelfAdTabEnabled() {
        return generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd()
                && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg());
    }

    /**
     * True when the user is VIP for scan_ocr, when the VIP feature is switched off, or when the
     * scan quota still allows use; any of these hides the payment guide.
     */
    private boolean hasVipAccess() {
        return (vipInfoService != null && vipInfoService.isVip("scan_ocr"))
                || (generalSwitchService != null && !generalSwitchService.isOpenVip())
                || ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    /**
     * The image folder is set before the JSON animation so that the image assets it references are
     * loaded from images/.
     */
    private void startAiAnimation() {
        aiAnimationView.setImageAssetsFolder("images/");
        aiAnimationView.setAnimation("document_ai_assist_anim.json");
        aiAnimationView.playAnimation();
    }

    /**
     * Reuses the helper and writes each tick as two zero-padded digits, so 5 minutes 7 seconds
     * shows "05" and "07".
     */
    private void startPaymentCountdown() {
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }
        countDownHelper.start(this, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long minutes, long seconds) {
                if (paymentGuideMinutes != null && paymentGuideSeconds != null) {
                    paymentGuideMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
                    paymentGuideSeconds.setText(String.format(Locale.getDefault(), "%02d", seconds));
                }
            }

            @Override
            public void onFinish() {
                // On finish the guide hides and show_payment_guide_tip is cleared, so
                // setupPaymentGuide will not show it again until that flag is set true.
                if (paymentGuideContainer != null) {
                    paymentGuideContainer.setVisibility(View.GONE);
                    PrefsUtil.getInstance().putBoolean("show_payment_guide_tip", false);
                }
            }
        });
    }

    /**
     * Picks the first package from the switch's list that is not installed, loads its item, and
     * puts the app name on whichever button refreshTabs gave the product selector icon.
     */
    private void setupSelfAdTabText() {
        if (!isSelfAdTabEnabled()) return;
        SelfAdLoader loader = new SelfAdLoader();
        loader.loadItem(loader.firstUninstalledPackage(loader.splitPackages(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new ItemCallback() {
            @Override
            public void onItemLoaded(AdItem item) {
                int packageType = AppUtils.getCurrentPackageType();
                // With HD repair present the self-ad button is the fourth for SCANMASTER and
                // DOCMANAGER and the third otherwise. Without it, the self-ad button moves back
                // one place, matching each branch of refreshTabs.
                if (hasHdRepairAccess()) {
                    if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                        fourthButtonText.setText(item.getAppName());
                    } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                        fourthButtonText.setText(item.getAppName());
                    } else {
                        thirdButtonText.setText(item.getAppName());
                    }
                } else {
                    if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                        thirdButtonText.setText(item.getAppName());
                    } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                        thirdButtonText.setText(item.getAppName());
                    } else {
                        secondButtonText.setText(item.getAppName());
                    }
                }
            }
        });
    }

    /**
     * Moves the pager without animation and marks only the matching button; for example,
     * selectTab(2) selects the third icon and text and clears all the others.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        firstButtonIcon.setSelected(position == 0);
        firstButtonText.setSelected(position == 0);
        secondButtonIcon.setSelected(position == 1);
        secondButtonText.setSelected(position == 1);
        thirdButtonIcon.setSelected(position == 2);
        thirdButtonText.setSelected(position == 2);
        fourthButtonIcon.setSelected(position == 3);
        fourthButtonText.setSelected(position == 3);
        fifthButtonIcon.setSelected(position == 4);
        fifthButtonText.setSelected(position == 4);
        sixthButtonIcon.setSelected(position == 5);
        sixthButtonText.setSelected(position == 5);
    }

    /**
     * A new attribution channel can change the switch-driven tab layout, so the tabs are rebuilt.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "attrchannel_success_msg")
    public void AttrChannelSuccessMessageEvent(AttrChannelEvent event) {
        if (event != null && AttrChannelEvent.MSG_SUCCESS.equals(event.message)) {
            // refresh tab
            refreshTabs("from_attrchanel_success");
        }
    }

    /**
     * Chooses the tab layout from two conditions (self-ad tab enabled, HD-repair access) and the
     * package type, then rebuilds the adapter and page listener. Tab counts for MYMV, SCANMASTER
     * or DOCMANAGER versus other packages: both conditions 5 or 4, one condition 4 or 3, neither 3
     * or 2.
     */
    public void refreshTabs(String isFrom) {
        // Event subscribers can call this late, so a finishing activity is skipped.
        if (isFinishing()) return;
        int packageType = AppUtils.getCurrentPackageType();

        TabStateManager.reset();
        // 重置tab状态

        if (generalSwitchService != null) {
            generalSwitchService.open_VipPay_showFreeDialog();
        }

        // 显示Fragment
        getSupportFragmentManager().executePendingTransactions();

        TabStateManager.reset();
        
        // TabStateManager's flags and count are set in every branch before the new adapter is
        // created below.
        if (isSelfAdTabEnabled() && hasHdRepairAccess()) {
            TabStateManager.setHdRepairTabShown(true);
            TabStateManager.setSelfAdTabShown(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            fourthButtonLayout.setVisibility(View.VISIBLE);

            // MYMV also recolours the bottom bar and shows a fifth button; its order is picture,
            // product, second and third tabs.
            if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                fifthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonText.setText(getString(R.string.frame_home_secondbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fifthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                fifthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                TabStateManager.setTabCount(5);
            } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fifthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fifthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fifthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(5);
            } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                fifthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fifthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fifthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(5);
            } else {
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                TabStateManager.setTabCount(4);
            }
        } else if (isSelfAdTabEnabled() && !hasHdRepairAccess()) {
            TabStateManager.setHdRepairTabShown(false);
            TabStateManager.setSelfAdTabShown(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            secondButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
            thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);

            // With no HD-repair tab, the product icon moves to the second or third button
            // depending on the package.
            if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonLayout.setVisibility(View.VISIBLE);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                TabStateManager.setTabCount(4);
            } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(4);
            } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(4);
            } else {
                // Other packages keep three tabs, with the third function on the third button.
                thirdButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(3);
            }
        } else if (!isSelfAdTabEnabled() && hasHdRepairAccess()) {
            TabStateManager.setSelfAdTabShown(false);
            TabStateManager.setHdRepairTabShown(true);
            thirdButtonLayout.setVisibility(View.VISIBLE);
            secondButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
            secondButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);

            // HD repair is shown without the self-ad tab; MYMV puts the picture tab second.
            if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                fourthButtonLayout.setVisibility(View.VISIBLE);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                TabStateManager.setTabCount(4);
            } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(4);
            } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                fourthButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                thirdButtonText.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                fourthButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                fourthButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(4);
            } else {
                thirdButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(3);
            }
        } else {
            TabStateManager.setHdRepairTabShown(false);
            TabStateManager.setSelfAdTabShown(false);
            // Neither extra tab: the three listed packages keep three tabs, and others drop to
            // two.
            if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                thirdButtonLayout.setVisibility(View.VISIBLE);
                TabStateManager.setTabCount(3);
            } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
                thirdButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                thirdButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(3);
            } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                thirdButtonLayout.setVisibility(View.VISIBLE);
                secondButtonIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                secondButtonText.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                thirdButtonIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                thirdButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(3);
            } else {
                // With only two tabs, the second button carries the third function's label.
                secondButtonText.setText(getString(R.string.frame_home_thirdbtn_name));
                TabStateManager.setTabCount(2);
            }
        }

        // Runs after the labels are set because the asynchronous item load overwrites the self-ad
        // button's text.
        setupSelfAdTabText();

        // Detaching the old adapter first clears its pages before the new adapter is attached.
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(null);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // A rebuilt layout can have fewer tabs, so the selection returns to the first tab whenever
        // it is elsewhere.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
            selectTab(0);
        }

        // Removing the previous listener leaves only the one added by this call.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        // isFrom is captured from this refresh; every call in this class passes a non-empty tag,
        // so the tab-change interstitial depends only on its switch and isRestored.
        pageChangeListener = new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                    if (position == 1) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "Resume_tab");
                    }
                }
                selectTab(position);

                // The guide may show only on the first and last tabs, so it is re-checked on each
                // page change.
                setupPaymentGuide();
                if (!TextUtils.isEmpty(isFrom) && generalSwitchService != null
                        && generalSwitchService.isOpen_ChangeTab_Switch()
                        && !isRestored) {
                    interstitialAdHelper.show(FrameHomeActivity.this, AdKeys.KEY_FRAME_CHANGETAB_INTER, "home_tab_place");
                }

                // The fragment is looked up by the tag form FragmentPagerAdapter uses, which
                // matches only while the adapter keeps default item ids; either base fragment type
                // is then told it became visible.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onTabSelected();
                } else if (fragment instanceof com.dranemex.basemvvmlibrary.BaseFragment) {
                    ((com.dranemex.basemvvmlibrary.BaseFragment) fragment).onTabSelected();
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onVipInfoFetched(VipInfoList.VipInfoListBean vipInfoListBean, boolean z) {
        if (vipInfoListBean != null) {

            if (vipInfoListBean.getId() != null) {
                PrefsUtil.getInstance().putString("key_phoneId", vipInfoListBean.getId());
            }

            String attrChannel = !TextUtils.isEmpty(AppUtils.getAttrChannel()) ? AppUtils.getAttrChannel() : null;
            String attrChannelKey = vipInfoListBean != null && vipInfoListBean.getAttrChannel() != null ? vipInfoListBean.getAttrChannel() : null;
            if (TextUtils.isEmpty(attrChannel)) {
                if (attrChannelKey != null) {
                    AppUtils.saveAttrChannel(attrChannelKey);
                }
            }

        }

        if (z) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                showVipPopup(true);
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
            }
        }

    }

    /**
     * Decision tree: when vipTime is set and expiry is at most one day away, it may open the VIP
     * page. With no vipTime, the home VIP pop mode chooses the pay page ("pay"), a coupon popup
     * ("coupon") or an ad. Any path that shows nothing falls back to showInsertAd with jump
     * inverted.
     */
    public void showVipPopup(boolean jump) {
        String isouncouponPop = generalSwitchService.isOpen_Home_VipPop();
        if (vipInfoService != null) {
            vipInfo = this.vipInfoService.getVipInfo();
        }

        if (vipInfo != null) {
            String failTime = vipInfo.getVipTime();
            if (failTime != null) {
                // For example, dayNum 0 or less sends FUNCTION_GQWL, dayNum 1 sends
                // FUNCTION_JJGQWL, and dayNum 5 takes the interstitial path.
                int dayNum = DateUtil.getDayNum(DateUtil.getStringToDate(failTime, "yyyy-MM-dd HH:mm:ss"));
                if (dayNum <= 1) {
                    long oldTime = (long) PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                    boolean update = DateUtil.isTodayDay(oldTime);
                    // Without a network nothing is shown and vipUpdateTime stays unchanged, so the
                    // same check applies next time.
                    if (update) {
                        if (NetWorkUtils.hasNetWork()) {
                            String mTiem = dayNum <= 0 ? "FUNCTION_GQWL" : "FUNCTION_JJGQWL";
                            //过期时间
                            RouterManager.getInstance()
                                    .build("/vip/EasypayVipNormalActivity")
                                    .withString("vipUpdateTimeNum", dayNum + "")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", mTiem)

                                    .withString("toType", "vip_pop_comefrome_vip_message")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(this);
                            // Stores the current time as vipUpdateTime, which the next isTodayDay
                            // check reads.
                            long currentTime = System.currentTimeMillis();
                            PrefsUtil.getInstance().putLong("vipUpdateTime", currentTime);
                        }
                    } else {
                        // onVipInfoFetched passes true, so this call uses false and the regular
                        // interstitial key.
                        showInsertAd(!jump);

                    }
                } else {
                    showInsertAd(!jump);
                }
            } else {
                if (isouncouponPop.equals("pay")) {
                    long oldTime = (long) PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                    boolean update = DateUtil.isTodayDay(oldTime);
                    if (update) {
                        if (NetWorkUtils.hasNetWork()) {
                            RouterManager.getInstance()
                                    .build("/vip/EasypayVipNormalActivity")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", "HOME_ENTER_POPUP")

                                    .withString("toType", "vip_pop_comefrome_home_pay")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(this);
                            long currentTime = System.currentTimeMillis();
                            PrefsUtil.getInstance().putLong("vipUpdateTime", currentTime);
                        }
                    } else {
                        showInsertAd(!jump);
                    }
                } else if (isouncouponPop.equals("coupon")) {
                    long oldTime = (long) PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                    boolean update = DateUtil.isTodayDay(oldTime);
                    if (update) {
                        // When both the failure time and the coupon price are stored, the coupon
                        // pops up only once the failure time has passed (timeVip at most 0). If
                        // either value is missing, it pops up whenever a network is present.
                        Long vipFailureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0l);
                        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
                        if (vipFailureTime != 0l && couponPrice != null) {
                            Long timeVip = vipFailureTime - System.currentTimeMillis();
                            // For example, a failure time ten seconds ahead makes timeVip
                            // positive, so neither a coupon nor an ad is shown.
                            if (timeVip <= 0) {
                                if (NetWorkUtils.hasNetWork()) {
                                    CouponPopupHelper.getInstance()
                                            .showCouponPopup(false,
                                                    "FUNCTION_HOME_COUPON_POPUP",
                                                    "FUNCTIONINFOTYPE_PREFERETIA",
                                                    "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
                                }
                            }
                        } else {
                            if (NetWorkUtils.hasNetWork()) {
                                CouponPopupHelper.getInstance()
                                        .showCouponPopup(false,
                                                "FUNCTION_HOME_COUPON_POPUP",
                                                "FUNCTIONINFOTYPE_PREFERETIA",
                                                "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
                            }
                        }
                    } else {
                        showInsertAd(!jump);
                    }
                } else {
                    showInsertAd(!jump);
                }
            }


            // Only vip "1" logs home_vip_show; every other value logs home_show.
            if (vipInfo != null) {
                if (vipInfo.getVip().equals("1")) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_show");
                } else if (vipInfo.getVip().equals("2")) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                } else {
                    //日志 普通用户
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                }
            }
        } else {
            //日志 普通用户(new)
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");

        }
    }

    /**
     * Submits the code and, on success, reloads VIP info through requestFreeVip; a failure shows a
     * toast.
     */
    private void exchangeCode(String exchangeCode) {
        ExchangeCodeBean exchangeCodeBean = new ExchangeCodeBean();
        exchangeCodeBean.setExchangeCode(exchangeCode);
        HttpCommonDataUtil.getHttpCommentBean(exchangeCodeBean);
        VipPayPresenter.getInstance().submitExchangeCode(FrameHomeActivity.this, exchangeCodeBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                ToastUtils.showShort("获取免费会员失败");
            }

            @Override
            public void updateSuccess(VipInfoList bean) {
                requestFreeVip();
            }
        });
    }

    /**
     * Success counts only if the service now reports scan_ocr VIP and the response has data; then
     * the success page opens with the new vipTime. Every other outcome shows the failure toast.
     */
    private void requestFreeVip() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);

        VipPayPresenter.getInstance().requestNormalVipInfo(this, payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                ToastUtils.showShort("获取免费会员失败");
            }

            @Override
            public void updateSuccess(VipInfoList bean) {
                if (vipInfoService != null && vipInfoService.isVip("scan_ocr")
                        && bean != null && bean.getData() != null) {
                    RouterManager.getInstance().build("/vip/EasypayVipNormalSuccessActivity")
                            .withString("vipTime", bean.getData().getVipTime())
                            .navigation(FrameHomeActivity.this);
                } else {
                    ToastUtils.showShort("获取免费会员失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each button click logs its analytics event and then selects the matching pager position.
        if (view.getId() == R.id.rl_firstbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_tab_click");
            selectTab(0);
        } else if (view.getId() == R.id.rl_secondbtn) {
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Resume_tab");
            }
            // Second-button analytics: self-ad without the HD switch logs a diversion click with
            // the package string, the HD switch logs the HD click, and otherwise the "my" click is
            // logged.
            if (generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && !generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> tempMap = new HashMap<String, String>();
                tempMap.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", tempMap);

            } else if (generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_HD_click");

            } else if (generalSwitchService != null && (generalSwitchService.isOpen_Tab_Item_SelfAd() || generalSwitchService.isOpen_Tab_HD_repair())) {

            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");

            }
            selectTab(1);
        } else if (view.getId() == R.id.rl_thirdbtn) {
            // The diversion event is logged here only when both self-ad and HD are on, because
            // that is when the self-ad tab sits on the third button.
            if (generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> tempMap = new HashMap<String, String>();
                tempMap.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", tempMap);

            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");

            }
            selectTab(2);
        } else if (view.getId() == R.id.rl_fourbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(3);
        } else if (view.getId() == R.id.rl_fivebtn) {
            selectTab(4);
        } else if (view.getId() == R.id.pdf_ai_anim) {
            // pdfocr
            RouterManager.getInstance()
                    .build("/pdfocr/ChatDocActivity")
                    .withString("form_page_Key", "from_chat_to_document")
                    .navigation();
            UMengAgent.onEvent(CommonApplication.getAppContext(), "AIassistant_suspension_click");
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. A press at 0 shows the toast, a press at 1500
        // exits, and a press at 2500 would show the toast again and restart the window.
        if (currentTime - this.lastBackPressTime > 2000) {
            AppUtils2.showToast(this.getApplicationContext(), "再按一次退出" + AppUtils2.getStringById(this.getApplicationContext(), R.string.public_app_name));
            this.lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns this activity for the view interface and ImmersionBar.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onResume() {
        // Re-evaluates the payment guide each time the screen returns, for example after a
        // purchase.
        setupPaymentGuide();
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.public_color_2E50B2)
                .statusBarDarkFont(true, 0.2f)
                .init();
        Logger2.tag("wocao").debug("FrameHomeActivity  onResume   : ");

        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            // Posted to the main looper so the clipboard is read after the current resume pass has
            // finished.
            new android.os.Handler().post(() -> checkClipboard());
        }

        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ad service's request and result code pair is forwarded to it.
        if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd", "FrameHomeActivity   onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no event handler runs on a destroyed activity, then
        // cancels both timers and the countdown.
        EventBusManager.getInstance().unregister(this);
        if (pagerAdapter != null) {
            TabStateManager.release();
        }

        if (activationReportTimer != null) {
            activationReportTimer.cancel();
        }
        if (firstGotoTimer != null) {
            firstGotoTimer.cancel();
        }

        if (countDownHelper != null) {
            countDownHelper.stop();
        }

        super.onDestroy();
        Logger2.tag("hbq5").info("FrameHomeActivity-onDestroy");

    }


    /**
     * Runs on resume and on each page change. The guide shows only for PACKAGE_FOR_DOCMANAGER
     * users without VIP access, when show_payment_guide_tip is set, when it was not closed today,
     * and only on the first or last tab.
     */
    private void setupPaymentGuide() {
        paymentGuideContainer = findViewById(R.id.payment_guide_container);
        paymentGuideInner = findViewById(R.id.payment_guide_container_inner);
        paymentGuideMinutes = findViewById(R.id.payment_guide_timer_minutes);
        paymentGuideSeconds = findViewById(R.id.payment_guide_timer_seconds);
        paymentGuideClose = findViewById(R.id.payment_guide_close);
        paymentGuideButton = findViewById(R.id.payment_guide_btn);

        boolean showPaymentGuide = PrefsUtil.getInstance().getBoolean("show_payment_guide_tip");
        long lastShowTime = PrefsUtil.getInstance().getLong("payment_guide_last_show_time", 0);
        boolean closedToday = PrefsUtil.getInstance().getBoolean("payment_guide_closed_today", false);

        // A close from an earlier day is forgotten: if the last show was not today,
        // payment_guide_closed_today is cleared and the guide can appear again.
        boolean isTimeTip = DateUtil.isShownToday(lastShowTime);
        if (!isTimeTip) {
            PrefsUtil.getInstance().putBoolean("payment_guide_closed_today", false);
            closedToday = false;
        }
        if (!showPaymentGuide
                || AppUtils.getCurrentPackageType() != AppUtils.PACKAGE_FOR_DOCMANAGER
                || hasVipAccess()
                || closedToday ) {
            paymentGuideContainer.setVisibility(View.GONE);
            return;
        }

        int currentTab = viewPager != null ? viewPager.getCurrentItem() : 0;
        // For example, with a tab count of 4 the guide may appear on tabs 0 and 3 only.
        boolean isAllowedTab = currentTab == 0 || currentTab == TabStateManager.getTabCount() - 1;

        if (!isAllowedTab) {
            paymentGuideContainer.setVisibility(View.GONE);
            return;
        }

        // The show time is stored so the daily reset above can tell whether today's close still
        // applies.
        PrefsUtil.getInstance().putLong("payment_guide_last_show_time", System.currentTimeMillis());

        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }

        // Background is white on the first tab and light grey on the last tab.
        paymentGuideContainer.setBackgroundResource(currentTab == 0 ? R.color.public_white : R.color.public_color_f1f1f1);

        // A new heartbeat starts on each show; onPause stops the current animator.
        paymentGuideAnimator = new HeartbeatAnimator();
        paymentGuideAnimator.startHeartbeat(paymentGuideButton);
        startPaymentCountdown();

        paymentGuideContainer.setVisibility(View.VISIBLE);

        UMengAgent.onEvent(CommonApplication.getAppContext(), "pending_payment_orders_display");

        // ConstraintLayout inner click
        paymentGuideInner.setOnClickListener(this::onPaymentGuideClick);

        // Close button click
        paymentGuideClose.setOnClickListener(this::onPaymentGuideClose);
    }


    /**
     * Shows only when the home guide switch is on, a restore-function app exists and
     * first_guide_picrestore_key is still true (its default). Closing the guide or tapping the
     * picture sets the key false and posts EventMessage 2 or 1 on guide_for_restore_pic.
     */
    private void showRestorePicGuide(){
        if(generalSwitchService==null|| !generalSwitchService.Open_Home_Open_Guide()){
            return;
        }
        // AppUtils.isHaveRestoreFuncApp返回true，且SharedPreferences对应的KEY值为true时显示
        boolean isHave = AppUtils.isHaveRestoreFuncApp();
        boolean isGuide =  PrefsUtil.getInstance().getBoolean("first_guide_picrestore_key", true);
        if(isHave && isGuide){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_show");
            guideRestoreLayout = findViewById(R.id.guide_for_pic_rlyt);
            guideRestoreLayout.setVisibility(View.VISIBLE);
            guideRestoreLayout.setOnClickListener(this);

            guideCloseImage = findViewById(R.id.guide_close_img);
            guideCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_close_click");

                    PrefsUtil.getInstance().putBoolean("first_guide_picrestore_key", false);
                    guideRestoreLayout.setVisibility(View.GONE);
                    // 关闭事件
                    EventBusManager.getInstance().post(new EventMessage(2), "guide_for_restore_pic");
                }
            });
            guidePicImage = findViewById(R.id.guide_pic_img);
            guidePicImage.setOnClickListener(this::onRestorePicClick);
        }
    }


    /**
     * Creates the shortcuts through the system ShortcutManager; this is called only for
     * PACKAGE_FOR_DOCMANAGER.
     */
    private void createShortcuts() {
        ShortcutHelper shortcutHelper = new ShortcutHelper();
        shortcutHelper.createShortcuts(this, getSystemService(ShortcutManager.class));
    }

    private void checkClipboard() {
        checkClipboardExchange();
    }

    /**
     * Opens the exchange dialog only when the clipboard text contains
     * AppUtils.REQUEST_EXCHANGE_CODE.
     */
    private void checkClipboardExchange() {
        String clipContent = AppUtils.getCopyText(this);
        Logger2.tag("wocao").warn("FrameHomeActivity  clipContentDialog clipContent  : " + clipContent);
        if (!TextUtils.isEmpty(clipContent) && clipContent.contains(AppUtils.REQUEST_EXCHANGE_CODE)) {
            ExchangeCodeDialog dialog = new ExchangeCodeDialog(this);
            dialog.setOnConfirmListener(this::onClipboardConfirm);
            dialog.show();
        }
    }

    /**
     * With jump false (the initial fetch), the callback requests VIP info with true, which leads
     * to the popup logic. With jump true (the ad retry), it calls showInsertAd(true). A
     * synchronous exception also falls back to showInsertAd(true) so the ad flow continues.
     */
    private void fetchCommonSwitch(boolean jump) {
        if (mPresenter == null) {
            Logger2.tag("mylifecycle").warn("FrameHomeActivity fetchCommonSwitch mPresenter is null");
            return;
        }
        String attrChannel = AppUtils.getAttrChannel();
        Logger2.tag("mylifecycle").debug("FrameHomeActivity  fetchCommonSwitch getAttrChannel  : " + attrChannel);
        SwitchBean switchBean = SwitchConfigFactory.createSwitchConfig(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        try {
            mPresenter.updateSwitchData(switchBean, new FrameHomePresenter.SwitchDataCallback() {
                @Override
                public void onSwitchDataUpdated(GeneralSwitchBean bean) {
                    // The callback can arrive after the activity has begun finishing.
                    if (isFinishing()) return;
                    if (bean != null) {
                        // Caches the switch bean and, when no attribution channel is stored yet,
                        // saves the bean's expand value as the channel.
                        PrefsUtil.getInstance().putObject("key_switch_info", bean);
                        String channelId = !TextUtils.isEmpty(AppUtils.getAttrChannel()) ? AppUtils.getAttrChannel() : null;
                        String attrChannel = bean != null && bean.getExpand() != null ? bean.getExpand() : null;
                        if (TextUtils.isEmpty(channelId)) {
                            if (attrChannel != null) {
                                AppUtils.saveAttrChannel(attrChannel);
                            }
                        }
                    }
                    if (!jump) {
                        if (mPresenter != null) {
                            mPresenter.requestNormalVipInfo(true);
                        }
                    } else {
                        showInsertAd(true);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.tag("mylifecycle").warn("FrameHomeActivity fetchCommonSwitch error: " + e.getMessage());
            showInsertAd(true);
        }
    }

    /**
     * A confirmation submits AppUtils.REQUEST_EXCHANGE_CODE through exchangeCode; the clipboard is
     * cleared whether or not the user confirmed.
     */
    private void onClipboardConfirm(boolean confirmed) {
        if (confirmed) {
            exchangeCode(AppUtils.REQUEST_EXCHANGE_CODE);
        }
        AppUtils.clearClipboard(this);
    }

    /**
     * Hides the guide for good by setting first_guide_picrestore_key false, then posts
     * EventMessage 1 for the restore page.
     */
    private void onRestorePicClick(View view) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_guide_Recovery_click");

        guideRestoreLayout.setVisibility(View.GONE);
        PrefsUtil.getInstance().putBoolean("first_guide_picrestore_key", false);

        // 去图片恢复页面
        EventBusManager.getInstance().post(new EventMessage(1), "guide_for_restore_pic");
    }

    /**
     * Opens the VIP page with isFormHomePayGuide set, so that page can tell it was reached from
     * this guide.
     */
    private void onPaymentGuideClick(View view) {
        RouterManager.getInstance()
                .build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "My")
                .withString("pageFunction", "FUNCTION_HD_HOME_UNPAID")

                .withString("toType", "vip_pop_comefrome_home_pay")
                .withBoolean("showVideoAds", false)
                .withBoolean("isFormHomePayGuide", true)
                .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                .withString("pageStyle", "default")
                .navigation(this);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "pending_payment_orders_click");
    }

    /**
     * Marks the guide as closed for today only; setupPaymentGuide clears that on a later day.
     */
    private void onPaymentGuideClose(View view) {
        paymentGuideContainer.setVisibility(View.GONE);
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
        PrefsUtil.getInstance().putBoolean("payment_guide_closed_today", true);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "pending_payment_orders_close");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairVipSuccessEvent event) {
        // An HD-repair purchase can change hasHdRepairAccess, so the tabs are rebuilt after a
        // success event.
        if (event != null && RepairVipSuccessEvent.TYPE_SUCCESS.equals(event.type)) {
            // refresh tab
            refreshTabs("from_hd_payback");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "create_pdf_to_word_task_status")
    public void onCreatePdfToWordTaskSuccess(CreatePdfToWordEvent event) {
        Logger2.tag(Logger.zhp).debug("CreatePdfToWordTaskSuccessEvent---" + event);
        // Jumps straight to the first tab.
        viewPager.setCurrentItem(0, false);
        selectTab(0);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "my_document_select_status")
    public void onMyDocumentSelectStatusEvent(MyDocumentSelectEvent event) {
        // While documents are being selected, the bottom bar is hidden and swiping between tabs is
        // disabled.
        boolean isSelect = event.selected;
        Logger2.tag(Logger.zhp).debug("MyDocumentSelectStatusEvent---" + isSelect);
        // 选择状态下隐藏底部tab并禁止左右滑动
        groupButtonLayout.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        if (viewPager != null) {
            viewPager.setTouch(!isSelect);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "interstitial_to_home_message")
    public void onToBackHomeEvent(EventMessage messageEvent) {
        // The back-home interstitial needs the function-back switch, the home insert switch,
        // isAdVip true and a non-restored activity. It waits 200 ms, and
        // overridePendingTransition(0, 0) removes the transition animation.
        if (generalSwitchService != null &&
                generalSwitchService.isOpen_FunctionBack_Switch()
                && !isRestored) {
            if (generalSwitchService != null &&
                    generalSwitchService.isOpen_Home_Insert_Ad() &&
                    vipInfoService != null && vipInfoService.isAdVip()){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAdHelper.show(FrameHomeActivity.this, AdKeys.KEY_FUNCTIONEND_BACK_INTER, "other_place_backhome");
                        overridePendingTransition(0, 0);
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.tag("hbq5").info("FrameHomeActivity-onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the heartbeat while paused; the next resume calls setupPaymentGuide, which starts
        // a new one if the guide shows.
        if (paymentGuideAnimator != null) {
            paymentGuideAnimator.stopHeartbeat();
        }
    }

}
