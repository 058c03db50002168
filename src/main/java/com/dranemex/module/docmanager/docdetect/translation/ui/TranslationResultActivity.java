/*
 * Shows an image translation result that arrives as a serialized `ImageTranslationData` intent
 * extra: the translated image, with the translated text in a bottom sheet. `initData` injects the
 * VIP and switch services, registers with the event bus, reads the extra and wires the layout.
 * Copy and Word/PDF export pass through one gate. A user who needs VIP goes to the VIP page.
 * Otherwise `PageLauncher` runs, and its callback does the action. An export starts the loading
 * view, and the view model's result `LiveData` stops it.
 */
package com.dranemex.module.docmanager.docdetect.translation.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ImageTranslationContent;
import com.dranemex.module.docmanager.bean.ImageTranslationData;
import com.dranemex.module.docmanager.databinding.ActivityDocTransaltionResultBinding;
import com.dranemex.module.docmanager.docdetect.translation.model.TranslationViewModel;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.PageLauncher;
import unnamed.SelectInfoCallback;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipService;

@Route(path = "/pdfocr/TranslationResultActivity")
public class TranslationResultActivity extends BaseActivity<ActivityDocTransaltionResultBinding, TranslationViewModel> {

    private TextView toolbarTitle;
    private View toolbarDivider;

    /**
     * True while the sheet is in its expanded verify state; it drives the arrow icon, the sheet
     * title and the peek height.
     */
    private boolean isVerifyVisible = false;
    /**
     * False means the pasted translated image is shown; true means the original image path is
     * shown.
     */
    private boolean showOriginal = false;
    private ImageTranslationData translationData;


