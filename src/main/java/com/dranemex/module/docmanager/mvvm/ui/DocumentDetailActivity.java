/*
 * Shows one stored Document and rebuilds its screen around the document's type. PDFs open in a
 * CPDF document fragment with its own edit, outline and search tools. Single and multiple images
 * open in an image preview or a thumbnail grid. Word and PPT files open in the TBS reader inside
 * pageContainer, with a web editor that can be switched on. The onDocumentChanged observer sets
 * the shared document field, and nearly every click handler reads it afterwards. Export,
 * conversion, OCR and print actions pass a VIP check and the PageLauncher reward flow before the
 * view model does the work, and each outcome is reported through FunctionReportUtils. The
 * isConverting and conversionExited flags keep a second conversion from starting and stop UI work
 * after the user sends a conversion to the background and the page finishes.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.document.CPDFSdk;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.edit.OnEditStatusChangeListener;
import com.bririzo.tools.common.contextmenu.CPDFContextMenuHelper;
import com.bririzo.tools.common.pdf.CPDFConfigurationUtils;
import com.bririzo.tools.common.pdf.CPDFDocumentFragment;
import com.bririzo.tools.common.pdf.config.CPDFConfiguration;
import com.bririzo.tools.common.pdf.config.ReaderViewConfig;
import com.bririzo.tools.common.utils.threadpools.CThreadPoolUtils;
import com.bririzo.tools.common.views.pdfbota.CPDFBotaDialogFragment;
import com.bririzo.tools.common.views.pdfbota.CPDFBotaFragmentTabs;
import com.bririzo.tools.common.views.pdfproperties.pdfstyle.CStyleDialogFragment;
import com.bririzo.tools.common.views.pdfproperties.pdfstyle.CStyleType;
import com.bririzo.tools.common.views.pdfproperties.pdfstyle.manager.CStyleManager;
import com.bririzo.tools.common.views.pdfview.CPreviewMode;
import com.bririzo.tools.viewer.pdfsearch.bean.CSearchTextInfo;
import com.bririzo.tools.viewer.pdfsearch.data.CPDFSearchKeywordsDatas;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.textsearch.ITextSearcher;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.FileEditUrlData;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.bean.OutlineItem;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.databinding.ActivityDocDocumtntDetailBinding;
import com.dranemex.module.docmanager.mvvm.adapter.MyDocuyemtMultipleImageAdapter;
import com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel;
import com.dranemex.module.docmanager.pdf.PDFAnalyzer;
import com.dranemex.module.docmanager.share.ui.ShareDialog;
import com.dranemex.module.docmanager.util.DocumentItemDecoration;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.dranemex.module.docmanager.widget.DocumentConvertDialogFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;
import com.open.umeng.push.UMengAgent;
import com.shockwave.pdfium.PdfDocument;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AdServiceManager;
import unnamed.BR;
import unnamed.ConfirmDialog;
import unnamed.DialogCallback;
import unnamed.ConversionCallback;
import unnamed.ConvertWordCallback;
import unnamed.CreatePdfToWordEvent;
import unnamed.CropOcrCallback;
import unnamed.DocumentDetailCallback;
import unnamed.EventBusManager;
import unnamed.ExportDocumentCallback;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.SoftInputKeyboardUtils;
import unnamed.ProgressDialog;
import unnamed.Logger2;
import unnamed.PageLauncher;
import unnamed.PdfPageClickEvent;
import unnamed.PrefKeys;
import unnamed.RenameDialog;
import unnamed.SelectInfoCallback;
import unnamed.RouterManager;
import unnamed.ScanQuotaChecker;
import unnamed.TbsReaderUtil;
import kotlin.Unit;
import unnamed.VipService;

/**
 * Opened through the router by this path. Callers pass form_page_Key together with either
 * my_document_id and my_document_resource_type or import_document_path. handleIntentExtras reads
 * these extras during initData.
 */
@Route(path = "/pdfocr/DocumentDetailActivity")
public class DocumentDetailActivity extends BaseActivity<ActivityDocDocumtntDetailBinding, DocumentDetailViewModel> implements DocumentDetailCallback, View.OnClickListener {
    /**
     * Request code for OutlineActivity. onActivityResult matches it and jumps binding.pdfView to
     * the PAGE extra that comes back.
     */
    private static final int REQUEST_CODE_OUTLINE = 1;

    /**
     * A new adapter is built each time the image list LiveData emits. toggleMultiImageMode only
     * updates its select mode and redraws it.
     */
    private MyDocuyemtMultipleImageAdapter imageAdapter;
    /**
     * Kept so that updateGridLayout can remove the previous decoration before adding the next one.
     * Without this, every mode switch would stack another decoration and the item spacing would
     * keep growing.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Created only by showPdfDocument, so it stays null for image, Word and PPT documents. This is
     * why every PDF tool handler checks it, and its pdfView, before use.
     */
    private CPDFDocumentFragment documentFragment;
    /**
     * At most one keyword search runs at a time. searchKeyword calls cancelSearchTask before
     * replacing this reference.
     */
    private AsyncTask<Void, Void, List<CSearchTextInfo>> searchTask;
    /**
     * Read from the extra my_document_resource_type and set to -1 when the extra is absent. A
     * value of 2 swaps the roles of the Word export and PDF conversion buttons and labels. Any
     * value other than 2 takes the same branch as 1.
     */
    private int resourceType;
    /**
     * Read from my_document_id. -1 means no stored document was given, so the page imports
     * importDocumentPath instead.
     */
    private int documentId;
    String importDocumentPath;
    /**
     * handleIntentExtras fills both fields from pageKey. They stay empty for unrecognised keys,
     * and every FunctionReportUtils call in this class passes them along.
     */
    String functionType = "", fileType = "";

    /**
     * The router fills this from the form_page_Key extra in initData. It selects the pic-to-Word
     * layout, the report labels and which reward flows start when the page opens.
     */
    @Autowired(name = "form_page_Key")
    String pageKey;
    /**
     * Injected by the router and possibly null. Every use guards for null, and a missing service
     * counts as a switched-off feature.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Possibly null. When it is missing, users are not treated as VIP in checkVipAccess, and the
     * non-VIP ad flag passed to PageLauncher becomes false.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    /**
     * Replaced by each Word, PPT or pic-to-Word layout that starts a pulsing button. onPause stops
     * only the instance stored last.
     */
    private HeartbeatAnimator heartbeatAnimator;
    /**
     * The bar title. The rename dialog takes its starting name from this text, and a successful
     * rename writes the new name back here.
     */
    private TextView titleView;
    /**
     * The document currently on screen. onDocumentChanged sets it, and the cancel action of
     * performConvert restores it to the source document. Export, print and thumbnail handlers
     * dereference it directly.
     */
    private Document document;

    /**
     * Makes closeReader run only once. Without it, a second call would close the TBS reader again.
     */
    private boolean readerClosed = false;
    /**
     * Tracks whether the footer and content panels over the single image preview are shown.
     * toggleImagePanel flips it by calling showBottomPanel or hideBottomPanel.
     */
    private boolean bottomPanelVisible = true;
    /**
     * Page key of the current hit in binding.pdfView's search results. It stays -1 until the first
     * next or previous tap, which sets it to the first page in the hit list.
     */
    int currentSearchPage = -1;
    /**
     * When true, the thumbnail grid uses one column and the adapter is in select mode. When false,
     * the grid uses two columns. It starts true.
     */
    private boolean multiImageMode = true;
    /**
     * Set when the user sends a conversion to the background and the activity finishes. Conversion
     * callbacks that arrive later check it and skip dialog and layout work.
     */
    private boolean conversionExited = false;
    /**
     * Saved here so that PdfViewerFragment opens showing the current swipe direction.
     */
    private boolean horizontalSwipe = false;
    /**
     * Saved here so that PdfViewerFragment opens showing the current night mode state.
     */
    private boolean nightMode = false;
    // true while an office document is open in the web editor
    private boolean isWebEditMode = false;
    /**
     * True when the activity is rebuilt from saved state. Every PageLauncher call passes false as
     * its non-VIP flag in that case.
     */
    private boolean isSystemRecover = false;
    /**
     * Stops a second conversion from starting while one is running. Cancel, background, error and
     * success each clear it again.
     */
    private boolean isConverting = false;

    /**
     * cancelSearchTask holds this lock while it clears searchResults and cancels searchTask, so
     * the two steps happen together.
     */
    private Lock searchLock = new ReentrantLock();
    /**
     * The last non-empty hit list from searchKeyword. It is null until the first search finds
     * something.
     */
    private List<CSearchTextInfo> searchResults = null;
    /**
     * True while the search bar opened by showSearchBar is visible. setEditMode and hideSearchBar
     * clear it.
     */
    private boolean isSearchMode = false;
    /**
     * True while the PDF fragment is in edit mode. Together with isSearchMode, it decides whether
     * the confirm icon ends editing or closes search, and whether the header back click is
     * ignored.
     */
    private boolean isCurrentEditMode = false;

    /**
     * Sets up the thumbnail grid's layout manager early, so the grid already has one before any
     * document type shows it.
     */
    private void initPageLayout() {
        updateGridLayout();
    }

    /**
     * One column in multi-image mode, two otherwise.
     */
    private void updateGridLayout() {
        // For example, multiImageMode true gives a span count of 1, and after toggleMultiImageMode
        // sets it to false the count is 2.
        int spanCount = multiImageMode ? 1 : 2;

        GridLayoutManager layoutManager =
                (GridLayoutManager) binding.thumbnailList.getLayoutManager();

        // The first call creates the layout manager. Later calls reuse it and only change the span
        // count, so the adapter stays attached.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(this, spanCount);
            binding.thumbnailList.setLayoutManager(layoutManager);
        } else {
            layoutManager.setSpanCount(spanCount);
            layoutManager.requestLayout();
        }

