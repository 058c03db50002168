/*
 * Fragment that shows one PDF and switches it between a viewer mode and an edit mode.
 * onViewCreated loads a CPDFConfiguration from the arguments or from defaults and applies its
 * theme. initViewObservable then resets the viewer and opens the file named in the arguments; once
 * it opens, initPDFView wires tap, annotation and form callbacks and hands the view to
 * compileCallback. setPreviewMode swaps the context menus and the edit manager state for each
 * mode. The document picker, the back-press handler and exitScreenShot all act on the same reader
 * view and configuration.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.tools.common.contextmenu.CPDFContextMenuHelper;
import com.bririzo.tools.common.contextmenu.impl.CEditPathContextMenuView;
import com.bririzo.tools.common.contextmenu.impl.CScreenShotContextMenuView;
import com.bririzo.tools.common.contextmenu.impl.CSearchReplaceContextMenuView;
import com.bririzo.tools.common.pdf.CPDFApplyConfigUtil;
import com.bririzo.tools.common.pdf.CPDFConfigurationUtils;
import com.bririzo.tools.common.pdf.config.CPDFConfiguration;
import com.bririzo.tools.common.utils.CFileUtils;
import com.bririzo.tools.common.utils.activitycontracts.CSelectPDFDocumentResultContract;
import com.bririzo.tools.common.utils.annotation.CPDFAnnotationManager;
import com.bririzo.tools.common.utils.viewutils.CViewUtils;
import com.bririzo.tools.common.views.pdfview.CPDFIReaderViewCallback;
import com.bririzo.tools.common.views.pdfview.CPDFViewCtrl;
import com.bririzo.tools.common.views.pdfview.CPreviewMode;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.proxy.form.CPDFComboboxWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFListboxWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFPushbuttonWidgetImpl;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.databinding.PdfDocumentDetailFragmentBinding;
import com.dranemex.module.docmanager.mvvm.model.CPDFDocumentDetailViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import unnamed.BR;
import unnamed.EditImageContextMenu;
import unnamed.EditTextContextMenu;
import unnamed.SelectContentContextMenu;

public class CPDFDocumentDetailFragment extends BaseFragment<PdfDocumentDetailFragmentBinding, CPDFDocumentDetailViewModel> {


    /**
     * Reset to 0 each time onViewCreated runs.
     */
    public int startPage = 0;


    /**
     * Register the document picker to select and open the document
     */
    private ActivityResultLauncher<Void> documentPicker;

    /**
     * Stays null until initPDFView runs after the first document has opened.
     */
    public CPDFViewCtrl viewCtrl;

    /**
     * Created in onAttach and enabled or disabled from inside its own handler.
     */
    private OnBackPressedCallback backPressedCallback;

    /**
     * Configuration
     */
    protected CPDFConfiguration configuration;

    /**
     * Receives the PDF view after the argument document opens and initPDFView has run; when null,
     * that step is skipped.
     */
    private DocumentViewCallback compileCallback;

    /**
     * The picker is registered in the constructor because the Activity Result API requires
     * launchers to be registered before the fragment is started.
     */
    public CPDFDocumentDetailFragment() {
        documentPicker = registerForActivityResult(new CSelectPDFDocumentResultContract(), uri -> {
            // A null uri means nothing was picked, so the current document stays open untouched.
            if (uri == null) {
                return;
            }
            // The edit session is ended and the menu dismissed before the new file opens, so
            // neither carries over from the previous document.
            CPDFReaderView cPdfReaderView = binding.pdfView.getCPdfReaderView();
            if (cPdfReaderView != null && cPdfReaderView.getEditManager() != null) {
                cPdfReaderView.getEditManager().endEdit();
            }
            if (cPdfReaderView != null && cPdfReaderView.getContextMenuShowListener() != null) {
                cPdfReaderView.getContextMenuShowListener().dismissContextMenu();
            }
            // Takes a persistable read permission on the picked uri so the viewer can keep reading
            // it.
            CFileUtils.takeUriPermission(getContext(), uri);
            binding.pdfView.resetAnnotationType();
            // Returns to the configured initial mode, which also rebuilds the context menu for
            // that mode.
            setPreviewMode(configuration.modeConfig.initialViewMode);
            // The document is opened with no password and an empty callback, so onPdfViewReady and
            // compileCallback do not run again for a picked file.
            binding.pdfView.openPDF(uri, null, () -> {
            });
        });
    }

    /**
     * Runs only from the open callback passed to initDocument, so the reader view already holds
     * the document.
     */
    private void onPdfViewReady() {
        initPDFView();
        if (compileCallback != null) {
            compileCallback.compile(binding.pdfView);
        }
    }


    /**
     * The page view argument is ignored; the request takes effect only when the host activity is a
     * DocumentDetailActivity.
     */
    private void requestEditMode(CPDFPageView view) {
        if (getActivity() instanceof DocumentDetailActivity) {
            ((DocumentDetailActivity) getActivity()).enterEditMode();
        }
    }


    /**
     * Exit screenshot clipping mode
     */
    public void exitScreenShot() {
        // Unlike setPreviewMode, this does not check whether the reader view is null.
        CPDFReaderView cPdfReaderView = binding.pdfView.getCPdfReaderView();
        if (cPdfReaderView.getContextMenuShowListener() != null) {
            cPdfReaderView.getContextMenuShowListener().dismissContextMenu();
        }

        // Every child of the reader view is cast to CPDFPageView, and each one loses its
        // screenshot selection rectangle.
        for (int i = 0; i < cPdfReaderView.getChildCount(); i++) {
            CPDFPageView PDFPageView = (CPDFPageView) cPdfReaderView.getChildAt(i);
            PDFPageView.clearScreenShotRect();
        }
        // Restores the touch mode that matches the view mode; in edit view mode it also restarts
        // the edit manager with the same beginEdit(7) call that setPreviewMode uses.
        if (cPdfReaderView.getViewMode() == CPDFReaderView.ViewMode.PDFEDIT) {
            cPdfReaderView.setTouchMode(CPDFReaderView.TouchMode.EDIT);
            CPDFEditManager editManager = cPdfReaderView.getEditManager();
            if (editManager != null && !editManager.isEditMode()) {
                editManager.enable();
                editManager.beginEdit(7);
            }
        } else {
            cPdfReaderView.setTouchMode(CPDFReaderView.TouchMode.BROWSE);
        }
    }

    /**
     * Open the document
     *
     * @param callback called after the document is opened
     */
    protected void initDocument(CPDFViewCtrl.COnOpenPdfFinishCallback callback) {
        // file_path takes precedence over file_uri, and the password may be null; if neither is
        // present, the callback never runs and initPDFView is never reached.
        if (getArguments() != null) {
            String password = getArguments().getString("file_password");
            if (!TextUtils.isEmpty(getArguments().getString("file_path"))) {
                String filePath = getArguments().getString("file_path");
                binding.pdfView.openPDF(filePath, password, callback);
            } else if (getArguments().getParcelable("file_uri") != null) {
                Uri fileURI = getArguments().getParcelable("file_uri");
                // Taking the uri permission before opening keeps access to the file beyond the
                // caller's grant.
                CFileUtils.takeUriPermission(getContext(), fileURI);
                binding.pdfView.openPDF(fileURI, password, callback);
            }
        }
    }

    /**
     * PDFView initialisation
     */
    protected void initPDFView() {
        // Publishes the view through the public field only once the document is open.
        viewCtrl = binding.pdfView;
        binding.pdfView.setCPDFConfiguration(configuration);
        // Turns off the reader view's minimum-scale option.
        binding.pdfView.getCPdfReaderView().setMinScaleEnable(false);



        binding.pdfView.addOnPDFFocusedTypeChangeListener(pdfFocusTypes -> {
        });
        binding.pdfView.addReaderViewCallback(new CPDFIReaderViewCallback() {


            @Override
            public void onTapMainDocArea() {
                // Taps are ignored while a screenshot region is being drawn.
                if (binding.pdfView.getCPdfReaderView().getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                    return;
                }
                if (!configuration.modeConfig.readerOnly) {
                    CPDFReaderView cPdfReaderView = binding.pdfView.getCPdfReaderView();
                    // Only in landscape, page-by-page, horizontal reading outside reader-only
                    // mode, a tap resets the zoom to 1.0 after a 200 ms delay. In continuous mode,
                    // vertical mode or portrait, the zoom is kept.
                    if (!cPdfReaderView.isContinueMode() && CViewUtils.isLandScape(getContext())) {
                        if (!cPdfReaderView.isVerticalMode()) {
                            cPdfReaderView.postDelayed(() -> {
                                cPdfReaderView.setScale(1.0f);
                            }, 200);
                        }
                    }
                }
            }

            @Override
            public void onEndScroll() {
                super.onEndScroll();

            }
        });



        // Each newly added annotation is stamped with the configured author, and its appearance is
        // regenerated so the title is applied. List boxes, combo boxes and push buttons then open
        // their editors on the child fragment manager.
        binding.pdfView.getCPdfReaderView().setPdfAddAnnotCallback((pageIndex, pdfAnnot) -> {
            CPDFAnnotation annotation = pdfAnnot.onGetAnnotation();
            annotation.setTitle(configuration.annotationsConfig.annotationAuthor);
            annotation.updateAp();
            if (pdfAnnot instanceof CPDFListboxWidgetImpl) {
                // Form List Editor
                new CPDFAnnotationManager().showFormListEditFragment(getChildFragmentManager(), pdfAnnot, pageIndex, false);
            } else if (pdfAnnot instanceof CPDFComboboxWidgetImpl) {
                // form combobox editor
                new CPDFAnnotationManager().showFormComboBoxEditFragment(getChildFragmentManager(), pdfAnnot, pageIndex, true);
            } else if (pdfAnnot instanceof CPDFPushbuttonWidgetImpl) {
                // Form Push button action editor
                new CPDFAnnotationManager().showPushButtonActionDialog(getChildFragmentManager(), binding.pdfView.getCPdfReaderView(), pdfAnnot, pageIndex);
            }
        });

    }




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // In screenshot mode, the first back press only leaves screenshot mode. The callback
        // stays enabled, so a later back press outside screenshot mode goes to the activity's
        // default handling.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In screenshot touch mode, a back press only ends the screenshot.
                if (binding.pdfView.getCPdfReaderView().getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                    backPressedCallback.setEnabled(true);
                    exitScreenShot();
                    return;
                }
                // Disabling first stops requireActivity().onBackPressed() from sending the press
                // back to this same callback, which would recurse.
                backPressedCallback.setEnabled(false);
                requireActivity().onBackPressed();
            }
        };
        // Passing the fragment as lifecycle owner removes the callback automatically when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                backPressedCallback);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The configured value is the reference: landscape forces it off, and portrait restores
        // it. For example, with pageSameWidth true and page-by-page reading, rotating to landscape
        // sets false and rotating back sets true; continuous mode is never changed.
        boolean pageSameWidth = this.configuration.readerViewConfig.pageSameWidth;

        CPDFReaderView cPdfReaderView = binding.pdfView.getCPdfReaderView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (pageSameWidth && !cPdfReaderView.isContinueMode()) {
                cPdfReaderView.setPageSameWidth(false);
                cPdfReaderView.invalidateAllChildren();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!cPdfReaderView.isContinueMode()) {
                cPdfReaderView.setPageSameWidth(pageSameWidth);
                cPdfReaderView.invalidateAllChildren();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is discarded, so super receives null and the fragment always starts fresh;
        // onSaveInstanceState below saves nothing either.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d("onCreateView----------"+savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // All teardown sits in one try block, so a failure such as a null activity is only printed
        // and super.onDestroy still runs.
        try {
            CViewUtils.hideKeyboard(getActivity().getWindow().getDecorView());

            Log.e("BririZo", "CPDFDocumentFragment:onDestroy() document close()");
            if (binding.pdfView != null && binding.pdfView.getCPdfReaderView() != null) {
                if (binding.pdfView.getCPdfReaderView().getPDFDocument() != null) {
                    // The document is closed before the menus, annotation and form types and edit
                    // mode are reset.
                    binding.pdfView.getCPdfReaderView().getPDFDocument().close();
                }
                if (binding.pdfView.getCPdfReaderView().getContextMenuShowListener() != null) {
                    binding.pdfView.getCPdfReaderView().getContextMenuShowListener().dismissContextMenu();
                }
                binding.pdfView.resetAnnotationType();
                binding.pdfView.resetFormType();
                binding.pdfView.exitEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }




    /**
     * Leaving this empty means nothing is written to the saved state; onCreate ignores whatever
     * arrives anyway.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d("onViewCreated----------"+savedInstanceState);
        startPage = 0;
        // The configuration must exist before the theme is applied here and before
        // initViewObservable reads it.
        parseConfiguration();
        // Apply theme configuration of the tool
        getContext().getTheme().applyStyle(CPDFApplyConfigUtil.getInstance().getGlobalThemeId(getContext(), configuration), true);
        // The theme is applied before super.onViewCreated so the base class sees the styled
        // context.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Parse configuration
     */
    protected void parseConfiguration() {
        // Configure the custom passed from the external
        if (getArguments() != null && getArguments().containsKey("extra_configuration")) {
            // API 33 and later use the typed getSerializable overload; older versions cast the
            // result of the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                configuration = (CPDFConfiguration) getArguments().getSerializable("extra_configuration",
                        CPDFConfiguration.class);
            } else {
                configuration =
                        (CPDFConfiguration) getArguments().getSerializable("extra_configuration");
            }
        }
        // Falls back to defaults built from the named JSON configuration when the arguments held
        // no configuration or a null one.
        if (configuration == null) {
            // Build default configuration
            configuration = CPDFConfigurationUtils.normalConfig(getContext(), "tools_default_configuration.json");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.pdf_document_detail_fragment;
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    @Override
    public void initViewObservable() {
        LogUtils.d("initViewObservable----------");

        // Clears annotation, form and edit state and applies the initial mode before the document
        // opens.
        if (binding.pdfView != null && binding.pdfView.getCPdfReaderView() != null) {
            binding.pdfView.resetAnnotationType();
            binding.pdfView.resetFormType();
            binding.pdfView.exitEditMode();
            setPreviewMode(configuration.modeConfig.initialViewMode);
        }

        // Installs a default edit configuration on the edit manager before any edit session
        // starts.
        binding.pdfView.getCPdfReaderView().getEditManager().updateEditConfig(new CPDFEditConfig.Builder().build());


        // initPDFView and compileCallback run only after the argument document has finished
        // opening.
        initDocument(() -> {
            onPdfViewReady();
        });


    }
    @Override
    public void initData() {

    }

    /**
     * Reset context menu
     */
    protected void resetContextMenu(CPDFViewCtrl viewCtrl, CPreviewMode mode) {
        // Viewer mode gets selection and screenshot menus, and its selection menu routes edit
        // requests to requestEditMode. Edit mode gets text, image, search-replace, screenshot and
        // path menus.
        switch (mode) {
            case Viewer:
                SelectContentContextMenu selectContentContextMenu = new SelectContentContextMenu();
                selectContentContextMenu.setOnEditModeRequestListener(view -> {
                    requestEditMode(view);
                });
                viewCtrl.getCPdfReaderView().setContextMenuShowListener(new CPDFContextMenuHelper.Builder()
                        .setSelectContentMenu(selectContentContextMenu)
                        .setScreenShotContextMenu(new CScreenShotContextMenuView())
                        .create(viewCtrl));

                break;
            case Edit:
                viewCtrl.getCPdfReaderView().setContextMenuShowListener(new CPDFContextMenuHelper.Builder()
                        .setEditTextContentMenu(new EditTextContextMenu())
                        .setEditImageContentMenu(new EditImageContextMenu())
                        .setSearchReplaceContextMenu(new CSearchReplaceContextMenuView())
                        .setScreenShotContextMenu(new CScreenShotContextMenuView())
                        .setEditPathContentMenu(new CEditPathContextMenuView())
                        .create(viewCtrl));
                break;
            // Any other mode keeps the listener that is already installed.
            default:
                break;
        }
    }

    /**
     * Set preview mode
     */
    public void setPreviewMode(CPreviewMode mode) {
        // Does nothing while the reader view is absent.
        if (binding.pdfView.getCPdfReaderView() == null) {
            return;
        }
        CPDFReaderView cReaderView = binding.pdfView.getCPdfReaderView();
        // Focus is cleared and the open menu dismissed before the listener is replaced, so the old
        // menu cannot stay on screen.
        cReaderView.removeAllAnnotFocus();
        IContextMenuShowListener contextMenuShowListener = cReaderView.getContextMenuShowListener();
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }
        resetContextMenu(binding.pdfView, mode);

        CPDFEditManager editManager = cReaderView.getEditManager();
        if (mode == CPreviewMode.Edit) {
            cReaderView.setViewMode(CPDFReaderView.ViewMode.PDFEDIT);
            // The edit manager is enabled only when it is not already editing, which avoids
            // restarting an active session.
            if (editManager != null && !editManager.isEditMode()) {
                editManager.enable();
                editManager.beginEdit(7);
            }
        } else {
            // When leaving edit view mode during a screenshot, the touch mode is set back to edit
            // before edit mode is exited and the view mode becomes VIEW.
            if (cReaderView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT && cReaderView.getViewMode() == CPDFReaderView.ViewMode.PDFEDIT) {
                cReaderView.setTouchMode(CPDFReaderView.TouchMode.EDIT);
            }
            binding.pdfView.exitEditMode();
            binding.pdfView.getCPdfReaderView().setViewMode(CPDFReaderView.ViewMode.VIEW);
        }
    }


    /**
     * Lets the host receive the PDF view once the argument document is open and the view has been
     * set up.
     */
    public interface DocumentViewCallback{
        void compile(CPDFViewCtrl pdfView);
    }



}
