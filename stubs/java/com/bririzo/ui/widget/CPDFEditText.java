// Stand-in for the PDF SDK's in-place text box (outside code, not in the tree): an EditText placed
// over a form field or free text note, with its box, colours and alignment.
package com.bririzo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.Gravity;
import android.widget.EditText;

public class CPDFEditText extends EditText {
    private final RectF area = new RectF();
    private final Paint borderPaint = new Paint();
    private float borderWidth;

    public CPDFEditText(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0);
    }

    public RectF getArea() {
        return new RectF(area);
    }

    public void setArea(RectF area) {
        this.area.set(area);
    }

    public void setBgColor(int color, int alpha) {
        setBackground(new ColorDrawable((alpha << 24) | (color & 0x00FFFFFF)));
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setAlign(Layout.Alignment alignment) {
        int gravity = alignment == Layout.Alignment.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? Gravity.END : Gravity.START;
        setGravity(gravity | Gravity.TOP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0 && borderPaint.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
