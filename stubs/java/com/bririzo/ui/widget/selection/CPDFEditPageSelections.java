// Stand-in for the PDF SDK's text selection in edit mode (outside code, not in the tree). Edit
// mode holds no text areas on this engine, so there is never a selection.
package com.bririzo.ui.widget.selection;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditCharItem;
import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.ui.reader.CPDFPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CPDFEditPageSelections implements IEditSelectionHelper {
    private final CPDFPageView pageView;
    private boolean attached;
    private CPDFEditArea currentFocusTextArea;

    public CPDFEditPageSelections(Context context, CPDFPageView pageView) {
        this.pageView = pageView;
    }

    public void setPDFDocument(CPDFDocument document) {
    }

    public void setEditArea(CopyOnWriteArrayList<CPDFEditArea> areas) {
    }

    public void setCurrentFocusTextArea(CPDFEditArea area) {
        this.currentFocusTextArea = area;
    }

    public CPDFEditArea getCurrentFocusTextArea() {
        return currentFocusTextArea;
    }

    public void updateSelections(CPDFEditTextArea area, CPDFEditCharItem begin, CPDFEditCharItem end) {
    }

    public void showContextMenu() {
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void onAttach() {
        attached = true;
    }

    @Override
    public void onDetach() {
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public List<CPDFEditSelection> getSelections() {
        return new ArrayList<>();
    }

    @Override
    public void updateSelections() {
    }

    @Override
    public void cancelSelections(boolean notify) {
    }

    @Override
    public void updateSelectDrawableRes(int leftRes, int rightRes) {
    }
}
