/*
 * Displays a PDF as a scrollable, zoomable set of page child views, one PageView per page near the
 * viewport. setPDFDocument or reloadPages starts a background job that reads every page's size
 * into pageRects. onPostExecute then asks for a layout, and onLayout does nothing until that job
 * has succeeded. The active PageLayout places pages in content space, and the active scroller
 * moves offsetHorizontal/offsetVertical. Each onLayout pass recycles children that have scrolled
 * away and adds views for newly visible pages. Touch goes to the gesture detector, the pinch
 * detector and the scroller in turn, scroller events reach readerCallbacks, and keyboard input is
 * forwarded to keyboardInputListener.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.collection.ArraySet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Registry;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.KeyboardInputListener;
import com.bririzo.core.edit.OnSelectEditAreaChangeListener;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.edit.CPDFEditPageRenderKeyboardInputListener;
import com.bririzo.ui.utils.CPDFWorker;
import com.bririzo.ui.widget.CustomScaleGesture;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnnotAppearanceKey;
import unnamed.PdfBitmapDecoder;
import unnamed.PdfBitmapEncoderFactory;
import unnamed.PdfPageSource;

/**
 * View that displays a PDF document, supporting double page mode, crop mode, page mode and continuous mode.
 */
public class ReaderView extends ViewGroup implements CustomScaleGesture.OnScaleGestureListener, GestureDetector.OnGestureListener, ReaderScrollController.ScrollListener, KeyboardInputListener, View.OnKeyListener {

    /**
     * Told when loading starts, fails or completes; the failure calls are made from inside the
     * load job's doInBackground.
     */
    protected IDocumentStatusCallback documentStatusCallback;
    protected CPDFDocument pdfDocument;
    /**
     * Selects the axis that updateCurrentPage and onScale treat as the reading direction.
     */
    private boolean verticalMode = true;
    private boolean continueMode = true;
    /**
     * Together with coverPageMode, decides how adjustIndex, getPageRectForIndex and isValidPage
     * group document pages into spreads.
     */
    private boolean doubleMode = true;
    private boolean coverPageMode = true;
    /**
     * Set by the load job from the document; it bounds the visibility walk in onLayout and
     * setDisplayPageIndex.
     */
    private int pageCount = 0;
    /**
     * Points at either continuousLayout or pagedLayout depending on continueMode; every geometry
     * query goes through it.
     */
    private PageLayout pageLayout;
    private ReaderPageLayout continuousLayout;
    private ReaderPageLayout2 pagedLayout;
    /**
     * False from the moment a load is queued until that load succeeds; while false, onLayout and
     * applyLayout return at once.
     */
    private boolean pagesLoaded = false;
    /**
     * Read before each page in the load loop, so setting it stops a running job at its next page.
     */
    private boolean loadCancelled = false;
    /**
     * Makes the next onLayout recompute the layout, drop every child and jump back to pageNum.
     */
    private boolean needsRelayout = false;
    private boolean portrait = true;
    /**
     * Either continuousScroller or pagedScroller; touch, offsets and page jumps go through
     * whichever one is active.
     */
    private ReaderScrollController scrollHandler;
    /**
     * Cleared while a pinch or setScale is in progress so one-finger moves are not fed to the
     * scroller; set again on every finger down.
     */
    protected boolean allowScroll = true;
    private ReaderTouchScroller continuousScroller;
    private PagedScroller pagedScroller;
    private CustomScaleGesture scaleGesture;
    private GestureDetector gestureDetector;
    /**
     * Unzoomed page sizes in document order, one entry per page; applyLayout hands them to the
     * layout.
     */
    private List<RectF> pageRects;
    private SparseArray<RectF> sparseRects;
    /**
     * Document page index of the page currently treated as focused; adjustIndex turns it into a
     * spread index.
     */
    private int pageNum = 0;
    /**
     * The target of a jump that is still pending, or -1 when there is none; any finger down resets
     * it to -1.
     */
    private int pendingPageNum = -1;
    /**
     * Scroll position in content coordinates; the visible area is this offset plus
     * viewWidth/viewHeight.
     */
    private float offsetHorizontal = 0;
    private float offsetVertical = 0;
    /**
     * Zoom factor, always clamped to the range minScale to 50.
     */
    private float scale = 1;
    private float minScale = 0.5f;
    private PageViewPool pageViewPool;
    /**
     * Set when a zoom ends so the next onLayout posts an HQ refresh to every child.
     */
    private boolean pendingLayout = false;
    /**
     * Set by onConfigurationChanged and causes the same full relayout as needsRelayout.
     */
    private boolean configChanged = false;
    private int viewHeight;
    private int viewWidth;
    private boolean cropMode;
    /**
     * When false, onInterceptTouchEvent never takes events away from the page children.
     */
    protected boolean interceptTouch = false;
    /**
     * Keys are the page indexes that should have a child in this layout pass; the value becomes
     * true once an existing child has been laid out for that page, and pages still false get a new
     * view.
     */
    private SparseBooleanArray visibleMap = new SparseBooleanArray();
    private RectF tmpRect = new RectF();
    private int readBackgroundColor = Color.WHITE;
    /**
     * A set, so registering the same callback twice has no effect.
     */
    protected ArraySet<IReaderViewCallback> readerCallbacks = new ArraySet<>();
    /**
     * Fractions of the current spread rect under the pinch focus, used only in paged mode to keep
     * that spot fixed while zooming.
     */
    private float focusRatioX;
    private float focusRatioY;
    /**
     * Pinch focus in view coordinates, captured at the start of each scale gesture.
     */
    private float focusX;
    private float focusY;
    protected boolean isSelecting = false;
    /**
     * Reused on each layout pass to collect children that left the visible range, so no list is
     * allocated per frame.
     */
    private ArrayList<PageView> pagesToRemove = new ArrayList<>();
    /**
     * Set on a long press; it stops touch from reaching the scroller until the next finger down.
     */
    private boolean longPressed = false;
    // Page placement settings the layouts and scrollers read.
    float leftInset, rightInset, topPadding, bottomPadding, pageSpacing;
    float leftOffset, rightOffset, topMargin, bottomMargin, trailingSpace, topOffset, keyboardOffset;
    boolean fitWidth = true, fitPages = true, fillWidth, rightToLeft, lockedToAxis, scrollLocked;

