// Stand-in for the PDF SDK's base of the per-annotation view proxies (outside code, not in the
// tree): it holds the annotation, its view-space area (unzoomed page view units) and focus, draws
// the focus frame, and loads the annotation's appearance bitmap as a Glide target.
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFWorker;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import unnamed.AnnotationItem;

public abstract class CPDFBaseAnnotImpl extends CustomTarget<Bitmap> implements AnnotationItem {

    protected static final float TOUCHBOUNDS = 30f;
    protected static final float RADIUS = 12f;

    protected ReaderView readerView;
    protected PageView pageView;
    protected CPDFPage pdfPage;
    protected CPDFAnnotation pdfAnnotation;

    /** The annotation's rect in unzoomed view space. */
    protected RectF area = new RectF();
    protected PointF[] verticesArr;
    protected PointF[] focusVerticesArr = new PointF[4];
    protected RectF focusedDrawRect = new RectF();
    protected RectF focusedAnnotationDrawArea = new RectF();
    protected RectF left_top_node = new RectF();
    protected RectF right_top_node = new RectF();
    protected RectF left_bottom_node = new RectF();
    protected RectF right_bottom_node = new RectF();

    protected Paint framePaint = new Paint();
    protected Paint nodePaint = new Paint();
    protected Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    protected RectF apDestRect = new RectF();
    protected RectF tmpApDestRect = new RectF();
    protected RectF tmpGetApRect = new RectF();
    protected RectF lastApRect = new RectF();
    protected Rect apperenceRect = new Rect();
    protected Bitmap apperence;
    protected int appearanceType = 0;
    protected float maxDrawPixel = 1080f * 1920f * 4f;
    protected int rotation = 0;
    protected float scale = 1f;
    protected int rotateImageId = 0;

    protected float oldRawX;
    protected float oldRawY;
    protected CPDFAnnotationDragHelper.DragMode dragMode = CPDFAnnotationDragHelper.DragMode.NONE;

    public boolean isDirty = true;
    protected boolean isDetached = false;
    protected boolean needDrawNode = true;
    protected boolean canModify = true;
    protected boolean enableDragShowMagnifier = false;
    protected boolean enableZoomShowMagnifier = false;

    /** Values a gesture wants written with the next attribute update. */
    protected RectF currentSourceRect;
    protected PointF[] currentVerticesArr;
    protected float currentRotation;

    public int annotIndex;
    protected CPDFWorker.Job<Boolean> updateAnnotAttrTask;

    private boolean focused;
    private boolean visible = true;

