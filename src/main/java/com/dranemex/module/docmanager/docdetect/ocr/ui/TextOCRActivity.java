/*
 * Displays an OCR result: the recognised lines as text, the source image, and a bottom sheet over
 * the image whose top margin animates between half and one fifth of the image height.
 * initContentView runs before initData and records whether the page is being restored; initData
 * then injects services, loads the result from the Intent and wires the views. The copy, Word and
 * PDF actions share one gate: a non-VIP user with the VIP switch on and no scan quota gets the VIP
 * page. Otherwise the action's callback (CopyTextCallback, WordOcrCallback or PdfOcrCallback) is
 * handed to PageLauncher. Exports show a loading view, which the view model's success LiveData
 * hides.
 */
package com.dranemex.module.docmanager.docdetect.ocr.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.bean.OCRWordResult;
import com.dranemex.module.docmanager.databinding.ActivityDocTextOcrBinding;
import com.dranemex.module.docmanager.docdetect.DocDetectSession;
import com.dranemex.module.docmanager.docdetect.ocr.model.TextOCRViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.PageLauncher;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipService;

@Route(path = "/pdfocr/TextOCRActivity")
public class TextOCRActivity extends BaseActivity<ActivityDocTextOcrBinding, TextOCRViewModel> implements View.OnClickListener {
    private TextView titleView;
    private View toolbarView;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    /**
     * Filled from the Intent in loadOcrResult; stays null when the extra is missing.
     */
    OCRResponseData ocrResponse = null;
    /**
     * Written by SheetAnimationListener; true means the margin was last animated to one fifth of
     * the image height, false means one half.
     */
    boolean sheetExpanded = false;
    /**
     * Set in initContentView when a saved-state Bundle exists; it forces PageLauncher's fifth
     * argument to false in every launch here.
     */
    private boolean restoredFromState = false;


    /**
     * The success observer hides the loading view for any posted value, whether true or false.
     */
    private void initLayout() {
        titleView = findViewById(R.id.public_toolbar_title);
        titleView.setText(getString(R.string.crop_display));
        toolbarView = findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        findViewById(R.id.public_toolbar_rl).setBackgroundColor(getResources().getColor(R.color.public_white));
        binding.textCopyLayout.setOnClickListener(this::onCopyClick);
        binding.hideImageLayout.setOnClickListener(this::onSheetToggleClick);
        binding.exportDocxLayout.setOnClickListener(this::onWordClick);
        binding.exportPdfLayout.setOnClickListener(this::onPdfClick);
        //状态更新
        viewModel.getSuccessLiveData().observe(this, success -> {
            hideLoading(success);
        });
    }

    /**
     * 加载识别结果
     */
    private void loadOcrResult() {
        // With no Intent or no "ocrResponseKey" extra, the text and image stay empty, but
        // PageLauncher.launch below still runs.
        if (getIntent() != null) {
            ocrResponse = (OCRResponseData) getIntent().getSerializableExtra("ocrResponseKey");
            if (ocrResponse != null) {
                StringBuilder res = new StringBuilder();
                // Joins the recognised lines with newlines, for example "A" and "B" become
                // "A\nB\n" before trimming.
                for (OCRWordResult item : ocrResponse.getWords_result()) {
                    res.append(item.getWords()).append("\n");
                }
                // Drops the trailing newline, so "A\nB\n" becomes "A\nB"; an empty word list
                // leaves "" and nothing is deleted.
                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                binding.ocrResultText.setText(res.toString());
                ImageLoaderUtils.displayNormal(this, binding.ocrImageView, ocrResponse.getCompressedImagePath(), R.drawable.ksad_default_app_icon);
            }
        }
        // Must run after injection in initData because both flags read the services; a null
        // service turns its flag false, and no callback is passed.
        PageLauncher.launch(this, "pdf_select_document_reward_code", "FUNCTION_TEXT_EXTRACTIO",
                generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState,
                null);
    }

    /**
     * 调节Dockview大小
     */
    private void adjustSheetOnLayout() {
        // Posting to the image view defers the read until after layout, so getHeight returns the
        // measured height rather than 0.
        View bottomSheet = findViewById(R.id.bottom_sheet);
        View imageView = findViewById(R.id.ocr_image_view);
        imageView.post(() -> setInitialSheetMargin(imageView, bottomSheet));
    }

    /**
     * 复制识别文本
     */
    private void onCopyClick(View view) {
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO",
                "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", null, 1, "pic");

