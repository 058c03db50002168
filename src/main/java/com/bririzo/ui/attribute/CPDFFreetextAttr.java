/*
 * Holds the defaults for new free text annotations: font name, size and colour in a
 * CPDFTextAttribute, plus alignment, alpha and a border style with a dash pattern. onload reads
 * them through the fetcher under "freetext_" keys and onstore writes them back. textAttribute and
 * alignment are only created by onload, and onstore and setTextAttribute dereference
 * textAttribute, so onload must run before them.
 */
package com.bririzo.ui.attribute;

import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFBorderStyle;
import com.bririzo.core.annotation.CPDFFreetextAnnotation;
import com.bririzo.core.annotation.CPDFTextAttribute;

public class CPDFFreetextAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    /**
     * Only onload creates this; callers get clones and change it through setTextAttribute.
     */
    private CPDFTextAttribute textAttribute;
    private CPDFBorderStyle borderStyle;
    private CPDFFreetextAnnotation.Alignment alignment;
    private int alpha = 255;

    CPDFFreetextAttr(String moduleName) {
        super(moduleName);
    }

    /**
     * Returns a clone, so edits to the result do not reach the stored settings. Returns null
     * before onload has run.
     */
    public CPDFTextAttribute getTextAttribute() {
        if (textAttribute != null) {
            return textAttribute.clone();
        }
        return null;
    }

    @Override
    public void onload() {
        // The default font name comes from the helper for Helvetica, with both boolean arguments
        // false.
        String fontName = attributeDataFetcher.getString(moduleName, "freetext_fontname", CPDFTextAttribute.FontNameHelper.obtainFontName(CPDFTextAttribute.FontNameHelper.FontType.Helvetica, false, false));
        float fontSize = attributeDataFetcher.getFloatValue(moduleName, "freetext_fontsize", 40);
        int color = attributeDataFetcher.getIntValue(moduleName, "freetext_color", 0xDD2C00);
        textAttribute = new CPDFTextAttribute(fontName, fontSize, color);
        // Alignment is stored as its int id and mapped back with valueOf; onstore writes
        // alignment.id.
        alignment = CPDFFreetextAnnotation.Alignment.valueOf(attributeDataFetcher.getIntValue(moduleName, "freetext_alignment", 0));
        alpha = attributeDataFetcher.getIntValue(moduleName, "freetext_alpha", 255);
        int bsId = attributeDataFetcher.getIntValue(moduleName, "freetext_bs_id", 0);
        float bsBorderWidth = attributeDataFetcher.getFloatValue(moduleName, "freetext_bs_borderWidth", 10f);

        // The style is rebuilt on every load, with a default width of 10. The dash parsing matches
        // the circle settings: "8,8" gives {8f, 8f}, and a bad number leaves the dash unset.
        borderStyle = new CPDFBorderStyle();
        borderStyle.setStyle(CPDFBorderStyle.Style.valueOf(bsId));
        borderStyle.setBorderWidth(bsBorderWidth);
        String bsDash = attributeDataFetcher.getString(moduleName, "freetext_bs_dash", "8,8");
        try {
            if (!TextUtils.isEmpty(bsDash)) {
                String[] dashString = bsDash.split(",");
                float[] dash = new float[dashString.length];
                for (int index = 0; index < dash.length; index++) {
                    dash[index] = Float.valueOf(dashString[index]);
                }
                borderStyle.setDashArr(dash);
            }
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onstore() {
        // Needs onload, or setAlignment for the alignment, to have run first: textAttribute and
        // alignment are used here without a null check.
        attributeDataFetcher.setString(moduleName, "freetext_fontname", textAttribute.getFontName());
        attributeDataFetcher.setFloatValue(moduleName, "freetext_fontsize", textAttribute.getFontSize());
        attributeDataFetcher.setIntValue(moduleName, "freetext_color", textAttribute.getColor());
        attributeDataFetcher.setIntValue(moduleName, "freetext_alignment", alignment.id);
        attributeDataFetcher.setIntValue(moduleName, "freetext_alpha", alpha);
        // The border-style keys are written only while a style is held, with the dash joined as
        // "8.0,8.0" for {8f, 8f}.
        if (borderStyle != null) {
            attributeDataFetcher.setIntValue(moduleName, "freetext_bs_id", borderStyle.getStyle().id);
            attributeDataFetcher.setFloatValue(moduleName, "freetext_bs_borderWidth", borderStyle.getBorderWidth());
            float[] dash = borderStyle.getDashArr();
            StringBuilder dashStr = new StringBuilder();
            for (int i = 0; i < dash.length; i++) {
                if (i != 0) {
                    dashStr.append(",");
                }
                dashStr.append(dash[i]);
            }
            attributeDataFetcher.setString(moduleName, "freetext_bs_dash", dashStr.toString());
        }
    }


    /**
     * Copies the three values into the held object instead of keeping the argument, so later
     * changes to the caller's object do not leak in. The held object must already exist, so onload
     * has to run first.
     */
    public void setTextAttribute(CPDFTextAttribute textAttribute) {
        this.textAttribute.setFontSize(textAttribute.getFontSize());
        this.textAttribute.setColor(textAttribute.getColor());
        this.textAttribute.setFontName(textAttribute.getFontName());
    }

    public CPDFFreetextAnnotation.Alignment getAlignment() {
        return alignment;
    }

    public int getAlpha() {
        return alpha;
    }

    public CPDFBorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setAlignment(CPDFFreetextAnnotation.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Stores the reference as given; null makes onstore skip the freetext_bs_* keys.
     */
    public void setBorderStyle(CPDFBorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }
}
