/*
 * Runs a single screen that first crops a scanned image and then shows a black-and-white preview
 * with export actions. The image comes from imagePath, compressed before use, or else from the Mat
 * held by DocDetectSession. Corner detection in the crop view runs on a resized copy of that Mat.
 * When the view model reports a crop through onCropped, pageKey decides what follows: OCR,
 * handwriting erasure, translation, image-to-Word conversion, or the enhanced preview. The
 * injected fields must be set in initData before getIntentData reads them, because pageKey fixes
 * pageFunction and fileType, which every analytics report uses. hasUnsavedEdits and previewShown
 * decide which layout onResume restores and whether back opens an exit dialog.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.FilterType;
import com.dranemex.module.docmanager.bean.ImageTranslationData;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.databinding.ActivityDocFilterBinding;
import com.dranemex.module.docmanager.docdetect.DocDetectSession;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.docmanager.util.ImageExport;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import org.opencv.core.Mat;

import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.BitmapConverter;
import unnamed.ConfirmDialog;
import unnamed.ConvertWordCallback;
import unnamed.CropOcrCallback;
import unnamed.DialogCallback;
import unnamed.DocumentPrinter;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.RenderingCallback;
import unnamed.ResultCallback;
import unnamed.RouterManager;
import unnamed.SaveTextCallback;
import unnamed.ScanQuotaChecker;
import unnamed.SelectInfoCallback;
import unnamed.VipPayPresenter;
import unnamed.VipService;

/**
 * Implements FilterViewModel.CropCallback, so that viewModel.cropImage, rotateCropImage and
 * resetCropCorners can report back through onCropped with this activity as the receiver.
 */
