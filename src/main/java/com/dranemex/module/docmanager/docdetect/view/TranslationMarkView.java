/*
 * An ImageView that, after drawing its image, outlines each rectangle in its marks list with a red
 * 5-pixel stroke. Every constructor calls initPaint, so the single shared Paint exists before
 * onDraw uses it.
 */
package com.dranemex.module.docmanager.docdetect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class TranslationMarkView extends ImageView {

    private List<MarkBounds> marks = new ArrayList<>();
    private Paint paint;

    public TranslationMarkView(Context context) {
        super(context);
        initPaint();
    }

    public TranslationMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TranslationMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that the rectangles land on top of it instead of being
        // covered by it.
        super.onDraw(canvas);

        for (MarkBounds mark : marks) {
            canvas.drawRect(mark.left, mark.top, mark.right, mark.bottom, paint);
        }
    }

    /**
     * The edges of one rectangle, passed unchanged to drawRect as canvas coordinates.
     */
    private static class MarkBounds {
         float left,top,right,bottom;
    }
}
