// Stand-in for the PDF SDK's add-annotation gesture helper (outside code, not in the tree): with
// the ink tool a finger stroke becomes an ink annotation, with the square, circle or line tool a
// drag becomes that shape, in the colours and widths of the reader's annotation attributes.
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.attribute.CPDFAnnotAttribute;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.ReaderView;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;

import java.util.ArrayList;
import java.util.List;

public class CPDFAnnotAttachHelper implements IAnnotAttachHelper, IInkDrawCallback {
    private CPDFReaderView readerView;
    private CPDFPageView pageView;
    private CPDFPage page;
    private final List<PointF> stroke = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF start;
    private PointF end;

    public CPDFAnnotAttachHelper(ReaderView readerView) {
        this.readerView = (CPDFReaderView) readerView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
    }

    @Override
    public void setPDFPage(CPDFPage page) {
        this.page = page;
    }

    private CPDFAnnotation.Type tool() {
        return readerView == null ? CPDFAnnotation.Type.UNKNOWN : readerView.getCurrentFocusedType();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CPDFAnnotation.Type type = tool();
        if (page == null || pageView == null || !(type == CPDFAnnotation.Type.INK || type == CPDFAnnotation.Type.SQUARE
                || type == CPDFAnnotation.Type.CIRCLE || type == CPDFAnnotation.Type.LINE)) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke.clear();
                path.reset();
                path.moveTo(x, y);
                stroke.add(new PointF(x, y));
                start = new PointF(x, y);
                end = new PointF(x, y);
                pageView.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (start == null) {
                    return false;
                }
                path.lineTo(x, y);
                stroke.add(new PointF(x, y));
                end = new PointF(x, y);
                pageView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (start == null) {
                    return false;
                }
                end = new PointF(x, y);
                stroke.add(new PointF(x, y));
                boolean made = finish(type);
                start = null;
                path.reset();
                pageView.invalidate();
                return made;
            default:
                return false;
        }
    }

    /** Page space of a page view pixel. */
    private PointF toPage(PointF p) {
        RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
        float scale = pageView.getScaleValue();
        return page.convertPointToPage(readerView.isCropMode(), size.width(), size.height(), new PointF(p.x / scale, p.y / scale));
    }

    private boolean finish(CPDFAnnotation.Type type) {
        if (Math.abs(end.x - start.x) < 2 && Math.abs(end.y - start.y) < 2) {
            return false;
        }
        CPDFAnnotAttribute attrs = readerView.getReaderAttribute().getAnnotAttribute();
        CPDFAnnotation annot = page.addAnnot(type);
        if (annot == null) {
            return false;
        }
        PDAnnotationMarkup markup = (PDAnnotationMarkup) annot.getPDAnnotation();
        RectF bounds;
        if (type == CPDFAnnotation.Type.INK) {
            float[] line = new float[stroke.size() * 2];
            bounds = null;
            for (int i = 0; i < stroke.size(); i++) {
                PointF p = toPage(stroke.get(i));
                line[2 * i] = p.x;
                line[2 * i + 1] = p.y;
                bounds = grow(bounds, p);
            }
            markup.setInkList(new float[][]{line});
            annot.setColor(attrs.getInkAttr().getColor());
            annot.setAlpha(attrs.getInkAttr().getAlpha());
            annot.setBorderWidth(attrs.getInkAttr().getBorderWidth());
            inset(bounds, attrs.getInkAttr().getBorderWidth());
        } else if (type == CPDFAnnotation.Type.LINE) {
            PointF a = toPage(start), b = toPage(end);
            ((PDAnnotationLine) markup).setLine(new float[]{a.x, a.y, b.x, b.y});
            bounds = grow(grow(null, a), b);
            annot.setColor(attrs.getLineAttr().getBorderColor());
            annot.setAlpha(attrs.getLineAttr().getBorderAlpha());
            annot.setBorderWidth(attrs.getLineAttr().getBorderWidth());
            inset(bounds, attrs.getLineAttr().getBorderWidth() * 2);
        } else {
            PointF a = toPage(start), b = toPage(end);
            bounds = grow(grow(null, a), b);
            boolean square = type == CPDFAnnotation.Type.SQUARE;
            int border = square ? attrs.getSquareAttr().getBorderColor() : attrs.getCircleAttr().getBorderColor();
            int fill = square ? attrs.getSquareAttr().getFillColor() : attrs.getCircleAttr().getFillColor();
            int fillAlpha = square ? attrs.getSquareAttr().getFillAlpha() : attrs.getCircleAttr().getFillAlpha();
            float width = square ? attrs.getSquareAttr().getBorderWidth() : attrs.getCircleAttr().getBorderWidth();
            annot.setColor(border);
            if (fillAlpha != 0) {
                markup.setInteriorColor(new PDColor(new float[]{Color.red(fill) / 255f, Color.green(fill) / 255f,
                        Color.blue(fill) / 255f}, PDDeviceRGB.INSTANCE));
            }
            annot.setAlpha(square ? attrs.getSquareAttr().getBorderAlpha() : attrs.getCircleAttr().getBorderAlpha());
            annot.setBorderWidth(width);
            inset(bounds, width / 2);
        }
        annot.setRect(bounds);
        annot.updateAp();
        pageView.addAnnotation(annot, false);
        return true;
    }

    /** Page-space bounds (top is the upper y) grown to hold p. */
    private static RectF grow(RectF r, PointF p) {
        if (r == null) {
            return new RectF(p.x, p.y, p.x, p.y);
        }
        r.set(Math.min(r.left, p.x), Math.max(r.top, p.y), Math.max(r.right, p.x), Math.min(r.bottom, p.y));
        return r;
    }

    private static void inset(RectF r, float by) {
        r.set(r.left - by, r.top + by, r.right + by, r.bottom - by);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (start == null || readerView == null) {
            return;
        }
        CPDFAnnotAttribute attrs = readerView.getReaderAttribute().getAnnotAttribute();
        CPDFAnnotation.Type type = tool();
        float scale = pageView.getScaleValue();
        if (type == CPDFAnnotation.Type.INK) {
            paint.setColor(attrs.getInkAttr().getColor() | 0xFF000000);
            paint.setStrokeWidth(attrs.getInkAttr().getBorderWidth() * scale);
            canvas.drawPath(path, paint);
        } else if (type == CPDFAnnotation.Type.LINE) {
            paint.setColor(attrs.getLineAttr().getBorderColor() | 0xFF000000);
            paint.setStrokeWidth(attrs.getLineAttr().getBorderWidth() * scale);
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        } else {
            boolean square = type == CPDFAnnotation.Type.SQUARE;
            paint.setColor((square ? attrs.getSquareAttr().getBorderColor() : attrs.getCircleAttr().getBorderColor()) | 0xFF000000);
            paint.setStrokeWidth((square ? attrs.getSquareAttr().getBorderWidth() : attrs.getCircleAttr().getBorderWidth()) * scale);
            RectF r = new RectF(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.max(start.x, end.x), Math.max(start.y, end.y));
            if (square) {
                canvas.drawRect(r, paint);
            } else {
                canvas.drawOval(r, paint);
            }
        }
    }

    // Each stroke is written at once, so the ink session has nothing to undo or save.
    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public void onUndo() {
    }

    @Override
    public void onRedo() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onClean() {
        stroke.clear();
        path.reset();
        start = null;
    }

    @Override
    public void setMode(Mode mode) {
    }

    @Override
    public void setEffect(Effect effect) {
    }
}
