/*
 * Shows an intro page for one of six photo-repair features and decides what a tap on it leads to.
 * initData injects the router services and registers on the event bus. It then reads the intent
 * extras, binds the views and fills in the content, in that order, because each step reads fields
 * set by the step before. The PICKET_INTERCEPT_FROM_FUNC extra selects the titles, text and
 * analytics events, and chooses between a looping Lottie animation and a two-image compare slider.
 * A tap either opens the consumable VIP page or runs the storage-permission flow; when permission
 * is granted, that flow routes to the crop screen and finishes this page.
 */
package com.dranemex.module.picrepair.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.dranemex.module.picrepair.widget.NewImageCompareSlider;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.ConsumableVipInfoService;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.LottieHelper;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/**
 * 图片修复引导页
 */
@Route(path = "/pricepair/PicRepairIntroductionActivity")
public class PicRepairIntroductionActivity extends BaseActivity implements View.OnClickListener{

    private ConstraintLayout introLayout;
    private TextView introButton;
    private NewImageCompareSlider compareSlider;
    private LottieAnimationView lottieView;
    /**
     * An empty lottieFile is the switch read by initIntroContent and onDestroy. A non-empty value
     * means the Lottie view is shown and must be stopped later. An empty value means the compare
     * slider is shown with the two image paths below.
     */
    private String lottieFile = "";
    private String foregroundImage = "";
    private String backgroundImage = "";

    private ImageView backButton;
    private TextView titleView;
    private TextView introTitleView,introContentView;

    /**
     * Filled by the router inject call in initData, so it is null before that call, and it stays
     * null if no service is found. Every use in this class checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;//普通开关服务

    private String uMengStr = null;//跳转VIP页面使用
    private String pageFunction = null;//跳转VIP页面使用
    private String pageScene = null;//跳转VIP页面使用
    private String pageStyle = "default"; //跳转VIP页面使用
    private String toType = "";//跳转VIP页面使用
    /**
     * Feature key read from the intent. It picks the intro content and the click event, and it is
     * forwarded unchanged to the crop screen.
     */
    private String interceptFromFunc = null;

    /**
     * 管理心跳动画生命周期
     */
    private HeartbeatAnimator animationHelper;
    
    // 页面重建状态跟踪
    private boolean restored = false;

    /**
     * 读取Intent传递的参数
     */
    private void readIntentExtras() {
        // Both checks are needed because getExtras returns null when the intent carries no extras.
        // In that case every routing field keeps its initial value.
        if ( getIntent() != null&&getIntent().getExtras() != null){

            String code = getIntent().getExtras().getString("comeFrom");
            if (!TextUtils.isEmpty(code) && "home_page".equals(code)) {
                // 页面重建时跳过广告
                // restored is set in initData before this runs, so a recreated page does not load
                // the ad again; generalSwitchService must already be injected here.
                if (!restored && generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                    InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
                    interstitialAdHelper.show(this, PrefKeys.FUNCTION_HOME_CPAD, "pic_repair_introduction_place");
                }
            }

            // These values are read only when extras exist, and startRepair passes them straight
            // to the VIP page. getStringExtra yields null for an absent key, so pageStyle's
            // initial "default" is replaced whenever extras are present.
            uMengStr = getIntent().getStringExtra("uMengStr");
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            toType = getIntent().getStringExtra("toType");
            interceptFromFunc = getIntent().getStringExtra("PICKET_INTERCEPT_FROM_FUNC");

        }
    }

