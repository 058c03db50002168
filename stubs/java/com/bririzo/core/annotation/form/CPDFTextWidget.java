// Stand-in for the PDF SDK's text field widget (outside code, not in the tree).
package com.bririzo.core.annotation.form;

import android.graphics.Color;

import com.bririzo.core.annotation.CPDFTextAlignment;
import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTerminalField;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTextField;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPDFTextWidget extends CPDFWidget {
    private static final Pattern DA = Pattern.compile(
            "/(\\S+)\\s+([\\d.]+)\\s+Tf(?:.*?([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+rg)?");

    CPDFTextWidget(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, WidgetType.Widget_TextField);
    }

    private PDTextField textField() {
        PDTerminalField f = field();
        return f instanceof PDTextField ? (PDTextField) f : null;
    }

    private Matcher da() {
        PDTextField f = textField();
        String da = f == null ? null : f.getDefaultAppearance();
        if (da == null) {
            return null;
        }
        Matcher m = DA.matcher(da);
        return m.find() ? m : null;
    }

    public String getText() {
        PDTextField f = textField();
        return f == null ? "" : f.getValue();
    }

    public boolean setText(String text) {
        PDTextField f = textField();
        if (f == null) {
            return false;
        }
        try {
            synchronized (page.getDocument()) {
                f.setValue(text);
            }
            changed();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getFontName() {
        Matcher m = da();
        return m == null ? "Helvetica" : m.group(1);
    }

    public float getFontSize() {
        Matcher m = da();
        return m == null ? 0 : Float.parseFloat(m.group(2));
    }

    public boolean setFontSize(float size) {
        PDTextField f = textField();
        if (f == null) {
            return false;
        }
        f.setDefaultAppearance(String.format(Locale.ROOT, "/%s %.1f Tf 0 g", getFontName(), size));
        changed();
        return true;
    }

    public int getFontColor() {
        Matcher m = da();
        if (m == null || m.group(3) == null) {
            return Color.BLACK;
        }
        return Color.rgb(Math.round(Float.parseFloat(m.group(3)) * 255), Math.round(Float.parseFloat(m.group(4)) * 255),
                Math.round(Float.parseFloat(m.group(5)) * 255));
    }

    public boolean isMultiLine() {
        PDTextField f = textField();
        return f != null && f.isMultiline();
    }

    public boolean isPassword() {
        PDTextField f = textField();
        return f != null && f.isPassword();
    }

    public CPDFTextAlignment getTextAlignment() {
        PDTextField f = textField();
        int q = f == null ? 0 : f.getQ();
        return q == 1 ? CPDFTextAlignment.ALIGNMENT_CENTER : q == 2 ? CPDFTextAlignment.ALIGNMENT_RIGHT : CPDFTextAlignment.ALIGNMENT_LEFT;
    }
}
