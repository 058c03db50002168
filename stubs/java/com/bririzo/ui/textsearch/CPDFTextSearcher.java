// Stand-in for the PDF SDK's keyword searcher (outside code, not in the tree): finds the keyword
// in each page's text and keeps the current hit, with next and previous.
package com.bririzo.ui.textsearch;

import android.content.Context;
import android.graphics.RectF;
import android.util.SparseArray;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextPage;
import com.bririzo.core.page.CPDFTextSelection;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.List;

public class CPDFTextSearcher implements ITextSearcher {
    private final CPDFReaderView readerView;
    private String keyword;
    private boolean matchCase;
    /** Per page: the hits, each the page-space line rects it covers. */
    private final SparseArray<List<List<CPDFTextSelection>>> hits = new SparseArray<>();
    private int currentPage = -1;
    private int currentIndex = -1;

    public CPDFTextSearcher(Context context, CPDFReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public synchronized void setSearchConfig(String keyword, int options) {
        this.keyword = keyword;
        this.matchCase = (options & 2) != 0;
        hits.clear();
        currentPage = -1;
        currentIndex = -1;
    }

    private synchronized List<List<CPDFTextSelection>> pageHits(int pageIndex) {
        List<List<CPDFTextSelection>> list = hits.get(pageIndex);
        if (list == null) {
            list = new ArrayList<>();
            CPDFDocument doc = readerView.getPDFDocument();
            CPDFPage page = doc == null ? null : doc.pageAtIndex(pageIndex);
            CPDFTextPage text = page == null ? null : page.getTextPage();
            if (keyword != null && text != null && text.isValid()) {
                list = text.findText(keyword, matchCase);
            }
            hits.put(pageIndex, list);
        }
        return list;
    }

    @Override
    public int searchPage(int pageIndex) {
        return pageHits(pageIndex).size();
    }

    @Override
    public void searchBegin(int pageIndex, int textRangeIndex) {
        if (pageIndex < 0 || textRangeIndex < 0 || textRangeIndex >= pageHits(pageIndex).size()) {
            return;
        }
        currentPage = pageIndex;
        currentIndex = textRangeIndex;
        readerView.setDisplayPageIndex(pageIndex);
        readerView.invalidateAllChildren();
    }

    @Override
    public boolean searchForward() {
        CPDFDocument doc = readerView.getPDFDocument();
        if (doc == null || currentPage < 0) {
            return false;
        }
        if (currentIndex + 1 < pageHits(currentPage).size()) {
            searchBegin(currentPage, currentIndex + 1);
            return true;
        }
        for (int p = currentPage + 1; p < doc.getPageCount(); p++) {
            if (!pageHits(p).isEmpty()) {
                searchBegin(p, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean searchBackward() {
        if (currentPage < 0) {
            return false;
        }
        if (currentIndex > 0) {
            searchBegin(currentPage, currentIndex - 1);
            return true;
        }
        for (int p = currentPage - 1; p >= 0; p--) {
            int n = pageHits(p).size();
            if (n > 0) {
                searchBegin(p, n - 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void cancelSearch() {
        keyword = null;
        hits.clear();
        currentPage = -1;
        currentIndex = -1;
        readerView.invalidateAllChildren();
    }

    @Override
    public int getCurrentPageIndex() {
        return currentPage;
    }

    private ArrayList<RectF> toView(int pageIndex, List<CPDFTextSelection> selections) {
        CPDFDocument doc = readerView.getPDFDocument();
        CPDFPage page = doc == null ? null : doc.pageAtIndex(pageIndex);
        if (page == null) {
            return null;
        }
        RectF size = readerView.getPageNoZoomSize(pageIndex);
        ArrayList<RectF> out = new ArrayList<>();
        for (CPDFTextSelection s : selections) {
            out.add(page.convertRectFromPage(readerView.isCropMode(), size.width(), size.height(), s.getRectF()));
        }
        return out;
    }

    @Override
    public ArrayList<RectF> getSelections(int pageIndex) {
        if (keyword == null) {
            return null;
        }
        List<CPDFTextSelection> all = new ArrayList<>();
        for (List<CPDFTextSelection> hit : pageHits(pageIndex)) {
            all.addAll(hit);
        }
        return all.isEmpty() ? null : toView(pageIndex, all);
    }

    @Override
    public ArrayList<RectF> getSelectedSelections() {
        if (keyword == null || currentPage < 0) {
            return null;
        }
        List<List<CPDFTextSelection>> list = pageHits(currentPage);
        return currentIndex < list.size() ? toView(currentPage, list.get(currentIndex)) : null;
    }
}
