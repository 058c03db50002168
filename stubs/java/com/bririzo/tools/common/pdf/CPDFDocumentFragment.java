// Stand-in for the PDF SDK tools kit's document fragment (outside code, not in the tree): shows a
// CPDFViewCtrl with the document of its arguments; Viewer or Edit mode; saves the changes when
// leaving Edit mode or the screen once saving on back is asked for.
package com.bririzo.tools.common.pdf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.tools.common.pdf.config.CPDFConfiguration;
import com.bririzo.tools.common.views.pdfview.CPDFViewCtrl;
import com.bririzo.tools.common.views.pdfview.CPreviewMode;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFDocumentFragment extends Fragment {

    public CPDFViewCtrl pdfView;
    public RelativeLayout editToolBar;
    private CPDFConfiguration configuration;
    private CPreviewMode previewMode = CPreviewMode.Viewer;
    private boolean saveOnBack;

    public static CPDFDocumentFragment newInstance(String filePath, String password, CPDFConfiguration configuration) {
        CPDFDocumentFragment fragment = new CPDFDocumentFragment();
        Bundle args = new Bundle();
        args.putString("file_path", filePath);
        args.putString("file_password", password);
        args.putSerializable("extra_configuration", configuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pdfView = new CPDFViewCtrl(inflater.getContext());
        root.addView(pdfView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editToolBar = new RelativeLayout(inflater.getContext());
        editToolBar.setVisibility(View.GONE);
        root.addView(editToolBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        configuration = args == null ? null : (CPDFConfiguration) args.getSerializable("extra_configuration");
        if (configuration == null) {
            configuration = CPDFConfigurationUtils.normalConfig(requireContext(), "tools_default_configuration.json");
        }
        pdfView.setCPDFConfiguration(configuration);
        String path = args == null ? null : args.getString("file_path");
        if (!TextUtils.isEmpty(path)) {
            pdfView.openPDF(path, args.getString("file_password"), () -> setPreviewMode(configuration.modeConfig.initialViewMode));
        }
    }

    public void setSaveOnBack(boolean saveOnBack) {
        this.saveOnBack = saveOnBack;
    }

    public void setPreviewMode(CPreviewMode mode) {
        if (pdfView == null || mode == null) {
            return;
        }
        CPDFReaderView readerView = pdfView.getCPdfReaderView();
        CPDFEditManager editManager = readerView.getEditManager();
        if (mode == CPreviewMode.Edit) {
            readerView.setViewMode(CPDFReaderView.ViewMode.PDFEDIT);
            if (editManager != null) {
                editManager.enable();
            }
        } else {
            pdfView.exitEditMode();
            readerView.setViewMode(CPDFReaderView.ViewMode.VIEW);
            if (previewMode == CPreviewMode.Edit) {
                saveIfAsked();
            }
        }
        previewMode = mode;
    }

    /** Goes back to the mode the screen was in before a dialog took over. */
    public void restoreEdit() {
        setPreviewMode(previewMode);
    }

    /** The display settings sheet of the kit; this stand-in has none to show. */
    public void showDisplaySettings(CPDFViewCtrl viewCtrl) {
    }

    private void saveIfAsked() {
        CPDFDocument document = pdfView.getCPdfReaderView().getPDFDocument();
        if (saveOnBack && document != null && document.hasChanges()) {
            document.save();
        }
    }

    @Override
    public void onDestroyView() {
        if (pdfView != null) {
            saveIfAsked();
        }
        super.onDestroyView();
    }
}
