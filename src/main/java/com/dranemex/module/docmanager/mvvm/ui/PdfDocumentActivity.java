/*
 * Lists the PDF files found by the view model and sends the tapped file to one of several flows
 * chosen by formPageKey: PDF-to-Word conversion, chat upload, printing, or opening a detail page.
 * initData injects the router fields, starts the search, binds the adapter, then observes the view
 * model's document, loading and selection LiveData. For conversion, three flags (animation ended,
 * user selection confirmed through PageLauncher, conversion succeeded) are set by separate
 * callbacks, and the callback that completes the set navigates to the detail page. Whether the
 * activity finishes after navigating depends on comeFrom, which is read from the "comeFrom" extra
 * in initIntentData.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.PdfDocument;
import com.dranemex.module.docmanager.databinding.ActivityDocPdfDocumtntBinding;
import com.dranemex.module.docmanager.mvvm.adapter.PdfFilesAdapter;
import com.dranemex.module.docmanager.mvvm.model.PdfDocumentViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BR;
import unnamed.ChatUploadFileEvent;
import unnamed.ConversionCallback;
import unnamed.CreatePdfToWordEvent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.InterstitialAdHelper;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.SelectInfoCallback;
import unnamed.VipService;
import unnamed.AdServiceManager;

@Route(path = "/pdfocr/PdfDocumentActivity")
public class PdfDocumentActivity extends BaseActivity<ActivityDocPdfDocumtntBinding, PdfDocumentViewModel> implements View.OnClickListener {

    /**
     * Filled from the "form_page_Key" extra by the injector; it picks the branch in onItemClick
     * and the empty-list text in showPdfFiles.
     */
    @Autowired(name = "form_page_Key")
    String formPageKey;
    /**
     * Keeps "auto" when the extra is absent, because the injector passes the current value as the
     * fallback.
     */
    @Autowired(name = "from_language_code")
    String fromLanguage = "auto";

    @Autowired(name = "to_language_code")
    String toLanguage = "zh";
    /**
     * May be null if the route lookup returns nothing, so each use in this class is preceded by a
     * null check.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Also possibly null; each VIP check here tests it for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    private TextView toolbarTitle;
    private View toolbarView;
    private PdfFilesAdapter filesAdapter;
    /**
     * Stays empty unless the intent carries a "comeFrom" extra; "home_page_guide" keeps the
     * activity open after navigating and changes back handling.
     */
    private String comeFrom = "";

    /**
     * Set in onCreate before the superclass runs when the activity is recreated from saved state;
     * it suppresses the home interstitial and forces the fifth PageLauncher argument to false.
     */
    private boolean restored = false;

    /**
     * Set by onConvertComplete; once true, a late conversion success no longer shows the toast or
     * navigates.
     */
    private boolean convertFinished = false;

    @Override
    public int initVariableId() {
        return BR.pdfDocumentViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_doc_pdf_documtnt;
    }

    @Override
    public void initData() {

        // Must run before anything reads the autowired fields: initIntentData reads
        // generalSwitchService right after this.
        RouterManager.getInstance().inject(this);
        // 初始化UI组件
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getString(R.string.pdf_document_title));
        toolbarView = findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        findViewById(R.id.public_toolbar_rl).setBackgroundColor(getResources().getColor(R.color.public_white));

        findViewById(R.id.public_toolbar_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 开始加载并读取来源参数
        initIntentData();
        
        // 初始化RecyclerView
        initRecyclerView();
        
        // 初始化观察者
        initObservers();


    }

    /**
     * 开始加载文件并读取传入参数
     */
    private void initIntentData() {

        // The spinner stays until showPdfFiles receives a list and stops it.
        binding.loading.startLoading();
        binding.loading.setVisibility(View.VISIBLE);

        // The result arrives through getDocuments(), observed later in initObservers; LiveData
        // hands its latest value to a new observer, so a list posted before observing is still
        // shown.
        viewModel.searchPdfFiles();



        // comeFrom is assigned inside this condition, so it stays empty when there are no extras.
        // The interstitial shows only for "home_page", a fresh (not restored) activity and an open
        // home switch.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(comeFrom = getIntent().getExtras().getString("comeFrom")) && "home_page".equals(comeFrom) && !restored && generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
            new InterstitialAdHelper().show(this, PrefKeys.HOME_INTERSTITIAL_CODE, "scan_place");
        }


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        filesAdapter = new PdfFilesAdapter(R.layout.item_pdf_document);
        binding.pdfDocumentsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.pdfDocumentsRecyclerview.setAdapter(filesAdapter);

        // 设置选择监听器
        filesAdapter.setListener((item, isSelected) -> {
            onPdfDocumentSelected(item, isSelected);
        });

        // 设置点击监听器
        filesAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * 初始化观察者
     */
    private void initObservers() {
        // 观察PDF文件列表
        viewModel.getDocuments().observe(this, this::showPdfFiles);

        // 观察加载状态
        viewModel.getLoading().observe(this, this::updateViewState);

        // 观察选中状态
        viewModel.getSelectedPaths().observe(this, this::updateSelectedCount);

        // 全选与清除选中按钮
        binding.tvAllSeletc.setOnClickListener(view -> onScanClick(view));
        binding.tvClose.setOnClickListener(view -> onImportClick(view));

    }

    /**
     * 更新选中数量显示
     */
    private void updateSelectedCount(HashSet<String> selectedPaths) {
        // The count sits between two fixed strings; the adapter then gets the same set and redraws
        // every row so each checkbox matches it.
        binding.tvSelectInfo.setText("\u5df2\u9009\u4e2d" + selectedPaths.size() + "\u9879");
        filesAdapter.setSelectedIds(selectedPaths);
        filesAdapter.notifyDataSetChanged();
    }

    /**
     * PDF文档选择监听
     */
    private void onPdfDocumentSelected(PdfDocument item, boolean isSelected) {
        viewModel.toggleSelection(item.getPath());
        // Setting loading to true drives updateViewState through the observer registered in
        // initObservers.
        viewModel.setLoading(true);
    }

    /**
     * 列表点击
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PdfDocument item = (PdfDocument) adapter.getItem(position);
        LogUtils.d("mPageKey========" + this.formPageKey);
        // Both conversion keys run convertPdfToWord with isConvertEdit true; only the function
        // name in the report differs.
        if ("from_pdf_to_word".equals(formPageKey) || "from_big_pdf_to_word".equals(formPageKey)) {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("from_pdf_to_word".equals(formPageKey) ? "FUNCTION_PDF_TO_WORD_FORMAT" : "FUNCTION_BIG_PDF_TO_WORD_FORMAT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", "click", 1, "pdf");
            convertPdfToWord(item, true);


        } else if ("from_chat_to_document".equals(formPageKey)) {
            LogUtils.e("\u6587\u6863\u5730\u5740----SCAN_CHAT_TO_PDF-: " + item.getPath());
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_CHAT_AI", "FUNCTIONINFOTYPE_CHAT_TO_PDF", "click", 1, "pdf");
            File file = new File(item.getPath());
            long length = file.length();
            // 50 * 1024 * 1024 = 52,428,800 bytes; a larger file shows a toast and the activity
            // stays open. File.length() returns 0 for a missing file, so a missing path passes
            // this check.
            if (length > 50 * 1024 * 1024) {
                ToastUtils.showShort("\u4e0d\u652f\u6301\u8d85\u8fc750MB\u7684\u6587\u4ef6");
                return;
            }
            // The event carries only the path; the activity closes right after posting it,
            // whatever comeFrom is.
            EventBusManager.getInstance().post(new ChatUploadFileEvent(item.getPath()), "chat_upload_file_status");
            finish();
        } else if ("from_pdf_print".equals(formPageKey)) {
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "click", 1, "pdf");

            // The quota check applies only to a non-VIP user while the VIP switch is on; if the
            // checker refuses, the VIP page opens and printing is skipped.
            if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVip("FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "FUNCTION_PRINT_PDF");
                    return;
                }
            }

            // PrintPdfCallback prints the document once PageLauncher reports a selection; this
            // activity stays open.
            PageLauncher.launch(this, "pdf_select_document_reward_code", formPageKey,
                    generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad(), vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restored, new PrintPdfCallback(this, item));
        } else if ("FUNCTION_PDF_READING".equals(formPageKey)) {
            UMengAgent.onEvent(CommonApplication.getContext(), "Pdfreader_list_click_read");
            RouterManager.getInstance()
                    .build("/pdfocr/DocumentDetailActivity")
                    .withString("import_document_path", item.getPath())
                    .withString("form_page_Key", formPageKey)
                    .navigation(this);

            // For "home_page_guide" the list stays underneath the detail page so the user can
            // return to it.
            if (!"home_page_guide".equals(comeFrom)) {
                finish();
            }
        } else {
            // Same navigation as the reading branch, without the analytics event.
            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", item.getPath()).withString("form_page_Key", formPageKey).navigation(this);
            if (!"home_page_guide".equals(comeFrom)) {
                finish();
            }
        }
    }


    /**
     * 显示PDF文件列表
     *
     * @param files PDF文件列表
     */
    private void showPdfFiles(List<PdfDocument> files) {
        LogUtils.d("getPdfFiles----" + files);
        filesAdapter.setNewInstance(files);
        // An empty list hides the recycler view and shows the empty view instead.
        binding.pdfDocumentsRecyclerview.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        binding.myDocumentsEmptyCy.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // These texts are set whenever the key is "from_scan_doc", but they are seen only while
        // the empty view is visible.
        if ("from_scan_doc".equals(formPageKey)) {
            binding.documentEmptyTitleLy.setText("\u554a\u54e6,\u624b\u673a\u91cc\u9762\u627e\u4e0d\u5230\u6587\u6863");
            binding.documentEmptyTitleLy.setVisibility(View.VISIBLE);
            binding.documentEmptyContentLy.setText("\u6362\u4e2a\u5730\u65b9\u5bfc\u5165\u5427");
            binding.documentEmptyContentLy.setVisibility(View.VISIBLE);
            binding.emptyAddBottom.setVisibility(View.GONE);
        }

        binding.loading.stopLoading();
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * 更新加载状态
     *
     * @param isLoading 是否正在加载
     */
    private void updateViewState(Boolean isLoading) {
        if (isLoading) {
            binding.selectTopTitleLayout.setVisibility(View.INVISIBLE);
            binding.defaultTopTitleLayout.setVisibility(View.VISIBLE);
        } else {
            binding.selectTopTitleLayout.setVisibility(View.INVISIBLE);
            binding.defaultTopTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全选按钮点击事件
     *
     * @param view 按钮视图
     */
    private void onScanClick(View view) {
        viewModel.toggleSelectAll();
    }


    private void onImportClick(View view) {
        viewModel.clearSelection();
    }


    /**
     * Starts three things at once: the loading animation, the PageLauncher selection and the view
     * model conversion. Each records completion in a shared flag and navigates only if the other
     * two are already done, so navigation happens once the last of the three finishes.
     */
    private void convertPdfToWord(PdfDocument document, final boolean isConvertEdit) {
        File file = new File(document.getPath());
        long length = file.length();
        // Same 52,428,800-byte limit as the chat upload; an oversized file never starts the
        // animation or the conversion.
        if (length > 50 * 1024 * 1024) {
            ToastUtils.showShort("\u4e0d\u652f\u6301\u8d85\u8fc750MB\u7684\u6587\u4ef6");
            return;
        }
        binding.convertLoadingLayout.setVisibility(View.VISIBLE);
        binding.convertAnimation.playAnimation();
        // The dialog is shown only if the animation ends before both other conditions are met;
        // cancelling or exiting it runs the handlers wired below.
        LoadingDialog convertTask = new LoadingDialog(this);

        // Atomic holders let the anonymous callbacks update state captured as final locals.
        final AtomicBoolean animationEnded = new AtomicBoolean(false);
        final AtomicBoolean convertSuccess = new AtomicBoolean(false);
        final AtomicBoolean selectConfirmed = new AtomicBoolean(false);
        // Set by onSuccess and read when onSelected or onAnimationEnd navigates; null until
        // conversion succeeds.
        final AtomicReference<String> resultPath = new AtomicReference<>(null);

        // 弹出选择确认
        PageLauncher.launch(
                PdfDocumentActivity.this,
                "pdf_select_document_reward_code",
                formPageKey,
                generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restored,
                new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        // 标记已选择
                        long startTime = System.nanoTime();
                        selectConfirmed.set(true);

                        // 如果动画和转换均已完成，则跳转
                        if (animationEnded.get() && convertSuccess.get() && !isFinishing()) {
                            String path = document.getPath();
                            long executionTime = logExecutionTime("handlePdfConversion onSuccess", startTime);
                            File file = new File(path);
                            // The report describes the source PDF's name and size, not the
                            // converted file.
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_TO_WORD_FORMAT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                                    "success", 1, "pdf", file.exists() ? file.getName() : "", null, file.length(), null, executionTime);


                            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                                    .withString("import_document_path", resultPath.get())
                                    .withString("form_page_Key", formPageKey)
                                    .withBoolean("isConvertEdit", isConvertEdit)
                                    .navigation(PdfDocumentActivity.this);
                            if (!"home_page_guide".equals(comeFrom)) {
                                finishActivity();
                            }
                        }
                    }
                }
        );

        // 动画结束后，如果已选择并成功才跳转
        binding.convertAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画已结束
                animationEnded.set(true);
                // Removing itself stops this listener from firing on later animations, since every
                // call to convertPdfToWord adds a fresh listener.
                animation.removeListener(this);

                // Here the animation was the last of the three to finish.
                if (convertSuccess.get() && selectConfirmed.get() && !isFinishing()) {
                    binding.convertLoadingLayout.setVisibility(View.GONE);

                    RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", resultPath.get())
                            .withString("form_page_Key", formPageKey)
                            .withBoolean("isConvertEdit", isConvertEdit)
                            .navigation(PdfDocumentActivity.this);

                    convertTask.dismiss();
                    if (!"home_page_guide".equals(comeFrom)) {
                        finishActivity();
                    }
                } else {
                    // 条件尚未满足时显示转换进度
                    convertTask.show();
                    binding.convertLoadingLayout.setVisibility(View.GONE);
                }
            }
        });

        // Cancel stops the conversion in the view model; exit runs onConvertComplete, which sets
        // convertFinished and may finish the activity.
        convertTask.setCancelAction(
                () -> {
                    onConvertCancelled(convertTask);
                }
        );
        convertTask.setExitAction(
                () -> {
                    onConvertComplete(convertTask);
                }
        );

        // Shared by onSuccess and onError so both report time since the conversion request.
        long startTime = System.nanoTime();

        ConversionCallback conversionCallback = new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
                LogUtils.d("\u6587\u6863\u8f6c\u6362\u6210\u529f\u7684\u6587\u6863documentPath: viewModel" + documentPath + "--isFinishing()--" + isFinishing());

                // Stored before the check so a later onSelected or onAnimationEnd can navigate
                // with this path.
                resultPath.set(documentPath);
                convertSuccess.set(true);

                // 如果动画已结束并且已选择，则跳转
                if (animationEnded.get() && selectConfirmed.get() && !convertFinished && !isFinishing()) {
                    ToastUtils.showShort("\u6587\u6863\u8f6c\u6362\u6210\u529f");
                    // 上报成功
                    long executionTime = logExecutionTime("performPdfConvertWord onSuccess", startTime);
                    File file = new File(documentPath);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_TO_WORD_FORMAT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                            "success", 1, "pdf", file.exists() ? file.getName() : "", null, file.length(), null, executionTime);

                    // Unlike the other two navigations, this one passes the source path under
                    // "pdfDocumentPath_Key" instead of isConvertEdit.
                    RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", documentPath)
                            .withString("form_page_Key", formPageKey)
                            .withString("pdfDocumentPath_Key", document.getPath())
                            .navigation(PdfDocumentActivity.this);

                    convertTask.dismiss();
                    if (!"home_page_guide".equals(comeFrom)) {
                        finishActivity();
                    }

                }
            }

            @Override
            public void onError(String errorMessage) {
                // 上报失败
                long executionTime = logExecutionTime("performPdfConvertWord onError", startTime);
                // The failure report uses the source PDF captured above; the activity stays open
                // so the user can pick another file.
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_TO_WORD_FORMAT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "failed", 1, "pdf", file.exists() ? file.getName() : "", null, file.length(), errorMessage, executionTime);

                LogUtils.e("\u6587\u6863\u8f6c\u6362\u5931\u8d25: " + errorMessage);
                ToastUtils.showShort("\u6587\u6863\u8f6c\u6362\u5931\u8d25");
                convertTask.dismiss();
            }
        };

        // The callback above receives the result; this call only starts the conversion.
        viewModel.performPdfConvertWord(this, document.getPath(), isConvertEdit, conversionCallback);
    }


    private void onConvertComplete(LoadingDialog convertTask) {
        viewModel.logConvertStatus();
        // Package type picks the follow-up: one type posts a task event, another opens the
        // document list, any other type does neither.
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
        } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(this);
        }
        // Marks the flow as handed off so a later onSuccess will not navigate a second time.
        convertFinished = true;
        convertTask.dismiss();

        if (!"home_page_guide".equals(comeFrom)) {
            finishActivity();
        }

    }

    private void onConvertCancelled(LoadingDialog convertTask) {

        // The report below marks a cancel as a failure, without timing or file details.
        viewModel.cancelPdfConvertWord();
        ToastUtils.showShort("\u5df2\u53d6\u6d88\u8f6c\u6362");
        convertTask.dismiss();
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_TO_WORD_FORMAT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", "failed", 1, "pdf");
    }

    private void finishActivity() {
        finish();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is forwarded to the ad service.
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "RewardAdConfig  PdfDocumentActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // 在finish之前打印日志
        Logger2.tag("myback").log("PdfDocumentActivity  onBackPressed  isFrom : " + comeFrom);
        // From the home guide, back opens the home screen and finishes after 300 ms instead of the
        // default back behavior.
        if ("home_page_guide".equals(comeFrom)) {
            Utils.navigation("/frame/FrameHomeActivity");
            new Handler().postDelayed(this::finishActivity, 300);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Must be set before super.onCreate so that initData, if run from there, already sees
            // it.
            restored = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {

        // Reapplied on every resume, before super.onResume, so the white status bar with dark
        // icons is restored after returning from other screens.
        ImmersionBar.with(this).statusBarColor(R.color.public_white).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // 通知其他页面
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        viewModel.logConvertStatus();
        super.onDestroy();
    }

    /**
     * Package-private so PrintPdfCallback in this package can reuse it for its timing.
     */
    final long logExecutionTime(String functionName, long startTime) {
        long endTime = System.nanoTime();
        // Integer division truncates: 2,500,000 ns gives 2 ms.
        long durationInMillis = (endTime - startTime) / 1_000_000;
        Logger2.tag(Logger.acan).log(functionName + " PdfDocumentActivity execution time: " + durationInMillis + " ms");
        return durationInMillis;
    }


    /**
     * The comeFrom parameter hides the field and is passed as pageScene; the print branch passes
     * "FUNCTION_PRINT_PDF".
     */
    private void jumpToVip(String actionInfoType, String comeFrom) {
        String fromType = "vip_pop_comefrom_func_ocr";
        String pageStyle = "default";
        LogUtils.d("JumpToVIPAction.start()---");
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("uMengStr", "ScanOcr")
                .withString("pageFunction", actionInfoType)
                .withString("pageScene", comeFrom)
                .withString("pageStyle", pageStyle)
                .withString("toType", fromType)
                .withBoolean("showVideoAds", true)
                .navigation(this);
    }


}
