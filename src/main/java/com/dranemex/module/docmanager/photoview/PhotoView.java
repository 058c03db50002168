/*
 * Zoomable image view that draws its drawable through a matrix made of two parts: base fits the
 * picture centred in the view, and zoom holds the pinch, double-tap and drag changes. Every change
 * ends in apply, which puts base first and zoom after it into the image matrix. A size change or a
 * new drawable recomputes base, and a new drawable also resets zoom. getAttacher lets pager code
 * read and set the zoom scale.
 */
package com.dranemex.module.docmanager.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PhotoViewAttacher;

/**
 * An image the user can zoom: pinch between 1x and 4x, double tap to switch between 1x and 2x,
 * drag to pan while zoomed. At 1x the picture fits the view, centred.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    /**
     * currentScale reads this matrix's X scale as the zoom level, so 1 means the fitted picture,
     * whatever scale base applies.
     */
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // The step is clamped so the resulting scale stays within 1..MAX_SCALE: at scale
                // 3, a pinch factor of 1.5 becomes 4/3, ending exactly at 4.
                float factor = Math.max(1f / current, Math.min(MAX_SCALE / current, detector.getScaleFactor()));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 instead of 1 absorbs float drift after pinching back, so a near-1 scale
                // counts as unzoomed and the tap zooms to 2x around the tap point.
                if (currentScale() > 1.01f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags pan only while zoomed. The scroll distances point against the finger's
                // movement, hence the negation to make the picture follow the finger.
                if (currentScale() > 1.01f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    /** The zoom handle that the picture pagers reset on a page change. */
    public PhotoViewAttacher getAttacher() {
        return new PhotoViewAttacher() {
            @Override
            public float getScale() {
                return currentScale();
            }

            @Override
            public void setScale(float scale, float focalX, float focalY, boolean animate) {
                // Turns an absolute target, clamped to 1..4, into a relative step: from scale 2 a
                // requested 5 gives 4 / 2 = 2.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale)) / currentScale();
                zoom.postScale(factor, factor, focalX, focalY);
                apply();
            }
        };
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) {
            // Called by the parent constructor before the matrices exist; onSizeChanged fits later.
            return;
        }
        zoom.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float currentScale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        // Without a drawable, a laid-out size or positive intrinsic dimensions (a ColorDrawable
        // reports -1), base stays the identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales uniformly to fit and centres: a 1000x500 image in a 500x500 view is
            // scaled by 0.5 to 500x250 and moved down by 125.
            base.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        Matrix m = new Matrix(base);
        // postConcat applies zoom after base, so zoom's focus points and pans are in view pixels.
        m.postConcat(zoom);
        setImageMatrix(m);
    }
}
