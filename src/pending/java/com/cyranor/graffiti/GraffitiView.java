/*
 * Image view that lets the user paint brush strokes over its image. A touch-down starts a
 * BrushStroke whose bitmap is tinted to paintColor and scaled by paintSize. Move events feed that
 * stroke. A touch-up moves it into completedStrokes and notifies the listener. onDraw paints the
 * image, then each finished stroke in order, then the stroke in progress, all through the one
 * shared Paint. getBitmap renders the whole view into a new bitmap.
 */
package com.cyranor.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrushStroke;
import unnamed.GraffitiStroke;

public class GraffitiView extends AppCompatImageView {
    /**
     * Set only through the setters; getBitmap uses the view's laid-out getWidth and getHeight, not
     * these fields.
     */
    private int width, height;
    private Paint paint;
    /**
     * Public and mutable; onDraw draws whatever this list holds, so outside changes appear after
     * the next redraw.
     */
    public List<GraffitiStroke> completedStrokes = new ArrayList<>();
    private List<GraffitiStroke> pendingStrokes = new ArrayList<>();
    private OnGraffitiListener graffitiListener;
    private GraffitiStroke currentStroke;
    private List<Object> undoStack = new ArrayList<Object>();
    private List<Bitmap> cachedBitmaps = new ArrayList<Bitmap>();
    private List<Object> history = new ArrayList<Object>();
    /**
     * ARGB colour; the default is opaque red, matching the Paint colour set in initPaint.
     */
    private Integer paintColor = 0xFFFF0000;
    /**
     * Scale factor applied to each new stroke's brush bitmap and width; setPaintSize keeps it
     * above 0.3.
     */
    private float paintSize = 1f;

    public GraffitiView(Context context) {
        super(context);
        initPaint(context);
    }

    public GraffitiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public GraffitiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnGraffitiListener(OnGraffitiListener graffitiListener) {
        this.graffitiListener = graffitiListener;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        // This 50 px width on the shared Paint is used by every stroke's draw call; each stroke's
        // own strokeWidth is scaled separately.
        paint.setStrokeWidth(50f);
    }

    public Bitmap getBitmap() {
        // Bitmap.createBitmap throws if the view has zero width or height, so this needs a
        // laid-out view.
        Bitmap b = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.TRANSPARENT);
        Canvas c = new Canvas(b);
        // Draws the background, the image and all strokes through onDraw into the off-screen
        // bitmap.
        draw(c);
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < completedStrokes.size(); i++) {
            completedStrokes.get(i).draw(canvas,paint);
        }
        if(currentStroke != null){
            currentStroke.draw(canvas,paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only one stroke is open at a time; another touch-down while one is open keeps
                // feeding the same stroke.
                if(currentStroke == null) {
                    currentStroke = new BrushStroke(getContext());
                    //修改画笔颜色
                    currentStroke.bitmap = createTintedBitmap(currentStroke.bitmap,paintColor,paintSize);
                    // The int cast truncates, e.g. paintSize 0.5 on a width of 45 gives 22.
                    currentStroke.strokeWidth = (int) (paintSize * currentStroke.strokeWidth);
                }
                currentStroke.handleEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on ACTION_DOWN having already created currentStroke.
                currentStroke.handleEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                currentStroke.handleEvent(event);
                // The stroke joins the list before the listener runs, so the listener sees it in
                // completedStrokes.
                completedStrokes.add(currentStroke);
                currentStroke = null;
                if(graffitiListener != null){
                    graffitiListener.onGraffitiFinished();
                }
                break;
        }
        // Every event, including actions not listed above, triggers a redraw and is consumed by
        // returning true.
        invalidate();
        return true;
    }

    private Bitmap createTintedBitmap(Bitmap src,  int color,float scale) {
        // The size is truncated after scaling, e.g. a 100x81 source at scale 0.5 gives 50x40.
        Bitmap result = Bitmap.createBitmap(
                (int) (src.getWidth() * scale),
                (int) (src.getHeight() * scale),
                src.getConfig()
        );

        Canvas canvas = new Canvas(result);
        // Scaling the canvas lets the draw at 0,0 fill the resized bitmap with the full source
        // image.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha but swaps its colour for the given one, so the brush
        // shape stays and only its colour changes.
        paint.setColorFilter(
                new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        );
        canvas.drawBitmap(src, 0, 0, paint);
        // The source is recycled, so callers must switch to the returned bitmap and stop using
        // src.
        src.recycle();
        return result;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
        // Values of 0.3 or below, including zero and negatives, become 0.3; for example, 0.1
        // becomes 0.3.
        if(paintSize <= 0.3){
            this.paintSize = 0.3f;
        }
        Logger.exi(Logger.ljl,"GraffitiView-setPaintSize-227-",this.paintSize);
    }

    /**
     * Called once per finished stroke, on ACTION_UP, after the stroke is stored.
     */
    public interface OnGraffitiListener{
        void onGraffitiFinished();
    }

}
