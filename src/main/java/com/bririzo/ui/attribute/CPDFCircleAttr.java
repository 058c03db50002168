/*
 * Holds the defaults for new circle annotations: border and fill colour, each with its own alpha,
 * plus border width, solid or cloudy effect, effect intensity and a border style with a dash
 * pattern. onload reads them through the fetcher under "circle_" keys and onstore writes them
 * back. The border width lives both in borderWidth and in borderStyle. The getter prefers the
 * style, and both setters keep the two in step.
 */
package com.bririzo.ui.attribute;

import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFBorderStyle;

public class CPDFCircleAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    /**
     * Colours are kept apart from their alpha; the fill alpha starts at 0, so the fill is fully
     * transparent until changed.
     */
    private int borderColor = 0xDD2C00;
    private int borderAlpha = 255;
    private int bgColor = 0xDD2C00;
    private int bgAlpha = 0;
    private float borderWidth = 2.0f;
    /**
     * Null until onload or setBorderStyle runs. While it is null, getBorderWidth falls back to
     * borderWidth and onstore skips the circle_bs_* keys.
     */
    private CPDFBorderStyle borderStyle;
    private CPDFAnnotation.CPDFBorderEffectType effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
    private CPDFAnnotation.BorderEffectIntensity effectIntensity = CPDFAnnotation.BorderEffectIntensity.INTENSITY_ZERO;

    CPDFCircleAttr(String moduleName) {
        super(moduleName);
    }

    /**
     * After onload the style always exists, so this returns circle_bs_borderWidth rather than
     * circle_borderWidth when the two stored values differ.
     */
    public float getBorderWidth() {
        if (borderStyle != null) {
            return borderStyle.getBorderWidth();
        }
        return borderWidth;
    }

    @Override
    public void onload() {
        // Each read passes the same value as the field initializer as its default.
        this.borderColor = attributeDataFetcher.getIntValue(moduleName, "circle_linecolor", 0xDD2C00);
        this.borderAlpha = attributeDataFetcher.getIntValue(moduleName, "circle_linealpha", 255);
        this.bgColor = attributeDataFetcher.getIntValue(moduleName, "circle_bgcolor", 0xDD2C00);
        this.bgAlpha = attributeDataFetcher.getIntValue(moduleName, "circle_bgalpha", 0);
        this.borderWidth = attributeDataFetcher.getFloatValue(moduleName, "circle_borderWidth", 2f);
        String effectTypeStr = attributeDataFetcher.getString(moduleName, "circle_effect_type", "S");
        // Only a one-character string is looked at. "C" gives Cloudy; any other single character
        // gives Solid, and so does an empty or longer string such as "Cloudy", whose length is 6.
        if (!TextUtils.isEmpty(effectTypeStr) && effectTypeStr.length() == 1) {
            char type = effectTypeStr.charAt(0);
            if (type == 'C') {
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy;
            } else {
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
            }
        } else {
            effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
        }
        // The intensity is stored as its numeric id and turned back into the enum with toEnum;
        // onstore writes effectIntensity.id.
        effectIntensity = CPDFAnnotation.BorderEffectIntensity.toEnum(attributeDataFetcher.getIntValue(moduleName, "circle_borderEffect_intensity", 0));
        int bsId = attributeDataFetcher.getIntValue(moduleName, "circle_bs_id", 0);
        float bsBorderWidth = attributeDataFetcher.getFloatValue(moduleName, "circle_bs_borderWidth", 2f);
        // A fresh style is built on every load, replacing any style set earlier through
        // setBorderStyle.
        borderStyle = new CPDFBorderStyle();
        borderStyle.setStyle(CPDFBorderStyle.Style.valueOf(bsId));
        borderStyle.setBorderWidth(bsBorderWidth);
        // The dash is kept as comma-separated floats, so "8,8" becomes {8f, 8f}. An empty string
        // skips parsing. A piece that is not a number, such as the empty middle of "8,,8", throws
        // NumberFormatException before setDashArr runs, so the new style keeps its own dash.
        String bsDash = attributeDataFetcher.getString(moduleName, "circle_bs_dash", "8,8");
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
        attributeDataFetcher.setIntValue(moduleName, "circle_linecolor", borderColor);
        attributeDataFetcher.setIntValue(moduleName, "circle_linealpha", borderAlpha);
        attributeDataFetcher.setIntValue(moduleName, "circle_bgcolor", bgColor);
        attributeDataFetcher.setIntValue(moduleName, "circle_bgalpha", bgAlpha);
        attributeDataFetcher.setFloatValue(moduleName, "circle_borderWidth", borderWidth);
        attributeDataFetcher.setIntValue(moduleName, "circle_borderEffect_intensity", effectIntensity.id);
        // Writes the single letter that onload parses back: "C" for Cloudy, "S" for anything else.
        attributeDataFetcher.setString(moduleName, "circle_effect_type", effectType == CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy ? "C" : "S");
        if (borderStyle != null) {
            attributeDataFetcher.setIntValue(moduleName, "circle_bs_id", borderStyle.getStyle().id);
            attributeDataFetcher.setFloatValue(moduleName, "circle_bs_borderWidth", borderStyle.getBorderWidth());
            // Joins the floats with commas; {8f, 8f} is written as "8.0,8.0", which onload parses
            // back to the same values.
            float[] dash = borderStyle.getDashArr();
            StringBuilder dashStr = new StringBuilder();
            for (int i = 0; i < dash.length; i++) {
                if (i != 0) {
                    dashStr.append(",");
                }
                dashStr.append(dash[i]);
            }
            attributeDataFetcher.setString(moduleName, "circle_bs_dash", dashStr.toString());
        }
    }

    /**
     * Copies the new style's width into borderWidth so both stored width keys agree. Passing null
     * leaves borderWidth unchanged, and getBorderWidth falls back to it.
     */
    public void setBorderStyle(CPDFBorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        if (borderStyle != null) {
            this.borderWidth = borderStyle.getBorderWidth();
        }
    }

    /**
     * Updates both copies so that getBorderWidth and the two stored width keys all see the new
     * value.
     */
    public void setBorderWidth(float borderWidth) {
        if (borderStyle != null) {
            borderStyle.setBorderWidth(borderWidth);
        }
        this.borderWidth = borderWidth;
    }

    public int getBorderAlpha() {
        return borderAlpha;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public CPDFBorderStyle getBorderStyle() {
        return borderStyle;
    }

    public CPDFAnnotation.BorderEffectIntensity getEffectIntensity() {
        return effectIntensity;
    }

    public CPDFAnnotation.CPDFBorderEffectType getEffectType() {
        return effectType;
    }

    /**
     * The fill getters and setters map onto the bg fields and the circle_bgcolor and
     * circle_bgalpha keys.
     */
    public int getFillAlpha() {
        return bgAlpha;
    }

    public int getFillColor() {
        return bgColor;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setEffectIntensity(CPDFAnnotation.BorderEffectIntensity effectIntensity) {
        this.effectIntensity = effectIntensity;
    }

    public void setEffectType(CPDFAnnotation.CPDFBorderEffectType effectType) {
        this.effectType = effectType;
    }

    public void setFillAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setFillColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
