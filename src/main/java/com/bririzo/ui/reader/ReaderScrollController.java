/*
 * Abstract base for reader scrolling that holds the touch, velocity and fling state which concrete
 * controllers update in onTouchEvent and computeScroll. It reports each state change to an
 * optional ScrollListener through setState. The constructor reads touch slop and the fling
 * velocity limits from the view's ViewConfiguration, and obtains one VelocityTracker and one
 * Scroller that last for the controller's lifetime. Subclasses implement the movement methods,
 * scrollBy, setOffset, scrollToPoint and jumpToPage, and may override the two canScroll checks.
 * stopScroll and onConfigurationChanged both abort the Scroller's running animation.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public abstract class ReaderScrollController {

    public enum ScrollState {
        DRAGGING,
        DRAGEND,
        FLING,
        FLINGEND,
        JUMPING,
        JUMPEND,
        NOSCROLL
    }

    /**
     * The initial value is assigned directly rather than through setState, so a new controller
     * reads as idle without firing any listener callback.
     */
    protected ScrollState state = ScrollState.DRAGEND;
    protected float downX;
    protected float downY;
    protected float flingSpeed = 0;
    protected float scrollOffsetX = 0;
    protected float scrollOffsetY = 0;
    protected long downTime = 0;

    protected VelocityTracker velocityTracker;
    protected ReaderView readerView;
    protected Scroller scroller;
    protected Context context;
    protected float touchSlop;
    protected ScrollListener scrollListener;
    protected int maxFlingVelocity;
    protected int minFlingVelocity;
    protected int lastAction = 3;
    protected double dragDistance = 0;
    protected float velocityX = 0;
    protected float velocityY = 0;

    public ReaderScrollController(ReaderView readerView) {
        this.readerView = readerView;
        this.context = readerView.getContext();
        this.scroller = new Scroller(context);
        // ViewConfiguration scales these thresholds for screen density, so they compare directly
        // against raw pixel distances and pixel-per-second velocities.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * These default to true, and subclasses override them to turn horizontal or vertical scrolling off.
     */
    public boolean canScrollHorizontally() {
        return true;
    }

    public boolean canScrollVertically() {
        return true;
    }

    public abstract void scrollBy(float dx, float dy);

    public abstract void setOffset(float x, float y);

    public abstract void scrollToPoint(int pageIndex, Point point);

    public abstract void jumpToPage(int pageIndex);

    public abstract void computeScroll();

    public void onConfigurationChanged(Configuration newConfig) {
        // 强制停止当前的动画（包括惯性滑动效果）
        scroller.abortAnimation();
    }

    public void stopScroll() {
        if(scroller != null){
            scroller.abortAnimation();
        }
    }

    /**
     * Each callback matches exactly one ScrollState value, and the only caller is setState.
     */
    interface ScrollListener {
        public void onFlingEnd();

        public void onFling();

        public void onDragEnd();

        public void onDragging();

        public void onJumping();

        public void onJumpEnd();

        public void onNoScroll();
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The field is written before the listener is notified, so a callback that reads state sees
     * the new value. The matching callback fires even when the state has not changed, and nothing
     * is sent when no listener is set.
     */
    protected void setState(ScrollState state) {
        this.state = state;
        if (scrollListener != null) {
            switch (state) {
                case DRAGGING:
                    scrollListener.onDragging();
                    break;
                case DRAGEND:
                    scrollListener.onDragEnd();
                    break;
                case FLING:
                    scrollListener.onFling();
                    break;
                case FLINGEND:
                    scrollListener.onFlingEnd();
                    break;
                case JUMPING:
                    scrollListener.onJumping();
                    break;
                case JUMPEND:
                    scrollListener.onJumpEnd();
                    break;
                case NOSCROLL:
                    scrollListener.onNoScroll();
                    break;
                default:
                    break;

            }
        }
    }
}
