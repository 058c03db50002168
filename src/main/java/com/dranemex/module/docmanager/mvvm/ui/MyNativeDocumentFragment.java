/*
 * A fragment that lists locally stored documents from MyNativeDocumentViewModel and offers a
 * selection mode with bulk actions (Word, PDF and image export, print, rename, delete), plus
 * imports from device storage or a WeChat mini program. onViewCreated injects services, registers
 * for bus events, reads the arguments, builds the adapter and then binds observers, in that order.
 * LiveData from the view model drives the list, the selection bars and the enabled state of each
 * action, while clicks call back into the view model. Exports pass a VIP and quota gate and then
 * PageLauncher before the view model runs them. A WeChat import launches the mini program with
 * pageKey, accepts only a returning bus event with the same key, and uses importResultPending to
 * pair that event with the next import result.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean;
import com.dranemex.module.docmanager.bean.WxExportFileData;
import com.dranemex.module.docmanager.databinding.FragmentDocMyNativeDocumentBinding;
import com.dranemex.module.docmanager.mvvm.adapter.MyNativeDocumentAdapter;
import com.dranemex.module.docmanager.mvvm.model.MyNativeDocumentViewModel;
import com.dranemex.module.docmanager.util.DocumentItemDecoration;
import com.dranemex.module.docmanager.util.ImageExport;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.DialogCallback;
import unnamed.ConfirmDialog;
import unnamed.DocumentEntity;
import unnamed.PageContract;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.Logger2;
import com.google.common.collect.ImmutableMap;
import unnamed.MiniProgramFileDataEvent;
import unnamed.MyDocumentSelectEvent;
import unnamed.PageLauncher;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.SelectInfoCallback;
import unnamed.DocumentPrinter;
import unnamed.VipService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * @description 内部存储文档列表
 */
