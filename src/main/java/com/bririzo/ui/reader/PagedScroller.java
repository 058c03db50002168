/*
 * Turns touch gestures into page-snapping scrolls for a reader view, on one axis chosen by
 * readerView.isVerticalMode. onTouchEvent moves the content directly through scrollBy while a
 * finger drags. On lift it picks a page and alignment and calls displaySlideshowByAnimation, which
 * starts the scroller and sets state to JUMPING. computeScroll then steps the scroller through
 * scrollBy until it stops and the state becomes JUMPEND. offsetHorizontal and offsetVertical are
 * the scroll position shared by all of these, clamped in scrollBy and pushed to readerView after
 * each change.
 */
package com.bririzo.ui.reader;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.bririzo.core.edit.CPDFEditManager;

import unnamed.EditHelper;

public class PagedScroller extends ReaderScrollController {
    /**
     * Scroll position in content coordinates. scrollBy keeps each one between 0 and content size
     * minus view size, and at 0 when the content is smaller than the view.
     */
    private float offsetHorizontal;
    private float offsetVertical;

    /**
     * Last alignment passed to displaySlideshowByAnimation (0 top/left, 1 center, 2 bottom/right);
     * starts at 0.
     */
    private int alignment;

    /**
     * View-relative coordinates where the latest gesture started, kept apart from the raw
     * downX/downY that drag deltas are measured against.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Page that was current when the gesture began. The release logic in ACTION_UP snaps relative
     * to this page, not to the page that is current at lift.
     */
    private int pageIndex;

    public PagedScroller(ReaderView readerView) {
        super(readerView);
        this.alignment = 0;
    }

    @Override
    public void computeScroll() {
        Log.d("1102","CPDFSingleScrollHelper computeScroll scrollState = "+ state.name());
        if (scroller.computeScrollOffset()) {
            Log.d("1102","CPDFSingleScrollHelper computeScroll 1");
            // Each call advances the scroller and applies only the distance between its position
            // and the current offset. This keeps the offset in step with the animation started in
            // displaySlideshowByAnimation, and scrollBy still clamps it.
            scrollBy(scroller.getCurrX() - offsetHorizontal, scroller.getCurrY() - offsetVertical);
            // flingSpeed holds the scroller's velocity as a fraction of maxFlingVelocity while
            // animating. It is reset to 0 once the jump ends or a touch aborts the animation.
            flingSpeed = scroller.getCurrVelocity() / maxFlingVelocity;
        } else {
            // A finished scroller only changes state when a jump was running, so an idle or
            // dragging state is left alone here.
            if (state == ScrollState.JUMPING) {
                Log.d("1102","CPDFSingleScrollHelper computeScroll 3");
                setState(ScrollState.JUMPEND);
                flingSpeed = 0f;
            }
        }
    }

