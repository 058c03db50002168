/*
 * Shows an intermediate scan page for captured photos: it previews the first image and plays a
 * scan animation, then offers a "process now" button. initData must run first: it injects the
 * routed fields, registers for events and wires the views. Pressing the button either opens the
 * VIP page, when a non-VIP user with the VIP switch on has no scan quota left, or forwards the
 * image list and page key to the filter page and closes this one. A VIP success event re-runs the
 * same check-and-forward step after a short delay. canFinish, shared by the animation listener and
 * the back handler, blocks back until the scan animation ends.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.databinding.ActivityScanPhotoStatusBinding;
import com.dranemex.module.docmanager.docdetect.filter.model.ScanUploadStatusViewModel;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipClickEvent;
import unnamed.VipService;

/**
 * OCR拍照结果展示
 */
@Route(path = "/pdfocr/ScanUploadStatusActivity")
public class ScanUploadStatusActivity extends BaseActivity<ActivityScanPhotoStatusBinding, ScanUploadStatusViewModel> {
    /**
     * Created in initViews; the scan animation's end listener uses it to start the heartbeat on
     * the button, so initViews must run before that listener fires.
     */
    private HeartbeatAnimator scanHelper;
    /**
     * Set false in initViews and back to true only by the scan animation's end listener;
     * onBackClick reads it.
     */
    private boolean canFinish = true;
    /**
     * Passed on unchanged to the filter page in goToFilter.
     */
    @Autowired(name = "form_page_Key")
    String formPageKey;
    /**
     * Paths of the captured images; only the first is previewed, and the whole list goes to the
     * filter page.
     */
    @Autowired(name = "ImageItem_list")
    ArrayList<String> imagePaths;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Needs the injected imagePaths, so it runs after injection in initData.
     */
    private void initViews() {
        scanHelper = new HeartbeatAnimator();
        if (imagePaths != null && !imagePaths.isEmpty()) {
            // Skipped when the list is null or empty, leaving the preview blank; the last argument
            // is the corner radius passed to the loader.
            ImageLoader.Companion.displayUrlRounded(CommonApplication.getAppContext(),
                    imagePaths.get(0),
                    binding.ivPreview,
                    8);
        }
        // 启动扫描动画
        binding.scanAnimView.playAnimation();
        binding.progressAnimView.playAnimation();
        // Kept hidden until the scan animation finishes, so the user cannot continue mid-scan.
        binding.btnProcessNow.setVisibility(View.GONE);
        // 动画结束前不允许返回
        canFinish = false;
    }

    /**
     * The scene string is passed through as "pageScene"; the other extras are fixed for this page.
     */
    private void jumpToVip(String scene) {
        LogUtils.d("JumpToVIPAction.start()---");
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", "FUNCTION_DOCUMENT_SCANNING")
                .withString("pageScene", scene)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", true)
                .navigation(this);
    }

    /**
     * Does nothing while the scan animation is still running.
     */
    private void onBackClick(View view) {
        if (canFinish) {
            finish();
        }
    }

    /**
     * The quota check applies only when the VIP service reports no "scan_ocr" VIP, the switch
     * service reports VIP as open, and both services were resolved; if either service is null the
     * user goes straight to filtering.
     */
    private void goToFilter() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "photo_to_pdf_mid_page_click_process_now");
        LogUtils.d("imagePaths---" + imagePaths.size() + "--mPageKey---" + formPageKey);
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") &&
                generalSwitchService != null && generalSwitchService.isOpenVip()) {
            // Only when the quota checker refuses does the user get the VIP page and stay here;
            // otherwise they fall through to filtering.
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                jumpToVip("FUNCTIONINFOTYPE_SCANOCR_BOTTON_CLICK");
                return;
            }
        }
        // After starting the filter page, finishActivity is posted 300 ms later on a Handler tied
        // to the calling thread's looper, the main thread for a click.
        RouterManager.getInstance().build("/pdfocr/FilterMultipleActivity")
                .withStringArrayList("ImageItem_list", imagePaths)
                .withString("form_page_Key", formPageKey)
                .navigation(this);
        // 延迟关闭当前页面
        new Handler().postDelayed(this::finishActivity, 300);
    }

    /**
     * Registers the scan animation's end listener and the two click handlers; runs after initViews
     * so scanHelper already exists.
     */
    private void bindClickListeners() {
        // 扫描动画监听
        binding.scanAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Button appears, starts pulsing, and back navigation is allowed again, all at the
                // same moment.
                binding.btnProcessNow.setVisibility(View.VISIBLE);
                scanHelper.startHeartbeat(binding.btnProcessNow);
                canFinish = true;
            }
        });
        // 控件点击事件
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnProcessNow.setOnClickListener(this::onFilterClick);
    }


    /**
     * Injection must come first, because initViews and the click handlers read imagePaths,
     * formPageKey and both services.
     */
    @Override
    public void initData() {
        Logger2.tag(Logger.zhp).log("initViewObservable-------");
        RouterManager.getInstance().inject(this);
        // Registration is undone in onDestroy; without it onVipSuccessEvent would never be
        // delivered.
        EventBusManager.getInstance().register(this);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "photo_to_pdf_mid_page_display");
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Wraps finish() so it can be posted as a method reference from goToFilter.
     */
    private void finishActivity() {
        finish();
    }

    private void onFilterClick(View view) {
        goToFilter();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_scan_photo_status;
    }

    @Override
    public int initVariableId() {
        return BR.scanUploadStatusViewModel;
    }

    // 开通VIP后继续处理
    private void goToFilterAfterVip() {
        // Reuses the full quota check rather than skipping it.
        goToFilter();
    }

    /**
     * Runs on the main thread, so the Handler posts goToFilter there 100 ms later.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_success_click_message")
    public void onVipSuccessEvent(VipClickEvent event) {
        new Handler().postDelayed(this::goToFilterAfterVip, 100);
    }
}
