/*
 * Drives a tab screen of PDF and document tools: a grid of tool cards, a top drawer holding extra
 * tools, and an embedded document list fragment laid out under a collapsing app bar. initView
 * injects the services, registers for bus events, binds views and adds the child list, and
 * initData then creates the PageTracker that several taps rely on. Each tool tap in onClick logs
 * analytics, reports the click with a VIP flag from canUseScanFunc, and then either launches a
 * scan flow or goes through jumpImportPdfFunction, which may divert to a VIP page. onResume may
 * start a countdown ad that onPause cancels, and a bus event switches the app bar and scrolling
 * behavior while documents are being selected.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.RouterManager;
import unnamed.PdfOcrMainComponent;
import unnamed.Logger2;
import unnamed.InterstitialAdHelper;
import unnamed.EventBusManager;
import unnamed.AdCacheManager;
import unnamed.GeneralSwitchService;
import unnamed.VipService;
import unnamed.MyDocumentSelectEvent;
import unnamed.ScanQuotaChecker;
import unnamed.AppComponent;
import unnamed.PageTracker;
import unnamed.DocumentListView;

/**
 * Serves as the DocumentListView for the presenter, but both list callbacks below only log or do
 * nothing.
 */
@Route(path = "/pdfocr/PdfDocumentMainFragment")
public class PdfDocumentMainFragment extends BaseFragment<PdfOcrMainFragmentPresenter> implements View.OnClickListener, DocumentListView {

    private View pdfToPicView;
    private View paperEraseView;
    private View picToTransView;
    private View pdfReadingView;
    private View picToDocxView;
    private View pdfToDocxView;
    private View wordToPdfView;
    private View picToPdfView;
    private View docScanView;
    private View picToDocView;
    private View pdfMergePrintView;
    private View printView;
    private View textExtractionView;
    private View unzipFileView;
    private ImageView toolPdfAnim;
    private ImageView moreFuncIcon;
    private TextView moreFuncTitle;
    private View moreFuncView;
    private View docBigPdfView;
    private ImageView vipIcon;
    private LinearLayout docTools03Layout;
    private LinearLayout docToolsCloseUpLayout;
    private LottieAnimationView pdfDocxAnim;

    private AppBarLayout appBar;
    private RelativeLayout mainTopTitleLayout;
    private CollapsingToolbarLayout toolbarLayout;
    private RelativeLayout topFunctionLayout;
    private Toolbar toolbar;
    private FrameLayout myDocumentFrame;
    //顶部抽屉相关View
    private FrameLayout topDrawerLayout;
    private View drawerDimBackground;
    private View drawerContent;
    /**
     * Created in initData only when an activity is attached; while it is null, the scan-style taps
     * still log analytics but launch nothing.
     */
    private PageTracker pageTracker;
    private String currentFunctionKey;

    private View bigPdfToDocxView;
    private View pptToPdfView;
    private View pdfToPptView;
    private View pdfEditView;

    /**
     * Started in onResume and cancelled in onPause, so a running countdown is stopped whenever the
     * fragment pauses.
     */
    private InterstitialAdHelper countdownAdHelper = new InterstitialAdHelper();
    /** 标记是否从 saveInstanceState 恢复，若为 true 则跳过广告 */
    private boolean restoredFromState = false;

    /** 更多功能展开/折叠状态 */
    private boolean moreFuncExpanded = false;

