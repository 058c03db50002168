/*
 * Submits a picture for repair, shows its place in the queue, and offers two ways to speed it up:
 * watching a reward ad or paying to skip the queue. initData registers for event-bus messages,
 * injects the routed fields, reads the cached VIP package list and the intent's source tag, and
 * builds the buttons. It then starts processing imagePath, requests VIP packages and observes the
 * view model. When the first repair task is already processing, or a repair VIP purchase succeeds,
 * the screen opens the result page and closes; otherwise it shows the estimated wait. A
 * reward-video event spends one stored reward credit and requests acceleration of the first task.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.RepairTaskData;
import com.dranemex.module.picrepair.databinding.SubmitStatusActivityBinding;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PrefKeys;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.VipPayPresenter;

@Route(path = "/pricepair/SubmitStatusActivity")
public class SubmitStatusActivity extends BaseActivity<SubmitStatusActivityBinding, PicEnhanceViewModel> {

    /**
     * Filled by injection from the extra of the same name. submitRepairTask does nothing when it
     * is null or empty.
     */
    @Autowired(name = "ImageItem_path")
    String imagePath;
    /**
     * Resolved by router path during injection. When null, the ad button is hidden and
     * acceleration uses the default minutes.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private RepairTaskData repairTaskData;

    /**
     * Source tag forwarded to processImage. readIntentExtras can set it to null when extras exist
     * without that key, because Bundle.getString returns null for a missing key.
     */
    private String accelerateFrom = "";

    /**
     * Fallback of 5 minutes. getAccelerateMinutes overwrites it with the switch service's value
     * whenever a service is present.
     */
    private int accelerateMinutes = 5;

    /**
     * Cached VIP package list, read from preferences in initData. Only the first entry's price is
     * used, for the skip-queue label.
     */
    private VipTypeList vipTypeList;

    private void checkRepairStatus() {
        RepairTaskData data = viewModel.getFirstRepairTask();
        if (data != null) {

            LogUtils.i("accelerateTime--getTaskStatus---" + data.getTaskStatus());

            // Only the first task is examined. A task that is already processing needs no
            // speed-up, so the result page opens and this screen closes. Any other status shows
            // the speeding-up message and requests acceleration of that task's id by the
            // configured minutes.
            if ("processing".equals(data.getTaskStatus())) {
                RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(SubmitStatusActivity.this);
                finish();
            } else {
                long repairTaskId = data.getId();
                LogUtils.i("accelerateTime--repairTaskId---" + repairTaskId);
                binding.tvQueueReviewing.setText(R.string.show_speed_reviewing_msg);
                viewModel.accelerateRepair(getAccelerateMinutes(), repairTaskId);
            }

        }
    }

    /**
     * Spends one stored reward credit per call: a stored 2 becomes 1 before acceleration is
     * requested. At 0 or below, nothing is stored and no acceleration happens.
     */
    private void consumeRewardTime() {
        int rewardTimes = PrefsUtil.getInstance().getInt(PrefKeys.REWARD_TIMES, 0);
        if (rewardTimes > 0) {
            Logger2.tag(Logger.acan).log("SubmitStatusActivity  decrementRewardTimePref 加速成功   : ");
            PrefsUtil.getInstance().putInt(PrefKeys.REWARD_TIMES, --rewardTimes);
            checkRepairStatus();
        }
    }



    private void fetchPayComment(){
        PayCommentBean payCommentBean=new PayCommentBean();
        // The bean is filled with common request data before it is passed to the VIP package
        // request, together with this activity and the constant 3.
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        VipPayPresenter.getInstance().requestVipPackages(SubmitStatusActivity.this,3,null,payCommentBean,null);

    }

    private int getAccelerateMinutes(){

        // Re-reads the service on every call, so the ad button label and each acceleration request
        // use its current value.
        if (generalSwitchService!=null){
            accelerateMinutes=generalSwitchService.getAccelerate_Xmin();
        }

        return  accelerateMinutes;
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras()!=null) {
            accelerateFrom = getIntent().getExtras().getString("accelerate_repair_func_from");
        }
    }

    private void showAccelerateResult(Boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("加速成功");
        } else {
            ToastUtils.showShort("加速失败");
        }
    }

    private void handleRepairTaskList(List<RepairTaskData> dataList) {
        Logger2.tag(Logger.acan).log("SubmitStatusActivity  handleRepairTaskDataList dataList  : "+dataList);
        // A null or empty list is ignored and leaves the queue text as it was.
        if (dataList != null && !dataList.isEmpty()) {
            LogUtils.i("handleRepairTaskDataList--" + dataList.size());
            repairTaskData = dataList.get(0);

            if ( repairTaskData!= null) {
                LogUtils.i("handleRepairTaskDataList--getTaskStatus" + repairTaskData.getTaskStatus());
                // Same rule as checkRepairStatus: a processing task skips straight to the result
                // page.
                if ("processing".equals(repairTaskData.getTaskStatus())) {
                    RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(SubmitStatusActivity.this);
                    finish();
                } else {
                    showEstimatedTime(repairTaskData);
                }


                // Set whenever a first task exists, including just before the screen closes for a
                // processing task.
                PrefsUtil.getInstance().putBoolean("KEY_HAS_PICPAIR_RESULT_DATA",true);
            }
        }
    }

    private void setupViews() {
        findViewById(R.id.public_toolbar_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Visibility and label both read generalSwitchService, so injection must run first. With 5
        // minutes the label reads 看广告加速5分钟.
        binding.btnSpeedupAd.setVisibility(isAccelerateEnabled() ? View.VISIBLE : View.GONE);
        binding.btnSpeedupAd.setText("看广告加速" +getAccelerateMinutes()+ "分钟");
        setupAccelerateButton();
        setupSkipQueueButton();
        // Processing starts here, before initData attaches the view-model observers in
        // observeTaskViewModel.
        submitRepairTask();
        fetchPayComment();
    }

    private void onAccelerateClick(View v) {
        // isFastClick filters rapid repeat taps so that one tap opens one ad screen. The logged
        // minutes are whatever the field last held.
        if (!AppUtils.isFastClick()) {
            Logger2.tag(Logger.acan).log("SubmitStatusActivity  setupAccelerateButton accelerateMinNum  : "+accelerateMinutes);

            openRewardAdActivity();
        }
    }

    private void onSkipQueueClick(View v) {
        RepairTaskData data=viewModel.getFirstRepairTask();
        if (data!=null){
            // The long task id is narrowed to int for the route extra, so only its low 32 bits are
            // passed. Without a first task the tap does nothing.
            int repairTaskId=(int) data.getId();
            LogUtils.i("repairTaskId-------"+repairTaskId);
            RouterManager.getInstance().build("/vip/EasypayVipForRepairSpeedActivity").withInt("get_repairTaskId",repairTaskId).navigation(this);
        }

    }

    /**
     * Opens the ad screen with these keys. The reward itself is applied when onVideoSuccessEvent
     * receives a type-12 message.
     */
    private void openRewardAdActivity() {
        RouterManager.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", "hd_repair_accelerate_min_unlock_video_ad")
                .withString(PrefKeys.AD_FUNC_KEY, "accelerate_hd_repair_min")
                .withString("pageFromFunc", "accelerate_hd_repair_min")
                .navigation(SubmitStatusActivity.this);
    }

    private void observeTaskViewModel() {
        // Task lists, acceleration outcomes and errors each go to their own handler, with this
        // activity as the observer's owner.
        viewModel.getRepairTasks().observe(this, this::handleRepairTaskList);
        viewModel.getAccelerateState().observe(this, this::showAccelerateResult);
        viewModel.getErrorLiveData().observe(this, this::showError);
    }

    private void setupSkipQueueButton() {
        // Without a cached package, the label keeps its layout text. The click listener is
        // attached in either case.
        if (vipTypeList!=null && vipTypeList.getData()!=null && vipTypeList.getData().size()>0){


            String price= vipTypeList.getData().get(0).getPresentPrice();

            binding.payBtnSpeedup.setText(price+"元加速-跳过排队");
        }


        binding.payBtnSpeedup.setOnClickListener(this::onSkipQueueClick);

    }

    private void submitRepairTask() {
        if (imagePath != null && !imagePath.isEmpty()) {
            viewModel.processImage(this.imagePath, accelerateFrom);
        }
    }

    private void showEstimatedTime(RepairTaskData responseBody) {
        try {
            String nowTimeStr = responseBody.getNowTime();
            String estimateResultTimeStr = responseBody.getEstimateResultTime();
            LogUtils.i("nowTimeStr--" + nowTimeStr + "----estimateResultTimeStr--" + estimateResultTimeStr);

            // If either time is missing, the queue text stays unchanged.
            if (nowTimeStr == null || estimateResultTimeStr == null) {
                LogUtils.i("One of the date strings is null.");
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date nowTime = sdf.parse(nowTimeStr);
            Date estimatedResultTime = sdf.parse(estimateResultTimeStr);

            // Worked example: a now time of 10:00:00 and an estimate of 11:25:30 give 5,130,000
            // ms.
            long diff = estimatedResultTime.getTime() - nowTime.getTime();

            // An estimate already in the past is not shown.
            if (diff < 0) {
                LogUtils.i("The estimated result time is in the past.");
                return;
            }

            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            // Whole hours first, then the minutes left over; seconds are dropped. 5,130,000 ms
            // gives 1 hour and 85 − 60 = 25 minutes, rendered as 1时25分.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(hours);

            String timeStr = String.format(Locale.getDefault(), "%d时%d分", hours, minutes);


            String content = String.format(getResources().getString(R.string.tv_queue_reviewing_msg), timeStr);

            SpannableString spannableString = new SpannableString(content);


            // The spans cover the first occurrence of the time text within the formatted string
            // resource.
            int startIndex = content.indexOf(timeStr);
            int endIndex = startIndex + timeStr.length();


            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.public_color_386AF6)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );



            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );







            // The value 18 with true sets the size in density-independent pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



           binding.tvQueueReviewing.setText(spannableString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The status bar is styled before the layout id is returned to the base class.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.pic_submit_status_blue)
                .statusBarDarkFont(false, 0.2f)
                .init();

        return R.layout.submit_status_activity;
    }

    @Override
    public void initData() {

        // Registered first so the subscriber methods below receive messages. onDestroy unregisters
        // it.
        EventBusManager.getInstance().register(this);
        // Injection must come before setupViews, which reads imagePath and generalSwitchService.
        RouterManager.getInstance().inject(this);
        // Loaded before setupViews so setupSkipQueueButton can show the price.
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        readIntentExtras();
        setupViews();
        observeTaskViewModel();
        // This back view and public_toolbar_img_back both close the screen.
        binding.publicToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }


    private void showError(Exception error) {
        LogUtils.i("An error occurred: " + error.getMessage());
    }

    private boolean isAccelerateEnabled() {
        // Needs both a service and its open flag; otherwise the ad button is GONE.
        return generalSwitchService != null && generalSwitchService.isOpen_Accelerate_Xmin();
    }

    private void setupAccelerateButton() {
        binding.btnSpeedupAd.setOnClickListener(this::onAccelerateClick);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage eventMsg) {
        // Only type-12 messages on this tag spend a reward credit.
        if (eventMsg != null && eventMsg.type == 12) {
            consumeRewardTime();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairVipSuccessEvent eventMsg) {
        // A successful repair VIP purchase removes the wait, so the result page opens and this
        // screen closes.
        if (eventMsg != null && RepairVipSuccessEvent.TYPE_SUCCESS.equals(eventMsg.type)) {
             RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(this);
            finish();

        }
    }


    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return BR.picEnhanceViewModel;
    }
}
