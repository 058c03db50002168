/*
 * Drives a home screen of document tools. Each feature card is wired to onClick, which logs an
 * analytics event, stores the card's function key in pendingFunction and runs either a camera or a
 * storage permission flow. Granted storage leads to navigateToFunction, which picks a routed
 * screen by key. Granted camera hands the key to PageTracker instead, and both flows post a result
 * code to the event bus. On Android 11 and later, storage goes through a guide screen and the
 * system all-files settings, chained in onActivityResult by request codes 1100 then 1001.
 * pendingFunction survives recreation through instance state, and the restored flag then
 * suppresses the storage rationale screen and the countdown ad.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AppComponent;
import unnamed.PdfOcrMainComponent;
import unnamed.DocumentListView;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.InterstitialAdHelper;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.PageTracker;
import unnamed.PermissionChecker;
import unnamed.PermissionConstants;
import unnamed.PermissionJump;
import unnamed.RouterManager;

@Route(path = "/pdfocr/PdfOcrMainFragment")
public class PdfOcrMainFragment extends BaseFragment<PdfOcrMainFragmentPresenter> implements View.OnClickListener, DocumentListView {

    private ImageView scanMainButton;
    private View docScanView;
    private View paperEraseView;
    private View pdfToPicView;
    private View pdfToDocxView;
    private View picToPdfView;
    private View picToDocxView;
    private View pdfMergePrintView;
    private View picToDocView;
    private View aiFuncView;
    private View aiFuncLayout;
    private View aiPdfSummaryView;
    private View aiAnalyzePdfView;
    private View aiAnswerQuestionView;
    private View printView;
    private View picToTransView;
    private View textExtractionView;
    private View pdfReadingView;

    private ImageView wifiMainRightVip;
    private boolean pendingCheck = false;
    /**
     * Function key of the last tapped card. onActivityResult reads it after the settings round
     * trip, and it is saved and restored across recreation.
     */
    private String pendingFunction;
    /**
     * Created in initData only when an activity is attached. The camera grant path skips launching
     * while it is still null.
     */
    private PageTracker picMainViewModel;
    /**
     * Timer for the home countdown ad. onResume may start it and onPause cancels it.
     */
    private InterstitialAdHelper countDownTimer = new InterstitialAdHelper();
    /**
     * Set in initView when a saved state is present and never reset for this instance. While true,
     * it blocks the storage rationale screen and the countdown ad.
     */
    private boolean restored = false;
    private ImageView toolPdfDocxTip;
    /**
     * Left package-visible so the injector class in this package can assign it. It can still be
     * null, and every read below checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public void showEmptyView(boolean isEmpty) {
        // Only logs the flag; the screen itself is not changed.
        LogUtils.d(TAG, "showEmptyView_documents----" + isEmpty);
    }

    private Map<String, String> buildTypeMap(int type) {
        // Stores the number as a string under the key "type", so 2 becomes {type=2}, for the AI
        // assistant click events.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        return map;
    }

    @Override
    public void showDocuments(List<Document> documents) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being recreated. The saved function key is
        // recovered so that a settings result arriving later can still be routed.
        if (savedInstanceState != null) {
            restored = true;
            pendingFunction = savedInstanceState.getString("pendingFunction");
        }
        // Hides the status and navigation bars on the host window in immersive mode. onResume
        // later styles the status bar through ImmersionBar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        View view = inflater.inflate(R.layout.scanocr_mg_master_fragment, container, false);
        // Injection must run before generalSwitchService is read below. initData makes the same
        // call again.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        aiFuncView = view.findViewById(R.id.ai_func_cv);
        // With a null switch service the AI card stays visible; only an explicit false from
        // isShow_AI_Function hides it.
        if (generalSwitchService != null && !generalSwitchService.isShow_AI_Function()) {
            aiFuncView.setVisibility(View.GONE);
        }
        toolPdfDocxTip = view.findViewById(R.id.tool_pdf_docx_tip);
        docScanView = view.findViewById(R.id.doc_scan_cv);
        paperEraseView = view.findViewById(R.id.paper_erase_cv);
        pdfToPicView = view.findViewById(R.id.pdf_to_pic_cv);
        pdfToDocxView = view.findViewById(R.id.pdf_to_docx_cv);
        picToPdfView = view.findViewById(R.id.pic_to_pdf_cv);
        picToDocxView = view.findViewById(R.id.pic_to_docx_cv);
        pdfMergePrintView = view.findViewById(R.id.pdf_merge_print_cv);
        picToDocView = view.findViewById(R.id.pic_to_doc_cv);
        picToTransView = view.findViewById(R.id.pic_to_trans_cv);
        printView = view.findViewById(R.id.print_cv);
        textExtractionView = view.findViewById(R.id.text_extration_cv);
        pdfReadingView = view.findViewById(R.id.pdf_reading_cv);

        wifiMainRightVip = view.findViewById(R.id.wifi_main_right_vip);
        // The VIP crown defaults the other way: it shows only when the service exists and reports
        // VIP as open.
        wifiMainRightVip.setVisibility(generalSwitchService != null && generalSwitchService.isOpenVip() ? View.VISIBLE : View.GONE);


        aiFuncLayout = view.findViewById(R.id.ai_func_llyt);
        aiPdfSummaryView = view.findViewById(R.id.ai_pdf_summary_tv);
        aiAnalyzePdfView = view.findViewById(R.id.ai_analyze_pdf_tv);
        aiAnswerQuestionView = view.findViewById(R.id.ai_answer_question_tv);
        // Sent on every inflation, even when the AI card was just hidden above.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_show_AIassistant");


        scanMainButton = view.findViewById(R.id.scan_main_button);
        // The scan button, the crown and every card share this fragment as listener, and onClick
        // tells them apart by view id.
        scanMainButton.setOnClickListener(this);
        wifiMainRightVip.setOnClickListener(this);

        docScanView.setOnClickListener(this);
        paperEraseView.setOnClickListener(this);
        printView.setOnClickListener(this);
        picToTransView.setOnClickListener(this);
        pdfReadingView.setOnClickListener(this);
        textExtractionView.setOnClickListener(this);

        picToPdfView.setOnClickListener(this);
        picToDocxView.setOnClickListener(this);
        picToDocView.setOnClickListener(this);

        pdfToPicView.setOnClickListener(this);
        pdfToDocxView.setOnClickListener(this);

        // The outer AI layout gets the listener, not the ai_func_cv card found above.
        aiFuncLayout.setOnClickListener(this);
        aiPdfSummaryView.setOnClickListener(this);
        aiAnalyzePdfView.setOnClickListener(this);
        aiAnswerQuestionView.setOnClickListener(this);


        pdfMergePrintView.setOnClickListener(this);
        return view;
    }

    /**
     * Runs the camera flow for one feature. If the camera was denied before (the
     * PERMISSION_CAMERA_DENIED preference), it only logs a one-time "no" event. Otherwise, when
     * the camera permission is missing, it opens the rationale screen with repair key 1012. In
     * every branch it then asks PermissionJump for the camera. The callbacks log events only when
     * showType is non-null, and post 1 on grant or 2 on denial under the tag
     * pic_picmainviewmodel_message.
     */
    public void checkCameraPermission(final String showType, final String function) {
        //判断关闭拍照权限
        if (PrefsUtil.getInstance().getBoolean("PERMISSION_CAMERA_DENIED", false)) {
            if (showType != null) {
                // PIC_PERMISSION_NO is written before the event is sent, so click_no2 is counted
                // at most once while that preference holds. The storage flow shares the same flag.
                if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                    Map<String, String> map = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                }
            }
        } else {
            if (!PermissionChecker.hasCameraPermission()) {
                Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The guide screen in onOpenSettings receives the same key 1012, so both screens
                // are given one value.
                intent.putExtra("permission_repair_key", 1012);
                startActivity(intent);
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        }

        // Reached from both branches above, including the previously denied one.
        PermissionJump.requestCamera(new PermissionJump.PermissionCallback() {

            @Override
            public void onOpenSettings() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                // Opens the background-start setting first, then starts the repair guide through
                // PublicPermissionUtil instead of directly.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                Intent guideIntent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                guideIntent.putExtra("permission_repair_key", 1012);
                guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(getContext(), guideIntent, 0, false,
                        false);
            }

            @Override
            public void onGranted() {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    // IS_PERMISSION_YES is shared with the storage flow, so click_ok is sent only
                    // on the first grant across both flows.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);

                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                }
                if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                }
                // Camera features never pass through navigateToFunction. The key goes to
                // PageTracker, and that step is skipped if initData had no activity.
                if (picMainViewModel != null) {
                    picMainViewModel.launch(function);
                }
                // Code 1 marks a grant; onDenied posts 2 on the same tag.
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isAllGranted) {
                if (showType != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);

                    // click_no1 is counted only when not all requested permissions were granted.
                    if (!isAllGranted) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);

                    }

                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * On Android 11 (R) and later, storage means all-files access. If that access is missing, the
     * guide screen opens for result 1100; otherwise the key is routed at once. Older versions
     * mirror the camera flow with the STORAGE constant, with two differences: the rationale screen
     * is skipped after recreation, and a grant routes through navigateToFunction.
     */
    public void checkStoragePermission(final String showType, final String function) {
        int sdkVer = Build.VERSION.SDK_INT;
        LogUtils.d("checkStoragePermission---" + sdkVer);
        if (sdkVer >= Build.VERSION_CODES.R) {
            //检查是否拥有该权限
            if (!Environment.isExternalStorageManager()) {
                //若不是需要，则去申请
                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionConstants.STORAGE);
                // Request code 1100 is handled in onActivityResult, which may chain on to the
                // system settings under 1001.
                startActivityForResult(intent, 1100);
            } else {
                //若是已经获得授权，则放行
                navigateToFunction(function);
            }
        } else {
            //判断关闭存储权限
            if (PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
                if (showType != null) {
                    if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                        Map<String, String> map = new HashMap<>();
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                    }
                }
            } else {
                // The restored flag keeps a recreated fragment from opening the rationale screen
                // again.
                if (!PermissionChecker.hasStoragePermission() && !restored) {
                    Intent intent = new Intent(getContext(), PermissionMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                    startActivity(intent);
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                    }
                }
            }

            // Only reached below Android 11. On newer versions none of these callbacks run.
            PermissionJump.requestStorage(new PermissionJump.PermissionCallback() {
                @Override
                public void onOpenSettings() {
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                    }
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getContext(), 0);
                    Intent guideIntent = new Intent(getContext(), PermissionRepairGuideActivity.class);
                    guideIntent.putExtra("permission_repair_key", PermissionConstants.STORAGE);
                    guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getContext(), guideIntent, 0, false,
                            false);
                }

                @Override
                public void onGranted() {
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                            PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);

                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                        }
                    }
                    if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                    LogUtils.d("checkStoragePermission--requestSuccess-");
                    // A grant routes to the chosen screen before the result code is posted, unlike
                    // the camera flow, which never navigates here.
                    navigateToFunction(function);
                    EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
                }

                @Override
                public void onDenied(List<String> deniedList, boolean isAllGranted) {
                    if (showType != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        if (!isAllGranted) {
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                        }
                    }
                    EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
                }
            });
        }
    }

    //根据function分流，处理不同业务
    private void navigateToFunction(String function) {
        // Both merge keys open the merge screen, which receives the key as form_page_Key and
        // comeFrom "home_page".
        if ("from_pdf_merge".equals(function) || "from_merge_pdf_print".equals(function)) {
            RouterManager.getInstance().build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", function)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());
        } else if ("from_convert_pic_to_pdf".equals(function)) {
            // Opens the image picker for up to 100 images and passes the key on as
            // PICKET_INTERCEPT_FROM_FUNC.
            RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                    .withInt("PICKET_SHOW_TYPE", 0)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", function)
                    .navigation(getActivity());

        } else {
            // Every other key opens the document list. Keys without a case keep 2; for example,
            // FUNCTION_PDF_READING gives 2, from_pdf_to_word gives 3, from_pdf_to_pic gives 6 and
            // from_pdf_print gives 5. function must be non-null here, because equals is called on
            // it directly, unlike the null-safe checks above.
            int useDocumentType = 2;
            if (function.equals("from_pdf_to_word")) {
                useDocumentType = 3;
            } else if (function.equals("from_pdf_to_pic")) {
                useDocumentType = 6;
            } else if (function.equals("from_pdf_merge")) {
                useDocumentType = 4;
            } else if (function.equals("from_pdf_print")) {
                useDocumentType = 5;
            }
            Logger2.tag("MyDocumentTest").log("PdfOcrMainFragment  jumpImportPdfFunction useDocumentType  : " + useDocumentType);
            RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                    .withString("form_page_Key", function)
                    .withString("comeFrom", "home_page")
                    .withInt("use_document_from", useDocumentType)
                    .navigation(getContext());
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Same injection as in initView. The PageTracker below is built against the host activity,
        // and the camera grant path relies on it.
        RouterManager.getInstance().inject(this);
        if (getActivity() != null) {
            picMainViewModel = new PageTracker(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                // Uses the stored pendingFunction because the key has to outlive the settings
                // round trip, including a recreation through onSaveInstanceState.
                navigateToFunction(pendingFunction);
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK) {
                if (!Environment.isExternalStorageManager()) {
                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The package: URI points the settings screen at this app's own entry.
                    settingsIntent.setData(Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                    startActivityForResult(settingsIntent, 1001);
                }
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds PdfOcrMainComponent from the app component with this fragment as its view, then
        // injects into this fragment.
        PdfOcrMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each permission-gated card logs its event, then stores its key in pendingFunction before
        // the check, so onActivityResult can route it later. showType only labels the analytics
        // events. The crown and the four AI entries navigate directly with no permission check.
        int id = view.getId();
        if (id == R.id.doc_scan_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_DocumentScanning");
            pendingFunction = "from_scan_doc";
            checkCameraPermission("ocr_scan_intro", "from_scan_doc");

        } else if (id == R.id.pdf_to_pic_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport");
            pendingFunction = "from_pdf_to_pic";
            checkStoragePermission("import_pdf_intro", "from_pdf_to_pic");
        } else if (id == R.id.pdf_to_docx_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport2");
            pendingFunction = "from_pdf_to_word";
            checkStoragePermission("import_pdf_intro", "from_pdf_to_word");
        } else if (id == R.id.paper_erase_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_ExamToHandwriting");
            pendingFunction = "from_scan_paper";
            checkCameraPermission("ocr_scan_intro", "from_scan_paper");
        } else if (id == R.id.pic_to_pdf_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDF");
            pendingFunction = "from_convert_pic_to_pdf";
            checkStoragePermission("pic_to_pdf_scan_intro", "from_convert_pic_to_pdf");
        } else if (id == R.id.pic_to_docx_cv) {
            // This card sends the merge key, which navigateToFunction routes to the merge screen.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_PDFMerge");
            pendingFunction = "from_pdf_merge";
            checkStoragePermission("import_pdf_intro", "from_pdf_merge");
        } else if (id == R.id.pdf_merge_print_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_invoice_merge_print_click");
            pendingFunction = "from_merge_pdf_print";
            checkStoragePermission("import_pdf_intro", "from_merge_pdf_print");
        } else if (id == R.id.pic_to_trans_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_PhotoTranslate");
            pendingFunction = "from_pic_trans";
            checkCameraPermission("pic_to_pdf_scan_intro", "from_pic_trans");
        } else if (id == R.id.print_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_print");
            pendingFunction = "from_pdf_print";
            checkStoragePermission("import_pdf_intro", "from_pdf_print");
        } else if (id == R.id.text_extration_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_textextraction");
            pendingFunction = "from_scan_text_extraction";
            checkCameraPermission("ocr_scan_intro", "from_scan_text_extraction");
        } else if (id == R.id.scan_main_button) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_scanning_tabicon_click");
            // The main scan button starts the same flow as the document scan card, under its own
            // event name.
            pendingFunction = "from_scan_doc";
            checkCameraPermission("ocr_scan_intro", "from_scan_doc");
        } else if (id == R.id.wifi_main_right_vip) {
            // Opens the VIP page with the home scene labels and with video ads turned off.
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity").withString("uMengStr", "Home")
                    .withString("pageFunction", "FUNCTION_CROWN_ICON")
                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK").withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home").withBoolean("showVideoAds", false)
                    .navigation(view.getContext());


        } else if (id == R.id.ai_func_llyt) {
            // All four AI entries open ChatDocActivity in the same way. They differ only in the
            // type number logged, from 0 to 3, and this outer layout also sends a plain event.
            RouterManager.getInstance().build("/pdfocr/ChatDocActivity").withString("form_page_Key", "from_chat_to_document")
                    .withBoolean("chat_isAiassistant", true).navigation();
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Home_click_AIassistant", buildTypeMap(0));
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_AIassistant");

        } else if (id == R.id.ai_analyze_pdf_tv) {
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Home_click_AIassistant", buildTypeMap(1));
            RouterManager.getInstance().build("/pdfocr/ChatDocActivity").withString("form_page_Key", "from_chat_to_document")
                    .withBoolean("chat_isAiassistant", true).navigation();

        } else if (id == R.id.ai_pdf_summary_tv) {
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Home_click_AIassistant", buildTypeMap(2));

            RouterManager.getInstance().build("/pdfocr/ChatDocActivity").withString("form_page_Key", "from_chat_to_document")
                    .withBoolean("chat_isAiassistant", true).navigation();
        } else if (id == R.id.ai_answer_question_tv) {
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Home_click_AIassistant", buildTypeMap(3));

            RouterManager.getInstance().build("/pdfocr/ChatDocActivity").withString("form_page_Key", "from_chat_to_document")
                    .withBoolean("chat_isAiassistant", true).navigation();
        } else if (id == R.id.pic_to_doc_cv) {
            // A camera flow, so the picture-to-Word key goes to PageTracker, not to
            // navigateToFunction.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Word");
            pendingFunction = "from_convert_pic_to_word";
            checkCameraPermission("pic_to_word_scan_intro", "from_convert_pic_to_word");
        } else if (id == R.id.pdf_reading_cv) {
            //PDF阅读的Event
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_pdfreader");
            // This key has no case in navigateToFunction, so it opens the document list with
            // use_document_from 2.
            pendingFunction = "FUNCTION_PDF_READING";
            checkStoragePermission("import_pdf_intro", "FUNCTION_PDF_READING");
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call made in initView.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // initView reads this back and sets restored when the fragment is recreated.
        outState.putString("pendingFunction", pendingFunction);
    }

    @Override
    public void onPause() {
        // Stops the countdown ad timer while paused; onResume may start it again.
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplies the status bar color and dark icons on every resume.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.pic_scanocr_color_e8f1ff)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (generalSwitchService != null) {
            // The countdown ad starts only when the switch enables it, the fragment was not
            // recreated, and the cached ad info is missing or expired. It is started with 10 and
            // the ad code.
            if (generalSwitchService.isOpen_CountDown_Cpad() && !restored) {
                if (AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null || AdCacheManager.getInstance().isExpired("home_countdown_ad_code")) {
                    countDownTimer.start(getContext(), 10, "home_countdown_ad_code");
                }
            }
        }
        // Both branches hide the PDF-to-Word tip, so it stays hidden whatever the switches report.
        if (generalSwitchService != null && (generalSwitchService.isUse_Free_Word() || generalSwitchService.isShow_Free_Word())) {
            toolPdfDocxTip.setVisibility(View.GONE);
        } else {
            toolPdfDocxTip.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
