package com.bririzo.ui.reader;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ReaderTouchScroller extends ReaderScrollController {
    private float pressRawX;
    private float pressRawY;
    private int historyAction;

    // The threshold below which scrolling stops
    private final float scrollEpsilon = 0.1f;  // 滚动停止的阈值
    // The threshold below which scrolling stops
    private final float flingStopSpeed = 0.005f;  // 滚动停止的阈值

    public ReaderTouchScroller(ReaderView readerView) {
        super(readerView);
    }

    // Advances a running fling by one scroller step
    @Override
    public void computeScroll() {
        // Calculate deltaX and deltaY for the current fling step
        if (scroller.computeScrollOffset()) {
            // The step is the scroller's current x minus the last applied horizontal offset
            // (scrollOffsetX), so scrollBy() moves only by what changed since the previous step.
            final float deltaX = scroller.getCurrX() - this.scrollOffsetX;
            final float deltaY = scroller.getCurrY() - this.scrollOffsetY;

            // If the scroll is small, no need to apply fling
            if (Math.abs(deltaX) <= scrollEpsilon && Math.abs(deltaY) <= scrollEpsilon &&
                    state == ScrollState.FLING &&
                    this.flingSpeed < flingStopSpeed) {  // Check if scrolling should end
                // A step under 0.1 px on both axes while flinging, with normalized speed under
                // 0.005, ends the fling without moving the view.
                setState(ScrollState.FLINGEND);
                this.flingSpeed = 0;
                return;
            }

            // Apply the fling if it's enough
            scrollBy(deltaX, deltaY);

            // Normalize the current velocity and set to FLINGEND once it is slow enough
            this.flingSpeed = scroller.getCurrVelocity() / maxFlingVelocity;
            // Speed is normalized against maxFlingVelocity. For example, 30 / 8000 = 0.00375 is
            // below 0.005, so the fling ends.
            if (this.flingSpeed < flingStopSpeed) {  // Check threshold for fling end
                setState(ScrollState.FLINGEND);
                this.flingSpeed = 0;
            } else {
                setState(ScrollState.FLING);
            }
        } else {
            // The scroller has finished, possibly forced at a content edge by scrollBy(), so a
            // running FLING moves to FLINGEND once.
            if (state == ScrollState.FLING) {
                setState(ScrollState.FLINGEND);
                this.flingSpeed = 0;
            }
        }
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // Stores the offsets as given: the first value goes to scrollOffsetX (horizontal), the second to
        // scrollOffsetY (vertical). Nothing is clamped or applied to the view here.
        this.scrollOffsetX = offsetX;
        this.scrollOffsetY = offsetY;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Horizontal movement is blocked when locked to the axis in vertical mode, or in
        // horizontal mode when the content is narrower than the view.
        if (readerView.lockedToAxis && readerView.isVerticalMode()) {
            return false;
        }
        if (!readerView.isVerticalMode()) {
            float viewWidth = readerView.getWidth();
            if (readerView.getContentWidth() < viewWidth) {
                return false;
            }
        }
        return super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical movement is blocked when locked to the axis in horizontal mode, or in vertical
        // mode when the content is shorter than the view.
        if (readerView.lockedToAxis && !readerView.isVerticalMode()) {
            return false;
        }
        if (readerView.isVerticalMode()) {
            float viewHeight = readerView.getHeight();
            if (readerView.getContentHeight() < viewHeight) {
                return false;
            }
        }
        return super.canScrollVertically();
    }

    // Applies fling or drag based on the differences
    @Override
    public void scrollBy(float diffX, float diffY) {
        // If deltaX and deltaY are small and flingSpeed is below the threshold, stop fling
        if ((Math.abs(diffX) <= scrollEpsilon && Math.abs(diffY) <= scrollEpsilon) &&
                this.flingSpeed < flingStopSpeed) {
            // A tiny step at low speed only sets NOSCROLL and leaves the offsets untouched.
            setState(ScrollState.NOSCROLL);
            return;
        }

        // Update start position
        this.scrollOffsetX = Math.max(0, Math.min(this.scrollOffsetX + diffX, readerView.getContentWidth() - readerView.getWidth()));
        this.scrollOffsetY = Math.max(0, Math.min(this.scrollOffsetY + diffY, readerView.getContentHeight() - readerView.getHeight()));

        // Set the new offset position
        readerView.setOffset(this.scrollOffsetX, this.scrollOffsetY);

        // Stop fling once an edge of the content is reached
        if (readerView.isVerticalMode()) {
            // Within 1 px of either edge along the reading axis, the scroller is stopped so
            // computeScroll reaches FLINGEND.
            if (Math.abs(this.scrollOffsetY) < 1 || Math.abs(this.scrollOffsetY + readerView.getHeight() - readerView.getContentHeight()) < 1) {
                scroller.forceFinished(true);
            }
        } else {
            if (Math.abs(this.scrollOffsetX) < 1 || Math.abs(this.scrollOffsetX + readerView.getWidth() - readerView.getContentWidth()) < 1) {
                scroller.forceFinished(true);
            }
        }
    }

    @Override
    public void scrollToPoint(int pageNum, Point point) {
        // Page numbers outside [0, pageCount) are ignored.
        if (pageNum < 0 || pageNum >= readerView.getPageCount()) {
            return;
        }
        RectF pageRect = readerView.getPageRect(pageNum);

        if (readerView.isVerticalMode()) {
            if (pageNum == 0) {
                if (point != null) {
                    this.scrollOffsetY = point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    this.scrollOffsetY = 0;
                    // With no point, the view is centred across the content. For example, (1400 −
                    // 1000) / 2 = 200.
                    this.scrollOffsetX = (readerView.getContentWidth() - readerView.getWidth()) / 2.0F;
                }
            } else if (pageNum == readerView.getPageCount() - 1) {
                if (point != null) {
                    this.scrollOffsetY = pageRect.top + point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    // With no point, the last page's bottom is aligned with the view's bottom.
                    this.scrollOffsetY = pageRect.bottom - readerView.getHeight();
                    this.scrollOffsetX = (readerView.getContentWidth() - readerView.getWidth()) / 2.0F;
                }
            } else {
                if (point != null) {
                    this.scrollOffsetY = pageRect.top + point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    this.scrollOffsetY = pageRect.top;
                    this.scrollOffsetX = (readerView.getContentWidth() - readerView.getWidth()) / 2.0F;
                }
            }
        } else {
            if (pageNum == 0) {
                if (point != null) {
                    this.scrollOffsetY = pageRect.top + point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    this.scrollOffsetX = 0;
                    this.scrollOffsetY = (readerView.getContentHeight() - readerView.getHeight()) / 2.0F;
                }
            } else if (pageNum == readerView.getPageCount() - 1) {
                if (point != null) {
                    this.scrollOffsetY = pageRect.top + point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    this.scrollOffsetX = pageRect.right - readerView.getWidth();
                    this.scrollOffsetY = (readerView.getContentHeight() - readerView.getHeight()) / 2.0F;
                }
            } else {
                if (point != null) {
                    this.scrollOffsetY = pageRect.top + point.y;
                    this.scrollOffsetX = pageRect.left + point.x;
                } else {
                    this.scrollOffsetX = pageRect.left;
                    this.scrollOffsetY = (readerView.getContentHeight() - readerView.getHeight()) / 2.0F;
                }
            }
        }

        // Clamping happens after positioning, so centring on content smaller than the view ends at
        // 0 instead of going negative.
        this.scrollOffsetX = Math.max(0, Math.min(this.scrollOffsetX, readerView.getContentWidth() - readerView.getWidth()));
        this.scrollOffsetY = Math.max(0, Math.min(this.scrollOffsetY, readerView.getContentHeight() - readerView.getHeight()));

        readerView.setOffset(this.scrollOffsetX, this.scrollOffsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The page is read before handling, so ACTION_UP can tell whether this gesture changed the
        // page.
        int oldPage = readerView.getPageNum();
        velocityTracker.addMovement(event);
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();

                // pressRawX and pressRawY hold the absolute press position. ACTION_UP
                // measures the total travel from it.
                pressRawX = Math.abs(event.getRawX());
                pressRawY = Math.abs(event.getRawY());

                handled = true;

                scroller.abortAnimation();
                flingSpeed = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // A move continues a drag only within the same gesture and not right after a
                // pointer was lifted. Otherwise the anchor is reset without scrolling, which
                // avoids a jump.
                if (downTime == event.getDownTime() && historyAction != MotionEvent.ACTION_POINTER_UP) {
                    // The finger delta is negated: moving right by 30 px lowers the offset by 30.
                    float diffX = canScrollHorizontally() ? -(event.getRawX() - downX) : 0;
                    float diffY = canScrollVertically() ? -(event.getRawY() - downY) : 0;
                    // Movement of 5 px or less within 100 ms of the press is treated as jitter and
                    // ignored.
                    if (Math.abs(diffX) + Math.abs(diffY) <= 5f && event.getEventTime() - event.getDownTime() <= 100) {
                        break;
                    }
                    handled = true;

                    // The anchor is re-set on every move, so each move applies only its
                    // incremental delta.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    scrollBy(diffX, diffY);
                    scroller.abortAnimation();
                    flingSpeed = 0;
                    setState(ScrollState.DRAGGING);

                } else {
                    handled = true;

                    downX = event.getRawX();
                    downY = event.getRawY();

                    scroller.abortAnimation();
                    flingSpeed = 0;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vX = canScrollHorizontally() ? (int) velocityTracker.getXVelocity() : 0;
                int vY = canScrollVertically() ? (int) velocityTracker.getYVelocity() : 0;
                // Too slow to start a fling
                if (Math.abs(vX) <= minFlingVelocity && Math.abs(vY) <= minFlingVelocity) {
                    // Total travel from the press, e.g. dx 3 and dy 4 give 5. The drag ends only
                    // if this exceeds touchSlop.
                    float dx = Math.abs(event.getRawX()) - pressRawX;
                    float dy = Math.abs(event.getRawY()) - pressRawY;
                    dragDistance = Math.sqrt(dx * dx + dy * dy);
                    if (dragDistance > touchSlop) {
                        pressRawX = 0;
                        pressRawY = 0;
                        setState(ScrollState.DRAGEND);
                    }
                    handled = true;
                } else {
                    // FLING is set only if the page did not change during the gesture. The
                    // scroller is started either way.
                    setState(oldPage == readerView.getPageNum() ? ScrollState.FLING : ScrollState.DRAGEND);
                    // The bounds of ±20000 around the current offset are loose. The real limits
                    // are applied in scrollBy().
                    scroller.fling((int) scrollOffsetX, (int) scrollOffsetY, -vX, -vY,
                            (int) (scrollOffsetX - 20000.0F),
                            (int) (scrollOffsetX + 20000.0F),
                            (int) (scrollOffsetY - 20000.0F),
                            (int) (scrollOffsetY + 20000.0F));
                    // 获取初始速度进行归一化
                    flingSpeed = scroller.getCurrVelocity() / maxFlingVelocity;
                    readerView.requestLayout();
                    readerView.invalidate();
                    handled = true;
                }

                break;

            default:
                break;
        }
        // The down time and action are kept for the same-gesture check on the next move.
        downTime = event.getDownTime();
        historyAction = event.getAction();
        return handled;
    }

    @Override
    public void jumpToPage(int pageNum) {
        // A null point uses the default alignment for that page.
        scrollToPoint(pageNum, null);
    }
}
