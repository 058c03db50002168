/*
 * Shows a settings screen of permission rows, each with an on/off label, plus two switches for ad
 * personalisation. initData binds the rows and labels and makes this activity the click listener
 * for every row. It then shows or hides rows by the current package type and wires the switches to
 * their stored flags. onResume restyles the status bar and calls refreshPermissionStates, so the
 * labels catch changes made on system settings pages or guide screens. A row tap opens either a
 * settings page through PublicPermissionUtil or a guide screen carrying a permission_repair_key
 * int. Toggling a switch saves it through PrefsUtil and pushes it to the ad SDKs.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jess.arms.base.BaseActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionLockRepairGuideActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.frame.app.R;
import com.qq.e.comm.managers.setting.GlobalSetting;

import unnamed.AdDataUtil;
import unnamed.PermissionChecker;
import unnamed.RouterManager;
import unnamed.PrefKeys;
import unnamed.AppComponent;

public class FramePermissionsSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One clickable row per permission; each is bound in initData, wired to onClick, and shown or
     * hidden by package type.
     */
    private RelativeLayout cameraLayout, storageLayout, deviceInformationLayout, positionLayout, sportPermissionLayout, calendarPermissionLayout, otherSoftTopLayout, selfStartingLayout, batteryLayout, usageAccessLayout,backgroundPopupLayout;
    /**
     * Status label inside each row, paired with the layout at the same position in the list above
     * and rewritten by refreshPermissionStates.
     */
    private TextView cameraText, storageText, deviceInformationText, positionText, sportPermissionText, calendarPermissionText, otherSoftTopText, selfStartingText, batteryText, usageAccessText,backgroundPopupText;
    private TextView toolbarTitle;
    private View toolbarView;
    /**
     * Back arrow in the shared toolbar; onResume tints it white only for PACKAGE_FOR_MYMV.
     */
    private ImageView backImage;

    /**
     * Binds the two ad-preference switches to their stored flags, both defaulting to true, so an
     * untouched install shows both on. setCheck runs before the listener is attached, so loading
     * the saved value does not go through the listener; the SDKs are updated only when the user
     * toggles, not when the screen opens.
     */
    private void initPersonalizedSwitches() {
        boolean personalRecommend = PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONALIZED_RECOMMEND, true);
        boolean programedAd = PrefsUtil.getInstance().getBoolean(PrefKeys.PROGRAMED_ADVERTISEMENT, true);

        CommonHeightItemView itemPersonal = findViewById(R.id.item_personalized_recommend);
        CommonHeightItemView itemProgramed = findViewById(R.id.item_programed_advertisement);
        // Each switch is optional: if the layout lacks the item, findViewById returns null and
        // that switch is skipped without error.
        if (itemPersonal != null) {
            itemPersonal.setCheck(personalRecommend);
            itemPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The choice is saved before the SDKs are told, so the next visit shows it
                    // even though nothing re-applies it at open.
                    PrefsUtil.getInstance().putBoolean(PrefKeys.PERSONALIZED_RECOMMEND, isChecked);
                    applyPersonalRecommend(isChecked);
                }
            });
        }
        if (itemProgramed != null) {
            itemProgramed.setCheck(programedAd);
            itemProgramed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    PrefsUtil.getInstance().putBoolean(PrefKeys.PROGRAMED_ADVERTISEMENT, isChecked);
                    applyProgrammaticRecommend(isChecked);
                }
            });
        }
    }

    /**
     * Maps one boolean onto three ad SDK conventions: KsAdSDK takes it as is, GlobalSetting takes
     * 0 for collection allowed and 1 for blocked, and TTAdSdk gets data built from 1 for on and 0
     * for off. For enabled = true the calls are setPersonalRecommend(true),
     * setPersonalizedState(0) and buildPersonalData(1); for false they are false, 1 and 0.
     */
    private void applyPersonalRecommend(boolean enabled) {
        Logger.exi(Logger.acan, "Personal-开关状态：", String.format("%s个性化推荐", enabled ? "开启" : "关闭"));

        KsAdSDK.setPersonalRecommend(enabled);
        // 0表示可使用该类进行广告相关数据的采集
        // 1表示使用该类禁用广告相关数据的采集
        GlobalSetting.setPersonalizedState(enabled ? 0 : 1);
        // A new builder carrying only the data field is passed to updateAdConfig on each toggle.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(AdDataUtil.buildPersonalData(enabled ? 1 : 0))
                .build());
        // These lines rebuild the TTAdSdk data and read back the GlobalSetting state, so the
        // applied values appear in the log next to their meaning.
        Logger.exi(Logger.acan, "Personal-TTAdSdk", AdDataUtil.buildPersonalData(enabled?1:0), "1 不屏蔽（开启个性化推荐）， 非1屏蔽（关闭个性化推荐）");
        Logger.exi(Logger.acan, "Personal-GDTSDK", GlobalSetting.getPersonalizedState(), "非1开启（开启个性化推荐），1 屏蔽（关闭个性化推荐）");
    }

    /**
     * Only KsAdSDK receives the programmatic switch; the other two SDKs are untouched by this
     * toggle.
     */
    private void applyProgrammaticRecommend(boolean enabled) {
        Logger.exi(Logger.acan, "Personal-程序化推荐开关", enabled);
        KsAdSDK.setProgrammaticRecommend(enabled);
    }

    /**
     * 刷新各权限的开启状态
     */
    private void refreshPermissionStates() {
        // Every row follows one rule: granted shows frame_permissions_on in public_color_959292,
        // not granted shows frame_permissions_off in public_color_EE8381. All eleven labels are
        // rewritten on each call, including those in rows hidden for the current package type.
        if (PermissionChecker.hasCameraPermission()) {//相机
            cameraText.setText(getResources().getString(R.string.frame_permissions_on));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            cameraText.setText(getResources().getString(R.string.frame_permissions_off));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionChecker.hasStoragePermission()) {//内存卡
            storageText.setText(getResources().getString(R.string.frame_permissions_on));
            storageText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            storageText.setText(getResources().getString(R.string.frame_permissions_off));
            storageText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        if (PermissionChecker.hasDeviceInformationPermission()) {//取设备信息
            deviceInformationText.setText(getResources().getString(R.string.frame_permissions_on));
            deviceInformationText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            deviceInformationText.setText(getResources().getString(R.string.frame_permissions_off));
            deviceInformationText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        if (PermissionChecker.hasPositionPermission()) {//粗略定位
            positionText.setText(getResources().getString(R.string.frame_permissions_on));
            positionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            positionText.setText(getResources().getString(R.string.frame_permissions_off));
            positionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        if (PermissionChecker.hasSportPermission()) {//运动权限
            sportPermissionText.setText(getResources().getString(R.string.frame_permissions_on));
            sportPermissionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            sportPermissionText.setText(getResources().getString(R.string.frame_permissions_off));
            sportPermissionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        if (PermissionChecker.hasCalendarPermission()) {//查看日历
            calendarPermissionText.setText(getResources().getString(R.string.frame_permissions_on));
            calendarPermissionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            calendarPermissionText.setText(getResources().getString(R.string.frame_permissions_off));
            calendarPermissionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        if (PermissionChecker.hasOtherSoftTopPermission()) {//其他软件置顶权限
            otherSoftTopText.setText(getResources().getString(R.string.frame_permissions_on));
            otherSoftTopText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            otherSoftTopText.setText(getResources().getString(R.string.frame_permissions_off));
            otherSoftTopText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        // Self-starting has no PermissionChecker query; it shows the stored
        // LOCK_SELFSTARTING_STATUS flag, which defaults to false, so the row reads off until other
        // code writes true under that key.
        if (PrefsUtil.getInstance().getBoolean("LOCK_SELFSTARTING_STATUS", false)) {//自启动
            selfStartingText.setText(getResources().getString(R.string.frame_permissions_on));
            selfStartingText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            selfStartingText.setText(getResources().getString(R.string.frame_permissions_off));
            selfStartingText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionChecker.hasBatteryPermission()) {//电池权限权限
            batteryText.setText(getResources().getString(R.string.frame_permissions_on));
            batteryText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            batteryText.setText(getResources().getString(R.string.frame_permissions_off));
            batteryText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionChecker.hasUsageAccessPermission()) {//使用详情权限
            usageAccessText.setText(getResources().getString(R.string.frame_permissions_on));
            usageAccessText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            usageAccessText.setText(getResources().getString(R.string.frame_permissions_off));
            usageAccessText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        // Background pop-up, like self-starting, reads a stored flag (LOCK_BACKGROUND_STATUS,
        // default false) rather than a live check.
        if (PrefsUtil.getInstance().getBoolean("LOCK_BACKGROUND_STATUS", false)) {//后台弹出页面
            backgroundPopupText.setText(getResources().getString(R.string.frame_permissions_on));
            backgroundPopupText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            backgroundPopupText.setText(getResources().getString(R.string.frame_permissions_off));
            backgroundPopupText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
    }

    /**
     * BaseActivity calls this after setting the layout returned by initView; views must be found
     * here before any listener or visibility call uses them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RouterManager.getInstance().inject(this);

        // Every lookup must find its view: the listener and visibility calls below dereference
        // these fields with no null checks.
        cameraLayout = findViewById(R.id.frame_permissions_camera);
        storageLayout = findViewById(R.id.frame_permissions_storage);
        deviceInformationLayout = findViewById(R.id.frame_permissions_device_information);
        positionLayout = findViewById(R.id.frame_permissions_position);
        sportPermissionLayout = findViewById(R.id.frame_sport_permission_position);
        calendarPermissionLayout = findViewById(R.id.frame_calendar_permission_position);
        otherSoftTopLayout = findViewById(R.id.frame_otherSoftTop_permission_position);
        selfStartingLayout = findViewById(R.id.frame_selfStarting_permission_position);
        batteryLayout = findViewById(R.id.frame_battery_permission_position);
        usageAccessLayout = findViewById(R.id.frame_usageAccess_permission_position);
        backgroundPopupLayout= findViewById(R.id.frame_bckgroundPopup_permission_position);

        cameraText = findViewById(R.id.frame_permissions_camera_tx);
        storageText = findViewById(R.id.frame_permissions_storage_tx);
        deviceInformationText = findViewById(R.id.frame_permissions_device_information_tx);
        positionText = findViewById(R.id.frame_permissions_position_tx);
        sportPermissionText = findViewById(R.id.frame_sport_permission_position_tx);
        calendarPermissionText = findViewById(R.id.frame_calendar_permission_position_tx);
        otherSoftTopText = findViewById(R.id.frame_otherSoftTop_permission_position_tx);
        selfStartingText = findViewById(R.id.frame_selfStarting_permission_position_tx);
        batteryText = findViewById(R.id.frame_battery_permission_position_tx);
        usageAccessText = findViewById(R.id.frame_usageAccess_permission_position_tx);
        backgroundPopupText= findViewById(R.id.frame_bckgroundPopup_permission_position_tx);

        this.toolbarTitle = this.findViewById(R.id.public_toolbar_title);
        this.toolbarView = this.findViewById(R.id.public_toolbar_view);
        this.backImage = this.findViewById(R.id.public_toolbar_img_back);

        // All eleven rows share this activity as listener; onClick tells them apart by view id.
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        deviceInformationLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        sportPermissionLayout.setOnClickListener(this);
        calendarPermissionLayout.setOnClickListener(this);
        otherSoftTopLayout.setOnClickListener(this);
        selfStartingLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        usageAccessLayout.setOnClickListener(this);
        backgroundPopupLayout.setOnClickListener(this);

        this.toolbarTitle.setText(getResources().getString(R.string.frame_setting_pre));
        // Only the title is shown; the toolbar's extra view is removed from layout.
        this.toolbarView.setVisibility(View.GONE);


        //根据不同的包类型显示不同的UI
        int packageType = com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.getCurrentPackageType();

        if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_PIC) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_CLEAN) {//垃圾清理
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_PHONEMASTER) {//手机大师
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_MYMV) {
            cameraLayout.setVisibility(View.VISIBLE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.VISIBLE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_STAR) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_WIFI) {//WiFi大师
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_PICMONKEY) {//P图猴
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_PICLEMON) {//P图柠檬
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_PICTOMATO) {//P图番茄
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if ((packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_SCANMASTER) || (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_DOCMANAGER)) {//文档扫描、文档管理
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_HEALTHY) {//健康
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.VISIBLE);
            calendarPermissionLayout.setVisibility(View.VISIBLE);
        } else if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_LOCKAPP || packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_RELEASEPHONE) {//锁屏，手机释放
            storageLayout.setVisibility(View.VISIBLE);
            otherSoftTopLayout.setVisibility(View.VISIBLE);
            selfStartingLayout.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.VISIBLE);
            usageAccessLayout.setVisibility(View.VISIBLE);
            backgroundPopupLayout.setVisibility(View.VISIBLE);

            cameraLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        }
        // Switch setup comes last and does not depend on package type.
        initPersonalizedSwitches();
    }

    /**
     * Routes a row tap by view id. Camera, storage, device information, position, sport and
     * calendar all make the same call, toSetOpenInBackgroundPermission(this, 0), whichever row it
     * is. Labels are not updated here; onResume refreshes them when the user comes back.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.frame_permissions_camera) {//摄像头权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (view.getId() == R.id.frame_permissions_storage) {//内存卡权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);

        } else if (view.getId() == R.id.frame_permissions_device_information) {//取设备信息权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);

        } else if (view.getId() == R.id.frame_permissions_position) {//粗略定位权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);

        } else if (view.getId() == R.id.frame_sport_permission_position) {//运动权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);


        } else if (view.getId() == R.id.frame_calendar_permission_position) {//查看日历权限
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);

        }  else if (view.getId() == R.id.frame_usageAccess_permission_position) {//使用详情权限
            // Opens the usage-access settings, then checks right after that call returns, so the
            // check sees the state before the user acts on that page.
            PublicPermissionUtil.gotoUsageAccessPermissions();

            if (!PermissionChecker.hasUsageAccessPermission()){
                // The guide is started from the application context, where Android requires
                // FLAG_ACTIVITY_NEW_TASK. Each row passes its own permission_repair_key: 1009
                // here, 1007 for other-top, 1010 for self-starting, 1008 for battery and 1011 for
                // background pop-up.
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", 1009);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }

        } else if (view.getId() == R.id.frame_otherSoftTop_permission_position) {//其它软件置顶权限
            // Same pattern as usage access: open the settings page, then start the guide with key
            // 1007 if the check still fails.
            PublicPermissionUtil.gotoOtherSoftPermissions(this);

            if (!PermissionChecker.hasOtherSoftTopPermission()) {
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", 1007);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }
        } else if (view.getId() == R.id.frame_selfStarting_permission_position) {//自启动权限
            // Self-starting has no settings page or check; it always opens the routed guide from
            // this activity, so no new-task flag is set.
            RouterManager.getInstance()
                    .build("/lockapp/LockRepairGuideActivity")
                    .withInt("permission_repair_key", 1010)
                    .navigation(this);

        } else if (view.getId() == R.id.frame_battery_permission_position) {//电池权限权限
            // Battery reverses the order used above: without the permission the guide opens (key
            // 1008); with it, the battery settings page opens directly.
            if (!PermissionChecker.hasBatteryPermission()) {
                RouterManager.getInstance()
                        .build("/lockapp/LockRepairGuideActivity")
                        .withInt("permission_repair_key", 1008)
                        .navigation(this);
            }else {
                PublicPermissionUtil.gotoBatteryPermissions();
            }
        }else if (view.getId() == R.id.frame_bckgroundPopup_permission_position) {//后台弹出页面权限
            // Always opens the routed guide with key 1011, as self-starting does.
            RouterManager.getInstance()
                    .build("/lockapp/LockRepairGuideActivity")
                    .withInt("permission_repair_key", 1011)
                    .navigation(this);

        }


    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after a settings page or guide closes.
        super.onResume();

        int packageType = com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.getCurrentPackageType();

        // Status bar styling is re-applied on each resume: fitted to system windows, coloured by
        // public_color_systemwindows_colors, with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2F)
                .init();

        // Only PACKAGE_FOR_MYMV tints the back arrow white and lets content extend under the
        // status bar; the stable flag keeps the insets fixed.
        if (packageType == com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.PACKAGE_FOR_MYMV) {
            this.backImage.setColorFilter(getResources().getColor(R.color.public_white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Refresh comes last, so the labels show the permission state at the moment the screen is
        // visible again.
        refreshPermissionStates();
    }

    /**
     * No dependency-injection component is built for this screen; nothing is taken from
     * appComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain every id looked up in initData.
        return R.layout.frame_activity_permissions;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only passes the call to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }

}
