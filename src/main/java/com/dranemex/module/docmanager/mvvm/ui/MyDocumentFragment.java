/*
 * A fragment that shows stored documents in a list or a two-column grid, fed by
 * MyDocumentViewModel LiveData, with a selection mode whose bottom bar runs delete, export, share,
 * print, merge and rename. The useDocumentType argument decides what a tap does: open the detail
 * page, start a PDF-to-Word conversion, or print. Long work (merge, conversion, retry) pairs a
 * ProgressDialog with an asynchronous ConversionCallback, and shared AtomicBoolean flags let
 * whichever of two events finishes second open the result page. The fields conversionInProgress,
 * conversionAborted and currentClickPdfDocument carry state between these flows. Event-bus
 * subscribers handle files imported from a WeChat mini program and a free-trial signal, while
 * activity results drive the all-files-access permission chain.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.dranemex.module.docmanager.bean.PasswordCheckResult;
import com.dranemex.module.docmanager.bean.SortType;
import com.dranemex.module.docmanager.bean.WxExportFileData;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.databinding.FragmentDocMyDocumentBinding;
import com.dranemex.module.docmanager.mvvm.adapter.MyDocumentAdapter;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentViewModel;
import com.dranemex.module.docmanager.pdf.PDFAnalyzer;
import com.dranemex.module.docmanager.util.DocumentItemDecoration;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessNewGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.ConversionCallback;
import unnamed.ProgressDialog;
import unnamed.CreatePdfToWordEvent;
import unnamed.ConfirmDialog;
import unnamed.EventBusManager;
import unnamed.WxImportListener;
import unnamed.GeneralSwitchService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.SoftInputKeyboardUtils;
import unnamed.Logger2;
import unnamed.MyDocumentSelectEvent;
import unnamed.PageLauncher;
import unnamed.PageContract;
import unnamed.PageTracker;
import unnamed.PdfPasswordDialog;
import unnamed.PdfContentCheckDialog;
import unnamed.DocumentPrinter;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.IntHolder;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.SelectInfoCallback;
import unnamed.PermissionJump;
import unnamed.FlagHolder2;
import unnamed.VipService;
import unnamed.MiniProgramFileDataEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * 描述: 我的文档
 */
@Route(path = "/pdfocr/MyDocumentFragment")
public class MyDocumentFragment extends BaseFragment<FragmentDocMyDocumentBinding, MyDocumentViewModel> implements View.OnClickListener, PageContract {
    /**
     * Layout mode for the list: 2 means a two-column grid, and any other value means a vertical
     * list. initListRecyclerView replaces it with the label's style, and setShowListStyle rewrites
     * it whenever the host switches modes.
     */
    private int showListStyle = 1;
    /**
     * Created in initListRecyclerView during onViewCreated. Most methods below dereference it
     * without a null check, so they rely on the view having been created first; getDocumentList is
     * the one reader that tolerates null.
     */
    private MyDocumentAdapter adapter;
    /**
     * Id of the single selected document, filled in by updateCurrentDocument from
     * getSingleDocumentLive. -1 means nothing has loaded yet, and onRenameConfirmed skips the
     * rename in that case. The conversion cancel and background handlers also pass this id to the
     * view model.
     */
    private int documentId = -1;
    /**
     * Prefills the rename dialog, and is updated locally as soon as a rename is confirmed so that
     * reopening the dialog shows the new name.
     */
    private String documentName = "";

    /**
     * True when exactly one id is selected, as recomputed in onSelectedIdsChanged. Rename does
     * nothing unless this holds.
     */
    private boolean singleSelected = true;
    /**
     * Compared with "home_page_guide" after a conversion ends: that value keeps the host activity
     * open, and any other value makes the conversion handlers finish it.
     */
    private String comeFrom = "";

    // 转换已转入后台处理，回调中不再打开结果页
    private boolean conversionAborted = false;

    /**
     * Set while a WeChat import is being parsed and downloaded, so a second import event arriving
     * meanwhile is ignored. It is cleared in handleImportedFiles and on both error paths of
     * onWxExportFileDataEventSuccess.
     */
    private boolean wxImportInProgress = false;
    /**
     * True after the view was restored from saved state or when the "had_rebuild_page" argument
     * says so. It suppresses the fifth PageLauncher flag and the first storage-permission prompt
     * on a rebuilt page.
     */
    private boolean hadRebuildPage = false;
    /**
     * Mirrors getShowZipFolderLive. The empty view is shown only while this is false, so an empty
     * list in selection mode keeps the folder entry visible instead.
     */
    private boolean selectMode = false;
    // 初始排序类型默认设置为最近修改
    private SortType sortType = SortType.RECENT;

    /**
     * Remote switch service, filled by RouterManager.inject in onViewCreated. It can be null, so
     * every reader below checks for null first and treats a missing service as "switch off".
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Re-entry guard for performPdfConversion and performPdfConversionOnePage. The success, error,
     * cancel, move-to-background and parent-dismiss paths each reset it; a path that forgets to do
     * so would block every later conversion on this page.
     */
    private boolean conversionInProgress = false;
    /**
     * Read from the "use_document_from" argument (default 1). It selects the tap behaviour in
     * onItemClick, processSelectedDocument and dispatchDocumentClick, and the analytics label in
     * getShowTypeName (1 home list, 2 reader, 3 PDF to Word, 5 print, 6 PDF to image).
     */
    private int useDocumentType;
    /**
     * Read from "select_document_id"; -1 means no document is preselected. Any other id is
     * selected on start and switches the list into selection mode.
     */
    private int selectedDocumentId;
    private DocumentTypeLabelBean documentTypeLabel;
    /**
     * Copied from the label in readIntentData and forwarded to detail pages, the VIP page and
     * analytics. Without a label it stays null.
     */
    String pageKey;
    /**
     * Optional listener set by the host through setExportCallback. It is told when a WeChat import
     * starts, when files arrive, and when parsing fails.
     */
    private WxImportListener exportCallback;

    /**
     * Stored together with sortType by setSortInfo, which also re-sorts through the view model;
     * the getters let the host read the current choice back.
     */
    private int sortOrder = 1;

    public int getSortOrder() {
        return sortOrder;
    }

    public SortType getSortType() {
        return sortType;
    }

    /** For the page's callbacks, which live beside it. */
    MyDocumentViewModel getViewModel() {
        return viewModel;
    }

    public DocumentTypeLabelBean getDocumentTypeLabel() {
        return documentTypeLabel;
    }

    //用户点击的当前文档
    private Document currentClickPdfDocument;

