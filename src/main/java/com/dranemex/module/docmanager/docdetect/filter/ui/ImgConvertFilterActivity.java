/*
 * Filter page that shows imported images in a pager for cropping and rotating, then switches to a
 * filter screen with watermark, rename, OCR, PDF export and image save. Image paths arrive in the
 * intent. Each image is compressed, decoded to an OpenCV Mat and parked in matsByIndex under its
 * list position. Once every position has reported, appendImages copies the successful Mats into
 * mats, which the pager adapter displays, and drops failed paths so imagePaths stays parallel to
 * mats. Adding pictures and re-sorting come back through onActivityResult and update the same
 * lists. onCropped sets editMode, which changes the bottom bar and makes the back key offer a
 * draft save.
 */
package com.dranemex.module.docmanager.docdetect.filter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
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
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.FilterType;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.databinding.ActivityImgToDocFilterBinding;
import com.dranemex.module.docmanager.docdetect.filter.adapter.ImagePagerAdapter;
import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressDialog;
import com.dranemex.module.docmanager.mvvm.ui.PicToPdfProgressExportDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;

import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.BitmapConverter;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import com.dranemex.module.docmanager.docdetect.image.ImageCompressConfig;
import unnamed.CropOcrCallback;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.RouterManager;
import unnamed.SaveTextCallback;
import unnamed.ScanQuotaChecker;
import unnamed.VipPayPresenter;
import unnamed.VipService;

/**
 * 图片滤镜页面
 */
