/*
 * Screen shown after a photo is submitted for paid repair. It reports a show event, plays a
 * loading animation, pulses the bottom button and asks the view model to upload the image. The
 * upload result from the view model and the end of the animation can arrive in either order. Both
 * paths check the shared fields animationEnded and unpaidTaskData, so whichever comes second shows
 * the uploaded state. That state has a 20-minute countdown, VIP buttons and a blurred copy of the
 * photo. Back presses open a retention dialog, and the screen finishes when that dialog returns or
 * when a task-creation success event arrives.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.UnPaidUploadTaskData;
import com.dranemex.module.picrepair.databinding.DialogAiUploadPhotoTipsBinding;
import com.dranemex.module.picrepair.image.ImageLoader;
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
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.UploadCreateTaskEvent;

/**
 * 任务 - 已上传
 */
@Route(path = "/pricepair/UploadStatusActivity")
public class UploadStatusActivity extends BaseActivity<DialogAiUploadPhotoTipsBinding, PicEnhanceViewModel> {
    /**
     * Filled by injection in initViewObservable. It is the path that is uploaded and later blurred
     * for the background; when it is null or empty, no upload is requested.
     */
    @Autowired(name = "ImageItem_path")
    String imagePath;
    /**
     * Source feature that selects the analytics keys and pageFunction in reportUnpaidEvent. It is
     * also passed to the view model and to the retention dialog.
     */
    @Autowired(name = "accelerate_repair_func_from")
    String accelerateRepairFuncFrom;
    /**
     * Together with unpaidTaskData, this decides which callback calls showUploadedState.
     */
    private boolean animationEnded = false;//动画是否执行结束
    private HeartbeatAnimator tipsController;
    private UnPaidUploadTaskData unpaidTaskData = null;
    /**
     * Starts true, is set false by initViews and turns true again when the animation ends;
     * onBackPressed does nothing while it is false.
     */
    private boolean backAllowed = true;
    /**
     * Default value sent to the VIP page; the show report in reportUnpaidEvent overwrites it for
     * known sources.
     */
    private String pageFunction = "FUNCTION_HD_REPAIR";

