// Stand-in for the PDF SDK's stamp annotation (outside code, not in the tree): a rubber stamp
// whose appearance is written by pdfbox.
package com.bririzo.core.annotation;

import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class CPDFStampAnnotation extends CPDFAnnotation {
    public enum StampType {
        UNKNOWN_STAMP, STANDARD_STAMP, TEXT_STAMP, IMAGE_STAMP, DIGITAL_STAMP
    }

    /** The standard stamp names of the PDF specification. */
    public enum StandardStamp {
        UNKNOWN, APPROVED, EXPERIMENTAL, NOTAPPROVED, ASIS, EXPIRED, NOTFORPUBLICRELEASE,
        CONFIDENTIAL, FINAL, SOLD, DEPARTMENTAL, FORCOMMENT, TOPSECRET, DRAFT, FORPUBLICRELEASE
    }

    /** A stamp made of text lines. */
    public static class TextStamp {
        public final String content;

        public TextStamp(String content) {
            this.content = content;
        }
    }

    /** A stamp showing who signed and when. */
    public static class DigitalStamp {
        public final String content;

        public DigitalStamp(String content) {
            this.content = content;
        }
    }

    private boolean shouldUpdateAp;

    CPDFStampAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.STAMP);
    }

    /** Sets the rect; updateAp rewrites the appearance for it at once. */
    public boolean setRect(RectF rect, boolean updateAp) {
        boolean ok = setRect(rect);
        if (ok && updateAp) {
            updateAp();
        }
        return ok;
    }

    public void setShouldUpdateAp(boolean shouldUpdateAp) {
        this.shouldUpdateAp = shouldUpdateAp;
    }

    @Override
    public boolean updateAp() {
        shouldUpdateAp = false;
        return super.updateAp();
    }
}
