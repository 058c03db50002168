/*
 * Runs the photo-restore home tab: it binds the feature tiles, top banner, VIP entry, coupon float
 * and free-VIP popup, and turns taps into router navigations. Feature taps pass a fast-click
 * guard, an optional VIP purchase gate (showVipIfNeeded) and a storage-permission step
 * (requestStoragePermission) before navigateByMode turns a mode id into route extras. Remote
 * switches from generalSwitchService are read in initData and decide the labels and which tiles
 * show. Each resume refreshes the status texts and the coupon countdown, starts the heartbeat
 * animation and may start a countdown interstitial; onPause stops these. Event-bus subscribers
 * react to free-VIP, video-unlock and guide events.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.picrestore.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdCacheManager;
import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.SecretInfoService;
import unnamed.VipService;
import unnamed.VipStatusRefresher;

/**
 * Reached under this router path. The three service fields are filled by
 * PicMonkeyMainFragment$$ARouter$$Autowired, and the clickable views wired in initView and
 * bindFreePopup all report to onClick.
 */
@Route(path = "/restore/PicMonkeyMainFragment")
public class PicMonkeyMainFragment extends BaseFragment implements View.OnClickListener {

    // 页面常量
    private int modeBasic = 1;
    /**
     * These mode ids, from modeBasic = 1 through modeWeChatVideo = 8, are compared with == in
     * navigateByMode to choose the route extras; for example modeVideo (7) becomes pic_scan_mode 4
     * with pic_restore_page_mode 1.
     */
    private int modeSafeBox = 2;
    private int modeDelete = 3;
    private int modeWeChat = 4;
    private int modeQq = 5;
    private int modeOther = 6;
    private int modeVideo = 7;
    private int modeWeChatVideo = 8;

    /**
     * The field names and router paths here must match those used in the Autowired injector. A
     * null navigation() result leaves a field null, so each method call on these services below is
     * guarded by a null check.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    //顶部
    private TextView topTitleTv;
    private TextView topButton;
    private LottieAnimationView topAnimation;
    private ImageView vipImage;
    private RelativeLayout vipLayout;
    private RelativeLayout topRelativeLayout;
    private ConstraintLayout topConstraintLayout;

    //查找更多
    private TextView findMoreTv;

    private TextView titleTv;
    private View statusBarView;
    /**
     * These switch flags are written in refreshVipState, each false when generalSwitchService is
     * null. refreshViewVisibility and onClick read them, so they have to be set before either
     * runs.
     */
    private boolean openChangeIcon;
    private boolean openSettingPassword;
    private boolean showPhotoRecovery;
    private boolean openVip;

    //心跳动画
    private HeartbeatAnimator adManager;

    //底部
    private RelativeLayout itemLayout1;
    private ImageView itemIcon1;
    private TextView itemTitle1;
    private TextView itemInfo1;

    private RelativeLayout itemLayout2;
    private ImageView itemIcon2;
    private TextView itemTitle2;
    private TextView itemInfo2;

    private LinearLayout itemLayout3;
    private ImageView itemIcon3;
    private TextView itemTitle3;
    private TextView itemInfo3;

    private LinearLayout itemLayout4;
    private ImageView itemIcon4;
    private TextView itemTitle4;
    private TextView itemInfo4;

    private LinearLayout itemLayout5;
    private ImageView itemIcon5;
    private TextView itemTitle5;
    private TextView itemInfo5;

    private LinearLayout itemLayout6;
    private ImageView itemIcon6;
    private TextView itemTitle6;
    private TextView itemInfo6;

    private RelativeLayout itemLayout7;
    private ImageView itemIcon7;
    private TextView itemTitle7;
    private TextView itemInfo7;

    private RelativeLayout itemLayout8;
    private ImageView itemIcon8;
    private TextView itemTitle8;
    private TextView itemInfo8;

    //点击埋点
    private boolean privacyClicked = false;
    private boolean deleteClicked = false;
    private boolean wxRecoveryClicked = false;
    private boolean qqRecoveryClicked = false;
    private boolean videoRecoveryClicked = false;
    private boolean wxVideoClicked = false;
    private boolean changeIconClicked = false;
    private boolean passwordClicked = false;

    private RelativeLayout freePopupMain;        //最外层布局
    private TextView freePopupTitle;                //标题
    private TextView freePopupInfo;                //描述
    private ImageView freePopupClose;                //关闭
    private LinearLayout freePopupLayout;
    private LinearLayout freeTopLayout; //免费获得vip提示布局