        // Removes the decoration added by the previous call, because DocumentItemDecoration is
        // built for one span count only.
        if (itemDecoration != null) {
            binding.thumbnailList.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new DocumentItemDecoration(spanCount);
        binding.thumbnailList.addItemDecoration(itemDecoration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The container still has its old size until the next layout pass, so the size is read in
        // a global layout listener. The listener removes itself, so it runs once for each
        // configuration change.
        super.onConfigurationChanged(newConfig);
        // Pass the new container size to the TBS reader once the layout is done
        binding.pageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.pageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = binding.pageContainer.getWidth();
                int h = binding.pageContainer.getHeight();
                TbsFileInterfaceImpl.getInstance().onSizeChanged(w, h);
            }
        });
    }

    @Override
    public int initVariableId() {
        // The binding variable id under which BaseActivity is expected to place the view model.
        return BR.documentDetailViewModel;
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating the activity. isSystemRecover then
        // turns off the non-VIP ad flag in every reward flow.
        if (savedInstanceState != null) {
            isSystemRecover = true;
        }
        return R.layout.activity_doc_documtnt_detail;
    }

    @Override
    public void initData() {
        // Must run first. pageKey and both services are injected here, and handleIntentExtras
        // reads them on the next lines.
        RouterManager.getInstance().inject(this);
        // Registers onPdfPageClickCountEventSuccess with the event bus. onDestroy unregisters it.
        EventBusManager.getInstance().register(this);
        titleView = findViewById(R.id.pdfdetail_bartitle_tv);
        // Starts loading or importing the document. The LiveData observers are attached two lines
        // later, and they still receive the latest value once the activity is active.
        handleIntentExtras();
        initPageLayout();
        // Attaches the document observer that builds the rest of the screen, plus the click
        // handlers that work for every document type.
        bindListeners();

    }

    /**
     * Reloads the pages and jumps to the current page without animation, so binding.pdfView
     * redraws in the new mode at the same position.
     */
    public void applyNightMode(boolean isNight) {
        nightMode = isNight;
        binding.pdfView.setNightMode(isNight);
        binding.pdfView.loadPages();
        binding.pdfView.jumpTo(binding.pdfView.getCurrentPage(), false);
    }

    /**
     * Same reload-and-jump sequence as applyNightMode. It keeps the reader on its current page
     * after the scroll axis changes.
     */
    public void setHorizontalSwipe(boolean horizontalSwipe) {
        this.horizontalSwipe = horizontalSwipe;
        binding.pdfView.setSwipeHorizontal(horizontalSwipe);
        binding.pdfView.loadPages();
        binding.pdfView.jumpTo(binding.pdfView.getCurrentPage(), false);
    }

    /**
     * The header's back click only leaves the page when neither edit nor search mode is on. In
     * those modes the confirm icon has to be used first.
     */
    private void onBackClick(View v) {
        LogUtils.d("isSearchMode----" + isSearchMode + "----isCurrentEditMode------" + isCurrentEditMode);
        if (!isCurrentEditMode && !isSearchMode) {
            onBackPressed();
        }
    }

    private void showPdfDocument(Document document) {
        // The SDK is initialised before the fragment is created. showPdfDocument can run again for
        // each new document emission.
        CPDFSdk.init(this, "");
        // Hides the image, search and toolbar sections used by other document types and shows the
        // PDF frame together with the search, outline, display and thumbnail icons.
        binding.imagePreview.setVisibility(View.GONE);
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.leftLayout.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.GONE);
        binding.annotationLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.VISIBLE);
        binding.selectionLayout.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.VISIBLE);
        binding.annotationBar.setVisibility(View.VISIBLE);
        binding.shapeIcon.setVisibility(View.VISIBLE);
        binding.penIcon.setVisibility(View.VISIBLE);
        binding.undoIcon.setVisibility(View.VISIBLE);
        binding.rotateIcon.setImageResource(R.drawable.pdf_list_item_icon);
        // When the file is missing, the layout has already switched but no fragment is created and
        // none of the listeners below are bound.
        File file = new File(document.originalPdfPath);
        if (!file.exists()) {
            LogUtils.e("PDF file does not exist: " + file.getAbsolutePath());
            return;
        }

        CPreviewMode previewMode = "scan_pdf_edit_key".equals(pageKey) ? CPreviewMode.Viewer : CPreviewMode.Viewer;

        // Builds the reader with the stored path, the document password and the shared
        // configuration, then replaces whatever fragment is in comPDFView.
        documentFragment = CPDFDocumentFragment.newInstance(document.originalPdfPath, document.documentPassword, createPdfConfiguration(this, previewMode));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.comPDFView, documentFragment)
                .commit();
        LogUtils.d("showComPdf---mPageKey-----" + pageKey);
        // commit only schedules the transaction, so the edit listener is added only if the
        // fragment's pdfView already exists at this point.
        if (documentFragment != null && documentFragment.pdfView != null) {
            CPDFEditManager editManager = documentFragment.pdfView.getCPdfReaderView().getEditManager();
            if (editManager != null) {
                // onBegin shows the reader's load type on the two tool toggles. Type 1 selects the
                // text tool, type 2 selects the image tool and type 3 clears both. These are the
                // same numbers updateEditType sends for a single selected tool.
                editManager.addEditStatusChangeListener(new OnEditStatusChangeListener() {
                    @Override
                    public void onBegin(int i) {
                        // Posted with runOnUiThread because it changes views, and the callback
                        // thread is not known here.
                        runOnUiThread(() -> {
                            if (documentFragment.pdfView != null && documentFragment.pdfView.getCPdfReaderView() != null
                                    && documentFragment.pdfView.getCPdfReaderView().getEditManager() != null) {
                                int editType = documentFragment.pdfView.getCPdfReaderView().getLoadType();
                                if (editType == 1) {
                                    binding.exportLayout.setSelected(true);
                                    binding.editLayout.setSelected(false);
                                } else if (editType == 2) {
                                    binding.exportLayout.setSelected(false);
                                    binding.editLayout.setSelected(true);
                                } else if (editType == 3) {
                                    binding.exportLayout.setSelected(false);
                                    binding.editLayout.setSelected(false);
                                }
                            }
                        });

                    }

                    @Override
                    public void onExit() {

                    }

                    @Override
                    public void onUndoRedo(int pageIndex, boolean canUndo, boolean canRedo) {
                        // Only events for the page currently shown change the buttons. textIcon
                        // acts as undo and eraserIcon as redo.
                        runOnUiThread(() -> {
                            if (documentFragment.pdfView.getCPdfReaderView() != null
                                    && pageIndex == documentFragment.pdfView.getCPdfReaderView().getPageNum()) {
                                binding.textIcon.setEnabled(canUndo);
                                binding.eraserIcon.setEnabled(canRedo);
                            }
                        });
                    }
                });
            }
        }

        // Whether the edit tip is still to be shown
        boolean showEditTip = PrefsUtil.getInstance().getBoolean(PrefKeys.SHOW_EDIT_TIP, true);
        // Switches the fragment to edit mode and rebinds the tool buttons. It shows the tip
        // according to the preference value that was read when this PDF view was set up.
        binding.annotationBar.setOnClickListener(v -> {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdfpage_pdf_edit_click");
            if (documentFragment != null) {
                binding.signLayout.setVisibility(showEditTip ? View.VISIBLE : View.GONE);
                documentFragment.setPreviewMode(CPreviewMode.Edit);
                setEditMode(true);
                bindEditToolListeners();
            }
        });
        // Hides the tip and saves false, so later PDF views start with the tip hidden.
        binding.signCloseIcon.setOnClickListener(v -> {
            binding.signLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putBoolean(PrefKeys.SHOW_EDIT_TIP, false);
        });

        // Saves the edits only when checkVipAccess allows it: the fragment is set to save on back,
        // returns to viewer mode and the edit bar closes. Users without access go to the VIP page.
        // An exception anywhere here is reported as a failed save.
        binding.exportButton.setOnClickListener(v -> {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdfpage_pdf_edit_save_click");
            if (documentFragment != null) {
                try {
                    boolean hasEntitlement = checkVipAccess();
                    if (hasEntitlement) {
                        documentFragment.setSaveOnBack(true);
                        documentFragment.setPreviewMode(CPreviewMode.Viewer);
                        setEditMode(false);
                        ToastUtils.showShort("");
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTION_PDFEDIT_EDITSAVE", "success", 1, "pdf");
                    } else {
                        jumpToVipPage(functionType, "FUNCTION_PDFEDIT_EDITSAVE");
                    }
                } catch (Exception e) {
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTION_PDFEDIT_EDITSAVE", "failed", 1, "pdf");
                }
            }

        });
        // Leaves the PDF edit mode first so the outline dialog opens over a plain reader. The
        // dialog gets a single tab with id 2, and restoreEdit runs when it closes.
        binding.penIcon.setOnClickListener(v -> {
            viewModel.reportEditOperation("Outline");
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.pdfView.exitEditMode();
                ArrayList<CPDFBotaFragmentTabs> list = new ArrayList<>();
                list.add(new CPDFBotaFragmentTabs(2, getString(R.string.tools_outlines)));
                CPDFBotaDialogFragment dialogFragment = CPDFBotaDialogFragment.newInstance();
                dialogFragment.initWithPDFView(documentFragment.pdfView);
                dialogFragment.setBotaDialogTabs(list);
                dialogFragment.setDismissListener(() -> documentFragment.restoreEdit());
                dialogFragment.show(getSupportFragmentManager(), "outlineDialog");
            }

        });
        // Opens the fragment's own display settings panel for its pdfView.
        binding.shapeIcon.setOnClickListener(v -> {
            viewModel.reportEditOperation("View");
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.showDisplaySettings(documentFragment.pdfView);
            }
        });
        // Undo, then refresh both button states. bindEditToolListeners later replaces this with
        // undoEdit, which does the same thing.
        binding.textIcon.setOnClickListener(v -> {
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.pdfView.getCPdfReaderView().onEditUndo();
                refreshUndoRedo();
            }
        });

        // Redo, then refresh both button states. It is replaced by redoEdit once edit mode is
        // entered.
        binding.eraserIcon.setOnClickListener(v -> {
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.pdfView.getCPdfReaderView().onEditRedo();
                refreshUndoRedo();
            }
        });
        // Replaces the keywordEdit, menuButton and backButton listeners set in bindListeners.
        // After this, a PDF document searches with the CPDF text searcher instead of
        // binding.pdfView.
        bindSearchListeners();
        Logger2.debug("document.isClicked---" + document.isClicked);
        // Marks the document as opened the first time it is shown and saves that.
        // onDocumentChanged has already made this.document the same object.
        if (!document.isClicked) {
            Document current = this.document;
            current.isClicked = true;
            viewModel.updateDocument(current);
        }
    }

    /**
     * Loads the named default configuration, sets the initial view mode, turns on link and form
     * field highlighting, and asks for extra font subsets to be embedded when the file is saved.
     */
    public static CPDFConfiguration createPdfConfiguration(Context context, CPreviewMode viewMode) {
        CPDFConfiguration adaptedConfig = CPDFConfigurationUtils.normalConfig(context, "tools_default_configuration.json");
        adaptedConfig.modeConfig.initialViewMode = viewMode;
        ReaderViewConfig config = adaptedConfig.readerViewConfig;
        config.linkHighlight = true;
        config.formFieldHighlight = true;
        adaptedConfig.globalConfig.fileSaveExtraFontSubset = true;
        return adaptedConfig;

    }

    private void bindSearchListeners() {
        // Opens the CPDF search bar and records the search operation.
        binding.scanIcon.setOnClickListener(v -> {
            UMengAgent.onEvent(CommonApplication.getContext(), "PDFreader_click_Search");
            showSearchBar();
            viewModel.reportEditOperation("Search");
        });
        // The confirm icon either finishes editing or closes search, depending on the mode flags.
        binding.editIcon.setOnClickListener(this::onEditConfirmClick);
        binding.keywordEdit.setOnEditorActionListener(this::onSearchEditorAction);
        // menuButton steps back through the CPDF hits. backButton, bound below, steps forward.
        binding.menuButton.setOnClickListener(v -> {
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.pdfView.getCPdfReaderView().getTextSearcher().searchBackward();
            }
        });
        binding.backButton.setOnClickListener(v -> {
            if (documentFragment != null && documentFragment.pdfView != null) {
                documentFragment.pdfView.getCPdfReaderView().getTextSearcher().searchForward();
            }
        });
    }

    /**
     * Runs each time edit mode is entered. Setting a listener again simply replaces the one bound
     * before.
     */
    private void bindEditToolListeners() {
        binding.textIcon.setOnClickListener(this::undoEdit);
        binding.eraserIcon.setOnClickListener(this::redoEdit);
        binding.styleIcon.setOnClickListener(this::onOcrTextClick);
        binding.exportLayout.setOnClickListener(this::onTextToolToggle);
        binding.editLayout.setOnClickListener(this::onImageToolToggle);
    }

    /**
     * Runs OCR on the document and opens the text page once both the OCR and the reward flow are done.
     */
    private void startTextExtraction() {
        // Users without VIP access or scan quota go to the VIP page, and no OCR starts.
        if (!checkVipAccess()) {
            jumpToVipPage(functionType, "FUNCTIONINFOTYPE_PREVIEW_TEXT_EXTRACTIO");
            return;
        }

        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);

        // Whichever finishes second, the reward callback or the OCR success, opens the text page.
        // If OCR finishes first, the flag and the stored result are in place when onSelected runs.
        // If the reward flow finishes first, onSuccess sees isAdCancelled and navigates itself.
        AtomicBoolean isAdLoadingComplete = new AtomicBoolean(false);
        AtomicBoolean isAdCancelled = new AtomicBoolean(false);
        AtomicReference<OCRResponseData> ocrResponseDataAtomic = new AtomicReference<>(null);

        String pageSceneCode = pageKey;
        boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();

        // The reward flow gets its non-VIP ad flag only for known non-VIP users on a page that was
        // not restored from saved state.
        boolean adOpen = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
        PageLauncher.launch(
                this,
                "pdf_output_document_reward_code",
                pageSceneCode,
                adEnabled,
                adOpen, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        isAdCancelled.set(true);
                        if (isAdLoadingComplete.get()) {
                            RouterManager.getInstance().build("/pdfocr/TextOCRActivity").withSerializable("ocrResponseKey", ocrResponseDataAtomic.get()).navigation(DocumentDetailActivity.this);
                        }

                    }
                });

        viewModel.performOCRAndUpload(DocumentDetailActivity.this, new CropOcrCallback() {
            @Override
            public void onError(@NonNull Exception exception) {
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull OCRResponseData ocrResponseData) {
                // The result is stored before the flag is checked, so a reward callback that
                // arrives after this line finds the data in place.
                isAdLoadingComplete.set(true);
                ocrResponseDataAtomic.set(ocrResponseData);
                if (isAdCancelled.get()) {
                    RouterManager.getInstance().build("/pdfocr/TextOCRActivity").withSerializable("ocrResponseKey", ocrResponseData).navigation(DocumentDetailActivity.this);
                }
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True only when the switch service exists and reports one-page conversion as closed. In
     * exportDocument, this adds a VIP check for exports to a different type.
     */
    private boolean isOneClickConversionClosed() {
        return generalSwitchService != null && generalSwitchService.isClose_One_Page_Conversion();
    }

    private void showMultiImageDocument(Document document) {
        // Shows the thumbnail grid and the mode toggle and hides every PDF, Word and single image
        // control.
        binding.thumbnailList.setVisibility(View.VISIBLE);
        binding.leftLayout.setVisibility(View.VISIBLE);
        binding.moreLayout.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);
        binding.annotationLayout.setVisibility(View.GONE);
        binding.imagePreview.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.keywordEdit.setVisibility(View.GONE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.GONE);
        binding.penIcon.setVisibility(View.GONE);
        binding.shapeIcon.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.GONE);
        binding.imageToWordLayout.setVisibility(View.GONE);
        binding.rotateIcon.setImageResource(R.drawable.detail_typt_icon);
        LogUtils.d("document.hdCroppedImagePath--" + document.hdCroppedImagePath);
        updateGridLayout();
        // Requests the document's images. The observer below then rebuilds the adapter on every
        // list the view model emits.
        viewModel.loadDocumentImages(document.id);

        viewModel.getImageListLiveData().observe(this, this::showImageList);
        binding.moreLayout.setOnClickListener(this::toggleMultiImageMode);
    }

    /**
     * Builds a fresh adapter for each list and applies the current single or multiple image mode
     * before attaching it.
     */
    private void showImageList(List itemList) {
        LogUtils.d("getClickCurrentDocumentImages--" + itemList);
        imageAdapter = new MyDocuyemtMultipleImageAdapter(this, itemList, viewModel);
        imageAdapter.setSelectMode(multiImageMode);
        binding.thumbnailList.setAdapter(imageAdapter);
    }

    /**
     * Shows the stored high-resolution cropped image. Tapping it slides the surrounding panels in
     * or out.
     */
    private void showImageDocument(Document document) {
        binding.imagePreview.setVisibility(View.VISIBLE);
        binding.leftLayout.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);
        binding.searchIcon.setVisibility(View.GONE);
        binding.annotationLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.keywordEdit.setVisibility(View.GONE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.GONE);
        binding.penIcon.setVisibility(View.GONE);
        binding.shapeIcon.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.rotateIcon.setImageResource(R.drawable.detail_typt_icon);
        LogUtils.d("document.hdCroppedImagePath--" + document.hdCroppedImagePath);
        ImageLoader.Companion.displayUrl(this, document.hdCroppedImagePath, binding.imagePreview);
        binding.imagePreview.setOnClickListener(this::toggleImagePanel);
    }

    /**
     * Cancels the CPDF text search and redraws all page views, so the old highlights disappear. It
     * does nothing when there is no fragment, no pdfView or no searcher.
     */
    private void cancelSearchHighlights() {
        if (documentFragment != null) {
            if (documentFragment.pdfView != null) {
                ITextSearcher textSearcher = documentFragment.pdfView.getCPdfReaderView().getTextSearcher();
                if (textSearcher != null) {
                    textSearcher.cancelSearch();
                    documentFragment.pdfView.getCPdfReaderView().invalidateAllChildren();
                }
            }
        }
    }

    /**
     * Search and edit modes exclude each other, so entering search clears the edit flag. It swaps
     * the toolbar icons for the keyword field and the hit navigation, then raises the keyboard.
     */
    private void showSearchBar() {
        isSearchMode = true;
        isCurrentEditMode = false;
        binding.keywordEdit.setVisibility(View.VISIBLE);
        binding.editIcon.setVisibility(View.VISIBLE);
        binding.searchNavLayout.setVisibility(View.VISIBLE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.renameIcon.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.GONE);
        binding.topMenuLayout.setVisibility(View.GONE);
        binding.rotateIcon.setVisibility(View.GONE);
        binding.penIcon.setVisibility(View.GONE);
        binding.shapeIcon.setVisibility(View.GONE);
        SoftInputKeyboardUtils.popSoftKeyboard(this, binding.keywordEdit, true);
    }

    /**
     * Restores the toolbar icons, clears the keyword field and hides the keyboard. It does not
     * change isCurrentEditMode.
     */
    private void hideSearchBar() {
        isSearchMode = false;
        binding.editIcon.setVisibility(View.GONE);
        binding.keywordEdit.setVisibility(View.GONE);
        binding.searchNavLayout.setVisibility(View.GONE);
        binding.topMenuLayout.setVisibility(View.VISIBLE);
        binding.undoIcon.setVisibility(View.VISIBLE);
        binding.scanIcon.setVisibility(View.VISIBLE);
        binding.rotateIcon.setVisibility(View.VISIBLE);
        binding.renameIcon.setVisibility(View.VISIBLE);
        binding.penIcon.setVisibility(View.VISIBLE);
        binding.shapeIcon.setVisibility(View.VISIBLE);
        binding.keywordEdit.setText("");
        SoftInputKeyboardUtils.hideSoftInputKeyboard(this);
    }

    /**
     * Clears the old hits and cancels the running task while holding the lock. A cancelled
     * AsyncTask gets onCancelled instead of onPostExecute, so a late result cannot replace the
     * hits of a newer search.
     */
    private void cancelSearchTask() {
        searchLock.lock();
        try {
            if (null != searchResults) {
                searchResults.clear();
            }
            if (null != searchTask && !searchTask.isCancelled()) {
                searchTask.cancel(true);
            }
        } finally {
            searchLock.unlock();
        }

    }

    private void searchKeyword(String keyword) {
        // An empty keyword clears the highlights and stops any search instead of starting one.
        if (TextUtils.isEmpty(keyword)) {
            cancelSearchHighlights();
            cancelSearchTask();
            return;
        }
        cancelSearchTask();
        // The search runs on a background thread. onPostExecute then applies the result on the
        // main thread.
        searchTask = new AsyncTask<Void, Void, List<CSearchTextInfo>>() {
            @Override
            protected List<CSearchTextInfo> doInBackground(Void... voids) {
                // Returns null when the fragment or its view is gone. onPostExecute treats null
                // the same as no hits.
                if (documentFragment != null && documentFragment.pdfView != null) {
                    return CPDFSearchKeywordsDatas.startSearch(documentFragment.pdfView.getCPdfReaderView(), keyword, 1);
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<CSearchTextInfo> list) {
                // On hits, stores the list, shows both navigation buttons and starts the searcher
                // at the first hit's page and text range.
                if (list != null && !list.isEmpty()) {
                    searchResults = list;
                    binding.menuButton.setVisibility(View.VISIBLE);
                    binding.backButton.setVisibility(View.VISIBLE);
                    CSearchTextInfo info = list.get(0);
                    documentFragment.pdfView.getCPdfReaderView().getTextSearcher().searchBegin(info.page, info.textRangeIndex);
                } else {
                    // INVISIBLE hides the buttons but keeps their space, so the bar layout does
                    // not shift.
                    binding.menuButton.setVisibility(View.INVISIBLE);
                    binding.backButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(DocumentDetailActivity.this, "\u672a\u627e\u5230\u641c\u7d22\u7ed3\u679c", Toast.LENGTH_SHORT).show();
                    cancelSearchHighlights();
                }
            }
        };
        searchTask.execute();
    }

    private void bindListeners() {
        // The export options dialog returns the chosen type to onExportTypeSelected.
        binding.titleText.setOnClickListener(v -> ExportOptionsDialog.Companion.show(this, "", this::onExportTypeSelected));

        binding.bottomLayout.setOnClickListener(this::onConvertClick);

        binding.filterLayout.setOnClickListener(this::handleExportClick);
        // Print goes through the reward flow and then PrintSelectCallback.
        binding.pageListLayout.setOnClickListener(v -> printDocument(document.documentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF"));

        // statusText shows the original image section and fileNameText shows the converted
        // section. toggleEditView sets both at once.
        binding.statusText.setOnClickListener(v -> toggleEditView(true));
        binding.fileNameText.setOnClickListener(v -> toggleEditView(false));

        // Every document emission goes through onDocumentChanged. That method ignores repeats and
        // picks the layout for the document's type.
        viewModel.getDocumentLiveData().observe(this, this::onDocumentChanged);
        setButtonsOnClickListener();

        // The view model signals that loading finished. onConvertProgress only hides the loading
        // view.
        viewModel.getLoadingDoneLiveData().observe(this, this::onConvertProgress);
        binding.renameIcon.setOnClickListener(v -> onRenameClick());
        binding.headerLayout.setOnClickListener(this::onBackClick);
        // Opens the thumbnail page for the stored PDF path and passes pageKey along. Nothing
        // happens while there is no document or path.
        binding.undoIcon.setOnClickListener(v -> {
            viewModel.reportEditOperation("Thumbnails");
            if (document != null && document.originalPdfPath != null) {
                LogUtils.d("importDocumentPath--" + document.originalPdfPath);
                UMengAgent.onEvent(CommonApplication.getContext(), "PDFreader_click_thumbnail");
                RouterManager.getInstance().build("/pdfocr/PdfThumbnailActivity").withString("import_document_path", document.originalPdfPath).withString("form_page_Key", pageKey).navigation(this);

            }

        });
        // Opens the search bar used by binding.pdfView's search, without setting isSearchMode.
        // This bar is separate from showSearchBar.
        binding.clearIcon.setOnClickListener(v -> {
            UMengAgent.onEvent(CommonApplication.getContext(), "PDFreader_click_Search");
            binding.keywordEdit.setVisibility(View.VISIBLE);
            binding.editIcon.setVisibility(View.VISIBLE);
            binding.searchNavLayout.setVisibility(View.VISIBLE);
            binding.undoIcon.setVisibility(View.GONE);
            binding.renameIcon.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);
            binding.topMenuLayout.setVisibility(View.GONE);
            binding.rotateIcon.setVisibility(View.GONE);
            SoftInputKeyboardUtils.popSoftKeyboard(this, binding.keywordEdit, true);
        });
        // Searches with binding.pdfView. For PDF documents, bindSearchListeners later replaces
        // this listener.
        binding.keywordEdit.setOnEditorActionListener(this::handleSearchAction);
        binding.selectionLayout.setOnClickListener(v -> handleViewClick());
        // menuButton and backButton step through the hits of binding.pdfView until
        // bindSearchListeners rebinds them.
        binding.menuButton.setOnClickListener(this::gotoPreviousSearchResult);
        binding.backButton.setOnClickListener(this::gotoNextSearchResult);
        binding.bookmarkLayout.setOnClickListener(this::openOutlineActivity);
        // Switches an office document between the web editor and the reader.
        binding.searchIcon.setOnClickListener(v -> handleSwitchEditModelClick());

        // These two observers finish the switch started by handleSwitchEditModelClick. An edit URL
        // opens the web editor, and a successful read mode result reopens the TBS reader.
        viewModel.getEditUrlLiveData().observe(this, this::onEditUrlLoaded);
        viewModel.getReadModeLiveData().observe(this, this::onReadModeChanged);

    }

    private Unit onExportTypeSelected(String type) {
        // An image export picks multi_image or image from the document's own type. Any other type
        // is sent to convertAndNavigate.
        if ("image".equals(type)) {
            exportWithReward("multi_image".equals(document.documentType) ? "multi_image" : "image", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
        } else if (!"word".equals(type) && !"".equals(type)) {
            convertAndNavigate(type, document);
        } else {
            convertAndNavigate(type, document);
        }
        // The callback is a Kotlin function type, so it must return Unit.
        return Unit.INSTANCE;
    }

    private void handleSwitchEditModelClick() {
        LogUtils.d("binding.switchEditModelIv.setOnClickListener--" + (document != null ? document.conversionPdfPath : null));

        // The switch is only possible once a converted path exists. The loading view stays up
        // until onEditUrlLoaded or onReadModeChanged hides it.
        if (document != null && !TextUtils.isEmpty(document.conversionPdfPath)) {
            binding.loadingView.startLoading();
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.toggleEditMode(this, binding.webView);
        }
    }

    private void onConvertClick(View v) {
        // resourceType 2 exports to Word. Type 1 and every other value convert to PDF.
        // handleWordExportClick uses the opposite mapping.
        if (resourceType == 1) {
            convertAndNavigate("pdf", document);
        } else if (resourceType == 2) {
            exportToWord("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
        } else {
            convertAndNavigate("pdf", document);
        }
    }

    private void gotoNextSearchResult(View v) {
        // Works on binding.pdfView's hits, keyed by page. For hit pages [2, 5, 9] and a current
        // page of -1, the current page becomes 2. getNextPage then returns 5, its index is 1, hit
        // 1 is shown and the current page becomes 5. On page 9, getNextPage returns -1, indexOf
        // gives -1 and the no-result toast appears.
        if (binding.pdfView.searchDone) {
            List<Object> pageList = Arrays.asList(binding.pdfView.searchHits.keySet().toArray());
            if (pageList == null || pageList.isEmpty()) {
                ToastUtils.showShort("\u672a\u627e\u5230\u641c\u7d22\u7ed3\u679c", 0);
            } else {
                if (currentSearchPage == -1) {
                    currentSearchPage = (Integer) pageList.get(0);
                }
                int nextResult = pageList.indexOf(getNextPage(pageList));
                if (nextResult >= 0 && nextResult < pageList.size()) {
                    binding.pdfView.jumpToSearchHit(nextResult);
                    currentSearchPage = (Integer) pageList.get(nextResult);
                } else {
                    ToastUtils.showShort("\u672a\u627e\u5230\u641c\u7d22\u7ed3\u679c", 0);
                }

            }
        }
    }


    /**
     * Binds the buttons of the export bars, the free-conversion layout and the image tools.
     */
    private void setButtonsOnClickListener() {
        binding.imageToWordLayout.setOnClickListener(v -> convertPdfToWordByImage());

        binding.saveButton.setOnClickListener(this::handleWordExportClick);

        // Continues a partly free conversion of the current document.
        binding.confirmButton.setOnClickListener(v -> continuePdfConversion(document, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD"));

        binding.nextButton.setOnClickListener(v -> exportDocument("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD"));

        // PDF export and image saving go through the reward flow and then ExportSelectCallback.
        binding.sidebarLayout.setOnClickListener(v -> exportWithReward("pdf", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF"));

        binding.zoomInIcon.setOnClickListener(v -> printDocument(document.documentType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_PRINT_PDF"));

        binding.saveImageLayout.setOnClickListener(v -> exportWithReward(!"multi_image".equals(document.documentType) ? "image" : "multi_image", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE"));

        // OCR of the document, then the text page.
        binding.noticeLayout.setOnClickListener(v -> startTextExtraction());

    }

    private void handleWordExportClick(View view) {
        // resourceType 2 converts to PDF. Type 1 and every other value export to Word, the
        // opposite of onConvertClick.
        if (resourceType == 1) {
            exportToWord("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
        } else if (resourceType == 2) {
            convertAndNavigate("pdf", document);
        } else {
            exportToWord("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
        }
    }

    /**
     * Opens the style panel for the selected text or image.
     */
    private void onOcrTextClick(View view) {
        if (documentFragment != null) {
            if (documentFragment.pdfView != null) {
                if (documentFragment.pdfView.getCPdfReaderView() != null) {
                    CPDFEditManager editManager = documentFragment.pdfView.getCPdfReaderView().getEditManager();
                    if (editManager != null) {
                        // Select area type 1 is a text selection and type 2 an image selection.
                        // Any other type leaves the style unknown, and nothing opens.
                        int actionType = documentFragment.pdfView.getCPdfReaderView().getSelectAreaType();
                        CStyleType styleType = CStyleType.UNKNOWN;
                        if (actionType == 1) {
                            styleType = CStyleType.EDIT_TEXT;
                        } else if (actionType == 2) {
                            styleType = CStyleType.EDIT_IMAGE;
                        }
                        if (styleType != CStyleType.UNKNOWN) {
                            // The style manager is built from the context menu helper's current
                            // selection and page view. The dialog is registered as its listener
                            // and sized against the reader, and the context menu is closed so it
                            // does not stay over the dialog.
                            CPDFContextMenuHelper helper = (CPDFContextMenuHelper) documentFragment.pdfView.getCPdfReaderView().getContextMenuShowListener();
                            if (helper != null && helper.getReaderView() != null) {
                                CStyleManager styleManager = new CStyleManager(helper.getEditSelection(), helper.getPageView());
                                CStyleDialogFragment dialogFragment = CStyleDialogFragment.newInstance(styleManager.getStyle(styleType));
                                styleManager.setAnnotStyleFragmentListener(dialogFragment);
                                styleManager.setDialogHeightCallback(dialogFragment, documentFragment.pdfView.getCPdfReaderView());
                                dialogFragment.show(getSupportFragmentManager(), "textPropertyDialogFragment");
                                helper.dismissContextMenu();
                            }
                        }
                    }
                }
            }
        }

    }

    private void onRenameClick() {
        // The dialog starts with the title currently shown, trimmed.
        showRenameDialog(this, titleView.getText().toString().trim());
    }

    private void showRenameDialog(Context context, String oldName) {
        RenameDialog renameDialog = new RenameDialog(context);
        renameDialog.setCurrentName(oldName);
        renameDialog.setConfirmListener(newName -> {
            // The result may come from another thread, so the title and toast updates are posted
            // to the UI thread. The title changes only on success, and the dialog closes whatever
            // the result.
            viewModel.renameDocument(newName, success -> {
                runOnUiThread(() -> {
                    if (success) {
                        titleView.setText(newName);
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                });
                renameDialog.dismiss();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        renameDialog.setCancelListener(() -> {
            renameDialog.dismiss();
            return Unit.INSTANCE;
        });
        renameDialog.show();
    }


    private void handleViewClick() {
        // Records the event, then opens the view settings dialog.
        UMengAgent.onEvent(CommonApplication.getContext(), "PDFreader_click_view");
        showPdfViewerDialog();
    }

    private void showPdfViewerDialog() {
        PdfViewerFragment fragment = new PdfViewerFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each dialog is new and is seeded with the current swipe direction and night mode.
        fragment.setState(horizontalSwipe, nightMode);

        fragment.show(fragmentManager, "PdfViewerFragment");
    }

    private boolean checkVipAccess() {
        // Access is granted when any one of three holds: the user is VIP, VIP gating is switched
        // off, or the scan quota check allows use. With both services null, only the quota check
        // can grant access, and it receives a null argument.
        return (vipInfoService != null && vipInfoService.isVip(""))
                || (generalSwitchService != null && !generalSwitchService.isOpenVip())
                || ScanQuotaChecker.canUseScanFunction(generalSwitchService != null ? generalSwitchService.isUse_ScanFunc_Either_Or() : null);
    }

    final void exportIsEditWordDocument(String exportType, String pageSceneCode) {
        // Reads the view model's document instead of the field, so the conversion state is as
        // fresh as the LiveData.
        Document currentDocument = viewModel.getDocumentLiveData().getValue();
        Logger2.debug("exportIsEditWordDocument-currentDocument--" + currentDocument);
        if (currentDocument != null) {
            String conversionStatus = currentDocument.conversionStatus;
            String conversionType = currentDocument.conversionType;
            String conversionPdfPath = currentDocument.conversionPdfPath;
            Logger2.debug("exportIsEditWordDocument-conversionPdfPath--" + conversionPdfPath + "--conversionStatus-" + conversionStatus + "---conversionType--" + conversionType);
            // Only a completed non-editable conversion with a path takes the converting branch.
            // Every other case exports at once.
            if (conversionPdfPath != null && "COMPLETED".equals(conversionStatus) && "non_editable".equals(conversionType)) {
                // The non-editable result is converted again before it is exported
                ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.show();
                // Cancelling stops the Word conversion and closes the dialog, and the user stays
                // on this page.
                loadingDialog.setOnCancelListener(d -> {
                    viewModel.cancelPdfConvertWord();
                    ToastUtils.showShort("");
                    loadingDialog.dismiss();
                });
                // Sending the job to the background logs its status. It then either posts an event
                // or opens the document list, depending on the app package. Finally it sets
                // conversionExited and finishes this activity.
                loadingDialog.setOnBackgroundListener(() -> {

                    viewModel.logConvertJobStatus();
                    int type = AppUtils.getCurrentPackageType();
                    if (type == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                        EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
                    } else if (type == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                        RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(this);
                    }
                    conversionExited = true;
                    loadingDialog.dismiss();
                    finish();
                    return Unit.INSTANCE;
                });

                // Nano time captured before the call. logElapsedTime later turns the difference
                // into milliseconds for the report.
                long startTime = System.nanoTime();
                viewModel.performPdfConvertWord(conversionPdfPath, new ConversionCallback() {
                    @Override
                    public void onError(@NonNull String error) {
                        long executionTime = logElapsedTime("performPdfConvertWord onError", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, null, null, 0L, error, executionTime);
                        // The failure is always reported, but the dialog and toast are skipped
                        // once the page was left through the background action or is finishing.
                        if (!conversionExited && !isFinishing()) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort("" + error);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String path) {
                        File file = new File(path);
                        long executionTime = logElapsedTime("performPdfConvertWord onSuccess", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "success", 1, fileType, file.getName(), null, file.length(), null, executionTime);
                        // After success, the loading view is shown and the converted document is
                        // exported through exportDocument.
                        if (!conversionExited && !isFinishing()) {
                            ToastUtils.showShort("\u6587\u6863\u8f6c\u6362\u6210\u529f");
                            loadingDialog.dismiss();
                            binding.loadingView.startLoading();
                            binding.loadingView.setVisibility(View.VISIBLE);
                            exportDocument(exportType, pageSceneCode);
                        }
                    }
                });

            } else {
                Logger2.debug("vip document exportIsEditWordDocument---");
                long startTime = System.nanoTime();
                exportDocument(exportType, pageSceneCode);
            }
        } else {
            long startTime = System.nanoTime();
            exportDocument(exportType, pageSceneCode);
        }
    }

    private void convertAndNavigate(String targetType, Document document) {
        // This local value, computed from the target and source types, hides the field of the same
        // name for this method's logging and checks.
        String functionType = getFunctionType(targetType, document.documentType);
        LogUtils.d("handleConvertClick---functionPdfType-----" + functionType);

        // PDF files up to 1 GB, other files up to 500 MB
        File file = new File(document.originalPdfPath);
        long fileSizeInBytes = file.length();
        // For example, a 600 MB Word file is rejected here, while a 600 MB PDF passes, because its
        // limit is 1073741824 bytes.
        long maxFileSize = "pdf".equals(document.documentType) ? 1073741824L : 524288000L;

        if (fileSizeInBytes > maxFileSize) {
            String message = "pdf".equals(document.documentType) ? "" : "";
            ToastUtils.showShort("" + message + "");
            return;
        }
        // Checked again in performConvert. This earlier check keeps a second tap from reaching the
        // VIP check while a conversion runs.
        if (isConverting) {
            ToastUtils.showShort("\u6709\u6587\u6863\u6b63\u5728\u8f6c\u6362\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        if (checkVipAccess()) {
            performConvert(targetType, document, fileSizeInBytes, functionType);
        } else {
            jumpToVipPage(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
        }
    }

    private void exportDocument(String documentType, String pageSceneCode) {

        // The click is reported before any check, so attempts that are blocked also count.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "click", 1, fileType);

        boolean isSameType = document != null && document.documentType.equals(documentType);
        // Extra gating applies only when one-click conversion is closed and the target type
        // differs from the document's own type. Non-VIP users with VIP gating on and no scan quota
        // then go to the VIP page.
        if (isOneClickConversionClosed() && !isSameType) {
            if (vipInfoService != null && !vipInfoService.isVip("")) {
                if (generalSwitchService != null && generalSwitchService.isOpenVip() && !ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVipPage(functionType, pageSceneCode);
                    return;
                }
            }
        }
        // Comes after the gating step. isSameType is already false for a null document, so that
        // step does not dereference it.
        if (document == null) {
            ToastUtils.showShort("");
            return;
        }
        try {
            long startTime = System.nanoTime();
            // Multiple images are exported by the view model. The callback reports failure with
            // the error, or success with the path and the file size parsed from the size string.
            if ("multi_image".equals(documentType)) {
                viewModel.exportMultiImage(this, documentType, new ExportDocumentCallback() {
                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort("" + error);
                        LogUtils.e("" + error);
                        long executionTime = logElapsedTime("exportMultiImage onError", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, null, null, 0L, error, executionTime);
                    }

                    @Override
                    public void onSuccess(String path, String fileSize) {
                        ToastUtils.showShort("");
                        long executionTime = logElapsedTime("exportMultiImage onSuccess", startTime);
                        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "success", 1, fileType, path, null, Long.parseLong(fileSize), null, executionTime);
                    }
                });
            } else if ("image".equals(documentType)) {
                // A single image is shared from its cropped high-resolution path.
                // reportImageExportResult reports the share dialog's result.
                String hdCroppedImagePath = document.hdCroppedImagePath;
                if (hdCroppedImagePath != null) {
                    ShareDialog.Companion.newInstance(hdCroppedImagePath, (success, resultMessage) -> reportImageExportResult(startTime, pageSceneCode, success, resultMessage))
                            .show(getSupportFragmentManager(), "share_dialog");
                } else {
                    ToastUtils.showShort("\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728");
                    long executionTime = logElapsedTime("exportDocuments onError", startTime);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, null, null, 0L, "\u56fe\u7247\u6587\u4ef6\u4e0d\u5b58\u5728", executionTime);
                }
            } else {
                // Every other type, Word included, shares the original file path.
                // reportPdfExportResult reports the result.
                String originalPdfPath = document.originalPdfPath;
                if (originalPdfPath != null) {
                    ShareDialog.Companion.newInstance(originalPdfPath, (success, resultMessage) -> reportPdfExportResult(startTime, pageSceneCode, success, resultMessage))
                            .show(getSupportFragmentManager(), "share_dialog");
                } else {
                    ToastUtils.showShort("");
                    long executionTime = logElapsedTime("exportDocuments onError", startTime);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, null, null, 0L, "", executionTime);
                }
            }
        } catch (Exception e) {
            LogUtils.e("" + e.getMessage());
            ToastUtils.showShort("");
        }

    }

    private void exportToWord(String exportType, String pageSceneCode) {
        if ("from_pdf_to_word".equals(pageKey)) {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_word_conversion_result_click_export_word");
        }
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "click", 1, fileType);

        Document currentDocument = viewModel.getDocumentLiveData().getValue();
        // Reads the LiveData's document. A completed non-editable conversion combined with the
        // free Word switch shows the limited free offer instead of the usual checks.
        boolean isNonEditablePdf = currentDocument != null && "non_editable".equals(currentDocument.conversionType) && "COMPLETED".equals(currentDocument.conversionStatus);
        if (isNonEditablePdf && generalSwitchService != null && generalSwitchService.isUse_Free_Word()) {
            WordViewerEditFragment wordViewerEditFragment = new WordViewerEditFragment();
            wordViewerEditFragment.show(getSupportFragmentManager(), "WordViewerEditFragment");
            UMengAgent.onEvent(CommonApplication.getContext(), "PDFtoWord_Limitedexemption2_show");
            // Confirm goes to the VIP page. Cancel takes the free route through the reward flow,
            // and that route skips the VIP check below.
            wordViewerEditFragment.setConfirmCallback(() -> onWordExportVipClick(pageSceneCode));
            wordViewerEditFragment.setCancelCallback(() -> onExportWithFreeReward(exportType, pageSceneCode));
            return;
        }
        // Without access the user goes to the VIP page. Otherwise the reward flow runs, and its
        // callback continues to exportIsEditWordDocument.
        if (!checkVipAccess()) {
            jumpToVipPage(functionType, pageSceneCode);
        } else {
            boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
            boolean showAd = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
            PageLauncher.launch(
                    this,
                    "pdf_output_document_reward_code",
                    pageKey,
                    adEnabled,
                    showAd, new SelectInfoCallback() {
                        @Override
                        public void onSelected(@NonNull SelectInfo selectInfo) {
                            exportIsEditWordDocument(exportType, pageSceneCode);
                        }
                    });
        }
    }

    private void performConvert(String targetType, Document document, long fileSizeInBytes, String functionType) {
        if (isConverting) {
            ToastUtils.showShort("\u6709\u6587\u6863\u6b63\u5728\u8f6c\u6362\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }

        // Set before the dialog opens, so any entry point reaching convertAndNavigate shows the
        // busy toast until the conversion ends.
        isConverting = true;

        // The hint text depends on the file size. See buildConversionHint for the size brackets.
        String content = buildConversionHint(fileSizeInBytes).toString();
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", "click", 1, "pdf");

        // The extension, the dialog's conversion label and the displayed file name are all derived
        // from the source document and the target type.
        String fileExtension = viewModel.getExtensionForType(targetType);
        String conversionType = getConvertTypeLabel(document.documentType, targetType);
        String convertTargetName = buildDocumentDisplayName(document);

        DocumentConvertDialogFragment documentConvertDialogFragment = DocumentConvertDialogFragment.newInstance();
        AtomicReference<String> transfer = new AtomicReference<>(null);

        documentConvertDialogFragment.setFileName(convertTargetName);
        documentConvertDialogFragment.setConvertType(conversionType);
        documentConvertDialogFragment.setHint(content);
        AtomicBoolean isAdLoadingComplete = new AtomicBoolean(false);
        // this.document may already be the conversion's new row by the time the user cancels, so
        // the cancel uses its id. The page then returns to the source document captured as the
        // parameter and reloads it.
        documentConvertDialogFragment.setCancelAction(() -> {
            viewModel.cancelConversionTask(this.document.id);
            ToastUtils.showShort("");
            documentConvertDialogFragment.dismiss();
            isConverting = false;
            // The conversion's row is deleted: the page goes back to the document it converted.
            this.document = document;
            viewModel.loadDocumentById(document.id);
        });
        // Same background exit as in exportIsEditWordDocument. It marks the task as a background
        // task, then either posts an event or opens the document list, sets conversionExited and
        // clears isConverting before finishing.
        documentConvertDialogFragment.setBackgroundAction(() -> {
            viewModel.setTaskInBackground(this.document.id);
            int type = AppUtils.getCurrentPackageType();
            if (type == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                EventBusManager.getInstance().post(new CreatePdfToWordEvent(true), "create_pdf_to_word_task_status");
            } else if (type == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(this);
            }
            conversionExited = true;
            isConverting = false;
            documentConvertDialogFragment.dismiss();
            this.finish();
        });
        // Shown now: a missing file fails at once, and the error looks the dialog up by its tag.
        documentConvertDialogFragment.showNow(getSupportFragmentManager(), "documentConvert");
        // PDF files up to 100 MB use the WPS conversion, larger ones the big-file conversion
        PDFAnalyzer.ConversionType conversionTypeEnum = "pdf".equals(document.documentType) ? (fileSizeInBytes <= 104857600L ? PDFAnalyzer.ConversionType.WPS : PDFAnalyzer.ConversionType.BIG_FILE) : PDFAnalyzer.ConversionType.WPS;

        // For example, a PDF of 80 MB uses the WPS type and one of 150 MB uses BIG_FILE. Word and
        // PPT sources always use WPS.
        viewModel.startDocumentConversion(document.originalPdfPath, document, conversionTypeEnum, new ConversionCallback() {
            // Clears the busy flag and looks the dialog up by tag before dismissing it, because
            // the dialog must already be attached for this lookup to find it.
            private void showError(String error) {
                isConverting = false;
                DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("documentConvert");
                if (fragment != null) {
                    fragment.dismiss();
                }
                ToastUtils.showShort("" + error);
            }

            private void dismissDialog() {
                DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("documentConvert");
                if (fragment != null) {
                    fragment.dismiss();
                }
            }

            // Clears the busy flag at once. The dialog is dismissed 100 ms later on the main
            // looper.
            private void showSuccess() {
                ToastUtils.showShort("\u6587\u6863\u8f6c\u6362\u6210\u529f");
                isConverting = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> dismissDialog(), 100L);
            }

            @Override
            public void onError(@NonNull String error) {
                // Once the activity is finishing, neither the dialog nor the busy flag is touched.
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(() -> showError(error));
            }

            @Override
            public void onSuccess(@NonNull String path) {
                if (isFinishing()) {
                    return;
                }
                transfer.set(path);
                isAdLoadingComplete.set(true);
                // After a background exit the activity is closing, so no toast or dismissal is
                // posted.
                if (!conversionExited) {
                    runOnUiThread(() -> showSuccess());
                }
            }
        }, fileExtension);
    }

    private String getConvertTypeLabel(String documentType, String convertTargetType) {
        LogUtils.d("convertTargetType-----" + convertTargetType + "-documentType--" + documentType);
        // Java throws on a switch over a null string, so documentType must be non-null. Only a
        // PDF-to-Word conversion and a Word source produce a non-default label.
        switch (documentType) {
            case "pdf":
                switch (convertTargetType) {
                    case "":
                        return "";
                    case "word":
                        return "PDF\u8f6cWord";
                    default:
                        return "";
                }
            case "ppt":
                return "";
            case "word":
                return "Word\u8f6cPDF";
            default:
                return "";
        }
    }

    private String buildDocumentDisplayName(Document doc) {
        if (doc == null) return "";
        LogUtils.d("-documentType--" + doc.documentType);

        // For example, a PDF named report becomes report.pdf. The check looks for .pdf anywhere in
        // the name, so report.pdf.bak stays as it is. Types not listed keep their stored name.
        switch (doc.documentType) {
            case "pdf":
                return doc.name.contains(".pdf") ? doc.name : doc.name + ".pdf";
            case "ppt":
                return doc.name.contains("") ? doc.name : doc.name + "";
            case "word":
                return doc.name.contains("") ? doc.name : doc.name + "";
            default:
                return doc.name;
        }
    }

    private String getFunctionType(String exportType, String currentType) {
        // Picks the report function by target type first and source type second. For example, a
        // pdf target with a word source gives FUNCTION_WORD_TO_PDF_FORMAT, a word target gives
        // FUNCTION_PDF_TO_WORD_FORMAT, and anything unlisted falls back to
        // FUNCTION_BIG_PDF_TO_WORD_FORMAT.
        switch (exportType) {
            case "pdf":
                switch (currentType) {
                    case "":
                        return "FUNCTION_PPT_TO_PDF_FORMAT";
                    case "word":
                        return "FUNCTION_WORD_TO_PDF_FORMAT";
                    default:
                        return "FUNCTION_BIG_PDF_TO_WORD_FORMAT";
                }
            case "ppt":
                return "FUNCTION_PDF_TO_PPT_FORMAT";
            case "word":
                return "FUNCTION_PDF_TO_WORD_FORMAT";
            default:
                return "FUNCTION_BIG_PDF_TO_WORD_FORMAT";
        }
    }

    /**
     * The VIP choice of the limited free offer records its event and opens the VIP page for this
     * scene.
     */
    private void onWordExportVipClick(String pageSceneCode) {
        UMengAgent.onEvent(CommonApplication.getContext(), "PDFtoWord_Limitedexemption2_click_vip");
        jumpToVipPage(functionType, pageSceneCode);

    }

    /**
     * The free choice records its event and then runs the reward flow, which skips the VIP check.
     */
    private void onExportWithFreeReward(String exportType, String pageSceneCode) {
        UMengAgent.onEvent(CommonApplication.getContext(), "PDFtoWord_Limitedexemption2_click_free");
        showFreeExportReward(exportType, pageSceneCode);
    }

    private void showFreeExportReward(String exportType, String pageSceneCode) {
        String pagePont = pageKey;

        boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
        boolean isVip = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
        // DetailSelectCallback receives the activity, the export type and the scene, and continues
        // the export once the reward flow selects.
        PageLauncher.launch(
                this,
                "pdf_output_document_reward_code",
                pagePont,
                adEnabled,
                isVip, new DetailSelectCallback(this, exportType, pageSceneCode));
    }

    private void gotoPreviousSearchResult(View view) {
        // For hit pages [2, 5, 9] with current page 5, getPreviousPage returns 2 at index 0, and
        // hit 0 is shown. On page 2 it returns -1 and the no-result toast appears. On a first tap
        // the current page is first set to 2, so that tap also shows the toast.
        if (binding.pdfView.searchDone) {
            List<Object> pageList = Arrays.asList(binding.pdfView.searchHits.keySet().toArray());
            if (pageList == null || pageList.isEmpty()) {
                ToastUtils.showShort("\u672a\u627e\u5230\u641c\u7d22\u7ed3\u679c", 0);
            } else {
                if (currentSearchPage == -1) {
                    currentSearchPage = (Integer) pageList.get(0);
                }
                int nextResult = pageList.indexOf(getPreviousPage(pageList));
                if (nextResult >= 0 && nextResult < pageList.size()) {
                    binding.pdfView.jumpToSearchHit(nextResult);
                    currentSearchPage = (Integer) pageList.get(nextResult);
                } else {
                    ToastUtils.showShort("\u672a\u627e\u5230\u641c\u7d22\u7ed3\u679c", 0);
                }

            }
        }
    }

    /**
     * Returns the page after the current search page, or -1 when there is none.
     */
    public int getNextPage(List<Object> pageList) {
        // The page is boxed to an Integer for indexOf. A current page that is not in the list
        // gives -1.
        int currentIndex = pageList.indexOf(currentSearchPage);
        // With three pages and the current page at index 2, 2 + 1 equals the size, so -1 is
        // returned.
        if (currentIndex >= 0 && currentIndex + 1 != pageList.size()) {
            return (Integer) pageList.get(currentIndex + 1);
        } else {
            return -1;
        }
    }

    /**
     * Returns the page before the current search page, or -1 when there is none.
     */
    public int getPreviousPage(List<Object> pageList) {
        int currentIndex = pageList.indexOf(currentSearchPage);
        // Index 0 has no earlier page, and -1 means the current page is not in the list. Both
        // return -1.
        if (currentIndex <= 0) {
            return -1;
        }

        return (Integer) pageList.get(currentIndex - 1);
    }

    private void onEditConfirmClick(View view) {
        // In edit mode, finishing the edit is queued on the main thread through the thread pool
        // helper. In search mode, the task, the highlights and the bar are cleared.
        if (isCurrentEditMode) {
            CPDFReaderView pdfReaderView = documentFragment.pdfView.getCPdfReaderView();
            CThreadPoolUtils.getInstance().executeMain(() -> onEditDoneClick(pdfReaderView));
        } else if (isSearchMode) {
            cancelSearchTask();
            cancelSearchHighlights();
            hideSearchBar();
            isSearchMode = false;
        }
    }

    /**
     * Leaves the edit mode, asking to save when the document has changes.
     */
    private void onEditDoneClick(CPDFReaderView pdfReaderView) {
        CPDFEditManager editManager = pdfReaderView.getEditManager();
        if (editManager != null && editManager.isEditMode()) {
            // Ends the active edit session and pauses rendering before checking the document for
            // changes.
            editManager.endEdit();
        }
        pdfReaderView.pauseAllRenderProcess();
        documentFragment.pdfView.getCPdfReaderView().removeAllAnnotFocus();
        CPDFDocument document = pdfReaderView.getPDFDocument();
        if (document != null) {
            LogUtils.d("document---hasChanges" + document.hasChanges());
            // With changes, the user chooses whether to save. Without changes, the text edit is
            // released and the viewer comes back at once. When getPDFDocument returns null, the
            // page stays in edit mode.
            if (document.hasChanges()) {
                showSaveEditDialog();
            } else {
                document.releaseTextEdit();
                documentFragment.setPreviewMode(CPreviewMode.Viewer);
                setEditMode(false);
            }
        }
    }

    private void showSaveEditDialog() {
        new ConfirmDialog(
                DocumentDetailActivity.this,
                "",
                "\u662f\u5426\u4fdd\u5b58\u4f60\u4fee\u6539\u7684\u5185\u5bb9",
                "",
                "",
                com.garmedex.armscomponent.commonres.R.color.public_transparent_80,
                false, new DialogCallback() {
            @Override
            public void onConfirm(Object result) {
                // Confirm follows the same save path as the export button: access check, save on
                // back, viewer mode and the edit bar closed.
                try {
                    if (documentFragment != null) {
                        boolean hasEntitlement = checkVipAccess();
                        if (hasEntitlement) {
                            documentFragment.setSaveOnBack(true);
                            documentFragment.setPreviewMode(CPreviewMode.Viewer);
                            setEditMode(false);
                            ToastUtils.showShort("");
                            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTION_PDFEDIT_EDITSAVE", "success", 1, "pdf");
                        } else {
                            jumpToVipPage(functionType, "FUNCTION_PDFEDIT_EDITSAVE");
                        }
                    }
                } catch (Exception e) {
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTION_PDFEDIT_EDITSAVE", "failed", 1, "pdf");
                }

            }

            @Override
            public void onNeutral(Object result) {

            }

            // Declining goes back through onBackPressed without calling setSaveOnBack.
            @Override
            public void onCancel(Object result) {
                onBackPressed();
            }

            @Override
            public void close(Object result) {

            }
        }
        ).show();
    }

    private void showSaveWebEditDialog() {
        // Shown only while the web editor is open. Confirm switches back to reading mode, which
        // onReadModeChanged finishes. Cancel drops the flag and closes the page.
        if (isWebEditMode) {
            String message = getResources().getString(R.string.picker_save_dialog_info);
            int background = com.garmedex.armscomponent.commonres.R.color.public_transparent_80;
            new ConfirmDialog(this, "", message, "", "", background,
                    false, new DialogCallback() {
                @Override
                public void onConfirm(Object result) {
                    binding.loadingView.startLoading();
                    binding.loadingView.setVisibility(View.VISIBLE);
                    viewModel.toggleEditMode(DocumentDetailActivity.this, binding.webView);
                }

                @Override
                public void onCancel(Object result) {
                    isWebEditMode = false;
                    finish();
                }

                @Override
                public void onNeutral(Object result) {

                }

                @Override
                public void close(Object result) {

                }
            }).show();
        }
    }

    private void printDocument(String documentType, String pageSceneCode) {
        // The click is reported and the reward flow starts at once, with no VIP check.
        // PrintSelectCallback receives the document type and scene.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "click", 1, fileType);
        Logger2.tag("checkbug").log("DocumentDetailActivity  handlePrintClick   : ");
        String pagePont = pageKey;
        boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
        boolean isVip = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;

        PageLauncher.launch(
                this,
                "pdf_output_document_reward_code",
                pagePont,
                adEnabled,
                isVip,
                new PrintSelectCallback(this, documentType, pageSceneCode)
        );
    }

    private void exportWithReward(String exportType, String pageSceneCode) {
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "click", 1, fileType);
        // The document must be loaded. Saving in the document's own type skips the gate: for
        // example, an image document saved as an image is not gated, but a PDF saved as an image
        // is gated for non-VIP users without quota.
        boolean isSameType = document.documentType.equals(exportType);
        if (!isSameType) {
            if (vipInfoService != null && !vipInfoService.isVip("")) {
                if (generalSwitchService != null && generalSwitchService.isOpenVip() && !ScanQuotaChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or())) {
                    jumpToVipPage(functionType, pageSceneCode);
                    return;
                }
            }
        }
        String pagePont = pageKey;

        boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();

        boolean isVip = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
        // ExportSelectCallback receives the activity, the export type and the scene, and runs the
        // export after the reward flow.
        PageLauncher.launch(
                this,
                "pdf_output_document_reward_code",
                pagePont,
                adEnabled,
                isVip, new ExportSelectCallback(this, exportType, pageSceneCode));

    }

    private void handleExportClick(View view) {
        // Maps the document's type to the matching export. Types not listed here do nothing.
        if ("pdf".equals(document.documentType)) {
            exportDocument("pdf", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF");
        } else if ("word".equals(document.documentType)) {
            exportDocument("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
        } else if ("ppt".equals(document.documentType)) {
            exportDocument("", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PPT");
        } else {
            if ("image".equals(document.documentType) || "multi_image".equals(document.documentType)) {
                exportDocument("multi_image".equals(document.documentType) ? "multi_image" : "image", "FUNCTIONINFOTYPE_PREVIEW_PAGE_SAVE_IMAGE");
            }
        }
    }

    /**
     * Hides the loading view whether the value is true or false.
     */
    private void onConvertProgress(Boolean convertStatus) {
        binding.loadingView.stopLoading();
        binding.loadingView.setVisibility(View.GONE);
    }

    private void onDocumentChanged(Document document) {
        // Ignores null, and ignores emissions with the same id, type and conversion status. A
        // change only in other fields, such as isClicked, therefore does not rebuild the screen.
        // The current document's type and status must be non-null for equals.
        if (document == null ||
                (this.document != null &&
                        this.document.id == document.id &&
                        this.document.documentType.equals(document.documentType) &&
                        this.document.conversionStatus.equals(document.conversionStatus))) {
            return;
        }

        this.document = document;
        titleView.setText(document.name);

        LogUtils.d("document.document.documentType--" + document.documentType);
        // The pic-to-Word entry point takes priority over the document's own type.
        if ("from_convert_pic_to_word".equals(pageKey)) {
            showConvertPicToWordDocument(document);
        } else if ("pdf".equals(document.documentType)) {
            showPdfDocument(document);
        } else if ("image".equals(document.documentType)) {
            binding.titleText.setVisibility(View.GONE);
            binding.bookmarkLayout.setVisibility(View.GONE);
            binding.selectionLayout.setVisibility(View.GONE);
            showImageDocument(document);
        } else if ("word".equals(document.documentType)) {
            showWordDocument(document);
        } else if ("ppt".equals(document.documentType)) {
            showPptDocument(document);
        } else if ("multi_image".equals(document.documentType)) {
            binding.bookmarkLayout.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.pageListLayout.setVisibility(View.GONE);
            binding.selectionLayout.setVisibility(View.GONE);
            showMultiImageDocument(document);
        }

    }

    /**
     * Converts the image to Word and opens the result once both the conversion and the reward flow are done.
     */
    private void convertPdfToWordByImage() {
        LogUtils.d("JumpToImageConvertWordAction()-----loading.start()---");
        // The click is reported with a null status before the access check.
        FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", null, 1, fileType);

        if (!checkVipAccess()) {
            jumpToVipPage(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
            return;
        }
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);
        // The same two-flag handshake as in startTextExtraction. Whichever of the reward callback
        // and the conversion success finishes second opens this activity again with the Word
        // result's path.
        AtomicBoolean isAdLoadingCompleteAtomic = new AtomicBoolean(false);
        AtomicBoolean isLoadingCancelledAtomic = new AtomicBoolean(false);
        AtomicReference<String> ocrResponseDataAtomic = new AtomicReference<>(null);

        String pageSceneCode = pageKey;

        boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_PDF_Output_Func_Ad();
        boolean isVip = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
        PageLauncher.launch(
                this,
                "pdf_output_document_reward_code",
                pageSceneCode,
                adEnabled,
                isVip, new SelectInfoCallback() {
                    @Override
                    public void onSelected(@NonNull SelectInfo selectInfo) {
                        isLoadingCancelledAtomic.set(true);
                        // When the conversion finished first, the reward callback only navigates.
                        // Reporting and finishing happen in onSuccess, and only when the reward
                        // flow finished first.
                        if (isAdLoadingCompleteAtomic.get()) {
                            RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", ocrResponseDataAtomic.get()).withString("form_page_Key", pageKey).navigation(DocumentDetailActivity.this);
                        }

                    }
                });


        long nScene = System.nanoTime();
        viewModel.loadImageConvertWord(this, new ConvertWordCallback() {
            @Override
            public void onSuccess(@NonNull String result) {
                LogUtils.d("performImageConvertWordByNet---onSuccess--documentPath--" + result);
                isAdLoadingCompleteAtomic.set(true);
                ocrResponseDataAtomic.set(result);
                // When the reward flow finished first, this reports the result, reopens this
                // activity with the Word file and then closes the current one.
                if (isLoadingCancelledAtomic.get()) {
                    File file = new File(result);
                    long executionTime = logElapsedTime("loadImageConvertWord onSuccess", nScene);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", "success", 1, fileType, file.getName(), null, file.length(), null, executionTime);
                    RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity").withString("import_document_path", result).withString("form_page_Key", pageKey).navigation(DocumentDetailActivity.this);
                    binding.loadingView.stopLoading();
                    binding.loadingView.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onError(@NonNull String error) {
                // Reports the failure with the elapsed time and hides the loading view. The reward
                // callback then finds isAdLoadingCompleteAtomic false and does not navigate.
                long executionTime = logElapsedTime("loadImageConvertWord onError", nScene);
                FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", "failed", 1, fileType, null, null, 0L, error, executionTime);
                binding.loadingView.stopLoading();
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Continues the conversion of a document that was converted only partly for free.
     */
    private void continuePdfConversion(Document pdfDocument, String pageSceneCode) {
        try {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdftoword_free_preview_pages_click");

            // The checks run in order: access, document, free-conversion eligibility, path,
            // existence, readability, emptiness and size. The first failed check shows its toast
            // and stops.
            if (!checkVipAccess()) {
                jumpToVipPage(functionType, "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
                return;
            }

            if (pdfDocument == null) {
                LogUtils.e("continuePdfConversion: pdfDocument is null");
                ToastUtils.showShort("\u65e0\u6548\u7684\u6587\u6863\u4fe1\u606f");
                return;
            }
            LogUtils.d("handleTwoPageConversion----MyDocumentFragment----" + pageKey);
            String pdfToWordType = "from_big_pdf_to_word".equals(pageKey) ? "FUNCTION_BIG_PDF_TO_WORD_FORMAT" : "FUNCTION_PDF_TO_WORD_FORMAT";
            if (!pdfDocument.isFreeConvert) {
                ToastUtils.showShort("\u6ca1\u6709\u7ee7\u7eed\u8f6c\u6362\u8d44\u683c\uff0c\u65e0\u6cd5\u91cd\u8bd5\u8f6c\u6362");
                return;
            }
            String conversionPdfPath = pdfDocument.conversionPdfPath;

            if (TextUtils.isEmpty(conversionPdfPath)) {
                LogUtils.e("continuePdfConversion: conversionPdfPath is null or empty");
                ToastUtils.showShort("\u6587\u6863\u8def\u5f84\u65e0\u6548");
                return;
            }

            File file = new File(conversionPdfPath);
            if (!file.exists()) {
                LogUtils.e("continuePdfConversion: file does not exist at path: " + conversionPdfPath);
                ToastUtils.showShort("\u539f\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u91cd\u8bd5\u8f6c\u6362");
                // When the converted file is gone, the stored document is deleted as well.
                viewModel.deleteSingleDocument(pdfDocument);
                return;
            }

            if (!file.canRead()) {
                LogUtils.e("continuePdfConversion: file is not readable: " + conversionPdfPath);
                ToastUtils.showShort("\u6587\u4ef6\u65e0\u6cd5\u8bbf\u95ee\uff0c\u8bf7\u68c0\u67e5\u6743\u9650");
                return;
            }

            long fileSize = file.length();
            if (fileSize <= 0) {
                LogUtils.e("continuePdfConversion: file is empty: " + conversionPdfPath);
                ToastUtils.showShort("\u6587\u4ef6\u5185\u5bb9\u4e3a\u7a7a");
                return;
            }

            // The limit is exactly 1073741824 bytes. A file of that size passes, and one byte more
            // is rejected.
            if (fileSize > 1073741824L) {
                LogUtils.e("continuePdfConversion: file too large: " + fileSize);
                ToastUtils.showShort("\u4e0d\u652f\u6301\u8d85\u8fc71G\u7684\u6587\u4ef6");
                return;
            }

            SpannableStringBuilder hintText = buildConversionHint(fileSize);
            if (hintText == null) {
                hintText = new SpannableStringBuilder("");
            }

            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(
                    pdfToWordType,
                    "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD",
                    "click",
                    1,
                    "pdf"
            );

            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(hintText.toString());

            AtomicBoolean isAdLoadingComplete = new AtomicBoolean(false);
            AtomicReference<String> transfer = new AtomicReference<>(null);

            // The callbacks hold the dialog only through this weak reference, and each handler
            // checks it for null before dismissing.
            WeakReference<ProgressDialog> dialogRef = new WeakReference<>(dialog);

            dialog.show();

            // Cancel stops the task of the checked document. Background sends the job away and
            // closes the page.
            dialog.setOnCancelListener(d -> deleteDocumentAndDismiss(pdfDocument, dialogRef));

            dialog.setOnBackgroundListener(() -> {
                exitAfterDismiss(dialogRef);
                return Unit.INSTANCE;
            });

            long nScene = System.nanoTime();
            // The conversion runs on the view model's current document and its password, while the
            // checks above ran on the pdfDocument argument. The confirm button passes
            // this.document for it.
            Document currentDoucument = viewModel.getDocumentLiveData().getValue();
            viewModel.continuePdfConversion(currentDoucument, currentDoucument.documentPassword, new ConversionCallback() {
                @Override
                public void onSuccess(@NonNull String path) {
                    if (isFinishing()) {
                        return;
                    }
                    transfer.set(path);
                    isAdLoadingComplete.set(true);
                    // After a background exit no UI work is posted, but the success is still
                    // reported.
                    if (!conversionExited) {
                        runOnUiThread(() -> dismissDialogAndShowSuccess(dialogRef, currentDoucument));
                    }

                    File file = new File(path);
                    long executionTime = logElapsedTime("continuePdfConversion onSuccess", nScene);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pdfToWordType, pageSceneCode, "success", 1, "pdf", file.getName(), null, file.length(), null, executionTime);
                }

                @Override
                public void onError(@NonNull String error) {
                    if (isFinishing()) {
                        return;
                    }
                    // The dialog is closed on the UI thread, and the failure is reported with the
                    // elapsed time.
                    runOnUiThread(() -> dismissDialogAndShowError(dialogRef, error));
                    long executionTime = logElapsedTime("continuePdfConversion onError", nScene);
                    FunctionReportUtils.getInstance().reportScanPDFuncBehavior(pdfToWordType, pageSceneCode, "failed", 1, "pdf", null, null, 0L, error, executionTime);
                }
            });

        } catch (Exception e) {
            LogUtils.e("continuePdfConversion unexpected error: " + e.getMessage());
            ToastUtils.showShort("\u8f6c\u6362\u8fc7\u7a0b\u51fa\u73b0\u5f02\u5e38");
        }
    }

    private void dismissDialogAndShowSuccess(WeakReference<ProgressDialog> dialogRef, Document document) {
        // The dialog may already be gone, so it is dismissed only when the reference still holds
        // it.
        ProgressDialog d = dialogRef.get();
        if (d != null) {
            d.dismiss();
        }
        ToastUtils.showShort("\u6587\u6863\u8f6c\u6362\u6210\u529f");
        if (document != null) {
            // Rebuilds the Word view for the document captured before the conversion.
            showWordDocument(document);
        }
    }

    private void dismissDialogAndShowError(WeakReference<ProgressDialog> dialogRef, String errorMessage) {
        ProgressDialog d = dialogRef.get();
        if (d != null) {
            d.dismiss();
        }
        ToastUtils.showShort("" + errorMessage);
    }

    /**
     * Builds the waiting hint shown while a file of the given size is converted.
     */
    public SpannableStringBuilder buildConversionHint(long fileSizeBytes) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Resources resources = getResources();
        // Both span colours come from the same colour resource, so every part of the hint has the
        // same colour.
        int colorRes = R.color.public_color_222222;
        int primaryColor = resources.getColor(colorRes);
        int secondaryColor = getResources().getColor(colorRes);
        // Files up to 20971520 bytes get a single short line. Larger files get a range line, a
        // suggestion line and a closing line.
        if (fileSizeBytes <= 20971520L) {
            ssb.append("\u8f6c\u6362\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
            ssb.setSpan(new ForegroundColorSpan(secondaryColor), 0, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
        String rangeText;
        // The size brackets end at 50, 200, 500 and 800 MiB, with a last bracket above that. For
        // example, a 100 MB file takes the second bracket, which ends at 209715200 bytes.
        if (fileSizeBytes <= 52428800L) {
            rangeText = "";
        } else if (fileSizeBytes <= 209715200L) {
            rangeText = "";
        } else if (fileSizeBytes <= 524288000L) {
            rangeText = "";
        } else if (fileSizeBytes <= 838860800L) {
            rangeText = "";
        } else {
            rangeText = "";
        }

        int start = ssb.length();
        ssb.append(rangeText);
        // EXCLUSIVE_EXCLUSIVE keeps each colour to its own text, so text appended later does not
        // take it on.
        ssb.setSpan(new ForegroundColorSpan(primaryColor), start, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append("");

        start = ssb.length();
        ssb.append("\u5efa\u8bae\u3010\u540e\u53f0\u7b49\u5f85\u3011");
        ssb.setSpan(new ForegroundColorSpan(primaryColor), start, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append("\n");

        start = ssb.length();
        ssb.append("\u7b49\u5f85\u65f6\u4e0d\u8981\u9000\u51fa\u5e94\u7528");
        ssb.setSpan(new ForegroundColorSpan(secondaryColor), start, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private void deleteDocumentAndDismiss(Document pdfDocument, WeakReference<ProgressDialog> dialogRef) {
        int id = pdfDocument.id;
        // Only positive ids have a task to cancel. Lower ids skip the cancel, and the dialog still
        // closes.
        if (id > 0) {
            viewModel.cancelConversionTask(id);
        }

        ToastUtils.showShort("");
        ProgressDialog loadingDialog = dialogRef.get();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void exitAfterDismiss(WeakReference<ProgressDialog> dialogRef) {
        // Set before finishing, so conversion callbacks that arrive later skip their dialog and
        // layout work.
        conversionExited = true;
        ProgressDialog loadingDialog = dialogRef.get();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }

    /**
     * Undo in the PDF editor, then read both button states back from the edit manager.
     */
    private void undoEdit(View v) {
        if (documentFragment != null && documentFragment.pdfView != null) {
            documentFragment.pdfView.getCPdfReaderView().onEditUndo();
            refreshUndoRedo();
        }
    }

    /**
     * Enables undo and redo from the edit manager's real state. Nothing changes when the manager
     * is missing.
     */
    private void refreshUndoRedo() {
        if (documentFragment != null && documentFragment.pdfView != null) {
            CPDFEditManager editManager = documentFragment.pdfView.getCPdfReaderView().getEditManager();
            if (editManager != null) {
                binding.textIcon.setEnabled(editManager.canUndo());
                binding.eraserIcon.setEnabled(editManager.canRedo());
            }
        }
    }

    /**
     * Redo in the PDF editor, then refresh both buttons.
     */
    private void redoEdit(View v) {
        if (documentFragment != null && documentFragment.pdfView != null) {
            documentFragment.pdfView.getCPdfReaderView().onEditRedo();
            refreshUndoRedo();
        }
    }

    /**
     * Logs and returns the milliseconds passed since the given nano time.
     */
    final long logElapsedTime(String tag, long startTime) {
        // Integer division drops the remainder: 2 500 400 000 ns gives 2500 ms.
        long duration = (System.nanoTime() - startTime) / 1000000L;
        Logger2.tag(Logger.acan).log(tag + " DocumentDetailActivity execution time: " + duration + "");
        return duration;
    }

    private void reportImageExportResult(long startTime, String pageSceneCode, boolean success, String resultMessage) {
        LogUtils.d("" + success);
        // The share dialog only opens when this path is non-null. On failure the size is reported
        // as 0.
        File file = new File(document.hdCroppedImagePath);
        if (success) {
            long executionTime = logElapsedTime("exportDocuments onSuccess", startTime);
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "success", 1, fileType, file.getName(), null, file.length(), null, executionTime);
        } else {
            String errorMsg = (resultMessage != null) ? resultMessage : "";
            // This toast is posted to the UI thread, because the share callback's thread is not
            // known here.
            runOnUiThread(() -> ToastUtils.showShort(""));
            LogUtils.e("" + errorMsg);
            long executionTime = logElapsedTime("exportDocuments onError", startTime);
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, file.getName(), null, 0L, errorMsg, executionTime);
        }
    }

    private void reportPdfExportResult(long startTime, String pageSceneCode, boolean success, String resultMessage) {

        // Same reporting as for images, but for the original file path. Here the error text is
        // shown directly.
        File file = new File(document.originalPdfPath);
        LogUtils.d("" + success);
        if (success) {
            long executionTime = logElapsedTime("exportDocuments onSuccess", startTime);
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "success", 1, fileType, file.getName(), null, file.length(), null, executionTime);
        } else {
            String errorMsg = (resultMessage != null) ? resultMessage : "";
            ToastUtils.showShort(errorMsg);
            LogUtils.e("" + errorMsg);
            long executionTime = logElapsedTime("exportDocuments onError", startTime);
            FunctionReportUtils.getInstance().reportScanPDFuncBehavior(functionType, pageSceneCode, "failed", 1, fileType, file.getName(), null, 0L, errorMsg, executionTime);
        }
    }

    /**
     * The pic-to-Word page's progress bar starts the Word export.
     */
    private void onImageToWordClick(View v) {
        exportToWord("word", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD");
    }

    private void toggleImagePanel(View view) {
        // Tapping the image preview slides the panels out when they are shown and back in when
        // they are hidden.
        if (bottomPanelVisible) {
            hideBottomPanel();
        } else {
            showBottomPanel();
        }
    }

    private void toggleEditView(boolean isOpen) {
        // true shows the original image section, and false shows the converted section. The web
        // edit selection bar is hidden in both cases.
        binding.originalLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        binding.convertedLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        binding.imagePreview.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        binding.annotationLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        binding.pdocSelection.setVisibility(View.GONE);
    }

    private void onReadModeChanged(Boolean isLoadSuccess) {
        // Only a successful switch back to reading is handled. The web view is hidden, the edit
        // icon is restored, the flag is cleared and the TBS reader reopens the file.
        if (isLoadSuccess) {
            ToastUtils.showShort("\u5df2\u8fdb\u5165\u9605\u8bfb\u6a21\u5f0f");
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
            binding.searchIcon.setImageResource(R.drawable.office_edit_switch);
            binding.webView.setVisibility(View.GONE);
            binding.pdocSelection.setVisibility(View.GONE);
            isWebEditMode = false;
            if (document != null) {
                LogUtils.d("currentDocument.originalPdfPath---" + document.originalPdfPath);
                showWordDocument(document);
            }

        }
    }

    private void onEditUrlLoaded(FileEditUrlData fileEditUrlData) {
        // A null value is ignored. Otherwise the web view loads the edit URL and replaces the
        // reader container.
        if (fileEditUrlData != null) {
            ToastUtils.showShort("\u5df2\u8fdb\u5165\u7f16\u8f91\u6a21\u5f0f");
            LogUtils.d("getEditUrlLiveData URL: " + fileEditUrlData.getFileUrl());
            TbsReaderUtil.INSTANCE.setupWebView(fileEditUrlData.getFileUrl(), binding.webView);
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
            binding.pageContainer.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.searchIcon.setImageResource(R.drawable.edit_office_model_icon);
            binding.searchLayout.setVisibility(View.GONE);
            binding.pdocSelection.setVisibility(View.VISIBLE);
            isWebEditMode = true;

        }
    }

    private void openOutlineActivity(View view) {
        // Only the list's own entries become outline items, each with its title and its page index
        // cast to int. Nothing opens when the table of contents is null.
        List<PdfDocument.Bookmark> tableOfContents = binding.pdfView.getTableOfContents();
        if (tableOfContents == null) return;
        ArrayList<OutlineItem> itemList = new ArrayList<>();
        for (PdfDocument.Bookmark bookmark : tableOfContents) {
            itemList.add(new OutlineItem(bookmark.getTitle(), (int) bookmark.getPageIdx()));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("OUTLINE", itemList);
        bundle.putInt("POSITION", binding.pdfView.getCurrentPage());

        Intent intent = new Intent(this, OutlineActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_OUTLINE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned page of -1 means nothing was chosen, and nothing moves.
        if (requestCode == REQUEST_CODE_OUTLINE && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("PAGE", -1);
            if (position != -1) {
                binding.pdfView.jumpTo(position, true);
            }
        } else if (requestCode == 36 && resultCode == 37) {
            LogUtils.e("MainAd", "  DocumentDetailActivity onActivityResult  : ");
            AdServiceManager.getInstance().getAdService().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void showBottomPanel() {
        bottomPanelVisible = true;

        // The footer slides in from one panel height above and the content from one panel height
        // below, over 300 ms. setFillAfter keeps them at their end positions.
        TranslateAnimation footerAnim = new TranslateAnimation(
                0, 0,
                -binding.footerLayout.getHeight(), 0
        );
        footerAnim.setDuration(300);
        footerAnim.setFillAfter(true);
        binding.footerLayout.startAnimation(footerAnim);
        binding.footerLayout.setVisibility(View.VISIBLE);

        TranslateAnimation contentAnim = new TranslateAnimation(
                0, 0,
                binding.contentLayout.getHeight(), 0
        );
        contentAnim.setDuration(300);
        contentAnim.setFillAfter(true);
        binding.contentLayout.startAnimation(contentAnim);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search and done keys are consumed. Other actions return false so the keyboard
        // handles them.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Used by the CPDF search. An empty keyword shows a toast and starts no search.
        String searchText = binding.keywordEdit.getText().toString().trim();
        if (!searchText.isEmpty()) {
            searchKeyword(searchText);
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        // Runs binding.pdfView's search. The keyword field and confirm icon stay visible whatever
        // was typed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        String searchText = binding.keywordEdit.getText().toString().trim();
        Logger2.debug("searchText-----" + searchText);
        if (!searchText.isEmpty()) {
            binding.pdfView.search(searchText);
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        binding.editIcon.setVisibility(View.VISIBLE);
        binding.keywordEdit.setVisibility(View.VISIBLE);
        binding.topMenuLayout.setVisibility(View.GONE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        return true;
    }

    private void showConvertPicToWordDocument(Document document) {
        TbsReaderUtil tbsReader = TbsReaderUtil.INSTANCE;
        tbsReader.initSdk(this);
        // The caller has already matched this pageKey. The Word result opens in the TBS reader,
        // with the converted section shown and the save button pulsing.
        if ("from_convert_pic_to_word".equals(pageKey)) {
            UMengAgent.onEvent(CommonApplication.getContext(), "PicWord_PreviewPage_show");
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.progressLayout.setOnClickListener(this::onImageToWordClick);
            binding.searchLayout.setVisibility(View.GONE);
            binding.annotationLayout.setVisibility(View.VISIBLE);
            binding.hintLayout.setVisibility(View.GONE);
            binding.leftLayout.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);
            binding.undoIcon.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            heartbeatAnimator = new HeartbeatAnimator();
            heartbeatAnimator.startHeartbeat(binding.saveButton);
            binding.pageContainer.removeAllViews();
            binding.scanIcon.setVisibility(View.GONE);
            binding.penIcon.setVisibility(View.GONE);
            binding.shapeIcon.setVisibility(View.GONE);
            binding.pageContainer.setVisibility(View.VISIBLE);
            binding.rotateIcon.setImageResource(R.drawable.pdf_to_word_list_item_icon);
            toggleEditView(false);
            // Loads the source image into the preview, so that toggling to the original section
            // shows it.
            if (document != null && document.hdCroppedImagePath != null) {
                ImageLoader.Companion.displayUrl(this, document.hdCroppedImagePath, binding.imagePreview);
            }
            tbsReader.openFile(this, document.originalPdfPath, binding.pageContainer);
        }
    }

    private void showWordDocument(Document document) {
        TbsReaderUtil tbsReader = TbsReaderUtil.INSTANCE;
        tbsReader.initSdk(this);
        binding.imagePreview.setVisibility(View.GONE);
        binding.annotationLayout.setVisibility(View.VISIBLE);
        LogUtils.d("document.isFreeConvert---" + document.isFreeConvert);
        // A partly free conversion shows the continue layout with a pulsing confirm button. A full
        // conversion shows the export bar, with its label and icon chosen by resourceType.
        if (document.isFreeConvert) {
            binding.freeConvertLayout.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.GONE);
            binding.exportBarLayout.setVisibility(View.GONE);
            heartbeatAnimator = new HeartbeatAnimator();
            heartbeatAnimator.startHeartbeat(binding.confirmButton);
            UMengAgent.onEvent(CommonApplication.getContext(), "pdftoword_free_preview_pages");
            binding.searchIcon.setVisibility(View.GONE);
        } else {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.leftLayout.setVisibility(View.GONE);
            if (resourceType == 1) {
                binding.saveButton.setText(R.string.export_word_title);
                binding.pageCountText.setText("");
                binding.closeIcon.setImageResource(R.drawable.detail_to_pdf_icon);
            } else if (resourceType == 2) {
                binding.saveButton.setText("");
                binding.pageCountText.setText("");
                binding.closeIcon.setImageResource(R.drawable.export_share_icon);
            } else {
                binding.saveButton.setText(R.string.export_word_title);
                binding.pageCountText.setText("");
                binding.closeIcon.setImageResource(R.drawable.detail_to_pdf_icon);
            }
            binding.freeConvertLayout.setVisibility(View.GONE);
            binding.exportBarLayout.setVisibility(View.VISIBLE);
            heartbeatAnimator = new HeartbeatAnimator();
            heartbeatAnimator.startHeartbeat(binding.saveButton);
            binding.searchIcon.setVisibility(View.VISIBLE);
        }
        binding.rotateIcon.setImageResource(R.drawable.pdf_to_word_list_item_icon);
        binding.pdocSelection.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.leftLayout.setVisibility(View.GONE);
        binding.keywordEdit.setVisibility(View.GONE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.zoomInIcon.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.GONE);
        binding.pdfView.setVisibility(View.GONE);
        binding.pdfToolbarLayout.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.GONE);
        binding.penIcon.setVisibility(View.GONE);
        binding.shapeIcon.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        // Removes the previous reader view before the TBS reader opens the file in the same
        // container.
        binding.pageContainer.removeAllViews();
        binding.pageContainer.setVisibility(View.VISIBLE);
        Logger2.debug("originalPdfPath---" + document.originalPdfPath);
        tbsReader.openFile(this, document.originalPdfPath, binding.pageContainer);
        Logger2.debug("document.isClicked---" + document.isClicked);
        // The flag is read from the argument, but it is set and saved on this.document.
        if (!document.isClicked) {
            Document current = this.document;
            current.isClicked = true;
            viewModel.updateDocument(current);
        }
    }

    private void showPptDocument(Document document) {
        TbsReaderUtil tbsReader = TbsReaderUtil.INSTANCE;
        tbsReader.initSdk(this);
        binding.imagePreview.setVisibility(View.GONE);
        binding.annotationLayout.setVisibility(View.VISIBLE);
        LogUtils.d("document.isFreeConvert---" + document.isFreeConvert);
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.leftLayout.setVisibility(View.GONE);

        // Same export bar rules as for Word, without the free-conversion layout. resourceType 2
        // uses the share icon, and every other value uses the to-PDF icon.
        if (resourceType == 1) {
            binding.saveButton.setText(R.string.export_ppt_title);
            binding.pageCountText.setText("");
            binding.closeIcon.setImageResource(R.drawable.detail_to_pdf_icon);
        } else if (resourceType == 2) {
            binding.saveButton.setText("");
            binding.pageCountText.setText("");
            binding.closeIcon.setImageResource(R.drawable.export_share_icon);
        } else {
            binding.saveButton.setText(R.string.export_ppt_title);
            binding.pageCountText.setText("");
            binding.closeIcon.setImageResource(R.drawable.detail_to_pdf_icon);
        }

        binding.freeConvertLayout.setVisibility(View.GONE);
        binding.exportBarLayout.setVisibility(View.VISIBLE);

        heartbeatAnimator = new HeartbeatAnimator();
        heartbeatAnimator.startHeartbeat(binding.saveButton);

        binding.searchIcon.setVisibility(View.GONE);
        binding.pdocSelection.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.keywordEdit.setVisibility(View.GONE);
        binding.undoIcon.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.zoomInIcon.setVisibility(View.GONE);
        binding.scanIcon.setVisibility(View.GONE);
        binding.penIcon.setVisibility(View.GONE);
        binding.shapeIcon.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.GONE);
        binding.pdfView.setVisibility(View.GONE);
        binding.pdfToolbarLayout.setVisibility(View.GONE);
        binding.hintLayout.setVisibility(View.GONE);
        binding.pageContainer.removeAllViews();
        binding.pageContainer.setVisibility(View.VISIBLE);
        binding.rotateIcon.setImageResource(R.drawable.ppt_list_item_icon);

        Logger2.debug("originalPdfPath---" + document.originalPdfPath);
        // Opens the presentation in the TBS reader inside the cleared container.
        tbsReader.openFile(this, document.originalPdfPath, binding.pageContainer);
        Logger2.debug("document.isClicked---" + document.isClicked);
        if (!document.isClicked) {
            Document current = this.document;
            current.isClicked = true;
            viewModel.updateDocument(current);
        }
    }

    private void onTextToolToggle(View view) {
        boolean selected = view.isSelected();
        // Turning the text tool on turns the image tool off. For example, with the image tool on,
        // a tap on text leaves only text selected, and updateEditType sends type 1.
        view.setSelected(!selected);
        if (!selected) {
            binding.editLayout.setSelected(false);
        }
        updateEditType();
        viewModel.reportEditOperation("text");

    }

    private void onImageToolToggle(View view) {
        boolean selected = view.isSelected();
        view.setSelected(!selected);
        // Turning the image tool on turns the text tool off, so the two toggles are never both
        // selected.
        if (!selected) {
            binding.exportLayout.setSelected(false);
        }
        updateEditType();
        viewModel.reportEditOperation("Image");
    }

    /**
     * Switches the edit type to text, image or both, depending on the selected tools.
     */
    private void updateEditType() {
        if (documentFragment != null && documentFragment.pdfView != null) {
            CPDFEditManager editManager = documentFragment.pdfView.getCPdfReaderView().getEditManager();
            // Switches the edit manager on first if needed and closes any open context menu before
            // changing the type.
            if (!editManager.isEditMode()) {
                editManager.enable();
            }
            IContextMenuShowListener contextMenuShowListener = documentFragment.pdfView.getCPdfReaderView().getContextMenuShowListener();
            if (contextMenuShowListener != null) {
                contextMenuShowListener.dismissContextMenu();
            }
            // Text only sends 1, image only sends 2, and neither sends 7. Both selected sends
            // nothing, and the toggles never allow that state.
            if (binding.exportLayout.isSelected() && !binding.editLayout.isSelected()) {
                documentFragment.pdfView.getCPdfReaderView().getEditManager().changeEditType(1);
            } else if (!binding.exportLayout.isSelected() && binding.editLayout.isSelected()) {
                documentFragment.pdfView.getCPdfReaderView().getEditManager().changeEditType(2);
            } else if (!binding.exportLayout.isSelected() && !binding.editLayout.isSelected()) {
                documentFragment.pdfView.getCPdfReaderView().getEditManager().changeEditType(7);
            }
        }
    }

    private void toggleMultiImageMode(View v) {
        // Switches between the list and the grid, updating the label, the icon, the span count and
        // the adapter's select mode together.
        multiImageMode = !multiImageMode;
        binding.moreText.setText(multiImageMode ? "" : "");

        binding.thumbnailIcon.setImageResource(multiImageMode ? R.drawable.multi_detail_icon : R.drawable.single_detail_icon);

        updateGridLayout();
        if (imageAdapter != null) {
            imageAdapter.setSelectMode(multiImageMode);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void jumpToVipPage(String pageFunction, String pageScene) {
        LogUtils.d("JumpToVIPAction.start()--111-" + pageScene + "--pageFunction" + pageFunction);
        // The Word export scene always opens the function VIP page with
        // FUNCTION_BIG_PDF_TO_WORD_FORMAT, whatever function is passed. Other scenes open the
        // normal VIP page with the given function.
        if ("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD".equals(pageScene)) {
            RouterManager.getInstance().build("/vip/EasypayVipFuncActivity")
                    .withString("uMengStr", "")
                    .withString("pageFunction", "FUNCTION_BIG_PDF_TO_WORD_FORMAT")
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
        } else {
            RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrom_func_ocr")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
        }
    }

    private void hideBottomPanel() {
        bottomPanelVisible = false;

        TranslateAnimation footerAnim = new TranslateAnimation(
                0, 0, 0,
                -binding.footerLayout.getHeight()
        );
        footerAnim.setDuration(200);
        footerAnim.setFillAfter(true);
        binding.footerLayout.startAnimation(footerAnim);
        binding.footerLayout.setVisibility(View.GONE);

        TranslateAnimation contentAnim = new TranslateAnimation(
                0, 0, 0,
                binding.contentLayout.getHeight()
        );
        contentAnim.setDuration(200);
        contentAnim.setFillAfter(true);
        binding.contentLayout.startAnimation(contentAnim);
        binding.contentLayout.setVisibility(View.GONE);
    }

    private void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Maps each known entry key to a report function and file type. Unknown keys leave both
        // empty.
        if (!TextUtils.isEmpty(pageKey)) {
            LogUtils.d("mPageKey------" + pageKey);
            switch (pageKey) {
                case "from_pdf_convert":
                    functionType = "FUNCTION_PDF_FORMAT";
                    fileType = "pdf";
                    break;
                case "from_big_pdf_to_word":
                    functionType = "FUNCTION_BIG_PDF_TO_WORD_FORMAT";
                    fileType = "pdf";
                    break;
                case "from_pdf_to_pic":
                    functionType = "FUNCTION_PDF_TO_PIC_FORMAT";
                    fileType = "pdf";
                    break;
                case "from_pdf_to_word":
                    functionType = "FUNCTION_PDF_TO_WORD_FORMAT";
                    fileType = "pdf";
                    break;
                case "from_my_document":
                    functionType = "FUNCTION_MY_DOCUMENT";
                    fileType = "pdf";
                    break;
                case "scan_pdf_edit_key":
                    functionType = "FUNCTION_PDF_EDIT";
                    fileType = "pdf";
                    break;
                case "FUNCTION_PDF_READING":
                    functionType = "FUNCTION_PDF_READING";
                    fileType = "pdf";
                    break;
                default:
                    break;
            }

        }
        if (bundle != null) {
            // A stored id takes priority over a path. The import runs only when there is no id and
            // the path is non-empty.
            resourceType = bundle.getInt("my_document_resource_type", -1);
            documentId = bundle.getInt("my_document_id", -1);
            String path = bundle.getString("import_document_path");
            importDocumentPath = path;
            if (documentId != -1) {
                viewModel.loadDocumentById(documentId);
            } else if (path != null && !path.isEmpty()) {
                viewModel.importPdfDocumentToDatabase(pageKey, importDocumentPath);
            }
        }
        // The reading and PDF-to-picture entries start the selection reward flow when the page
        // opens. The callback is null, so nothing follows it.
        if ("FUNCTION_PDF_READING".equals(pageKey) || "from_pdf_to_pic".equals(pageKey)) {
            boolean adEnabled = generalSwitchService != null && generalSwitchService.isOpen_Select_Document_Ad();
            boolean isVip = vipInfoService != null && !vipInfoService.isVip("") && !isSystemRecover;
            PageLauncher.launch(this, "pdf_select_document_reward_code", pageKey, adEnabled, isVip, null);
        }
        if ("from_pdf_to_word".equals(pageKey)) {
            UMengAgent.onEvent(CommonApplication.getContext(), "pdf_to_word_conversion_result_display");
        }

    }

    /**
     * Shows or hides the edit tool bar and the viewer controls.
     */
    public void setEditMode(boolean isEdit) {
        isCurrentEditMode = isEdit;
        // Leaving or entering edit mode always ends search mode.
        isSearchMode = false;
        binding.scanIcon.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.undoIcon.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.penIcon.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.shapeIcon.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.leftLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.editToolLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The style icon stays hidden in both modes.
        binding.styleIcon.setVisibility(View.GONE);

        binding.textIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.eraserIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.editIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        binding.topMenuLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.bottomMenuLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        // Hides the fragment's own edit bar, so only this activity's tool bar shows.
        // documentFragment must be non-null when this is called.
        RelativeLayout relativeLayout = documentFragment.editToolBar;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    private void closeReader() {
        // Runs once. Later calls return before touching the reader.
        if (readerClosed) {
            return;
        }
        binding.pageContainer.removeAllViews();
        TbsFileInterfaceImpl.getInstance().closeFileReader();
        readerClosed = true;
    }

    @Override
    public void onBackPressed() {
        // While the web editor is open, the save prompt is shown instead of leaving.
        if (isWebEditMode) {
            showSaveWebEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the search, unregisters from the event bus and closes the TBS reader when the
        // activity is destroyed.
        cancelSearchTask();
        EventBusManager.getInstance().unregister(this);
        closeReader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pulsing button when the page pauses. Nothing in this class starts it again on
        // resume.
        HeartbeatAnimator animator = this.heartbeatAnimator;
        if (animator != null) {
            animator.stopHeartbeat();
        }
    }

    /**
     * Delivered on the main thread for this tag. It jumps binding.pdfView to the page in the
     * event.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "pdf_page_click_count_status")
    public void onPdfPageClickCountEventSuccess(PdfPageClickEvent event) {
        if (event != null) {
            Logger2.info("onPdfPageClickCountEventSuccess---" + event.page);
            binding.pdfView.jumpTo(event.page, true);
        }
    }

    @Override
    protected void onResume() {
        // Sets the status bar colour and dark icons before the base resume runs.
        ImmersionBar.with(this).statusBarColor(R.color.document_detail_top_bg)
                .statusBarDarkFont(true, 0.2F).init();
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