    /**
     * These fields are package-visible so the injector in the same package can assign them. The
     * code checks them for null before use.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Read only by canUseScanFunc; when it is null, the VIP check is skipped and the decision
     * falls to the switch service and the quota checker.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;
    /**
     * Adds the document list child fragment only on a fresh creation, because after a restore the
     * child fragment manager brings back its own children and adding again would stack a second
     * copy. The tag lookup is a further guard against duplicates, and a null route result adds
     * nothing. commitAllowingStateLoss lets the commit go through even if state has already been
     * saved.
     */
    private void initAddBottomFragment(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        Fragment multiDocumentFragment = (Fragment) RouterManager.getInstance().
                build("/pdfocr/MyDocumentMultiFragment")
                .withString("form_page_Key", "from_my_document")
                .withInt("use_document_from", 1)
                .navigation();
        Logger2.tag("MyDocumentTest").log("PdfDocumentMainFragment  initAddBottomFragment fragment  : " + multiDocumentFragment);
        if (multiDocumentFragment != null && getChildFragmentManager().findFragmentByTag("MyDocumentMultiFragment") == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.my_document_frame_contains, multiDocumentFragment, "MyDocumentMultiFragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Binds the top drawer. The tool entries inside it are looked up on the drawer_top_function
     * container rather than the root, and all of them share onClick. Tapping the dim backdrop
     * collapses through toggleMoreFunc(false), so the more button's icon and title reset along
     * with the drawer.
     */
    private void initDrawerViews(View rootView) {
        topDrawerLayout = rootView.findViewById(R.id.top_drawer_layout);
        drawerDimBackground = rootView.findViewById(R.id.drawer_dim_background);
        drawerContent = rootView.findViewById(R.id.drawer_content);

        drawerDimBackground.setOnClickListener(this::onDimClick);

        View drawerTopFunction = rootView.findViewById(R.id.drawer_top_function);
        // The "03" entry (全部工具) opens the PDF toolbox.
        docTools03Layout = drawerTopFunction.findViewById(R.id.doc_tools_03_ly);
        docTools03Layout.setOnClickListener(this);
        // The close-up entry collapses the drawer the same way the dim backdrop does.
        docToolsCloseUpLayout = drawerTopFunction.findViewById(R.id.doc_tools_close_up_ly);
        docToolsCloseUpLayout.setOnClickListener(this);
        pdfToPicView = drawerTopFunction.findViewById(R.id.pdf_to_pic_cv);
        pdfToPicView.setOnClickListener(this);
        paperEraseView = drawerTopFunction.findViewById(R.id.paper_erase_cv);
        paperEraseView.setOnClickListener(this);
        picToTransView = drawerTopFunction.findViewById(R.id.pic_to_trans_cv);
        picToTransView.setOnClickListener(this);
        pdfReadingView = drawerTopFunction.findViewById(R.id.pdf_reading_cv);
        pdfReadingView.setOnClickListener(this);

    }

    /**
     * Must run after injection, because the VIP crown is shown only when generalSwitchService
     * exists and reports VIP open; otherwise it is GONE. Every tool card is bound to this
     * fragment's onClick, which dispatches on view id.
     */
    private void initViews(View rootView) {
        vipIcon = rootView.findViewById(R.id.wifi_main_right_vip);
        vipIcon.setVisibility((generalSwitchService != null && generalSwitchService.isOpenVip()) ? View.VISIBLE : View.GONE);
        vipIcon.setOnClickListener(this);

        appBar = rootView.findViewById(R.id.app_bar);
        toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        topFunctionLayout = rootView.findViewById(R.id.top_function_rlyt);
        toolbar = rootView.findViewById(R.id.toolbar);
        mainTopTitleLayout = rootView.findViewById(R.id.main_top_title_relativeLayout);

        myDocumentFrame = rootView.findViewById(R.id.my_document_frame_contains);

        pdfToDocxView = rootView.findViewById(R.id.pdf_to_docx_cv);

        pdfDocxAnim = rootView.findViewById(R.id.tool_pdf_docx_anim);
        // The hint animation plays while show_pdftodoc_tip is true, which is the default on first
        // launch. It stops for good once the user taps any entry that writes false to that key.
        if (PrefsUtil.getInstance().getBoolean("show_pdftodoc_tip", true)) {
            pdfDocxAnim.setVisibility(View.VISIBLE);
            pdfDocxAnim.playAnimation();
        }
        pdfToDocxView.setOnClickListener(this);
        wordToPdfView = rootView.findViewById(R.id.word_to_pdf_cv);
        wordToPdfView.setOnClickListener(this);
        pptToPdfView = rootView.findViewById(R.id.ppt_to_pdf_cv);
        pptToPdfView.setOnClickListener(this);
        pdfToPptView = rootView.findViewById(R.id.pdf_to_ppt_cv);
        pdfToPptView.setOnClickListener(this);
        bigPdfToDocxView = rootView.findViewById(R.id.big_pdf_to_docx_cv);
        bigPdfToDocxView.setOnClickListener(this);
        picToPdfView = rootView.findViewById(R.id.pic_to_pdf_cv);
        toolPdfAnim = rootView.findViewById(R.id.tool_pdf_anim);
        if (PrefsUtil.getInstance().getBoolean("show_pictopdf_tip", true)) {
            toolPdfAnim.setVisibility(View.GONE);
        }
        picToPdfView.setOnClickListener(this);
        docScanView = rootView.findViewById(R.id.doc_scan_cv);
        docScanView.setOnClickListener(this);
        picToDocView = rootView.findViewById(R.id.pic_to_doc_cv);
        picToDocView.setOnClickListener(this);
        pdfEditView = rootView.findViewById(R.id.pdf_edit_cv);
        pdfEditView.setOnClickListener(this);
        picToDocxView = rootView.findViewById(R.id.pic_to_docx_cv);
        picToDocxView.setOnClickListener(this);

        unzipFileView = rootView.findViewById(R.id.unzip_file_cv);
        unzipFileView.setOnClickListener(this);
        printView = rootView.findViewById(R.id.print_cv);
        printView.setOnClickListener(this);
        pdfMergePrintView = rootView.findViewById(R.id.pdf_merge_print_cv);
        pdfMergePrintView.setOnClickListener(this);

        textExtractionView = rootView.findViewById(R.id.text_extration_cv);
        textExtractionView.setOnClickListener(this);
        moreFuncView = rootView.findViewById(R.id.more_func_cv);
        moreFuncIcon = rootView.findViewById(R.id.more_func_icon);
        moreFuncTitle = rootView.findViewById(R.id.more_func_title);
        moreFuncView.setOnClickListener(this);
        docBigPdfView = rootView.findViewById(R.id.doc_big_pdf_ly);
        docBigPdfView.setOnClickListener(this);
    }

    /**
     * Skipped when detached. It is called on tab select and on every resume so the transparent bar
     * with dark icons is reapplied, including after selection mode has set a white bar.
     */
    private void initStatusBar() {
        if (getActivity() != null) {
            ImmersionBar.with(getActivity())
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * Order matters here: inject runs before initViews because the crown visibility reads
     * generalSwitchService, and initAddBottomFragment needs the inflated frame. A non-null
     * savedInstanceState sets restoredFromState, which keeps the countdown ad off for the rest of
     * this instance because nothing resets it.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("checkbug", "PdfDocumentMainFragment initView savedInstanceState " + savedInstanceState);
        if (savedInstanceState != null) {
            restoredFromState = true;
        }
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        View rootView = inflater.inflate(R.layout.pdf_document_main_fragment, container, false);
        initViews(rootView);
        initDrawerViews(rootView);
        initAddBottomFragment(savedInstanceState);
        return rootView;
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        initStatusBar();
    }

    /**
     * Slides the content up by its own height and fades the dim layer, both over 300 ms. The
     * drawer layout is hidden only in the dim animation's end action, so it stays visible until
     * the fade ends, and hideDrawerViews then also hides the big-PDF banner.
     */
    public void hideTopDrawer() {
        drawerContent.animate()
                .translationY(-drawerContent.getHeight())
                .setDuration(300)
                .start();
        drawerDimBackground.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> hideDrawerViews())
                .start();
    }

    /**
     * Reports the click under FUNCTION_MY_DOCUMENT with the given scene, then opens one of two VIP
     * pages with video ads allowed. The two Word-format functions go to the func page and every
     * other function goes to the normal page; for example, FUNCTION_PPT_TO_PDF_FORMAT lands on
     * EasypayVipNormalActivity.
     */
    public void jumpVipPage(String pageFunction, String pageScene) {
        LogUtils.d("JumpToVIPAction.start()---");
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior("FUNCTION_MY_DOCUMENT",
                pageScene,
                "click", 1,
                null);
        if ("FUNCTION_BIG_PDF_TO_WORD_FORMAT".equals(pageFunction) || "FUNCTION_PDF_TO_WORD_FORMAT".equals(pageFunction)) {
            RouterManager.getInstance().build("/vip/EasypayVipFuncActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(getActivity());
        } else {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "ScanOcr")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(getActivity());
        }
    }

    /**
     * Makes the drawer visible first so the animations are drawn. It then places the content one
     * full height above its rest position and the dim layer at zero alpha, and animates both in
     * over 300 ms, mirroring hideTopDrawer.
     */
    public void showTopDrawer() {
        topDrawerLayout.setVisibility(View.VISIBLE);
        // 初始偏移到上方
        drawerContent.setTranslationY(-drawerContent.getHeight());
        // 内容从上飞入
        drawerContent.animate()
                .translationY(0)
                .setDuration(300)
                .start();
        // Dim 渐变
        drawerDimBackground.setAlpha(0f);
        drawerDimBackground.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    /**
     * PageTracker needs the activity, so without one the tracker stays null and the guarded
     * launches in onClick are skipped.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            pageTracker = new PageTracker(getActivity());
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PdfOcrMainComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }
    /**
     * Dispatches on view id. Each tool branch fires its own UMeng event plus the shared
     * home_page_feature_click, reports the click, records currentFunctionKey, and then either
     * launches a scan flow via pageTracker, skipped when it is null, or calls a jump method with
     * the same key. The crown, toolbox, collapse and more entries skip the reporting.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        if (buttonId == R.id.doc_scan_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_DocumentScanning");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_scan_doc";
            if (pageTracker != null) {
                pageTracker.launch("from_scan_doc");
            }
        } else if (buttonId == R.id.pdf_to_pic_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_pdf_to_pic";
            jumpImportPdfFunction("from_pdf_to_pic");
        } else if (buttonId == R.id.pdf_to_docx_cv) {
            // Tapping this entry turns the PDF-to-Word hint off permanently and hides it at once;
            // both big-PDF entries below do the same.
            PrefsUtil.getInstance().putBoolean("show_pdftodoc_tip", false);
            pdfDocxAnim.setVisibility(View.GONE);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDFimport2");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_pdf_to_word";
            jumpImportPdfFunction("from_pdf_to_word");
        } else if (buttonId == R.id.big_pdf_to_docx_cv) {
            PrefsUtil.getInstance().putBoolean("show_pdftodoc_tip", false);
            pdfDocxAnim.setVisibility(View.GONE);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_pdf_large_file_entry_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_big_pdf_to_word";
            jumpImportPdfFunction("from_big_pdf_to_word");
        } else if (buttonId == R.id.unzip_file_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_file_unzip_entry_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_unzip_file";
            jumpUnzipFunction("from_unzip_file");
        } else if (buttonId == R.id.paper_erase_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_ExamToHandwriting");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_scan_paper";
            if (pageTracker != null) {
                pageTracker.launch("from_scan_paper");
            }
        } else if (buttonId == R.id.pic_to_pdf_cv) {
            // Clears the image-to-PDF hint flag so the hint check in initViews sees false on later
            // launches.
            PrefsUtil.getInstance().putBoolean("show_pictopdf_tip", false);
            toolPdfAnim.setVisibility(View.GONE);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PDF");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_convert_pic_to_pdf";
            jumpImportPdfFunction("from_convert_pic_to_pdf");
        } else if (buttonId == R.id.pic_to_docx_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_PDFMerge");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_pdf_merge";
            jumpImportPdfFunction("from_pdf_merge");
        } else if (buttonId == R.id.pdf_merge_print_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_invoice_merge_print_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_merge_pdf_print";
            jumpImportPdfFunction("from_merge_pdf_print");
        } else if (buttonId == R.id.pic_to_trans_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_PhotoTranslate");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_pic_trans";
            if (pageTracker != null) {
                pageTracker.launch("from_pic_trans");
            }
        } else if (buttonId == R.id.print_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_print");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_pdf_print";
            jumpImportPdfFunction("from_pdf_print");
        } else if (buttonId == R.id.text_extration_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_textextraction");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_scan_text_extraction";
            if (pageTracker != null) {
                pageTracker.launch("from_scan_text_extraction");
            }
        } else if (buttonId == R.id.wifi_main_right_vip) {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Home")
                    .withString("pageFunction", "FUNCTION_CROWN_ICON")
                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home")
                    .withBoolean("showVideoAds", false)
                    .navigation(v.getContext());
        } else if (buttonId == R.id.pic_to_doc_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Word");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_convert_pic_to_word";
            if (pageTracker != null) {
                pageTracker.launch("from_convert_pic_to_word");
            }
        } else if (buttonId == R.id.pdf_reading_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Home_click_pdfreader");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "FUNCTION_PDF_READING";
            jumpImportPdfFunction("FUNCTION_PDF_READING");
        } else if (buttonId == R.id.doc_tools_03_ly) {
            // Opens the full toolbox screen without any analytics or reporting.
            RouterManager.getInstance().build("/pdfocr/PDFToolboxActivity").navigation(getContext());
        } else if (buttonId == R.id.doc_tools_close_up_ly) {
            toggleMoreFunc(false);
        } else if (buttonId == R.id.more_func_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_click_more");
            // Flips the drawer state kept in moreFuncExpanded, so repeated taps alternate between
            // open and closed.
            toggleMoreFunc(!moreFuncExpanded);
        } else if (buttonId == R.id.doc_big_pdf_ly) {
            PrefsUtil.getInstance().putBoolean("show_pdftodoc_tip", false);
            pdfDocxAnim.setVisibility(View.GONE);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_pdf_large_file_banner_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "from_big_pdf_to_word";
            jumpImportPdfFunction("from_big_pdf_to_word");
        } else if (buttonId == R.id.word_to_pdf_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_word_to_pdf_entry_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "scan_word_to_pdf_key";
            jumpImportPdfFunction("scan_word_to_pdf_key");
        } else if (buttonId == R.id.pdf_to_ppt_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_pdf_to_ppt_entry_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "scan_pdf_to_ppt_key";
            jumpImportPdfFunction("scan_pdf_to_ppt_key");
        } else if (buttonId == R.id.ppt_to_pdf_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_ppt_to_pdf_entry_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "scan_ppt_to_pdf_key";
            jumpImportPdfFunction("scan_ppt_to_pdf_key");
        } else if (buttonId == R.id.pdf_edit_cv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_pdf_edit_click");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_page_feature_click");
            reportFunctionClick("home_page_feature_click", "FUNCTION_HOME_FEATURES_FUNC", "FUNCTIONINFOTYPE_HOME_FUNC_CIICK");
            currentFunctionKey = "scan_pdf_edit_key";
            jumpImportPdfFunction("scan_pdf_edit_key");
        }
    }

    /**
     * Navigates only for the from_unzip_file key; any other key does nothing.
     */
    private void jumpUnzipFunction(String formKey) {
        if ("from_unzip_file".equals(formKey)) {
            RouterManager.getInstance().build("/pdfocr/ZipFileViewerActivity")
                    .withString("form_page_Key", formKey)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());
        }
    }

    private void hideDrawerViews() {
        topDrawerLayout.setVisibility(View.GONE);
        docBigPdfView.setVisibility(View.GONE);
    }

    /**
     * Returns false when the switch service is missing, so users without quota then go straight to
     * the document picker instead of a VIP page.
     */
    private boolean isPdfToWordPayPopEnabled() {
        return generalSwitchService != null && generalSwitchService.isHome_Click_PdfToWord_PayPop();
    }

    /**
     * Routes a function key to its screen: merge, print, the image picker, the gated conversions,
     * or the document picker with a mode value. The key must be non-null, because the first three
     * checks call equals on literals but the later ones call formKey.equals.
     */
    private void jumpImportPdfFunction(String formKey) {
        if ("from_pdf_merge".equals(formKey)) {
            RouterManager.getInstance().build("/pdfocr/PdfMergeDocumentActivity")
                    .withString("form_page_Key", formKey)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());
        } else if ("from_merge_pdf_print".equals(formKey) || "from_pdf_print".equals(formKey)) {
            RouterManager.getInstance().build("/pdfocr/InvoicePrintActivity")
                    .withString("form_page_Key", formKey)
                    .withString("comeFrom", "home_page")
                    .navigation(getContext());
        } else if ("from_convert_pic_to_pdf".equals(formKey)) {
            RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 100)
                    .withInt("PICKET_SHOW_TYPE", 0)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", formKey)
                    .withString("WX_ORIGINAL_ID", "YOUR_WX_ORIGINAL_ID")
                    .withString("WX_FUNCTION_PAGE", "pages/index/index")
                    .navigation(getActivity());
        } else if (formKey.equals("from_big_pdf_to_word") ||
                formKey.equals("from_pdf_to_word") ||
                formKey.equals("scan_word_to_pdf_key") ||
                formKey.equals("scan_pdf_to_ppt_key") ||
                formKey.equals("scan_ppt_to_pdf_key")) {
            // The five conversion keys are gated. Allowed users reach the document picker with
            // use_document_from 3, while others see a VIP page only when the pay-pop switch is on
            // and otherwise still reach the picker.
            if (canUseScanFunc()) {
                RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                        .withString("form_page_Key", formKey)
                        .withString("comeFrom", "home_page")
                        .withInt("use_document_from", 3)
                        .navigation(getContext());
            } else {
                if (isPdfToWordPayPopEnabled()) {
                    // The map holds exactly the five keys that reach this branch, so the empty
                    // default is never returned here. For example, scan_pdf_to_ppt_key becomes
                    // FUNCTION_PDF_TO_PPT_FORMAT, which jumpVipPage then sends to the normal VIP
                    // page.
                    String pageFunction = java.util.Map.of(
                                    "from_pdf_to_word", "FUNCTION_PDF_TO_WORD_FORMAT",
                                    "scan_word_to_pdf_key", "FUNCTION_WORD_TO_PDF_FORMAT",
                                    "scan_ppt_to_pdf_key", "FUNCTION_PPT_TO_PDF_FORMAT",
                                    "scan_pdf_to_ppt_key", "FUNCTION_PDF_TO_PPT_FORMAT",
                                    "from_big_pdf_to_word", "FUNCTION_BIG_PDF_TO_WORD_FORMAT")
                            .getOrDefault(formKey, "");
                    jumpVipPage(pageFunction, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
                } else {
                    RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                            .withString("form_page_Key", formKey)
                            .withString("comeFrom", "home_page")
                            .withInt("use_document_from", 3)
                            .navigation(getContext());
                }
            }
        } else {
            // Of the keys onClick passes, only from_pdf_to_pic, FUNCTION_PDF_READING and
            // scan_pdf_edit_key reach this branch; they map to 6, 2 and 2, and any other key keeps
            // 0.
            int useMode = 0;
            if (formKey.equals("from_pdf_to_pic")) {
                useMode = 6;
            } else if (formKey.equals("FUNCTION_PDF_READING") || formKey.equals("scan_pdf_edit_key")) {
                useMode = 2;
            }
            Logger2.tag("MyDocumentTest").log("PdfOcrMainFragment  jumpImportPdfFunction useDocumentType  : " + useMode);
            RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                    .withString("form_page_Key", formKey)
                    .withString("comeFrom", "home_page")
                    .withInt("use_document_from", useMode)
                    .navigation(getContext());
        }
    }

    /**
     * A scan_ocr VIP is always allowed. Otherwise use is allowed when the switch service exists
     * and VIP is off, or when ScanQuotaChecker approves, with the either-or flag passed as null if
     * the service is missing. For example, for a non-VIP with the service present and VIP open,
     * the answer is whatever ScanQuotaChecker returns for isUse_ScanFunc_Either_Or.
     */
    private boolean canUseScanFunc() {
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
            return true;
        }
        return (generalSwitchService != null && !generalSwitchService.isOpenVip()) || ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    @Override
    public void onDestroy() {
        // Undoes the bus registration made in initView so the selection handler is no longer
        // called once the fragment is destroyed.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for my_document_select_status events. While documents are being
     * selected, the app bar is hidden and the status bar turns white; otherwise both return to the
     * transparent look that initStatusBar applies.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "my_document_select_status")
    public void onMyDocumentSelectStatusEvent(MyDocumentSelectEvent myDocumentSelectEvent) {
        appBar.setVisibility(myDocumentSelectEvent.selected ? View.GONE : View.VISIBLE);
        if (myDocumentSelectEvent.selected) {
            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.public_white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else {
            ImmersionBar.with(getActivity())
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
        // 禁用/恢复 CoordinatorLayout.Behavior
        ViewGroup.LayoutParams layoutParams = myDocumentFrame.getLayoutParams();
        // Removing the scrolling behavior stops the document frame from being laid out relative to
        // the hidden app bar, and a new ScrollingViewBehavior restores that when selection ends.
        // setLayoutParams makes the change take effect; layout params of any other type are left
        // untouched.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            if (myDocumentSelectEvent.selected) {
                params.setBehavior(null);
            } else {
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
            myDocumentFrame.setLayoutParams(params);
        }
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // Only logs the empty state; no empty view is shown by this fragment.
        LogUtils.d(TAG, "showEmptyView_documents----" + isEmpty);
    }

    @Override
    public void onPause() {
        // Cancels the countdown before the superclass pause so no ad countdown keeps running
        // behind another screen.
        countdownAdHelper.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplies the status bar, then starts a countdown only when the switch is on, the
        // instance was not restored from saved state, and the cached ad for home_countdown_ad_code
        // is absent or expired. A fresh cached ad means no countdown is started.
        initStatusBar();
        if (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad() && !restoredFromState) {
            Object ad = AdCacheManager.getInstance().getAdControllerInfo("home_countdown_ad_code", true);
            if (ad == null || AdCacheManager.getInstance().isExpired("home_countdown_ad_code")) {
                countdownAdHelper.start(this.getContext(), 10, "home_countdown_ad_code");
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Ignores the delivered documents.
     */
    @Override
    public void showDocuments(List<Document> documents) {
    }

    /**
     * Collapses through toggleMoreFunc rather than hideTopDrawer so the more button's state is
     * reset too.
     */
    private void onDimClick(View v) {
        toggleMoreFunc(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a report with the given behavior, function and scene. userVip is 1 whenever
     * canUseScanFunc is true, which also covers non-VIP users allowed by the switch or the quota,
     * and 0 otherwise. Every call from onClick passes the same three constants.
     */
    private void reportFunctionClick(String behavior,String pageFunction, String pageScene) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        if (canUseScanFunc()) {
            functionReportInfo.setUserVip("1");
        } else {
            functionReportInfo.setUserVip("0");
        }
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("PdfDocumentMainFragment");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Keeps moreFuncExpanded, the more button's icon and title, and the drawer in step. Expanding
     * hides the big-PDF banner at once, and collapsing hides it when the drawer animation ends, so
     * after any open and close the banner stays GONE.
     */
    private void toggleMoreFunc(boolean expand) {
        moreFuncExpanded = expand;
        if (expand) {
            docBigPdfView.setVisibility(View.GONE);
            moreFuncIcon.setImageResource(R.drawable.pdf_document_more_close);
            moreFuncTitle.setText("收起");
            showTopDrawer();
        } else {
            moreFuncIcon.setImageResource(R.drawable.pdf_document_more);
            moreFuncTitle.setText("更多功能");
            hideTopDrawer();
        }
    }
}
