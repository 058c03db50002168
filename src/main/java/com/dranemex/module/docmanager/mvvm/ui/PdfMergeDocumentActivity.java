/*
 * Lists PDF files found on the device and lets the user pick several, then either merges them
 * (page key "from_pdf_merge") or hands them to the print screen (page key "from_merge_pdf_print").
 * The view model searches for files and holds the selection set, and LiveData observers redraw the
 * list, the empty state and the next button. The adapter's getSelectedPaths supplies the paths
 * actually merged or printed. Storage access goes through the all-files settings screen on Android
 * 11 and later and through the runtime permission flow before that, and each grant starts a new
 * search. A merge runs alongside a reward-ad launch, and shared atomic flags make the detail page
 * open only after both have reported back.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import com.dranemex.module.docmanager.databinding.ActivityMergePdfDocumentBinding;
import com.dranemex.module.docmanager.mvvm.adapter.PdfMergeFilesAdapter;
import com.dranemex.module.docmanager.mvvm.model.PdfMergeDocumentViewModel;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessNewGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SelectInfoCallback;
import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.ConversionCallback;
import unnamed.CreatePdfToWordEvent;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.VipService;

@Route(path = "/pdfocr/PdfMergeDocumentActivity")
public class PdfMergeDocumentActivity extends BaseActivity<ActivityMergePdfDocumentBinding, PdfMergeDocumentViewModel> implements View.OnClickListener {

    /**
     * Created in initFileList. Its getSelectedPaths list is what merge and print act on, while the
     * view model's selection set only drives the next-button style.
     */
    private PdfMergeFilesAdapter adapter;

    private TextView toolbarTitle;
    private View toolbarView;

    /**
     * Route extra that picks the mode. initView and updateNextButton call equals on it, so the
     * extra must be present by the time injection has run.
     */
    @Autowired(name = "form_page_Key")
    String pageKey;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Set when the user leaves through the progress dialog's exit action, so a merge success that
     * arrives afterwards returns early instead of navigating.
     */
    private boolean mergeDone = false;
    private boolean pageRebuild = false;//判断页面重建

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated. pageRebuild then
        // suppresses the home interstitial, the reward step and the automatic storage request.
        if (savedInstanceState != null){
            pageRebuild = true;
        }
        return R.layout.activity_merge_pdf_document;
    }

    @Override
    public int initVariableId() {
        return BR.pdfMergeDocumentViewModel;
    }

    @Override
    public void initView() {
        // Injection must come first: pageKey stays null until the router copies the intent extra
        // into it, and the equals calls below would then throw.
        RouterManager.getInstance().inject(this);
        toolbarTitle = findViewById(R.id.public_toolbar_title);

        // Any other key keeps the layout's default title.
        if (pageKey.equals("from_merge_pdf_print")) {
            toolbarTitle.setText(getString(R.string.pdf_merge_print_title));
        } else if (pageKey.equals("from_pdf_merge")) {
            toolbarTitle.setText(getString(R.string.pdf_document_merge_title));
        }
        toolbarView = findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);

        View toolbarRl = findViewById(R.id.public_toolbar_rl);
        toolbarRl.setBackgroundColor(getResources().getColor(R.color.public_white));

        // Starts the file search with the spinner showing, which showPdfFiles hides when a list
        // arrives; the home interstitial is also decided here.
        showLoadingAndLoad();
        initFileList();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair is handed to the ad service; other codes continue to the
        // storage checks below.
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "RewardAdConfig  PdfMergeDocumentActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }

        // Result of the guide screen: if the user confirmed but still lacks all-files access,
        // settings open again under the second code. The return keeps this code out of the
        // settings branch.
        if (requestCode == REQUEST_CODE_FOR_ALL_FILE_ACCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == RESULT_OK && !Environment.isExternalStorageManager()) {
                    openAllFilesAccessSettings(true);
                }
            }
            return;
        }
        // Trace: the first settings visit returns 1001; if access is still missing the guide
        // opens, its OK leads to settings under 1102, and a refusal there ends the loop because
        // only 1001 reopens the guide.
        if (requestCode == REQUEST_CODE_FOR_ALL_FILE_SETTINGS
                || requestCode == REQUEST_CODE_FOR_ALL_FILE_SETTINGS_2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", getUmengShowType());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor2_click_ok", map);
                    // Access granted: report it and reload the file list so the newly readable
                    // PDFs appear.
                    viewModel.searchPdfFiles();
                } else {
                    if (requestCode == REQUEST_CODE_FOR_ALL_FILE_SETTINGS) {
                        startAllFileAccessGuide();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy on every close, whether or not a merge finished, so the home
        // event and the conversion-status log always happen.
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        viewModel.logConvertStatus();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Applied on every resume rather than only at creation, so the white bar with dark icons
        // is restored when the user comes back from another screen.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    private void onClearClick(View v) {
        viewModel.clearSelection();
    }

    private void onPermissionRetryClick(View v) {
        // Passes true so the request is made even on a recreated page, where the automatic check
        // is skipped.
        checkStoragePermission(true);
    }

    private void onAddFilesClick(View v) {
        viewModel.toggleSelectAll();
    }

    private void onNextStepClick(View v) {
        // Literal-first equals avoids a throw on a null pageKey; any other key does nothing.
        if ("from_pdf_merge".equals(pageKey)) {
            onMergeClick();
        } else if ("from_merge_pdf_print".equals(pageKey)) {
            openPrintPage();
        }
    }

    private void performMerge() {
        // Merging needs at least two files; with one or none, a toast appears and nothing else
        // starts, neither dialog nor ad flow.
        if (adapter.getSelectedPaths().size() < 2) {
            ToastUtils.showShort("请选择2个以上合并的文件");
            return;
        }
        if("from_pdf_merge".equals(pageKey)){
            //合并
            AtomicBoolean mergeSucceeded = new AtomicBoolean(false);
            // These three values are shared by the reward callback and the merge callback, which
            // can finish in either order. The later of the two sees the other's flag set and opens
            // the detail page.
            AtomicBoolean adDone = new AtomicBoolean(false);
            AtomicReference<String> outputPath = new AtomicReference<>(null);
            LoadingDialog progressDialog = new LoadingDialog(this);


            String pageType = pageKey;
            boolean isOpenPdfAd = false;
            // The ad flag comes only from the remote switch; a missing service means no ad.
            if (generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad()) {
                isOpenPdfAd = true;
            }

            // The fifth argument enables the reward step only for a known non-VIP user on a fresh
            // page. A null VIP service or a recreated page turns it off.
            boolean finalIsOpenPdfAd = isOpenPdfAd;
            // The detail page opens only after both the reward flow and the merge have finished
            PageLauncher.launch(PdfMergeDocumentActivity.this, "pdf_select_document_reward_code", pageType, finalIsOpenPdfAd
                    , vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !pageRebuild, new SelectInfoCallback() {
                        @Override
                        public void onSelected(@NonNull SelectInfo selectInfo) {

                            // Marks the reward step finished even while the merge is still
                            // running. In that case onSuccess does the navigation later.
                            adDone.set(true);

                            // Merge already finished: report it, open the detail page with the
                            // merged file, and close this page.
                            if (mergeSucceeded.get() && !isFinishing()) {
                                long endTime = System.nanoTime();
                                long executionTime = logExecutionTime("isConversion onSuccess", endTime);
                                String documentPath = outputPath.get();
                                File file = new File(documentPath);
                                FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_MERGE_FORMAT", "FUNCTIONINFOTYPE_MERGE_PDF", "success",
                                        adapter.getSelectedPaths().size(), "pdf",
                                        file.exists() ? file.getName() : "", null, file.length(), null, executionTime);

                                RouterManager.getInstance()
                                        .build("/pdfocr/DocumentDetailActivity")
                                        .withString("import_document_path", documentPath)
                                        .withString("form_page_Key", pageKey)
                                        .navigation(PdfMergeDocumentActivity.this);

                                progressDialog.dismiss();
                                finish();
                            }
                        }
                    }
            );

            LogUtils.d("performPdfRendering pdf----");
            // The dialog offers two exits: cancel stops the merge and keeps the page, while exit
            // ends the whole flow and closes it.
            progressDialog.setTitle("取消合并");
            progressDialog.setMessage("合并中,请耐心等待");
            progressDialog.show();
            progressDialog.setCancelAction(()->onMergeCancelled(progressDialog));
            progressDialog.setExitAction(()->finishMergeFlow(progressDialog));

            // Taken after the dialog is shown, so the reported time covers only the view-model
            // merge call.
            long startTime = System.nanoTime();

            // The count reported in the callbacks is read again from the adapter when they fire,
            // not captured here.
            viewModel.performBigFilePdfMerge(adapter.getSelectedPaths(), "merge",
                    new ConversionCallback() {

                        @Override
                        public void onSuccess(String documentPath) {
                            LogUtils.d("performPdfFromLovePDF 文档转换成功的文档documentPath: viewModel"+documentPath+"--isFinishing()--"+isFinishing());
                            // Stored before the checks so onSelected can use the path if the
                            // reward step finishes later.
                            outputPath.set(documentPath);
                            mergeSucceeded.set(true);

                            // While the reward step is pending, return and leave navigation to
                            // onSelected. Also stop if the user already exited through the dialog
                            // or the page is closing.
                            if (!adDone.get() || mergeDone || isFinishing()) {
                                return;
                            }
                            // Example: a merge started 2.4 s earlier is reported as 2400 ms.
                            long executionTime = logExecutionTime("performPdfTransform onSuccess", startTime);
                            File file = new File(documentPath);
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_MERGE_FORMAT", "FUNCTIONINFOTYPE_MERGE_PDF", "success",
                                    adapter.getSelectedPaths().size(), "pdf",
                                    file.exists() ? file.getName() : "", null, file.length(), null, executionTime);
                            ToastUtils.showShort("文档合并成功");
                            RouterManager.getInstance()
                                    .build("/pdfocr/DocumentDetailActivity")
                                    .withString("import_document_path", documentPath)
                                    .withString("form_page_Key", pageKey)
                                    .navigation(PdfMergeDocumentActivity.this);

                            progressDialog.dismiss();
                            finish();

                        }

                        @Override
                        public void onError(String errorMessage) {
                            // Failure is reported with an empty name and size 0. The dialog closes
                            // but the page stays, so the selection can be merged again.
                            // mergeSucceeded stays false, so a later reward callback does not
                            // navigate.
                            long executionTime = logExecutionTime("performPdfTransform onError", startTime);
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_MERGE_FORMAT", "FUNCTIONINFOTYPE_MERGE_PDF", "failed",
                                    adapter.getSelectedPaths().size(), "pdf",
                                    "", null, 0, errorMessage, executionTime);
                            LogUtils.e("文档合并失败: " + errorMessage);
                            ToastUtils.showShort("文档合并失败");

                            progressDialog.dismiss();



                        }
                    });
        } else {
            // Other modes skip merging and open the detail page with an empty path.
            RouterManager.getInstance()
                    .build("/pdfocr/DocumentDetailActivity")
                    .withString("import_document_path", "")
                    .withString("form_page_Key", pageKey)
                    .navigation(PdfMergeDocumentActivity.this);
            finish();
        }
    }

    @Override
    public void observeViewModel() {
        // Each new file list repaints the list and empty state and can prompt for storage access
        // again.
        viewModel.getDocuments().observe(this, this::showPdfFiles);

        // Any loading change resets the title bars, and onDocumentSelected triggers one on every
        // tap.
        viewModel.getLoadingData().observe(this, this::onLoadingStateChanged);

        // Selection changes restyle the next button against the mode's minimum count.
        viewModel.getSelectedPathsData().observe(this, this::updateNextButton);

        binding.selectAllText.setOnClickListener(this::onAddFilesClick);
        binding.closeText.setOnClickListener(this::onClearClick);
        binding.pdfMergeSureText.setOnClickListener(this::onNextStepClick);
    }

    private String getUmengShowType() {
        // Analytics label for the storage events: print mode gives "PDFMerge", merge mode "Invoice
        // Assistan", and anything else an empty string.
        return "from_merge_pdf_print".equals(pageKey) ? "PDFMerge" : "from_pdf_merge".equals(pageKey) ? "Invoice Assistan" : "";
    }
    private void showHomeFunctionAd() {
        // No interstitial is shown when storage access is missing, the intent's "comeFrom" is not
        // "home_page", the page was recreated, or the remote switch is off.
        if (hasStoragePermission()) {
            String comeFrom = null;

            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    comeFrom = extras.getString("comeFrom");
                }
            }

            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom) && !pageRebuild) {
                if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                    new InterstitialAdHelper().show(this, PrefKeys.FUNCTION_HOME_AD_KEY, "scan_place");
                }
            }
        }
    }


    /**
     * 1101 is the guide screen's result, 1001 the first visit to the all-files settings page, and
     * 1102 the visit made from the guide. onActivityResult handles each one differently.
     */
    private static final int REQUEST_CODE_FOR_ALL_FILE_ACCESS = 1101;
    private static final int REQUEST_CODE_FOR_ALL_FILE_SETTINGS = 1001;
    private static final int REQUEST_CODE_FOR_ALL_FILE_SETTINGS_2 = 1102;
    private void startAllFileAccessNewGuide() {
        // Started without a request code, so returning from this guide does not reach
        // onActivityResult.
        Intent intent = new Intent(this, PermissionAllFileAccessNewGuideActivity.class);
        intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
        intent.putExtra("permission_function_umeng_showtype_key", getUmengShowType());
        startActivity(intent);
    }

    private void startAllFileAccessGuide() {
        Intent intent = new Intent(this, PermissionAllFileAccessGuideActivity.class);
        intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
        intent.putExtra("permission_function_umeng_showtype_key", getUmengShowType());
        intent.putExtra("permission_function_retain_key", true);
        // Its result comes back as REQUEST_CODE_FOR_ALL_FILE_ACCESS, which may reopen settings
        // under the second code.
        startActivityForResult(intent, REQUEST_CODE_FOR_ALL_FILE_ACCESS);
    }

    private void openAllFilesAccessSettings(boolean newPermission) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package URI opens this app's own all-files toggle rather than the list of all apps.
        intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
        startActivityForResult(intent, newPermission ? REQUEST_CODE_FOR_ALL_FILE_SETTINGS_2 : REQUEST_CODE_FOR_ALL_FILE_SETTINGS);
    }
    /**
     * Returns whole milliseconds since startTime, which must come from System.nanoTime. Example: a
     * difference of 1_500_999_999 ns gives 1500, because integer division truncates.
     */
    private long logExecutionTime(String status, long startTime) {
        long executionTime = (System.nanoTime() - startTime) / 1_000_000; // Convert to milliseconds
        Logger2.tag(Logger.acan).log(status +" PdfMergeDocumentActivity execution time: " + executionTime + " ms");
        return executionTime;
    }

    private void onMergeClick() {
        // The click is reported before the VIP gate, so blocked attempts are counted too.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PDF_MERGE_FORMAT", "FUNCTIONINFOTYPE_MERGE_PDF",
                "click", adapter.getSelectedPaths().size(), "pdf");
        // The paywall applies only when a non-VIP user has VIP gating switched on and
        // ScanQuotaChecker reports no remaining use. A null service on either side lets the merge
        // proceed.
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")
                && generalSwitchService != null && generalSwitchService.isOpenVip()
                && !ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {

            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", "FUNCTION_PDF_MERGE_FORMAT")
                    .withString("pageScene", "FUNCTIONINFOTYPE_MERGE_PDF")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
            return;
        }
        performMerge();
    }

    private void openPrintPage() {
        // Print needs at least one file, unlike merge's two.
        ArrayList<String> selected = adapter.getSelectedPaths();
        if (selected == null || selected.isEmpty()) {
            ToastUtils.showShort("请先选择至少一个PDF文件进行打印");
            return;
        }

        ArrayList<String> pdfPaths = new ArrayList<>(selected);

        if (pdfPaths.isEmpty()){
            ToastUtils.showShort("无法获取选中的PDF文件路径");
            return;
        }

        Intent intent = new Intent(PdfMergeDocumentActivity.this, PDFPrintActivity.class);
        // Paths go to the print screen as a list under the same "import_document_path" key that
        // the detail page uses for a single path.
        intent.putStringArrayListExtra("import_document_path", pdfPaths);
        startActivity(intent);
    }

    private void showLoadingAndLoad() {
        // The spinner stays up until showPdfFiles receives a list.
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);

        viewModel.searchPdfFiles();
        showHomeFunctionAd();
    }

    private void initFileList() {
        adapter = new PdfMergeFilesAdapter(R.layout.item_pdf_merge_document);

        binding.pdfDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.pdfDocumentsRecyclerView.setAdapter(adapter);

        // Selection changes come through the adapter listener; item clicks only log the page key.
        adapter.setListener(this::onDocumentSelected);
        adapter.setOnItemClickListener(this::onItemClick);
    }


    private boolean hasStoragePermission() {
        // Android 11 and later checks all-files access; older versions check the runtime storage
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return PermissionChecker.isStorageGranted();
        }
    }

    private void checkStoragePermission(boolean updatePermission) {
        // Only the two known modes ask for storage. The automatic call (false) is skipped on a
        // recreated page, while the retry button (true) always requests.
        if (("from_merge_pdf_print".equals(pageKey) || "from_pdf_merge".equals(pageKey))
                && !hasStoragePermission()) {
            Logger2.tag("checkbug").log("PdfMergeDocumentActivity  judgeStoragePermission  pageRebuild : " + pageRebuild);
            if (updatePermission || !pageRebuild) {
                requestStoragePermission();
            }
        }
    }

    private void onDocumentSelected(PdfDocument document, boolean selected) {
        // The toggle in the view model drives the selected-paths observer; the adapter's boolean
        // is not consulted. setLoading then resets the title bars through the loading observer.
        viewModel.toggleSelection(document.getPath());
        viewModel.setLoading(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PdfDocument pdfDocument = (PdfDocument) adapter.getItem(position);
        LogUtils.d("mPageKey========" + pageKey);
    }

    private void finishMergeFlow(LoadingDialog progressDialog) {
        // Exit path from the progress dialog. Depending on the app package, it posts the task
        // event or opens the document list; other package types just close.
        viewModel.logConvertStatus();

        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
        } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(this);
        }
        // Set before finish so that a merge success arriving later returns early in onSuccess.
        mergeDone = true;
        progressDialog.dismiss();
        finish();
    }

    private void onMergeCancelled(LoadingDialog progressDialog) {
        // Cancelling only dismisses the dialog; the page and its selection stay so the user can
        // try again.
        viewModel.cancelPdfConvertWord();
        ToastUtils.showShort("已取消合并");
        progressDialog.dismiss();
    }

    private void showPdfFiles(List<PdfDocument> files) {
        LogUtils.d("performPdfRendering" + " getPdfFiles----" + files);
        adapter.setNewInstance(files);

        // An empty list swaps the recycler view for the empty layout.
        binding.pdfDocumentsRecyclerView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        binding.myDocumentsEmptyLayout.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);


        // In both modes the empty texts depend on storage access. With access they report that
        // nothing was found; without it a button appears that retries the permission request. The
        // listener is set again on every delivery.
        if ("from_merge_pdf_print".equals(pageKey) || "from_pdf_merge".equals(pageKey)) {
            binding.documentEmptyTitleText.setText(
                    hasStoragePermission() ? "啊哦,手机里面找不到文档" : "未获取到文件内容");
            binding.documentEmptyTitleText.setVisibility(View.VISIBLE);
            binding.documentEmptyContentText.setText(
                    hasStoragePermission() ? "换个地方导入吧" : "开启存储权限即可获取");
            binding.documentEmptyContentText.setVisibility(View.VISIBLE);
            binding.emptyAddBottomText.setVisibility(hasStoragePermission() ? View.GONE : View.VISIBLE);
            binding.emptyAddBottomText.setText(hasStoragePermission() ? "" : "开启存储权限");
            binding.emptyAddBottomText.setOnClickListener(this::onPermissionRetryClick);

        }

        binding.loadingView.stopLoading();
        binding.loadingView.setVisibility(View.GONE);
        // Runs after every list delivery, so a page that lacks access asks again each time a list
        // arrives, unless the page was recreated.
        checkStoragePermission(false);
    }

    private void onLoadingStateChanged(Boolean selected) {
        // The Boolean value is not used: every change shows the default title bar and hides the
        // selection bar, which keeps its layout space.
        binding.selectTopTitleLayout.setVisibility(View.INVISIBLE);
        binding.defaultTopTitleLayout.setVisibility(View.VISIBLE);
    }

    private void updateNextButton(HashSet<String> selectedPaths) {
        binding.bottomFunctionLayout.setVisibility(View.VISIBLE);

        // Minimum selection per mode: print 1, merge 2, any other key 0. Example: in merge mode
        // one selected file gives 1 < 2 and the cccccc drawable; a second file switches it to the
        // 386af6 drawable.
        int check = 0;
        if (pageKey.equals("from_merge_pdf_print")) {
            check = 1;
            binding.pdfMergeSureText.setText("下一步" + "");
        } else if (pageKey.equals("from_pdf_merge")) {
            check = 2;
        }

        binding.pdfMergeSureText.setBackgroundResource(selectedPaths.size() < check ? R.drawable.public_solid_cccccc_corners_big :
                R.drawable.public_solid_386af6_corners_middle);
    }



    public void requestStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + sdkInt);
        // On Android 11 and later without all-files access, this opens the settings page under
        // code 1001 and then starts the new guide. With access it just reloads the list.
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                openAllFilesAccessSettings(false);
                startAllFileAccessNewGuide();
            } else {
                viewModel.searchPdfFiles();
            }
        } else {
            // Below Android 11 the explanation screen shows only while the stored denied flag is
            // false and storage is not granted. PermissionJump.requestStorage runs in every case.
            boolean denied = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);
            if (!denied && !PermissionChecker.isStorageGranted()) {
                Intent intent = new Intent(this, PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                startActivity(intent);

                Map<String, String> map = new HashMap<>();
                map.put("showType", getUmengShowType());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
            }

            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {

                @Override
                public void onOpenSettings() {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", getUmengShowType());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(PdfMergeDocumentActivity.this, 0);

                    Intent intent = new Intent(PdfMergeDocumentActivity.this, PermissionRepairGuideActivity.class);
                    intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(PdfMergeDocumentActivity.this, intent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("showType", getUmengShowType());
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok1", map1);
                    // A grant reloads the list and posts code 1 to the picture view model channel;
                    // a denial posts code 2 instead.
                    viewModel.searchPdfFiles();
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> list, boolean confirmed) {
                    // confirmed only picks which analytics event is counted; both cases post the
                    // same code 2.
                    if (!confirmed) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", getUmengShowType());
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", getUmengShowType());
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }
            });
        }
    }
}
