// Stand-in for the PDF SDK's highlight annotation (outside code, not in the tree).
package com.bririzo.core.annotation;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class CPDFHighlightAnnotation extends CPDFMarkupAnnotation {
    CPDFHighlightAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.HIGHLIGHT);
    }
}