    /**
     * 初始化引导页面内容
     */
    private void initIntroContent() {
        //心跳动画
        animationHelper = new HeartbeatAnimator();

        //返回按钮着白色
        backButton.setColorFilter(Color.WHITE);

        // 根据功能类型设置不同的内容
        if (!TextUtils.isEmpty(interceptFromFunc)) {
        
        // Each of the six known keys sets the toolbar title, the intro title and the body text,
        // and logs one _Home_show event. Four keys name a Lottie file and two set slider image
        // paths. An empty or unknown key sets nothing, which leaves lottieFile empty, so the
        // slider branch below runs with empty image paths.
        if ("from_pic_one_key_repair".equals(interceptFromFunc)) {
            // 高清修复图片
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDRepair_Home_show");
            titleView.setText(R.string.vip_str_repair_one);
            introTitleView.setText("高清修复图片");
            introContentView.setText(getText(R.string.text_repair_blurry_photos));
            // Asset URIs handed to the compare slider. These two features show a comparison of two
            // images instead of an animation.
            foregroundImage = "file:///android_asset/stickerview/hd_fix01.jpg";
            backgroundImage = "file:///android_asset/stickerview/hd_fix02.jpg";
            
        } else if ("from_pic_old_repair".equals(interceptFromFunc)) {
            // 老照片修复
            UMengAgent.onEvent(CommonApplication.getAppContext(), "OldPhoto_Home_show");
            titleView.setText(R.string.vip_str_repair_two);
            introTitleView.setText("老照片修复");
            introContentView.setText(getText(R.string.text_restore_old_photos));
            lottieFile = "pic_old_animation.json";
            
        } else if ("from_pic_miss_repair".equals(interceptFromFunc)) {
            // 文字模糊修复
            UMengAgent.onEvent(CommonApplication.getAppContext(), "DamagedPhotos_Home_show");
            titleView.setText(R.string.vip_str_repair_three);
            introTitleView.setText("文字模糊修复");
            introContentView.setText(getText(R.string.text_complete_missing_details));
            lottieFile = "pic_uneffect_animation.json";
            
        } else if ("from_pic_small_repair".equals(interceptFromFunc)) {
            // 小图高清放大
            UMengAgent.onEvent(CommonApplication.getAppContext(), "thumbnail_Home_show");
            titleView.setText(R.string.vip_str_repair_four);
            introTitleView.setText("小图高清放大");
            introContentView.setText(getText(R.string.text_enlarge_images));
            lottieFile = "pic_small_animation.json";
            
        } else if ("from_pic_blur_repair".equals(interceptFromFunc)) {
            // 动态模糊图修复
            UMengAgent.onEvent(CommonApplication.getAppContext(), "blurryimage_Home_show");
            titleView.setText(R.string.vip_str_repair_five);
            introTitleView.setText("动态模糊图修复");
            introContentView.setText(getText(R.string.text_improve_image_clarity));
            foregroundImage = "file:///android_asset/stickerview/blur_hd01.jpg";
            backgroundImage = "file:///android_asset/stickerview/blur_hd02.jpg";
            
        } else if ("from_pic_face_repair".equals(interceptFromFunc)) {
            // 人脸高清修复
            UMengAgent.onEvent(CommonApplication.getAppContext(), "face_Home_show");
            // Unlike the other branches, this one sets the toolbar title from a literal instead of
            // a string resource.
            titleView.setText("人脸高清修复");
            introTitleView.setText("人脸高清修复");
            introContentView.setText(getText(R.string.text_face_enhancement));
            lottieFile = "pic_face_animation.json";
        }
        }

        // 统一处理Lottie和ImageCompareSlider的显示逻辑
        if (!TextUtils.isEmpty(lottieFile)) {
            // 显示Lottie动画
            lottieView.setVisibility(View.VISIBLE);
            // Only one of the two views is visible at a time. The choice rests solely on whether a
            // Lottie file name was set above.
            compareSlider.setVisibility(View.GONE);
            LottieHelper.playAnimation(this, lottieView, lottieFile);
            // Replaying from onAnimationEnd makes the animation loop: each time it ends, the same
            // file is played again through the helper.
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    LottieHelper.playAnimation(PicRepairIntroductionActivity.this, lottieView, lottieFile);
                }
            });
        } else {
            // 显示ImageCompareSlider
            lottieView.setVisibility(View.GONE);
            compareSlider.setVisibility(View.VISIBLE);
            compareSlider.setForegroundImage(foregroundImage);
            compareSlider.setBackgroundImage(backgroundImage);
        }
    }
    /**
     * 根据拦截类型记录对应的点击埋点
     */
    private void trackRepairClick() {
        // Mirrors the show events in initIntroContent. Each key logs the matching _Home_click
        // event, and an empty or unknown key logs nothing.
        if (TextUtils.isEmpty(interceptFromFunc)) return;

        if ("from_pic_one_key_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDRepair_Home_click");

        } else if ("from_pic_old_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "OldPhoto_Home_click");

        } else if ("from_pic_miss_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "DamagedPhotos_Home_click");

        } else if ("from_pic_small_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "thumbnail_Home_click");

        } else if ("from_pic_blur_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "blurryimage_Home_click");

        } else if ("from_pic_face_repair".equals(interceptFromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "face_Home_click");
        }
    }
    /**
     * Must run before initIntroContent, which uses the views bound here. It must also run after
     * the router inject, because the button label depends on consumableVipInfoService.
     */
    private void initLayout() {

        backButton = (ImageView) findViewById(R.id.public_toolbar_img_back);

        titleView = (TextView) findViewById(R.id.public_toolbar_title);

        titleView.setTextColor(getResources().getColor(R.color.public_white));
        titleView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        compareSlider = (NewImageCompareSlider) findViewById(R.id.sticker_view);
        lottieView = (LottieAnimationView) findViewById(R.id.pic_intro_lottie);
        introTitleView = (TextView) findViewById(R.id.pic_intro_title_tv);
        introContentView = (TextView) findViewById(R.id.pic_intro_content_tv);
        introLayout = (ConstraintLayout) findViewById(R.id.pic_repair_intro_constraintLayout);
        introButton = (TextView) findViewById(R.id.pic_repair_intro_btn);

        UnPaidUploadTaskData hasPicData = PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        // The button shows the repair label when prepayment is required, a saved upload object
        // exists, the consumable service is missing, or the service reports a payment for
        // hdRestoration. Only when all four fail does it offer one free upload. Example: service
        // present, no prepayment, no saved object and hasPay false give the free-upload label.
        boolean consumableCount = needsPrepayment() || hasPicData != null || (consumableVipInfoService == null || consumableVipInfoService.hasPay("hdRestoration"));
        if (consumableCount){
            introButton.setText("立即修复");
        }else{
            introButton.setText("免费上传1张");
        }

        // Both the whole intro area and the button route to onClick, which treats them the same
        // way.
        introLayout.setOnClickListener(this);
        introButton.setOnClickListener(this);
    }

    /**
     * 检查存储权限
     *
     * @param showType 统计上报使用
     */
    public void checkStoragePermission(final String showType) {
        // When a storage-denial flag is stored, no message page is opened. The no2 event is then
        // logged at most once, guarded by the PIC_PERMISSION_NO flag written on the first report.
        if (PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> hashMap = new HashMap<>();
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                hashMap.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", hashMap);
            }
        } else if (!PermissionChecker.hasStoragePermission()) {
            // Without the permission and without a recorded denial, a message page for the storage
            // permission opens in a new task before the request below runs.
            Intent intent = new Intent(this, PermissionMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
            startActivity(intent);
            if (showType != null) {
                Map<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", hashMap2);
            }
        }

        // The request is made in every case, including after a recorded denial. The callback then
        // decides the next step.
        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onGranted() {
                if (showType != null) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("showType", showType);
                    // The IS_PERMISSION_YES flag makes the ok event fire only on the first grant
                    // recorded in these preferences.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", hashMap);
                    }
                }
                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                // 跳转到裁剪/处理页面
                RouterManager.getInstance()
                        .build("/imgeditor/CropImagViewActivity")
                        .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                        .withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                        .withLong("PICKET_INTERCEPT_MAX_SIZE", 3 * 1024 * 1024)
                        .withBoolean("PICKET_INTERCEPT_IS_REPAIR", true)
                        .withString("PICKET_INTERCEPT_FROM_FUNC", interceptFromFunc)
                        .navigation(PicRepairIntroductionActivity.this);

                // IntHolder(1) is posted on this tag after a grant and IntHolder(2) after a
                // denial. The page finishes only on a grant, so a user who denies stays here.
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean isPermissionNoAskAgain) {
                // The no1 event is skipped when the user chose not to be asked again.
                if (showType != null && !isPermissionNoAskAgain) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", hashMap);
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", hashMap);
                }

                // Calls the background-permission settings helper with request code 0, then
                // launches the repair guide for the storage permission through the guide helper in
                // a new task.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(PicRepairIntroductionActivity.this, 0);

                Intent intent = new Intent(PicRepairIntroductionActivity.this, PermissionRepairGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(PicRepairIntroductionActivity.this, intent, 0, false, false);
            }
        });
    }

    /**
     * Chooses between the free path, the VIP page and the paid path. No prepayment, a service with
     * no hdRestoration count and no saved upload lead straight to the permission flow. Prepayment
     * required, no count and the VIP switch open lead to the VIP page. An available count leads to
     * the permission flow.
     */
    public void startRepair() {
        UnPaidUploadTaskData hasPicData = PrefsUtil.getInstance().getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);

        boolean consumableCount = (!needsPrepayment()) && (consumableVipInfoService != null && !consumableVipInfoService.hasConsumableCount("hdRestoration")) && hasPicData == null;
        if (consumableCount){
            checkStoragePermission("repair_intro");
            return;
        }

        // 需要开通VIP
        if (consumableVipInfoService != null && !consumableVipInfoService.hasConsumableCount("hdRestoration")){
            // When the VIP switch is closed or the switch service is missing, a user without a
            // count falls through to the same permission flow as a user with one.
            if(generalSwitchService != null && generalSwitchService.isOpenVip()){
                //VIP总开关开启时跳转VIP页面
                RouterManager.getInstance()
                        .build("/vip/ConsumableVipActivity")
                        .withString("uMengStr", uMengStr)
                        .withString("pageFunction", pageFunction)
                        .withString("toType", toType)
                        .withBoolean("showVideoAds", false)
                        .withString("pageScene", pageScene)
                        .withString("pageStyle", pageStyle)
                        .withString("functionName", "hdRestoration")
                        .navigation(this);
                return;
            }
        }

        checkStoragePermission("repair_intro");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The status bar is styled before the layout id is returned, with dark-font mode off on a
        // dark color, unlike the container activity.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_1e222b)
                .statusBarDarkFont(false, 0.2f)
                .init();
        return R.layout.pic_introduction_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 记录页面重建状态
        if (savedInstanceState != null) {
            restored = true;
        }
        
        // Injection fills both @Autowired service fields before readIntentExtras and initLayout
        // read them. This registration is paired with the unregister call in onDestroy.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        readIntentExtras();
        initLayout();
        initIntroContent();
    }

    /**
     * Consumable-count service, which may still be null after injection. Callers treat null
     * differently: initLayout shows the repair label, while startRepair skips the VIP check and
     * goes to the permission flow.
     */
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    @Override
    public void onBackPressed() {
        // Posted before the default back handling closes the page. Only the back key sends it; the
        // finish after a permission grant does not.
        sendInterstitialMessage();
        super.onBackPressed();
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pic_repair_intro_constraintLayout || id == R.id.pic_repair_intro_btn) {
            trackRepairClick();
            // 开始修复
            startRepair();
        }
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        // The stop call is made only for the Lottie branch, matching the start call in
        // initIntroContent.
        if (!TextUtils.isEmpty(lottieFile)) {
            LottieHelper.stopAnimation(this, lottieView, lottieFile);
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // Relies on initIntroContent having created animationHelper earlier. The heartbeat runs on
        // introLayout only between onResume and onPause.
        animationHelper.stopHeartbeat();
        super.onPause();
    }

    @Override
    protected void onResume() {
        animationHelper.startHeartbeat(introLayout);
        super.onResume();
    }

    /**
     * 判断是否需要预付费模式
     */
    private boolean needsPrepayment() {
        // A null switch service counts as no prepayment. In startRepair that permits the free
        // path, and in initLayout it leaves the label to the other checks.
        return generalSwitchService != null && generalSwitchService.isPrepaymentRequired();
    }

    private void sendInterstitialMessage() {
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
    }
}
