/*
 * A TextSwitcher that cycles through a string array. The setters only store size, color, ellipsize
 * and texts. apply() builds the two TextViews the switcher alternates between and shows the first
 * text. startScroll posts a runnable that advances every INTERVAL ms and reposts itself. apply()
 * must run before the first tick, because setText writes into those children, and detaching from
 * the window stops the cycle.
 */
package com.dranemex.module.picrestore.mvp.ui.imgviewer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * One line of text at a time, moving on to the next line of its array every few seconds.
 */
public class VerticalMarqueeView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private String[] texts = new String[0];
    private int index;
    private float textSizePx = 40;
    private int textColor = 0xFF666666;
    private TextUtils.TruncateAt ellipsize;
    /**
     * Stops rescheduling when the array is empty. The index wraps with the modulo, so with three
     * texts index 2 goes to 0. Swapping in a shorter array is also covered, since the modulo
     * brings the index back into range.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.length > 0) {
                index = (index + 1) % texts.length;
                setText(texts[index]);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public VerticalMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        this.ellipsize = where;
    }

    /** Size in pixels. */
    public VerticalMarqueeView setTextSize(int px) {
        this.textSizePx = px;
        return this;
    }

    public VerticalMarqueeView setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public VerticalMarqueeView setTextArray(String[] texts) {
        this.texts = texts == null ? new String[0] : texts;
        return this;
    }

    /** Builds the two lines that take turns, showing the first text. */
    public void apply() {
        removeAllViews();
        for (int i = 0; i < 2; i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tv.setTextColor(textColor);
            tv.setSingleLine(true);
            tv.setEllipsize(ellipsize);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        index = 0;
        if (texts.length > 0) {
            // setCurrentText shows the first line without the switch animation.
            setCurrentText(texts[0]);
        }
    }

    public void startScroll() {
        // Removing first keeps repeated calls from stacking runnables.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
