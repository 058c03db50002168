// Stand-in for the PDF SDK's free text annotation (outside code, not in the tree).
package com.bririzo.core.annotation;

import android.graphics.Color;
import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPDFFreetextAnnotation extends CPDFAnnotation {
    public enum Alignment {
        LEFT(0), CENTER(1), RIGHT(2);

        public final int id;

        Alignment(int id) {
            this.id = id;
        }

        public static Alignment valueOf(int id) {
            for (Alignment a : values()) {
                if (a.id == id) {
                    return a;
                }
            }
            return LEFT;
        }
    }

    private static final Pattern DA = Pattern.compile(
            "/(\\S+)\\s+([\\d.]+)\\s+Tf(?:\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+rg)?");

    CPDFFreetextAnnotation(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, Type.FREETEXT);
    }

    /** The font, size and colour of the text, read from the default appearance string. */
    public CPDFTextAttribute getFreetextDa() {
        String da = ((PDAnnotationMarkup) annotation).getDefaultAppearance();
        if (da != null) {
            Matcher m = DA.matcher(da);
            if (m.find()) {
                int color = m.group(3) == null ? Color.BLACK : Color.rgb(
                        Math.round(Float.parseFloat(m.group(3)) * 255),
                        Math.round(Float.parseFloat(m.group(4)) * 255),
                        Math.round(Float.parseFloat(m.group(5)) * 255));
                return new CPDFTextAttribute(m.group(1), Float.parseFloat(m.group(2)), color);
            }
        }
        return new CPDFTextAttribute("Helvetica", 12, Color.BLACK);
    }

    public boolean setContentAndRect(String content, RectF rect) {
        setContent(content);
        return setRect(rect);
    }
}