    //优惠券；
    private ScrollView scrollView;
    private RelativeLayout floatLayout;
    private TextView floatTopTv;
    private TextView floatTopLeftTv;
    private TextView floatBottomTv;
    /**
     * Set only in refreshVipFlag from the pic_restore VIP key. It picks between VIP and normal
     * analytics event names and feeds userVip "1"/"0" in reportFunctionClick.
     */
    private boolean isVip = false;
    /**
     * Started in onResume when the countdown-ad conditions hold, and cancelled in onPause.
     */
    private InterstitialAdHelper countDownAdHelper = new InterstitialAdHelper();
    /**
     * True when onCreate received saved state. onResume then skips the countdown interstitial for
     * this instance.
     */
    private boolean fromSavedStateFlag = false;
    /**
     * Rebuilt by createCountDownTimer on each refreshCoupon that finds a future expiry; stays null
     * when no coupon countdown has been created.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restore_fragment_picmonkey_new_main, container, false);
        // Fills secretInfoService, generalSwitchService and vipInfoService; initData reads them
        // right after, so this call must come before it.
        RouterManager.getInstance().inject(this);

        // Pairs with the unregister in onDestroy; without it the @Subscriber methods below never
        // fire.
        EventBusManager.getInstance().register(this);//注册事件总线

        // Animates topConstraintLayout; started in onResume and stopped in onPause.
        adManager = new HeartbeatAnimator();
        topAnimation = view.findViewById(R.id.pic_new_main_top_img);
        topTitleTv = view.findViewById(R.id.pic_new_main_top_tv);
        topButton = view.findViewById(R.id.pic_new_main_top_but);
        titleTv = view.findViewById(R.id.pic_new_main_title_tv);
        statusBarView = view.findViewById(R.id.v_status_bar);

        topButton.setOnClickListener(this);
        vipImage = view.findViewById(R.id.pic_new_main_top_title_vip_img);
        vipImage.setOnClickListener(this);
        vipLayout = view.findViewById(R.id.pic_new_main_top_title_vip_linearLayout);
        vipLayout.setOnClickListener(this);
        topRelativeLayout = view.findViewById(R.id.pic_new_main_top_relativeLayout);
        topRelativeLayout.setOnClickListener(this);
        topConstraintLayout = view.findViewById(R.id.pic_new_main_top_constraintLayout);
        topConstraintLayout.setOnClickListener(this);

        itemLayout1 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout1);
        itemLayout1.setOnClickListener(this);
        itemIcon1 = view.findViewById(R.id.pic_new_main_bottom_img1);
        itemTitle1 = view.findViewById(R.id.pic_new_main_rcv_content_tv1);
        itemInfo1 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv1);

        itemLayout2 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout2);
        itemLayout2.setOnClickListener(this);
        itemIcon2 = view.findViewById(R.id.pic_new_main_bottom_img2);
        itemTitle2 = view.findViewById(R.id.pic_new_main_rcv_content_tv2);
        itemInfo2 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv2);

        findMoreTv = view.findViewById(R.id.find_more_title);

        itemLayout3 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout3);
        itemLayout3.setOnClickListener(this);
        itemIcon3 = view.findViewById(R.id.pic_new_main_bottom_img3);
        itemTitle3 = view.findViewById(R.id.pic_new_main_rcv_content_tv3);
        itemInfo3 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv3);

        itemLayout4 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout4);
        itemLayout4.setOnClickListener(this);
        itemIcon4 = view.findViewById(R.id.pic_new_main_bottom_img4);
        itemTitle4 = view.findViewById(R.id.pic_new_main_rcv_content_tv4);
        itemInfo4 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv4);

        itemLayout5 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout5);
        itemLayout5.setOnClickListener(this);
        itemIcon5 = view.findViewById(R.id.pic_new_main_bottom_img5);
        itemTitle5 = view.findViewById(R.id.pic_new_main_rcv_content_tv5);
        itemInfo5 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv5);

        itemLayout6 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout6);
        itemLayout6.setOnClickListener(this);
        itemIcon6 = view.findViewById(R.id.pic_new_main_bottom_img6);
        itemTitle6 = view.findViewById(R.id.pic_new_main_rcv_content_tv6);
        itemInfo6 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv6);

        itemLayout7 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout7);
        itemLayout7.setOnClickListener(this);
        itemIcon7 = view.findViewById(R.id.pic_new_main_bottom_img7);
        itemTitle7 = view.findViewById(R.id.pic_new_main_rcv_content_tv7);
        itemInfo7 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv7);

        itemLayout8 = view.findViewById(R.id.pic_new_main_bottom_relativeLayout8);
        itemLayout8.setOnClickListener(this);
        itemIcon8 = view.findViewById(R.id.pic_new_main_bottom_img8);
        itemTitle8 = view.findViewById(R.id.pic_new_main_rcv_content_tv8);
        itemInfo8 = view.findViewById(R.id.pic_new_main_rcv_content_info_tv8);
        scrollView = view.findViewById(R.id.pic_new_main_scrollView);
        floatLayout = view.findViewById(R.id.frame_home_float_rly);
        floatTopTv = view.findViewById(R.id.frame_home_float_top_tv);
        floatTopLeftTv = view.findViewById(R.id.frame_home_float_top_left_tv);
        floatBottomTv = view.findViewById(R.id.frame_home_float_bottom_tv);
        floatLayout.setOnClickListener(this);
        floatLayout.setFocusable(true);

        // 动画结束后随机切换文案
        topAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each time the Lottie animation ends, the top title switches to one of the four
                // slogans, replacing the text that refreshVipState set.
                topTitleTv.setText(randomSlogan());
                super.onAnimationEnd(animation);
            }
        });

        // Binds the free-VIP popup views and lets stored preference text replace the layout's
        // default title and description.
        bindFreePopup(view);

        return view;
    }

    /**
     * Registers the popup container, inner layout and close icon with onClick. freeTopLayout is
     * only bound here; onFreeVipSuccessEvent later shows and hides it.
     */
    private void bindFreePopup(View view) {
        freePopupClose = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitle = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfo = view.findViewById(R.id.public_freepopup_info_tv);

        freePopupLayout = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupLayout.setOnClickListener(this);
        freePopupClose.setOnClickListener(this);
        freePopupMain = view.findViewById(R.id.public_freepopup_main);
        freePopupMain.setOnClickListener(this);
        freeTopLayout = view.findViewById(R.id.pic_new_main_top_free_linearLayout);

        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);