@Route(path = "/pdfocr/MyNativeDocumentFragment")
public class MyNativeDocumentFragment extends BaseFragment<FragmentDocMyNativeDocumentBinding,
        MyNativeDocumentViewModel> implements View.OnClickListener, PageContract{

    /**
     * Reports the current layout mode to PageContract callers: 1 for a vertical list, 2 for a
     * two-column grid, as last set by readArguments or setShowListStyle.
     */
    @Override
    public int getShowListStyle() {
        return listStyle;
    }

    //列表样式
    private int listStyle = 1;
    /**
     * Id of the single selected document, or -1 when none is known; onDocumentSelected fills it,
     * and onRenameConfirm sends no rename while it is -1.
     */
    private int selectedDocumentId = -1;
    /**
     * Name of that document, used to prefill the rename dialog and overwritten with the new name
     * once a rename is sent.
     */
    private String documentName = "";
    private MyNativeDocumentAdapter documentAdapter;

    /**
     * Filled by RouterManager.inject in onViewCreated and null before that, which is why every VIP
     * check tests it for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * These four views and the two layouts below are looked up in onViewCreated and greyed out or
     * restored by onSelectionChanged.
     */
    ImageView renameImage;

    TextView renameText;

    ImageView printPdfImage;

    TextView printPdfText;

    /**
     * Key from the label bean; it is sent to the mini program, and a returning import event is
     * handled only when its key equals this one.
     */
    String pageKey;

    /**
     * Entry mode from the arguments, default 1. Mode 1 enables item clicks, select-mode broadcasts
     * and the empty-view repositioning; in any other mode, opening a document also finishes the
     * host activity.
     */
    private int useDocumentType;
    private DocumentTypeLabelBean documentTypeLabel;
    /**
     * True when exactly one document is selected; onSelectionChanged keeps it current and
     * onRenameClick reads it.
     */
    private  boolean singleSelection = true;
    /**
     * Set when the fragment is rebuilt from saved state; it suppresses the permission explainer
     * and forces false for the non-VIP flag passed to PageLauncher.
     */
    private boolean restoredFromState = false;
    /**
     * Document id to preselect, read from the arguments; -1 means none.
     */
    private int initialDocumentId;
    /**
     * True from the moment a mini program import starts until its result has been handled.
     */
    private boolean importResultPending = false;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating this fragment rather than opening it
        // fresh.
        if (savedInstanceState != null) {
            restoredFromState = true;
        }
        return R.layout.fragment_doc_my_native_document;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }

    /**
     * Starts the storage import flow. On Android R and up it needs all-files access: if that is
     * missing, a guide screen opens for request 1100 and onActivityResult continues the chain; if
     * it is present, the storage list opens at once. Below R it may show an explainer first, then
     * requests the storage permission through PermissionJump and opens the list only when the
     * permission is granted.
     */
    public void checkStoragePermission(String buttonType) {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---"+sdkInt);
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent guideIntent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                guideIntent.putExtra("permission_function_key", PermissionConstants.functionKey);
                startActivityForResult(guideIntent, 1100);
            }else {
                openStorageDocuments();
            }
        } else {
            boolean permissionDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);

            // The explainer shows only when the user has not denied before, storage is not yet
            // ready, and this is not a restored instance; the permission request below runs in
            // every case.
            if (!permissionDenied && !PermissionChecker.isStorageReady() && !restoredFromState){
                Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.functionKey);
                startActivity(intent);
            }
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {

                @Override
                public void onOpenSettings() {
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                    Intent guideIntent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                    guideIntent.putExtra("permission_repair_key", PermissionConstants.functionKey);
                    guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getContext(), guideIntent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    // 权限已获取，继续处理
                    if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                    openStorageDocuments();
                    // Codes 1 and 2 on the pic_picmainviewmodel_message tag tell subscribers
                    // whether the request was granted or denied.
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");

                }

                @Override
                public void onDenied(List<String> permissionsDenied, boolean doNotAskAgain) {
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }

            });
        }
    }

    private void openStorageDocuments(){
        // Opens the storage document activity; callers reach this only after the storage checks
        // above have passed.
        RouterManager.getInstance().route("/pdfocr/MyStorageDocumentActivity").navigation(getContext());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int initVariableId() {
        return BR.myNativeDocumentViewModel;
    }

    /**
     * Builds a rename dialog prefilled with documentName, which onDocumentSelected set for the
     * single selected document. Save goes to onRenameConfirm, and the close button only dismisses
     * the dialog.
     */
    public void showRenameDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        EditText etRename = dialogView.findViewById(R.id.et_rename);
        ImageButton btnClear = dialogView.findViewById(R.id.btn_clear);
        Button btnSave = dialogView.findViewById(R.id.btn_save);
        ImageButton btnClose = dialogView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        etRename.setText(documentName);
        // Puts the cursor at the end so typing appends to the current name.
        etRename.setSelection(etRename.getText().length());
        etRename.requestFocus();
        // Runs 100 ms later so the dialog, shown at the end of this method, is on screen and
        // focused before the keyboard is requested.
        etRename.postDelayed(() -> showKeyboard(context, etRename), 100);

        etRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnClear.setOnClickListener(v -> clearText(etRename, v));
        btnSave.setOnClickListener(v -> onRenameConfirm(etRename, context, dialog, v));

        dialog.setContentView(dialogView);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Leaves the 30dp dimension as a margin on each side: for example, on a 1080 px wide
        // screen where the dimension resolves to 90 px, the width is 1080 - 180 = 900 px.
        int dialogWidth = screenWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp);

        dialog.getWindow().setLayout(dialogWidth,  WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it; only the close button or Save do.
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns from the system all-files settings screen; the storage list opens
        // only if access is now granted.
        if (1001 == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    openStorageDocuments();
                }
            }
        } else if (1100 == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBusManager.getInstance().unregister(this);
    }
    private LinearLayout textRenameImageLayout;
    private LinearLayout printPdfLayout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Service fields are injected before anything else because the export handlers read them.
        RouterManager.getInstance().inject(this);
        // Registering here lets the Subscriber method receive mini program import events.
        EventBusManager.getInstance().register(this);
        textRenameImageLayout = view.findViewById(R.id.text_rename_image_ly);
        printPdfLayout = view.findViewById(R.id.print_pdf_ly);
        renameImage = view.findViewById(R.id.rename_img);
        renameText = view.findViewById(R.id.rename_tv);

        printPdfImage = view.findViewById(R.id.print_pdf_img);
        printPdfText = view.findViewById(R.id.print_pdf_tv);
        // Order matters: readArguments sets useDocumentType, listStyle and documentTypeLabel,
        // which initListRecyclerView reads, and the adapter must exist before the observers in
        // bindViewModel push data into it.
        readArguments();
        initListRecyclerView();
        bindViewModel();
    }
    /**
     * Reads the arguments, defaulting to mode 1, no preselected id and list style 1. Documents are
     * loaded only when a label bean is present, so without one nothing is loaded here. A
     * preselected id is toggled into the selection and the select flag is raised, the same way
     * onItemSelectChanged does it.
     */
    private void readArguments() {
        if (getArguments() != null) {
            useDocumentType = getArguments().getInt("use_document_from", 1);
            initialDocumentId = getArguments().getInt("select_document_id", -1);
            listStyle = getArguments().getInt("select_document_list_style", 1);
            this.documentTypeLabel = (DocumentTypeLabelBean) getArguments().getSerializable("my_documentTypeLabelBean");
        }
        Logger2.withTag("MyDocumentTest").info("MyNativeDocumentFragment  getIntentData "+
                "useDocumentType  : "+ " useDocumentType "+useDocumentType+"  showListStyle " + listStyle+" getArguments "+getArguments());
        if (documentTypeLabel != null) {
            pageKey = documentTypeLabel.getPageKey();
            viewModel.loadDocuments(useDocumentType,documentTypeLabel.getLabelType(),documentTypeLabel.getResourceType());
        }
        if (initialDocumentId != -1){
            viewModel.toggleSelection(initialDocumentId);
            viewModel.setSelectAllFlag(true);
        }
    }
    /** 微信导入 -> 跳到微信小程序 */
    private void launchWechatImport() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_local_click_wechat_import");
        // The returning export event carries this key back, and onWxExportFileDataEventSuccess
        // compares it with pageKey.
        String useKeys = pageKey;
        LogUtils.d("pageKey----"+pageKey);
        WeChatApi.getInstance().launchMiniProgram(
                getContext(),
                "YOUR_MINI_PROGRAM_ORIGINAL_ID",
                "pages/index/index",
                "file",
                useKeys,
                "docx,doc,pdf",
                30,
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        );
    }
    /**
     * Creates the adapter with one item layout for list mode and one for grid mode, and passes it
     * the resource type and entry mode. It then applies the layout style and attaches the adapter.
     * Selection changes and item clicks are routed back into this fragment.
     */
    private void initListRecyclerView() {
        documentAdapter = new MyNativeDocumentAdapter(R.layout.item_my_document,R.layout.item_gridview_my_document);
        if (documentTypeLabel != null) {
            documentAdapter.setResourceType(documentTypeLabel.getResourceType());

        }
        documentAdapter.setDocumentUseType(useDocumentType);

        Logger2.withTag("MyDocumentTest").info("MyNativeDocumentFragment  initListRecyclerView  showListStyle : "+listStyle+" useDocumentType "+useDocumentType);
        // Needs documentAdapter to be assigned first, since setShowListStyle calls into it.
        setShowListStyle(listStyle);
        binding.myDocumentsRecyclerView.setAdapter(documentAdapter);

        // 设置选择状态变化监听器
        documentAdapter.setSelectListener((documentId, documentName, isSelected) -> {
            // Only the id is used; toggling it in the view model flows back through
            // getSelectedIdsLive to onSelectionChanged.
            onItemSelectChanged(documentId, documentName, isSelected);
        });

        // 设置点击事件监听
        documentAdapter.setItemClickListener(this::onItemClicked);
    }
    /** 打开文档详情页 */
    private void openDocumentDetail(DocumentEntity document) {
        String documentPath = null;
        if (!TextUtils.isEmpty(document.originalPdfPath)) {
            documentPath = document.originalPdfPath;
        } else if (!TextUtils.isEmpty(document.hdCroppedImagePath)) {
            documentPath = document.hdCroppedImagePath;
        }
        LogUtils.d("setOnItemClickListener----"+documentPath+"  document.id "+ document.id);

        if (documentPath == null) return;

        if (new File(documentPath).exists()) {
            RouterManager.getInstance()
                    .route("/pdfocr/DocumentDetailActivity")
                    .withString("import_document_path", documentPath)
                    .withString("form_page_Key", pageKey)
                    .navigation(getActivity());

            // Outside mode 1, the host activity is closed once the detail page is launched.
            if (useDocumentType != 1) {
                getActivity().finish();
            }
        } else {
            ToastUtils.showShort("文件不存在，已从列表中移除。");
            viewModel.deleteSingleDocumentsByID(document);
        }
    }
    private void onItemSelectChanged(int documentId, String documentName, boolean isSelected) {
        viewModel.toggleSelection(documentId);
        viewModel.setSelectAllFlag(true);
    }
    private void onItemClicked(DocumentEntity document) {
        // Item clicks open documents only in mode 1; in other modes they do nothing here.
        if (useDocumentType == 1)
            handleConversionStatus(document);
    }
    /**
     * Dispatches on conversionStatus: COMPLETED opens the document, IN_PROGRESS only shows a wait
     * toast, and FAILED shows a toast and deletes the record. Any other value, null included,
     * opens the document only when the label's resource type is 2.
     */
    private void handleConversionStatus(DocumentEntity document) {
        if (document == null) return;

        LogUtils.i("document.conversionStatus----" + document.conversionStatus);

        if ("COMPLETED".equals(document.conversionStatus)) {
            openDocumentDetail(document);
        } else if ("IN_PROGRESS".equals(document.conversionStatus)) {
            ToastUtils.showShort("转换中，请等待...");
        } else if ("FAILED".equals(document.conversionStatus)) {
            ToastUtils.showShort("转换失败，无法查看");
            viewModel.deleteSingleDocumentsByID(document);
        } else {
            // Fallback: check resource type
            DocumentTypeLabelBean docType = documentTypeLabel;
            if (docType != null && docType.getResourceType() == 2) {
                openDocumentDetail(document);
            }
        }
    }
    /**
     * Reports the blocked function and scene, then opens the VIP page with the same values;
     * pageScene tells which action was blocked.
     */
    private void jumpToVip(String pageFunction, String pageScene) {
        LogUtils.d("JumpToVIPAction.start()---");
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT", pageScene,null,1,null);
        RouterManager.getInstance().route("/vip/EasypayVipNormalActivity").withString("uMengStr", "ScanOcr")
                .withString("pageFunction", pageFunction)
                .withString("pageScene", pageScene)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds",true)
                .navigation(getActivity());
    }

    /**
     * Handles the mini program's result broadcast. The JSON is parsed into WxExportFileData. Only
     * when its page key equals this fragment's pageKey is the loading overlay shown,
     * importResultPending raised and the file data passed to the view model, so events meant for
     * another page key are ignored. Any exception while parsing or comparing lands in the catch,
     * which hides the overlay.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_export_file_data_back")
    public void onWxExportFileDataEventSuccess(MiniProgramFileDataEvent miniProgramFileDataEvent) {
        Logger2.log("MyNativeDocumentFragment onWxExportFileDataEventSuccess--useDocumentType---"+useDocumentType);

        if (miniProgramFileDataEvent != null) {
            Logger2.log("MyNativeDocumentFragment -onWxExportFileDataEventSuccess--fileJsonData---"+miniProgramFileDataEvent.fileJsonData);
            try {
                Gson gson = new Gson();
                WxExportFileData wxExportFileData = gson.fromJson(miniProgramFileDataEvent.fileJsonData, WxExportFileData.class);
                Logger2.log("MyNativeDocumentFragment onWxExportFileDataEventSuccess--fileJsonData---"+miniProgramFileDataEvent.fileJsonData);
                String pageKey = wxExportFileData.getPageKey();
                Logger2.log("MyNativeDocumentFragment onWxExportFileDataEventSuccess--pageKey---"+pageKey);

                if (this.pageKey.equals(pageKey)) {
                    binding.wxImportLoadingLayout.setVisibility(View.VISIBLE);
                    binding.wxImportLoading.playAnimation();
                    // Raised before processing starts so the import result observer in
                    // bindViewModel accepts the next value.
                    importResultPending = true;
                    // 处理数据导入
                    viewModel.processWxExportFileData(wxExportFileData.getFileData());
                }
            } catch (Exception e) {
                Logger2.log("MyNativeDocumentFragment onWxExportFileDataEventSuccess--Exception---"+e.getMessage());

                // 关闭加载图标
                binding.wxImportLoading.cancelAnimation();
                binding.wxImportLoadingLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Wires LiveData observers to this fragment's update methods and binds every click handler.
     * The observers use the view lifecycle owner, so they stop when the view is destroyed.
     */
    private void bindViewModel() {
        // 观察 LiveData
        viewModel.getGetDocuments().observe(getViewLifecycleOwner(), this::updateDocumentList);
        viewModel.getSelectAllState().observe(getViewLifecycleOwner(), this::onSelectModeChanged);
        viewModel.getSelectedIdsLive().observe(getViewLifecycleOwner(), this::onSelectionChanged);
        viewModel.getSelectedDocumentTypesLive().observe(getViewLifecycleOwner(), this::onDocumentTypesChanged);
        // 设置点击事件
        binding.selectAllText.setOnClickListener(this::onCreateDocumentClick);
        binding.closeText.setOnClickListener(this::onRefreshClick);
        binding.documentDeleteLayout.setOnClickListener(this::showDeleteDialog);
        binding.textExportDocxLayout.setOnClickListener(this::handleOcrExport); // 导出为Word
        binding.textExportPdfLayout.setOnClickListener(this::handlePdfExport); // 导出为PDF
        binding.printPdfLayout.setOnClickListener(this::handlePrintPdf); // 打印（生成PDF）
        binding.textExportImageLayout.setOnClickListener(this::handleSaveImage);
        binding.textRenameImageLayout.setOnClickListener(this::onRenameClick);

        viewModel.getExportResult().observe(getViewLifecycleOwner(), this::hideLoading);
        viewModel.getRenameResult().observe(getViewLifecycleOwner(), this::notifyDataChanged);
        viewModel.getGetSingleDocumentLive().observe(getViewLifecycleOwner(), this::onDocumentSelected);
        // 观察导入结果
        viewModel.getImportResultLive().observe(getViewLifecycleOwner(), importResult -> {
            if (importResultPending) {
                importResultPending = false;
                onWxImportResult(pageKey, importResult);
            }
        });

        binding.addStorageDocumentLayout.setOnClickListener(this::onScanDocClick);
        binding.addWeixinDocumentLayout.setOnClickListener(this::onWechatImportClick);
        binding.myDocumentsEmptyCy.setOnClickListener(this::onLocalImportClick);
    }
    /**
     * Word export. A user without the scan_ocr VIP, while the VIP switch is on, must pass the scan
     * quota check or is sent to the VIP page. Otherwise PageLauncher is called with two flags:
     * whether the export ad is on, and whether the user is non-VIP and the fragment not restored.
     * Its onSelected callback starts the export.
     */
    private void handleOcrExport(View v) {
        // 导出为Word
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_SCANOCR_TXT");
                return;
            }
        }
         PageLauncher.launch(getActivity(),"pdf_output_document_reward_code", "FUNCTION_MY_DOCUMENT", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(), vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState, new SelectInfoCallback() {
                 @Override
                 public void onSelected(@NonNull SelectInfo selectInfo) {
                         exportDocument("word");
                 }
             }
         );
    }
    /**
     * Shows the loading view and asks the view model to export the selection; hideLoading, driven
     * by getExportResult, hides the view and clears the selection whatever the outcome.
     */
    final void exportDocument(String exportType){
        binding.loading.startLoading();
        binding.loading.setVisibility(View.VISIBLE);
        viewModel.exportDocuments(requireActivity(), exportType);
    }
    /**
     * PDF export, gated exactly like handleOcrExport but with its own scene name for the VIP page.
     */
    private void handlePdfExport(View v) {
        // 导出为PDF
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF");
                return;
            }
        }
        PageLauncher.launch(getActivity(), "pdf_output_document_reward_code", "FUNCTION_MY_DOCUMENT", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(), vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState, new SelectInfoCallback() {
                @Override
                public void onSelected(@NonNull SelectInfo selectInfo) {
                        exportDocument("pdf");
                }
            }
        );
    }
    /**
     * Print, with the same gate as the exports. The view model writes a PDF first, and the success
     * callback passes its path and type to DocumentPrinter; the loading view is not shown on this
     * path.
     */
    private void handlePrintPdf(View v) {
        // 打印为PDF
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF");
                return;
            }
        }
        PageLauncher.launch(getActivity(), "pdf_output_document_reward_code", "FUNCTION_MY_DOCUMENT", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(), vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        viewModel.printDocument(getActivity(),"pdf", new ImageExport.ExportCallback() {
                            @Override
                            public void onSuccess(@NonNull Uri exportUri, @NonNull String type, @NonNull String path) {
                                DocumentPrinter.print(getActivity(),path, type,"pdf");
                            }

                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });
                    }
                }
        );

    }
    /**
     * Image export, gated like the others; the accepted path calls exportDocument with image.
     */
    private void handleSaveImage(View v) {
        // 导出为图片
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr") && generalSwitchService != null && generalSwitchService.isOpenVip()) {
            if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
                return;
            }
        }
        PageLauncher.launch(getActivity(),"pdf_output_document_reward_code", "FUNCTION_MY_DOCUMENT", generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(), vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !restoredFromState, new SelectInfoCallback() {
            @Override
            public void onSelected(@NonNull SelectInfo selectInfo) {
                exportDocument("image");
            }
        });
    }
    private void onRenameClick(View v) {
        // 重命名：仅在单选时可用
        if (singleSelection) {
            showRenameDialog(getActivity());
        }
    }
    /**
     * Asks for confirmation before deleting. On confirm, the selected documents are deleted and
     * the select flag is set to false; cancel and close leave the selection unchanged.
     */
    private void showDeleteDialog(View v) {
        Dialog deleteDialog = new ConfirmDialog(getActivity(), 0, getResources().getString(R.string.picker_delect_dialog), getResources().getString(R.string.picker_alert_dialog_cansel), getResources().getString(R.string.picker_delect_dialog_title), getResources().getString(R.string.picker_delect_dialog_info), new DialogCallback() {
            @Override
            public void close(Object obj) {
            }

            @Override
            public void onCancel(Object obj) {
            }

            @Override
            public void onConfirm(Object obj) {
                ToastUtils.showShort(getResources().getString(R.string.picker_delete_toast));
                viewModel.deleteSelectedDocuments();
                viewModel.setSelectAllFlag(false);
            }

            @Override
            public void onNeutral(Object obj) {
            }
        });
        if (!deleteDialog.isShowing()){
            deleteDialog.show();
        }
    }
    /**
     * When the fragment is not attached, showDocumentList is posted to the main looper and the
     * method returns, so the empty-view repositioning below runs only on the attached path.
     */
    private void updateDocumentList(List<DocumentEntity> documents) {
        if (!isAdded()) {
            // 推迟更新 UI 操作到主线程（不阻塞回调）
            new Handler(Looper.getMainLooper()).post(() -> {
                showDocumentList(documents);
            });

            return;
        }
        showDocumentList(documents);
        // In mode 1, the empty placeholder loses its four sibling and side constraints and is
        // pinned to the parent top with a 140dp margin, converted to pixels for the current
        // density (420 px at density 3).
        if (useDocumentType == 1){
            //LayoutParams 代表的是：布局给这个 view 开的一张“身份与位置契约表”
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.myDocumentsEmptyCy.getLayoutParams();
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    140,
                    getResources().getDisplayMetrics()
            );
            binding.myDocumentsEmptyCy.setLayoutParams(layoutParams);
            binding.myDocumentsEmptyCy.requestLayout();
        }

    }
    /**
     * Replaces the adapter data and switches between the list and the empty placeholder: an empty
     * list hides the RecyclerView and shows the placeholder.
     */
    private void showDocumentList(List<DocumentEntity> documents) {
        documentAdapter.setNewInstance(documents);
        binding.myDocumentsRecyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        binding.myDocumentsEmptyCy.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }
    /**
     * The scan click and the local-import click both enter the same storage flow with the same
     * button type; they differ only in the analytics event.
     */
    private void onScanDocClick(View v) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
        checkStoragePermission("from_scan_doc");
    }
    private void onLocalImportClick(View v) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_local_click_import_local");
        checkStoragePermission("from_scan_doc");
    }
    private void onWechatImportClick(View v) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
        launchWechatImport();
    }
    /**
     * Empties the selection; the change reaches onSelectionChanged through getSelectedIdsLive.
     */
    private void onRefreshClick(View v) {
        viewModel.clearSelection();
    }

    /**
     * In select mode, shows the top selection bar and the divider; the bottom action bar appears
     * only when at least one id is selected. Leaving select mode hides all three. In mode 1, the
     * new state is also posted on my_document_select_status.
     */
    private void onSelectModeChanged(Boolean isSelectMode) {
        if (isSelectMode){
            binding.selectTopTitleLayout.setVisibility(View.VISIBLE);
            binding.bottomFunctionLayout.setVisibility(viewModel.getSelectedIdsLive().getValue().isEmpty() ? View.GONE : View.VISIBLE);
            binding.lineBottom.setVisibility(View.VISIBLE);
        }else {
            binding.selectTopTitleLayout.setVisibility(View.GONE);
            binding.bottomFunctionLayout.setVisibility(View.GONE);
            binding.lineBottom.setVisibility(View.GONE);
        }
        documentAdapter.setSelectMode(isSelectMode);
        if (this.useDocumentType == 1) {
            EventBusManager.getInstance().post(new MyDocumentSelectEvent(isSelectMode), "my_document_select_status");
        }
    }
    /**
     * Runs on every selection change. Exactly one id enables print and rename in normal colors and
     * loads that document, so rename has its id and name. Zero ids, or two or more, grey both out
     * and disable their layouts; for example, 3 selected gives the grey state and a count label of
     * 3. The set of document types is then recomputed, which drives onDocumentTypesChanged.
     */
    private void onSelectionChanged(HashSet<Integer> selectedIds) {
        LogUtils.i("selectedIds--$"+selectedIds.isEmpty());
        documentAdapter.setSelectedItems(selectedIds);
        // 根据选中数量控制按钮状态
        singleSelection = selectedIds.size() == 1;

        if (!singleSelection) {
            printPdfLayout.setEnabled(false);
            printPdfImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
            printPdfText.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
            textRenameImageLayout.setEnabled(false);
            renameImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
            renameText.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
        }else {
            printPdfLayout.setEnabled(true);
            printPdfImage.clearColorFilter();
            printPdfText.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_222222));
            textRenameImageLayout.setEnabled(true);
            renameImage.clearColorFilter();
            renameText.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_222222));
            // The set has exactly one element here, so next cannot fail.
            Integer firstId = selectedIds.iterator().next();
            viewModel.getDocumentById(firstId);
        }
        binding.selectInfoText.setText("已选中" + selectedIds.size() + "项");
        viewModel.updateSelectedDocumentTypes();

    }
    /**
     * Word export shows only when at least one document is selected and the selected type set
     * contains word; for example, a set of just pdf hides it, while pdf and word together show it.
     */
    private void onDocumentTypesChanged(Set<String> documentTypes) {
        // 根据选中的文档类型更新按钮可见性
        int selectedSize = viewModel.getSelectedIdsLive().getValue().size();
        LogUtils.d("getSelectedDocumentTypes---" + documentTypes + "--selectedCount--" + selectedSize);

        if (selectedSize >= 1 && documentTypes.contains("word")) {
            binding.textExportDocxLayout.setVisibility(View.VISIBLE);
            LogUtils.d("getSelectedDocumentTypes---VISIBLE");
        } else {
            binding.textExportDocxLayout.setVisibility(View.GONE);
            LogUtils.d("getSelectedDocumentTypes---GONE");
        }

    }
    private void onCreateDocumentClick(View v) {
        viewModel.toggleSelectAll();
    }
    /**
     * On success the overlay is hidden. From the from_my_document page, a single imported file
     * opens straight in the detail page using its original PDF path; any other count or page gives
     * a toast with the count. The count is then reported as a string, so 3 files report 3. On
     * failure a toast is shown and the overlay is hidden.
     */
    private void onWxImportResult(String pageKey, Pair<Boolean, List<DocumentEntity>> result) {
        boolean success = result.getFirst();
        List<DocumentEntity> importedDocuments = result.getSecond();

        if (success) {
            // 关闭加载图标
            binding.wxImportLoading.cancelAnimation();
            binding.wxImportLoadingLayout.setVisibility(View.GONE);

            // 根据导入数量显示不同的提示信息
            if (pageKey.equals("from_my_document")) {
                if (importedDocuments.size() == 1) {
                    // 只导入一个文件时直接跳转详情
                    DocumentEntity document = importedDocuments.get(0);
                    RouterManager.getInstance()
                            .route("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", document.originalPdfPath)
                            .withString("form_page_Key", "from_my_document")
                            .navigation(getActivity());
                } else {
                    ToastUtils.showShort("成功导入" + importedDocuments.size() + "个文件");
                }
            } else {
                ToastUtils.showShort("成功导入" + importedDocuments.size() + "个文件");
            }
            //埋点数据
            reportImportSuccess(String.valueOf(importedDocuments.size()));
        } else {
            // 显示失败提示
            ToastUtils.showShort("导入失败");
            // 关闭加载图标
            binding.wxImportLoading.cancelAnimation();
            binding.wxImportLoadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the count with a fixed showType to the analytics event for successful WeChat imports.
     */
    private void reportImportSuccess(String number) {
        UMengAgent.onEventCount(
                CommonApplication.getAppContext(),
                "wechat_import_success_to_app",
                ImmutableMap.of("showType", "Homelocal", "number", number)
        );
    }

    /**
     * Observer of getExportResult; the result value is ignored, and the selection is cleared after
     * every export.
     */
    private void hideLoading(Boolean success) {
        binding.loading.stopLoading();
        binding.loading.setVisibility(View.GONE);
        // 导出完成后关闭选择模式
        viewModel.clearSelection();
    }

    /**
     * A rename result redraws the whole list so the new name appears.
     */
    private void notifyDataChanged(Boolean success) {
        // 通知适配器数据发生变化
        if (documentAdapter != null) {
            documentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null result leaves the previous id and name in place.
     */
    private void onDocumentSelected(DocumentEntity document) {
        if (document != null) {
            selectedDocumentId = document.id;
            documentName = document.name;
        }
    }
    // 清空输入框的方法
    private static void clearText(EditText etRename, View v) {
        etRename.setText("");
    }

    private static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Trims the input; an empty name or an unknown document id of -1 sends no rename. Either way,
     * the keyboard is hidden from the dialog's focused view and the dialog closes.
     */
    private void onRenameConfirm(EditText etRename, Context context, Dialog dialog, View v) {
        String newName = etRename.getText().toString().trim();
        if (!TextUtils.isEmpty(newName) && selectedDocumentId != -1) {
            // The rename result comes back through getRenameResult, which calls notifyDataChanged.
            documentName = newName;
            // 使用 ViewModel 中的方法重命名文档
            viewModel.reNameSelectedDocuments(selectedDocumentId, documentName);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && dialog.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
        dialog.dismiss();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Style 2 switches the adapter to grid items, with a two-column GridLayoutManager and a
     * two-column DocumentItemDecoration. Any other value uses a vertical LinearLayoutManager and
     * list items. Both branches first remove the decoration at index 0 so repeated calls do not
     * stack spacing, and list mode adds none back.
     */
    @Override
    public void setShowListStyle(int type) {
        listStyle = type;
        // 2 表示 GridView, 1 表示 ListView
        if (type == 2) {
            // 设置适配器为 GridView 模式
            documentAdapter.setShowListStyle(2);
            if(binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            binding.myDocumentsRecyclerView.setLayoutManager(layoutManager);

            binding.myDocumentsRecyclerView.addItemDecoration(new DocumentItemDecoration(2));

            binding.myDocumentsRecyclerView.requestLayout();
        } else {
            if(binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }
            // 设置适配器为 ListView 模式
            binding.myDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            documentAdapter.setShowListStyle(1);
        }
    }
}