    /**
     * 创建一个新的 Fragment 实例，并将参数存储为 Fragment 的参数。
     *
     * @param selectDocumentId 选择的文档 ID
     * @param comeFrom         来源标记
     * @return 一个新的 Fragment 实例
     */
    public static MyDocumentFragment newInstance(int selectDocumentId, Boolean comeFrom) {
        MyDocumentFragment fragment = new MyDocumentFragment();
        Bundle args = new Bundle();
        args.putBoolean("comeFrom", comeFrom);
        args.putInt("select_document_id", selectDocumentId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_doc_my_document;
    }

    @Override
    public int initVariableId() {
        return BR.myDocumentViewModel;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the system is restoring this view rather than creating it fresh.
        if (savedInstanceState != null) {
            hadRebuildPage = true;
        }
        super.onViewCreated(view, savedInstanceState);
        // Fills the @Autowired service fields; this has to happen before anything that reads
        // generalSwitchService or vipInfoService.
        RouterManager.getInstance().inject(this);
        // Registers the @Subscriber methods below with the event bus; onDestroy unregisters them.
        EventBusManager.getInstance().register(this);
        // Argument parsing comes first because the adapter setup and the observers read
        // useDocumentType and documentTypeLabel, and the observer callbacks dereference the
        // adapter created on the next line.
        readIntentData();
        initListRecyclerView();
        initZipFolderClick();
        observeViewModels();
    }

    /**
     * Opens the all-files-access guide for result 1101. onActivityResult sends the user to system
     * settings once more if access is still missing when the guide returns OK.
     */
    private void requestAllFileAccess() {
        Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
        intent.putExtra("permission_function_key", PermissionConstants.Function_Default);
        intent.putExtra("permission_function_umeng_showtype_key", getShowTypeName());
        intent.putExtra("permission_function_retain_key", true);
        startActivityForResult(intent, 1101);
    }

    /**
     * Opens the newer guide page without waiting for a result; checkStoragePermission starts it
     * right after the settings page.
     */
    private void requestAllFileAccessNew() {
        Intent intent = new Intent(getActivity(), PermissionAllFileAccessNewGuideActivity.class);
        intent.putExtra("permission_function_key", PermissionConstants.Function_Default);
        intent.putExtra("permission_function_umeng_showtype_key", getShowTypeName());
        startActivity(intent);
    }

    // 打开系统“所有文件访问权限”设置页
    private void openAllFilesAccessSettings(boolean isRetry) {
        // Targets this app's own entry in the "all files access" settings screen. Request code
        // 1102 marks the second visit that follows the guide, and 1001 marks the first visit.
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + CommonApplication.getContext().getPackageName()));
        startActivityForResult(intent, isRetry ? 1102 : 1001);
    }

    /**
     * Routes a home-page function key to its page. Merge and print keys open their own activities,
     * the picture-to-PDF key opens the image picker (up to 100 images), and conversion keys open
     * the multi-document page with use_document_from 3, passing through the VIP gate.
     */
    private void jumpToFunction(String pageKey) {
        if ("from_pdf_merge".equals(pageKey)) {
            RouterManager.getInstance()
                    .build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", pageKey)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());
        } else if ("from_merge_pdf_print".equals(pageKey) || "from_pdf_print".equals(pageKey)) {
            RouterManager.getInstance()
                    .build("/pdfocr/InvoicePrintActivity")
                    .withString("form_page_Key", pageKey)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());

        } else if ("from_convert_pic_to_pdf".equals(pageKey)) {
            RouterManager.getInstance()
                    .build("/imgeditor/MultiImageViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                    .withInt("PICKET_SHOW_TYPE", 0)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", pageKey)
                    .navigation(getActivity());
        } else if (pageKey.equals("from_big_pdf_to_word") || pageKey.equals("from_pdf_to_word")
                || pageKey.equals("scan_word_to_pdf_key") || pageKey.equals("scan_pdf_to_ppt_key") || pageKey.equals("scan_ppt_to_pdf_key")) {
            // With VIP access the conversion page opens directly. Without it, the pay-popup switch
            // decides: when it is on the user is sent to the VIP page, when it is off the
            // conversion page still opens.
            if (hasVipAccess()) {
                RouterManager.getInstance()
                        .build("/pdfocr/MyDocumentMultiActivity")
                        .withString("form_page_Key", pageKey)
                        .withString("comeFrom", "home_page")
                        .withInt("use_document_from", 3)
                        .navigation(getContext());
            } else {
                if (isPdfToWordPayPopOpen()) {
                    // Maps each conversion key to the VIP page function it advertises. The five
                    // keys here are exactly the ones matched by the enclosing condition, so the ""
                    // default is not reached from this branch.
                    String selectKey = (String) Map.of(
                            "from_pdf_to_word", "FUNCTION_PDF_TO_WORD_FORMAT",
                            "scan_word_to_pdf_key", "FUNCTION_WORD_TO_PDF_FORMAT",
                            "scan_ppt_to_pdf_key", "FUNCTION_PPT_TO_PDF_FORMAT",
                            "scan_pdf_to_ppt_key", "FUNCTION_PDF_TO_PPT_FORMAT",
                            "from_big_pdf_to_word", "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
                    ).getOrDefault(pageKey, "");
                    jumpToVip(selectKey, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
                } else {
                    RouterManager.getInstance()
                            .build("/pdfocr/MyDocumentMultiActivity")
                            .withString("form_page_Key", pageKey)
                            .withString("comeFrom", "home_page")
                            .withInt("use_document_from", 3)
                            .navigation(getContext());
                }

            }
        } else {
            // Every other key, "FUNCTION_PDF_READING" included, opens the multi-document page.
            // Only "from_pdf_to_pic" gets type 6; everything else gets type 2, the reader type.
            int useDocumentType;
            if (pageKey.equals("from_pdf_to_pic")) {
                useDocumentType = 6;
            } else {
                useDocumentType = 2;
            }
            Logger2.tag("MyDocumentTest").d("PdfOcrMainFragment  jumpImportPdfFunction useDocumentType  : " + useDocumentType);
            RouterManager.getInstance()
                    .build("/pdfocr/MyDocumentMultiActivity")
                    .withString("form_page_Key", pageKey)
                    .withString("comeFrom", "home_page")
                    .withInt("use_document_from", useDocumentType)
                    .navigation(getContext());
        }
    }

    /**
     * Reports the click, then opens one of two VIP pages with the same extras. The two PDF-to-Word
     * functions (normal and big file) go to the function-specific VIP page, and any other function
     * goes to the normal VIP page.
     */
    public void jumpToVip(String pageFunction, String pageScene) {
        LogUtils.d("JumpToVIPAction.start()---");
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT", pageScene, "click", 1, null);
        if (!"FUNCTION_BIG_PDF_TO_WORD_FORMAT".equals(pageFunction) && !"FUNCTION_PDF_TO_WORD_FORMAT".equals(pageFunction)) {
            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(getActivity());
        } else {
            RouterManager.getInstance()
                    .build("/vip/EasypayVipFuncActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(getActivity());
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Each of these click handlers records the function in the view model before routing, so the
     * view model knows which function is active when the next page returns.
     */
    private void onPdfReadingClick(View view) {
        viewModel.setCurrentFunction("FUNCTION_PDF_READING");
        jumpToFunction("FUNCTION_PDF_READING");
    }

    private void onConvertPicToPdfClick(View view) {
        viewModel.setCurrentFunction("from_convert_pic_to_pdf");
        jumpToFunction("from_convert_pic_to_pdf");
    }

    /**
     * Sends three analytics events for the scan entry, then hands the scan start to PageTracker.
     */
    private void onScanDocClick(View view) {
        Context context = CommonApplication.getContext();
        UMengAgent.onEvent(context, "home_click_Alldocuments_Oneclickscan");
        UMengAgent.onEvent(context, "home_recent_click_use_now");
        UMengAgent.onEvent(context, "home_page_feature_click");

        viewModel.setCurrentFunction("from_scan_doc");
        new PageTracker(getActivity()).launch("from_scan_doc");
    }

    /**
     * Starts the WeChat mini program first, then sends the analytics event that matches the
     * current page key. Keys outside the five listed send no event.
     */
    private void onWechatImportClick(View view) {
        launchWechatMiniProgram();
        if (pageKey.equals("from_pdf_to_word")) {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_word_local_click_wechat_import");
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_word_home_file_selection_count");
        } else if ("from_big_pdf_to_word".equals(pageKey)) {
            UMengAgent.onEvent(CommonApplication.getContext(), "large_file_home_file_selection_count");
        } else if (pageKey.equals("from_pdf_to_pic")) {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_image_local_click_wechat_import");
        } else if (pageKey.equals("from_pdf_print")) {
            UMengAgent.onEvent(CommonApplication.getContext(), "print_local_click_wechat_import");
        } else if (pageKey.equals("FUNCTION_PDF_READING")) {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_reader_local_click_wechat_import");
        }
    }


    /**
     * The VIP gate used by several actions here: only a non-VIP user, with the VIP switch on and
     * the scan quota used up, is sent to the VIP page. A missing service lets the action through.
     * Otherwise the merge runs on a new LinkedHashSet copy of the selected paths, which keeps the
     * selection order.
     */
    private void onMergePdfClick(View view) {
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_MERGE_PDF");
                    return;
                }
            }
        }
        performPdfMerge(new LinkedHashSet<>(adapter.getSelectedPaths()));
    }


    /**
     * Rename works on one document at a time, so a click with zero or several selected items is
     * ignored.
     */
    private void onRenameClick(View view) {
        if (singleSelected) {
            showRenameDialog(getActivity());
        }
    }

    private void onSelectAllClick(View view) {
        viewModel.toggleSelectAll();
    }

    private void onCancelSelectClick(View view) {
        viewModel.exitSelectionMode();
    }

    /**
     * The confirm dialog receives a DeleteCallback bound to this fragment, and the delete itself
     * happens there. The isShowing check avoids calling show on a dialog that is already up.
     */
    private void onDeleteClick(View view) {
        Dialog dialog = new ConfirmDialog(getActivity(), 0,
                getResources().getString(R.string.picker_delect_dialog),
                getResources().getString(R.string.picker_alert_dialog_cansel),
                getResources().getString(R.string.picker_delect_dialog_title),
                getResources().getString(R.string.picker_delect_dialog_info),
                new DeleteCallback(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Collects the original paths of the documents in the zip folder, skipping entries without a
     * path. A null LiveData value is treated as an empty list, so the viewer can open with no
     * folders.
     */
    private void onZipClick(View view) {
        List<Document> documents = viewModel.getZipDocumentsLive().getValue();
        if (documents == null) {
            documents = new ArrayList<>();
        }
        ArrayList<String> strings = new ArrayList<>();
        for (Document document : documents) {
            if (document.originalPdfPath != null) {
                strings.add(document.originalPdfPath);
            }
        }
        RouterManager.getInstance()
                .build("/pdfocr/ZipFileViewerActivity")
                .withStringArrayList("folder_paths", strings)
                .withString("form_page_Key", pageKey)
                .navigation();
    }

    private void onExportTxtClick(View view) {
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_SCANOCR_TXT");
                    return;
                }
            }
        }
        // The PageLauncher arguments follow one pattern throughout this class: a reward code, the
        // page scene, whether the output-ad switch is on, and a flag that is true only for a
        // non-VIP user on a page that was not rebuilt. WordSelectCallback receives this fragment
        // and continues the export once the launcher selects.
        PageLauncher.launch(getActivity(),
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new WordSelectCallback(this));
    }

    /**
     * Same VIP gate as the merge and text exports, but the launcher hands its result to
     * PdfSelectCallback.
     */
    private void onPreviewExportPdfClick(View view) {
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF");
                    return;
                }
            }
        }
        PageLauncher.launch(getActivity(),
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new PdfSelectCallback(this));
    }


    /**
     * Same gate and launcher flow, continued by ImageSelectCallback for saving images.
     */
    private void onSaveImageClick(View view) {
        if (vipInfoService != null && !vipInfoService.isVip("scan_ocr")) {
            if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
                if (!ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVip("FUNCTION_MY_DOCUMENT", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
                    return;
                }
            }
        }
        PageLauncher.launch(getActivity(),
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new ImageSelectCallback(this));
    }

    /**
     * VIP access is computed here and handed to the view model, which decides whether the VIP page
     * is needed and answers through the lambda. Unit.INSTANCE is returned because the callback has
     * a Kotlin function type.
     */
    private void onSharingClick(View view) {
        boolean hasVipAccessForSharing = hasVipAccess();
        viewModel.shareSelectedDocuments(hasVipAccessForSharing, shouldShowVipPageForSharing -> {
            showVipPageForSharing(shouldShowVipPageForSharing);
            return Unit.INSTANCE;
        });
    }

    /**
     * When the view model asks for it, the VIP page is shown with the big-file or normal
     * PDF-to-Word function, depending on the page key, and sharing stops there. Otherwise the
     * launcher continues with PdfSelectCallbackTwo.
     */
    private void showVipPageForSharing(boolean shouldShowVipPageForSharing) {
        LogUtils.d("shouldShowVipPageForSharing------" + shouldShowVipPageForSharing);
        if (shouldShowVipPageForSharing) {
            //需要弹出vip页面
            String selectDocumentType =
                    "from_big_pdf_to_word".equals(pageKey)
                            ? "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
                            : "FUNCTION_PDF_TO_WORD_FORMAT";
            jumpToVip(selectDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
            return;
        }
        PageLauncher.launch(getActivity(),
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new PdfSelectCallbackTwo(this));
    }

    /**
     * Print/output has no VIP gate here; it goes straight to the launcher, and PdfExportCallback
     * continues the flow.
     */
    private void onPdfOutputClick(View view) {
        PageLauncher.launch(getActivity(),
                "pdf_output_document_reward_code",
                "FUNCTION_MY_DOCUMENT",
                generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new PdfExportCallback(this));
    }

    /** The reward page's answer for an export: the selected documents go out as exportType. */
    void startPasswordCheck(String exportType) {
        viewModel.exportSelectedDocuments(getActivity(), exportType);
    }

    // 合并前校验：至少选中2个文档，且全部为PDF
    private boolean checkMergePDFDocumentStatus(boolean showToast) {
        int selectIdsSize = adapter.getSelectedIds().size();
        int selectPathsSize = adapter.getSelectedPaths().size();
        Logger2.tag("checkmode").i("MyDocumentFragment  checkMergePDFDocumentStatus  selectIds : " + selectIdsSize + " selectPaths " + selectPathsSize);
        if (selectIdsSize < 2) {
            if (showToast) {
                ToastUtils.showShort("请选择2个以上合并的文件");
            }
            return false;
        }
        if (selectIdsSize != selectPathsSize) {
            if (showToast) {
                ToastUtils.showShort("只支持PDF类型文档合并");
            }
            return false;
        }
        return true;
    }

    /**
     * Runs the merge and the reward-page selection side by side. Two flags record which side has
     * finished, and whichever finishes second opens the merged file's detail page, dismisses the
     * dialog and leaves selection mode.
     */
    private void performPdfMerge(LinkedHashSet<String> selectedPaths) {
        if (!checkMergePDFDocumentStatus(true)) {
            return;
        }
        // Cleared so that a previous move to the background does not stop this new merge from
        // opening its result.
        conversionAborted = false;
        AtomicBoolean isMergeComplete = new AtomicBoolean(false);
        AtomicBoolean isRewardDone = new AtomicBoolean(false);
        AtomicReference<String> mergedFilePath = new AtomicReference<>(null);
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        PageLauncher.launch(getContext(),
                "pdf_select_document_reward_code",
                pageKey,
                generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo info) {
                        // The reward side marks itself done, then acts only if the merge has
                        // already produced a path and was not moved to the background; otherwise
                        // the merge's onSuccess handles the result.
                        isRewardDone.set(true);
                        if (isMergeComplete.get() && !conversionAborted) {
                            long startTime = System.nanoTime();
                            long elapsedTimeMs = logElapsedTime("isConversion onSuccess", startTime);
                            File file = new File(mergedFilePath.get());
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT",
                                    "FUNCTIONINFOTYPE_MERGE_PDF",
                                    "success",
                                    selectedPaths.size(),
                                    "pdf",
                                    file.exists() ? file.getName() : "",
                                    null,
                                    file.length(),
                                    null,
                                    elapsedTimeMs);
                            RouterManager.getInstance()
                                    .build("/pdfocr/DocumentDetailActivity")
                                    .withString("import_document_path", mergedFilePath.get())
                                    .withString("form_page_Key", pageKey)
                                    .navigation(getContext());
                            progressDialog.dismiss();
                            viewModel.exitSelectionMode();
                        }
                    }
                });
        LogUtils.d("performPdfRendering pdf----");
        progressDialog.setCancelText("取消合并");
        progressDialog.setMessage("合并中,请耐心等待");
        progressDialog.show();
        // Cancel stops the merge in the view model. The "background" button lets it keep running
        // and flags the result page to be skipped.
        progressDialog.setOnCancelListener(dialog -> onMergeCancelled(progressDialog));
        progressDialog.setOnBackgroundListener(() -> {
            onMergeToBackground(progressDialog);
            return Unit.INSTANCE;
        });
        final long startTime = System.nanoTime();
        viewModel.transformPdfs(selectedPaths, "merge", new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
                LogUtils.d("performPdfFromLovePDF 文档转换成功的文档documentPath: viewModel" + documentPath);
                mergedFilePath.set(documentPath);
                isMergeComplete.set(true);
                // The merge side acts only if the reward selection is already done; otherwise it
                // leaves the result for the reward side.
                if (isRewardDone.get() && !conversionAborted) {
                    long elapsedTimeMs = logElapsedTime("performPdfTransform onSuccess", startTime);
                    File file = new File(documentPath);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT",
                            "FUNCTIONINFOTYPE_MERGE_PDF",
                            "success",
                            selectedPaths.size(),
                            "pdf",
                            file.exists() ? file.getName() : "",
                            null,
                            file.length(),
                            null,
                            elapsedTimeMs);
                    ToastUtils.showShort("文档合并成功");
                    RouterManager.getInstance()
                            .build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", documentPath)
                            .withString("form_page_Key", pageKey)
                            .navigation(getContext());
                    progressDialog.dismiss();
                    viewModel.exitSelectionMode();
                }
            }

            @Override
            public void onError(String error) {
                long elapsedTimeMs = logElapsedTime("performPdfTransform onError", startTime);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT",
                        "FUNCTIONINFOTYPE_MERGE_PDF",
                        "failed",
                        selectedPaths.size(),
                        "pdf",
                        "",
                        null,
                        0L,
                        error,
                        elapsedTimeMs);
                LogUtils.e("文档合并失败: " + error);
                ToastUtils.showShort("文档合并失败");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Cancels the view-model merge, tells the user, and closes the dialog.
     */
    private void onMergeCancelled(ProgressDialog progressDialog) {
        viewModel.cancelMerge();
        ToastUtils.showShort("已取消合并");
        progressDialog.dismiss();
    }

    /**
     * Hands the merge to background processing. One package type is notified through an event-bus
     * post and the other opens the document list activity; other package types get neither.
     * conversionAborted then stops the pending success callbacks from opening the detail page.
     */
    private void onMergeToBackground(ProgressDialog progressDialog) {
        viewModel.moveMergeToBackground();
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
        } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            RouterManager.getInstance()
                    .build("/pdfocr/MyDocumentActivity")
                    .navigation(getContext());
        }
        conversionAborted = true;
        progressDialog.dismiss();
        viewModel.exitSelectionMode();
    }

    /**
     * Reports the print click, then waits for the reward-page selection before printing. The
     * elapsed time it reports covers only the print call made inside that callback.
     */
    private void printPdf(Document document) {
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF",
                "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF", "click", 1, "pdf");
        PageLauncher.launch(getActivity(),
                "pdf_select_document_reward_code",
                pageKey,
                generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad(),
                vipInfoService != null && !vipInfoService.isVip("scan_ocr") && !hadRebuildPage,
                new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo info) {
                        long startTime = System.nanoTime();
                        LogUtils.e("文档地址----SCAN_PDF_PRINT-: " + document.originalPdfPath);
                        String originalPdfPath = document.originalPdfPath;
                        DocumentPrinter.print(getActivity(), originalPdfPath, "print pdf", "pdf");
                        long elapsedTimeMs = logElapsedTime("print onSuccess", startTime);
                        File file = new File(originalPdfPath);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_PRINT_PDF",
                                "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF",
                                "success",
                                1,
                                "pdf",
                                file.exists() ? file.getName() : "",
                                null,
                                file.length(),
                                null,
                                elapsedTimeMs);
                    }
                });
    }

    /**
     * 1073741824 bytes is 1 GiB; a file of 1.5 GiB stops here with a toast. With no password the
     * file is first checked for corruption and encryption. With a password, which has already
     * passed checkPassword, the check is skipped and conversion starts directly.
     */
    private void handleNormalConversion(Document document, boolean isImages, long fileSize, String selectPdfDocumentType, @Nullable String documentPassword) {
        LogUtils.d("handleNormalConversion----MyDocumentFragment----" + pageKey + "---password----" + (TextUtils.isEmpty(documentPassword) ? "" : "***"));
        if (fileSize > 1073741824L) {
            ToastUtils.showShort("不支持超过1G的文件");
            return;
        }
        if (TextUtils.isEmpty(documentPassword)) {
            viewModel.analyzeDocumentIntegrity(new File(document.originalPdfPath), documentPassword,
                    pdfAnalysisResult -> {
                        return onPdfAnalyzedForWord(document, fileSize, selectPdfDocumentType, isImages, documentPassword, pdfAnalysisResult);
                    });
        } else {
            performPdfConversion(document, isImages, fileSize, selectPdfDocumentType, documentPassword);
        }

    }

    /**
     * The fragment may have detached while the analysis ran, so nothing happens unless it is still
     * added. A corrupt file shows the error dialog, an encrypted one asks for a password, and
     * anything else converts at full length.
     */
    private Unit onPdfAnalyzedForWord(Document document, long fileSize, String selectPdfDocumentType, boolean isImages, String documentPassword, PDFAnalyzer.IntegrityResult pdfAnalysisResult) {
        if (isAdded()) {
            if (pdfAnalysisResult.isCorrupted()) {
                FileErrorDialog.Companion.createAndShow(this.requireContext());
            } else if (pdfAnalysisResult.isEncrypted()) {
                showPasswordDialog(document, fileSize, selectPdfDocumentType);
            } else {
                performPdfConversion(document, isImages, fileSize, selectPdfDocumentType, documentPassword);
            }
        }
        return Unit.INSTANCE;
    }

    private void handleNormalConversionWithoutPassword(Document document, boolean isImages, long fileSize, String selectPdfDocumentType) {
        handleNormalConversion(document, isImages, fileSize, selectPdfDocumentType, null);
    }


    /**
     * Returns early when the fragment or its activity is gone, because the dialog needs a live
     * context. Old observers are removed so repeated dialogs do not stack observers, and the
     * current value is recorded because LiveData hands its latest value to a new observer at once;
     * that stale result is skipped by identity.
     */
    private void showPasswordDialog(Document document, long fileSize, String selectPdfDocumentType) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PdfPasswordDialog passwordDialog = new PdfPasswordDialog(requireContext());
        viewModel.getPasswordCheckLive().removeObservers(getViewLifecycleOwner());
        Object staleResult = viewModel.getPasswordCheckLive().getValue();
        viewModel.getPasswordCheckLive().observe(getViewLifecycleOwner(), passwordCheckResult -> {
            if (passwordCheckResult == staleResult) {
                return;
            }
            // 处理密码验证结果
            onPasswordChecked(passwordDialog, document, fileSize, selectPdfDocumentType, passwordCheckResult);
        });
        // Confirm only starts the asynchronous check; the answer comes back through the observer
        // registered above.
        passwordDialog.setOnConfirmListener(password -> onPasswordEntered(document, password));
        passwordDialog.setOnCancelListener(() -> onPasswordDialogCancelled(passwordDialog));

        passwordDialog.show();
    }

    /**
     * A correct password is saved on the document and the dialog closes. Conversion then restarts
     * with that password, at full length for VIP access or limited to one page otherwise, in both
     * cases with isImages true. A wrong password keeps the dialog open with an error.
     */
    private void onPasswordChecked(PdfPasswordDialog passwordDialog, Document document, long fileSize, String selectPdfDocumentType, PasswordCheckResult passwordCheckResult) {
        Boolean isPasswordCorrect = passwordCheckResult.isPasswordCorrect();
        String password = passwordCheckResult.getPassword();
        if (isPasswordCorrect) {
            viewModel.updateDocumentPassword(document, password);
            passwordDialog.dismiss();
            if (hasVipAccess()) {
                handleNormalConversion(document, true, fileSize, selectPdfDocumentType, password);
            } else {
                handleOnePageConversion(document, true, fileSize, selectPdfDocumentType, password);
            }

        } else {
            passwordDialog.showPasswordError();
        }
    }

    /**
     * Forgets the remembered document, so a later trial event does not restart a conversion the
     * user abandoned.
     */
    private Unit onPasswordDialogCancelled(PdfPasswordDialog passwordDialog) {
        currentClickPdfDocument = null;
        passwordDialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * The password itself never reaches the log; only "***" or "" is written.
     */
    private Unit onPasswordEntered(Document document, String password) {
        LogUtils.d("Document password----" + (TextUtils.isEmpty(password) ? "" : "***"));
        viewModel.checkPassword(new File(document.originalPdfPath), password);
        return Unit.INSTANCE;
    }


    /**
     * Same flow as handleNormalConversion, but it first checks that the file exists, because this
     * path can be reached from the trial event long after the document was picked.
     */
    private void handleOnePageConversion(Document document, boolean isImages, long fileSize, String selectPdfDocumentType, @Nullable String documentPassword) {
        LogUtils.d("handleOnePageConversion----MyDocumentFragment----" + pageKey + "---password---" + (TextUtils.isEmpty(documentPassword) ? "" : "***"));
        if (!new File(document.originalPdfPath).exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        if (fileSize > 1073741824L) {
            ToastUtils.showShort("不支持超过1G的文件");
            return;
        }
        if (TextUtils.isEmpty(documentPassword)) {
            viewModel.analyzeDocumentIntegrity(new File(document.originalPdfPath), documentPassword,
                    pdfAnalysisResult -> {
                        return onPdfAnalyzedForWordOnePage(document, fileSize, selectPdfDocumentType, isImages, documentPassword, pdfAnalysisResult);
                    });
        } else {
            performPdfConversionOnePage(document, isImages, fileSize, selectPdfDocumentType, documentPassword);
        }
    }

    /**
     * Mirror of onPdfAnalyzedForWord that ends in the one-page conversion.
     */
    private Unit onPdfAnalyzedForWordOnePage(Document document, long fileSize, String selectPdfDocumentType, boolean isImages, String documentPassword, PDFAnalyzer.IntegrityResult pdfAnalysisResult) {
        if (isAdded()) {
            if (pdfAnalysisResult.isCorrupted()) {
                FileErrorDialog.Companion.createAndShow(this.requireContext());
            } else if (pdfAnalysisResult.isEncrypted()) {
                showPasswordDialog(document, fileSize, selectPdfDocumentType);
            } else {
                performPdfConversionOnePage(document, isImages, fileSize, selectPdfDocumentType, documentPassword);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Each switch helper returns false when the switch service is missing, so a missing service
     * means "switch off".
     */
    private boolean isOnePageConversionClosed() {
        return generalSwitchService != null && generalSwitchService.isClose_One_Page_Conversion();
    }

    private boolean isAllFreeTwoPagesOpen() {
        return generalSwitchService != null && generalSwitchService.isOpen_PDFtoWord_All_Free2pages();
    }

    private boolean isImagesFreeTwoPagesOpen() {
        return generalSwitchService != null && generalSwitchService.isOpen_PDFtoWord_Images_Free2pages();
    }

    private boolean isTextFreeTwoPagesOpen() {
        return generalSwitchService != null && generalSwitchService.isOpen_PDFtoWord_Text_Free2pages();
    }

    private boolean isPdfToWordTrialShown() {
        return generalSwitchService != null && generalSwitchService.isPdfToWord_Vip_FreeConvert_Trial_Show();
    }

    private boolean isPdfToWordPayPopOpen() {
        return generalSwitchService != null && generalSwitchService.isHome_Click_PdfToWord_PayPop();
    }

    /**
     * Decides how a PDF-to-Word tap proceeds. Example: a non-VIP user whose free pages are already
     * used goes to the VIP page. Otherwise, with one-page conversion closed, only VIP access
     * converts. With it open and the all-free switch on, the user picks text or images first; with
     * that switch off, VIP access converts fully and others get the one-page conversion.
     */
    private void handlePdfConversion(Document document) {
        LogUtils.d("handlePdfConversion----MyDocumentFragment----" + pageKey);
        String selectPdfDocumentType =
                "from_big_pdf_to_word".equals(pageKey)
                        ? "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
                        : "FUNCTION_PDF_TO_WORD_FORMAT";

        long fileSize = new File(document.originalPdfPath).length();
        if (fileSize > 1073741824L) {
            ToastUtils.showShort("不支持超过1G的文件");
            return;
        }
        //记录当前选择的文档
        currentClickPdfDocument = document;

        //未购买会员
        if (!hasVipAccess()) {
            //判断是否免费转换两页
            boolean isFree2Pages = PrefsUtil.getInstance().getBoolean("key_free_two_page_conversion_used", false);
            if (isFree2Pages) {
                //免费转换两页已经使用了
                jumpToVip(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
                return;
            }
        }
        if (isOnePageConversionClosed()) {
            boolean isVip = hasVipAccess();
            if (isVip) {
                handleNormalConversionWithoutPassword(document, true, fileSize, selectPdfDocumentType);
            } else {
                jumpToVip(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
            }
        } else {
            if (isAllFreeTwoPagesOpen()) {
                showConversionTypeDialog(document, fileSize, selectPdfDocumentType);
            } else {
                boolean isVip = hasVipAccess();
                if (isVip) {
                    handleNormalConversionWithoutPassword(document, true, fileSize, selectPdfDocumentType);
                } else {
                    handleOnePageConversionWithoutPassword(document, true, fileSize, selectPdfDocumentType);
                }
            }
        }
    }

    /**
     * Retries a failed home-list conversion with the password stored on the document. A missing
     * source file removes the record. Moving to the background here only sets conversionAborted
     * and does not notify the view model.
     */
    private void handlePdfRetryConversion(Document document) {
        LogUtils.d("handlePdfRetryConversion----MyDocumentFragment----" + pageKey);
        String selectPdfDocumentType =
                "from_big_pdf_to_word".equals(pageKey)
                        ? "FUNCTION_BIG_PDF_TO_WORD_FORMAT"
                        : "FUNCTION_PDF_TO_WORD_FORMAT";
        File pdfFile = new File(document.originalPdfPath);
        if (!pdfFile.exists()) {
            ToastUtils.showShort("原文件不存在，无法重试转换");
            viewModel.deleteDocument(document);
            return;
        }
        long fileSize = pdfFile.length();
        if (fileSize > 1073741824L) {
            ToastUtils.showShort("不支持超过1G的文件");
            return;
        }
        String estimateText = buildEstimateText(fileSize).toString();
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                "click", 1, "pdf");
        conversionAborted = false;
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(estimateText);
        AtomicBoolean isConversionComplete = new AtomicBoolean(false);
        AtomicReference<String> convertedFilePath = new AtomicReference<>(null);
        progressDialog.show();
        progressDialog.setOnCancelListener(dialog -> onRetryConversionCancelled(progressDialog));
        progressDialog.setOnBackgroundListener(() -> {
            onRetryConversionToBackground(progressDialog);
            return Unit.INSTANCE;
        });
        final long startTime = System.nanoTime();
        viewModel.retryConversion(document.originalPdfPath, true, document, document.documentPassword, new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
                LogUtils.d("重试文档转换成功的文档documentPath: viewModel" + documentPath);
                convertedFilePath.set(documentPath);
                isConversionComplete.set(true);
                // The callback can arrive after the fragment has detached, so navigation needs a
                // live activity as well as a conversion that was not sent to the background.
                if (!conversionAborted && getActivity() != null) {
                    final String documentPdfPath = document.originalPdfPath;
                    long elapsedTimeMs = logElapsedTime("performBigPdfConvertWord onSuccess", startTime);
                    // 上报
                    File file = new File(documentPdfPath);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior("" + document.id,
                            selectPdfDocumentType,
                            "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                            "success",
                            1,
                            "pdf",
                            file.exists() ? file.getName() : "",
                            null,
                            file.length(),
                            null,
                            elapsedTimeMs);
                    ToastUtils.showShort("文档转换成功");
                    // 打开文档详情页面
                    RouterManager.getInstance()
                            .build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", documentPath)
                            .withString("form_page_Key", pageKey)
                            .withString("pdfDocumentPath_Key", document.originalPdfPath)
                            .navigation(getActivity());
                    progressDialog.dismiss();
                }
            }

            // A retry failure reports the source file's name and size with the error, then closes
            // the dialog.
            @Override
            public void onError(String error) {
                long elapsedTimeMs = logElapsedTime("performBigPdfConvertWord onError", startTime);
                // 上报
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior("" + document.id,
                        selectPdfDocumentType,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "failed",
                        1,
                        "pdf",
                        pdfFile.exists() ? pdfFile.getName() : "",
                        null,
                        pdfFile.length(),
                        error,
                        elapsedTimeMs);
                LogUtils.e("重试文档转换失败: " + error);
                ToastUtils.showShort("文档转换失败");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Cancel stops the retry in the view model as well as closing the dialog.
     */
    private void onRetryConversionCancelled(ProgressDialog progressDialog) {
        viewModel.cancelRetryConversion();
        ToastUtils.showShort("已取消转换");
        progressDialog.dismiss();
    }

    private void onRetryConversionToBackground(ProgressDialog progressDialog) {
        conversionAborted = true;
        progressDialog.dismiss();
    }

    /**
     * Asks whether the PDF is mostly images or text; the answer goes to onDocumentTypeSelected.
     */
    private void showConversionTypeDialog(Document document, long fileSize, String selectPdfDocumentType) {
        UMengAgent.onEvent(CommonApplication.getContext(), "PDFtoWord_show_select_document_typepopup");
        PdfContentCheckDialog dialog = new PdfContentCheckDialog(this.requireContext());
        dialog.setResultCallback(isImages -> onDocumentTypeSelected(document, fileSize, selectPdfDocumentType, isImages));
        dialog.show();
    }

    /**
     * Reports the choice ("2" images, "1" text). Each type has its own free-pages switch: when it
     * is off the user goes to the VIP page; when it is on, VIP access converts at full length and
     * others get one page. The isImages choice is passed through to the conversion.
     */
    private Unit onDocumentTypeSelected(Document document, long fileSize, String selectPdfDocumentType, Boolean isImages) {
        if (isImages) {
            reportSelectDocumentClick("2");
            if (isImagesFreeTwoPagesOpen()) {
                boolean isVip = hasVipAccess();
                if (isVip) {
                    handleNormalConversionWithoutPassword(document, true, fileSize, selectPdfDocumentType);
                } else {
                    handleOnePageConversionWithoutPassword(document, true, fileSize, selectPdfDocumentType);
                }
            } else {
                jumpToVip(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
            }
        } else {
            reportSelectDocumentClick("1");
            if (isTextFreeTwoPagesOpen()) {
                boolean isVip = hasVipAccess();
                if (isVip) {
                    handleNormalConversionWithoutPassword(document, false, fileSize, selectPdfDocumentType);
                } else {
                    handleOnePageConversionWithoutPassword(document, false, fileSize, selectPdfDocumentType);
                }
            } else {
                jumpToVip(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the choice as the "type" parameter of a counted analytics event.
     */
    private void reportSelectDocumentClick(String eventName) {
        Map<String, String> reportParams = Map.of("type", eventName);
        UMengAgent.onEventCount(CommonApplication.getContext(), "PDFtoWord_select_document_click_type", reportParams);
    }

    private void handleOnePageConversionWithoutPassword(Document document, boolean isImages, long fileSize, String selectPdfDocumentType) {
        handleOnePageConversion(document, isImages, fileSize, selectPdfDocumentType, null);
    }

    /**
     * One-page conversion for users without full access. For non-VIP users it records that the
     * free pages were used before anything else runs. It needs a MyDocumentMultiFragment parent to
     * play the animation; without one it clears the guard and returns without converting.
     */
    private void performPdfConversionOnePage(Document document, boolean isImages, long fileSize, String selectPdfDocumentType, @Nullable String documentPassword) {
        if (conversionInProgress) {
            return;
        }
        conversionInProgress = true;
        conversionAborted = false;
        boolean isVip = hasVipAccess();
        if (!isVip) {
            PrefsUtil.getInstance().putBoolean("key_free_two_page_conversion_used", true);
        }

        String estimateText = buildEstimateText(fileSize).toString();
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                "click", 1, "pdf");
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof MyDocumentMultiFragment)) {
            conversionInProgress = false;
            return;
        }
        MyDocumentMultiFragment convertPdfFragment = (MyDocumentMultiFragment) parentFragment;
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(estimateText);
        // 初始化进度和状态变量
        AtomicBoolean isDialogDismissed = new AtomicBoolean(false);
        AtomicBoolean isConversionComplete = new AtomicBoolean(false);
        AtomicReference<String> convertedFilePath = new AtomicReference<>(null);

        // The parent's animation plays first; when it is dismissed,
        // onParentLoadingDismissedOnePage decides between opening the result and showing the
        // progress dialog.
        convertPdfFragment.playConversionAnimation(() -> onParentLoadingDismissedOnePage(isDialogDismissed, isConversionComplete, convertedFilePath, convertPdfFragment, progressDialog));
        progressDialog.setOnCancelListener(dialog -> onOnePageConversionCancelled(progressDialog));
        progressDialog.setOnBackgroundListener(() -> {
            onOnePageConversionToBackground(progressDialog);
            return Unit.INSTANCE;
        });

        final long startTime = System.nanoTime();
        viewModel.convertPdfToWordOnePage(document.originalPdfPath, document,
                isImages, documentPassword,
                createConversionCallback(startTime, document, selectPdfDocumentType, progressDialog, isConversionComplete, convertedFilePath, isDialogDismissed));

    }

    /**
     * The other half of the handshake with createConversionCallback. If the conversion already
     * succeeded, the detail page opens here, and the host activity finishes unless the user came
     * from the home guide. A completed run with a null path only cleans up, and a run that is
     * still going shows the progress dialog instead of the animation.
     */
    private void onParentLoadingDismissedOnePage(AtomicBoolean isDialogDismissed, AtomicBoolean isConversionComplete, AtomicReference<String> convertedFilePath,
                                                 MyDocumentMultiFragment convertPdfFragment, ProgressDialog progressDialog) {
        isDialogDismissed.set(true);
        if (isConversionComplete.get() && !getActivity().isFinishing()) {
            String documentPath = convertedFilePath.get();
            if (documentPath != null) {
                convertPdfFragment.hideConversionAnimation();
                // 打开文档详情页面
                RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", documentPath)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity());
                progressDialog.dismiss();
                conversionInProgress = false;

                if (!"home_page_guide".equals(comeFrom)) {
                    //finish掉转换页面
                    getActivity().finish();
                }
            } else {
                convertPdfFragment.hideConversionAnimation();
                progressDialog.dismiss();
                conversionInProgress = false;
            }

        } else {
            // 转换还在进行中，重新显示进度对话框
            progressDialog.show();
            convertPdfFragment.hideConversionAnimation();
        }
    }

    /**
     * Cancels the conversion stored under documentId and releases the guard.
     */
    private void onOnePageConversionCancelled(ProgressDialog progressDialog) {
        viewModel.cancelConversion(documentId);
        ToastUtils.showShort("已取消转换");
        progressDialog.dismiss();
        conversionInProgress = false;
    }

    private void onOnePageConversionToBackground(ProgressDialog progressDialog) {
        viewModel.moveConversionToBackground(documentId);
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            // 发送事件通知
            EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
        } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            RouterManager.getInstance()
                    .build("/pdfocr/MyDocumentActivity")
                    .navigation(getActivity());
        }
        // Stops the pending success callback from opening the detail page. Starting a new
        // conversion sets the flag back to false.
        conversionAborted = true;
        progressDialog.dismiss();
        conversionInProgress = false;
        if (!"home_page_guide".equals(comeFrom)) {
            //finish掉转换页面
            getActivity().finish();
        }
    }

    /**
     * Full-length conversion; it shares the guard, parent animation and callback handshake with
     * the one-page version.
     */
    private void performPdfConversion(Document document, boolean isImages, long fileSize, String selectPdfDocumentType, @Nullable String documentPassword) {
        if (conversionInProgress) {
            return;
        }
        conversionInProgress = true;
        conversionAborted = false;

        String estimateText = buildEstimateText(fileSize).toString();
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(selectPdfDocumentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                "click", 1, "pdf");
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof MyDocumentMultiFragment)) {
            conversionInProgress = false;
            return;
        }
        MyDocumentMultiFragment convertPdfFragment = (MyDocumentMultiFragment) parentFragment;
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(estimateText);
        // 初始化进度和状态变量
        AtomicBoolean isDialogDismissed = new AtomicBoolean(false);
        AtomicBoolean isConversionComplete = new AtomicBoolean(false);
        AtomicReference<String> convertedFilePath = new AtomicReference<>(null);
        convertPdfFragment.playConversionAnimation(() -> onParentLoadingDismissed(isDialogDismissed, isConversionComplete, convertedFilePath, progressDialog, convertPdfFragment));
        progressDialog.setOnCancelListener(dialog -> onConversionCancelled(progressDialog));
        progressDialog.setOnBackgroundListener(() -> {
            onConversionToBackground(progressDialog);
            return Unit.INSTANCE;
        });

        // 104857600 bytes is 100 MiB. A 150 MiB text PDF uses BIG_FILE, while a 150 MiB image PDF
        // or a 50 MiB text PDF uses WPS.
        final long startTime = System.nanoTime();
        //处理的是否是大文件(100M)
        PDFAnalyzer.ConversionType conversionType = !isImages && fileSize > 104857600L
                ? PDFAnalyzer.ConversionType.BIG_FILE
                : PDFAnalyzer.ConversionType.WPS;
        viewModel.convertPdfToWord(document.originalPdfPath, document,
                false, false, conversionType, documentPassword,
                createConversionCallback(startTime, document, selectPdfDocumentType, progressDialog, isConversionComplete, convertedFilePath, isDialogDismissed));

    }

    /**
     * Same handshake as onParentLoadingDismissedOnePage; the null-path branch also forgets the
     * remembered document.
     */
    private void onParentLoadingDismissed(AtomicBoolean isDialogDismissed, AtomicBoolean isConversionComplete, AtomicReference<String> convertedFilePath,
                                          ProgressDialog progressDialog, MyDocumentMultiFragment convertPdfFragment) {
        isDialogDismissed.set(true);
        if (isConversionComplete.get() && !getActivity().isFinishing()) {
            String documentPath = convertedFilePath.get();
            if (documentPath != null) {
                // 打开文档详情页面
                RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", documentPath)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity());
                progressDialog.dismiss();
                convertPdfFragment.hideConversionAnimation();
                conversionInProgress = false;
                if (!"home_page_guide".equals(comeFrom)) {
                    //finish掉转换页面
                    getActivity().finish();
                }
            } else {
                progressDialog.dismiss();
                convertPdfFragment.hideConversionAnimation();
                conversionInProgress = false;
                currentClickPdfDocument = null;
            }
        } else {
            // 转换还在进行中，重新显示进度对话框
            convertPdfFragment.hideConversionAnimation();
            progressDialog.show();
        }
    }

    /**
     * Unlike the one-page cancel, this also forgets the remembered document, so the trial event
     * cannot restart it.
     */
    private void onConversionCancelled(ProgressDialog progressDialog) {
        viewModel.cancelConversion(documentId);
        ToastUtils.showShort("已取消转换");
        progressDialog.dismiss();
        conversionInProgress = false;
        currentClickPdfDocument = null;
    }

    /**
     * Hands the conversion to background processing with the same package-type split as the merge.
     * The flag stops the pending success callback from navigating, and the host activity finishes
     * unless the user came from the home guide.
     */
    private void onConversionToBackground(ProgressDialog progressDialog) {
        viewModel.moveConversionToBackground(documentId);
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            // 发送事件通知
            EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
        } else if (currentPackageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            RouterManager.getInstance()
                    .build("/pdfocr/MyDocumentActivity")
                    .navigation(getActivity());
        }
        conversionAborted = true;
        conversionInProgress = false;
        currentClickPdfDocument = null;
        progressDialog.dismiss();
        if (!"home_page_guide".equals(comeFrom)) {
            //finish掉转换页面
            getActivity().finish();
        }
    }

    /**
     * One callback shape serves both conversion kinds. onSuccess stores the path, then the flag,
     * and navigates only if the parent animation has already been dismissed; otherwise the
     * dismissal handler navigates. onError cleans up whatever the abort state is.
     */
    private ConversionCallback createConversionCallback(long startTime, Document document, String selectDocumentType, ProgressDialog progressDialog,
                                                        AtomicBoolean isConversionComplete, AtomicReference<String> convertedFilePath,
                                                        AtomicBoolean isDialogDismissed) {
        return new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
                LogUtils.d("文档转换成功的文档documentPath: " + documentPath);
                // 更新 isConversionComplete 标志并获取文档路径
                convertedFilePath.set(documentPath);
                isConversionComplete.set(true);
                // 如果对话框已关闭，则此时开始执行下面的操作
                if (isDialogDismissed.get() && !conversionAborted) {
                    // After a move to the background the activity may already be finishing or
                    // gone, so navigation stops here without one.
                    if (getActivity() == null) return;
                    final String documentPdfPath = document.originalPdfPath;
                    long elapsedTimeMs = logElapsedTime("performPdfConversion onSuccess", startTime);
                    // 上报
                    File file = new File(documentPdfPath);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior("" + document.id,
                            selectDocumentType,
                            "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                            "success",
                            1,
                            "pdf",
                            file.exists() ? file.getName() : "",
                            null,
                            file.length(),
                            null,
                            elapsedTimeMs);
                    ToastUtils.showShort("文档转换成功");
                    // 打开文档详情页面
                    RouterManager.getInstance()
                            .build("/pdfocr/DocumentDetailActivity")
                            .withString("import_document_path", documentPath)
                            .withString("form_page_Key", pageKey)
                            .withString("pdfDocumentPath_Key", document.originalPdfPath)
                            .navigation(getActivity());
                    progressDialog.dismiss();
                    conversionInProgress = false;
                    currentClickPdfDocument = null;
                    if (!"home_page_guide".equals(comeFrom)) {
                        //finish掉转换页面
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(String error) {
                long elapsedTimeMs = logElapsedTime("performPdfConversion onError", startTime);
                // 上报
                File file = new File(document.originalPdfPath);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior("" + document.id,
                        selectDocumentType,
                        "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                        "failed",
                        1,
                        "pdf",
                        file.exists() ? file.getName() : "",
                        null,
                        file.length(),
                        error,
                        elapsedTimeMs);
                LogUtils.e("文档转换失败: " + error);
                ToastUtils.showShort("文档转换失败");
                progressDialog.dismiss();
                conversionInProgress = false;
                currentClickPdfDocument = null;
            }
        };
    }

    // 根据文件大小生成转换预估耗时的提示文字
    public SpannableStringBuilder buildEstimateText(long fileSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Resources resources = getResources();
        int highlightColor = resources.getColor(R.color.public_color_222222);
        int normalColor = getResources().getColor(R.color.public_color_222222);
        if (fileSize <= 20971520L) {
            builder.append("转换中，请耐心等待...");
            // Spans are SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after a span does not take
            // on its color.
            builder.setSpan(new ForegroundColorSpan(normalColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        String estimate = fileSize <= 52428800L ? "预估1-2分钟"
                : fileSize <= 209715200L ? "预估3-5分钟"
                : fileSize <= 524288000L ? "预估6-10分钟"
                : fileSize <= 838860800L ? "预估12-15分钟" : "预估16-20分钟";
        int start = builder.length();
        builder.append(estimate);
        builder.setSpan(new ForegroundColorSpan(highlightColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("，");
        int adviceStart = builder.length();
        builder.append("建议【后台等待】");
        builder.setSpan(new ForegroundColorSpan(highlightColor), adviceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        int tipStart = builder.length();
        builder.append("等待时不要退出应用");
        builder.setSpan(new ForegroundColorSpan(normalColor), tipStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Converts nanoseconds to milliseconds with integer division; 2,500,000,000 ns becomes 2500
     * ms. The value is logged and returned for the analytics reports.
     */
    private long logElapsedTime(String label, long startTime) {
        long elapsedTimeMs = (System.nanoTime() - startTime) / 1000000L;
        Logger2.tag(Logger.acan).d(label + " MyDocumentFragment execution time: " + elapsedTimeMs + " ms");
        return elapsedTimeMs;
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Defaults: type 1, no preselected id, not rebuilt. The first load only happens with a label,
     * and it uses the current sort type. A preselected id enters selection mode straight away, and
     * the home list with resource type 1 also loads its folders.
     */
    private void readIntentData() {
        if (getArguments() != null) {
            comeFrom = getArguments().getString("comeFrom", "");
            useDocumentType = getArguments().getInt("use_document_from", 1);
            selectedDocumentId = getArguments().getInt("select_document_id", -1);
            hadRebuildPage = getArguments().getBoolean("had_rebuild_page", false);
            documentTypeLabel = (DocumentTypeLabelBean) getArguments().getSerializable("my_documentTypeLabelBean");
        }
        Logger2.tag("MyDocumentTest").d("MyDocumentFragment  getIntentData  useDocumentType " + useDocumentType + "  showListStyle " + showListStyle + " getArguments " + getArguments());
        if (documentTypeLabel != null) {
            pageKey = documentTypeLabel.getPageKey();
            viewModel.setSortType(sortType);
            viewModel.loadDocuments(useDocumentType,
                    documentTypeLabel.getLabelType(),
                    documentTypeLabel.getResourceType(),
                    pageKey
            );
        }

        if (useDocumentType == 1) {
            binding.lineTop.setVisibility(View.VISIBLE);
        }

        if (selectedDocumentId != -1) {
            viewModel.selectDocument(selectedDocumentId);
            viewModel.setSelectionMode(true);
        }
        if (documentTypeLabel != null && documentTypeLabel.getResourceType() == 1) {
            Logger2.tag("checkbug").d("MyDocumentFragment  judgeStoragePermission pageRebuild : " + hadRebuildPage);
            if (useDocumentType == 1) {
                LogUtils.d("viewModel.getAllFolders()---loadAllFolders-");
                viewModel.loadAllFolders();
            }
        }
    }

    /**
     * Counts as access if any one of these holds: the user is a scan_ocr VIP, the VIP gate is
     * switched off, or ScanQuotaChecker still allows a use. Each term checks its service for
     * null; without the switch service the quota check gets no bean.
     */
    private boolean hasVipAccess() {
        return (vipInfoService != null && vipInfoService.isVip("scan_ocr")) ||
                (generalSwitchService != null && !generalSwitchService.isOpenVip()) || ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }


    /**
     * Prompts only for resource type 2 on non-home lists that lack permission. folSelect forces
     * the prompt even on a rebuilt page; the list observer passes false, so a rebuilt page is left
     * alone.
     */
    private void judgeStoragePermission(boolean folSelect) {
        if (documentTypeLabel != null && documentTypeLabel.getResourceType() == 2) {
            Logger2.tag("checkbug").d("MyDocumentFragment  judgeStoragePermission pageRebuild : " + hadRebuildPage);
            if (useDocumentType != 1) {
                if (!hasStoragePermission()) {
                    if (folSelect || !hadRebuildPage) {
                        //父页面没有重建，申请存储权限
                        checkStoragePermission();
                    }
                }
            }
        }
    }

    /**
     * Android 11 and above need all-files access; older versions use the regular storage runtime
     * permission.
     */
    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : PermissionChecker.hasStoragePermission();
    }

    /**
     * Expects a non-null documentTypeLabel whenever it reloads; judgeStoragePermission checks that
     * before calling. On Android 11 and above without access, it opens system settings for result
     * 1001 and then the guide page; with access it simply reloads.
     */
    public void checkStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + sdkInt);
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                openAllFilesAccessSettings(false);
                requestAllFileAccessNew();
            } else {
                viewModel.loadDocuments(useDocumentType, documentTypeLabel.getLabelType(), documentTypeLabel.getResourceType(), pageKey);
            }
        } else {
            // The explanation page appears only if the user never denied before, permission is
            // missing, and the page was not rebuilt. The runtime request below runs whatever that
            // check decides.
            if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false) && !PermissionChecker.hasStoragePermission() && !hadRebuildPage) {
                Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", PermissionConstants.Function_Default);
                startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("showType", getShowTypeName());
                UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor1_show", map);
            }
            // The settings path opens the repair guide. A grant reloads the list and posts 1 to
            // the picture view model; a denial posts 2, after a separate analytics event for a
            // temporary or a permanent denial.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onOpenSettings() {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", getShowTypeName());
                    UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor1_page_show", map);
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                    Intent intent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                    intent.putExtra("permission_repair_key", PermissionConstants.Function_Default);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getContext(), intent, 0, false, false);
                }

                @Override
                public void onGranted() {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", getShowTypeName());
                    UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor1_click_ok1", map);
                    viewModel.loadDocuments(useDocumentType, documentTypeLabel.getLabelType(), documentTypeLabel.getResourceType(), pageKey);
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (!never) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", getShowTypeName());
                        UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor1_click_no1", map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", getShowTypeName());
                        UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor1_click_ok", map);
                    }
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }
            });
        }
    }

    /**
     * Type 4 and unknown types give an empty label.
     */
    private String getShowTypeName() {
        String showTypeUmengKey = "";
        if (useDocumentType == 1) {
            showTypeUmengKey = "Homelocal";
        } else if (useDocumentType == 2) {
            showTypeUmengKey = "PDFreader";
        } else if (useDocumentType == 3) {
            //pdf转word
            showTypeUmengKey = "PDFToWord";
        } else if (useDocumentType == 5) {
            showTypeUmengKey = "print";
        } else if (useDocumentType == 6) {
            showTypeUmengKey = "PDFToImage";
        }
        return showTypeUmengKey;
    }

    /**
     * Request codes: 1001 is the first settings visit, 1101 is the guide page, and 1102 is the
     * settings visit after the guide. If access was granted,
     * the documents reload. If not, 1001 leads to the guide, and the guide leads to settings once
     * more as 1102; a failed 1102 stops the chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1001 && requestCode != 1102) {
            // The guide's retry only happens when it returned RESULT_OK; a cancelled guide ends
            // the chain.
            if (requestCode == 1101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK && !Environment.isExternalStorageManager()) {
                openAllFilesAccessSettings(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Map<String, String> map = new HashMap<>();
                map.put("showType", getShowTypeName());
                UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor2_click_ok", map);
                viewModel.loadDocuments(useDocumentType, documentTypeLabel.getLabelType(), documentTypeLabel.getResourceType(), pageKey);
            } else if (requestCode == 1001) {
                requestAllFileAccess();
            }
        }
    }

    /**
     * Ignored unless the event is enabled, the trial switch is on, and a remembered document's
     * file still exists. In that case the one-page conversion restarts with isImages true and the
     * normal PDF-to-Word function.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_free_pdftoword_convert")
    public void onVipFreePdfToWordConvertEvent(FlagHolder2 event) {
        LogUtils.d("onVipFreePdfToWordConvertEvent()---" + event);
        if (event != null && isAdded() && getActivity() != null) {
            if (!event.isEnabled()) {
                return;
            }
            if (!isPdfToWordTrialShown()) {
                return;
            }
            LogUtils.d("onVipFreePdfToWordConvertEvent()--currentClickPdfDocument-" + currentClickPdfDocument);
            if (currentClickPdfDocument != null) {
                File file = new File(currentClickPdfDocument.originalPdfPath);
                if (file.exists()) {
                    handleOnePageConversionWithoutPassword(currentClickPdfDocument, true, file.length(), "FUNCTION_PDF_TO_WORD_FORMAT");
                }
            }
        }
    }

    //接收微信返回数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_export_file_data_back")
    public void onWxExportFileDataEventSuccess(MiniProgramFileDataEvent event) {
        if (isAdded() && getActivity() != null) {
            Logger2.log("MyDocumentFragment -onWxExportFileDataEventSuccess--useDocumentType---" + useDocumentType);
            if (useDocumentType != 1) {
                // 确保仅处理一次文件导入，防止重复处理
                if (documentTypeLabel != null && documentTypeLabel.getResourceType() == 2 && event != null && !wxImportInProgress) {
                    wxImportInProgress = true;
                    try {
                        Logger2.log("MyDocumentFragment -onWxExportFileDataEventSuccess--fileJsonData---" + event.fileJsonData);
                        WxExportFileData result = new Gson().fromJson(event.fileJsonData, WxExportFileData.class);
                        String exportPageKey = result.getPageKey();
                        Logger2.log("MyDocumentFragment onWxExportFileDataEventSuccess--pageKey---" + exportPageKey);
                        if (result.getFileData() != null) {
                            if (exportCallback != null) {
                                exportCallback.onStart();
                            }
                            // Download is asynchronous; handleImportedFiles receives the local
                            // paths and the page key carried in the payload.
                            viewModel.downloadWxFiles(result.getFileData(), filePaths -> handleImportedFiles(exportPageKey, filePaths));
                        } else {
                            LogUtils.e("MyDocumentFragment", "WxExportFileData or fileData is null");
                            wxImportInProgress = false;
                            if (exportCallback != null) {
                                exportCallback.onError("Export data is null");
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e("MyDocumentFragment", "Unexpected error: " + e.getMessage());
                        wxImportInProgress = false;
                        if (exportCallback != null) {
                            exportCallback.onError(e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the files to the host listener, opens them, frees the guard, and reports the source.
     * The page key here is the one from the payload, which shadows the field.
     */
    private Unit handleImportedFiles(String pageKey, List<String> filePaths) {
        LogUtils.d("MyDocumentFragment -handleImportedFiles---filePaths----" + filePaths);
        if (exportCallback != null) {
            // 如果回调不为空，则处理接收到的文件
            exportCallback.onFilesImported(filePaths);
        }
        openDocumentsFromPaths(filePaths);
        wxImportInProgress = false;
        reportImportSource(pageKey);
        return Unit.INSTANCE;
    }

    /**
     * Only the four listed keys send a success event; any other key, such as the big-file key,
     * sends nothing.
     */
    private void reportImportSource(String pageKey) {
        Optional.ofNullable((String) Map.of(
                "from_pdf_to_word", "PDFToWord",
                "from_pdf_to_pic", "PDFToImage",
                "from_pdf_print", "print",
                "FUNCTION_PDF_READING", "PDFreader"
        ).get(pageKey)).ifPresent(showType -> reportWechatImportSuccess(showType));
    }

    private static void reportWechatImportSuccess(String pageDocument) {
        Map<String, String> params = Map.of("showType", pageDocument, "number", "1");
        UMengAgent.onEventCount(CommonApplication.getContext(), "wechat_import_success_to_app", params);
    }

    /**
     * For types 2, 3, 5 and 6 the loop stops after the first path; other types request every file.
     */
    private void openDocumentsFromPaths(List<String> filePaths) {
        for (String filePath : filePaths) {
            viewModel.loadDocumentByPath(filePath, document -> dispatchDocumentClick(document));
            if (useDocumentType == 2
                    || useDocumentType == 6
                    || useDocumentType == 3
                    || useDocumentType == 5) {
                // 只处理第一个文件
                break;
            }
        }
    }

    /**
     * A path that resolved to no document is skipped. Type 3 converts, type 5 prints, types 2 and
     * 6 open the detail page, and any other type only shows a toast.
     */
    private Unit dispatchDocumentClick(Document document) {
        if (document == null) {
            return Unit.INSTANCE;
        }
        switch (useDocumentType) {
            case 3:
                handlePdfConversion(document);
                return Unit.INSTANCE;
            case 5:
                printPdf(document);
                return Unit.INSTANCE;
            case 2:
            case 6:
                openDocumentDetail(document);
                return Unit.INSTANCE;
            default:
                ToastUtils.showShort("Unknown document type, cannot process");
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point for a document picked outside the list. An empty or missing path gives a toast;
     * a present file is handled by type, and type 4 does nothing here.
     */
    public void processSelectedDocument(Document document) {
        if (isAdded() && getActivity() != null) {
            if (document == null) {
                return;
            }
            String originalPdfPath = document.originalPdfPath;
            if (!TextUtils.isEmpty(originalPdfPath) && new File(originalPdfPath).exists()) {
                if (useDocumentType == 1) {
                    handleDocumentClick(document);
                } else if (useDocumentType == 2 || useDocumentType == 6) {
                    openDocumentDetail(document);
                } else if (useDocumentType == 3) {
                    handlePdfConversion(document);
                } else if (useDocumentType == 5) {
                    printPdf(document);
                }
                return;
            }
            ToastUtils.showShort("文件不存在或已被删除");
        }
    }

    /**
     * Completed documents open, in-progress ones show a wait toast. Failed "NORMAL" tasks ask for
     * a retry, which the retry button starts; other failed tasks are deleted. A document with none
     * of these statuses opens only on resource type 2.
     */
    private void handleDocumentClick(Document document) {
        if (document != null) {
            LogUtils.i("document.conversionStatus----" + document.conversionStatus);
            if ("COMPLETED".equals(document.conversionStatus)) {
                openDocumentDetail(document);
            } else if ("IN_PROGRESS".equals(document.conversionStatus)) {
                ToastUtils.showShort("转换中，请等待...");
            } else if ("FAILED".equals(document.conversionStatus)) {
                if (Objects.equals(document.taskType, "NORMAL")) {
                    ToastUtils.showShort("转换失败，请重试");
                } else {
                    ToastUtils.showShort("转换失败，无法查看");
                    viewModel.deleteDocument(document);
                }
            } else if (documentTypeLabel != null && documentTypeLabel.getResourceType() == 2) {
                openDocumentDetail(document);
            }
        }
    }

    /**
     * Prefers the original PDF path and falls back to the cropped image path; with neither there
     * is nothing to open. A positive id is passed along so the detail page can link back to the
     * record.
     */
    private void openDocumentDetail(Document document) {
        // 优先使用originalPdfPath，否则回退到hdCroppedImagePath
        String docPath = null;
        if (!TextUtils.isEmpty(document.originalPdfPath)) {
            docPath = document.originalPdfPath;
        } else if (!TextUtils.isEmpty(document.hdCroppedImagePath)) {
            docPath = document.hdCroppedImagePath;
        }
        LogUtils.d("setOnItemClickListener----" + docPath + "  document.id " + document.id);
        if (docPath == null) {
            return;
        }
        // 检查文件是否存在
        if (new File(docPath).exists()) {
            if (document.id > 0) {
                RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", docPath)
                        .withInt("my_document_id", document.id)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity());
            } else {
                RouterManager.getInstance()
                        .build("/pdfocr/DocumentDetailActivity")
                        .withString("import_document_path", docPath)
                        .withString("form_page_Key", pageKey)
                        .navigation(getActivity());
            }
            // 非首页本地列表时结束当前页面
            if (useDocumentType != 1) {
                // Non-home lists are pickers, so the host activity closes once the document is
                // handed over.
                getActivity().finish();
            }
        } else {
            // A record whose file is gone is removed from the list.
            ToastUtils.showShort("文件不存在，已从列表中移除。");
            viewModel.deleteDocument(document);
        }


    }


    /**
     * Opens the release build of the mini program's index page and passes the current page key
     * with the request.
     */
    private void launchWechatMiniProgram() {
        LogUtils.d("pageKey----" + pageKey);
        WeChatApi.getInstance().launchMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", "pages/index/index",
                "file",
                pageKey,
                "pdf",
                1,
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
    }

    /**
     * The adapter gets both item layouts, one for list rows and one for grid cells, and switches
     * between them by style. setShowListStyle must run after the adapter exists because it calls
     * setListStyle on it.
     */
    private void initListRecyclerView() {
        adapter = new MyDocumentAdapter(R.layout.item_my_document, R.layout.item_gridview_my_document);
        adapter.setUseDocumentFrom(useDocumentType);
        Logger2.tag("MyDocumentTest").d("MyDocumentFragment  initListRecyclerView  showListStyle : " + showListStyle + " useDocumentType " + useDocumentType);
        if (documentTypeLabel != null) {
            adapter.setResourceType(documentTypeLabel.getResourceType());
            showListStyle = documentTypeLabel.getShowListStyle();
        }
        // Without a label (MyDocumentActivity) the list keeps its default style.
        setShowListStyle(showListStyle);
        binding.myDocumentsRecyclerView.setAdapter(adapter);
        adapter.setOnDocumentSelectListener(document -> onDocumentLongClick(document));
        adapter.setOnDocumentClickListener(new MyDocumentAdapter.OnDocumentClickListener() {
            @Override
            public void onItemClick(Document document) {
                // A fast double tap is dropped, so one document does not start two flows.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (useDocumentType == 1) {
                    handleDocumentClick(document);
                } else if (useDocumentType == 2) {
                    UMengAgent.onEvent(CommonApplication.getContext(), "Pdfreader_list_click_read");
                    openDocumentDetail(document);
                } else if (useDocumentType == 6) {
                    openDocumentDetail(document);
                } else if (useDocumentType == 3) {
                    if ("from_big_pdf_to_word".equals(pageKey)) {
                        UMengAgent.onEvent(CommonApplication.getContext(), "large_file_home_file_selection_count");
                    } else if ("from_pdf_to_word".equals(pageKey)) {
                        UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_word_home_file_selection_count");
                    }
                    handlePdfConversion(document);
                } else if (useDocumentType == 4) {
                    handleDocumentClick(document);
                } else if (useDocumentType == 5) {
                    printPdf(document);
                }
            }

            @Override
            public void onItemLongClick(Document document) {
            }

            @Override
            public void onRename(Document document, String name) {
            }

            @Override
            public void onShare(Document document) {
            }
        });
        adapter.setOnRetryListener(document -> onRetryClick(document));
        // Returning false hides the keyboard without consuming the touch, so scrolling and item
        // clicks still work.
        binding.myDocumentsRecyclerView.setOnTouchListener((view, event) -> onRecyclerTouch(view, event));
    }

    /**
     * A long press selects that document and switches the whole list into selection mode.
     */
    private void onDocumentLongClick(Document document) {
        viewModel.selectDocument(document.id);
        viewModel.setSelectionMode(true);
    }

    /**
     * Retry applies only to failed PDF conversions on the home list; other taps on the retry
     * control do nothing.
     */
    private void onRetryClick(Document document) {
        LogUtils.d("点击按钮重试机制" + useDocumentType);
        if (useDocumentType == 1 && "FAILED".equals(document.conversionStatus) && "pdf".equals(document.documentType)) {
            handlePdfRetryConversion(document);
        }
    }

    // 触摸列表时隐藏软键盘
    private boolean onRecyclerTouch(View view, MotionEvent event) {
        if (getActivity() != null) {
            SoftInputKeyboardUtils.hideSoftInputKeyboard(getActivity());
        }
        return false;
    }

    private void initZipFolderClick() {
        binding.unzipFolderView.setOnClickListener(this::onZipClick);
    }

    // 设置ViewModel监听器和点击事件
    private void observeViewModels() {
        viewModel.getDocumentsLiveData().observe(getViewLifecycleOwner(), this::onDocumentListChanged);
        viewModel.getSelectionModeLive().observe(getViewLifecycleOwner(), this::onDocumentTypeChanged);
        viewModel.getSelectedIdsLive().observe(getViewLifecycleOwner(), this::onSelectedIdsChanged);
        viewModel.getSelectedPathsLive().observe(getViewLifecycleOwner(), this::onSelectedPathsChanged);
        binding.tvAllSelect.setOnClickListener(this::onSelectAllClick);
        binding.tvClose.setOnClickListener(this::onCancelSelectClick);
        // 删除
        binding.documentDeleteLayout.setOnClickListener(this::onDeleteClick);
        binding.textExportDocxLayout.setOnClickListener(this::onExportTxtClick);
        binding.textExportPdfLayout.setOnClickListener(this::onPreviewExportPdfClick);
        // 保存图片
        binding.textExportImageLayout.setOnClickListener(this::onSaveImageClick);
        // 文件分享
        binding.textExportShareLayout.setOnClickListener(this::onSharingClick);
        binding.printPdfLayout.setOnClickListener(this::onPdfOutputClick);
        // 合并
        binding.textMergePdfLayout.setOnClickListener(this::onMergePdfClick);
        // 重命名
        binding.textRenameImageLayout.setOnClickListener(this::onRenameClick);
        viewModel.getRefreshAdapterLive().observe(getViewLifecycleOwner(), this::onRefreshAdapter);
        //监听当前页面Loading状态
        viewModel.getLoadingLive().observe(getViewLifecycleOwner(), this::hideLoadingState);
        viewModel.getSingleDocumentLive().observe(getViewLifecycleOwner(), this::updateCurrentDocument);
        binding.importDocContainer.setOnClickListener(this::onPdfReadingClick);
        binding.selectAlbumContainer.setOnClickListener(this::onConvertPicToPdfClick);
        binding.scanCameraContainer.setOnClickListener(this::onScanDocClick);
        binding.addWeixinDocumentLayout.setOnClickListener(this::onWechatImportClick);
        viewModel.getBigFileConversionInProgressLive().observe(getViewLifecycleOwner(), this::onBigFileConversionInProgress);
        viewModel.getShowZipFolderLive().observe(getViewLifecycleOwner(), this::onSelectModeChanged);
        viewModel.getZipDocumentsLive().observe(getViewLifecycleOwner(), this::updateDocumentCount);
    }

    /**
     * Stops the loading animation whenever the loading LiveData emits, whatever value it carries.
     */
    private void hideLoadingState(Boolean showLoading) {
        binding.loadingAnimationView.cancelAnimation();
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Called from the page callbacks. It shows the loading overlay, which stays up until
     * getLoadingLive next emits.
     */
    final void showLoadingAndHandle(String path) {
        binding.loadingAnimationView.playAnimation();
        binding.loading.setVisibility(View.VISIBLE);
        viewModel.handleSelectedDocuments(requireActivity(), path);
    }

    /**
     * A null document leaves the previous id and name in place.
     */
    private void updateCurrentDocument(Document document) {
        if (document != null) {
            documentId = document.id;
            documentName = document.name;
        }
    }

    /**
     * A full redraw follows every emission, whether it reports success or not.
     */
    private void onRefreshAdapter(Boolean isSuccess) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty view is recomputed from the adapter's current list, because this change does not
     * come with a new list.
     */
    private void onSelectModeChanged(Boolean isSelectMode) {
        selectMode = isSelectMode;
        binding.unzipFolderView
                .setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        updateEmptyView(adapter.getDocumentList());

    }

    /**
     * Shows the count as "N 项"; an empty or null list keeps the previous text.
     */
    private void updateDocumentCount(List<Document> wordDocuments) {
        if (wordDocuments != null && !wordDocuments.isEmpty()) {
            TextView tvDocumentInfo = binding.unzipFolderView.findViewById(R.id.document_info);
            tvDocumentInfo.setText(wordDocuments.size() + " 项");
        }
    }

    //大文件转换中
    private void onBigFileConversionInProgress(List<Document> documents) {
        if (documents == null || documents.isEmpty()) {
            return;
        }
        LogUtils.d("Document", "getBigFileConversionInProgressDocuments documents size: " + documents.size());
        for (Document document : documents) {
            if (document != null) {
                LogUtils.d("Document", "getBigFileConversionInProgressDocuments Document ID: " + document.id + ", Name: " + document.name);
                viewModel.resumeBigFileConversion(document);
            }
        }
    }

    /**
     * Every list change also rechecks storage permission, so the first load can trigger the
     * prompt.
     */
    private void onDocumentListChanged(List<Document> wordDocuments) {
        updateDocumentList(wordDocuments);
        judgeStoragePermission(false);

    }

    /**
     * Print is enabled only with exactly one selection, and that document is loaded so rename has
     * its id and name. Example: {7} enables print and loads 7, while {7, 9} greys print out.
     */
    private void onSelectedIdsChanged(LinkedHashSet<Integer> selectedIds) {
        LogUtils.i("selectedIds--$" + selectedIds.isEmpty());
        singleSelected = selectedIds.size() == 1;
        if (!singleSelected) {
            binding.printPdfLayout.setEnabled(false);
            binding.printPdfImg.setColorFilter(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
            binding.printPdfTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
        } else {
            binding.printPdfLayout.setEnabled(true);
            binding.printPdfImg.clearColorFilter();
            binding.printPdfTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_222222));
            int selectedId = selectedIds.iterator().next();
            viewModel.loadSingleDocument(selectedId);
        }
        binding.tvSelectInfo.setText("已选中" + selectedIds.size() + "项");
        adapter.setSelectedIds(selectedIds);
        adapter.notifyDataSetChanged();
    }

    private void onSelectedPathsChanged(LinkedHashSet<String> selectedPaths) {
        // Every set, an empty one included, is pushed to the adapter. The
        // merge button is greyed whenever the merge rule fails.
        adapter.setSelectedPaths(selectedPaths);
        // The paths are pushed to the adapter before this check because it counts the adapter's
        // selection.
        boolean canMerge = checkMergePDFDocumentStatus(false);
        Logger2.tag("checkmode").i("MyDocumentFragment  getSelectedDocumentPaths  isPDFMergeClick : " + canMerge);
        if (canMerge) {
            binding.textMergePdfImage.clearColorFilter();
            binding.textMergePdfTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_222222));
        } else {
            binding.textMergePdfImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
            binding.textMergePdfTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_color_999999));
        }
    }


    /**
     * A list can arrive after the fragment has detached; binding and adapter are left untouched
     * then.
     */
    private void updateDocumentList(List<Document> documentList) {
        if (!isAdded()) {
            return;
        }
        adapter.setDocuments(documentList);
        binding.myDocumentsRecyclerView.setVisibility(documentList.isEmpty() ? View.GONE : View.VISIBLE);
        updateEmptyView(documentList);
    }

    /**
     * The two variants differ: the home list shows the "no recent" layout, and other lists show
     * the "no local" layout.
     */
    private void updateEmptyView(List<Document> documentList) {
        boolean showEmpty = documentList.isEmpty() && !selectMode;
        binding.myDocumentsEmptyLayout.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        binding.myDocumentsEmptyMsg.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        if (!showEmpty) {
            return;
        }
        adjustEmptyViewMargin();
        if (useDocumentType == 1) {
            binding.noLocalDocumentEmptyLayout.setVisibility(View.GONE);
            binding.noRecentDocumentEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noLocalDocumentEmptyLayout.setVisibility(View.VISIBLE);
            binding.noRecentDocumentEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The top margin is 50dp on the home list and 200dp elsewhere, converted to pixels; at density
     * 3, 50dp becomes 150px.
     */
    private void adjustEmptyViewMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.myDocumentsEmptyLayout.getLayoutParams();
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, useDocumentType == 1 ? 50 : 200,
                getResources().getDisplayMetrics());
        binding.myDocumentsEmptyLayout.setLayoutParams(layoutParams);
    }


    //进入或退出编辑模式
    private void onDocumentTypeChanged(Boolean isSelectMode) {
        if (isSelectMode) {
            binding.selectTopTitleLayout.setVisibility(View.VISIBLE);
            LinkedHashSet<Integer> selectedIds = (LinkedHashSet<Integer>) viewModel.getSelectedIdsLive().getValue();
            Objects.requireNonNull(selectedIds);
            binding.bottomFunctionLayout.setVisibility(!selectedIds.isEmpty() ? View.VISIBLE : View.GONE);
            binding.lineBottom.setVisibility(View.VISIBLE);
        } else {
            binding.selectTopTitleLayout.setVisibility(View.GONE);
            binding.bottomFunctionLayout.setVisibility(View.GONE);
            binding.lineBottom.setVisibility(View.GONE);
        }
        adapter.setSelectionMode(isSelectMode);
        //更新列表中选中数量
        if (useDocumentType == 1) {
            EventBusManager.getInstance().post(new MyDocumentSelectEvent(isSelectMode), "my_document_select_status");
        }
    }

    /**
     * Returns a new empty list when the adapter has not been created yet.
     */
    public List<Document> getDocumentList() {
        return Optional.ofNullable(adapter).map(MyDocumentFragment::getAdapterDocuments).orElse(new ArrayList<>());
    }

    private static List<Document> getAdapterDocuments(MyDocumentAdapter adapter) {
        return adapter.getDocumentList();
    }

    /**
     * Stores both values for the getters and asks the view model to re-sort the current list.
     */
    public void setSortInfo(int sortOrder, SortType sortType) {
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        viewModel.sortDocuments(sortOrder, sortType);
    }

    public void setExportCallback(WxImportListener exportCallback) {
        this.exportCallback = exportCallback;
    }


    //退出时取消注册事件
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        currentClickPdfDocument = null;
    }


    // 切换列表/网格布局
    @Override
    public void setShowListStyle(int newStyle) {
        showListStyle = newStyle;
        if (newStyle == 2) {
            adapter.setListStyle(2);
            if (binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }
            binding.myDocumentsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.myDocumentsRecyclerView.addItemDecoration(new DocumentItemDecoration(2));
            binding.myDocumentsRecyclerView.requestLayout();
        } else {
            if (binding.myDocumentsRecyclerView.getItemDecorationCount() > 0) {
                binding.myDocumentsRecyclerView.removeItemDecorationAt(0);
            }
            binding.myDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setListStyle(1);
        }
    }

    @Override
    public int getShowListStyle() {
        return showListStyle;
    }

    //展示重命名的弹窗
    public void showRenameDialog(Context context) {
        Dialog baseConfirmDialog = new Dialog(context);

        // 加载 Dialog 的布局文件
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);

        EditText etName = dialogView.findViewById(R.id.et_rename);
        ImageButton ivClear = dialogView.findViewById(R.id.btn_clear);
        Button btnSave = dialogView.findViewById(R.id.btn_save);
        ((ImageButton) dialogView.findViewById(R.id.btn_close)).setOnClickListener(v -> baseConfirmDialog.dismiss());

        etName.setText(documentName);
        etName.setSelection(etName.getText().length()); // 将光标移至末尾
        etName.requestFocus();
        etName.postDelayed(() -> showKeyboard(context, etName), 100L);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 控制 ivClear 的显示逻辑
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置监听器
        ivClear.setOnClickListener(v -> clearText(etName, v));
        btnSave.setOnClickListener(v -> onRenameConfirmed(etName, context, baseConfirmDialog, v));

        // 设置对话框内容
        baseConfirmDialog.setContentView(dialogView);
        // Dialog width is the screen width minus 30dp on each side; on a 1080px screen at density
        // 3 that is 1080 - 180 = 900px.
        int width = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_30dp) * 2;
        baseConfirmDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own rounded shape show.
        baseConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside taps do not close it; only the close and save buttons do.
        baseConfirmDialog.setCancelable(false);
        baseConfirmDialog.show();
    }

    private static void clearText(EditText etName, View view) {
        etName.setText("");
    }

    // 弹出键盘
    private static void showKeyboard(Context context, EditText etName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The name is trimmed; an empty name or an unloaded documentId skips the rename, but the
     * dialog still closes. The keyboard is hidden through the focused view's window token before
     * dismissing.
     */
    private void onRenameConfirmed(EditText etName, Context context, Dialog baseConfirmDialog, View view) {
        // 处理确认逻辑
        String newName = etName.getText().toString().trim();
        if (!TextUtils.isEmpty(newName) && documentId != -1) {
            //更新名称
            documentName = newName;
            viewModel.renameDocument(documentId, newName);
        }
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && baseConfirmDialog.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(baseConfirmDialog.getCurrentFocus().getWindowToken(), 0);
        }
        baseConfirmDialog.dismiss();
    }


}