    private BottomSheetBehavior<NestedScrollView> bottomSheet;
    /**
     * Set when the activity is rebuilt from saved state; it blocks the select reward ad and clears
     * `isHidden` for copy and export.
     */
    private boolean restored=false;
    /**
     * May stay null after injection, so every use below checks for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            restored=true;
        }
        return R.layout.activity_doc_transaltion_result;
    }

    @Override
    public int initVariableId() {

        return BR.translationViewModel;
    }

    @Override
    public void initData() {

        // Must come before `loadIntentData`, which reads both services; without it both stay null
        // and `isOpen`/`isHidden` are false.
        RouterManager.getInstance().inject(this);
        // Paired with the unregister in `onDestroy`.
        EventBusManager.getInstance().register(this);
        loadIntentData();
        initLayout();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ad request/result code pair is forwarded to the ad service; other results are
        // ignored here.
        if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd","RewardAdConfig  TranslationResultActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }



    @Override
    protected void onResume() {
        // Reapplied on every resume so the white status bar with dark icons holds after returning
        // from other pages.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            translationData = (ImageTranslationData) intent.getSerializableExtra("translationResponseKey");
            // With no extra, no image or text is shown, but the reward-ad launch below still runs.
            if (translationData != null) {

                // `showOriginal` is false here, so the translated-image icon is shown with the
                // base64 pasted image.
                binding.switchImage.setImageResource(showOriginal ? R.drawable.switch_image_org : R.drawable.switch_image_tranationed);

                ImageLoader.Companion.displayBase64Image(this, translationData.getPasteImg(), binding.ocrImageView);
                showResultText();
            }
        }

        // Reward ad setup
        boolean isOpen = generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad()&&!restored;
        // True only when the service exists and the user lacks "scan_ocr" VIP; a null service
        // gives false.
        boolean isHidden = vipInfoService != null && !vipInfoService.isVip("scan_ocr");

        // The callback is null, so nothing runs in this activity after a selection.
        PageLauncher.launch(
                this,
                "pdf_select_document_reward_code",
                "FUNCTION_TEXT_EXTRACTIO",
                isOpen,
                isHidden,
                null
        );
    }



    private void exportDocument(String type) {
        // Reported before the gate, so every tap counts, including those sent to the VIP page.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO", getFunctionType(type), null, 1, "pic");

        if (isVipRequired()) {
            openVipPage("ScanOcr", "FUNCTION_TEXT_EXTRACTIO", getFunctionType(type), "vip_pop_comefrom_func_ocr");
        } else {
            boolean isOpen = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
            boolean isHidden = vipInfoService != null && !vipInfoService.isVip("scan_ocr");

            PageLauncher.launch(
                    this,
                    "pdf_output_document_reward_code",
                    "FUNCTION_TEXT_EXTRACTIO",
                    isOpen,
                    isHidden &&!restored,
                    new SelectInfoCallback() {
                        @Override
                        public void onSelected(@NonNull SelectInfo selectInfo) {
                            // Shared by PDF and Word export
                            binding.loadingView.startLoading();
                            binding.loadingView.setVisibility(View.VISIBLE);
                            // Exports the text currently in the result view; `type` is "word" or
                            // "pdf" from the click handlers.
                            viewModel.exportTextToDocuments(TranslationResultActivity.this, binding.ocrResultText.getText().toString(), type);
                        }
                    }
            );
        }
    }


    private void initLayout() {
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getString(R.string.image_tranaltion_title));
        toolbarDivider = findViewById(R.id.public_toolbar_view);
        toolbarDivider.setVisibility(View.GONE);
        findViewById(R.id.public_toolbar_rl).setBackgroundColor(getResources().getColor(R.color.public_white));
        // `from` throws `IllegalArgumentException` if the scroll view has no `BottomSheetBehavior`
        // in the layout.
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetScroll);
        // Posted so the image view is measured first; before layout its height would be 0 and so
        // would the peek height.
        binding.ocrImageView.post(this::initBottomSheet);

        this.bindListeners();
    }

    private void toggleVerify() {

        // Flips state, then sets the arrow and title to match; the height update is posted so it
        // reads the image's laid-out height.
        isVerifyVisible = !isVerifyVisible;
        binding.ocrArrowImage.setImageResource(isVerifyVisible ? R.drawable.down : R.drawable.up);
        binding.bottomSheetTitle.setText(isVerifyVisible ? "\u7ffb\u8bd1\u6821\u9a8c" : "\u9690\u85cf\u56fe\u7247");
        binding.ocrImageView.post(this::updateSheetHeight);
    }

    private void bindListeners() {
        binding.textCopyLayout.setOnClickListener(this::onCopyClick);
        binding.hideImageLayout.setOnClickListener(this::onToggleVerifyClick);
        binding.exportDocxLayout.setOnClickListener(this::onWordExportClick);
        binding.exportPdfLayout.setOnClickListener(this::onPdfExportClick);
        // Lifecycle-bound observer; it stops delivering once the activity is destroyed.
        viewModel.getResultLiveData().observe(this, result -> {
            hideLoading(result);
        });
        binding.switchImage.setOnClickListener(this:: onImageToggleClick);
    }

    private void showResultText() {
        StringBuilder fullText = new StringBuilder();
        for (ImageTranslationContent content : translationData.getContent()) {
            fullText.append(content.getDst()).append("\n");
        }
        if (fullText.length() > 0) {
            fullText.deleteCharAt(fullText.length() - 1);
        }
        // The result view shows the summary text from `getSumDst`.
        binding.ocrResultText.setText(translationData.getSumDst());
    }

    private void toggleImage() {
        try {
            // The flag flips before loading, so if loading throws, the new value remains and the
            // icon update below is skipped.
            showOriginal = !showOriginal;
            if (showOriginal) {
                ImageLoader.Companion.displayUrl(this, translationData.getOriginalImagePath(), binding.ocrImageView);
            } else {
                ImageLoader.Companion.displayBase64Image(this, translationData.getPasteImg(), binding.ocrImageView);
            }
            binding.switchImage.setImageResource(showOriginal ? R.drawable.switch_image_org : R.drawable.switch_image_tranationed);
        } catch (Exception e) {
            showLoadError(e);
        }
    }

    private void copyText() {
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", null, 1, "pic");
        // Same gate as export, but with the copy function type for reports and the VIP page.
        if (isVipRequired()) {
            openVipPage("ScanOcr", "FUNCTION_TEXT_EXTRACTIO", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", "vip_pop_comefrom_func_ocr");
        } else {
            boolean isOpen = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
            boolean isHidden = vipInfoService != null && !vipInfoService.isVip("scan_ocr");

            PageLauncher.launch(
                    this,
                    "pdf_output_document_reward_code",
                    "FUNCTION_TEXT_EXTRACTIO",
                    isOpen,
                    isHidden&&!restored,
                    new SelectInfoCallback() {
                        @Override
                        public void onSelected(@NonNull SelectInfo selectInfo) {
                            // The text is read when the callback runs, so it copies what is
                            // displayed at that moment.
                            String text = binding.ocrResultText.getText().toString();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("OCR Text", text));
                            Toast.makeText(TranslationResultActivity.this, "\u6587\u672c\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show();
                            // A second report marked "success", sent only after the clip is set.
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_TEXT_EXTRACTIO", "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_COPY", "success", 1, "pic");

                        }
                    }
            );
        }
    }




    /**
     * True only when every condition holds: the VIP service exists, the user lacks "scan_ocr" VIP,
     * the switch service exists with VIP on, and the quota checker refuses use. Example: a non-VIP
     * user with VIP switched on and no quota left gets true. If either service is null, the result
     * is false and the ad/action path runs.
     */
    private boolean isVipRequired() {
        return vipInfoService != null && !vipInfoService.isVip("scan_ocr") &&
                generalSwitchService != null &&
                generalSwitchService.isOpenVip() &&
                !ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or());
    }

    /**
     * Parameters map to extras as named: `source` to "uMengStr", `buttonText` to "pageScene",
     * `popPageSource` to "toType"; the style is always "default" and video ads are always enabled.
     */
    private void openVipPage(String source, String pageFunction, String buttonText, String popPageSource) {
        RouterManager.getInstance()
                .build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", source)
                .withString("pageFunction", pageFunction)
                .withString("pageScene", buttonText)
                .withString("pageStyle", "default")
                .withString("toType", popPageSource)
                .withBoolean("showVideoAds", true)
                .navigation(this);
    }

    private void onCopyClick(View v) {
        copyText();
    }

    private void onToggleVerifyClick(View v) {
        toggleVerify();
    }

    private void onWordExportClick(View v) {

        exportDocument("word");
    }

    private void onPdfExportClick(View v) {
        exportDocument("pdf");
    }

    private void onImageToggleClick(View v) {
        toggleImage();
    }

    /**
     * Anything but "word" maps to the PDF type; "pdf" and null both give ..._PDF, since
     * `"word".equals(null)` is false.
     */
    private String getFunctionType(String type) {
        return "word".equals(type)
                ? "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_WORD"
                : "FUNCTIONINFOTYPE_TEXT_EXTRACTIO_PDF";
    }

    private void showLoadError(Exception e) {
        ToastUtils.showShort("\u52a0\u8f7d\u56fe\u7247\u8bc6\u522b: ");
    }
    /**
     * Example: an image 1000 px high gives 500 and expanded when verifying, or 200 and collapsed
     * otherwise.
     */
    private void updateSheetHeight() {
        int imageHeight = binding.ocrImageView.getHeight();
        int targetHeight = isVerifyVisible ? imageHeight / 2 : imageHeight / 5;
        bottomSheet.setPeekHeight(targetHeight);
        bottomSheet.setState(isVerifyVisible ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }
    /**
     * Sets the starting sheet state: a peek of one third of the measured image height (900 gives
     * 300) and collapsed, with the verify flag reset to match.
     */
    private void initBottomSheet() {
        int imageHeight = binding.ocrImageView.getMeasuredHeight();
        int peekHeight = imageHeight / 3;


        bottomSheet.setPeekHeight(peekHeight); // default peek
        isVerifyVisible = false;
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Runs for any emitted result, so loading hides whether the export succeeded or not.
     */
    private void hideLoading(Boolean result) {
        binding.loadingView.stopLoading();
        binding.loadingView.setVisibility(View.GONE);
    }
}