    protected boolean isDragging = false;
    protected boolean isLongPressing = false;
    protected int touchStartX = 0;
    protected int touchStartY = 0;
    protected int touchMoveX = 0;
    protected int touchMoveY = 0;
    protected boolean hasMoved = false;
    /**
     * Runs the page-loading job; all of its jobs are cleared when the view is detached.
     */
    CPDFWorker cpdfWorker;
    protected int touchSlop = 0;
    protected boolean touchEnabled = true;
    /**
     * Reused viewport rectangle in content coordinates for the intersection tests in onLayout.
     */
    private final RectF viewportRect = new RectF();

    protected CPDFReaderView.TouchMode touchMode = CPDFReaderView.TouchMode.BROWSE;
    protected CPDFReaderView.ViewMode viewMode = CPDFReaderView.ViewMode.VIEW;

    /**
     * Receives the forwarded keyboard and IME calls; while it is null those calls are dropped.
     */
    CPDFEditPageRenderKeyboardInputListener keyboardInputListener;

    //Select Edit Area
    OnSelectEditAreaChangeListener selectEditAreaListener = null;

    private int addImagePage;
    private PointF addImagePoint;

    /**
     * Force refresh list of pages displayed with HD paint.
     */
    List<Integer> hqApPageList = null;

    protected boolean canScale = true;

    protected boolean editAreaMoving = false;

    /**
     * The load that is in progress, kept so the next loadPages can cancel it.
     */
    private CPDFWorker.Job<Boolean> loadJob;
    /**
     * True for 200 ms after a finger lifts; in paged mode, only within that window may onLayout
     * keep a changed pageNum.
     */
    private boolean jumping = false;

    /**
     * Removes any pending end-of-scroll notice first, so onEndScroll fires only after scrolling
     * has been quiet for the full delay.
     */
    private void notifyScrolling() {
        removeCallbacks(endScrollAction);

        for (IReaderViewCallback callback : readerCallbacks) {
            callback.onScrolling();
        }

    }

    /**
     * These runnables are held in fields so that removeCallbacks can match the exact instance
     * posted earlier.
     */
    private Runnable refreshHqAction = () -> refreshHqAp();

    private Runnable endScrollAction = () -> notifyEndScroll();

    private Runnable scrollingAction = () -> notifyScrolling();

    /**
     * Created once per view; onDetachedFromWindow closes it and sets it to null.
     */
    InputConnection inputConnection = new ReaderInputController.KeyboardInputConnection(this, true, this);

    /**
     * Returns the page's child to the pool and removes it without asking for another layout pass;
     * it does nothing if the page has no child.
     */
    private void recycleChild(int pageNum) {
        View child = getChild(pageNum);
        if (null != child) {
            pageViewPool.recycle((PageView) child);
            removeViewInLayout(child);
        }
    }

