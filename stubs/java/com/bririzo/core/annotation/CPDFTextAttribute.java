// Stand-in for the PDF SDK's text look (outside code, not in the tree): font, size and colour,
// written as a PDF default appearance string.
package com.bririzo.core.annotation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.Locale;

public class CPDFTextAttribute implements Cloneable {
    private String fontName;
    private float fontSize;
    private int color;

    public CPDFTextAttribute(String fontName, float fontSize, int color) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.color = color;
    }

    public String getFontName() { return fontName; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public float getFontSize() { return fontSize; }
    public void setFontSize(float fontSize) { this.fontSize = fontSize; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    @Override
    public CPDFTextAttribute clone() {
        return new CPDFTextAttribute(fontName, fontSize, color);
    }

    /** The "/Font size Tf r g b rg" appearance string. */
    String toDa() {
        return String.format(Locale.ROOT, "/%s %.1f Tf %.3f %.3f %.3f rg", fontName == null ? "Helv" : fontName,
                fontSize, Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    /** The standard 14 font names and their Android typefaces. */
    public static class FontNameHelper {
        public enum FontType {
            Courier, Helvetica, Times_Roman
        }

        public static String obtainFontName(FontType type, boolean bold, boolean italic) {
            switch (type) {
                case Courier:
                    return bold ? (italic ? "Courier-BoldOblique" : "Courier-Bold") : (italic ? "Courier-Oblique" : "Courier");
                case Times_Roman:
                    return bold ? (italic ? "Times-BoldItalic" : "Times-Bold") : (italic ? "Times-Italic" : "Times-Roman");
                default:
                    return bold ? (italic ? "Helvetica-BoldOblique" : "Helvetica-Bold") : (italic ? "Helvetica-Oblique" : "Helvetica");
            }
        }

        public static Typeface getTypeface(Context context, String fontName) {
            String name = fontName == null ? "" : fontName;
            Typeface family = name.startsWith("Courier") ? Typeface.MONOSPACE
                    : name.startsWith("Times") ? Typeface.SERIF : Typeface.SANS_SERIF;
            boolean bold = name.contains("Bold");
            boolean italic = name.contains("Italic") || name.contains("Oblique");
            int style = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
            return Typeface.create(family, style);
        }
    }
}
