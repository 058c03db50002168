// Stand-in for the PDF SDK's text markup annotation (outside code, not in the tree): highlight,
// underline, strikeout and squiggly share it.
package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;

public class CPDFMarkupAnnotation extends CPDFAnnotation {

    CPDFMarkupAnnotation(CPDFPage page, PDAnnotation annotation, Type type) {
        super(page, annotation, type);
    }

    /** The text the markup covers, kept as the contents. */
    public boolean setMarkedText(String text) {
        return setContent(text);
    }

    public String getMarkedText() {
        return getContent();
    }

    /** One page-space rect per marked line. */
    public boolean setQuadRects(RectF[] rects) {
        if (!(annotation instanceof PDAnnotationTextMarkup) || rects == null) {
            return false;
        }
        int n = 0;
        for (RectF r : rects) if (r != null) n++;
        float[] quads = new float[n * 8];
        int i = 0;
        for (RectF r : rects) {
            if (r == null) continue;
            float l = Math.min(r.left, r.right), rt = Math.max(r.left, r.right);
            float t = Math.max(r.top, r.bottom), b = Math.min(r.top, r.bottom);
            float[] q = {l, t, rt, t, l, b, rt, b};
            System.arraycopy(q, 0, quads, i, 8);
            i += 8;
        }
        ((PDAnnotationTextMarkup) annotation).setQuadPoints(quads);
        changed();
        return true;
    }
}
