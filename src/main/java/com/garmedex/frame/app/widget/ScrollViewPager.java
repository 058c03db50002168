/*
 * Lets swiping be turned off. With touchable false, the pager neither intercepts touches from its
 * pages nor handles its own, so children still get taps while page changes must come from code.
 */
package com.garmedex.frame.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The home pager; swiping between tabs can be switched off (setTouch(false)). */
public class ScrollViewPager extends ViewPager {
    /**
     * Starts true, so swiping works as in a plain ViewPager until it is turned off.
     */
    private boolean touchable = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouch(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchable && super.onTouchEvent(ev);
    }
}
