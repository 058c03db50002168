// Stand-in for the PDF SDK's line annotation (outside code, not in the tree).
package com.bririzo.core.annotation;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class CPDFLineAnnotation extends CPDFAnnotation {
    /** Line ending styles. */
    public enum LineType {
        LINETYPE_UNKNOWN(-1), LINETYPE_NONE(0), LINETYPE_ARROW(1), LINETYPE_TRIANGLE(2),
        LINETYPE_SQUARE(3), LINETYPE_CIRCLE(4), LINETYPE_DIAMOND(5);

        public final int id;

        LineType(int id) {
            this.id = id;
        }

        public static LineType valueOf(int id) {
            for (LineType t : values()) {
                if (t.id == id) {
                    return t;
                }
            }
            return LINETYPE_NONE;
        }
    }

    CPDFLineAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.LINE);
    }
}
