/*
 * A full-screen upgrade prompt that pulses the upgrade button and runs a 20-minute countdown. When
 * it opens, it reads which repair feature launched it from the intent and reports a matching
 * analytics "show" event. A tap on upgrade reports the matching "click" event and routes to the
 * VIP page with the feature's pageFunction. A tap on close returns RESULT_OK, and the back key is
 * ignored. The screen also listens on the event bus and finishes itself when an upload-task
 * creation reports success. initViewObservable drives setup in a fixed order: inject, register,
 * read the extra and report, then build the views.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.databinding.DialogKeepPaymentPackBinding;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.HeartbeatAnimator;
import unnamed.PicRepairCreateTaskService;
import unnamed.RouterManager;
import unnamed.Logger2;
import unnamed.UploadCreateTaskEvent;

/**
 * UnPaidUploadTask 页面
 */
@Route(path = "/pricepair/KeepPaymentDialogActivity")
public class KeepPaymentDialogActivity extends BaseActivity<DialogKeepPaymentPackBinding, PicEnhanceViewModel> {

    /**
     * Created in initViews, so it is still null if onPause runs before that; onPause checks for
     * this.
     */
    private HeartbeatAnimator unpaidUploadTask;

    /**
     * The default is used when repairFrom matches no known feature. Otherwise reportRetentionEvent
     * overwrites it on the show path, and onUpgradeClick passes it to the VIP page.
     */
    private String pageFunction = "FUNCTION_HD_REPAIR";

    /**
     * Holds the "accelerate_repair_func_from" intent extra. It is null when the extra is absent or
     * the intent is null.
     */
    String repairFrom;

    /**
     * Set by RouterManager.inject in initViewObservable through the companion injector class.
     */
    @Autowired(name = "/pricepair/service/PicRepairCreateTaskService")
    PicRepairCreateTaskService createTaskService;

    private void initViews() {
        Logger2.withTag(Logger.zhp).log("UnPaidUploadTaskData--init-");
        unpaidUploadTask = new HeartbeatAnimator();
        // Pulses the upgrade button until onPause stops it.
        unpaidUploadTask.startHeartbeat(binding.upgradeView);

        // 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes. onResume starts the timer again with
        // the same length.
        binding.countdownView.startTimer(20 * 60 * 1000);
        initListeners();
    }

