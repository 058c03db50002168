/*
 * A centered text title with end ellipsis and 12 dp side padding, which can draw a red dot near
 * its top-right corner. The getContent methods report the bounds of the drawn text, centered in
 * the view. The four selection callbacks are empty, so the color and size fields are stored and
 * returned here but never applied to the text.
 */
package com.garmedex.armscomponent.commonres.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

import unnamed.MeasurablePagerTitleView;

/**
 * 带文本的指示器标题
 */
public class SimplePagerTitleView extends AppCompatTextView implements MeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;
    protected float selectedTextSize;
    protected float normalTextSize;

    private boolean showRedPoint;
    private Paint redPointPaint;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // DisplayUtil turns 12 dp into pixels, so the padding scales with screen density.
        int dp12 = DisplayUtil.dip2px(context, 12);
        setPadding(dp12, 0, dp12, 0);
        setEllipsize(TextUtils.TruncateAt.END);
        // Built once and reused by every onDraw.
        redPointPaint = new Paint();
        redPointPaint.setColor(Color.RED);
        redPointPaint.setAntiAlias(true);
        redPointPaint.setDither(true);
        redPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * All four callbacks are empty, so selection changes leave the text as it is.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onSelecting(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onDeselecting(int index, int totalCount, float percent, boolean leftToRight) {
    }

    /**
     * Centers the measured text width in the view. With left 100, width 200 and text width 60 it
     * returns 170, and getContentRight gives 230. Integer halving drops a pixel when the text
     * width is odd.
     */
    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        Paint paint = getPaint();
        String str = getText().toString();
        paint.getTextBounds(str, 0, str.length(), rect);
        int width = rect.width();
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentRight() {
        Rect rect = new Rect();
        Paint paint = getPaint();
        String str = getText().toString();
        paint.getTextBounds(str, 0, str.length(), rect);
        int width = rect.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    /**
     * Takes the font's top-to-bottom span less 10 pixels and centers it vertically. With height
     * 100 and a span of 40, the content is 30, so top is 35 and getContentBottom is 65.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top - 10;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top - 10;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制小红点
        if (showRedPoint) {
            // The dot sits halfway into the right padding, at a fixed y of 40 with radius 8
            // pixels. Width 200 and right padding 36 put its center at x 182.
            canvas.drawCircle(getWidth() - getPaddingRight()/2, 40, 8, redPointPaint);
        }

    }

    /**
     * invalidate() schedules onDraw, so the dot appears or disappears at once.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        invalidate();

    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

}