    /**
     * Starts a 500 ms animated scroll that brings the page into view on the axis chosen by
     * isVerticalMode. Alignment 0 puts the page's top or left edge at the view edge, 1 centers
     * it, and 2 puts its bottom or right edge at the view edge. For 0 and 2, a page smaller than
     * the view is centered instead. An invalid index leaves the state and offsets unchanged.
     */
    private void displaySlideshowByAnimation(int slideshowIndex, int alignment) {
        Log.d("ScrollDebug","1102 enter setDisplaySlideshowByAnimation  slideshowIndex : "+slideshowIndex);
        if (!readerView.isValidPage(slideshowIndex)) {
            Log.d("ScrollDebug","1031 setDisplaySlideshowByAnimation return slideshowIndex : "+slideshowIndex);
            return;
        }

        // The index is checked before this point, so JUMPING is set only when an animation will
        // actually start and computeScroll can later move it to JUMPEND.
        setState(ScrollState.JUMPING);
        RectF displaySlideshowRect = readerView.getPageRectForIndex(slideshowIndex);

        boolean isVerticalMode = readerView.isVerticalMode();
        int viewWidth = readerView.getWidth();
        int viewHeight = readerView.getHeight();
        int offsetX = 0;
        int offsetY = 0;

        this.alignment = alignment;

        // Example, vertical mode: page rect top 2000, bottom 3200, view height 1000,
        // offsetVertical 1500. Alignment 0 gives offsetY 2000-1500=500, and alignment 2 gives
        // 3200-1000-1500=700. A page 800 high centered at 2400 gives 2400-500-1500=400 for either.
        // viewHeight/2 uses integer division.
        switch (alignment) {
            case 0:
                if (isVerticalMode) {
                    if (displaySlideshowRect.height() < viewHeight) {
                        offsetY = (int) (displaySlideshowRect.centerY() - (viewHeight / 2) - this.offsetVertical);
                    } else {
                        offsetY = (int) (displaySlideshowRect.top - this.offsetVertical);
                    }
                } else {
                    if (displaySlideshowRect.width() < viewWidth) {
                        offsetX = (int) (displaySlideshowRect.centerX() - (viewWidth / 2) - this.offsetHorizontal);
                    } else {
                        offsetX = (int) (displaySlideshowRect.left - this.offsetHorizontal);
                    }
                }
                break;
            case 1:
                if (isVerticalMode) {
                    offsetY = (int) (displaySlideshowRect.centerY() - (viewHeight / 2) - this.offsetVertical);
                } else {
                    offsetX = (int) (displaySlideshowRect.centerX() - (viewWidth / 2) - this.offsetHorizontal);
                }
                break;
            case 2:
                if (isVerticalMode) {
                    if (displaySlideshowRect.height() < viewHeight) {
                        offsetY = (int) (displaySlideshowRect.centerY() - (viewHeight / 2) - this.offsetVertical);
                    } else {
                        offsetY = (int) (displaySlideshowRect.bottom - viewHeight - this.offsetVertical);
                    }
                } else {
                    if (displaySlideshowRect.width() < viewWidth) {
                        offsetX = (int) (displaySlideshowRect.centerX() - (viewWidth / 2) - this.offsetHorizontal);
                    } else {
                        offsetX = (int) (displaySlideshowRect.right - viewWidth - this.offsetHorizontal);
                    }
                }
                break;
        }
        // In edit mode the edit area controller is attached to the reader view again before the
        // jump starts. The cast requires readerView to be a CPDFReaderView here, or a
        // ClassCastException is thrown.
        if(readerView.isEditMode()){
            CPDFEditManager editManager = ((CPDFReaderView)readerView).getEditManager();
            if (editManager instanceof EditHelper) {
                ((EditHelper)editManager).getEditAreaController().attachToView(readerView);
            }
        }
        Log.d("ScrollDebug", "1102 setDisplaySlideshowByAnimation "
                + "offsetHorizontal=" + offsetHorizontal + ",offsetVertical=" + offsetVertical
                + ",offsetX=" + offsetX + ",offsetY=" + offsetY);
        // The animation target is not clamped here; scrollBy clamps each step as computeScroll applies
        // it.
        scroller.startScroll((int) offsetHorizontal, (int) offsetVertical, offsetX, offsetY, 500);
        // Layout and redraw are requested so the new jump state is shown, and the animation is
        // then applied step by step through computeScroll.
        this.readerView.requestLayout();
        this.readerView.invalidate();
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // This sets the offsets absolutely rather than adding to them, unlike scrollBy.
        this.offsetHorizontal = offsetX;
        // These values are not clamped, and they are not passed on to readerView here.
        this.offsetVertical = offsetY;
    }

    @Override
    public boolean canScrollHorizontally() {
        // dx and velocityX are gated by canScrollHorizontally, so a scroll lock in vertical mode stops only
        // horizontal movement.
        if (readerView.scrollLocked && readerView.isVerticalMode()) {
            return false;
        }
        // Without a lock, the base controller's rule decides.
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        // dy and velocityY are gated by canScrollVertically, so a scroll lock in horizontal mode stops only
        // vertical movement.
        if (readerView.scrollLocked && !readerView.isVerticalMode()) {
            return false;
        }
        return super.canScrollVertically();
    }

    @Override
    public void scrollBy(float offsetX, float offsetY) {
        Log.d("ScrollDebug","1102 dx == " +offsetX+ " && dy == "+offsetY +" scrollState = " +state.name());

        // The delta is added first and the sum is then clamped. Example: content height 5000, view
        // 1000, offsetVertical 3800, dy 500 gives min(4300, 4000)=4000. A sum below zero becomes
        // 0.
        offsetHorizontal = Math.max(0f, Math.min(offsetHorizontal + offsetX, readerView.getContentWidth() - readerView.getWidth()));
        offsetVertical = Math.max(0f, Math.min(offsetVertical + offsetY, readerView.getContentHeight() - readerView.getHeight()));
        Log.d("ScrollDebug", "1102 offsetHorizontal=" + offsetHorizontal + ",offsetVertical=" + offsetVertical);
        // Both offsets are always pushed to the view, even when clamping left them unchanged.
        readerView.setOffset(offsetHorizontal, offsetVertical);
    }