    //点击返回
    private void onCloseClick(View view) {
        // The result intent carries no extras; the caller only receives RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    //点击升级
    private void onUpgradeClick(View view) {
        // false selects the click event name. pageFunction keeps whatever value the show event set
        // earlier.
        reportRetentionEvent(repairFrom, false);
        RouterManager.getInstance()
                .build("/vip/ConsumableVipActivity")
                .withString("uMengStr", "uploadStatusActivity")
                .withString("pageFunction", pageFunction)
                .withString("toType", "vip_pop_comefraom_hd_repair")
                .withBoolean("showVideoAds", false)
                .withString("pageScene", "PAGE_TRIAL_RETENTION_POPUP")
                .withString("pageStyle", "default")
                .withString("functionName", "hdRestoration")
                .navigation(KeepPaymentDialogActivity.this);
        // Stopped only after navigation is requested. onPause also stops it when this screen
        // leaves the foreground.
        binding.countdownView.stopTimer();
    }

    private void initListeners() {
        binding.closeView.setOnClickListener(this::onCloseClick);
        // onTimerFinished is static and empty, so the countdown reaching zero has no effect.
        binding.countdownView.setOnOverTimerListener(KeepPaymentDialogActivity::onTimerFinished);
        binding.upgradeView.setOnClickListener(this::onUpgradeClick);
    }

    /**
     * 上报留存相关事件
     *
     * @param isShow     true为曝光，false为点击
     */
    private void reportRetentionEvent(String repairFrom, boolean isShow) {
        // Stays empty when repairFrom matches none of the six cases, and that empty name is what
        // gets sent.
        String uMengStr = "";
        if (isShow) {
            // A switch on a String throws NullPointerException for a null repairFrom, so this
            // requires the intent extra to be set. For example, "from_pic_blur_repair" gives
            // pageFunction "FUNCTION_HD_BLURRYIMAGE" and the event
            // "blurryimage_unpaid_retention_show".
            switch (repairFrom) {
                case "from_pic_one_key_repair":
                    pageFunction = "FUNCTION_HD_REPAIR";
                    uMengStr = "HDRepair_unpaid_retention_show";
                    break;

                case "from_pic_small_repair":
                    pageFunction = "FUNCTION_HD_THUMBNAIL";
                    uMengStr = "thumbnail_unpaid_retention_show";
                    break;

                case "from_pic_blur_repair":
                    pageFunction = "FUNCTION_HD_BLURRYIMAGE";
                    uMengStr = "blurryimage_unpaid_retention_show";
                    break;

                case "from_pic_face_repair":
                    pageFunction = "FUNCTION_HD_FACE";
                    uMengStr = "face_unpaid_retention_show";
                    break;

                case "from_pic_old_repair":
                    pageFunction = "FUNCTION_HD_OLDPHOTO";
                    uMengStr = "OldPhoto_unpaid_retention_show";
                    break;

                case "from_pic_miss_repair":
                    pageFunction = "FUNCTION_HD_DAMAGEDPHOTOS";
                    uMengStr = "DamagedPhotos_unpaid_retention_show";
                    break;
            }
        } else {
            // The click path only chooses the event name and leaves pageFunction unchanged.
            switch (repairFrom) {
                case "from_pic_one_key_repair":
                    uMengStr = "HDRepair_unpaid_retention_click";
                    break;

                case "from_pic_small_repair":
                    uMengStr = "thumbnail_unpaid_retention_click";
                    break;

                case "from_pic_blur_repair":
                    uMengStr = "blurryimage_unpaid_retention_click";
                    break;

                case "from_pic_face_repair":
                    uMengStr = "face_unpaid_retention_click";
                    break;

                case "from_pic_old_repair":
                    uMengStr = "OldPhoto_unpaid_retention_click";
                    break;

                case "from_pic_miss_repair":
                    uMengStr = "DamagedPhotos_unpaid_retention_click";
                    break;
            }
        }
        // Reported through the application context, so the call does not depend on this activity's
        // lifetime.
        UMengAgent.onEvent(CommonApplication.getContext(), uMengStr);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Sets up the status bar before the layout id is returned for inflation.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.pic_upload_status_black).statusBarDarkFont(false, 0.2f).init();
        return R.layout.dialog_keep_payment_pack;
    }

    @Override
    public int initVariableId() {
        // The binding variable that receives the PicEnhanceViewModel.
        return BR.picEnhanceViewModel;
    }

    /**
     * The empty override disables the back key, so the screen can only be left through close,
     * upgrade, or a successful task event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initViewObservable() {
        Logger2.withTag(Logger.zhp).log("initViewObservable-------");
        // Injection runs first, so createTaskService is set before any later step could use it.
        RouterManager.getInstance().inject(this);

        //注册eventbus
        EventBusManager.getInstance().register(this);
        //拿到跳转的intent
        Intent intent = getIntent();
        // With no intent, repairFrom stays null and no show event is sent.
        if (intent != null) {
            repairFrom = intent.getStringExtra("accelerate_repair_func_from");
            reportRetentionEvent(repairFrom, true);
        }
        // Runs after the show event, so the views start once repairFrom and pageFunction have been
        // settled.
        initViews();
    }

    /**
     * Receives only events posted with this tag, delivered on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_create_task_success_message")
    public void onCreateUploadedTaskSuccessEvent(UploadCreateTaskEvent event) {
        Logger2.withTag(Logger.zhp).log("onCreateUploadedTaskSuccessEvent--KeepPaymentDialogActivity-" + event);
        // Failed task creations leave the screen open.
        if (event.success) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViewObservable, so the bus no longer delivers events
        // to a destroyed activity.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown and heartbeat are halted while the screen is not in the foreground.
        binding.countdownView.stopTimer();
        if (unpaidUploadTask != null) {
            unpaidUploadTask.stopHeartbeat();
        }
    }

    @Override
    protected void onResume() {
        // Restarts the countdown with the same 20 minutes, before the superclass resume runs.
        binding.countdownView.startTimer(20 * 60 * 1000);
        super.onResume();
    }

    //时间结束的时候
    private static void onTimerFinished() {
    }
}
