/*
 * Lets the user choose where invoice or PDF files come from, then prints them, with behavior
 * chosen by formPageKey ("from_merge_pdf_print" or "from_pdf_print"). initData injects the routed
 * fields, registers on the event bus, sets up the toolbar, asks the view model for source items
 * and wires up the list, which is fed by the view model's LiveData. Tapping a source opens a
 * WeChat mini program, the gallery crop page after a storage permission check, or a document
 * picker. Chosen files come back through the event-bus subscribers; mini-program JSON is first
 * decoded by the view model. The paths then reach handleSelectedFiles, which either hands all of
 * them to PDFPrintActivity or prints the first one after PageLauncher's selection callback.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.InvoiceSourceItem;
import com.dranemex.module.docmanager.bean.WxExportFileData;
import com.dranemex.module.docmanager.databinding.ActivityInvoicePrintBinding;
import com.dranemex.module.docmanager.mvvm.adapter.InvoicePrintAdapter;
import com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel;
import com.dranemex.module.docmanager.util.InvoicePrintItemDecoration;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.Unit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdServiceManager;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.MiniProgramFileDataEvent;
import unnamed.PageLauncher;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.BR;
import unnamed.StringListHolder;
import unnamed.VipService;
import unnamed.DocumentPrinter;
import unnamed.SelectInfoCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

@Route(path = "/pdfocr/InvoicePrintActivity")
public class InvoicePrintActivity extends BaseActivity<ActivityInvoicePrintBinding, InvoicePrintViewModel> implements View.OnClickListener {

    private TextView toolbarTitle;
    private View toolbarView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_print;
    }

    @Override
    public int initVariableId() {
        return BR.invoicePrintViewModel;
    }

    /**
     * Created in initRecyclerView and refilled by setAdapterData each time the view model's source
     * item list changes.
     */
    private InvoicePrintAdapter sourceAdapter;
    /**
     * Selects the mode. "from_merge_pdf_print" and "from_pdf_print" choose the toolbar title, page
     * limit, document page and print path; any other value, null included, gets no title change, a
     * page limit of 20, no document page and no printing.
     */
    @Autowired(name = "form_page_Key")
    String formPageKey;

    /**
     * May be null if routing finds no service; printPdf then treats the select-document ad switch
     * as off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * When null, printPdf passes isNotVip as false.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Returns and logs the milliseconds since a System.nanoTime start; integer division truncates,
     * so 2,500,000 ns gives 2 ms.
     */
    private static long logElapsedTime(String method, long start) {
        long end = System.nanoTime();
        long duration = (end - start) / 1000000L; // Convert nanoseconds to milliseconds
        Logger2.tag(Logger.acan).log(method + " MyDocumentFragment execution time: " + duration + " ms");
        return duration;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        // Injection must come first, because initToolbar and loadPageData read formPageKey and
        // printPdf reads the two services.
        RouterManager.getInstance().inject(this);
        // Registers the @Subscriber methods below; onDestroy unregisters them.
        EventBusManager.getInstance().register(this);

        initToolbar();
        loadPageData();
        initRecyclerView();
    }


    private void importFromGallery() {
        checkStoragePermission("import_pic_intro");
    }


    /**
     * Maximum number of files a source may return: 1 in "from_pdf_print" mode, where only the
     * first path is printed, and 20 in merge mode or any other mode.
     */
    private int getPageLimit() {
        if ("from_merge_pdf_print".equals(formPageKey)) {
            return 20;
        }
        if ("from_pdf_print".equals(formPageKey)) {
            return 1;
        }
        return 20;
    }

    /**
     * Dispatches on the item's displayed title. Each of the five known titles starts its import
     * flow and then reports a click under its English key; an unknown title only shows a toast.
     */
    private void handleSourceItem(InvoiceSourceItem item) {
        String title = item.getTitle();
        switch (title) {
            case "微信聊天图片":
                launchWeChatImages();
                reportSourceClick("WeChatImages",false,"");
                break;
            case "手机相册":
                importFromGallery();
                reportSourceClick("MobileGallery",false,"");
                break;
            case "微信文件":
                launchWeChatFiles();
                reportSourceClick("WeChatFiles",false,"");
                break;
            case "微信卡包":
                launchWeChatCardPack();
                reportSourceClick("WeChatCardPack",false,"");
                break;
            case "本地文档":
                openDocumentPage();
                reportSourceClick("Documents",false,"");
                break;
            default:
                Toast.makeText(this, "Clicked: " + item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        LogUtils.d("mPageKey======== " + formPageKey);
    }


    /**
     * Opens the document picker that matches the mode and passes formPageKey along; any other mode
     * does nothing.
     */
    private void openDocumentPage() {
        // 根据不同 key 跳不同页面
        if ("from_merge_pdf_print".equals(formPageKey)) {
            RouterManager.getInstance().build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", formPageKey)
                    .withString("comeFrom", "home_page")
                    .navigation(InvoicePrintActivity.this);
        } else if ("from_pdf_print".equals(formPageKey)) {
            RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                    .withString("form_page_Key", formPageKey)
                    .withInt("use_document_from", 5)
                    .navigation(InvoicePrintActivity.this);
        }
    }

    /**
     * Reports the print click, then asks PageLauncher, given the ad switch and vip flags, to run
     * the selection step; printing itself happens only inside its onSelected callback.
     */
    private void printPdf(String filePath, String fileType) {
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "click", 1, "pdf");
        String mCodeId = "pdf_select_document_reward_code";
        // Null services make both flags false, so a missing service neither enables the ad path
        // nor marks the user as non-vip.
        boolean isOpenAd = generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad();
        boolean isNotVip = vipInfoService != null && !vipInfoService.isVip("scan_ocr");
        PageLauncher.launch(this, mCodeId, formPageKey, isOpenAd,
                isNotVip, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo entity) {
                        long startPrintTime = System.nanoTime();
                        long costTime = logElapsedTime("print onSuccess", startPrintTime);
                        File file = new File(filePath);
                        LogUtils.e("文档地址----SCAN_PDF_PRINT-: " + filePath + " documentType  " + fileType);
                        // Images are compressed first and printed as a bitmap once compression
                        // succeeds; every other type goes to DocumentPrinter as a PDF.
                        if ("image".equals(fileType)) {
                            EasyImgCompress.withSinglePic(InvoicePrintActivity.this, filePath)
                                    .maxPx(4096)
                                    .maxSize(8192)
                                    .enableLog(true)
                                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File imageFile) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                            LogUtils.e("文档地址----bitmap-: " + bitmap);
                                            PrintHelper printHelper = new PrintHelper(InvoicePrintActivity.this);
                                            // The print job is named after the original file with
                                            // ".jpg" appended, so "a.png" becomes "a.png.jpg".
                                            printHelper.printBitmap(file.getName() + ".jpg", bitmap);
                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            // When compression fails, nothing is printed and only
                                            // a log line records the failure.
                                            Logger2.print("Image compression failed: " + errMsg);
                                        }
                                    }).start();

                        } else {
                            DocumentPrinter.print(InvoicePrintActivity.this, filePath, file.getName(), "pdf");
                        }
                        // The success report runs right after the print or compression is started,
                        // not after it finishes; a missing file reports an empty name and, per
                        // File.length, a length of 0.
                        boolean canExist = file.exists();
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "success", 1, "pdf", canExist ? file.getName() : "", null, file.length(), null, costTime);
                    }
                });
    }


    /**
     * Entry point for every list of chosen files. Null or empty shows a toast; merge mode forwards
     * all paths, single-PDF mode prints only the first path with its type classified by the view
     * model, and other modes do nothing.
     */
    private void handleSelectedFiles(List<String> selectedPaths) {
        if (selectedPaths == null || selectedPaths.isEmpty()) {
            ToastUtils.showShort("请先选择至少一个PDF文件进行打印");
            return;
        }
        if ("from_merge_pdf_print".equals(formPageKey)) {
            openPdfPrint(selectedPaths);
        } else if ("from_pdf_print".equals(formPageKey)) {
            // Paths after the first are ignored; getPageLimit caps each source at 1 file in this
            // mode.
            String invoiceFilePath = selectedPaths.get(0);
            String fileType = viewModel.classifyFileType(invoiceFilePath);
            printPdf(invoiceFilePath, fileType);
        }
    }




    /**
     * Copies the paths into an ArrayList because putStringArrayListExtra needs that type, then
     * opens PDFPrintActivity with them under "import_document_path".
     */
    private void openPdfPrint(List<String> selectedPaths) {
        if (selectedPaths == null || selectedPaths.isEmpty()) {
            ToastUtils.showShort("请先选择至少一个PDF文件进行打印");
            return;
        }
        ArrayList<String> paths = new ArrayList<>(selectedPaths);
        if (paths.isEmpty()) {
            ToastUtils.showShort("无法获取选中的PDF文件路径");
            return;
        }
        Intent intent = new Intent(InvoicePrintActivity.this, PDFPrintActivity.class);
        intent.putStringArrayListExtra("import_document_path", paths);
        startActivity(intent);
    }


    // 通过小程序导入微信文件
    private void launchWeChatFiles() {
        LogUtils.d("pageKey----" + formPageKey);
        // The source key "WeChatFiles" matches the key that handleSourceItem reports; the count
        // cap comes from getPageLimit, so it is 1 in single-PDF mode.
        WeChatApi.getInstance().launchMiniProgram(
                this,
                "MINI_PROGRAM_ORIGINAL_ID",
                "pages/index/index",
                "file",
                "WeChatFiles",
                "pdf",
                getPageLimit(),                        // maxCount
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        );
    }

    // 通过小程序导入微信聊天图片
    private void launchWeChatImages() {
        LogUtils.d("pageKey----" + formPageKey);
        // Same launch as launchWeChatFiles except for the type "image" and the jpg, jpeg and png
        // filter.
        WeChatApi.getInstance().launchMiniProgram(
                this,
                "MINI_PROGRAM_ORIGINAL_ID",
                "pages/index/index",
                "image",
                "WeChatImages",
                "jpg,jpeg,png",                          // fileType
                getPageLimit(),                        // maxCount
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        );
    }

    // 通过小程序导入微信卡包
    private void launchWeChatCardPack() {
        LogUtils.d("pageKey----" + formPageKey);
        // Card pack import allows both images and pdf, under the type "invoice".
        WeChatApi.getInstance().launchMiniProgram(
                this,
                "MINI_PROGRAM_ORIGINAL_ID",
                "pages/index/index",
                "invoice",
                "WeChatCardPack",
                "jpg,jpeg,png,pdf",                          // fileType
                getPageLimit(),                        // maxCount
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        );
    }

    /**
     * Logs that the page was shown, then sets up a vertical list with the item decoration and
     * routes taps to onSourceItemClick.
     */
    private void initRecyclerView() {
        UMengAgent.onEvent(this, "invoice_print_select_file_type_home_display");

        sourceAdapter = new InvoicePrintAdapter(R.layout.item_invoice_soure);

        binding.invoicePrintRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.invoicePrintRecyclerView.addItemDecoration(new InvoicePrintItemDecoration());
        binding.invoicePrintRecyclerView.setAdapter(sourceAdapter);

        sourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSourceItemClick(adapter, view, position);

        });
    }

    /**
     * 打开本地相册
     */
    private void openImageCrop() {

        // Passes the mode's page limit as the maximum number of picks and Long.MAX_VALUE as the
        // maximum size, so this caller sets no real size cap.
        RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                .withInt("PICKET_INTERCEPT_MAX_COUNT", getPageLimit())
                .withLong("PICKET_INTERCEPT_MAX_SIZE", Long.MAX_VALUE)
                .withString("PICKET_INTERCEPT_FROM_FUNC", formPageKey)
                .navigation(InvoicePrintActivity.this);
    }


    private void onSourceItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast relies on the adapter holding InvoiceSourceItem entries, which is what
        // setAdapterData supplies.
        InvoiceSourceItem item = (InvoiceSourceItem) adapter.getItem(position);
        handleSourceItem(item);
        LogUtils.d("mPageKey========" + formPageKey);
    }


    /**
     * Shows an explanation page or reports an earlier denial, then always requests storage access;
     * the gallery crop page opens only when access is granted.
     */
    public void checkStoragePermission(final String showType) {
        LogUtils.d("checkStoragePermission---");

        // After a recorded denial, the denial report is sent at most once, guarded by the
        // PIC_PERMISSION_NO flag, and a null showType skips it.
        if (PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> noMap = new HashMap<>();
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                noMap.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", noMap);
            }
        } else {
            // Without the permission, the explanation page opens before the system request below;
            // with it, nothing is shown here.
            if (!PermissionChecker.hasStoragePermission()) {
                Intent intent = new Intent(InvoicePrintActivity.this, PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                startActivity(intent);
                if (showType != null) {
                    Map<String, String> showMap = new HashMap<>();
                    showMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", showMap);
                }
            }
        }

        PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
            @Override
            public void onGranted() {
                // The IS_PERMISSION_YES flag limits the grant report to the first grant.
                if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                    PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                    Map<String, String> okMap = new HashMap<>();
                    okMap.put("showType", "Invoice Assistant");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok1", okMap);
                }
                LogUtils.d("checkStoragePermission--requestSuccess-");
                openImageCrop();
                // Posts 1 on grant and 2 on denial under the same tag, so subscribers tell the
                // outcomes apart by value.
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");

            }

            @Override
            public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                if (showType != null) {
                    Map<String, String> noMap = new HashMap<>();
                    noMap.put("showType", showType);
                    // Permanent denials are not reported as a click.
                    if (!isPermanentlyDenied) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", noMap);
                    }
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");

            }

            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> showMap = new HashMap<>();
                    showMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", showMap);
                }
                // Opens the background permission settings, then the storage repair guide.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(InvoicePrintActivity.this, 0);
                Intent intent = new Intent(InvoicePrintActivity.this, PermissionRepairGuideActivity.class);
                intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(InvoicePrintActivity.this, intent, 0, false, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first; the ad service then receives only results whose request code is 36 and
        // result code is 37.
        super.onActivityResult(requestCode, resultCode, data);
        // 广告页返回的结果交给广告服务处理
        if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "InvoicePrintActivity   onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus stops delivering events to this
        // activity.
        EventBusManager.getInstance().unregister(this);

    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "pic_print_file_select")
    public void onPicPrintFileEvent(StringListHolder holder) {
        // A null holder or an empty list shows a toast instead of printing.
        List<String> fileUris = holder != null ? holder.getList() : null;
        if (holder != null && fileUris != null && !fileUris.isEmpty()) {
            handleSelectedFiles(fileUris);
        } else {
            ToastUtils.showShort("未选中任何文件进行打印");
        }
    }

    /**
     * Titles are set only for the two known modes; other modes keep the layout's text. The whole
     * toolbar row acts as the back button.
     */
    private void initToolbar() {
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        if ("from_merge_pdf_print".equals(formPageKey)) {
            toolbarTitle.setText(getString(R.string.pdf_print_title));
        } else if ("from_pdf_print".equals(formPageKey)) {
            toolbarTitle.setText(getString(R.string.pdf_xiaobai_print_title));
        }
        toolbarTitle.setTextColor(getResources().getColor(android.R.color.black));
        toolbarView = findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        View toolbarRl = findViewById(R.id.public_toolbar_rl);
        toolbarRl.setBackgroundColor(getResources().getColor(R.color.public_white));
        toolbarRl.setOnClickListener(this::onToolbarBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume: white status bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Handles mini-program results only in the two print modes and drops events while an import is
     * already running.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_export_file_data_back")
    public void onWxExportFileDataEventSuccess(MiniProgramFileDataEvent event) {
        Logger2.log("MyDocumentFragment -onWxExportFileDataEventSuccess--mPageKey---" + formPageKey);
        // A null formPageKey is treated as an unknown mode. Events arriving in
        // other modes are ignored.
        if (!("from_merge_pdf_print".equals(formPageKey) || "from_pdf_print".equals(formPageKey))) {
            return;
        }
        if (event == null || importing) {
            return;
        }
        // importing blocks duplicate events until it is cleared by handleImportedFiles, by the
        // null fileData branch or by the catch.
        importing = true;
        try {
            Logger2.log("MyDocumentFragment -onWxExportFileDataEventSuccess--fileJsonData---" + event.fileJsonData);

            Gson gson;
            WxExportFileData wxExportFileData;
            gson = new Gson();

            // If parsing yields null, getPageKey throws, and the catch below clears the flag and
            // hides the loading view.
            wxExportFileData = gson.fromJson(event.fileJsonData, WxExportFileData.class);
            final String pageKey = wxExportFileData.getPageKey();
            Logger2.log("MyDocumentFragment onWxExportFileDataEventSuccess--pageKey---" + pageKey);
            if (wxExportFileData.getFileData() != null) {

                binding.wxImportLoadingLayout.setVisibility(View.VISIBLE);
                binding.wxImportLoadingAnimation.playAnimation();
                // The view model turns the file data into paths and passes them to
                // handleImportedFiles; the loading animation runs until then.
                viewModel.processWxExportFileData(pageKey, wxExportFileData.getFileData(),
                        (filePaths) -> handleImportedFiles(pageKey, filePaths));
            } else {
                LogUtils.e("MyDocumentFragment", "WxExportFileData or fileData is null");
                importing = false;
                binding.wxImportLoadingAnimation.cancelAnimation();
                binding.wxImportLoadingLayout.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            LogUtils.e("MyDocumentFragment", "Unexpected error: " + e.getMessage());
            importing = false;
            binding.wxImportLoadingAnimation.cancelAnimation();
            binding.wxImportLoadingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns Unit because it is passed as a Kotlin callback. It hides the loading view, prints or
     * forwards the paths, clears importing, then reports an import with the path count, so 3 paths
     * send number "3".
     */
    private Unit handleImportedFiles(String pageKey, List<String> filePaths) {
        LogUtils.d("MyDocumentFragment -handleImportedFiles---filePaths----" + filePaths);

        binding.wxImportLoadingAnimation.cancelAnimation();
        binding.wxImportLoadingLayout.setVisibility(View.GONE);
        handleSelectedFiles(filePaths);

        importing = false;

        reportSourceClick(pageKey, true, String.valueOf(filePaths.size()));

        return Unit.INSTANCE;
    }

    private boolean importing = false;

    // 导入成功时额外上报文件数量
    private static void reportSourceEvent(boolean imported, String num, String pageKey) {
        // A successful import sends showType and number under the success event; a click sends
        // only showType under the select-source event.
        Map<String, String> map = imported
                ? ImmutableMap.of(
                "showType",
                pageKey, "number", num)
                : ImmutableMap.of("showType", pageKey);

        String event = imported ? "invoice_print_import_success_to_app" : "invoice_print_click_select_source";
        UMengAgent.onEventCount(CommonApplication.getAppContext(), event, map);
    }

    private void reportSourceClick(String pageKey, boolean imported, String num) {
        // A null page key skips reporting, so ImmutableMap never receives null as a value.
        Optional.ofNullable(pageKey).ifPresent(k -> reportSourceEvent(imported, num, k));
    }


    private void loadPageData() {
        // Results arrive through getSourceItems, which observeViewModel observes.
        viewModel.buildSourceItems(formPageKey);
    }
    private void setAdapterData(List<InvoiceSourceItem> invoiceSourceItems) {
        sourceAdapter.setNewData(invoiceSourceItems);
    }

    private void onToolbarBack(View view) {
        onBackPressed();
    }

    @Override
    public void observeViewModel() {
        // Each new list from the view model replaces the adapter's data.
        viewModel.getSourceItems().observe(this, this::setAdapterData);
    }
}