    /**
     * Refresh the HQ AP of the visible pages.
     */
    private void forceRefreshHqAp() {
        // Children whose page is listed in hqApPageList are flagged for a forced HQ update, and
        // all other children have the flag cleared. Removing the task before posting leaves at
        // most one refresh queued per child.
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            if (hqApPageList != null && hqApPageList.contains(child.getPageNum())) {
                child.setForceUpdateHQAp(true);
            } else {
                child.setForceUpdateHQAp(false);
            }
            child.removeCallbacks(child.refreshHqAPTask);
            child.post(child.refreshHqAPTask);
        }
    }

    /**
     * Find the page we should focus on in onLayout.
     */
    private void updateCurrentPage(int loopPageIndex) {
        // Without a layout there is no geometry to compare against, so the focused page stays as
        // it is.
        PageLayout pageLayout = this.pageLayout;
        if (pageLayout == null) {
            return;
        }
        boolean isTopOrLeft = false;
        // The current page keeps focus while it spans the viewport centre on the reading axis, or
        // while its leading edge sits exactly at the viewport edge. Example: viewHeight 1000 and
        // offsetVertical 2000 put the centre at 2500, so a page from 2200 to 3000 keeps focus.
        RectF pageRect = pageLayout.getPageRect(pageNum);
        if (verticalMode) {
            float top = pageRect.top;
            float center = offsetVertical + viewHeight / 2;
            if ((top < center && pageRect.bottom > center)
                    || top == offsetVertical) {
                isTopOrLeft = true;
            }
        } else {
            float left = pageRect.left;
            float center = offsetHorizontal + viewWidth / 2;
            if ((left < center && pageRect.right > center)
                    || left == offsetHorizontal) {
                isTopOrLeft = true;
            }
        }
        int oldPageNum = pageNum;
        // Only when the current page has lost the centre may the page being laid out take over,
        // and only if it spans the centre itself.
        if (!isTopOrLeft) {
            RectF loopPageRect = pageLayout.getPageRect(loopPageIndex);
            if (verticalMode) {
                float top = loopPageRect.top;
                float center = offsetVertical + viewHeight / 2;
                if (top < center && loopPageRect.bottom > center) {
                    pageNum = loopPageIndex;
                }
            } else {
                float left = loopPageRect.left;
                float center = offsetHorizontal + viewWidth / 2;
                if (left < center && loopPageRect.right > center) {
                    pageNum = loopPageIndex;
                }
            }
        }
        // Listeners hear about a focus change only when the index actually changed.
        if (oldPageNum != pageNum) {
            for (IReaderViewCallback callback : readerCallbacks) {
                if (callback != null) {
                    callback.onMoveToChild(pageNum);
                }
            }
        }
    }

    private void notifyEndScroll() {
        for (IReaderViewCallback callback : readerCallbacks) {
            callback.onEndScroll();
        }
    }

    /**
     * Sets pageNum before scrolling so that the layout triggered by the scroll starts its
     * visibility walk from the target. It then removes every child so the next layout rebuilds
     * them around the new position. Listeners are told the pending target if there is one,
     * otherwise pageNum.
     */
    private void jumpToPage(int pageNum, Point pdfPoint, boolean recordLastPageNum, int lastPageNum) {
        this.pageNum = pageNum;
        if (scrollHandler != null) {
            scrollHandler.scrollToPoint(pageNum, pdfPoint);
        }
        removeAllViews();
        if (readerCallbacks != null) {
            if (recordLastPageNum) {
                readerCallbacks.forEach(callback -> {
                    if (callback != null) {
                        callback.onRecordLastJumpPageNum(lastPageNum);
                    }
                });
            }
            readerCallbacks.forEach(callback -> {
                if (callback != null) {
                    int findPageNum = pendingPageNum < 0 ? ReaderView.this.pageNum : pendingPageNum;
                    callback.onMoveToChild(findPageNum);
                }
            });
        }
    }



    /**
     * Both scrollers and both layouts are created up front, so changing continueMode only swaps
     * references. Both scrollers report back to this view.
     */
    private void init(Context context) {
        pageViewPool = new PageViewPool(this);

        continuousScroller = new ReaderTouchScroller(this);
        pagedScroller = new PagedScroller(this);
        continuousScroller.setScrollListener(this);
        pagedScroller.setScrollListener(this);
        scrollHandler = continueMode ? continuousScroller : pagedScroller;
        continuousLayout = new ReaderPageLayout(this);
        pagedLayout = new ReaderPageLayout2(this);
        pageLayout = continueMode ? continuousLayout : pagedLayout;

        scaleGesture = new CustomScaleGesture(context, this);
        gestureDetector = new GestureDetector(context, this);
        this.setOnKeyListener(this);

        cpdfWorker = new CPDFWorker();

        // A ViewGroup skips its own drawing by default; this turns drawing on and removes any
        // background.
        setWillNotDraw(false);
        setBackground(null);
    }

    public ReaderView(Context context) {
        super(context);

        init(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ReaderView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context);
    }

    /**
     * Adds at child index 0 without requesting another layout, because this runs inside onLayout.
     * The view is then measured to exactly the page rect's width and height.
     */
    private void addPageView(PageView pageView, RectF rect) {
        LayoutParams currentLayoutParams = pageView.getLayoutParams();
        if (currentLayoutParams == null) {
            currentLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(pageView, 0, currentLayoutParams, true);
        pageView.measure((int) rect.width() | MeasureSpec.EXACTLY, (int) rect.height() | MeasureSpec.EXACTLY);
    }



    /**
     * Deletes children depth first. The root is removed only if it is a file or a directory left
     * empty, and any exception is printed and ends the walk.
     */
    private void deleteRecursive(String cacheDir, boolean deleteRoot) {
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        try {
            File fileOrDirectory = new File(cacheDir);
            if (fileOrDirectory.isDirectory()) {
                File[] listFiles = fileOrDirectory.listFiles();
                for (File child : listFiles) {
                    deleteRecursive(child.getAbsolutePath(), true);
                }

            }
            if (deleteRoot) {
                if (!fileOrDirectory.isDirectory()) {
                    fileOrDirectory.delete();
                } else if (fileOrDirectory.listFiles().length == 0) {
                    fileOrDirectory.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh the HQ or normal AP of the visible pages.
     */
    private void refreshAp(boolean isHqAp) {
        // Posts the refresh rather than running it, so it runs after the current layout or touch
        // handling has finished.
        if (isHqAp)
            post(() -> forceRefreshHqAp());
        else
            post(() -> refreshNormalAp());
    }

    /**
     * Load PDF pages
     */
    private void loadPages() {
        // Sets the cancel flag and clears the previous job before a new one replaces it, so an
        // older load stops at its next page check.
        if (documentStatusCallback != null) {
            documentStatusCallback.onLoading();
        }
        loadCancelled = true;
        cancelJob(loadJob);

        loadJob = new CPDFWorker.Job<Boolean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Drops Glide's in-memory bitmaps before the pages are reloaded.
                clearGlideMemory();
            }

            @Override
            public Boolean doInBackground() {
                // Glide requires clearDiskCache to run off the main thread, and here it is called
                // from doInBackground.
                clearDiskCache();
                if (pdfDocument == null) {
                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadFailed();
                    }
                    return false;
                }
                // Replaces pageRects and releases the document's cached pages before the loop
                // reads each page again.
                pageCount = pdfDocument.getPageCount();
                pageRects = Collections.synchronizedList(new ArrayList<>(pageCount));
                sparseRects = new SparseArray<>(pageCount);
                pdfDocument.releaseAllPages();
                for (int i = 0; i < pageCount; i++) {
                    if (loadCancelled) {
                        return false;
                    }
                    CPDFPage page = pdfDocument.pageAtIndex(i);
                    RectF rect = null;
                    if (page != null) {
                        // Crop bounds are moved to the origin, so only the size is kept; a crop
                        // box of (50,60,550,860) becomes (0,0,500,800).
                        if (cropMode) {
                            rect = new RectF(page.getCropBounds());
                            rect.offset(-rect.left, -rect.top);
                        } else {
                            rect = page.getSize();
                        }
                        // A loaded page without a size fails the whole load and reports it.
                        if (null == rect) {
                            if (documentStatusCallback != null) {
                                documentStatusCallback.onLoadFailed();
                            }
                            return false;
                        }
                    } else {
                        // If the page object cannot be obtained, the document's stored size is
                        // used instead, or an empty rect, so the list still holds one entry per
                        // page.
                        rect = pdfDocument.getPageSize(i);
                        if (rect == null) {
                            rect = new RectF();
                        }
                    }
                    synchronized (pageRects) {
                        // The loop runs in order, so inserting at i always appends.
                        pageRects.add(i, rect);
                    }
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                // A failed or cancelled load leaves pagesLoaded false and requests no layout.
                pagesLoaded = result;
                if (pagesLoaded) {
                    needsRelayout = true;
                    requestLayout();
                    invalidate();
                    if (documentStatusCallback != null) {
                        documentStatusCallback.onLoadComplete();
                    }
                }
            }
        };
        equeueJob(loadJob);
        loadCancelled = false;
        pagesLoaded = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Captured before any child is laid out, so paged mode can restore it at the end of the
        // pass.
        int oldPageNum = getPageNum();
        if (!pagesLoaded) {
            return;
        }

        PageLayout pageLayout = this.pageLayout;
        if (pageLayout == null)
            return;
        // A width change of more than one pixel since the layout was computed forces a full
        // relayout.
        if (Math.abs(pageLayout.getViewWidth() - getMeasuredWidth()) > 1) {
            needsRelayout = true;
        }
        // Recomputes the page rects, drops every child, scrolls back to pageNum and refreshes both
        // the normal and HQ appearances.
        if (needsRelayout || configChanged) {

            applyLayout();
            removeAllViewsInLayout();
            if (scrollHandler != null) {
                scrollHandler.jumpToPage(pageNum);
            }
            needsRelayout = false;
            configChanged = false;
            refreshAp(false);
            refreshAp(true);
        }

        if (pendingLayout) {
            refreshAp(true);
            pendingLayout = false;
        }
        // Walks outward from pageNum in both directions while a page, or the next one beyond it,
        // meets the viewport. A single page that misses, such as the other half of a spread, does
        // not end the walk. Example: pageNum 4 with pages 4 and 5 on screen adds 4 and 5 and stops
        // with headNum 3 and tailNum 6.
        int childNum = this.pageNum;
        int headNum = childNum - 1;
        int tailNum = childNum + 1;
        float currentXOffset = offsetHorizontal;
        float currentYOffset = offsetVertical;
        viewportRect.set(currentXOffset, currentYOffset, currentXOffset + viewWidth, currentYOffset + viewHeight);
        visibleMap.clear();
        RectF currentPageRect = pageLayout.getPageRect(pageNum);
        if (RectF.intersects(viewportRect, currentPageRect)) {
            visibleMap.put(pageNum, false);
        }

        while (headNum >= 0) {
            RectF rect = pageLayout.getPageRect(headNum);
            if (!RectF.intersects(viewportRect, rect) && (headNum - 1 < 0 || !RectF.intersects(viewportRect, pageLayout.getPageRect(headNum - 1)))) {
                break;
            }
            visibleMap.put(headNum, false);
            headNum--;
        }

        while (tailNum < pageCount) {
            RectF rect = pageLayout.getPageRect(tailNum);
            if (!RectF.intersects(viewportRect, rect) && (tailNum + 1 >= pageCount || !RectF.intersects(viewportRect, pageLayout.getPageRect(tailNum + 1)))) {
                break;
            }
            visibleMap.put(tailNum, false);
            tailNum++;
        }
        pagesToRemove.clear();
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            int childPageNum = child.getPageNum();
            // Children from headNum to tailNum stay, including the one page beyond each end of the
            // walk. Each is repositioned relative to the current offsets and marked true so it is
            // not recreated.
            if (childPageNum <= tailNum && childPageNum >= headNum) {
                child.setScaleValue(pageLayout.getPageScale(childPageNum));
                tmpRect.set(pageLayout.getPageRect(childPageNum));
                tmpRect.offset(-offsetHorizontal, -offsetVertical);
                child.layout((int) tmpRect.left, (int) tmpRect.top, (int) tmpRect.right, (int) tmpRect.bottom);
                visibleMap.put(childPageNum, true);
                updateCurrentPage(childPageNum);
            } else {
                pagesToRemove.add(child);
            }
        }

        // Recycling happens after the scan, because removing children inside the index loop would
        // skip entries.
        for (PageView pageView : pagesToRemove) {
            pageViewPool.recycle(pageView);
            removeViewInLayout(pageView);
        }

        // Add newly visible views
        for (int i = 0; i < visibleMap.size(); i++) {
            // Any leftover child for the page is removed first so that a page never ends up with
            // two children.
            if (!visibleMap.valueAt(i)) {
                int pageNumber = visibleMap.keyAt(i);
                recycleChild(pageNumber);
                PageView pageView = obtainPageView(pageNumber);
                tmpRect.set(pageLayout.getPageRect(pageNumber));
                addPageView(pageView, tmpRect);
                tmpRect.offset(-offsetHorizontal, -offsetVertical);
                pageView.layout((int) tmpRect.left, (int) tmpRect.top, (int) tmpRect.right, (int) tmpRect.bottom);
                updateCurrentPage(pageNumber);
            }
        }
        // In paged mode, focus changes made during layout are undone unless a finger was lifted
        // within the last 200 ms.
        if (!isContinueMode() && getPageNum() != oldPageNum && !jumping) {
            pageNum = oldPageNum;
        }
    }

    /**
     * Returns an empty rect when there is no layout.
     */
    protected RectF getPageRectProtected(int pageIndex) {
        if (pageLayout == null) {
            return new RectF();
        }
        return pageLayout.getPageRect(pageIndex);
    }
    /**
     * Pooled views may still hold an earlier page's state, so each one gets this view, the
     * document and the page scale before onReset.
     */
    protected PageView obtainPageView(int pageNum) {
        PageView pageView = pageViewPool.obtain(pageNum);
        pageView.setParentView(ReaderView.this);
        pageView.setPDFDocument(pdfDocument);
        pageView.setScaleValue(pageLayout.getPageScale(pageNum));
        pageView.onReset();
        return pageView;
    }

    /**
     * The spec sizes are stored as the viewport size whatever the measure mode is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    private void resetJumping() {
        jumping = false;
    }

    private void scheduleFlingRefresh() {
        post(() -> ReaderView.this.refreshFlingEnd());
    }

    /**
     * Maps a document page index to a spread index. With cover page, page 0 is alone, so 0→0, 1→1,
     * 2→1 and 3→2. Without cover, 0 and 1→0 and 2 and 3→1. In single-page mode the index is
     * unchanged.
     */
    int adjustIndex(int index) {
        int adjustIndex = index;
        if (doubleMode) {
            if (coverPageMode) {
                adjustIndex = (index + 1) / 2;
            } else {
                adjustIndex = index / 2;
            }
        }
        return adjustIndex;
    }

    int getCurrentPageIndex() {
        return adjustIndex(pageNum);
    }

    /**
     * Get the rect of the page in the current layout.
     */
    RectF getPageRect(int page) {
        if (pageLayout == null)
            return new RectF();
        return pageLayout.getPageRect(page);
    }

    /**
     * Clears Glide's disk cache, then deletes the folder built from the external cache directory
     * and Glide's default disk-cache name.
     */
    void clearDiskCache() {
        Glide glide = Glide.get(getContext());
        if (glide != null) {
            glide.clearDiskCache();
        }
        String imageDiskCacheName = "image_manager_disk_cache";
        File externalCacheDir = getContext().getExternalCacheDir();
        String subPath = imageDiskCacheName;
        String diskCachePath = externalCacheDir + subPath;
        deleteRecursive(diskCachePath, true);
    }

    /**
     * Glide expects clearMemory on the main thread; it is called from onPreExecute and
     * onDetachedFromWindow.
     */
    void clearGlideMemory() {
        Glide glide = Glide.get(getContext());
        if (glide != null) {
            glide.clearMemory();
        }
    }

    /**
     * Only the paged scroller snaps; in continuous mode this does nothing.
     */
    void resetPagedState() {
        if (scrollHandler == null || !(scrollHandler instanceof PagedScroller))
            return;
        ((PagedScroller) scrollHandler).snapToCurrentPage();
    }

    protected void scrollByOffset(float dx, float dy) {
        if (scrollHandler == null) {
            return;
        }
        scrollHandler.scrollBy(dx, dy);
    }

    public void cancelJob(CPDFWorker.Job job) {
        if (cpdfWorker != null) {
            cpdfWorker.clear(job);
        }
    }

    /**
     * Called while drawing; the scroller advances any fling or jump animation from here.
     */
    @Override
    public void computeScroll() {
        if (scrollHandler != null) {
            scrollHandler.computeScroll();
        }
    }

    public void equeueJob(CPDFWorker.Job job) {
        if (cpdfWorker != null) {
            cpdfWorker.enqueue(job);
        }
    }

    /**
     * Get Child Page
     *
     * @param num The page to get
     * @return View of page
     */
    public View getChild(int num) {
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (pageView == null)
                continue;
            if (pageView.pageNum == num) {
                return pageView;
            }
        }
        return null;
    }

    public float getContentHeight() {
        if (pageLayout == null)
            return 0;
        return pageLayout.getContentHeight();
    }

    public float getContentWidth() {
        if (pageLayout == null)
            return 0;
        return pageLayout.getContentWidth();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    /**
     * Resets the connection's state before handing it out; after the view is detached this returns
     * null.
     */
    public InputConnection getInputConnection() {
        if (inputConnection != null) {
            ((ReaderInputController.KeyboardInputConnection) inputConnection).reset();
        }
        return inputConnection;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardDelete();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardSection();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardUp();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardDown();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardLeft();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyboardRight();
            return true;
        }
        return false;
    }

    /**
     * Returns 1 when there is no layout.
     */
    public float getPDFScale(int pageIndex) {
        if (pageLayout == null)
            return 1;
        return pageLayout.getPageScale(pageIndex);
    }

    /**
     * Returns a new rect built from the layout's unzoomed bounds for the page.
     */
    public RectF getPageNoZoomSize(int pageIndex) {
        if (pageLayout == null)
            return new RectF();
        RectF rect = pageLayout.getPageBounds(pageIndex);
        return new RectF(rect);
    }

    /**
     * Returns only the size of the page as placed, with its origin at 0,0.
     */
    public RectF getPageSize(int pageIndex) {
        if (pageLayout == null)
            return new RectF();
        RectF rect = pageLayout.getPageRect(pageIndex);
        return new RectF(0, 0, rect.width(), rect.height());
    }

    public void invalidateAllChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (null != child) {
                child.invalidate();
            }
        }
    }

    public void invalidateChild(int childIndex) {
        // The search stops entirely at the first null child.
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (pageView == null)
                return;
            if (childIndex != pageView.getPageNum())
                continue;
            pageView.invalidate();
            break;
        }
    }

    /**
     * Reposts both the normal and the HQ appearance refresh for the one child showing the page.
     */
    public void invalidateChildAp(int pageNum) {
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (pageView == null)
                return;
            if (pageNum != pageView.getPageNum())
                continue;
            pageView.removeCallbacks(pageView.refershNormalApTask);
            pageView.post(pageView.refershNormalApTask);
            pageView.removeCallbacks(pageView.refreshHqAPTask);
            pageView.post(pageView.refreshHqAPTask);
            break;
        }
    }

    /**
     * Updates each child's background before reposting its normal and HQ refresh tasks.
     */
    public void invalidateChildrenAp() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (null != pageView) {
                pageView.updateBackgroundColor();
                pageView.removeCallbacks(pageView.refershNormalApTask);
                pageView.post(pageView.refershNormalApTask);

                pageView.removeCallbacks(pageView.refreshHqAPTask);
                pageView.post(pageView.refreshHqAPTask);
            }

        }
    }

    public boolean isContinueMode() {
        return continueMode;
    }

    /**
     * Compares the child's bounds with this view's bounds, counting edges that touch as visible; a
     * page without a child is reported as off screen.
     */
    public boolean isPageInScreen(int pageNum) {
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (pageView == null)
                continue;
            if (pageNum != pageView.getPageNum())
                continue;
            return pageView.getTop() <= getHeight() && pageView.getBottom() >= 0 && pageView.getLeft() <= getWidth() && pageView.getRight() >= 0;
        }
        return false;
    }

    /**
     * Passes the current rects, orientation fit flag and zoom to the layout before it recomputes.
     */
    protected void applyLayout() {
        if (!pagesLoaded || pageLayout == null) {
            return;
        }
        pageLayout.withPageRects(pageRects).withFitToScreen(portrait).withZoomFactor(scale).resetLayout();
    }

    /**
     * Returns the union of the pages in a spread. With cover page, spread 0 is page 0 and spread 2
     * is pages 3 and 4. Without cover, spread 1 is pages 2 and 3. The second page is added only if
     * it exists.
     */
    RectF getPageRectForIndex(int pageIndex) {
        RectF rectF = new RectF();
        if (doubleMode) {
            if (coverPageMode) {
                if (pageIndex == 0) {
                    rectF.set(getPageRect(0));
                } else {
                    int pageIndexLeft = pageIndex * 2;
                    rectF.set(getPageRect(pageIndexLeft - 1));
                    if (pageIndexLeft < getPageCount()) {
                        rectF.union(getPageRect(pageIndexLeft));
                    }
                }
            } else {
                int pageIndexLeft = pageIndex * 2;
                rectF.set(getPageRect(pageIndexLeft));
                int pageIndexRight = pageIndexLeft + 1;
                if (pageIndexRight < getPageCount()) {
                    rectF.union(getPageRect(pageIndexRight));
                }
            }
        } else {
            rectF.set(getPageRect(pageIndex));
        }
        return rectF;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        Glide glide = Glide.get(getContext());
        if (glide != null) {
            Registry registry = glide.getRegistry();
            if (registry != null) {
                registry.append(AnnotAppearanceKey.class, Bitmap.class, new PdfBitmapDecoder.Factory());
                registry.append(PdfPageSource.class, Bitmap.class, new PdfBitmapEncoderFactory.Factory());
            }
            glide.setMemoryCategory(MemoryCategory.NORMAL);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The next onLayout does a full relayout. The portrait flag set here is what applyLayout
        // passes to withFitToScreen.
        configChanged = true;
        int orientation = getResources().getConfiguration().orientation;
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        // The active scroller gets the same configuration change.
        scrollHandler.onConfigurationChanged(newConfig);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (isEditMode()) {
            outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
            outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE | EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            return inputConnection;
        }
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (inputConnection != null) {
            inputConnection.closeConnection();
            inputConnection = null;
        }
        clearGlideMemory();
        super.onDetachedFromWindow();

        if (pageViewPool != null) {
            pageViewPool.clear();
        }

        if (cpdfWorker != null) {
            cpdfWorker.clearAll();
        }
    }

    @Override
    public void onDragEnd() {
        refreshAp(true);
        removeCallbacks(scrollingAction);
        postDelayed(endScrollAction, 500L);
    }

    @Override
    public void onDragging() {
        post(scrollingAction);
    }

    @Override
    public void onFling() {
        post(scrollingAction);
    }

    @Override
    public void onFlingEnd() {
        refreshAp(true);
        removeCallbacks(scrollingAction);
        postDelayed(endScrollAction, 500L);
    }

    @Override
    public void onJumpEnd() {
        refreshAp(true);
    }

    @Override
    public void onJumping() {
        removeCallbacks(refreshHqAction);
    }

    @Override
    public void onKeyboardComposingText(CharSequence text) {
        if (keyboardInputListener != null) {
            keyboardInputListener.onComposingText(text);
        }
    }

    @Override
    public void onKeyboardDelete() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onDelete();
        }
    }

    @Override
    public void onKeyboardDown() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onDown();
        }
    }

    @Override
    public void onKeyboardLeft() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onLeft();
        }
    }

    @Override
    public void onKeyboardRight() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onRight();
        }
    }

    @Override
    public void onKeyboardSection() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onSection();
        }
    }

    @Override
    public void onKeyboardTextInput(CharSequence originatedText, CharSequence newText) {
        if (keyboardInputListener != null) {
            keyboardInputListener.onTextInput(originatedText, newText);
        }
    }

    @Override
    public void onKeyboardUp() {
        if (keyboardInputListener != null) {
            keyboardInputListener.onUp();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        longPressed = true;
    }

    @Override
    public boolean onScale(CustomScaleGesture detector) {
        if (detector == null) {
            return true;
        }
        stopPageRender();
        allowScroll = false;
        float oldScale = scale;
        scale = scale * detector.getScaleFactor();
        scale = Math.max(minScale, Math.min(50.0f, scale));

        float scaleDiff = scale / oldScale;
        applyLayout();
        if (continueMode) {
            // Keeps the content point under the pinch focus fixed. Example: offset 1000, focus 400
            // and diff 1.25 give 1400×1.25−400 = 1350.
            offsetHorizontal = (offsetHorizontal + focusX) * scaleDiff - focusX;
            offsetVertical = (offsetVertical + focusY) * scaleDiff - focusY;
            int currPage = getCurrentPageIndex();
            if (verticalMode) {
                // Removes the growth of the gaps before the current spread, treating gaps as fixed
                // size; spread 3 with gap 20 and diff 1.25 subtracts 15.
                offsetVertical -= currPage * pageLayout.pageGap * (scaleDiff - 1);
            } else {
                offsetHorizontal -= currPage * pageLayout.pageGap * (scaleDiff - 1);
            }
            if (pageLayout != null) {
                // Clamps the offset between 0 and content size minus view size, and pins it to 0
                // when the content is smaller than the view.
                offsetHorizontal = Math.max(0, Math.min(pageLayout.getContentWidth() - viewWidth, offsetHorizontal));
                offsetVertical = Math.max(0, Math.min(pageLayout.getContentHeight() - viewHeight, offsetVertical));
            }
        } else {
            // In paged mode, an axis on which the spread is smaller than the view is centred. On
            // the reading axis the focus fraction inside the spread is used and the offset is kept
            // within the spread. The other axis is scaled around the focus like continuous mode.
            RectF pageRect = getPageRectForIndex(getCurrentPageIndex());
            if (pageRect.width() < viewWidth) {
                offsetHorizontal = pageRect.centerX() - viewWidth / 2;
            } else {
                if (verticalMode) {
                    offsetHorizontal = (offsetHorizontal + focusX) * scaleDiff - focusX;
                    if (pageLayout != null) {
                        offsetHorizontal = Math.max(0, Math.min(pageLayout.getContentWidth() - viewWidth, offsetHorizontal));
                    }
                } else {
                    offsetHorizontal = pageRect.left + pageRect.width() * focusRatioX - focusX;
                    offsetHorizontal = Math.max(pageRect.left, offsetHorizontal);
                    offsetHorizontal = Math.min(pageRect.right - viewWidth, offsetHorizontal);
                }
            }
            if (pageRect.height() < viewHeight) {
                offsetVertical = pageRect.centerY() - viewHeight / 2;
            } else {
                if (verticalMode) {
                    // Example: spread top 2000, height 1500, ratio 0.4 and focus 300 give
                    // 2000+600−300 = 2300, which is then kept inside the spread.
                    offsetVertical = pageRect.top + pageRect.height() * focusRatioY - focusY;
                    offsetVertical = Math.max(pageRect.top, offsetVertical);
                    offsetVertical = Math.min(pageRect.bottom - viewHeight, offsetVertical);
                } else {
                    offsetVertical = (offsetVertical + focusY) * scaleDiff - focusY;
                    if (pageLayout != null) {
                        offsetVertical = Math.max(0, Math.min(pageLayout.getContentHeight() - viewHeight, offsetVertical));
                    }
                }
            }
        }
        if (scrollHandler != null) {
            // The scroller is handed the new offsets so later drags and flings continue from them.
            scrollHandler.setOffset(offsetHorizontal, offsetVertical);
        }
        requestLayout();
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(CustomScaleGesture detector) {
        if (detector == null) {
            return true;
        }
        stopPageRender();
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        if (!continueMode) {
            RectF pageRect = getPageRectForIndex(getCurrentPageIndex());
            if (pageRect.width() > viewWidth) {
                // When the spread is wider than the view, the fraction is counted from the
                // spread's left edge. Offset 300, left 0, focus 200 and width 2000 give 0.25.
                focusRatioX = (offsetHorizontal - pageRect.left + focusX) / pageRect.width();
            } else {
                // A narrower spread is centred, so the side margin is removed first. With view
                // 1000, spread 800 and focus 500, the margin is 100 and the fraction is 0.5.
                float offsetX = (viewWidth - pageRect.width()) / 2;
                focusRatioX = (focusX - offsetX) / pageRect.width();
            }
            if (pageRect.height() > viewHeight) {
                focusRatioY = (offsetVertical - pageRect.top + focusY) / pageRect.height();
            } else {
                float offsetY = (viewHeight - pageRect.height()) / 2;
                focusRatioY = (focusY - offsetY) / pageRect.height();
            }
        }
        return true;
    }

    @Override
    public void onScaleEnd(CustomScaleGesture detector) {
        pendingLayout = true;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Handles touch events on this view and dispatches them to the gesture detector, the scale gesture detector and the scroll handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // getAction is not masked here, so only the last finger lifting opens the 200 ms
            // window.
            jumping = true;
            postDelayed(this::resetJumping, 200);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            allowScroll = true;
            longPressed = false;
            pendingPageNum = -1;
        }
        boolean result = false;
        if (gestureDetector != null) {
            // The listener methods here return false, so the gesture detector does not stop the
            // event from reaching the pinch detector and the scroller.
            result = gestureDetector.onTouchEvent(ev);
        }
        boolean scaleResult = false;
        if (!result && scaleGesture != null && canScale) {
            scaleResult = scaleGesture.onTouchEvent(ev);
        }
        // Touch reaches the scroller only when no pinch is in progress and no long press has
        // happened since the last finger down.
        if (allowScroll && !result && !longPressed) {
            if (scrollHandler != null) {
                result = scrollHandler.onTouchEvent(ev);
            }
        }

        // The event counts as handled if any stage handled it; otherwise the default ViewGroup
        // handling decides.
        return scaleResult || result || super.onTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        post(scrollingAction);
        return false;
    }

    @Override
    public void onNoScroll() {
        scheduleFlingRefresh();
        removeCallbacks(scrollingAction);
        postDelayed(endScrollAction, 500L);
    }



    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        post(scrollingAction);
        return false;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != null && child instanceof PageView) {
            ((PageView) child).clearTiles();
        }
    }

    public void pauseAllRenderProcess() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (PageView) getChildAt(i);
            if (pageView != null) {
                pageView.pauseTiles();
            }
        }
    }

    /**
     * Same repost as forceRefreshHqAp, but the forced-update flags are left unchanged.
     */
    private void refreshHqAp() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            child.removeCallbacks(child.refreshHqAPTask);
            child.post(child.refreshHqAPTask);
        }
    }

    /**
     * Sets the forced-update flags like forceRefreshHqAp, then queues each child's fling-end task
     * instead.
     */
    private void refreshFlingEnd() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            if (hqApPageList != null && hqApPageList.contains(child.getPageNum())) {
                child.setForceUpdateHQAp(true);
            } else {
                child.setForceUpdateHQAp(false);
            }
            child.removeCallbacks(child.refreshFlinEndTask);
            child.post(child.refreshFlinEndTask);
        }
    }

    /**
     * Cancels HQ rendering on every child; called at the start of a pinch, on each scale step and
     * in setScale.
     */
    private void stopPageRender() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            if (child == null)
                continue;
            child.cancelHqRender();
        }
    }

    private void refreshNormalAp() {
        for (int i = 0; i < getChildCount(); i++) {
            PageView child = (PageView) getChildAt(i);
            if (child == null)
                continue;
            child.removeCallbacks(child.refershNormalApTask);
            child.post(child.refershNormalApTask);
        }
    }

    protected void resetInputConnection() {
        if (inputConnection != null) {
            ((ReaderInputController.KeyboardInputConnection) inputConnection).reset();
        }
    }

    /**
     * Reload PDF file by CPDFDocument.
     */
    public void reloadPages() {
        loadPages();
    }

    public void removeHQApListIndex(int pageNumber) {
        // Passing an Integer calls remove(Object), so the page number is removed as a value, not
        // as a list index.
        if (hqApPageList != null) {
            synchronized (hqApPageList) {
                hqApPageList.remove(Integer.valueOf(pageNumber));
            }
        }

    }

    public void setContinueMode(boolean continueMode) {
        // Swaps scroller and layout together and keeps the offsets; the next onLayout does a full
        // relayout.
        this.continueMode = continueMode;
        scrollHandler = continueMode ? continuousScroller : pagedScroller;
        pageLayout = continueMode ? continuousLayout : pagedLayout;

        needsRelayout = true;
        requestLayout();
        invalidate();
    }

    public void setCoverPageMode(boolean coverPageMode) {
        this.coverPageMode = coverPageMode;
        needsRelayout = true;
        requestLayout();
        invalidate();
    }

    public void setCropMode(boolean cropMode) {
        // A reload is started only when the value actually changes.
        if (cropMode != this.cropMode) {
            reloadPages();
        }
        this.cropMode = cropMode;
    }

    public void setDisplayPageIndex(int pageNum) {
        setDisplayPageIndex(pageNum, true);
    }

    public void setDisplayPageIndex(int pageNum, boolean recordLastPageNum) {
        setDisplayPageIndex(pageNum, recordLastPageNum, null);
    }

    public void setDisplayPageIndex(int pageIndex, Point pdfPoint) {
        setDisplayPageIndex(pageIndex, true, pdfPoint);
    }

    public void setDisplayPageIndex(int pageIndex, boolean recordLastPageNum, Point pdfPoint) {
        // Out-of-range indexes are ignored. The jump is posted after the scroll is stopped, and
        // the page shown before the jump is captured for onRecordLastJumpPageNum.
        if (pageIndex + 1 > pageCount || pageIndex < 0) {
            return;
        }
        int lastPageNum = pageNum;
        if (scrollHandler != null) {
            scrollHandler.stopScroll();
        }
        pendingPageNum = pageIndex;
        post(() -> {
            jumpToPage(pageIndex, pdfPoint, recordLastPageNum, lastPageNum);
        });
    }

    public void setDoublePageMode(boolean doublePageMode) {
        this.doubleMode = doublePageMode;
        needsRelayout = true;
        requestLayout();
        invalidate();
    }


    public void setMinScaleEnable(boolean enable) {
        // Changes only the lower bound; the current scale is not clamped again until the next
        // zoom.
        if (enable) {
            minScale = 0.5f;
        } else {
            minScale = 1f;
        }
    }

    public void setPDFDocument(CPDFDocument pdfDocument) {
        // Starts a load at once; a null document ends with onLoadFailed.
        this.pdfDocument = pdfDocument;
        loadPages();
    }

    protected void setPageSpacing(int padding) {
        // Sets the gap on both layouts so that switching modes keeps the spacing.
        if (this.continuousLayout != null) {
            this.continuousLayout.pageGap = padding;
        }
        if (this.pagedLayout != null) {
            this.pagedLayout.pageGap = padding;
        }
    }

    public void setReadBackgroundColor(int color) {
        this.readBackgroundColor = color;
        invalidateChildrenAp();
    }

    public void setScale(float newScale) {
        // Clamped to the same range as pinching, so setScale(100) gives 50. The layout is
        // recomputed at once, and the jump back to the current page waits 200 ms.
        scale = Math.max(minScale, Math.min(50f, newScale));
        stopPageRender();
        allowScroll = false;
        pendingLayout = true;
        applyLayout();
        requestLayout();
        postDelayed(new Runnable(){
            @Override
            public void run() {
                scrollHandler.jumpToPage(pageNum);
            }
        }, 200L);
    }

    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
        needsRelayout = true;
        requestLayout();
        invalidate();
    }

    protected void setOffset(float offsetX, float offsetY) {
        // Outside edit mode the view is also invalidated; in edit mode only a layout is requested.
        offsetHorizontal = offsetX;
        offsetVertical = offsetY;
        if (isEditMode()) {
            requestLayout();
        } else {
            invalidate();
            requestLayout();
        }
    }

    protected boolean isEditMode() {
        // True only when both the view mode and the touch mode are set to edit.
        return viewMode == CPDFReaderView.ViewMode.PDFEDIT && touchMode == CPDFReaderView.TouchMode.EDIT;
    }

    boolean isValidPage(int pageNum) {
        // Checks a spread index against the spread count. With 5 pages, both grouping modes allow
        // 0 to 2. With 4 pages, cover mode allows 0 to 2 and the plain double mode allows 0 to 1.
        if (pageNum < 0) {
            return false;
        }
        if (doubleMode && coverPageMode) {
            if (pageNum > pageCount / 2f) {
                return false;
            }
        } else if (doubleMode) {
            if (pageNum > (pageCount - 1) / 2f) {
                return false;
            }
        } else {
            if (pageNum >= pageCount) {
                return false;
            }
        }
        return true;
    }

    protected float getOffsetHorizontal() {
        return offsetHorizontal;
    }

    protected float getOffsetVertical() {
        return offsetVertical;
    }

    public CPDFDocument getPDFDocument() {
        return pdfDocument;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getReadBackgroundColor() {
        return readBackgroundColor;
    }

    /**
     * Get the current zoom scale.
     */
    public float getScale() {
        return scale;
    }

    public float getScaleMax() {
        // Matches the upper bound used by onScale and setScale.
        return 50.0f;
    }

    public float getScaleMin() {
        return minScale;
    }

    public OnSelectEditAreaChangeListener getSelectEditAreaChangeListener() {
        return selectEditAreaListener;
    }

    /**
     * Whether the first page is shown alone in double page mode.
     */
    public boolean isCoverPageMode() {
        return coverPageMode;
    }

    public boolean isCropMode() {
        return cropMode;
    }

    public boolean isDoublePageMode() {
        return doubleMode;
    }

    public boolean isVerticalMode() {
        return verticalMode;
    }

    public int getAddImagePage() {
        return addImagePage;
    }

    public PointF getAddImagePoint() {
        return addImagePoint;
    }

    public void setAddImagePage(int addImagePage) {
        this.addImagePage = addImagePage;
    }

    public void setAddImagePoint(PointF addImagePoint) {
        this.addImagePoint = addImagePoint;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setDocumentStatusCallback(IDocumentStatusCallback documentStatusCallback) {
        this.documentStatusCallback = documentStatusCallback;
    }

    public void setEditAreaMoving(boolean editAreaMoving) {
        this.editAreaMoving = editAreaMoving;
    }

    public void setReaderViewCallback(IReaderViewCallback r) {
        // Null callbacks are ignored; a callback is never removed once added.
        if (r != null)
            readerCallbacks.add(r);
    }

    protected void setRenderKeyboardInputListener(CPDFEditPageRenderKeyboardInputListener tool) {
        this.keyboardInputListener = tool;
    }


    public void setSelectEditAreaChangeListener(OnSelectEditAreaChangeListener listener) {
        this.selectEditAreaListener = listener;
    }

    public void reloadPages(List<Integer> refreshAPPageIndexList) {
        // The given list becomes the set of pages whose HQ appearance is force-refreshed, and then
        // every page size is reloaded.
        this.hqApPageList = refreshAPPageIndexList;
        // Reload PDF file.
        loadPages();
    }

}
