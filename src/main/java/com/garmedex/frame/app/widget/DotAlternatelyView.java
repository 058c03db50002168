/*
 * Runs a 0 to 1 animator back and forth forever while attached, stores each value in fraction and
 * redraws. onDraw grows the left dot while it shrinks the right one by the same amount.
 */
package com.garmedex.frame.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The loading animation of MainCommonLoadingView: two dots that take turns growing. */
public class DotAlternatelyView extends View {
    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public DotAlternatelyView(Context context) {
        this(context, null);
    }

    public DotAlternatelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstPaint.setColor(0xFF2E50B2);
        secondPaint.setColor(0xFFF88F15);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops calling invalidate on a view no longer
        // shown. onAttachedToWindow starts it again on reattach.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius limit fits a dot in each half of the view. For an 80 by 40 view, max is 20:
        // at fraction 0 the left dot is 10 and the right 20, and at 1 they swap.
        float max = Math.min(getWidth() / 4f, getHeight() / 2f);
        float cy = getHeight() / 2f;
        canvas.drawCircle(getWidth() / 4f, cy, max * (0.5f + 0.5f * fraction), firstPaint);
        canvas.drawCircle(getWidth() * 3 / 4f, cy, max * (1f - 0.5f * fraction), secondPaint);
    }
}
