// Stand-in for the PDF SDK's page (outside code, not in the tree), backed by a pdfbox PDPage.
// Page space is PDF user space (y up; rects as left, top = upper y, right, bottom = lower y);
// view space is the page as shown, w x h, y down, rotation applied.
package com.bririzo.core.page;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditPage;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CPDFPage {

    private final CPDFDocument document;
    private final PDPage page;
    private final int pageNum;
    private boolean valid = true;
    private List<CPDFAnnotation> annotations;
    private CPDFTextPage textPage;
    private CPDFEditPage editPage;

    public CPDFPage(CPDFDocument document, PDPage page, int pageNum) {
        this.document = document;
        this.page = page;
        this.pageNum = pageNum;
    }

    public boolean isValid() {
        return valid && document != null && document.isValid();
    }

    void invalidate() {
        valid = false;
    }

    public void release() {
        valid = false;
        if (annotations != null) {
            for (CPDFAnnotation a : annotations) {
                a.release();
            }
        }
        annotations = null;
        textPage = null;
    }

    public CPDFDocument getDocument() {
        return document;
    }

    public PDPage getPDPage() {
        return page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getRotation() {
        int r = page.getRotation() % 360;
        return r < 0 ? r + 360 : r;
    }

    /** Sets the page rotation (a multiple of 90 degrees). */
    public boolean setRotation(int rotation) {
        if (!isValid() || rotation % 90 != 0) {
            return false;
        }
        int r = rotation % 360;
        page.setRotation(r < 0 ? r + 360 : r);
        document.setChanged();
        return true;
    }

    private static boolean quarter(int rotation) {
        return rotation == 90 || rotation == 270;
    }

    private PDRectangle box(boolean crop) {
        return crop ? page.getCropBox() : page.getMediaBox();
    }

    /** The page as shown, in points: RectF(0, 0, width, height), rotation applied. */
    public RectF getSize() {
        PDRectangle m = page.getMediaBox();
        return quarter(getRotation()) ? new RectF(0, 0, m.getHeight(), m.getWidth())
                : new RectF(0, 0, m.getWidth(), m.getHeight());
    }

    /** The media box in page space. */
    public RectF getBounds() {
        PDRectangle m = page.getMediaBox();
        return new RectF(m.getLowerLeftX(), m.getUpperRightY(), m.getUpperRightX(), m.getLowerLeftY());
    }

    /** The crop box in view space of the whole (media) page, in points. */
    public RectF getCropBounds() {
        RectF size = getSize();
        PDRectangle c = page.getCropBox();
        RectF pdf = new RectF(c.getLowerLeftX(), c.getUpperRightY(), c.getUpperRightX(), c.getLowerLeftY());
        return convertRectFromPage(false, size.width(), size.height(), pdf);
    }

    // ---- coordinates ----

    public PointF convertPointFromPage(boolean crop, float width, float height, PointF point) {
        PDRectangle b = box(crop);
        float u = point.x - b.getLowerLeftX();
        float v = b.getUpperRightY() - point.y;
        float bw = b.getWidth(), bh = b.getHeight();
        float x, y, dw, dh;
        switch (getRotation()) {
            case 90: x = bh - v; y = u; dw = bh; dh = bw; break;
            case 180: x = bw - u; y = bh - v; dw = bw; dh = bh; break;
            case 270: x = v; y = bw - u; dw = bh; dh = bw; break;
            default: x = u; y = v; dw = bw; dh = bh; break;
        }
        return new PointF(x * width / dw, y * height / dh);
    }

    public PointF convertPointToPage(boolean crop, float width, float height, PointF point) {
        PDRectangle b = box(crop);
        float bw = b.getWidth(), bh = b.getHeight();
        int rotation = getRotation();
        float dw = quarter(rotation) ? bh : bw, dh = quarter(rotation) ? bw : bh;
        float x = point.x * dw / width, y = point.y * dh / height;
        float u, v;
        switch (rotation) {
            case 90: u = y; v = bh - x; break;
            case 180: u = bw - x; v = bh - y; break;
            case 270: u = bw - y; v = x; break;
            default: u = x; v = y; break;
        }
        return new PointF(u + b.getLowerLeftX(), b.getUpperRightY() - v);
    }

    /** A page-space rect as a normalized view rect. */
    public RectF convertRectFromPage(boolean crop, float width, float height, RectF rect) {
        PointF a = convertPointFromPage(crop, width, height, new PointF(rect.left, rect.top));
        PointF c = convertPointFromPage(crop, width, height, new PointF(rect.right, rect.bottom));
        return new RectF(Math.min(a.x, c.x), Math.min(a.y, c.y), Math.max(a.x, c.x), Math.max(a.y, c.y));
    }

    /** A view rect as a page-space rect (top is the upper y). */
    public RectF convertRectToPage(boolean crop, float width, float height, RectF rect) {
        PointF a = convertPointToPage(crop, width, height, new PointF(rect.left, rect.top));
        PointF c = convertPointToPage(crop, width, height, new PointF(rect.right, rect.bottom));
        return new RectF(Math.min(a.x, c.x), Math.max(a.y, c.y), Math.max(a.x, c.x), Math.min(a.y, c.y));
    }

    /** Maps a page-space rect through a display matrix, normalized. */
    public RectF convertRectFromPage(RectF rect, Matrix matrix) {
        RectF out = new RectF(Math.min(rect.left, rect.right), Math.min(rect.top, rect.bottom),
                Math.max(rect.left, rect.right), Math.max(rect.top, rect.bottom));
        matrix.mapRect(out);
        return out;
    }

    /** Fills matrix with the page-space to view-space mapping of a w x h view at (x, y). */
    public void getDisplayMatrix(Matrix matrix, boolean crop, int x, int y, float width, float height, int rotate) {
        PDRectangle b = box(crop);
        float[] src = {b.getLowerLeftX(), b.getLowerLeftY(), b.getUpperRightX(), b.getLowerLeftY(),
                b.getLowerLeftX(), b.getUpperRightY()};
        float[] dst = new float[6];
        for (int i = 0; i < 6; i += 2) {
            PointF p = convertPointFromPage(crop, width, height, new PointF(src[i], src[i + 1]));
            dst[i] = p.x + x;
            dst[i + 1] = p.y + y;
        }
        matrix.setPolyToPoly(src, 0, dst, 0, 3);
    }

    // ---- text ----

    public synchronized CPDFTextPage getTextPage() {
        if (!isValid()) {
            return null;
        }
        if (textPage == null) {
            textPage = new CPDFTextPage(this);
        }
        return textPage;
    }

    /** Content editing is not available on this engine: the edit page holds no areas. */
    public synchronized CPDFEditPage getEditPage(boolean force) {
        if (!isValid()) {
            return null;
        }
        if (editPage == null) {
            editPage = new CPDFEditPage(this);
        }
        return editPage;
    }

    // ---- annotations ----

    public synchronized List<CPDFAnnotation> getAnnotations() {
        if (annotations == null) {
            annotations = new ArrayList<>();
            if (isValid()) {
                try {
                    for (PDAnnotation a : page.getAnnotations()) {
                        annotations.add(CPDFAnnotation.wrap(this, a));
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return new ArrayList<>(annotations);
    }

    /** Reads the annotations of the page again. */
    public synchronized List<CPDFAnnotation> getAnnotationsRecreate() {
        annotations = null;
        return getAnnotations();
    }

    /** The highlight annotations, read again. */
    public synchronized List<CPDFAnnotation> updateHighlightAnnotations() {
        List<CPDFAnnotation> out = new ArrayList<>();
        for (CPDFAnnotation a : getAnnotationsRecreate()) {
            if (a.getType() == CPDFAnnotation.Type.HIGHLIGHT) {
                out.add(a);
            }
        }
        return out;
    }

    public synchronized int getAnnotCount() {
        try {
            return isValid() ? page.getAnnotations().size() : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Adds a new annotation of the type to the page. */
    public synchronized CPDFAnnotation addAnnot(CPDFAnnotation.Type type) {
        if (!isValid()) {
            return null;
        }
        CPDFAnnotation annotation = CPDFAnnotation.create(this, type);
        if (annotation == null) {
            return null;
        }
        try {
            List<PDAnnotation> list = page.getAnnotations();
            list.add(annotation.getPDAnnotation());
            page.setAnnotations(list);
        } catch (IOException e) {
            return null;
        }
        if (annotations != null) {
            annotations.add(annotation);
        }
        document.setChanged();
        return annotation;
    }

    /** Registers an annotation of this page with the page, putting it on the page when it is not. */
    public synchronized CPDFAnnotation addAnnot(CPDFAnnotation annotation) {
        if (annotation == null || !isValid()) {
            return null;
        }
        if (indexOf(annotation.getPDAnnotation()) < 0 && !insertAnnotation(annotation, -1)) {
            return null;
        }
        annotations = null;
        return annotation;
    }

    /** Puts an annotation back on the page at index (the end when out of range). */
    public synchronized boolean insertAnnotation(CPDFAnnotation annotation, int index) {
        try {
            List<PDAnnotation> list = page.getAnnotations();
            if (list.contains(annotation.getPDAnnotation())) {
                return true;
            }
            if (index < 0 || index > list.size()) {
                list.add(annotation.getPDAnnotation());
            } else {
                list.add(index, annotation.getPDAnnotation());
            }
            page.setAnnotations(list);
            annotations = null;
            document.setChanged();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean deleteAnnotation(CPDFAnnotation annotation) {
        if (!isValid() || annotation == null) {
            return false;
        }
        try {
            List<PDAnnotation> list = page.getAnnotations();
            boolean removed = list.remove(annotation.getPDAnnotation());
            if (!removed) {
                return false;
            }
            page.setAnnotations(list);
        } catch (IOException e) {
            return false;
        }
        if (annotations != null) {
            annotations.remove(annotation);
        }
        annotation.markRemoved();
        document.setChanged();
        return true;
    }

    /** The index of the annotation in the page's list, or -1. */
    public synchronized int indexOf(PDAnnotation annotation) {
        try {
            return page.getAnnotations().indexOf(annotation);
        } catch (IOException e) {
            return -1;
        }
    }
}
