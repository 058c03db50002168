package com.dranemex.module.docmanager.newpdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shockwave.pdfium.PdfDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The project's page view (its fork of a pdfium viewer), with the members the detail page calls:
 * night mode, swipe direction, the current page, keyword search by page and the outline.
 */
public class PDFView extends FrameLayout {
    /** A search has run. */
    public boolean searchDone;
    /** Search hits: page index to the number of hits on it. */
    public final Map<Integer, Integer> searchHits = new TreeMap<>();
    private final List<PdfDocument.Bookmark> bookmarks = new ArrayList<>();
    private boolean nightMode;
    private boolean swipeHorizontal;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
    }

    public void setSwipeHorizontal(boolean swipeHorizontal) {
        this.swipeHorizontal = swipeHorizontal;
    }

    public boolean isSwipeHorizontal() {
        return swipeHorizontal;
    }

    /** Lays the pages out again after a setting changed. */
    public void loadPages() {
        requestLayout();
        invalidate();
    }

    /** Jumps to a page. */
    public void jumpTo(int page, boolean withAnimation) {
        currentPage = Math.max(0, page);
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the search hit at this position of the hit pages. */
    public void jumpToSearchHit(int index) {
        int i = 0;
        for (Integer page : searchHits.keySet()) {
            if (i++ == index) {
                jumpTo(page, true);
                return;
            }
        }
    }

    /** Searches the pages for a keyword; no document is loaded into this view, so none hit. */
    public void search(String keyword) {
        searchDone = true;
        searchHits.clear();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return bookmarks;
    }
}
