/*
 * Lets the user adjust a four-corner crop over a bitmap and then cut it out as a straightened
 * page. Corners are stored in bitmap pixels. toView maps them through the image matrix plus
 * padding for drawing and hit-testing, and onTouchEvent maps a drag back through the inverted
 * matrix, clamped inside the bitmap. setImageBitmap always resets the outline to the bitmap's full
 * frame, so detectCorners and rotate both start from that frame before any detected corners
 * replace it. crop() reads cropPoints and bitmap together, so callers check canCrop() before
 * calling it.
 */
package com.dranemex.module.docmanager.docdetect.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.BitmapConverter;
import unnamed.CornerDetector;

/**
 * Shows a page with the four corners of the crop on it; the user drags a corner to move it.
 * Corners are kept in the picture's own pixels, ordered top-left, top-right, bottom-right,
 * bottom-left; crop() straightens the outlined area with a perspective transform.
 */
public class CropImageView extends AppCompatImageView {
    /**
     * A touch counts as grabbing a corner only within this many dp of it; at density 3 that is 84
     * px.
     */
    private static final float TOUCH_RADIUS_DP = 28f;
    private static final float CORNER_RADIUS_DP = 9f;

    private Bitmap bitmap;
    /**
     * Four corners in bitmap pixels, or null when there is no bitmap; drags replace entries in
     * this array in place, so the array returned by getCropPoints sees them.
     */
    private Point[] cropPoints;
    /**
     * Index into cropPoints of the corner being dragged, or -1 between gestures.
     */
    private int dragged = -1;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // toView and the drag mapping rely on getImageMatrix(), which this scale type fills with
        // the fit-and-center scaling of the picture.
        setScaleType(ScaleType.FIT_CENTER);
        // Stroke widths are scaled by density so lines and rings are 2 dp on every screen.
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.argb(110, 0, 0, 0));
        linePaint.setColor(Color.rgb(0x2F, 0x7C, 0xF6));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerRingPaint.setColor(Color.rgb(0x2F, 0x7C, 0xF6));
        cornerRingPaint.setStyle(Paint.Style.STROKE);
        cornerRingPaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // Any new picture, including a rotated one, drops the old corners, since they belong to
        // the old pixel grid.
        resetToFullImage();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows the picture with its full outline, then detects the document's corners off the main
     * thread and shows them (the full outline stays when none are found); the listener gets the
     * corners shown. Disposing the answer drops a detection not yet done.
     */
    public Disposable detectCorners(Activity activity, Bitmap bitmap, Consumer<Point[]> listener) {
        setImageBitmap(bitmap);
        // RxJava 2 treats a null returned from fromCallable as an error, so a missing result
        // becomes an empty array and goes down the success path instead.
        return Single.fromCallable(() -> {
                    Point[] found = CornerDetector.detectCorners(activity, bitmap);
                    return found == null ? new Point[0] : found;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(points -> {
                    // Detected corners replace the full outline only when BitmapConverter accepts
                    // them; on rejection, or on a detection error, the listener still receives the
                    // outline now shown, on the main thread.
                    if (BitmapConverter.isValidPoints(points)) {
                        setCropPoints(points);
                    }
                    listener.accept(cropPoints);
                }, error -> listener.accept(cropPoints));
    }

    /** The document's corners in the current picture, or null. */
    @Nullable
    public Point[] detectCropPoints(Activity activity) {
        // Runs on the calling thread and leaves the shown outline unchanged.
        return CornerDetector.detectCorners(activity, bitmap);
    }

    public void setCropPoints(Point[] points) {
        // Corners are reordered by CornerDetector.sortCorners so crop() and drawing can rely on
        // index order; null clears the outline, which stops both drawing and dragging.
        cropPoints = points == null ? null : CornerDetector.sortCorners(points);
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** The outline goes back to the picture's four corners. */
    public void resetToFullImage() {
        if (bitmap == null) {
            cropPoints = null;
        } else {
            // The last pixel indexes are used: a 1000 x 800 picture gives corners (0,0), (999,0),
            // (999,799) and (0,799).
            int r = bitmap.getWidth() - 1;
            int b = bitmap.getHeight() - 1;
            cropPoints = new Point[]{new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)};
        }
        invalidate();
    }

    public boolean canCrop() {
        return bitmap != null && BitmapConverter.isValidPoints(cropPoints);
    }

    /** The outlined area, straightened to a rectangle as wide and tall as its longer edges. */
    public Bitmap crop() {
        // Call only when canCrop() is true, since the four corners are read directly. Example:
        // corners (10,0), (310,0), (320,400), (0,400) give a top edge of 300 and a bottom edge of
        // 320, so width 320; both sides are about 400.1, so height 400.1, rounded to a 320 x 400
        // output.
        Point[] p = cropPoints;
        double width = Math.max(distance(p[0], p[1]), distance(p[3], p[2]));
        double height = Math.max(distance(p[0], p[3]), distance(p[1], p[2]));
        Mat source = BitmapConverter.bitmapToMat(bitmap);
        // Source and target corners must be listed in the same clockwise order from top-left, or
        // the page comes out flipped or turned.
        MatOfPoint2f from = new MatOfPoint2f(cv(p[0]), cv(p[1]), cv(p[2]), cv(p[3]));
        MatOfPoint2f to = new MatOfPoint2f(new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width, 0),
                new org.opencv.core.Point(width, height), new org.opencv.core.Point(0, height));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        Mat out = new Mat();
        Imgproc.warpPerspective(source, out, transform, new Size(Math.round(width), Math.round(height)));
        // Each Mat holds native memory, so all five are released explicitly once the result bitmap
        // has been made from out.
        Bitmap result = BitmapConverter.toBitmap(out);
        source.release();
        from.release();
        to.release();
        transform.release();
        out.release();
        return result;
    }

    /** Turns the picture a quarter (clockwise when asked), shows its full outline, then runs done. */
    public void rotate(boolean clockwise, Runnable done) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // createBitmap applies the quarter turn, so width and height swap; setImageBitmap then
            // resets the outline to the new frame.
            matrix.postRotate(clockwise ? 90 : -90);
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        if (done != null) {
            done.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over the picture until there are exactly four corners.
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return;
        }
        float[] v = toView(cropPoints);
        Path outline = new Path();
        outline.moveTo(v[0], v[1]);
        for (int i = 1; i < 4; i++) {
            outline.lineTo(v[i * 2], v[i * 2 + 1]);
        }
        outline.close();
        Path mask = new Path();
        // With even-odd filling, the rectangle and the outline overlap inside the crop, so only
        // the area outside it is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addPath(outline);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(outline, linePaint);
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            // The white fill is drawn first and the blue ring over it, so the ring stays visible.
            canvas.drawCircle(v[i * 2], v[i * 2 + 1], radius, cornerPaint);
            canvas.drawCircle(v[i * 2], v[i * 2 + 1], radius, cornerRingPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when no corner is near declines the gesture, so its later move
                // events are not delivered to this view.
                dragged = nearestCorner(event.getX(), event.getY());
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // This is the inverse of toView: padding is removed, then the image matrix is
                    // undone, giving bitmap pixels that clamp keeps inside the picture.
                    float[] pt = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    inverse.mapPoints(pt);
                    cropPoints[dragged] = new Point(clamp(pt[0], bitmap.getWidth()), clamp(pt[1], bitmap.getHeight()));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending or cancelling the gesture releases the corner.
                dragged = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private int nearestCorner(float x, float y) {
        float[] v = toView(cropPoints);
        float limit = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int best = -1;
        // Starting at the limit ignores corners farther away than the touch radius; because the
        // test is <=, a tie goes to the later corner.
        double bestDistance = limit;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(v[i * 2] - x, v[i * 2 + 1] - y);
            if (d <= bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    private float[] toView(Point[] points) {
        float[] v = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            v[i * 2] = points[i].x;
            v[i * 2 + 1] = points[i].y;
        }
        // Maps bitmap pixels to the drawable's place in the content area; padding is added
        // afterwards because the image matrix does not include it.
        getImageMatrix().mapPoints(v);
        for (int i = 0; i < points.length; i++) {
            v[i * 2] += getPaddingLeft();
            v[i * 2 + 1] += getPaddingTop();
        }
        return v;
    }

    private static int clamp(float value, int size) {
        // Example with size 100: -5 gives 0, 150.7 gives 99, and 42.9 gives 42 because the cast
        // truncates.
        return (int) Math.max(0, Math.min(size - 1, value));
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static org.opencv.core.Point cv(Point p) {
        return new org.opencv.core.Point(p.x, p.y);
    }
}
