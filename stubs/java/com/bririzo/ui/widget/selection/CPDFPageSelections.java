// Stand-in for the PDF SDK's text selection on a page (outside code, not in the tree): a long
// press selects the word under the finger, read from the page's text.
package com.bririzo.ui.widget.selection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextPage;
import com.bririzo.core.page.CPDFTextRange;
import com.bririzo.core.page.CPDFTextSelection;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.List;

public class CPDFPageSelections implements ISelectionHelper {
    private final CPDFPageView pageView;
    private CPDFDocument document;
    private boolean attached;
    private final List<CPDFTextSelection> selections = new ArrayList<>();
    private final Paint paint = new Paint();

    public CPDFPageSelections(Context context, CPDFPageView pageView) {
        this.pageView = pageView;
        paint.setColor(0x5533A3FF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPDFDocument(CPDFDocument document) {
        this.document = document;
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
        selections.clear();
    }

    private CPDFReaderView reader() {
        return (CPDFReaderView) pageView.getParentView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (selections.isEmpty() || document == null) {
            return;
        }
        CPDFPage page = document.pageAtIndex(pageView.getPageNum());
        if (page == null) {
            return;
        }
        RectF size = reader().getPageNoZoomSize(pageView.getPageNum());
        float scale = pageView.getScaleValue();
        for (CPDFTextSelection s : selections) {
            RectF r = page.convertRectFromPage(reader().isCropMode(), size.width(), size.height(), s.getRectF());
            canvas.drawRect(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Selects the word at the view point (page view pixels). */
    @Override
    public boolean onLongPress(float x, float y) {
        if (document == null) {
            return false;
        }
        CPDFPage page = document.pageAtIndex(pageView.getPageNum());
        CPDFTextPage textPage = page == null ? null : page.getTextPage();
        if (textPage == null || !textPage.isValid()) {
            return false;
        }
        RectF size = reader().getPageNoZoomSize(pageView.getPageNum());
        float scale = pageView.getScaleValue();
        PointF p = page.convertPointToPage(reader().isCropMode(), size.width(), size.height(), new PointF(x / scale, y / scale));
        CPDFTextRange range = textPage.getWordAt(p);
        selections.clear();
        if (range == null) {
            return false;
        }
        selections.addAll(textPage.getSelections(range));
        pageView.invalidate();
        return !selections.isEmpty();
    }

    @Override
    public List<CPDFTextSelection> getSelections() {
        return new ArrayList<>(selections);
    }

    @Override
    public void cancelSelections() {
        selections.clear();
        pageView.invalidate();
    }
}
