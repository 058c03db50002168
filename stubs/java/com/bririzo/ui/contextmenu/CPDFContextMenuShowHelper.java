// Stand-in for the PDF SDK's default context menu helper (outside code, not in the tree). The
// reader's own default shows no menu; it keeps what was asked for so a kit menu can read it.
package com.bririzo.ui.contextmenu;

import android.graphics.RectF;

import com.bririzo.ui.edit.CPDFEditTextSelections;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFContextMenuShowHelper implements IContextMenuShowListener {
    private final CPDFReaderView readerView;
    private CPDFPageView pageView;
    private CPDFEditTextSelections editSelection;
    private ContextMenuType shownType;
    private RectF shownArea;

    public CPDFContextMenuShowHelper(CPDFReaderView readerView) {
        this.readerView = readerView;
    }

    public void setPageView(CPDFPageView pageView) {
        this.pageView = pageView;
    }

    public void setEditSelection(CPDFEditTextSelections editSelection) {
        this.editSelection = editSelection;
    }

    public CPDFPageView getPageView() {
        return pageView;
    }

    public CPDFEditTextSelections getEditSelection() {
        return editSelection;
    }

    /** The menu asked for last, or null when none is up. */
    public ContextMenuType getShownType() {
        return shownType;
    }

    @Override
    public void showContextMenu(CPDFPageView pageView, ContextMenuType type, RectF area) {
        this.pageView = pageView;
        this.shownType = type;
        this.shownArea = area;
    }

    @Override
    public void showContextMenu(CPDFPageView pageView, CPDFBaseAnnotImpl annotImpl, RectF area, ContextMenuType type) {
        showContextMenu(pageView, type, area);
    }

    @Override
    public void showContextMenu(CPDFPageView pageView, ContextMenuType type, RectF area, CPDFEditTextSelections selections) {
        this.editSelection = selections;
        showContextMenu(pageView, type, area);
    }

    @Override
    public void dismissContextMenu() {
        shownType = null;
        shownArea = null;
    }
}
