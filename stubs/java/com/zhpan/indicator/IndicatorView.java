// Working replacement for the indicator view com.zhpan.indicator.IndicatorView: draws one dot or dash a page, the current one in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    /** Styles: a circle a page, or a rounded dash. */
    public static final int STYLE_CIRCLE = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int current;
    private float offset;
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFF1E69EB;
    private float gap;
    private float sliderWidth;
    private int style = STYLE_CIRCLE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        gap = 8 * dp;
        sliderWidth = 8 * dp;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
    }

    public void onPageSelected(int position) {
        current = position;
        offset = 0;
        invalidate();
    }

    /** The dots follow selection and scroll offsets only; a scroll state changes nothing here. */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        current = position;
        offset = positionOffset;
        invalidate();
    }

    private float itemWidth() {
        // Any style other than STYLE_CIRCLE is drawn here as a dash twice the slider width, while
        // the library has separate dash and rounded-rectangle styles.
        return style == STYLE_CIRCLE ? sliderWidth : sliderWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(pageSize * itemWidth() + Math.max(0, pageSize - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(sliderWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 0) {
            return;
        }
        float item = itemWidth();
        float total = pageSize * item + (pageSize - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderWidth) / 2f;
        float radius = sliderWidth / 2f;
        // The checked dot jumps to the next page once a swipe passes half a page; the library's
        // other slide modes animate the slider between dots instead.
        int checked = offset > 0.5f ? (current + 1) % pageSize : current % pageSize;
        for (int i = 0; i < pageSize; i++) {
            float x = left + i * (item + gap);
            rect.set(x, top, x + item, top + sliderWidth);
            paint.setColor(i == checked ? checkedColor : normalColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