    public CPDFBaseAnnotImpl() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(0xFF1460F3);
        nodePaint.setStyle(Paint.Style.FILL);
        nodePaint.setColor(0xFF1460F3);
        nodePaint.setAntiAlias(true);
    }

    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFAnnotation pdfAnnotation) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.pdfPage = pdfPage;
        this.pdfAnnotation = pdfAnnotation;
        this.annotIndex = pdfAnnotation.getAnnotIndexFromNative();
        this.rotation = pdfPage.getRotation();
        RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), size.width(), size.height(), pdfAnnotation.getRect()));
    }

    public CPDFAnnotation onGetAnnotation() {
        return pdfAnnotation;
    }

    @Override
    public CPDFAnnotation.Type getAnnotType() {
        return pdfAnnotation == null ? CPDFAnnotation.Type.UNKNOWN : pdfAnnotation.getType();
    }

    /** The annotation's rect in page space. */
    public RectF getAnnotationRect() {
        return pdfAnnotation == null ? new RectF() : pdfAnnotation.getRect();
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Reads area and vertices again after the annotation changed. */
    public void onAnnotAttrChange() {
        isDirty = true;
        if (readerView == null || pageView == null) {
            return;
        }
        RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), size.width(), size.height(), pdfAnnotation.getRect()));
    }

    public CPDFReaderView.CheckFocusType checkFocusType() {
        return CPDFReaderView.CheckFocusType.ANNOTATION_EDIT;
    }

    public boolean checkFocusable() {
        return true;
    }

    public abstract void onDraw(Context context, Canvas canvas, float scale);

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** A tap at (x, y) in unzoomed view units: focuses the annotation when it holds the point. */
    public boolean onSingleTapUp(float x, float y) {
        boolean hit = area.contains(x, y) && checkFocusable();
        setFocused(hit);
        return hit;
    }

    public boolean onLongPress(float x, float y) {
        return onSingleTapUp(x, y);
    }

    protected void updateAnnotAttr() {
    }

    protected void showContextMenu(ReaderView readerView, PageView pageView, RectF area) {
        if (readerView instanceof CPDFReaderView && pageView instanceof CPDFPageView) {
            IContextMenuShowListener listener = ((CPDFReaderView) readerView).getContextMenuShowListener();
            if (listener != null) {
                RectF shown = new RectF(area.left * scale, area.top * scale, area.right * scale, area.bottom * scale);
                listener.showContextMenu((CPDFPageView) pageView, this, shown, IContextMenuShowListener.ContextMenuType.Create);
            }
        }
    }

    protected void dismissContextMenu(ReaderView readerView) {
        if (readerView instanceof CPDFReaderView) {
            IContextMenuShowListener listener = ((CPDFReaderView) readerView).getContextMenuShowListener();
            if (listener != null) {
                listener.dismissContextMenu();
            }
        }
    }

    protected void showMagnifierWindow() {
    }

    protected void dismissMagnifierWindow() {
    }

    protected void updateMagnifier(float x, float y) {
    }

    protected void setCurrentRotation(int rotation) {
        this.currentRotation = rotation;
    }

    protected void setCurrentSourceRect(RectF rect) {
        this.currentSourceRect = rect;
    }

    protected void setCurrentVerticesArr(PointF[] vertices) {
        this.currentVerticesArr = vertices;
    }

    protected void drawBitmap(Canvas canvas, Rect src, RectF dst, Paint paint) {
        if (apperence != null && !apperence.isRecycled()) {
            canvas.drawBitmap(apperence, src, dst, paint);
        }
    }

    /** Draws the focus frame with its corner nodes around the area. */
    protected void drawFocusFrame(Canvas canvas, float scale) {
        focusedDrawRect.set(area.left * scale, area.top * scale, area.right * scale, area.bottom * scale);
        canvas.drawRect(focusedDrawRect, framePaint);
        if (needDrawNode) {
            canvas.drawCircle(focusedDrawRect.left, focusedDrawRect.top, RADIUS, nodePaint);
            canvas.drawCircle(focusedDrawRect.right, focusedDrawRect.top, RADIUS, nodePaint);
            canvas.drawCircle(focusedDrawRect.left, focusedDrawRect.bottom, RADIUS, nodePaint);
            canvas.drawCircle(focusedDrawRect.right, focusedDrawRect.bottom, RADIUS, nodePaint);
        }
    }

    public void release() {
        isDetached = true;
        apperence = null;
    }

    // ---- Glide target: the appearance bitmap ----

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        apperence = resource;
        isDirty = false;
        if (pageView != null) {
            pageView.postInvalidate();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    // ---- undo item ----

    @Override
    public CPDFAnnotationUndoAttr getAnnotAttr() {
        return pdfAnnotation == null ? null : pdfAnnotation.getAnnotationAttr();
    }

    @Override
    public boolean compare(AnnotationItem other) {
        return other instanceof CPDFBaseAnnotImpl && pdfAnnotation != null
                && pdfAnnotation.equal(((CPDFBaseAnnotImpl) other).pdfAnnotation);
    }

    private void restore(CPDFAnnotationUndoAttr attr, int pageIndex, ResultCallback callback) {
        CPDFAnnotationChange record = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, pageIndex, getAnnotAttr());
        record.setAnnotIndex(annotIndex);
        if (pdfAnnotation != null && attr != null) {
            pdfAnnotation.applyAnnotationAttr(attr);
            onAnnotAttrChange();
            if (pageView != null) {
                pageView.invalidate();
            }
        }
        if (callback != null) {
            callback.onResult(this, record);
        }
    }

    @Override
    public void undo(CPDFAnnotationUndoAttr attr, int pageIndex, boolean sync, ResultCallback callback) {
        restore(attr, pageIndex, callback);
    }

    @Override
    public void redo(CPDFAnnotationUndoAttr attr, int pageIndex, boolean sync, ResultCallback callback) {
        restore(attr, pageIndex, callback);
    }

    @Override
    public void close() {
        release();
    }
}