@Route(path = "/pdfocr/ImgConvertFilterActivity")
public class ImgConvertFilterActivity
        extends BaseActivity<ActivityImgToDocFilterBinding, FilterViewModel>
        implements View.OnClickListener, FilterViewModel.CropCallback {

    // ==================== 路由参数 ====================
    @Autowired(name = "form_page_Key")
    String pageKey;
    /**
     * Filled by the router injector in initData. Every use checks it for null, so when it is
     * absent the ad flags and quota checks that depend on it are off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;
    /**
     * Injected together with switchService. When it is null, notVip stays false and the VIP quota
     * gates in onClick are skipped.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Both fields stay empty unless pageKey is "from_convert_pic_to_pdf". They are passed to every
     * behaviour report and to the save and export calls.
     */
    String sourceType = "";
    String functionName = "";

    // ==================== UI 相关 ====================
    private TextView titleText;
    /**
     * Tapping this layout either opens the watermark dialog or removes the watermark, depending on
     * addWatermarkText.
     */
    private LinearLayout watermarkLayout;
    /**
     * Its text doubles as the watermark state. "加水印" means no watermark is applied, and onClick
     * compares against that literal. The watermark dialog sets the other label.
     */
    private TextView addWatermarkText;

    // ==================== 裁剪相关 ====================
    private HeartbeatAnimator cropHelper;          // 裁剪按钮心跳动画
    /**
     * Created only in setupPagerAdapter after the first import batch completes. The crop, rotate,
     * arrow, delete and sort-result paths all dereference it.
     */
    private ImagePagerAdapter pagerAdapter;        // ViewPager2 适配器


    // ==================== 已裁剪图片处理 ====================
    private List<Mat> mats = new ArrayList<>(); //数据源
    /**
     * Maps an original image path, not the compressed temp file, to its Mat. The sort result
     * rebuilds mats from this map.
     */
    private HashMap<String, Mat> matCache = new HashMap<>();

    // 滤镜、水印、图片尺寸
    private int imageWidth;
    private int imageHeight;


    // ==================== 数据与状态 ====================
    ArrayList<String> imagePaths = new ArrayList<>(); // 原始图片路径
    /**
     * Import progress dialog, created once per compressAndLoadImages call. onDestroy sets it to
     * null so that late compression callbacks skip it.
     */
    private PicToPdfProgressDialog progressDialog;
    /**
     * Zero-based index of the visible page, kept up to date by the pager callback. Rotate, delete
     * and the arrows use it.
     */
    private int currentPage = 0;                       // 当前显示页
    /**
     * Handed to the pager adapter and disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean editMode = false;                  // 是否进入编辑模式（裁剪完成后）
    /**
     * True only when the activity was recreated from saved state. It forces notVip to false in
     * both PageLauncher calls.
     */
    private boolean pageRebuilt = false;

    // 压缩进度相关
    private int totalCount = 0;                           // 总图片数
    private int doneCount = 0;                             // 已压缩完成数
    /**
     * Created lazily by the crop button and reused afterwards. ExportSelectCallback hands it to
     * the view model's export call.
     */
    PicToPdfProgressExportDialog exportDialog;

    // 临时存放压缩后的 Mat，key 为位置索引
    private SparseArray<Mat> matsByIndex = new SparseArray<>();

    // ==================== 生命周期 ====================
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // 处理系统杀死 Activity 的情况
        if (savedInstanceState != null) {
            // Set before initData runs, so loadIntentData and checkRewardThenExport already see
            // it.
            pageRebuilt = true;
        }
        // 仅做日志记录
        Logger2.tag("checkbug").debug("ImgConvertFilterActivity  initContentView savedInstanceState  : " + savedInstanceState);
        return R.layout.activity_img_to_doc_filter;
    }

    @Override
    public void initData() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_show");
        // Injection must come before loadIntentData, which reads pageKey, switchService and
        // vipInfoService.
        RouterManager.getInstance().inject(this);
        // Unregistered in onDestroy.
        EventBusManager.getInstance().register(this);
        // 1. 加载 OpenCV + 解析 Intent 数据
        loadIntentData();
        // 2. 初始化裁剪模块
        initCropPage();
        // 3. 初始化滤镜模块
        initFilterViews();
        // 4. 观察 ViewModel
        // Requests VIP info once per page creation. Nothing here waits for it.
        loadPayComment();
    }

    public void loadPayComment() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        VipPayPresenter.getInstance().requestNormalVipInfo(this, commentBean, null);
    }

    /**
     * Converts the nanoTime difference to milliseconds with integer division. For example, a
     * difference of 2,345,678,901 ns gives 2345 ms. The value is logged and returned so that
     * ExportResultCallback can put it in its reports.
     */
    final long logElapsedTime(String functionName, long startTime) {
        long durationMs = (System.nanoTime() - startTime) / 1_000_000;
        Logger2.tag(Logger.acan).debug(functionName + " "
                + "ImgConvertFilterActivity execution time: " + durationMs + " ms");
        return durationMs;
    }

    // ==================== 数据初始化 ====================
    /**
     * 初始化 OpenCV，从 Intent 中取出图片路径列表。
     */
    private void loadIntentData() {
        // The result is only logged and the page continues either way, but every later Mat
        // conversion depends on the native library being loaded.
        if (OpenCVLoader.initLocal()) {
            LogUtils.d("openCV", "Internal OpenCV library success");
        } else {
            LogUtils.d("openCV", "Internal OpenCV library not found.");
        }
        // This is the only branch that fills functionName and sourceType. Any other pageKey leaves
        // both as empty strings in the reports.
        if (!TextUtils.isEmpty(pageKey) && "from_convert_pic_to_pdf".equals(pageKey)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_enter_crop_page");
            functionName = "FUNCTION_IMAGE_PDF";
            sourceType = "pic";
        }
        // Replaces the initial empty list. The log on the next line calls size() on it, so the
        // intent must carry ImageItem_list.
        imagePaths = getIntent().getStringArrayListExtra("ImageItem_list");
        Logger2.tag("checkbug").debug("ImgConvertFilterActivity  getIntentData imagePaths  : "
                + imagePaths.size() + " pageRebuild " + pageRebuilt);

        // The ad flag needs the select-document ad switch. The non-VIP flag needs a known VIP
        // service, no scan_ocr VIP and no rebuilt page. The launcher gets a null callback, so
        // nothing here waits for its outcome.
        boolean needAd = switchService != null && switchService.isOpen_Select_Document_Ad();
        boolean notVip = vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !pageRebuilt;
        PageLauncher.launch(this, "pdf_select_document_reward_code", pageKey, needAd, notVip, null);
    }

    // ==================== 裁剪模块初始化 ====================
    private void initCropPage() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_show");
        cropHelper = new HeartbeatAnimator();
        // 绑定点击事件
        binding.cropLeftLayout.setOnClickListener(this);
        binding.cropRightLayout.setOnClickListener(this);
        binding.sortImageLayout.setOnClickListener(this);
        binding.deleteImgLayout.setOnClickListener(this);
        binding.cropButton.setOnClickListener(this);
        // This may call finish() for an invalid image count. initData still goes on to set up the
        // filter views afterwards.
        compressAndLoadImages();
        setupPageChangeListener();
    }

    // ==================== 滤镜模块初始化 ====================
    private void initFilterViews() {
        // 网络提示（无网络时显示 2 秒）
        showOfflineHint(binding.noNetworkToastText);

        // 水印布局
        watermarkLayout = findViewById(R.id.filter_watermark_ly);
        addWatermarkText = findViewById(R.id.filter_add_watermark_tv);
        watermarkLayout.setOnClickListener(this);

        // 标题（重命名按钮）
        titleText = findViewById(R.id.filter_bartitle_tv);
        // The initial title comes from the view model's name for this page key. showRenameDialog
        // later replaces it.
        titleText.setText(viewModel.formatFileName(pageKey));
        binding.filterBarTitle.setOnClickListener(this);

        // 其余功能按钮
        binding.filterDocxLayout.setOnClickListener(this);
        binding.filterOcrLayout.setOnClickListener(this);
        binding.filterPdfLayout.setOnClickListener(this);
        binding.filterToolbarBackLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.arrowLeftIcon.setOnClickListener(this);
        binding.arrowRightIcon.setOnClickListener(this);
        binding.cropAddPicIcon.setOnClickListener(this);
    }

    // ==================== 通用工具方法 ====================
    /**
     * 无网络时显示提示，2 秒自动消失。
     */
    private void showOfflineHint(TextView hintView) {
        // The hint shows only when there is no network. The Handler is bound to the thread that
        // calls this, which is the main thread when initData runs.
        if (!NetWorkUtils.hasNetWork()) {
            hintView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintView.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    // ==================== 裁剪完成 ====================
    @Override
    public void onCropped(@Nullable Mat mat) {
        // The Mat argument is not used. The flag makes onBackPressed show the draft prompt and
        // makes onResume keep the filter bar visible.
        editMode = true;
        checkVipThenProcess();
    }

    /**
     * 检查会员状态后调用 ViewModel 执行文档增强流程。
     */
    private void checkVipThenProcess() {
        // Despite its name, this flag is true only when the user lacks the scan_ocr VIP and the
        // VIP switch is open. enhanceDocument receives exactly that value.
        boolean isVip = vipInfoService != null
                && !vipInfoService.isVip("scan_ocr")
                && switchService != null && switchService.isOpenVip();
        viewModel.enhanceDocument(this, isVip);
    }

    /**
     * Both keyboard helpers request the soft keyboard with SHOW_IMPLICIT. The dialogs call them
     * 100 ms after focusing the EditText.
     */
    private static void showKeyboard(Context activity, EditText rename_et) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(rename_et, InputMethodManager.SHOW_IMPLICIT);
    }

    private static void showWatermarkKeyboard(Context context, EditText etWatermark) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etWatermark, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The View argument is not used. Clearing the text triggers the TextWatcher, which hides the
     * clear button.
     */
    private static void clearText(EditText etWatermark, View v) {
        etWatermark.setText("");
    }

    // ViewPager 页面切换监听
    private void setupPageChangeListener() {
        // The pager reports zero-based positions. Storing them here keeps rotate, delete and the
        // arrows acting on the visible page.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger2.tag("mycrop").debug("FilterActivity  onPageSelected position  : " + position);
                currentPage = position;
                updatePageIndicator(currentPage);
            }
        });
    }

    /**
     * 压缩：EasyImgCompress
     */
    private void compressAndLoadImages() {
        // When the count is outside what the config accepts (its toast says 1 to 100), the page
        // closes without starting any compression.
        ImageCompressConfig config = ImageCompressConfig.INSTANCE;
        if (!config.isCountValid(imagePaths.size())) {
            ToastUtils.showShort("图片数量应在1-100张之间");
            finish();
            return;
        }
        // 重置状态
        totalCount = imagePaths.size();
        doneCount = 0;

        // 显示或复用导入进度对话框
        if (progressDialog == null) {
            progressDialog = new PicToPdfProgressDialog(this);
            progressDialog.setTotalCount(totalCount);
            progressDialog.setProgressMode(PicToPdfProgressDialog.ProgressMode.IMPORTING);
            progressDialog.show();
            progressDialog.setConversionStage(PicToPdfProgressDialog.ConversionStage.INITIALIZING, 0);
        }
        // The size limits depend on the number of images, so one batch uses one setting for every
        // picture.
        ImageCompressConfig.Settings compressConfig = config.settingsFor(this, imagePaths.size());
        LogUtils.d("config.maxPx====" + compressConfig.getMaxPx() + "---config.maxSizeKB" + compressConfig.getMaxSize());
        // Each image is compressed on its own, and callbacks can come back in any order. Results
        // are therefore keyed by the loop index and not appended as they arrive.
        for (int i = 0; i < imagePaths.size(); i++) {
            final String path = imagePaths.get(i);
            final int position = i;
            // A null or missing file is recorded as a failed position right away, so the batch can
            // still complete.
            if (path != null && new File(path).exists()) {
                EasyImgCompress.withSinglePic(this, path)
                        .maxPx(compressConfig.getMaxPx())
                        .maxSize(compressConfig.getMaxSize())
                        .enableLog(true)
                        .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                            @Override
                            public void onStart() {
                                // The stage change is posted to the UI thread before touching the
                                // dialog.
                                runOnUiThread(() -> {
                                    if (progressDialog != null) {
                                        progressDialog.setConversionStage(
                                                PicToPdfProgressDialog.ConversionStage.PROCESSING_IMAGES, 0);
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                Logger2.error("图片压缩失败: %s", msg);
                                runOnUiThread(() -> {
                                    // The failure is counted and its position stored as null.
                                    // appendImages runs for every failure, but only the last
                                    // report of the batch passes its size check.
                                    doneCount++;
                                    matsByIndex.put(position, null);
                                    if (progressDialog != null) {
                                        // The percentage is truncated. For example, 3 of 8 gives
                                        // 0.375 × 100 = 37.5, which becomes 37.
                                        int percent = (int) ((float) doneCount / totalCount * 100);
                                        progressDialog.setProgress(percent, doneCount);
                                        // On the last report the dialog switches to COMPLETED and
                                        // is dismissed 500 ms later, unless onDestroy has already
                                        // cleared it.
                                        if (doneCount >= totalCount) {
                                            progressDialog.setConversionStage(
                                                    PicToPdfProgressDialog.ConversionStage.COMPLETED, 100);
                                            new Handler().postDelayed(() -> {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                            }, 500);
                                        }
                                    }
                                    // One toast is shown for each failed image, not one per batch.
                                    ToastUtils.showShort("部分图片处理失败，请重试");
                                    appendImages(true, imagePaths);
                                });
                            }

                            @Override
                            public void onSuccess(File compressed) {
                                // 1. 检查Activity状态
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                // 2. 用Glide直接将File加载为Bitmap
                                Glide.with(ImgConvertFilterActivity.this)
                                        .asBitmap()
                                        .load(compressed)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(
                                                    @NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                                                // 3. Bitmap → Mat
                                                Mat mat = BitmapConverter.bitmapToMat(resource);
                                                // 4. 缓存到 matCache 与 matsByIndex
                                                matCache.put(path, mat);
                                                matsByIndex.put(position, mat);
                                                // 5. 更新UI与进度
                                                doneCount++;
                                                runOnUiThread(() -> {
                                                    if (progressDialog != null) {
                                                        int percent = (int) ((float) doneCount / totalCount * 100);
                                                        if (doneCount >= totalCount) {
                                                            progressDialog.setConversionStage(
                                                                    PicToPdfProgressDialog.ConversionStage.COMPLETED, 100);
                                                            new Handler().postDelayed(() -> {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                            }, 500);
                                                        } else {
                                                            progressDialog.setProgress(percent, doneCount);
                                                        }
                                                    }
                                                });
                                                // appendImages is called after every success but
                                                // acts only when all positions have reported.
                                                appendImages(true, imagePaths);
                                                // The temporary compressed file is deleted once it
                                                // has been decoded into the Mat. The result of the
                                                // delete is only logged.
                                                if (compressed.exists()) {
                                                    boolean deleted = compressed.delete();
                                                    Logger2.debug("删除压缩文件: %s", deleted ? "成功" : "失败");
                                                }
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                // A decode failure counts as a failed position,
                                                // exactly like a missing file.
                                                markImportFailed(position);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }
                                        });
                            }
                        }).start();
            } else {
                markImportFailed(position);
            }
        }
    }

    /**
     * Shares the failure bookkeeping of the compression onError path but shows no toast.
     * Everything runs on the UI thread, so the counters and the array are updated there.
     */
    private void markImportFailed(int position) {
        runOnUiThread(() -> {
            matsByIndex.put(position, null);
            doneCount++;
            if (progressDialog != null) {
                // For example, with 4 images and the second report failing, the dialog shows 50 %
                // and count 2.
                progressDialog.setProgress((int) ((float) doneCount / totalCount * 100), doneCount);
                if (doneCount >= totalCount) {
                    progressDialog.setConversionStage(
                            PicToPdfProgressDialog.ConversionStage.COMPLETED, 100);
                    new Handler().postDelayed(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }, 500);
                }
            }
            appendImages(true, imagePaths);
        });
    }

    @Override
    public void observeViewModel() {
        // Two view model streams feed this page. The filtered result switches to the filter
        // screen, and the watermark bitmap drives the overlay image.
        viewModel.getFilteredBitmapsLiveData()
                .observe(this, this::showBlackAndWhiteResult);
        viewModel.getWatermarkBitmapLiveData()
                .observe(this, this::showPreviewBitmap);
    }

    /**
     * 黑白滤镜处理完成，展示裁剪后的结果
     */
    private void showBlackAndWhiteResult(Map bitmapsMap) {
        // The map argument is not read. The black-and-white bitmap is fetched from the view model
        // and made the active filter, and its size is kept for setWatermark.
        Bitmap bitmap = viewModel.getFilteredBitmap(FilterType.BLACKANDWHITE);
        viewModel.setFilterType(FilterType.BLACKANDWHITE);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        binding.pictureCropped.setImageBitmap(bitmap);
        binding.cropScanningAnimation.cancelAnimation();
        binding.cropScanningAnimation.setVisibility(View.GONE);
        binding.cropFilteredAnimation.setVisibility(View.VISIBLE);
        binding.cropFilteredAnimation.playAnimation();
        // Switches the bottom bar to the filter layout after the scanning animation has been
        // stopped.
        setBottomBarVisible(true);
    }

    /**
     * 水印预览图显示
     */
    private void showPreviewBitmap(Bitmap bitmap) {
        // A null bitmap hides the overlay and detaches its image.
        if (bitmap != null) {
            binding.pictureWatermark.setVisibility(View.VISIBLE);
            binding.pictureWatermark.setImageBitmap(bitmap);
        } else {
            binding.pictureWatermark.setVisibility(View.GONE);
            binding.pictureWatermark.setImageBitmap(null);
        }
    }

    // ==================== 导出/分享 ====================

    /**
     * 处理激励条件后，导出为 PDF 并跳转文档详情页。
     */
    private void checkRewardThenExport(List list) {
        // Same flags as in loadIntentData, but using the PDF output ad switch. The
        // ExportSelectCallback carries the cropped list, so the export starts when the launcher
        // calls it back.
        boolean needAd = switchService != null && switchService.isOpen_PDF_Output_Func_Ad();
        boolean notVip = vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !pageRebuilt;

        PageLauncher.launch(this, "pdf_output_document_reward_code", pageKey, needAd, notVip, new ExportSelectCallback(this, list));
    }

    // ==================== 底部栏 UI 控制 ====================

    /**
     * 切换底部栏显示：文件编辑模式 / 处理模式
     */
    private void setBottomBarVisible(boolean fileEdit) {
        // true shows the filter screen and false shows the crop screen. paperDescText is hidden in
        // both cases.
        if (fileEdit) {
            binding.cropPicContainer.setVisibility(View.GONE);
            binding.cropBottomFunctionContainer.setVisibility(View.GONE);
            binding.cropBarTitle.setVisibility(View.GONE);
            binding.paperDescText.setVisibility(View.GONE);
            binding.cropScanningAnimation.setVisibility(View.GONE);
            binding.cropFilterContainer.setVisibility(View.VISIBLE);
            binding.filterBarTitle.setVisibility(View.VISIBLE);
            binding.cropFilterBottomFunctionContainer.setVisibility(View.VISIBLE);
        } else {
            binding.cropFilterContainer.setVisibility(View.GONE);
            binding.filterBarTitle.setVisibility(View.GONE);
            binding.cropFilterBottomFunctionContainer.setVisibility(View.GONE);
            binding.cropBarTitle.setVisibility(View.VISIBLE);
            binding.cropPicContainer.setVisibility(View.VISIBLE);
            binding.paperDescText.setVisibility(View.GONE);
            binding.cropBottomFunctionContainer.setVisibility(View.VISIBLE);
        }
    }

    // ==================== 左右切换更新 ====================
    private void updatePageIndicator(int position) {
        // Converts the page to one-based. For example, currentPage 2 with 5 images shows "3/5".
        // When position exceeds mats.size(), for example page 0 with no images, the else branch
        // disables the buttons and shows "0/0" in grey.
        position = position + 1;
        if (position <= mats.size()) {
            setArrowsEnabled(true);
            // Delete is hidden when at most one image is left, matching the delete branch in
            // onClick, which does nothing for a single image.
            binding.deleteImgLayout.setVisibility(mats.size() <= 1 ? View.GONE : View.VISIBLE);
            // Only the left arrow is dimmed here, on the first page. The right arrow is dimmed by
            // its click handler on the last page.
            if (position == 1) {
                binding.arrowLeftIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
                binding.arrowRightIcon.clearColorFilter();
            } else {
                binding.arrowLeftIcon.clearColorFilter();
                binding.arrowRightIcon.clearColorFilter();
            }
            binding.picNumText.setTextColor(getResources().getColor(R.color.public_color_222222));
            binding.picNumText.setText(position + "/" + mats.size());
        } else {
            setArrowsEnabled(false);
            binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            binding.picNumText.setText(mats.size() + "/" + mats.size());
            binding.picNumText.setTextColor(getResources().getColor(R.color.public_color_999999));
        }
    }

    /**
     * Despite the name, this method toggles the sort, delete and left and right rotate buttons.
     * Each one is made clickable or not and given a matching icon tint and text colour.
     */
    private void setArrowsEnabled(boolean enabled) {
        if (enabled) {
            binding.sortImageLayout.setClickable(true);
            binding.sortImageIcon.clearColorFilter();
            binding.sortImageText.setTextColor(getResources().getColor(R.color.public_color_222222));
            binding.deleteImgLayout.setClickable(true);
            binding.deleteImgIcon.clearColorFilter();
            binding.deleteImgText.setTextColor(getResources().getColor(R.color.public_color_222222));
            binding.cropLeftLayout.setClickable(true);
            binding.cropLeftIcon.clearColorFilter();
            binding.cropLeftText.setTextColor(getResources().getColor(R.color.public_color_222222));
            binding.cropRightLayout.setClickable(true);
            binding.cropRightIcon.clearColorFilter();
            binding.cropRightText.setTextColor(getResources().getColor(R.color.public_color_222222));
        } else {
            binding.sortImageLayout.setClickable(false);
            binding.sortImageIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            binding.sortImageText.setTextColor(getResources().getColor(R.color.public_color_999999));
            binding.deleteImgLayout.setClickable(false);
            binding.deleteImgIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            binding.deleteImgText.setTextColor(getResources().getColor(R.color.public_color_999999));
            binding.cropLeftLayout.setClickable(false);
            binding.cropLeftIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            binding.cropLeftText.setTextColor(getResources().getColor(R.color.public_color_999999));
            binding.cropRightLayout.setClickable(false);
            binding.cropRightIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            binding.cropRightText.setTextColor(getResources().getColor(R.color.public_color_999999));
        }
    }

    // ==================== 新增裁剪 ====================

    private void appendImages(boolean isNews, ArrayList<String> imageItem) {
        // Runs only when every index 0..n-1 has an entry, a Mat or null for a failed image.
        // Positions are unique and below n, so size n means no gaps.
        if (matsByIndex.size() == imageItem.size()) {
            // Walking the positions in index order makes mats follow the list order, whatever
            // order the callbacks finished in. Failed positions are skipped.
            for (int i = 0; i < imageItem.size(); i++) {
                if (matsByIndex.get(i) == null) continue;
                // For a first import, imageItem is imagePaths itself, so its paths are already
                // present. Only picked additions are appended.
                if (!isNews)
                    imagePaths.add(imageItem.get(i));
                mats.add(matsByIndex.get(i));
            }
            if (isNews) {
                // Failed paths are removed from the end backwards so that each removal leaves the
                // lower indexes still valid. For example, with nulls at 1 and 3 of 5, index 3 goes
                // first and then index 1, leaving 0, 2 and 4.
                for (int i = imageItem.size() - 1; i >= 0; i--) {
                    if (matsByIndex.get(i) == null) imageItem.remove(i);
                }
            }
            // Emptying the array lets the next batch start again from size 0.
            matsByIndex.clear();
            // The adapter is built only by a first import. Additions reuse it, so pagerAdapter
            // must already exist when they arrive.
            if (isNews) setupPagerAdapter();
            updatePageIndicator(currentPage);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void setupPagerAdapter() {
        // The adapter receives the mats list itself, not a copy made here.
        pagerAdapter = new ImagePagerAdapter(this, mats, disposables, viewModel);
        binding.viewPager.setAdapter(pagerAdapter);
        // ViewPager2 requires an offscreen limit of at least 1, hence the guard. With n images a
        // limit of n − 1 keeps every page alive; for example, 4 images give a limit of 3.
        if (mats.size() > 1) {
            binding.viewPager.setOffscreenPageLimit(mats.size() - 1);
        }
        // The heartbeat on the crop button starts once images are shown. onPause stops it.
        cropHelper.startHeartbeat(binding.cropButton);
    }

    /**
     * 主要功能：
     * 1. 设置重命名对话框界面
     * 2. 处理输入框的文本变化和清除功能
     * 3. 管理键盘的显示和隐藏
     * 4. 处理保存和关闭操作
     *
     * @param context 上下文
     */
    public void showRenameDialog(final Context context, final String oldName) {
        final Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        final EditText rename_et = contentView.findViewById(R.id.et_rename);
        final ImageButton btn_clear = contentView.findViewById(R.id.btn_clear);
        final Button btn_save = contentView.findViewById(R.id.btn_save);
        ImageButton btn_close = contentView.findViewById(R.id.btn_close);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The current name is prefilled with the caret at its end, so typing appends to it.
        rename_et.setText(oldName);
        rename_et.setSelection(rename_et.getText().length());
        rename_et.requestFocus();

        rename_et.postDelayed(() -> showKeyboard(context, rename_et), 100);

        rename_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while there is text.
                btn_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_clear.setOnClickListener(v -> clearText(rename_et, v));

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input after trimming keeps the old name, but the keyboard is still hidden
                // and the dialog still closes.
                String input = rename_et.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    viewModel.setCurrentFileName  (input);
                    titleText.setText(input);
                }

                // The keyboard is hidden using the window token of the view that has focus in the
                // dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && dialog.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }

                dialog.dismiss();

            }
        });

        dialog.setContentView(contentView);
        // The dialog width is the screen width minus a 30dp margin on each side. For example, on a
        // 1080 px screen where 30dp is 90 px, the width is 900 px.
        int width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so only the close and save buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * showWaterMArk
     *
     * @param context 上下文
     */
    public void showWatermarkDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_watermark, null);
        final EditText etWatermark = view.findViewById(R.id.et_watermark);
        final ImageButton btnClear = view.findViewById(R.id.btn_clear);
        final Button btnConfirm = view.findViewById(R.id.btn_confirm);

        // A default watermark text is prefilled and the caret is placed after it.
        etWatermark.setText("仅供业务办理,他用无效");
        etWatermark.setSelection(etWatermark.getText().length());
        etWatermark.requestFocus();
        etWatermark.postDelayed(() -> {
            showWatermarkKeyboard(context, etWatermark);
        }, 100);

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
                String watermarkText = etWatermark.getText().toString().trim();
                if (!TextUtils.isEmpty(watermarkText)) {
                    // The watermark is sized with the dimensions of the black-and-white bitmap.
                    // Changing the label makes the next tap on the watermark layout remove the
                    // watermark instead of opening this dialog.
                    viewModel.setWatermark(watermarkText, imageWidth, imageHeight);
                    addWatermarkText.setText("移除水印");
                }
                // An empty text closes the dialog without changing the watermark or the label.
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        int width = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    // ==================== 活动结果回调 ====================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result of picking more pictures. The new paths are processed as a separate batch through
        // matsByIndex and appended after the existing pages.
        if (requestCode == ARouterUtil.PICK_IMG_REQUEST_CODE && resultCode == ARouterUtil.PICK_IMG_RESULT_CODE && data != null) {
            ArrayList<String> imagePathLists = data.getStringArrayListExtra("ImageItem_list");

            // This local variable shadows the progress field. It is the combined count used only
            // to choose compression settings; for example, 5 existing images plus 3 picked give
            // settings for 8.
            int totalCount = this.imagePaths.size() + imagePathLists.size();
            ImageCompressConfig.Settings compressConfig = ImageCompressConfig.INSTANCE.settingsFor(this, totalCount);
            LogUtils.d("config.maxPx====" + compressConfig.getMaxPx() + "---config.maxSizeKB" + compressConfig.getMaxSize());

            // Positions are relative to the picked list, 0 to k − 1, and matsByIndex is expected
            // to be empty when this starts.
            for (int i = 0; i < imagePathLists.size(); i++) {
                final String path = imagePathLists.get(i);
                final int position = i;

                // A missing file is recorded as failed at once, and appendImages checks whether
                // the batch is now complete.
                if (path == null || !new File(path).exists()) {
                    matsByIndex.put(position, null);
                    appendImages(false, imagePathLists);
                    continue;
                }

                EasyImgCompress.withSinglePic(this, path)
                        .maxPx(compressConfig.getMaxPx())
                        .maxSize(compressConfig.getMaxSize())
                        .enableLog(true)
                        .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String msg) {
                                Logger2.error("Image compression failed: " + msg);
                                runOnUiThread(() -> {
                                    matsByIndex.put(position, null);
                                    appendImages(false, imagePathLists);
                                });
                            }

                            @Override
                            public void onSuccess(File compressed) {
                                // Here the compressed file is decoded with BitmapFactory instead
                                // of Glide. A null bitmap is sent through onError, which stores a
                                // null for this position.
                                Bitmap bitmap = BitmapFactory.decodeFile(compressed.getAbsolutePath());
                                if (bitmap == null) {
                                    onError("decode failed");
                                    return;
                                }
                                Mat mat = BitmapConverter.bitmapToMat(bitmap);
                                Logger2.tag("mysort").debug("ImgConvertFilterActivity  新增图片  index : " + position + "  imagePath " + path);
                                // 缓存并更新
                                matCache.put(path, mat);
                                matsByIndex.put(position, mat);
                                // isNews is false, so successful picked paths are added to
                                // imagePaths and their Mats to mats in picked order, and the
                                // existing adapter is refreshed.
                                appendImages(false, imagePathLists);
                                // The temporary compressed file is deleted once decoded, and the
                                // outcome is only logged.
                                if (compressed.exists()) {
                                    boolean deleted = compressed.delete();
                                    if (deleted) {
                                        LogUtils.d("compressedFile.delete success");
                                    } else {
                                        LogUtils.d("compressedFile.delete failed");
                                    }
                                }
                            }
                        }).start();
            }
        } else if (requestCode == ARouterUtil.SELECT_IMG_REQUEST_CODE && resultCode == ARouterUtil.SELECT_IMG_RESULT_CODE && data != null) {
            // 排序返回后，按新顺序更新 imagePaths 和 mats
            ArrayList<String> sortedImagePath = data.getStringArrayListExtra("ImageItem_list");
            // imagePaths is replaced with the sorted order returned by the sort page.
            imagePaths.clear();
            imagePaths.addAll(sortedImagePath);
            int i = 0;
            // mats is rebuilt by looking up each sorted path in matCache. The index advances only
            // on a hit, so a path with no cached Mat is skipped. For example, the sorted list b,
            // a, c gives mats Mb, Ma, Mc.
            for (String imagePath : imagePaths) {
                Logger2.tag("mysort").debug("ImgConvertFilterActivity  排序回调  i : " + i + "  imagePath " + imagePath);
                if (matCache.get(imagePath) != null) {
                    mats.set(i, matCache.get(imagePath));
                    i++;
                }
            }
            updatePageIndicator(currentPage);
            pagerAdapter.notifyDataSetChanged();
        } else if (requestCode == AdServiceManager.REQUEST_CODE && resultCode == AdServiceManager.RESULT_CODE) {
            // Ad results are forwarded to the ad service.
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
        // The superclass result handling runs for every request code, including the ones handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理返回键事件。
     *
     * <p>如果当前处于编辑模式（{@code editMode == true}），则弹出确认对话框，
     * 询问用户是否“存草稿”或“直接退出”。
     * 如果选择存草稿，会调用 {@link FilterViewModel#saveEnhancedImage(String, SaveTextCallback)} 保存增强后的图片，
     * 成功后再执行 {@code finish()}。
     * <p>如果未处于编辑模式，则直接调用父类默认行为（关闭页面）。</p>
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            confirmDiscardDraft();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示确认对话框，提示用户是否保存草稿或直接退出。
     *
     * <p>对话框包含以下操作：</p>
     * <ul>
     *   <li>“存草稿”：保存当前编辑后的图片，保存成功后关闭页面；保存失败则仅显示 Toast 提示。</li>
     *   <li>“直接退出”：不保存，直接关闭页面。</li>
     * </ul>
     */
    private void confirmDiscardDraft() {
        new ConfirmDialog(this, "确定退出?", "当前编辑的内容将会丢失", "直接退出", "存草稿", com.garmedex.armscomponent.commonres.R.color.public_transparent_80, false, new DialogCallback() {
            @Override
            public void onNeutral(Object data) {
                // 不执行任何操作
            }

            @Override
            public void onCancel(Object data) {
                finish();
            }

            @Override
            public void onConfirm(Object data) {
                viewModel.saveEnhancedImage(pageKey, new SaveTextCallback() {
                    @Override
                    public void onSuccess(long resultCode) {
                        finish();
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                        ToastUtils.showShort(R.string.save_failure_msg);
                    }
                });
            }

            @Override
            public void close(Object data) {
                // 不执行任何操作
            }
        }).show();
    }

    // ==================== 点击事件 ====================
    @Override
    public void onClick(View v) {
        // The toolbar back button goes through onBackPressed, so in edit mode it shows the draft
        // prompt too.
        if (v.getId() == R.id.filter_toolbar_back_rlyt) { // 返回
            onBackPressed();
        } else if (v.getId() == R.id.filter_bartitle_tv) { // 标题重命名
            // Each of these guards ignores taps while the loading view is visible, which in this
            // class happens only during OCR.
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            showRenameDialog(this, titleText.getText().toString().trim());
        } else if (v.getId() == R.id.filter_watermark_ly) { // 水印
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_add_watermark");
            // Compares the label to decide between adding and removing the watermark. Removal
            // clears the view model results and restores the add label.
            if (addWatermarkText.getText().equals("加水印")) {
                showWatermarkDialog(this);
            } else {
                viewModel.clearResults();
                addWatermarkText.setText("加水印");
            }
        } else if (v.getId() == R.id.filter_ocr_ly) { // OCR
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_extract_text");
            Logger2.tag("wocao").debug("FilterActivity  提取文字  : ");
            // The loader is shown before the OCR request. Both callbacks hide it again, and on
            // success the OCR page is opened first.
            binding.loadingView.startLoading();
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.performOCRAndUpload(this, new CropOcrCallback() {
                @Override
                public void onSuccess(@NonNull OCRResponseData ocrResponseData) {
                    RouterManager.getInstance()
                            .build("/pdfocr/TextOCRActivity")
                            .withSerializable("ocrResponseKey", ocrResponseData)
                            .navigation(ImgConvertFilterActivity.this);
                    binding.loadingView.stopLoading();
                    binding.loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onError(@NonNull Exception error) {
                    binding.loadingView.stopLoading();
                    binding.loadingView.setVisibility(View.GONE);
                }
            });
        } else if (v.getId() == R.id.filter_pdf_ly) { // 导出PDF
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_export_pdf");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_crop_click_export_pdf");
            Logger2.tag("wocao").debug("ImgConvertFilterActivity  导出pdf  : ");
            // The click is reported before the quota gate, so it is also reported when the user is
            // sent to the pay page.
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionName, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "click", imagePaths.size(), sourceType);
            // The quota check applies only to a non-VIP user while the VIP switch is open. When
            // the quota is used up, the pay page opens and the export does not start.
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && switchService != null && switchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(switchService.isUse_ScanFunc_Either_Or())) {
                    RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(ImgConvertFilterActivity.this);
                    return;
                }
            }
            viewModel.exportImageToPdf(this, pageKey, functionName, sourceType, imagePaths.size());
        } else if (v.getId() == R.id.save) { //保存
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "preview_click_save_image");
            Logger2.tag("wocao").debug("FilterActivity  保存图片  : ");
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionName, "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE", "click", imagePaths.size(), sourceType);
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && switchService != null && switchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(switchService.isUse_ScanFunc_Either_Or())) {
                    RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", true)
                            .navigation(ImgConvertFilterActivity.this);
                    return;
                }
            }
            // Shares the gate above but reports the save-image scene, and the save runs only when
            // the gate lets it through.
            viewModel.saveImage(this, pageKey, functionName, sourceType, imagePaths.size());
        } else if (v.getId() == R.id.crop) {
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            // The crop button reports the same export-PDF click as the PDF button.
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionName, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", "click", imagePaths.size(), sourceType);
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && switchService != null && switchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(switchService.isUse_ScanFunc_Either_Or())) {
                    // Unlike the export and save gates, this one opens the function pay page with
                    // video ads off.
                    RouterManager.getInstance().build("/vip/EasypayVipFuncActivity")
                            .withString("uMengStr", "ScanOcr")
                            .withString("pageFunction", functionName)
                            .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrom_func_ocr")
                            .withBoolean("showVideoAds", false)
                            .navigation(ImgConvertFilterActivity.this);
                    return;
                }
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_rotate_click_next");
            // The crop screen controls are hidden while the export progress dialog is shown.
            binding.cropBarTitle.setVisibility(View.GONE);
            binding.cropBottomFunctionContainer.setVisibility(View.INVISIBLE);
            binding.paperDescText.setVisibility(View.INVISIBLE);
            // The export dialog is created once and reused, and its total is reset to the current
            // image count on every run.
            if (exportDialog == null) {
                exportDialog = new PicToPdfProgressExportDialog(this);
            }
            exportDialog.show();
            exportDialog.setTotalImages(imagePaths.size());
            // Every crop view is passed to the view model. When cropping finishes, the cropped
            // list goes to checkRewardThenExport, which leads to the PDF export.
            viewModel.cropList(pagerAdapter.getCropViews(), this::checkRewardThenExport);
        } else if (v.getId() == R.id.crop_left_ly) { // 左旋转
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "scan_gallery_import");
            // Rotation acts on the visible page. A null view, for example before the adapter holds
            // that page, is ignored.
            CropImageView view = pagerAdapter.getCropView(currentPage);
            if (view != null) viewModel.rotateCropImage(view, true, this);
        } else if (v.getId() == R.id.crop_right_ly) { // 右旋转
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            CropImageView view = pagerAdapter.getCropView(currentPage);
            if (view != null) viewModel.rotateCropImage(view, false, this);
        } else if (v.getId() == R.id.sort_image_ly) { // 排序
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_page_click_page_sort");
            // The current paths are sent to the sort page. The new order comes back through the
            // SELECT_IMG_REQUEST_CODE branch of onActivityResult.
            RouterManager.getInstance()
                    .build("/pdfocr/SelectPicMoveActivity")
                    .withStringArrayList("ImageItem_list", imagePaths)
                    .withString("form_page_Key", pageKey)
                    .navigation(this, ARouterUtil.SELECT_IMG_REQUEST_CODE);
        } else if (v.getId() == R.id.crop_all_ly) { // 重置裁剪
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            CropImageView view = pagerAdapter.getCropView(currentPage);
            if (view != null) viewModel.resetCropView(view);
        } else if (v.getId() == R.id.iv_arrow_left) { // 左箭头
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            // On the first page the left arrow is dimmed and does not move.
            if (currentPage != 0) {
                binding.arrowLeftIcon.clearColorFilter();
                binding.viewPager.setCurrentItem(currentPage - 1);
            } else {
                binding.arrowLeftIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            }
        } else if (v.getId() == R.id.iv_arrow_right) { // 右箭头
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            // The right arrow is dimmed on the last page, but setCurrentItem still runs.
            // ViewPager2 clamps the index to the item range, so the page stays put.
            if (currentPage != pagerAdapter.getItemCount() - 1) {
                binding.arrowRightIcon.clearColorFilter();
            } else {
                binding.arrowRightIcon.setColorFilter(ContextCompat.getColor(this, R.color.alpha_50_white));
            }
            binding.viewPager.setCurrentItem(currentPage + 1);
        } else if (v.getId() == R.id.crop_add_pic_iv) { // 添加图片（暂无操作）
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
        } else if (v.getId() == R.id.delete_img_ly) { // 删除图片
            if (binding.loadingView.getVisibility() == View.VISIBLE) return;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "crop_page_click_delete");
            // Deleting needs more than one image. needScroll is true when the last page is
            // deleted; for example, with 3 images and currentPage 2 the pager moves to the new
            // last page.
            boolean needScroll = false;
            if (mats.size() > 1) {
                needScroll = mats.size() - 1 == currentPage;
                imagePaths.remove(currentPage);
                matCache.remove(mats.get(currentPage));
                pagerAdapter.removeImage(currentPage);
            }
            if (needScroll) {
                binding.viewPager.setCurrentItem(mats.size() - 1);
            }
            // The indicator is refreshed with the stored page index after the removal.
            updatePageIndicator(currentPage);
        }
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which BaseActivity presumably exposes the view model to the
        // layout.
        return BR.filterViewModel;
    }

    // ==================== 生命周期：销毁 ====================
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the dialogs to null makes the null checks in late compression callbacks skip
        // them after the page is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (exportDialog != null) {
            exportDialog.dismiss();
            exportDialog = null;
        }

        // 释放事件总线和 RxJava 订阅
        EventBusManager.getInstance().unregister(this);
        // Disposing stops the Rx subscriptions shared with the pager adapter.
        disposables.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The heartbeat stops on pause, and nothing in onResume restarts it.
        if (cropHelper != null) cropHelper.stopHeartbeat();
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The bottom bar is restored from editMode on every resume, so a page already cropped
        // reopens on the filter layout.
        setBottomBarVisible(editMode);
        super.onResume();
    }

}