@Route(path = "/pdfocr/FilterActivity")
public class FilterActivity extends BaseActivity<ActivityDocFilterBinding, FilterViewModel>
        implements View.OnClickListener, FilterViewModel.CropCallback {
    /**
     * A non-null bundle means the activity is being recreated from saved state. In that case
     * restoredFromState is set, and every PageLauncher.launch call below then passes false as its
     * fifth argument.
     */
    @Override
    public int initContentView(Bundle bundle) {
        Logger2.tag("checkbug").print("FilterActivity  initContentView  savedInstanceState : " + bundle);
        if (bundle != null) {
            restoredFromState = true;
        }
        return R.layout.activity_doc_filter;
    }

    @Override
    public int initVariableId() {
        return BR.filterViewModel;
    }

    /**
     * These initial values apply only when the routed Intent lacks the extra; otherwise injection
     * in initData replaces them.
     */
    @Autowired(name = "from_language_code")
    String fromLanguageCode = "auto";

    @Autowired(name = "to_language_code")
    String toLanguageCode = "zh";

    /**
     * When this names an existing file, the image is loaded and compressed from it; otherwise the
     * crop view falls back to DocDetectSession's Mat.
     */
    @Autowired(name = "ImageItem_path")
    String imagePath;

    /**
     * Selects pageFunction and fileType, decides the follow-up in onCropped and the crop-click VIP
     * check, and chooses which preview analytics events fire.
     */
    @Autowired(name = "form_page_Key")
    String pageKey;

    /**
     * Either service can stay null if the route lookup yields nothing, so every condition below
     * tests for null before calling it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * The full-size source image for cropping. It is also the size fallback in getFileSize when no
     * readable imagePath exists.
     */
    private Mat cropMat;
    /**
     * Created in initCropView to animate the crop button, and stopped in onPause.
     */
    private HeartbeatAnimator cropHelper;
    /**
     * Both stay empty when pageKey matches none of the keys in getIntentData, and the empty values
     * are still passed to every report.
     */
    private String pageFunction = "";
    private String fileType = "";
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a crop leads to a result on this screen. It makes back show the exit dialog and
     * makes onResume keep the preview layout.
     */
    private boolean hasUnsavedEdits = false;
    private boolean restoredFromState = false;
    private boolean previewShown = false;
    private LinearLayout watermarkLayout;
    private TextView addWatermarkTv;
    private TextView barTitleTv;
    /**
     * Dimensions of the last black-and-white bitmap shown. They are passed to setWatermark so the
     * watermark is built for that size, and both stay 0 until a preview exists.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Recorded just before cropImage is called on a crop-button click, and read in onCropped to
     * time the crop.
     */
    long cropStartTime;

    /**
     * Converts a System.nanoTime start into whole milliseconds, logs the value and returns it. For
     * example, a start of 1,000,000,000 ns and a current time of 1,250,000,000 ns give 250 ms, and
     * integer division drops any sub-millisecond remainder.
     */
    private long logExecutionTime(String tag, long startTime) {
        long durationMs = (System.nanoTime() - startTime) / 1000000;
        Logger2.tag(Logger.acan).print(tag + " FilterActivity execution time: " + durationMs + " ms");
        return durationMs;
    }

    /**
     * Prefers the on-disk length of imagePath. Otherwise it estimates the in-memory size of
     * cropMat as pixel count times bytes per pixel; a 1000x800 four-channel 8-bit Mat gives
     * 800,000 × 4 = 3,200,000. It returns 0 when neither source exists.
     */
    private long getFileSize() {
        if (imagePath != null && !imagePath.isEmpty() && new File(imagePath).exists()) {
            return new File(imagePath).length();
        }
        if (cropMat != null) {
            return cropMat.total() * cropMat.elemSize();
        }
        return 0;
    }

    /**
     * Returns the file's base name when imagePath is readable, and the fixed label "Camera Image"
     * when the image came from the session Mat.
     */
    private String getFileName() {
        if (imagePath != null && !imagePath.isEmpty() && new File(imagePath).exists()) {
            return new File(imagePath).getName();
        }
        return "Camera Image";
    }

    /**
     * The order matters: inject fills pageKey, imagePath and the services that getIntentData
     * reads, and the image load started there needs the binding views that already exist.
     */
    @Override
    public void initData() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_show");
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        getIntentData();
        initViews();
        showPayComment();
    }

    /**
     * Maps pageKey to the pageFunction and fileType used for reporting, then loads the image and
     * starts the entry PageLauncher flow. Unlisted keys, such as from_pdf_print, leave both
     * strings empty.
     */
    private void getIntentData() {
        if (!TextUtils.isEmpty(pageKey)) {
            if ("from_convert_pic_to_pdf".equals(pageKey)) {
                pageFunction = "FUNCTION_IMAGE_PDF";
                fileType = "pic";
            } else if ("from_convert_pic_to_word".equals(pageKey)) {
                pageFunction = "FUNCTION_IMAGE_WORD";
                fileType = "pic";
            } else if ("from_scan_text_extraction".equals(pageKey)) {
                pageFunction = "FUNCTION_TEXT_EXTRACTIO";
                fileType = "pic";
            } else if ("from_pdf_convert".equals(pageKey)) {
                pageFunction = "FUNCTION_PDF_FORMAT";
                fileType = "pdf";
            } else if ("from_pdf_to_pic".equals(pageKey)) {
                pageFunction = "FUNCTION_PDF_TO_PIC_FORMAT";
                fileType = "pdf";
            } else if ("from_pdf_to_word".equals(pageKey)) {
                pageFunction = "FUNCTION_PDF_TO_WORD_FORMAT";
                fileType = "pdf";
            } else if ("from_big_pdf_to_word".equals(pageKey)) {
                pageFunction = "FUNCTION_BIG_PDF_TO_WORD_FORMAT";
                fileType = "pdf";
            } else if ("from_scan_paper".equals(pageKey)) {
                pageFunction = "FUNCTION_EXAM_TOHANDWRITING";
                fileType = "pic";
            } else if ("from_pic_trans".equals(pageKey)) {
                pageFunction = "FUNCTION_PHOTO_TRANSLATE";
                fileType = "pic";
            } else if ("from_scan_doc".equals(pageKey)) {
                pageFunction = "FUNCTION_DOCUMENT_SCANNING";
                fileType = "pic";
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_enter_crop_page");
            }
        }
        Logger2.tag(Logger.acan)
                .print("FilterActivity  getIntentData mPageKey  : " + pageKey + " pageFunction " + pageFunction);
        // Compression runs asynchronously, so initCropView is called only from its callbacks. The
        // loading view shown in onStart is hidden in both onError and onSuccess.
        if (imagePath != null && new File(imagePath).exists()) {
            EasyImgCompress.withSinglePic(FilterActivity.this, imagePath)
                    .maxPx(4096)
                    .maxSize(8192)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        @Override
                        public void onError(String errorMsg) {
                            // On failure the original file is decoded uncompressed, so the crop
                            // view still opens.
                            Logger2.log("Image compression failed: " + errorMsg);
                            cropMat = BitmapConverter.bitmapToMat(BitmapFactory.decodeFile(imagePath));
                            initCropView();
                            binding.loadingView.stopLoading();
                            binding.loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStart() {
                            binding.loadingView.startLoading();
                            binding.loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            Bitmap bitmap = BitmapFactory.decodeFile(compressedFile.getAbsolutePath());
                            cropMat = BitmapConverter.bitmapToMat(bitmap);
                            initCropView();
                            binding.loadingView.stopLoading();
                            binding.loadingView.setVisibility(View.GONE);
                            // The compressed copy is a temporary file; once it has been decoded
                            // into cropMat it is deleted, and either outcome of the delete is only
                            // logged.
                            if (compressedFile.exists()) {
                                boolean deleted = compressedFile.delete();
                                if (deleted) {
                                    LogUtils.d("compressedFile.delete success");
                                } else {
                                    LogUtils.d("compressedFile.delete failed");
                                }
                            }
                        }
                    })
                    .start();
        } else if (DocDetectSession.INSTANCE.getMat() != null) {
            cropMat = DocDetectSession.INSTANCE.getMat();
            initCropView();
        }
        // The entry launch passes a null callback, so nothing here runs on selection. The first
        // flag comes from the select-document ad switch, and the second is true only for a known
        // non-VIP user whose activity was not restored from saved state.
        PageLauncher.launch(FilterActivity.this,
                "pdf_select_document_reward_code",
                pageKey,
                this.generalSwitchService != null && this.generalSwitchService.isOpen_Select_Document_Ad(),
                this.vipInfoService != null
                        && !this.vipInfoService.isVip("scan_ocr")
                        && !this.restoredFromState,
                null);
    }

    /**
     * Wires the crop controls to onClick and shows the loading view until corner detection reports
     * back. Detection runs on viewModel.resizeMatrix(cropMat) converted to a Bitmap. Its
     * Disposable goes into disposables, so onDestroy can cancel a detection that is still running.
     */
    private void initCropView() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_show");
        cropHelper = new HeartbeatAnimator();
        binding.cropLeftLy.setOnClickListener(this);
        binding.cropRightLy.setOnClickListener(this);
        binding.cropAutoLy.setOnClickListener(this);
        binding.cropAllLy.setOnClickListener(this);
        binding.cropButton.setOnClickListener(this);

        binding.loadingView.startLoading();

        binding.loadingView.setVisibility(View.VISIBLE);

        Bitmap bitmap = BitmapConverter.toBitmap(viewModel.resizeMatrix(cropMat));

        Disposable disposable = binding.pictureCropping.detectCorners(this, bitmap,
                this::onCropPointsChanged);

        disposables.add(disposable);

        cropHelper.startHeartbeat(binding.cropButton);
    }

    /**
     * The detected points are only logged here; their only effect is to end the loading state
     * started in initCropView.
     */
    private void onCropPointsChanged(Point[] cropPoints) {
        LogUtils.d("cropPoints------" + cropPoints);
        binding.loadingView.stopLoading();
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Reports the crop time, then chooses the follow-up from pageKey. from_scan_paper goes to
     * handwriting erasure without setting hasUnsavedEdits. from_pdf_print does nothing further.
     * Every key not named here, including an empty one, ends in loadPreviewResult.
     */
    @Override
    public void onCropped(@Nullable Mat croppedMat) {
        long elapsed = logExecutionTime("onCropResult onSuccess", cropStartTime);
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pageFunction, "FUNCTIONINFOTYPE_CROP_PAGE_OK_BUTTO", "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
        LogUtils.d("crop()-----mPageKey---" + pageKey);
        if ("from_scan_text_extraction".equals(pageKey)) {
            hasUnsavedEdits = true;
            performOcrAndUpload();
        } else if ("from_scan_paper".equals(pageKey)) {
            performEraseHandwriting();
        } else if ("from_pic_trans".equals(pageKey)) {
            hasUnsavedEdits = true;
            // The language codes are the injected values, defaulting to "auto" and "zh".
            performImageTranslation(fromLanguageCode, toLanguageCode);
        } else if ("from_convert_pic_to_word".equals(pageKey)) {
            hasUnsavedEdits = true;
            // Passing true skips the loading view, since the scanning animation started on the
            // crop click is already showing.
            jumpToImageConvertWord(true);
        } else if (!"from_pdf_print".equals(pageKey)) {
            hasUnsavedEdits = true;
            loadPreviewResult();
        }
    }

    /**
     * Some views are found with findViewById while others come from the binding. The title starts
     * as viewModel.formatFileName(pageKey) and can later be changed through the rename dialog.
     */
    private void initViews() {
        showOfflineTip(binding.noNetworkToastTv);
        watermarkLayout = findViewById(R.id.filter_watermark_ly);
        addWatermarkTv = findViewById(R.id.filter_add_watermark_tv);
        watermarkLayout.setOnClickListener(this);
        barTitleTv = findViewById(R.id.filter_bartitle_tv);
        barTitleTv.setText(viewModel.formatFileName(pageKey));
        binding.filterBartitleTv.setOnClickListener(this);
        binding.filterToolbarBackRlyt.setOnClickListener(this);
        binding.filterOcrLy.setOnClickListener(this);
        binding.filterDocxLy.setOnClickListener(this);
        binding.filterPdfLy.setOnClickListener(this);
        binding.printPdfIv.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    /**
     * Without a network, the tip is shown and a Handler hides it again after 2000 ms; with a
     * network the view is left as it is.
     */
    private void showOfflineTip(TextView textView) {
        if (!NetWorkUtils.hasNetWork()) {
            textView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.GONE);
                }
            }, 2000L);
        }
    }

    /**
     * Checks in order: a VIP user passes; a present switch service with VIP turned off passes;
     * otherwise ScanQuotaChecker decides, receiving null when the switch service is missing.
     */
    private boolean checkVipAccess() {
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
            return true;
        }
        if (generalSwitchService != null && !generalSwitchService.isOpenVip()) {
            return true;
        }
        return ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    /**
     * skip is true when called from onCropped and false from the Word button. Only in the false
     * case is the loading view shown and later hidden. On success the activity opens
     * DocumentDetailActivity with the document path and pageKey, then finishes; on error it only
     * reports and stays open.
     */
    private void jumpToImageConvertWord(boolean skip) {
        LogUtils.d("JumpToImageConvertWordAction()-----loading.start()---");
        if (!skip) {
            binding.loadingView.startLoading();
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        long startTime = System.nanoTime();
        viewModel.convertImageToWord(this, pageKey, new ConvertWordCallback() {
            @Override
            public void onError(@NonNull String errorMsg) {
                long elapsed = logExecutionTime("loadImageConvertWord onError", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "failed", 1, fileType, getFileName(), null, getFileSize(), errorMsg, elapsed);
                if (!skip) {
                    binding.loadingView.stopLoading();
                    binding.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(@NonNull String documentPath) {
                LogUtils.d("performImageConvertWordByNet---onSuccess--documentPath--" + documentPath);
                long elapsed = logExecutionTime("loadImageConvertWord onSuccess", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", documentPath)
                        .withString("form_page_Key", pageKey)
                        .navigation(FilterActivity.this);
                if (!skip) {
                    binding.loadingView.stopLoading();
                    binding.loadingView.setVisibility(View.GONE);
                }
                finish();
            }
        });
    }

    /**
     * Shows no loading view of its own. On success the result is passed as a Serializable extra to
     * TranslationResultActivity and this activity finishes; on error it only reports, and the
     * scanning animation started by the crop click is left as it is.
     */
    private void performImageTranslation(String fromLanguage, String toLanguage) {
        LogUtils.d("crop()-----loading.start()---" + fromLanguage + "--targetLang----" + toLanguage);
        long startTime = System.nanoTime();
        viewModel.performImageRenderingByNet(fromLanguage, toLanguage, new RenderingCallback() {
            @Override
            public void onError(@NonNull Exception e) {
                long elapsed = logExecutionTime("performImageRenderingByNet onError", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PIC_TRANSLATION",
                        "failed", 1, fileType, getFileName(), null, getFileSize(), e.getMessage(), elapsed);
            }

            @Override
            public void onSuccess(@NonNull ImageTranslationData result) {
                long elapsed = logExecutionTime("performImageRenderingByNet onSuccess", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PIC_TRANSLATION",
                        "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                RouterManager.getInstance()
                        .build("/pdfocr/TranslationResultActivity")
                        .withSerializable("translationResponseKey", result)
                        .navigation(FilterActivity.this);
                finish();
            }
        });
    }

    /**
     * The filtered-bitmaps result switches the screen into preview mode, and the watermark result
     * updates the overlay, including clearing it when the value is null.
     */
    @Override
    public void observeViewModel() {
        viewModel
                .getFilteredBitmapsLiveData()
                .observe(this, data -> {
                    showFilteredImage(data);
                });
        viewModel
                .getWatermarkBitmapLiveData()
                .observe(this, data -> {
                    showPreview(data);
                });
    }

    /**
     * The boolean is true only when the VIP service reports a non-VIP user and the switch service
     * has VIP turned on; a missing service makes it false. The result returns through
     * getFilteredBitmapsLiveData to showFilteredImage.
     */
    private void loadPreviewResult() {
        viewModel.enhanceDocument(
                FilterActivity.this,
                this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr")
                        && this.generalSwitchService != null && this.generalSwitchService.isOpenVip());
    }

    /**
     * The map itself is not read. The BLACKANDWHITE bitmap is taken from the view model and set as
     * the current filter, and its size is stored for later watermarking. The scanning animation is
     * replaced by the filtered animation before preview mode is entered.
     */
    private void showFilteredImage(Map data) {
        Bitmap bitmap = viewModel.getFilteredBitmap(FilterType.BLACKANDWHITE);
        viewModel.setFilterType(FilterType.BLACKANDWHITE);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        binding.pictureCropped.setImageBitmap(bitmap);
        binding.cropScaningAnimation.cancelAnimation();
        binding.cropScaningAnimation.setVisibility(View.GONE);
        binding.cropFilteredAnimation.setVisibility(View.VISIBLE);
        binding.cropFilteredAnimation.playAnimation();
        previewShown = true;
        setPreviewMode(true);
    }

    /**
     * Used by the crop flow. On success it opens TextOCRActivity with the OCR data and finishes
     * this activity; on error the loading view is hidden and the screen stays.
     */
    private void performOcrAndUpload() {
        LogUtils.d("crop()-----loading.start()---");
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);
        long startTime = System.nanoTime();
        viewModel.performOCRAndUpload(this, new CropOcrCallback() {
            @Override
            public void onSuccess(@NonNull OCRResponseData data) {
                long elapsed = logExecutionTime("performOCRAndUploadWrapper onSuccess", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_TEXT_EXTRACTIO",
                        "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                RouterManager.getInstance()
                        .build("/pdfocr/TextOCRActivity")
                        .withSerializable("ocrResponseKey", data)
                        .navigation(FilterActivity.this);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onError(@NonNull Exception e) {
                long elapsed = logExecutionTime("performOCRAndUploadWrapper onError", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_TEXT_EXTRACTIO",
                        "failed", 1, fileType, getFileName(), null, getFileSize(), e.getMessage(), elapsed);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null bitmap hides the overlay and clears its image, so a removed watermark leaves no stale
     * picture.
     */
    private void showPreview(Bitmap bitmap) {
        if (bitmap != null) {
            binding.pictureWatermark.setVisibility(View.VISIBLE);
            binding.pictureWatermark.setImageBitmap(bitmap);
        } else {
            binding.pictureWatermark.setVisibility(View.GONE);
            binding.pictureWatermark.setImageBitmap(null);
        }
    }

    /**
     * Uses the same VIP flag as loadPreviewResult. The callbacks only report timing and navigate
     * nowhere.
     */
    private void performEraseHandwriting() {
        long startTime = System.nanoTime();
        viewModel.eraseHandWriting(
                FilterActivity.this,
                this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr")
                        && this.generalSwitchService != null && this.generalSwitchService.isOpenVip(),
                new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        long elapsed = logExecutionTime("loadEraseHandWriting onSuccess", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                pageFunction,
                                "FUNCTIONINFOTYPE_PREVIEW_ERASE_PAPER",
                                "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        long elapsed = logExecutionTime("loadEraseHandWriting onFail", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                pageFunction,
                                "FUNCTIONINFOTYPE_PREVIEW_ERASE_PAPER",
                                "failed", 1, fileType, getFileName(), null, getFileSize(), errorMsg, elapsed);
                    }
                });
    }

    /**
     * Exports the image through the view model and, on success, hands the returned content and
     * file path to DocumentPrinter as "pdf". Both outcomes hide the loading view shown at the
     * start.
     */
    private void jumpToPrint() {
        Logger2.tag("printpdf").print("FilterActivity  JumpToPrintAction  : ");
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);
        long startTime = System.nanoTime();
        viewModel.exportImage(this, pageKey, new ImageExport.ExportCallback() {
            @Override
            public void onSuccess(@NonNull Uri uri, @NonNull String filePath, @NonNull String content) {
                Logger2.tag("printpdf").print("FilterActivity  JumpToPrintAction onSuccess : ");
                long elapsed = logExecutionTime("savePicToPdfAndPrint onSuccess", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF",
                        "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
                DocumentPrinter.print(FilterActivity.this, content, filePath, "pdf");
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                Logger2.tag("printpdf").print("FilterActivity  JumpToPrintAction onError : ");
                long elapsed = logExecutionTime("savePicToPdfAndPrint onFailure", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                        pageFunction,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF",
                        "failed", 1, fileType, getFileName(), null, getFileSize(), e.getMessage(), elapsed);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Recomputes the layout each time the activity resumes, so coming back from another screen
     * after a crop or a preview keeps the preview controls visible.
     */
    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2F)
                .init();
        setPreviewMode(hasUnsavedEdits || previewShown);
        super.onResume();
    }

    /**
     * A blank or whitespace-only name is ignored, but the dialog still closes. A non-blank name
     * updates both the view model's file name and the toolbar title.
     */
    public void showRenameDialog(Context context, String currentName) {
        Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_rename, null);
        EditText etRename = view.findViewById(R.id.et_rename);
        ImageButton btnClear = view.findViewById(R.id.btn_clear);
        Button btnSave = view.findViewById(R.id.btn_save);
        ImageButton btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> dialog.dismiss());
        etRename.setText(currentName);
        etRename.setSelection(etRename.getText().length());
        etRename.requestFocus();
        // The keyboard request is posted 100 ms later because dialog.show() runs only at the end
        // of this method.
        etRename.postDelayed(() -> {
            showKeyboard(context, etRename);
        }, 100L);
        etRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field contains text.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnClear.setOnClickListener(v -> {
            clearText(etRename, v);
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = etRename.getText().toString().trim();
                if (!TextUtils.isEmpty(newName)) {
                    viewModel.setCurrentFileName(newName);
                    barTitleTv.setText(newName);
                }
                // The keyboard is hidden before dismissal, and only when the dialog still has a
                // focused view whose window token can be used.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && dialog.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The width is the screen width minus twice the 30dp margin dimension. For example, a 1080
        // px screen at 3x density, where 30dp is 90 px, gives 1080 − 180 = 900 px.
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable false, back and outside taps do nothing, so only the dialog's buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void showKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private static void clearText(EditText etRename, View v) {
        etRename.setText("");
    }

    /**
     * Pre-fills a default watermark text. Confirming non-blank text sets the watermark at the
     * stored preview size and switches the layout label to the remove text. Confirm is the only
     * action here that dismisses the dialog, so confirming blank text closes it without any
     * change.
     */
    public void showWatermarkDialog(Context context) {
        Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_watermark, null);
        EditText etWatermark = view.findViewById(R.id.et_watermark);
        ImageButton btnClear = view.findViewById(R.id.btn_clear);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        etWatermark.setText("仅供业务办理,他用无效");
        etWatermark.setSelection(etWatermark.getText().length());

        etWatermark.requestFocus();
        etWatermark.postDelayed(() -> {
            showWatermarkKeyboard(context, etWatermark);
        }, 100L);
        etWatermark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWatermark.setText("");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String watermark = etWatermark.getText().toString().trim();
                if (!TextUtils.isEmpty(watermark)) {
                    viewModel.setWatermark(watermark, imageWidth, imageHeight);
                    addWatermarkTv.setText("移除水印");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void showWatermarkKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Stops the crop-button animation whenever the activity leaves the foreground; the null check
     * covers the case where the crop view was never set up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cropHelper != null) {
            cropHelper.stopHeartbeat();
        }
    }

    /**
     * Unregisters from the event bus and cancels any corner-detection subscriptions that are still
     * running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Export actions (OCR, Word, PDF, print, save) report a click first and then pass through
     * PageLauncher, a VIP gate, or both. Crop-page actions go straight to the view model with the
     * cropping view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filter_toolbar_back_rlyt) {
            onBackPressed();
        } else if (id == R.id.filter_bartitle_tv) {
            showRenameDialog(this, barTitleTv.getText().toString().trim());
        } else if (id == R.id.filter_watermark_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_add_watermark");
            // The label's text serves as the watermark state: the add text opens the dialog, and
            // any other text clears the results and restores the add label.
            if (addWatermarkTv.getText().equals("加水印")) {
                showWatermarkDialog(this);
            } else {
                viewModel.clearResults();
                addWatermarkTv.setText("加水印");
            }
        } else if (id == R.id.filter_ocr_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_extract_text");
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_TEXT_EXTRACTIO",
                    "click", 1, fileType);
            Logger2.tag("wocao").print("FilterActivity  提取文字  : ");

            // The loading view is shown before PageLauncher runs and is hidden only inside the OCR
            // callbacks.
            binding.loadingView.startLoading();
            binding.loadingView.setVisibility(View.VISIBLE);

            PageLauncher.launch(FilterActivity.this, "pdf_output_document_reward_code", pageKey, this.generalSwitchService != null && this.generalSwitchService.isOpen_PDF_Output_Func_Ad(), this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr") && !this.restoredFromState, new SelectInfoCallback() {
                @Override
                public void onSelected(@NonNull SelectInfo selectInfo) {
                    long startTime = System.nanoTime();
                    // Unlike the crop-driven OCR, success here does not finish the activity, so
                    // returning from TextOCRActivity lands back on the preview.
                    viewModel.performOCRAndUpload(FilterActivity.this, new CropOcrCallback() {
                        @Override
                        public void onSuccess(@NonNull OCRResponseData data) {
                            long elapsed = logExecutionTime("performOCRAndUploadWrapper onSuccess", startTime);
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                    pageFunction,
                                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_TEXT_EXTRACTIO",
                                    "success", 1, fileType, getFileName(), null, getFileSize(), null, elapsed);
                            RouterManager.getInstance()
                                    .build("/pdfocr/TextOCRActivity")
                                    .withSerializable("ocrResponseKey", data)
                                    .navigation(FilterActivity.this);
                            binding.loadingView.stopLoading();
                            binding.loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            long elapsed = logExecutionTime("performOCRAndUploadWrapper onError", startTime);
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                                    pageFunction,
                                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_TEXT_EXTRACTIO",
                                    "failed", 1, fileType, getFileName(), null, getFileSize(), e.getMessage(), elapsed);
                            binding.loadingView.stopLoading();
                            binding.loadingView.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else if (id == R.id.filter_docx_ly) {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                    "click", 1, fileType);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_word");
            Logger2.tag("wocao").print("FilterActivity  导出word  : ");
            PageLauncher.launch(FilterActivity.this, "pdf_output_document_reward_code", pageKey, this.generalSwitchService != null && this.generalSwitchService.isOpen_PDF_Output_Func_Ad(), this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr") && !this.restoredFromState, new SelectInfoCallback() {
                @Override
                public void onSelected(@NonNull SelectInfo selectInfo) {
                    // false makes the conversion show and hide its own loading view, because no
                    // scanning animation is running on the preview.
                    jumpToImageConvertWord(false);
                }
            });
        } else if (id == R.id.filter_pdf_ly) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_pdf");
            Logger2.tag("wocao").print("FilterActivity  导出pdf  : ");
            if ("from_scan_doc".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_crop_click_export_pdf");
            }
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF",
                    "click", 1, fileType);
            // Passes when the VIP service is missing, the user is VIP, the switch service is
            // missing, VIP is turned off, or the quota check allows use. This differs from
            // checkVipAccess in one case: a missing VIP service passes here directly. Otherwise
            // the user is sent to the VIP purchase page tagged with this scene.
            if (this.vipInfoService == null || this.vipInfoService.isVip("scan_ocr")
                    || (this.generalSwitchService == null
                            || !this.generalSwitchService.isOpenVip() || ScanQuotaChecker.canUseScanFunction(
                                    this.generalSwitchService.isUse_ScanFunc_Either_Or()))) {
                PageLauncher.launch(FilterActivity.this, "pdf_output_document_reward_code", pageKey, this.generalSwitchService != null && this.generalSwitchService.isOpen_PDF_Output_Func_Ad(), this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr") && !this.restoredFromState, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        viewModel.exportImageToPdf(FilterActivity.this, pageKey, pageFunction, fileType, 1);
                    }
                });
            } else {
                RouterManager.getInstance()
                        .build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", pageFunction)
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(FilterActivity.this);
            }
        } else if (id == R.id.print_pdf_iv) {
            Logger2.tag("wocao").print("FilterActivity  小白打印  : ");
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF",
                    "click", 1, fileType);
            if (this.vipInfoService == null || this.vipInfoService.isVip("scan_ocr")
                    || (this.generalSwitchService == null
                            || !this.generalSwitchService.isOpenVip() || ScanQuotaChecker.canUseScanFunction(
                                    this.generalSwitchService.isUse_ScanFunc_Either_Or()))) {
                PageLauncher.launch(FilterActivity.this, "pdf_output_document_reward_code", pageKey, this.generalSwitchService != null && this.generalSwitchService.isOpen_PDF_Output_Func_Ad(), this.vipInfoService != null && !this.vipInfoService.isVip("scan_ocr") && !this.restoredFromState, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        jumpToPrint();
                    }
                });
            } else {
                RouterManager.getInstance()
                        .build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", pageFunction)
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(FilterActivity.this);
            }
        } else if (id == R.id.save) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_save_image");
            Logger2.tag("wocao").print("FilterActivity  保存图片  : ");
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE",
                    "click", 1, fileType);
            if (this.vipInfoService == null || this.vipInfoService.isVip("scan_ocr")
                    || (this.generalSwitchService == null
                            || !this.generalSwitchService.isOpenVip() || ScanQuotaChecker.canUseScanFunction(
                                    this.generalSwitchService.isUse_ScanFunc_Either_Or()))) {
                // Saving skips PageLauncher and calls the view model directly once the same gate
                // passes.
                viewModel.saveImage(FilterActivity.this, pageKey, pageFunction, fileType, 1);
            } else {
                RouterManager.getInstance()
                        .build("/vip/EasypayVipNormalActivity")
                        .withString("uMengStr", "ScanOcr")
                        .withString("pageFunction", pageFunction)
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrom_func_ocr")
                        .withBoolean("showVideoAds", true)
                        .navigation(FilterActivity.this);
            }
        } else if (id == R.id.crop) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_click_next");
            if ("from_scan_doc".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_crop_click_confirm");
            }
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pageFunction,
                    "FUNCTIONINFOTYPE_CROP_PAGE_OK_BUTTO",
                    "click", 1, fileType);
            // Only these four keys are checked with checkVipAccess before cropping; every other
            // key crops at once.
            if (("from_scan_text_extraction".equals(pageKey)
                    || "from_pic_trans".equals(pageKey)
                    || "from_convert_pic_to_word".equals(pageKey)
                    || "from_scan_paper".equals(pageKey)) && !checkVipAccess()) {
                openVipPage();
            } else {
                // Hides the crop controls and starts the scanning animation. cropStartTime is
                // recorded just before cropImage, so onCropped measures only the crop and what
                // follows.
                binding.cropScaningAnimation.setVisibility(View.VISIBLE);
                binding.cropScaningAnimation.playAnimation();
                binding.cropBottomFunctionContainer.setVisibility(View.GONE);
                binding.cropPicContainer.setVisibility(View.INVISIBLE);
                binding.paperDescTv.setVisibility(View.INVISIBLE);
                cropStartTime = System.nanoTime();
                viewModel.cropImage(FilterActivity.this, binding.pictureCropping, this);
            }
        } else if (id == R.id.crop_left_ly) {
            // The booleans tell rotateCropImage the direction, true for the left control and false
            // for the right one.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");
            viewModel.rotateCropImage(binding.pictureCropping, true, this);
        } else if (id == R.id.crop_right_ly) {
            viewModel.rotateCropImage(binding.pictureCropping, false, this);
        } else if (id == R.id.crop_auto_ly) {
            viewModel.resetCropCorners(binding.pictureCropping, this);
        } else if (id == R.id.crop_all_ly) {
            viewModel.resetCropView(binding.pictureCropping);
        }
    }

    /**
     * Fills the request bean with the common HTTP parameters, then asks VipPayPresenter for normal
     * VIP info with no callback.
     */
    public void showPayComment() {
        PayCommentBean paramsBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(paramsBean);
        VipPayPresenter.getInstance().requestNormalVipInfo(FilterActivity.this, paramsBean, null);
    }

    /**
     * Used when checkVipAccess fails on the crop button; it sends the save-image scene along with
     * pageFunction.
     */
    private void openVipPage() {
        RouterManager.getInstance()
                .build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", pageFunction)
                .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE")
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", true)
                .navigation(FilterActivity.this);
    }

    /**
     * Switches between the crop layout and the preview layout by toggling two fixed groups of
     * views. Because onResume calls this too, the preview analytics events for the three keys fire
     * on every resume while in preview.
     */
    private void setPreviewMode(boolean isPreview) {
        if (isPreview) {
            if ("from_scan_paper".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ExamToHandwriting_PreviewPage_show");
            } else if ("from_pic_trans".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoTranslate_PreviewPage_show");
            } else if ("from_scan_doc".equals(pageKey)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "take_photo_to_pdf_preview_display");
            }

            binding.cropBartitleTv.setVisibility(View.GONE);
            binding.cropPicContainer.setVisibility(View.GONE);
            binding.cropBottomFunctionContainer.setVisibility(View.GONE);
            binding.paperDescTv.setVisibility(View.GONE);
            binding.cropScaningAnimation.setVisibility(View.GONE);
            binding.cropFilterBottomFunctionContainer.setVisibility(View.VISIBLE);
            binding.filterBartitleTv.setVisibility(View.VISIBLE);
            binding.cropFilterContainer.setVisibility(View.VISIBLE);
        } else {
            binding.cropFilterBottomFunctionContainer.setVisibility(View.GONE);
            binding.filterBartitleTv.setVisibility(View.GONE);
            binding.cropFilterContainer.setVisibility(View.GONE);
            binding.cropBottomFunctionContainer.setVisibility(View.VISIBLE);
            binding.cropBartitleTv.setVisibility(View.VISIBLE);
            binding.paperDescTv.setVisibility(View.VISIBLE);
            binding.cropPicContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only edits that came from a crop prompt the exit dialog; otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedEdits) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * onConfirm saves the enhanced image for pageKey and finishes only when saving succeeds; on
     * failure it shows a toast and stays. onCancel finishes without saving, and the other two
     * callbacks do nothing.
     */
    private void showExitDialog() {
        new ConfirmDialog(
                this,
                "确定退出?",
                "当前编辑的内容将会丢失",
                "直接退出",
                "存草稿",
                com.garmedex.armscomponent.commonres.R.color.public_transparent_80,
                false,
                new DialogCallback() {
                    @Override
                    public void onConfirm(Object content) {
                        viewModel.saveEnhancedImage(
                                FilterActivity.this.pageKey,
                                new SaveTextCallback() {
                                    @Override
                                    public void onSuccess(long fileSize) {
                                        FilterActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(@NonNull String error) {
                                        ToastUtils.showShort(R.string.save_failure_msg);
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Object content) {
                        FilterActivity.this.finish();
                    }

                    @Override
                    public void onNeutral(Object content) {
                    }

                    @Override
                    public void close(Object content) {
                    }
                }).show();
    }

    /**
     * Only the reward-ad request and result code pair is forwarded to the ad service; every other
     * result is left to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            LogUtils.e("MainAd", "RewardAdConfig  FilterActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
