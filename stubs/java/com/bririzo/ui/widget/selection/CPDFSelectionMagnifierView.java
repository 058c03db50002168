// Stand-in for the PDF SDK's selection magnifier (outside code, not in the tree): shows a bitmap
// of the area under the finger.
package com.bririzo.ui.widget.selection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public class CPDFSelectionMagnifierView extends View {
    private Bitmap bitmap;
    private final RectF dest = new RectF();

    public CPDFSelectionMagnifierView(Context context) {
        super(context);
    }

    public void update(Bitmap bitmap, RectF dest) {
        this.bitmap = bitmap;
        this.dest.set(dest);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dest, null);
        }
    }
}
