/*
 * Keeps the default settings for redaction marks: a text attribute (font name, size, color), a
 * text alignment, and fill and outline colors. onload reads them from the data fetcher under this
 * module's name with built-in defaults, and onstore writes the same keys back. The text attribute
 * is created by onload, so onload must run before setTextAttribute or onstore. Readers receive a
 * copy of it rather than the held instance.
 */
package com.bririzo.ui.attribute;

import com.bririzo.core.annotation.CPDFFreetextAnnotation;
import com.bririzo.core.annotation.CPDFTextAttribute;

public class CPDFRedactionAttr extends CPDFAnnotAttrBase implements IAttributeCallback {
    private int fillColor;
    private int outlineColor;
    private CPDFTextAttribute textAttribute;
    private CPDFFreetextAnnotation.Alignment alignment;

    @Override
    public void onload() {
        // The fallback font name comes from the helper for Helvetica, with both flags false.
        String font = attributeDataFetcher.getString(moduleName, "redact_fontname",
                CPDFTextAttribute.FontNameHelper.obtainFontName(CPDFTextAttribute.FontNameHelper.FontType.Helvetica, false,
                                false));
        float fontSize = attributeDataFetcher.getFloatValue(moduleName, "redact_fontsize", 12);
        int color = attributeDataFetcher.getIntValue(moduleName, "redact_color", 0xff000000);
        textAttribute = new CPDFTextAttribute(font, fontSize, color);
        // Alignment is saved as its id and restored with valueOf. The stored fallback is id 0.
        alignment = CPDFFreetextAnnotation.Alignment.valueOf(attributeDataFetcher.getIntValue(moduleName, "redact_alignment", 0));
        fillColor = attributeDataFetcher.getIntValue(moduleName, "redact_fill_color", 0xff000000);
        outlineColor = attributeDataFetcher.getIntValue(moduleName, "redact_outline_color", 0xffff0000);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setString(moduleName, "redact_fontname", textAttribute.getFontName());
        attributeDataFetcher.setFloatValue(moduleName, "redact_fontsize", textAttribute.getFontSize());
        attributeDataFetcher.setIntValue(moduleName, "redact_color", textAttribute.getColor());
        attributeDataFetcher.setIntValue(moduleName, "redact_alignment", alignment.id);
        attributeDataFetcher.setIntValue(moduleName, "redact_fill_color", fillColor);
        attributeDataFetcher.setIntValue(moduleName, "redact_outline_color", outlineColor);
    }

    /**
     * Copies size, color and font name into the held instance instead of keeping the caller's
     * object, so later changes to the argument have no effect here.
     */
    public void setTextAttribute(CPDFTextAttribute textAttr) {
        textAttribute.setFontSize(textAttr.getFontSize());
        textAttribute.setColor(textAttr.getColor());
        textAttribute.setFontName(textAttr.getFontName());
    }

    CPDFRedactionAttr(String moduleName) {
        super(moduleName);
    }


    public CPDFFreetextAnnotation.Alignment getAlignment() {
        return alignment;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public CPDFTextAttribute getTextAttribute() {
        // Returns a clone, so edits to the result change nothing here until they are passed back
        // through setTextAttribute.
        return textAttribute.clone();
    }

    public void setAlignment(CPDFFreetextAnnotation.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }
}