        // Same gate as Word and PDF: it applies only when both services resolved, the user lacks
        // "scan_ocr" VIP, and the VIP switch is open.
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") &&
                generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", "FUNCTION_TEXT_EXTRACTIO")
                        .withString("pageScene", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(this);
                return;
            }
        }
        // The copy itself happens in CopyTextCallback.onSelected, not here.
        PageLauncher.launch(this, "pdf_output_document_reward_code",
                "FUNCTION_TEXT_EXTRACTIO", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState,
                new CopyTextCallback(this));
    }

    /**
     * 导出Word
     */
    private void onWordClick(View view) {
        // The click is reported with a null status before any gating, so it is logged even when
        // the VIP page opens instead.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO",
                "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD", null, 1, "pic");

        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") &&
                generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", "FUNCTION_TEXT_EXTRACTIO")
                        .withString("pageScene", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(this);
                return;
            }
        }
        // The export is started by WordOcrCallback, which also shows the loading view.
        PageLauncher.launch(this, "pdf_output_document_reward_code",
                "FUNCTION_TEXT_EXTRACTIO", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState,
                new WordOcrCallback(this));
    }

    /**
     * 输出Pdf
     */
    private void onPdfClick(View view) {
        // Mirrors onWordClick; only the scene string and the callback differ.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO",
                "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF", null, 1, "pic");

        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") &&
                generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", "FUNCTION_TEXT_EXTRACTIO")
                        .withString("pageScene", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(this);
                return;
            }
        }
        // The export is started by PdfOcrCallback, with the "pdf" format.
        PageLauncher.launch(this, "pdf_output_document_reward_code",
                "FUNCTION_TEXT_EXTRACTIO", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState,
                new PdfOcrCallback(this));
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading(Boolean success) {
        // The success flag is not read; the loading view stops and hides either way.
        binding.loadingView.stopLoading();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * 按图片高度设置底部面板的初始上边距
     */
    private static void setInitialSheetMargin(View imageView, View sheet) {
        // With an image height of 1000 px the sheet starts with a 500 px top margin. This runs on
        // every focus gain and sets half the height each time.
        int imageHeight = imageView.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sheet.getLayoutParams();
        int target = imageHeight / 2;
        params.topMargin = target;
        sheet.setLayoutParams(params);
    }

    /**
     * 更新面板上边距
     */
    private void applySheetMargin(ConstraintLayout.LayoutParams params, View sheet, ValueAnimator animation) {
        // The cast is valid because animateSheet builds the animator with ofInt. The same params
        // object is modified and set again on each frame.
        params.topMargin = (Integer) animation.getAnimatedValue();
        sheet.setLayoutParams(params);
    }

    /**
     * 大小切换流程
     */
    private void animateSheet(View imageView, View sheet) {
        // Reads the height at animation time, so it follows the image's current laid-out size.
        int imageHeight = imageView.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sheet.getLayoutParams();
        int start;
        int end;
        // For a 1000 px image, expanded animates the margin 200 to 500 and collapsed 500 to 200.
        // Integer division rounds down, so a 999 px height gives 199 and 499.
        if (sheetExpanded) {
            start = imageHeight / 5;
            end = imageHeight / 2;
        } else {
            start = imageHeight / 2;
            end = imageHeight / 5;
        }

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> applySheetMargin(params, sheet, animation));
        // The flag flips only when this 300 ms run ends, so a tap during the run animates in the
        // same direction again.
        animator.addListener(new SheetAnimationListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 滑动事件
     */
    private void toggleSheet() {
        View sheet = findViewById(R.id.bottom_sheet);
        View imageView = findViewById(R.id.ocr_image_view);
        // The arrow is chosen from the state before this toggle: false, the initial half-height
        // state, shows R.drawable.down.
        binding.ocrArrowImage.setImageResource(sheetExpanded ? R.drawable.up : R.drawable.down);
        // 执行动画
        imageView.post(() -> animateSheet(imageView, sheet));
    }

    @Override
    public int initContentView(Bundle bundle) {
        // A non-null Bundle means the activity is being recreated from saved state.
        if (bundle != null) {
            restoredFromState = true;
        }
        return R.layout.activity_doc_text_ocr;
    }

    @Override
    public void initData() {
        // Injection must come before loadOcrResult, which reads both services for its PageLauncher
        // flags.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        loadOcrResult();
        initLayout();
        initObservers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result matching both AdServiceManager codes is forwarded to the ad service; any
        // other result is ignored here.
        if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd", "RewardAdConfig  TextOCRActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Clears the shared DocDetectSession singleton when this page is destroyed.
        DocDetectSession.INSTANCE.clear();
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only a gained focus resizes the sheet, once the window is laid out; losing focus
            // does nothing.
            adjustSheetOnLayout();
        }
    }

    private void initObservers() {}

    private void onSheetToggleClick(View view) {
        toggleSheet();
    }

    @Override
    public int initVariableId() {
        return BR.textOCRViewModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
