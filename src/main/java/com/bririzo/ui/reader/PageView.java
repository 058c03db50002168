/*
 * Renders one PDF page as a view from two bitmap targets: a "normal" bitmap of the whole page
 * stretched to the view, and an "hq" tile covering only the visible part plus a prefetch margin,
 * drawn over it. The update*Tile methods configure a target and ask it to load; PageBitmapTarget
 * then calls onLoadComplete, which records where the hq tile goes and invalidates. setPageNum
 * starts a per-page validate thread. It reads a one-slot task queue and holds back refreshAllAp or
 * postInvalidate requests until onDraw clears the invalidated flag. On detach, listeners are
 * cleared, bitmaps are released and the thread is stopped.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.page.CPDFPage;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.EditHelper;

public class PageView extends ViewGroup implements PageBitmapTarget.LoadCompleteListener {

    private PageBitmapTarget normalRender;
    private PageBitmapTarget hqRender;
    private Thread validateThread;
    protected float scaleValue;
    protected int pageNum;
    protected volatile ReaderView parentView;
    protected CPDFPage pdfPage;
    protected CPDFDocument pdfDocument;
    /**
     * Fallback render width in pixels, used when no page width or parent view is available.
     */
    private int renderWidth = 540;
    private int parentWidth, parentHeight;

    private final Rect srcRect = new Rect();

    private final Rect dstRect = new Rect();

    private int backgroundColor = Color.WHITE;

    private boolean hasLayoutSize = false;

    /**
     * Pixel budget for the normal bitmap: 1080 * 1920 * 8 = 16,588,800, compared against the
     * estimate computed in updateNormalTile.
     */
    private float maxPixelArea = 1080f * 1920f * 8f;

    /**
     * Position and size of the last hq tile that finished loading, in this view's coordinates.
     * onDraw uses these, not the target's current settings, so a tile still loading never shifts
     * the one on screen.
     */
    private int hqLeft, hqTop, hqWidth, hqHeight;

    private Rect lastDstRect = new Rect();

    /**
     * Extra pixels rendered beyond each edge of the visible area, so short scrolls do not expose
     * unrendered content.
     */
    private int prefetchMarginX = 100;

    private int prefetchMarginY = 100;

    /**
     * The refresh actions are held as fields so that removeCallbacks on detach can match the same
     * instances that were posted.
     */
    private Runnable postDrawTask = this::refreshPageAndHq;
    public Runnable refershNormalApTask = this::refreshNormalAp;
    public Runnable refreshHqAPTask = this::refreshHqAp;
    public Runnable refreshEditTask = this::refreshEditAp;
    public Runnable refreshFlinEndTask = this::refreshHq;

    private void refreshEditAp(){
        updateNormalTile();
        updateHqTile(false);
    }

    private void refreshNormalAp(){
        updateNormalTile();
    }

    private void refreshHqAp(){
        updateHqTile(true);
    }

    private void refreshHq(){
        updateHqTile(false);
    }

    /**
     * Before layout, getHeight is 0, so the height is estimated from the parent's un-zoomed page
     * height times the reader scale.
     */
    private int getExpectedHeight() {
        int height = getHeight();
        if (height == 0 && parentView != null) {
            height = (int) (parentView.getPageNoZoomSize(pageNum).height() * parentView.getScale());
        }
        return height;
    }

    private int getExpectedWidth() {
        int width = getWidth();
        if (width == 0 && parentView != null) {
            width = (int) (parentView.getPageNoZoomSize(pageNum).width() *  parentView.getScale());
        }
        return width;
    }

    /**
     * take blocks until a request arrives, and clear drops any that piled up. While a draw is
     * still pending, the request is put back and retried every 100 ms. Code 1 posts refreshAllAp
     * to the UI thread and code 2 requests a redraw; other codes do nothing. The loop ends when
     * running is false or the thread is interrupted.
     */
    private void runValidateLoop(){
        while (running){
            try {
                Integer task = taskQueue.take();
                if(task == null){
                    continue;
                }
                taskQueue.clear();
                if(invalidated.get()){
                    taskQueue.offer(task);
                    TimeUnit.MILLISECONDS.sleep(100);
                    continue;
                }
                if(task == 1){
                    post(this::refreshAllAp);
                }else if(task == 2){
                    postInvalidate();
                }
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * The normal target is reset without release, then sized from the page width at scale 1. The
     * width shrinks when the estimated pixel count exceeds maxPixelArea.
     */
    private void updateNormalTile(){
        normalRender.resetBitmap(false);
        int w = getExpectedWidth();
        int h = getExpectedHeight();
        if (w == 0 || h == 0){
            return;
        }
        hasLayoutSize = true;

        if (parentView != null) {
            RectF pageSize = parentView.getPageSize(pageNum);
            float scale = parentView.getScale();

            // Example: renderWidth 1000 and a 1000x1400 view give 1000*1400/1000*1000*4 =
            // 5,600,000, under the budget, so the width stays. At renderWidth 3000 the estimate is
            // 50,400,000; dividing by 16,588,800 gives about 3.04, so the width drops to about
            // 987.
            float pageWidth = pageSize.width() / scale;
            renderWidth = (int) pageWidth;
            if (renderWidth == 0) {
                renderWidth = 540;
            } else {
                float pixel = renderWidth * h / w * renderWidth * 4;
                if (pixel > maxPixelArea) {
                    float perScale = pixel / maxPixelArea;
                    renderWidth = (int) (renderWidth / perScale);
                }else {
                    // hasLayoutSize stays true only when the normal bitmap was capped.
                    // updateHqTile reads it to decide whether an hq tile is needed at scales below
                    // 1.1.
                    hasLayoutSize = false;
                }
            }
        }else {
            renderWidth = 540;
        }

        normalRender.setRenderWidth(renderWidth);
        // The render height follows the view's aspect ratio, so the bitmap stretches to the view
        // without distortion.
        normalRender.setRenderHeight((int) (renderWidth * ((float) h / w)));

        // In crop mode the whole media box is rendered larger, so the crop region fills the render
        // size, and the tile is offset to the crop origin. Example: render width 600, media width
        // 600, crop width 300 at left 150 give page width 1200 and offset 300.
        if(parentView != null && parentView.isCropMode()){
            if (pdfPage == null || !pdfPage.isValid()) {
                pdfPage = pdfDocument.pageAtIndex(pageNum);
                if (pdfPage == null || !pdfPage.isValid()) {
                    return;
                }
            }
            RectF mediaBox = pdfPage.getSize();
            RectF cropBox = pdfPage.getCropBounds();

            normalRender.setPageWidth((int) (normalRender.getRenderWidth() * mediaBox.width() / cropBox.width()));
            normalRender.setPageHeight((int) (normalRender.getRenderHeight() * mediaBox.height() / cropBox.height()));

            normalRender.setTileOffsetX((int) (normalRender.getRenderWidth() / cropBox.width() * cropBox.left));
            normalRender.setTileOffsetY((int) (normalRender.getRenderHeight() / cropBox.height() * cropBox.top));
        }else{
            normalRender.setPageWidth(normalRender.getRenderWidth());
            normalRender.setPageHeight(normalRender.getRenderHeight());
            normalRender.setTileOffsetX(0);
            normalRender.setTileOffsetY(0);
        }

        normalRender.setPageIndex(pageNum);

        // During a refreshAllAp, each load request is counted so onLoadComplete can wait for all
        // of them before redrawing.
        if (refreshPending.get()) {
            pendingCount.incrementAndGet();
        }
        EditHelper editManager = (EditHelper) ((CPDFReaderView)parentView).getEditManager();
        int selectedAreaType = 0;
        CPDFEditArea selectedArea = null;
        if (editManager != null) {
            CPDFEditAreaController editAreaController = editManager.getEditAreaController();
            if (editAreaController != null) {
                selectedAreaType = editAreaController.getSelectedAreaType();
                selectedArea = editAreaController.getEditArea();
            }
        }
        // The edit area is passed to the target only when the controller reports selected area
        // type 12 and has an area; otherwise the tile loads with null.
        if (selectedAreaType == 12 && selectedArea != null) {
            normalRender.loadTile(selectedArea);
        } else {
            normalRender.loadTile(null);
        }
    }

    /**
     * Reloads both tiles; onAttachedToWindow posts this as the initial render.
     */
    private void refreshPageAndHq(){
        updateNormalTile();
        updateHqTile(true);
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and all page
     * content is drawn there.
     */
    private void initTiles(Context context){
        normalRender = new PageBitmapTarget(context, false, false, "normal");
        hqRender = new PageBitmapTarget(context, false, true, "hq");
        setWillNotDraw(false);
        setBackground(null);
    }

    /**
     * 滚动一段距离只更新hq
     * 渲染位置至少留出100px
     * */
    private void updateHqTile(boolean resetBitmap) {
        // Passing true also releases the hq target before it is reset. The refresh paths pass true
        // and the fling-end and edit paths pass false.
        if(resetBitmap){
            hqRender.release();
        }
        hqRender.resetBitmap(true);

        // Below scale 1.1 the hq tile is skipped if the normal bitmap kept its full resolution,
        // unless an update was forced.
        if(parentView != null && parentView.getScale() < 1.1 && !hasLayoutSize && !forceUpdateHq){
            return;
        }
        int w = getExpectedWidth();
        int h = getExpectedHeight();
        if (w == 0 || h == 0){
            return;
        }

        // The visible part of this page is its frame clipped to the parent's measured size, taken
        // in onMeasure.
        Rect currentPageVisibleRect =
                new Rect(Math.max(0,getLeft()), Math.max(0,getTop()),
                        Math.min(getRight(),parentWidth), Math.min(getBottom(),parentHeight));

        int renderW = currentPageVisibleRect.width();
        int renderH = currentPageVisibleRect.height();
        // Example: a visible area of 1080x800 becomes a 1280x1000 tile with the 100 px margins on
        // each side.
        renderW += (prefetchMarginX * 2);
        renderH += (prefetchMarginY * 2);

        int tileOffsetX;
        int tileOffsetY;
        if(parentView != null && parentView.isCropMode()){
            if (pdfPage == null || !pdfPage.isValid()) {
                pdfPage = pdfDocument.pageAtIndex(pageNum);
                if (pdfPage == null || !pdfPage.isValid()) {
                    return;
                }
            }
            RectF mediaBox = pdfPage.getSize();
            RectF cropBox = pdfPage.getCropBounds();

            w = (int) (w * mediaBox.width() / cropBox.width());
            h = (int) (h * mediaBox.height() / cropBox.height());
            // The crop-mode offset adds the crop origin, scaled to the enlarged media size, to the
            // scroll offset.
            tileOffsetX = (int) (Math.max(0, -(getLeft() + prefetchMarginX)) + w / mediaBox.width() * cropBox.left);
            tileOffsetY = (int) (Math.max(0, -(getTop() + prefetchMarginY)) + h / mediaBox.height() * cropBox.top);
        }else{
            // Once the page has scrolled more than the margin past the top or left, the tile
            // starts 100 px before the first visible pixel. Example: getLeft -500 gives offset
            // 400; any getLeft of -100 or more gives 0.
            tileOffsetX = Math.max(0, -(getLeft() + prefetchMarginX));
            tileOffsetY = Math.max(0, -(getTop() + prefetchMarginY));
        }

        if (renderW > 0 && renderH > 0) {
            hqRender.setPageWidth(w);
            hqRender.setPageHeight(h);
            hqRender.setTileOffsetX(tileOffsetX);
            hqRender.setTileOffsetY(tileOffsetY);
            hqRender.setRenderWidth(renderW);
            hqRender.setRenderHeight(renderH);
            hqRender.setPageIndex(pageNum);
            if (refreshPending.get()) {
                pendingCount.incrementAndGet();
            }
            EditHelper editManager = (EditHelper) ((CPDFReaderView)parentView).getEditManager();
            int selectedAreaType = 0;
            CPDFEditArea selectedArea = null;
            if (editManager != null) {
                CPDFEditAreaController editAreaController = editManager.getEditAreaController();
                if (editAreaController != null) {
                    selectedAreaType = editAreaController.getSelectedAreaType();
                    selectedArea = editAreaController.getEditArea();
                }
            }
            if (selectedAreaType == 12 && selectedArea != null) {
                hqRender.loadTile(selectedArea);
            } else {
                hqRender.loadTile(null);
            }
        }
        // The origin uses the same scroll offset without the crop shift, so onLoadComplete can
        // place the tile in view coordinates.
        hqRender.setOriginLeft(Math.max(0, -(getLeft() + prefetchMarginX)));
        hqRender.setOriginTop(Math.max(0, -(getTop() + prefetchMarginY)));
        // A forced update applies only once; this page is also removed from the parent's HQ
        // appearance list.
        if(forceUpdateHq){
            parentView.removeHQApListIndex(getPageNum());
            forceUpdateHq = false;
        }
    }

    /**
     * Usable only when the target holds a bitmap that has not been recycled.
     */
    private boolean hasBitmap(PageBitmapTarget target) {
        if (srcRect == null) {
            return false;
        }
        return target.getBitmap() != null && !target.getBitmap().isRecycled();
    }

    /**
     * The check is done in hq tile coordinates, meaning the scaled page pixels from the tile
     * offset across the render size. Intersecting changes only the local rect.
     */
    public boolean containsInDisplay(RectF focusBounds) {
        if (focusBounds == null) {
            return false;
        }
        RectF renderBounds = new RectF(hqRender.getTileOffsetX(), hqRender.getTileOffsetY(),
                hqRender.getTileOffsetX() + hqRender.getRenderWidth(),
                hqRender.getTileOffsetY() + hqRender.getRenderHeight());

        return renderBounds.intersect(focusBounds);
    }

    /**
     * The cached page is dropped along with the document, so the next tile update fetches it
     * again.
     */
    protected void clearTiles(){
        normalRender.resetBitmap(true);
        hqRender.resetBitmap(true);
        normalRender.setDocument(null);
        hqRender.setDocument(null);
        pdfPage = null;
    }

    protected void onReset(){
        // No-op by default.
    }

    /**
     * Setting the flag makes the validate thread hold queued work until onDraw has run.
     */
    @Override
    public void invalidate(){
        invalidated.set(true);
        super.invalidate();
    }

    protected void cancelHqRender(){
        hqRender.resetBitmap(true);
        hqRender.release();
    }

    /**
     * Resets both targets without releasing them; the null checks let this run whether or not the
     * targets exist.
     */
    void pauseTiles(){
        if(normalRender != null){
            normalRender.resetBitmap(false);
        }
        if(hqRender != null){
            hqRender.resetBitmap(false);
        }
    }

    /**
     * The load listeners are attached before the initial render is posted, so its completion
     * reaches onLoadComplete.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        normalRender.setLoadListener(this);
        hqRender.setLoadListener(this);
        post(postDrawTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        normalRender.clearLoadListener();
        hqRender.clearLoadListener();
        normalRender.resetBitmap(true);
        normalRender.release();
        hqRender.resetBitmap(true);
        hqRender.release();
        removeCallbacks(postDrawTask);
        removeCallbacks(refreshHqAPTask);
        removeCallbacks(refershNormalApTask);
        removeCallbacks(refreshEditTask);
        // Clearing running and interrupting ends the validate loop even while it waits in take.
        running = false;
        invalidated.set(false);
        if(validateThread != null){
            taskQueue.offer(3);
            validateThread.interrupt();
        }
        validateThread = null;
    }

    /**
     * The normal bitmap is drawn with the hq rectangle clipped out, so the two do not overlap. The
     * hq tile is drawn afterwards at its recorded position.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        boolean isDrawbitmap = false;

        if (hasBitmap(hqRender)) {
            dstRect.set(hqLeft,hqTop, hqLeft + hqWidth, hqTop + hqHeight);
            canvas.clipOutRect(dstRect);
        }
        lastDstRect.set(dstRect);
        if (hasBitmap(normalRender)) {
            dstRect.set(0,0,getWidth(),getHeight());
            srcRect.set(0, 0, normalRender.getBitmap().getWidth(),normalRender.getBitmap().getHeight());
            canvas.drawBitmap(normalRender.getBitmap(), srcRect, dstRect, null);
            isDrawbitmap = true;
        }

        canvas.restore();

        // With no normal bitmap, the background colour fills the view after the clip is restored,
        // and the hq tile is then drawn over it.
        if(!isDrawbitmap){
            canvas.drawColor(backgroundColor);
        }

        if(hasBitmap(hqRender)){
            dstRect.set(hqLeft,hqTop, hqLeft + hqWidth, hqTop + hqHeight);
            srcRect.set(0,0, hqRender.getBitmap().getWidth(),hqRender.getBitmap().getHeight());
            if(lastDstRect.left != dstRect.left || lastDstRect.top != dstRect.top){
            }
            canvas.drawBitmap(hqRender.getBitmap(), srcRect, dstRect, null);
        }

        // Finishing a draw clears the flag the validate thread waits on and discards any
        // pending-load count.
        invalidated.set(false);
        pendingCount.set(0);
    }

    /**
     * renderWidth follows the view width while the view has no more pixels than 1080x1920,
     * otherwise 540. Example: 1000x1500 = 1,500,000 pixels gives a ratio of about 1.38, so
     * renderWidth is 1000. Children are not positioned.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float scaleW = 1080 * 1920 / (float) (getWidth() * getHeight());
        if (scaleW >= 1f) {
            renderWidth = getWidth();
        } else {
            renderWidth = 540;
        }
    }

    @Override
    public void onLoadComplete(boolean cacheable, String cacheKey) {
        // Only a successful load calls this; the hq position is taken when the target is
        // cacheable, which PageBitmapTarget's constructor always sets.
        if(cacheable){
            hqLeft = hqRender.getOriginLeft();
            hqTop = hqRender.getOriginTop();
            hqWidth = hqRender.getRenderWidth();
            hqHeight = hqRender.getRenderHeight();
        }

        // During a refreshAllAp, the redraw waits until the count of requested loads reaches zero,
        // so both tiles appear together. Outside a refresh, every completed load redraws at once.
        if (refreshPending.get()) {
            pendingCount.decrementAndGet();
            if (pendingCount.get() <= 0) {
                invalidate();
                refreshPending.set(false);
            }
        } else {
            invalidate();
        }
    }

    /**
     * The parent is assumed to be a ReaderView; its measured size bounds the visible rect used for
     * the hq tile.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ReaderView parentReaderView = (ReaderView) getParent();
        parentWidth = parentReaderView.getMeasuredWidth();
        parentHeight = parentReaderView.getMeasuredHeight();
    }

    /**
     * Marks a draw as pending from any thread, just like invalidate.
     */
    @Override
    public void postInvalidate() {
        invalidated.set(true);
        super.postInvalidate();
    }

    /**
     * If a draw is still pending, the request goes to the validate thread as code 1 and is retried
     * later. The one-slot queue keeps at most one such request waiting.
     */
    public void refreshAllAp(){
        if(invalidated.get()){
            taskQueue.offer(1);
            return;
        }
        invalidated.set(true);
        refreshPending.set(true);
        pendingCount.set(0);
        updateNormalTile();
        updateHqTile(true);
    }

    /**
     * The document is handed to both targets and the background colour refreshed before the page
     * object is fetched.
     */
    protected void setPDFDocument(CPDFDocument pdfDocument){
        this.pdfDocument = pdfDocument;
        normalRender.setDocument(pdfDocument);
        hqRender.setDocument(pdfDocument);
        updateBackgroundColor();
        if (pdfPage == null || !pdfPage.isValid()) {
            pdfPage = pdfDocument.pageAtIndex(pageNum);
            if (pdfPage == null || !pdfPage.isValid()) {
                return;
            }
        }
        pdfDocument.pageAtIndex(pageNum);
    }

    /**
     * Each call starts a new validate thread named after the page, and it runs until the view is
     * detached.
     */
    protected void setPageNum(int pageNum){
        this.pageNum = pageNum;
        normalRender.setPageIndex(pageNum);
        hqRender.setPageIndex(pageNum);
        running = true;
        validateThread = new Thread(this::runValidateLoop,"validateThread-page-"+pageNum);
        validateThread.start();
    }

    public int getPageNum(){
        return pageNum;
    }

    void setScaleValue(float scaleValue){
        this.scaleValue = scaleValue;
    }

    public float getScaleValue() {
        return scaleValue;
    }

    /**
     * The parent must be non-null here, because its reading background colour is copied straight
     * away.
     */
    void setParentView(ReaderView parentView){
        this.parentView = parentView;
        setReadBackgroundColor(this.parentView.getReadBackgroundColor());
    }

    public ReaderView getParentView(){
        return parentView;
    }

    /**
     * Same bounds as containsInDisplay uses: tile offset plus render size, in scaled page pixels.
     */
    public RectF getCurrentHqRect() {
        return new RectF(hqRender.getTileOffsetX(), hqRender.getTileOffsetY(), hqRender.getTileOffsetX() + hqRender.getRenderWidth(),
                hqRender.getTileOffsetY() + hqRender.getRenderHeight());
    }

    /**
     * The colour goes to both targets and is also used by onDraw when no normal bitmap exists.
     */
    void setReadBackgroundColor(int backgroundColor) {
        if (normalRender != null) {
            normalRender.setBackgroundColor(backgroundColor);
        }

        if (hqRender != null) {
            hqRender.setBackgroundColor(backgroundColor);
        }
        this.backgroundColor = backgroundColor;
    }

    public void updateBackgroundColor(){
        if(parentView != null){
            setReadBackgroundColor(parentView.getReadBackgroundColor());
        }
    }

    /**
     * Set from outside to make the next updateHqTile run even when zoomed out; cleared after that
     * run.
     */
    private boolean forceUpdateHq = false;

    public void setForceUpdateHQAp(boolean forceUpdateHq){
        this.forceUpdateHq = forceUpdateHq;
    }

    public PageView(Context context) {
        super(context);
        initTiles(context);
    }

    /**
     * Capacity 1, so offer fails rather than grow when a request is already waiting.
     */
    protected BlockingDeque<Integer> taskQueue = new LinkedBlockingDeque<>(1);

    private boolean running = false;

    /**
     * Counts outstanding tile loads during a refreshAllAp. refreshPending marks that such a
     * refresh is in progress.
     */
    protected final AtomicInteger pendingCount = new AtomicInteger(0);
    protected final AtomicBoolean refreshPending = new AtomicBoolean(false);
    /**
     * True from invalidate or postInvalidate until onDraw completes, and read by the validate
     * thread.
     */
    protected volatile AtomicBoolean invalidated = new AtomicBoolean(false);

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTiles(context);
    }
}