    @Override
    public int initContentView(Bundle bundle) {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.pic_upload_status_black)
                .statusBarDarkFont(false, 0.2f)
                .init();
        return R.layout.dialog_ai_upload_photo_tips;
    }

    @Override
    public int initVariableId() {
        return BR.picEnhanceViewModel;
    }

    @Override
    public void initViewObservable() {
        Logger2.tag(Logger.zhp).log("initViewObservable-------");
        // Must run before reportUnpaidEvent and initViews, because both read the injected fields.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        //上报展示
        reportUnpaidEvent(accelerateRepairFuncFrom, true);
        initViews();
    }

    private void initViews() {
        Logger2.tag(Logger.zhp).log("UnPaidUploadTaskData--init-");
        tipsController = new HeartbeatAnimator();
        // The pulse is stopped in onPause.
        tipsController.startHeartbeat(binding.bottomButton);
        binding.animationView.playAnimation();
        // Back stays blocked until the animation-end listener in bindEvents sets this back to
        // true.
        backAllowed = false;
        // Needs a non-empty imagePath; otherwise no result arrives and only the animation
        // finishes.
        submitImageTask();
        bindEvents();
    }

    /**
     * 加载背景
     */
    private void loadBlurBackground(Bitmap blurBit) {
        // A null bitmap falls back to the bundled blur_image_bg drawable.
        if (blurBit != null) {
            ImageLoader.Companion.displayRoundedBitmap(this, blurBit, binding.blurBackground, 10);
        } else {
            ImageLoader.Companion.displayResourceImage(this, R.drawable.blur_image_bg, binding.blurBackground);
        }
    }

    private void openVipPage() {
        // The click is reported with the same source; pageFunction was already set by the show
        // report.
        reportUnpaidEvent(accelerateRepairFuncFrom, false);
        RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                .withString("uMengStr", "uploadStatusActivity")
                .withString("pageFunction", pageFunction)
                .withString("toType", "vip_pop_comefraom_hd_repair")
                .withBoolean("showVideoAds", false)
                .withString("pageScene", "FUNCTION_HD_UNPAID")
                .withString("pageStyle", "default")
                .withString("functionName", "hdRestoration")
                .navigation(this);
        // The countdown pauses while the VIP page is open; onResume restarts it.
        binding.countdownView.stopTimer();
    }

    /**
     * Both buttons lead to openVipPage, and the animation end and the data observer meet through
     * animationEnded and unpaidTaskData.
     */
    private void bindEvents() {
        //监听动画播放
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画播放结束
                animationEnded = true;
                // Back presses are allowed once the animation has finished, whether or not the
                // upload result has arrived.
                backAllowed = true;
                //已收到上传结果时展示已上传状态
                if (unpaidTaskData != null) {
                    showUploadedState(unpaidTaskData);
                }
            }
        });
        //已上传任务
        viewModel.getUnPaidUploadData().observe(this, unPaidUploadTaskData -> {
            //保存任务数据，等动画结束后展示
            onUnpaidTaskChanged(unPaidUploadTaskData);
        });
        //倒计时完成回调
        binding.countdownView.setOnOverTimerListener(() -> {
            onTimerFinished();
        });
        binding.vipButton.setOnClickListener(view -> {
            onVipButtonClick(view);
        });
        binding.bottomButton.setOnClickListener(view -> {
            onBottomButtonClick(view);
        });
    }

    private void reportUnpaidEvent(String fromFunc, boolean isShow) {
        // A source value that matches no case leaves rpKey at its initial value and leaves
        // pageFunction unchanged.
        String rpKey = "";
        if (isShow) {
            // For example, "from_pic_face_repair" reports "face_unpaid_show" and sets pageFunction
            // to "FUNCTION_HD_FACE", which openVipPage later sends.
            switch (fromFunc) {
                case "from_pic_small_repair":
                    rpKey = "thumbnail_unpaid_show";
                    pageFunction = "FUNCTION_HD_THUMBNAIL";
                    break;
                case "from_pic_blur_repair":
                    rpKey = "blurryimage_unpaid_show";
                    pageFunction = "FUNCTION_HD_BLURRYIMAGE";
                    break;
                case "from_pic_face_repair":
                    rpKey = "face_unpaid_show";
                    pageFunction = "FUNCTION_HD_FACE";
                    break;
                case "from_pic_miss_repair":
                    rpKey = "DamagedPhotos_unpaid_show";
                    pageFunction = "FUNCTION_HD_DAMAGEDPHOTOS";
                    break;
                case "from_pic_one_key_repair":
                    rpKey = "HDRepair_unpaid_show";
                    pageFunction = "FUNCTION_HD_REPAIR";
                    break;
                case "from_pic_old_repair":
                    rpKey = "OldPhoto_unpaid_show";
                    pageFunction = "FUNCTION_HD_OLDPHOTO";
                    break;
                default:
            }
        } else {
            // The click branch only picks the key; pageFunction is left as the show branch set it.
            switch (fromFunc) {
                case "from_pic_small_repair":
                    rpKey = "thumbnail_unpaid_click";
                    break;
                case "from_pic_blur_repair":
                    rpKey = "blurryimage_unpaid_click";
                    break;
                case "from_pic_face_repair":
                    rpKey = "face_unpaid_click";
                    break;
                case "from_pic_miss_repair":
                    rpKey = "DamagedPhotos_unpaid_click";
                    break;
                case "from_pic_one_key_repair":
                    rpKey = "HDRepair_unpaid_click";
                    break;
                case "from_pic_old_repair":
                    rpKey = "OldPhoto_unpaid_click";
                    break;
                default:
            }
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), rpKey);
    }

    /**
     * Stores the result. It is shown here if the animation has already ended, otherwise by the
     * animation-end listener in bindEvents.
     */
    private void onUnpaidTaskChanged(UnPaidUploadTaskData uploadTaskData) {
        // The value is stored even when it is null, so a later animation end shows whatever
        // arrived last.
        unpaidTaskData = uploadTaskData;
        if (animationEnded && uploadTaskData != null) {
            showUploadedState(uploadTaskData);
        }
    }

    private void onVipButtonClick(View view) {
        openVipPage();
    }

    private void onBottomButtonClick(View view) {
        openVipPage();
    }

    private static void onTimerFinished() {
    }

    /**
     * 上传任务
     */
    private void submitImageTask() {
        Logger2.tag(Logger.zhp).log("submitImageProcess---" + imagePath);
        // A null or empty path skips the request, so the view model never delivers a result for
        // this screen.
        if (imagePath != null && !imagePath.isEmpty()) {
            viewModel.unPaidUploadTask(imagePath, accelerateRepairFuncFrom);
        }
    }

    /**
     * 任务上传完成
     */

    private void showUploadedState(UnPaidUploadTaskData unPaidUploadTaskData) {
        // Swaps the loading layout for the uploaded layout and its buttons.
        binding.uploadingLayout.setVisibility(View.GONE);
        binding.bottomButton.setVisibility(View.VISIBLE);
        binding.statusText.setText(R.string.uploaded_task_msg);
        binding.countdownView.setVisibility(View.VISIBLE);
        //开始20分钟倒计时
        binding.countdownView.startTimer(1200000);
        binding.uploadedInfoLayout.setVisibility(View.VISIBLE);
        binding.uploadedTipsLayout.setVisibility(View.VISIBLE);
        binding.vipButton.setVisibility(View.VISIBLE);
        //加载高斯模糊背景
        ImageLoader.Companion.blurImageFromPath(this, imagePath, 25, bitmap -> {
            loadBlurBitmapOnUi(bitmap);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.tag(Logger.zhp).log("onActivityResult------" + requestCode);
        // Request code 1 is the retention dialog started in onBackPressed; this screen finishes
        // whatever the result code is.
        switch (requestCode) {
            case 1:
                Logger2.tag(Logger.zhp).log("onActivityResult----resultCode--" + resultCode);
                finish();
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the screen directly. It opens
        // the retention dialog, or does nothing while the animation plays.
        if (backAllowed) {
            Intent intent = new Intent(this, KeepPaymentDialogActivity.class);
            intent.putExtra("accelerate_repair_func_from", accelerateRepairFuncFrom);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 创建任务成功，直接关闭自己
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_create_task_success_message")
    public void onCreateUploadedTaskSuccessEvent(UploadCreateTaskEvent createTaskSuccessEvent) {
        // Runs on the main thread for events posted with the tag
        // "upload_create_task_success_message"; only a successful event closes the screen.
        Logger2.tag(Logger.zhp).log("onCreateUploadedTaskSuccessEvent--UploadStatusActivity-" + createTaskSuccessEvent);
        if (createTaskSuccessEvent.success) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewObservable.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown and the button pulse; onResume restarts only the countdown.
        binding.countdownView.stopTimer();
        if (tipsController != null) {
            tipsController.stopHeartbeat();
        }
    }

    /***
     * 从其他页面退回来，恢复定时器
     */
    @Override
    protected void onResume() {
        // Restarts the countdown from the full 20 minutes, not from the time that was left; this
        // also runs on the first resume.
        binding.countdownView.startTimer(1200000);
        super.onResume();
    }

    private void loadBlurBitmapOnUi(Bitmap blurBit) {
        // runOnUiThread runs the block at once when called on the UI thread; otherwise it posts
        // the block there.
        runOnUiThread(() -> {
            loadBlurBackground(blurBit);
        });
    }

}
