// Stand-in for the PDF SDK's squiggly annotation (outside code, not in the tree).
package com.bririzo.core.annotation;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class CPDFSquigglyAnnotation extends CPDFMarkupAnnotation {
    CPDFSquigglyAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.SQUIGGLY);
    }
}
