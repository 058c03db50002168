// Stand-in for the PDF SDK tools kit's viewer control (outside code, not in the tree): a
// CPDFReaderView that opens a document from a path or a Uri.
package com.bririzo.tools.common.views.pdfview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.tools.common.pdf.config.CPDFConfiguration;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.IReaderViewCallback;

import java.util.ArrayList;
import java.util.List;

public class CPDFViewCtrl extends FrameLayout {

    public interface COnOpenPdfFinishCallback {
        void onOpenPdfFinished();
    }

    public interface COnFocusedTypeChangedListener {
        void onFocusedTypeChanged(CPDFAnnotation.Type type);
    }

    private final CPDFReaderView readerView;
    private final List<COnFocusedTypeChangedListener> focusListeners = new ArrayList<>();
    private CPDFDocument.PDFDocumentError lastError;

    public CPDFViewCtrl(Context context) {
        this(context, null);
    }

    public CPDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        readerView = new CPDFReaderView(context);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The kit shows one page at a time, pages scrolling on vertically.
        readerView.setDoublePageMode(false);
        readerView.getUndoManager().enable(true);
        readerView.setOnFocusedTypeChangedListener(type -> {
            for (COnFocusedTypeChangedListener l : focusListeners) {
                l.onFocusedTypeChanged(type);
            }
        });
    }

    public CPDFReaderView getCPdfReaderView() {
        return readerView;
    }

    /** The result of the last open. */
    public CPDFDocument.PDFDocumentError getLastOpenError() {
        return lastError;
    }

    public void setCPDFConfiguration(CPDFConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        readerView.setLinkHighlight(configuration.readerViewConfig.linkHighlight);
        readerView.setFormFieldHighlight(configuration.readerViewConfig.formFieldHighlight);
    }

    public void openPDF(String path, String password, COnOpenPdfFinishCallback callback) {
        CPDFDocument document = new CPDFDocument(getContext());
        lastError = document.open(path, password);
        show(document, callback);
    }

    public void openPDF(Uri uri, String password, COnOpenPdfFinishCallback callback) {
        CPDFDocument document = new CPDFDocument(getContext());
        lastError = document.open(uri, password);
        show(document, callback);
    }

    private void show(CPDFDocument document, COnOpenPdfFinishCallback callback) {
        if (lastError != CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess) {
            return;
        }
        readerView.setPDFDocument(document);
        if (callback != null) {
            callback.onOpenPdfFinished();
        }
    }

    public void addOnPDFFocusedTypeChangeListener(COnFocusedTypeChangedListener listener) {
        if (listener != null) {
            focusListeners.add(listener);
        }
    }

    public void addReaderViewCallback(IReaderViewCallback callback) {
        readerView.setReaderViewCallback(callback);
    }

    /** Puts the annotation tool down: browsing again. */
    public void resetAnnotationType() {
        readerView.setCurrentFocusedType(CPDFAnnotation.Type.UNKNOWN);
        readerView.setTouchMode(CPDFReaderView.TouchMode.BROWSE);
    }

    public void resetFormType() {
        readerView.setCurrentFocusedFormType(CPDFWidget.WidgetType.Widget_Unknown);
    }

    public void exitEditMode() {
        CPDFEditManager editManager = readerView.getEditManager();
        if (editManager != null && editManager.isEditMode()) {
            editManager.endEdit();
        }
    }
}