    @Override
    public void jumpToPage(int pageIndex) {
        // The requested index goes through adjustIndex before validation. An invalid result
        // returns without moving, and state and scroller are never touched by this method.
        int index = readerView.adjustIndex(pageIndex);
        if (!readerView.isValidPage(index)) {
            return;
        }
        RectF rectA = readerView.getPageRectForIndex(index);
        boolean isVerticalMode = readerView.isVerticalMode();
        int width = readerView.getWidth();
        int height = readerView.getHeight();
        int offsetX = 0;
        int offsetY = 0;

        // This centers the page on the scrolling axis at once, without animation. scrollBy clamps the
        // result, so the first and last pages may stop short of center.
        if (isVerticalMode) {
            // Example: page centerY 2600, view height 1000, offsetVertical 1000 gives offsetY
            // 2600-500-1000=1100, so the offset moves to 2100 unless scrollBy clamps it.
            offsetY = (int) (rectA.centerY() - (height / 2) - offsetVertical);
        } else {
            offsetX = (int) (rectA.centerX() - (width / 2) - offsetHorizontal);
        }

        scrollBy(offsetX, offsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes into the tracker before dispatch, so the velocity read on ACTION_UP
        // covers the whole gesture.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move continues the gesture only if it has the same down time as the last event
                // handled, and the last action recorded in lastAction was not a pointer going
                // up. Otherwise it falls through and is treated as a new touch.
                if (downTime == event.getDownTime() && lastAction != MotionEvent.ACTION_POINTER_UP) {

                    // Deltas use raw screen coordinates and are negated: a finger moving down by
                    // 40 gives dy -40, which moves the content toward earlier pages.
                    float dx = 0;
                    float dy = 0;
                    if (canScrollHorizontally()) {
                        dx = -(event.getRawX() - downX);
                    }
                    if (canScrollVertically()) {
                        dy = -(event.getRawY() - downY);
                    }

                    // 触摸点漂移忽略此次事件
                    if ((Math.abs(dx) + Math.abs(dy)) <= 5
                            && (event.getEventTime() - event.getDownTime()) <= 100) {
                        downTime = event.getDownTime();
                        lastAction = event.getAction();
                        return false;
                    }

                    // Resetting the reference point after each applied move makes the next delta
                    // incremental rather than measured from the first touch.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    setState(ScrollState.DRAGGING);
                    scrollBy(dx, dy);
                    // A drag stops any running jump animation. State was already set to DRAGGING,
                    // so a later JUMPEND check in computeScroll does not apply.
                    scroller.abortAnimation();
                    flingSpeed = 0;
                    break;
                }
                downX = event.getRawX();
                downY = event.getRawY();

                touchDownX = event.getX();
                touchDownY = event.getY();

                // Not a continuation of the current gesture: reset like a new touch
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();

                touchDownX = event.getX();
                touchDownY = event.getY();

                // A new touch halts any animation mid-way; the offsets stay wherever the last
                // scrollBy left them.
                scroller.abortAnimation();
                flingSpeed = 0;
                // This captures the reference page for the release logic in ACTION_UP.
                pageIndex = readerView.getCurrentPageIndex();
                break;
            case MotionEvent.ACTION_UP:

                Log.d("ScrollDebug","1102 ACTION UP ");
                // Velocity is in pixels per second, capped at maxFlingVelocity. A positive value
                // means the finger moved down or right, toward the previous page.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                int velocityX = 0;
                int velocityY = 0;
                if (canScrollHorizontally()) {
                    velocityX = (int) velocityTracker.getXVelocity();
                }
                if (canScrollVertically()) {
                    velocityY = (int) velocityTracker.getYVelocity();
                }

                // The page current at lift is used only for the edge tests below. The jump targets
                // are derived from pageIndex, recorded at touch start.
                int currentPageIndex = readerView.getCurrentPageIndex();

                RectF pageRectForIndex = readerView.getPageRectForIndex(currentPageIndex);
                // The visible area expressed in content coordinates, so it can be compared
                // directly with page rects.
                RectF viewRect = new RectF(offsetHorizontal, offsetVertical, offsetHorizontal + readerView.getWidth(), offsetVertical + readerView.getHeight());
                if (readerView.isVerticalMode()) {
                    // Checks run in this order: a fling back while a gap shows above the page, a
                    // fling forward while a gap shows below it, then a snap to the nearer page
                    // center on either side. If the page fills the view, the drag just ends where
                    // it is.
                    if (velocityY > minFlingVelocity && pageRectForIndex.top > viewRect.top) {
                        Log.d("ScrollDebug","1031 ACTION UP 1 slideshowIndex : "+currentPageIndex);
                        // On the first page, Math.max keeps the target at 0, so a backward fling
                        // aligns page 0's bottom edge.
                        displaySlideshowByAnimation(
                                Math.max(pageIndex - 1, 0), 2);
                    } else if (-velocityY > minFlingVelocity
                            && pageRectForIndex.bottom < viewRect.bottom) {
                        // With no page after pageIndex, the forward fling settles on the last page
                        // with top alignment instead.
                        if (pageIndex + 1 < readerView.getPageCount()) {
                            Log.d("ScrollDebug","1031 ACTION UP 3 slideshowIndex : "+currentPageIndex);
                            displaySlideshowByAnimation(pageIndex + 1,
                                    0);
                        } else {
                            Log.d("ScrollDebug","1031 ACTION UP 2 slideshowIndex : "+currentPageIndex);
                            // 在最后一页fimg
                            displaySlideshowByAnimation(
                                    readerView.getPageCount() - 1, 0);
                        }
                    } else if (pageRectForIndex.top > viewRect.top) {
                        if (readerView.isValidPage(pageIndex - 1)) {
                            float centerScreeny = offsetVertical + (readerView.getHeight() / 2);
                            RectF lastRect = readerView
                                    .getPageRectForIndex(pageIndex - 1);
                            // Example: view height 1000, offsetVertical 2000, so the screen center
                            // is 2500. A current page centered at 2900 (distance 400) beats a
                            // previous page centered at 1700 (distance 800), so the current page
                            // is shown top-aligned.
                            if (Math.abs(pageRectForIndex.centerY() - centerScreeny) < Math
                                    .abs(lastRect.centerY() - centerScreeny)) {
                                Log.d("ScrollDebug","1031 ACTION UP 4 slideshowIndex : "+currentPageIndex);
                                displaySlideshowByAnimation(pageIndex, 0);
                            } else {
                                Log.d("ScrollDebug","1031 ACTION UP 5 slideshowIndex : "+currentPageIndex);
                                displaySlideshowByAnimation(pageIndex - 1, 2);
                            }
                        } else {
                            Log.d("ScrollDebug","1031 ACTION UP 6 slideshowIndex : "+currentPageIndex);
                            displaySlideshowByAnimation(pageIndex, 0);
                        }
                    } else if (pageRectForIndex.bottom < viewRect.bottom) {
                        if (readerView.isValidPage(pageIndex + 1)) {
                            float centerScreeny = offsetVertical + (readerView.getHeight() / 2);
                            RectF lastRect = readerView
                                    .getPageRectForIndex(pageIndex + 1);
                            // Same nearest-center rule toward the next page: keeping the current
                            // page aligns its bottom edge, moving on aligns the next page's top.
                            if (Math.abs(pageRectForIndex.centerY() - centerScreeny) < Math
                                    .abs(lastRect.centerY() - centerScreeny)) {
                                Log.d("ScrollDebug","1031 ACTION UP 7 slideshowIndex : "+currentPageIndex);
                                displaySlideshowByAnimation(pageIndex, 2);
                            } else {
                                Log.d("ScrollDebug","1031 ACTION UP 8 slideshowIndex : "+currentPageIndex);
                                displaySlideshowByAnimation(pageIndex + 1,
                                        0);
                            }
                        } else {
                            Log.d("ScrollDebug","1031 ACTION UP 9 slideshowIndex : "+currentPageIndex);
                            displaySlideshowByAnimation(pageIndex, 2);
                        }
                    } else {
                        Log.d("ScrollDebug","1031 ACTION UP 10 slideshowIndex : "+currentPageIndex);
                        // No snap is needed. Only a drag is marked as ended, and any other state,
                        // such as JUMPING, is kept.
                        if(state == ScrollState.DRAGGING) {
                            Log.d("ScrollDebug","1031 ACTION UP 11 slideshowIndex : "+currentPageIndex);
                            setState(ScrollState.DRAGEND);
                        }
                    }
                } else {
                    Log.d("ScrollDebug","1102 ACTION UP 1");
                    // Horizontal mode mirrors the vertical branch, using left/right edges, x
                    // centers and velocityX.
                    if (velocityX > minFlingVelocity && pageRectForIndex.left > viewRect.left) {
                        Log.d("ScrollDebug","1102 ACTION UP 2");
                        displaySlideshowByAnimation(
                                Math.max(pageIndex - 1, 0), 2);
                    } else if (-velocityX > minFlingVelocity
                            && pageRectForIndex.right < viewRect.right) {
                        Log.d("ScrollDebug","1102 ACTION UP 3");
                        if (pageIndex + 1 < readerView.getPageCount()) {
                            Log.d("ScrollDebug","1102 ACTION UP 3.2slideshowIndex : "+currentPageIndex);
                            displaySlideshowByAnimation(pageIndex + 1,
                                    0);
                        } else {
                            Log.d("ScrollDebug","1102 ACTION UP 3.1 slideshowIndex : "+currentPageIndex);
                            // 在最后一页fimg
                            displaySlideshowByAnimation(
                                    readerView.getPageCount() - 1, 0);
                        }
                    } else if (pageRectForIndex.left > viewRect.left) {

                        if (readerView.isValidPage(pageIndex - 1)) {
                            // Screen center in content x. getWidth()/2 is integer division before
                            // it is added to the float offset.
                            float centerScreenx = offsetHorizontal + (readerView.getWidth() / 2);
                            RectF lastRect = readerView
                                    .getPageRectForIndex(pageIndex - 1);
                            if (Math.abs(pageRectForIndex.centerX() - centerScreenx) < Math
                                    .abs(lastRect.centerX() - centerScreenx)) {
                                Log.d("ScrollDebug","1102 ACTION UP 6");
                                displaySlideshowByAnimation(pageIndex, 0);
                            } else {
                                Log.d("ScrollDebug","1102 ACTION UP 5");
                                displaySlideshowByAnimation(pageIndex - 1, 2);
                            }
                        } else {
                            Log.d("ScrollDebug","1102 ACTION UP 4");
                            displaySlideshowByAnimation(pageIndex, 0);
                        }

                    } else if (pageRectForIndex.right < viewRect.right) {

                        Log.d("ScrollDebug","1102 ACTION UP 7");

                        if (readerView.isValidPage(pageIndex + 1)) {
                            float centerScreenx = offsetHorizontal + (readerView.getWidth() / 2);
                            RectF lastRect = readerView
                                    .getPageRectForIndex(pageIndex + 1);
                            if (Math.abs(pageRectForIndex.centerX() - centerScreenx) < Math
                                    .abs(lastRect.centerX() - centerScreenx)) {
                                Log.d("ScrollDebug","1102 ACTION UP 8");
                                displaySlideshowByAnimation(pageIndex, 2);
                            } else {
                                Log.d("ScrollDebug","1102 ACTION UP 9");
                                displaySlideshowByAnimation(pageIndex + 1,
                                        0);
                            }
                        } else {
                            Log.d("ScrollDebug","1102 ACTION UP 10");
                            displaySlideshowByAnimation(pageIndex, 2);
                        }
                    }else {
                        Log.d("ScrollDebug","1102 ACTION UP 11");
                        // As in vertical mode, only DRAGGING is turned into DRAGEND when the page
                        // covers the view.
                        if (state == ScrollState.DRAGGING) {
                            setState(ScrollState.DRAGEND);
                        }
                    }
                }
                break;
            default:
                // Other actions, such as ACTION_CANCEL or ACTION_POINTER_UP, are not consumed but
                // are still recorded. A recorded POINTER_UP makes the next move restart the
                // gesture instead of scrolling.
                downTime = event.getDownTime();
                lastAction = event.getAction();
                return false;
        }

        // Handled events record their down time and action for the continuation check on the next
        // move.
        downTime = event.getDownTime();
        lastAction = event.getAction();
        return true;
    }

    void snapToCurrentPage() {
        // Acts only in vertical mode. If the view's bottom edge extends past the current page's
        // bottom, it animates pageIndex, the page recorded at the last touch start, to bottom
        // alignment.
        if (readerView != null && readerView.isVerticalMode()) {
            int currentSlideshowIndex = this.readerView.getCurrentPageIndex();

            RectF currentSlideshowRect = this.readerView
                    .getPageRectForIndex(currentSlideshowIndex);
            RectF readerPos = new RectF(offsetHorizontal, offsetVertical, offsetHorizontal + this.readerView.getWidth(),
                    offsetVertical + this.readerView.getHeight());
            if (readerPos.bottom > currentSlideshowRect.bottom) {
                displaySlideshowByAnimation(pageIndex, 2);
            }
            Log.d("ScrollDebug", "1102 currentSlideshowRect {} " + currentSlideshowRect.toString() + ", readerPos{} " + readerPos.toString());
        }
    }

    @Override
    public void scrollToPoint(int pageIndex, Point startPoint) {
        // Delegates to jumpToPage, so the page is centered on the scrolling axis without
        // animation.
        jumpToPage(pageIndex);
    }
}
