// Stand-in for the PDF SDK's redaction mark (outside code, not in the tree): a Redact annotation
// with its fill (IC), outline colour and overlay text look (DA); applying it is not supported.
package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;

public class CPDFRedactAnnotation extends CPDFAnnotation {
    CPDFRedactAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.REDACT);
    }

    public boolean setFillColor(int color) {
        ((PDAnnotationMarkup) annotation).setInteriorColor(toPDColor(color));
        changed();
        return true;
    }

    public boolean setOutlineColor(int color) {
        return setColor(color);
    }

    public boolean setTextDa(CPDFTextAttribute attr) {
        if (attr == null) {
            return false;
        }
        ((PDAnnotationMarkup) annotation).setDefaultAppearance(attr.toDa());
        changed();
        return true;
    }

    public boolean setQuadRects(RectF[] rects) {
        if (rects == null) {
            return false;
        }
        COSArray quads = new COSArray();
        for (RectF r : rects) {
            if (r == null) continue;
            float l = Math.min(r.left, r.right), rt = Math.max(r.left, r.right);
            float t = Math.max(r.top, r.bottom), b = Math.min(r.top, r.bottom);
            for (float f : new float[]{l, t, rt, t, l, b, rt, b}) {
                quads.add(new COSFloat(f));
            }
        }
        annotation.getCOSObject().setItem(COSName.QUADPOINTS, quads);
        changed();
        return true;
    }
}
