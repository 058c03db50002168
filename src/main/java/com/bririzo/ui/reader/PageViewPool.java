package com.bririzo.ui.reader;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Recycle storage of PageView
 */
public class PageViewPool {

    /**
     * Keyed by page number, this holds at most two recently recycled views. Older ones move to
     * recycledViews.
     */
    public SparseArray<PageView> recentViews = new SparseArray<>(2);
    public ArrayList<PageView> recycledViews = new ArrayList<>();
    private ReaderView readerView;

    public PageViewPool(ReaderView readerView) {
        this.readerView = readerView;
    }

    /**
     * Reuse order is the recentViews entry at index 0 (the lowest page key in a SparseArray), then
     * the last recycled view, then a new CPDFPageView. The requested page number is set on
     * whichever view is returned, without matching keys.
     */
    public PageView obtain(int pageNum) {
        if (recentViews != null && recentViews.size() > 0) {

            PageView instanceView = this.recentViews.valueAt(0);
            if (instanceView != null) {
                this.recentViews.removeAt(0);
                // when the object is attached to the list, update the page
                instanceView.setPageNum(pageNum);
                return instanceView;
            }
        }

        if (recycledViews != null && recycledViews.size() > 0) {
            PageView pageView = this.recycledViews.remove(this.recycledViews.size() - 1);
            if (pageView != null) {
                pageView.setPageNum(pageNum);
                return pageView;
            }
        }

        PageView pageView = new CPDFPageView(readerView.getContext());
        pageView.setPageNum(pageNum);
        return pageView;
    }

    public void clear() {
        recycledViews.clear();
        recentViews.clear();
    }

    public void recycle(PageView pageView) {
        // Tiles are cleared before pooling, so a reused view starts without the previous page's
        // content.
        pageView.clearTiles();
        if (recentViews != null) {
            if (recentViews.size() < 2) {
                // If a view with the same page number is already held, put replaces it, and the
                // replaced view leaves the pool.
                this.recentViews.put(pageView.getPageNum(), pageView);
            } else {
                this.recycledViews.add(this.recentViews.valueAt(0));
                this.recentViews.removeAt(0);
                this.recentViews.put(pageView.getPageNum(), pageView);
            }

        }

    }
}