        // A null preference (no stored text) keeps the layout's own text, whereas an empty string
        // would blank the view.
        if (title != null) {
            freePopupTitle.setText(title);
        }
        if (info != null) {
            freePopupInfo.setText(info);
        }
    }

    /**
     * Reapplies the transparent status bar whenever this tab becomes selected, as onResume also
     * does.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        setupImmersionBar();
    }

    /**
     * Shared by the top-banner taps and the guide_for_restore_pic event. It reports the click,
     * asks for storage access, then logs a VIP or normal analytics event; the VIP purchase gate is
     * applied by the top-banner path before calling here, not inside.
     */
    public void onRestoreClick() {
        reportFunctionClick("VipMenusellpupClick", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");

        // Basic mode leads, once access is given, to PicRestoreRefactorActivity with pic_scan_mode
        // 1 and pic_restore_page_mode 1.
        requestStoragePermission("/restore/PicRestoreRefactorActivity", modeBasic, "PhotoRecovery");
        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");

        }
    }

    /**
     * The order is needed: refreshVipState sets showPhotoRecovery, openChangeIcon and
     * openSettingPassword, which refreshViewVisibility then reads.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        refreshVipFlag();
        refreshVipState();
        refreshViewVisibility();
    }

    /**
     * False when the service is null, so every analytics and report path treats the user as
     * non-VIP.
     */
    private void refreshVipFlag() {
        isVip = vipInfoService != null && vipInfoService.isVip("pic_restore");
    }

    /**
     * 根据开关数据调整控件显示
     */
    private void refreshViewVisibility() {
        // With the photo-recovery switch on, tiles 3–6 and the "find more" title are hidden,
        // leaving tiles 1, 2 and the switch-driven 7 and 8.
        if (showPhotoRecovery) {
            itemLayout3.setVisibility(View.GONE);
            itemLayout4.setVisibility(View.GONE);
            itemLayout5.setVisibility(View.GONE);
            itemLayout6.setVisibility(View.GONE);
            findMoreTv.setVisibility(View.GONE);

        } else {
            itemLayout3.setVisibility(View.VISIBLE);
            itemLayout4.setVisibility(View.VISIBLE);
            itemLayout5.setVisibility(View.VISIBLE);
            itemLayout6.setVisibility(View.VISIBLE);
            findMoreTv.setVisibility(View.VISIBLE);

        }

        // Tiles 7 and 8 each follow their own switch, independent of showPhotoRecovery.
        itemLayout7.setVisibility(openChangeIcon ? View.VISIBLE : View.GONE);
        itemLayout8.setVisibility(openSettingPassword ? View.VISIBLE : View.GONE);
    }


    /**
     * Gets storage access and then navigates through navigateByMode. On Android 11+ (R) it checks
     * all-files access and either navigates at once or saves the target and opens a guide screen;
     * onActivityResult finishes that path. Below R it shows a prompt and asks through
     * PermissionJump, whose callbacks navigate, open settings or report denial. A null ftPageName
     * only skips the analytics calls.
     */
    private void requestStoragePermission(String routerAddressUrl, int functionMode, String ftPageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Saved so onActivityResult can navigate to the same target after the user comes
                // back from system settings with request code 1001.
                pendingPath = routerAddressUrl;
                pendingMode = functionMode;

                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.FUNCTION_KEY);
                // Request code 1100 is handled in onActivityResult, which on RESULT_OK opens the
                // all-files-access settings screen.
                startActivityForResult(intent, 1100);
            } else {
                navigateByMode(routerAddressUrl, functionMode);
            }
        } else {
            // PERMISSION_STORAGE_DENIED, when set, marks that the user refused before; only
            // without it is the explanatory PermissionMessageActivity shown, and only when storage
            // is not yet granted.
            if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
                if (!PermissionChecker.isStorageGranted()) {
                    Intent intent = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    if(ftPageName != null){
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", ftPageName);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                    }

                }
            } else {        //拒绝  ==点击不再提示
                // The PIC_PERMISSION_NO flag is set on first entry, so storage_ApplyFor1_click_no2
                // is sent at most once while that preference keeps its value.
                if(ftPageName != null){
                    if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO",false)){
                        Map<String, String> map = new HashMap<>();
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO",true);
                        map.put("showType", ftPageName);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                    }

                }

            }
            // Below R this runs after both branches above, whether or not the message screen was
            // started, so the grant request always follows.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onOpenSettings() {
                    if(ftPageName != null){
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", ftPageName);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                    }
                    // Opens the settings guide from the application context, which is why the
                    // intent needs FLAG_ACTIVITY_NEW_TASK.
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                    // 跳转到权限修复引导页面
                    Intent intent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    if(ftPageName != null){
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", ftPageName);
                        // IS_PERMISSION_YES makes storage_ApplyFor1_click_ok report only the first
                        // grant; later grants still navigate below.
                        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES",false)){
                            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES",true);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                        }

                    }

                    Logger2.withTag(Logger.acan).info("PicNewMainFragment  requestSuccess" + "   : ");
                    navigateByMode(routerAddressUrl, functionMode);
                    // Posts IntHolder(1) on grant and IntHolder(2) on denial under the same tag,
                    // so a listener can tell the two outcomes apart by the value.
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean isDoNotAskAgain) {
                    if(ftPageName != null){
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", ftPageName);
                        // The click_no1 event is sent only for a plain denial, not when the user
                        // chose never to be asked again.
                        if (!isDoNotAskAgain){
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                        }

                    }
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }
            });
        }
    }

    /**
     * Reads every remote switch from generalSwitchService; with the service null all switches read
     * false, so the VIP entry hides and the default "recovery" texts are used.
     */
    private void refreshVipState() {
        openVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        vipLayout.setVisibility(openVip ? View.VISIBLE : View.GONE);
        showPhotoRecovery = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        // The photo-recovery switch chooses between two sets of title, banner and button texts;
        // two of them are literals rather than string resources.
        if (showPhotoRecovery) {
            titleTv.setText(getResources().getString(R.string.restore_select_pic_new_main_title));
            topTitleTv.setText("深度扫描手机照片");
            topButton.setText(getResources().getString(R.string.restore_pic_serch_title));
        } else {
            titleTv.setText(getResources().getString(R.string.restore_pic_new_main_title));
            topTitleTv.setText("深度扫描手机误删照片");
            topButton.setText("一键恢复照片");
        }
        // Only stored here; refreshViewVisibility applies them to tiles 7 and 8, and onClick uses
        // them to pick which click flag to set.
        openChangeIcon = generalSwitchService != null && generalSwitchService.isOpen_ChangeIcon();
        openSettingPassword = generalSwitchService != null && generalSwitchService.isOpen_SettingPassword();
    }

    ArrayList<String> slogans;

    /**
     * 随机的文案
     */
    private String randomSlogan() {
        // Built lazily on the first animation end and cleared in onDestroy; a later call simply
        // builds it again.
        if (slogans == null) {
            slogans = new ArrayList<>();
            slogans.add("每一张照片都是珍贵的记忆");
            slogans.add("有的故事已经结束，但回忆还在");
            slogans.add("时光匆匆，珍贵的记忆犹如星辰");
            slogans.add("照片让时光里的故事永不褪色");
        }

        // nextInt(4) gives an index from 0 to 3, so each of the four slogans can be chosen; a new
        // Random is made on every call.
        return slogans.get(new Random().nextInt(slogans.size()));
    }

    /**
     * Left empty: this fragment takes no components from the dependency graph.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent component) {

    }

    /**
     * Set only on the Android 11+ path in requestStoragePermission, before the all-files guide
     * opens, and read back on request code 1001.
     */
    String pendingPath;
    int pendingMode;

    /**
     * Runs the two-step all-files-access flow: 1100 returns from the app's guide screen, and 1001
     * returns from the system settings screen that the 1100 branch opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Navigation happens only if access was actually granted; coming back without it does
        // nothing, and the user must tap again.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    navigateByMode(pendingPath, pendingMode);
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The system settings page is opened only when the guide ended with RESULT_OK and
                // access is still missing; it targets this app's package through a package: URI.
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + CommonApplication.getAppContext().getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }

    /**
     * Gives true only for a user who is not a pic_restore VIP, with the VIP and
     * delete-video-unlock switches both on. The date helper, called with key pic_delete_unlock_pop
     * and 1, may set the stored unlock flag, and the result is that flag. onVideoSuccessEvent
     * clears the flag again.
     */
    private boolean isDeleteUnlocked() {
        if (vipInfoService != null && !vipInfoService.isVip("pic_restore") && generalSwitchService != null && generalSwitchService.isOpenVip() && generalSwitchService.isOpen_Home_Delete_VideoUnlock()) {
            // When the helper returns false the flag keeps its stored value, so an earlier true
            // still shows the video popup.
            if (DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1))
                PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", true);
            return PrefsUtil.getInstance().getBoolean("pic_delete_unlock_video_key", false);
        }
        return false;
    }

    /**
     * Returns true after opening the purchase page when the home-restore VIP switch is on and the
     * user is not a normal_func VIP; callers then stop. This check uses the normal_func key, not
     * pic_restore as isVip does.
     */
    private boolean showVipIfNeeded() {
        if (generalSwitchService != null && generalSwitchService.Open_Home_Open_Restore_Vip() && vipInfoService != null && !vipInfoService.isVip("normal_func")) {
            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Home_restore_func")
                    .withString("pageFunction", "FUNCTION_HOME_RESTORE_FUNC")
                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME_FUNC_RESTORE_CIICK")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home")
                    .withBoolean("showVideoAds", false)
                    .navigation(mContext);
            return true;
        }
        return false;
    }

    /**
     * Maps a mode to its route extras. Scan modes are basic 1, WeChat 2, QQ 3, video 4 and WeChat
     * video 5; page mode is 2 only for modeDelete and 1 for the rest. An id outside the eight
     * modes falls through to Utils.navigation with the path alone.
     */
    private void navigateByMode(String routerAddressUrl, int functionMode) {
        if (functionMode == modeBasic) {
            RouterManager.getInstance().build(routerAddressUrl)
                    .withInt("pic_scan_mode", 1)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 1)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());
        } else if (functionMode == modeSafeBox) {
            // The safe-box mode passes only PICKET_INTERCEPT_PRIVACY_MODE = 1, with no scan or
            // page mode.
            RouterManager.getInstance().build(routerAddressUrl).withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1).navigation(CommonApplication.getAppContext());
        } else if (functionMode == modeDelete) {
            // A true unlock flag routes to the video popup instead of the restore page; after the
            // video, onVideoSuccessEvent opens the delete-mode page.
            if (isDeleteUnlocked()) {
                VipPopBean vipPopBean = new VipPopBean();
                vipPopBean.setComeFrom("unlock_comefrome_pic_home_delete_func");
                RouterManager.getInstance().build("/restore/PicVideoPopActivity").withSerializable("vipPopBean", vipPopBean).navigation(CommonApplication.getAppContext());
            } else {
                RouterManager.getInstance().build(routerAddressUrl)
                        .withInt("pic_scan_mode", 1)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                        .withInt("pic_restore_page_mode", 2)//页面模式 （1= 照片恢复 2=误删修改）
                        .withString("comeFrom", "home_page")
                        .navigation(CommonApplication.getAppContext());
            }
        } else if (functionMode == modeWeChat) {
            RouterManager.getInstance().build(routerAddressUrl)
                    .withInt("pic_scan_mode", 2)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 1)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());
        } else if (functionMode == modeQq) {
            RouterManager.getInstance().build(routerAddressUrl)
                    .withInt("pic_scan_mode", 3)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 1)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());

        } else if (functionMode == modeOther) {
            // Other mode carries only comeFrom, leaving the target to choose its defaults.
            RouterManager.getInstance().build(routerAddressUrl)
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());

        } else if (functionMode == modeVideo) {
            RouterManager.getInstance().build(routerAddressUrl)
                    .withInt("pic_scan_mode", 4)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 1)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());
        } else if (functionMode == modeWeChatVideo) {
            // WeChat video passes pic_scan_mode 5, a value beyond the four listed in the inline
            // note.
            RouterManager.getInstance().build(routerAddressUrl)
                    .withInt("pic_scan_mode", 5)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 1)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());
        } else {
            // Fallback for unmatched mode ids; no extras are added.
            Utils.navigation(CommonApplication.getAppContext(), routerAddressUrl);
        }


    }




    /**
     * Shows the free-VIP banner for 10 * 1000 ms, that is 10 seconds, then hides it; each event
     * schedules its own hide.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onFreeVipSuccessEvent(EventMessage messageBean) {
        freeTopLayout.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread (ThreadMode.MAIN), so the delayed hide runs
        // there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (freeTopLayout != null) {
                    freeTopLayout.setVisibility(View.GONE);
                }
            }
        }, 10*1000);
    }

    /**
     * Only type 5 counts. It clears the unlock flag, so the next delete tap goes straight to the
     * restore page, and opens PicRestoreRefactorActivity in delete mode (scan 1, page 2) without a
     * new permission check.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage messageBean) {
        if (messageBean != null && messageBean.type == 5) {
            ToastUtils.showShort("弹窗解锁回调！");
            PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", false);
            RouterManager.getInstance().build("/restore/PicRestoreRefactorActivity")
                    .withInt("pic_scan_mode", 1)//深扫模式 （1=基础全盘扫描 2= 微信 3=qq 4= 视频）
                    .withInt("pic_restore_page_mode", 2)//页面模式 （1= 照片恢复 2=误删修改）
                    .withString("comeFrom", "home_page")
                    .navigation(CommonApplication.getAppContext());
        }
    }


    /**
     * Subscribed for the VIP success tag but does nothing when it arrives.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message")
    public void onVipSuccessEvent(EventMessage messageBean) {
    }



    /**
     * Handles every registered view by id. Feature tiles and banner taps start with the fast-click
     * guard; the recovery tiles and the banner then run the VIP gate before asking for storage
     * access. The safe box, icon disguise and password tiles navigate directly, and the popup
     * handlers reset the stored close time.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pic_new_main_bottom_relativeLayout1) {       //点击隐私盒子
            // isFastClick returning true drops the tap, keeping a double tap from opening two
            // screens.
            if (AppUtils.isFastClick()) {
                return;
            }

            privacyClicked = true;
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_Privacybox");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_normal_click_Privacybox");
            }
            reportFunctionClick("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");

            RouterManager.getInstance().build("/safebox/SafeBoxActivity").withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
        } else if (id == R.id.pic_new_main_bottom_relativeLayout2) {        //误删恢复
            if (AppUtils.isFastClick()) {
                return;
            }

            // When showVipIfNeeded opens the purchase page, the click flag, report and permission
            // request are all skipped.
            if (showVipIfNeeded()) return;


            deleteClicked = true;
            reportFunctionClick("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");

            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");

            requestStoragePermission("/restore/PicRestoreRefactorActivity", modeDelete,"PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout3) {        //微信照片恢复
            if (AppUtils.isFastClick()) {
                return;
            }

            if (showVipIfNeeded()) return;


            wxRecoveryClicked = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wxPhotoRecovery");

            requestStoragePermission("/restore/PicRestoreRefactorActivity", modeWeChat, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout4) {        //QQ照片恢复
            if (AppUtils.isFastClick()) {
                return;
            }

            if (showVipIfNeeded()) return;

            qqRecoveryClicked = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_QQPhotoRecovery");

            requestStoragePermission("/restore/PicRestoreRefactorActivity", modeQq, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout5) {        //视频恢复
            if (AppUtils.isFastClick()) {
                return;
            }

            if (showVipIfNeeded()) return;

            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_videoRecovery");
            videoRecoveryClicked = true;
            requestStoragePermission("/restore/PicRestoreRefactorActivity", modeVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout6) {        //微信视频恢复
            if (AppUtils.isFastClick()) {
                return;
            }

            if (showVipIfNeeded()) return;

            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wx_videoRecovery");

            wxVideoClicked = true;
            requestStoragePermission("/restore/PicRestoreRefactorActivity", modeWeChatVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout7) {        //伪装图标
            if (AppUtils.isFastClick()) {
                return;
            }

            // The flag set depends on the switch: with photo recovery on this tap sets
            // wxRecoveryClicked, otherwise changeIconClicked.
            if (showPhotoRecovery) {
                wxRecoveryClicked = true;
            } else {
                changeIconClicked = true;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_frameChangeIconActivity");

            RouterManager.getInstance().build("/frame/FrameChangeIconActivity").withString("comeFrom", "home_page").navigation(v.getContext());
        } else if (id == R.id.pic_new_main_bottom_relativeLayout8) {        //设置密码
            if (AppUtils.isFastClick()) {
                return;
            }

            // The flag set depends on both switches; for example showPhotoRecovery and
            // openChangeIcon both true set qqRecoveryClicked, and both false set
            // changeIconClicked.
            if (showPhotoRecovery) {
                if (openChangeIcon) {
                    qqRecoveryClicked = true;
                } else {
                    wxRecoveryClicked = true;
                }
            } else {
                if (openChangeIcon) {
                    passwordClicked = true;
                } else {
                    changeIconClicked = true;
                }
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");

            Logger2.withTag(Logger.acan).info("PicMainViewModel" + "  onItemClick " + " mSecretInfoService : " + secretInfoService);
            // Uses the secret service when it was injected; otherwise it logs a count event and
            // opens the password settings route with cal_secret_change_type 1.
            if (secretInfoService != null) {
                secretInfoService.openSecretSetting();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("type", "home1");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
                RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 1).withString("comeFrom", "home_page").navigation(v.getContext());
            }
        } else if (id == R.id.pic_new_main_top_but || id == R.id.pic_new_main_top_constraintLayout || id == R.id.pic_new_main_top_relativeLayout) {
            //一键恢复照片
            if (AppUtils.isFastClick()) {
                return;
            }

            if (showVipIfNeeded()) return;
            onRestoreClick();
        } else if (id == R.id.pic_new_main_top_title_vip_img || id == R.id.pic_new_main_top_title_vip_linearLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }

            // The purchase page needs a network, so without one the tap only shows a toast.
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance()
                        .build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());

            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (R.id.frame_home_float_rly == id) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                RouterManager.getInstance()
                        .build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "coupon")
                        .withString("pageFunction", "FUNCTION_PREFERETIA")
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                        .withString("pageStyle", "coupon")
                        .withString("toType", "vip_pop_comefrom_coupon")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }


        } else if (R.id.public_freepopup_top_close == id) {
            // Hides the free-VIP banner and stores 0 as the close time, the same reset the popup
            // tap below makes before opening the preferential page.
            freeTopLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
        } else if (R.id.public_freepopup_main_linearLayout == id) {
            //点击进入PreferentialActivity页面
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            RouterManager.getInstance()
                    .build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }

    /**
     * The flag must be set from the incoming state before super.onCreate; onResume reads it to
     * skip the countdown ad after a restore.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            this.fromSavedStateFlag = true;
        }
        super.onCreate(savedInstanceState);
    }


    /**
     * Unregisters before super.onDestroy so no events reach a fragment being torn down; the slogan
     * list is dropped, and randomSlogan would rebuild it.
     */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);//解绑事件总线
        if (slogans != null) {
            slogans.clear();
            slogans = null;
        }
        super.onDestroy();


        Logger2.withTag("hbq6").debug("PicNewMainFragment-onDestroy");
    }


    @Override
    public void onPause() {
        Logger2.withTag("hbq6").debug("PicNewMainFragment-onPause");
        super.onPause();


        // Cancelling stops onTick from writing to floatBottomTv while paused; the float is hidden
        // too, and the next resume's refreshCoupon shows it again if the coupon is still valid.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            floatLayout.setVisibility(View.GONE);
        }

        // Stops the animation started in onResume and cancels any running countdown ad, so neither
        // runs while the tab is not visible.
        adManager.stopHeartbeat();
        countDownAdHelper.cancel();
    }

    /**
     * Type 1 from the guide runs the same restore flow as the top button, guarded against fast
     * repeats but without showVipIfNeeded.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "guide_for_restore_pic")
    public void onPicReStoreClickEvent(EventMessage eventBean) {
        if (eventBean.type == 1) {
            if (AppUtils.isFastClick()) {
                return;
            }
            onRestoreClick();
        }
    }

    /**
     * Runs on every return to the tab: status bar, tile texts, coupon float, VIP status refresh
     * and heartbeat. It may then start the countdown interstitial.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.withTag("hbq6").debug("PicNewMainFragment-onResume");
        setupImmersionBar();
        refreshSecretStatus();
        refreshCoupon();
        // isVip is not recomputed after this refresh; it keeps the value from initData.
        VipStatusRefresher.refresh(vipInfoService);

        // 启动心跳动画
        adManager.startHeartbeat(topConstraintLayout);


        Logger.exi("countDown","==generalSwitchService.isOpen_CountDown_Cpad()==", generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad());
        // The countdown ad needs three things: isRepairVipSelect false, the countdown switch on
        // (false when the service is null), and no restored state.
        if (!AppUtils.isRepairVipSelect() && (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad()) && !fromSavedStateFlag) {

            // The helper starts only when the cached ad info for home_countdown_ad_code is missing
            // or expired, and is given 10 with that code.
            if (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null || AdCacheManager.getInstance().isExpired("home_countdown_ad_code")) {
                //显示插屏广告
                countDownAdHelper.start(getContext(), 10, "home_countdown_ad_code");
            }
        }

    }

    /**
     * Sets the subtitles of tiles 8, 7 and 1 from stored state: a non-empty cal_recordSecret,
     * changeicon_status and safebox_user_status. Missing values read as empty or false and give
     * the "not set" texts.
     */
    private void refreshSecretStatus() {
        if (!TextUtils.isEmpty(PrefsUtil.getInstance().getString("cal_recordSecret", ""))) {
            itemInfo8.setText("已开启密码保护");
        } else {
            itemInfo8.setText("未设置安全密码");
        }
        if (PrefsUtil.getInstance().getBoolean("changeicon_status", false)) {
            itemInfo7.setText("已开启图标伪装");
        } else {
            itemInfo7.setText("未开启伪装图标");
        }
        if (PrefsUtil.getInstance().getBoolean("safebox_user_status", false)) {
            itemInfo1.setText("正保护你的小秘密");
        } else {
            itemInfo1.setText("保护隐私照片及视频");
        }
    }

    @Override
    public void onStart() {
        Logger2.withTag("hbq6").debug("PicNewMainFragment-onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger2.withTag("hbq6").debug("PicNewMainFragment-onStop");
        super.onStop();
    }

    /**
     * Draws behind a transparent status bar with dark icons, using statusBarView as the spacer
     * because fitsSystemWindows is off.
     */
    private void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Builds a function-click report with the fixed page code PicMainViewModel and the cached VIP
     * flag, passes it to HttpCommonDataUtil, then sends it through FunctionReportUtils.
     */
    private void reportFunctionClick(String behavior, String function, String pageScene) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(function);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(isVip ? "1" : "0");
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * vipFailureTime holds the coupon end time in epoch milliseconds, and CouponPrice the text for
     * the float. If either is missing, or the time has passed, both keys are reset and the float
     * is hidden; otherwise a countdown runs until the end time.
     */
    private void refreshCoupon() {
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
        Logger2.withTag("hbq6").debug("dateStr" + dateStr);
        // A 0 time or null price counts as no coupon; both keys are written back so a partial pair
        // does not remain.
        if (dateStr == 0 || couponPrice == null) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
            return;
        }
        Long currentTime = System.currentTimeMillis();
        // Worked case: with an end time of now + 90_000 the remainder is 90_000 ms, so the timer
        // ticks about once a second for 90 seconds; a remainder of 0 or less takes the reset
        // branch.
        Long targetTime = dateStr - currentTime;
        if (targetTime > 0) {
            // A new timer replaces the field on each resume; the earlier one was cancelled in
            // onPause.
            createCountDownTimer(targetTime);
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            floatLayout.setVisibility(View.VISIBLE);
            floatTopTv.setText(couponPrice + "");


        } else {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 创建倒计时CountDownTimer
     */
    private void createCountDownTimer(Long targetTime) {
        // Counts down targetTime ms with a 1000 ms interval; onTick writes the remaining time,
        // formatted by DateUtil.formatDateTime, into floatBottomTv.
        countDownTimer = new CountDownTimer(targetTime, 1000) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onTick(long millisUntilFinished) {
                String strTime = DateUtil.formatDateTime(millisUntilFinished);
                floatBottomTv.setText(strTime);
            }

            @Override
            public void onFinish() {
                // At the end it shows zero time and hides the float, but leaves the stored coupon
                // keys as they are; the next refreshCoupon finds the time past and resets them.
                floatBottomTv.setText("00:00:00");
                floatLayout.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        };
    }



}
