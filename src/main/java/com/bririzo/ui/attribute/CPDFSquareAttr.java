/*
 * Holds the default look for rectangle annotations: border and fill colors with separate alpha
 * values, a plain border width, a border effect type with its intensity, and a border style with
 * its own width and dash pattern. onload reads every value from the data fetcher under this
 * module's name with fallbacks, and onstore writes the same keys back. The effect type is saved as
 * a one-letter code, while the intensity and style kind are saved as numeric ids. After onload the
 * border style is non-null and its width is what getBorderWidth returns. The width setters keep
 * both copies equal.
 */
package com.bririzo.ui.attribute;

import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFBorderStyle;

public class CPDFSquareAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    /**
     * Line Color
     */
    private int borderColor = 0xdd2c00;
    /**
     * Line transparency
     */
    private int borderAlpha = 0xff;

    /**
     * fill color
     */
    private int bgColor = 0xdd2c00;
    /**
     * fill alpha
     */
    private int bgAlpha = 0;
    /**
     * border line width attr
     */
    private float borderWidth = 2;

    /**
     * Defaults to solid with zero intensity until onload or the setters replace them.
     */
    private CPDFAnnotation.CPDFBorderEffectType effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;

    private CPDFAnnotation.BorderEffectIntensity effectIntensity = CPDFAnnotation.BorderEffectIntensity.INTENSITY_ZERO;

    /**
     * Created by onload. When present, its width overrides the plain field.
     */
    private CPDFBorderStyle borderStyle;

    CPDFSquareAttr(String moduleName) {
        super(moduleName);
    }

    /**
     * Returns the style's width if a style is set, otherwise the plain field, so after onload it
     * reflects square_bs_borderWidth.
     */
    public float getBorderWidth() {
        if(borderStyle != null){
            return borderStyle.getBorderWidth();
        }else {
            return borderWidth;
        }
    }

    @Override
    public void onload() {
        this.borderColor = attributeDataFetcher.getIntValue(moduleName, "square_linecolor", 0xdd2c00);
        this.borderAlpha = attributeDataFetcher.getIntValue(moduleName, "square_linealpha", 0xff);
        this.bgColor = attributeDataFetcher.getIntValue(moduleName, "square_bgcolor", 0xdd2c00);
        this.bgAlpha = attributeDataFetcher.getIntValue(moduleName, "square_bgalpha", 0);
        this.borderWidth = attributeDataFetcher.getFloatValue(moduleName, "square_borderWidth", 2);
        // Only the exact one-letter string "C" gives a cloudy effect. An empty string, a longer
        // string such as "CC", or any other single letter falls back to solid.
        String effect_type = attributeDataFetcher.getString(moduleName,"square_effect_type", "S");
        if(TextUtils.isEmpty(effect_type) || effect_type.length() != 1){
            effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
        }else {
            if(effect_type.charAt(0) == 'C'){
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy;
            }else {
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
            }
        }
        int effectIntensityValue = attributeDataFetcher.getIntValue(moduleName, "square_borderEffect_intensity", 0);
        // The stored id is turned back into an enum by toEnum. The fallback id is 0.
        effectIntensity = CPDFAnnotation.BorderEffectIntensity.toEnum(effectIntensityValue);

        int bsId = attributeDataFetcher.getIntValue(moduleName, "square_bs_id", 0);
        float bsBorderWidth = attributeDataFetcher.getFloatValue(moduleName, "square_bs_borderWidth", 2);
        // Replaces any style set earlier with a fresh one built from the stored id and width.
        borderStyle = new CPDFBorderStyle();
        borderStyle.setStyle(CPDFBorderStyle.Style.valueOf(bsId));
        borderStyle.setBorderWidth(bsBorderWidth);
        // Comma-separated dash lengths: the default "8,8" yields {8.0, 8.0}. A part that is not a
        // number throws NumberFormatException, which skips setDashArr and leaves the new style's
        // own dash array in place.
        String dashStr = attributeDataFetcher.getString(moduleName, "square_bs_dash","8,8");
        try {
            if (!TextUtils.isEmpty(dashStr)) {
                String splitStr[] = dashStr.split(",");
                float dashArr[] = new float[splitStr.length];
                for (int i = 0; i < dashArr.length; i++) {
                    dashArr[i] = Float.valueOf(splitStr[i]);
                }
                borderStyle.setDashArr(dashArr);
            }
        }catch (NumberFormatException exception){

        }
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "square_linecolor", borderColor);
        attributeDataFetcher.setIntValue(moduleName, "square_linealpha", borderAlpha);
        attributeDataFetcher.setIntValue(moduleName, "square_bgcolor", bgColor);
        attributeDataFetcher.setIntValue(moduleName, "square_bgalpha", bgAlpha);
        attributeDataFetcher.setFloatValue(moduleName, "square_borderWidth", borderWidth);
        attributeDataFetcher.setIntValue(moduleName, "square_borderEffect_intensity", effectIntensity.id);
        // Writes "C" for cloudy and "S" for anything else, the two codes onload recognises.
        attributeDataFetcher.setString(moduleName, "square_effect_type", effectType == CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy ? "C" : "S");
        if(borderStyle != null) {
            attributeDataFetcher.setIntValue(moduleName, "square_bs_id", borderStyle.getStyle().id);
            attributeDataFetcher.setFloatValue(moduleName, "square_bs_borderWidth", borderStyle.getBorderWidth());
            // Saves the dash values comma-joined in float form; for example, {8, 8} becomes
            // "8.0,8.0", which onload parses back.
            StringBuilder builder = new StringBuilder();
            float dashArr[] = borderStyle.getDashArr();
            for( int i=0;i<dashArr.length;i++) {
                if(i != 0) {
                    builder.append(",");
                }
                builder.append(dashArr[i]);
            }
            attributeDataFetcher.setString(moduleName, "square_bs_dash", builder.toString());
        }
    }

    /**
     * Uses the given style object directly and copies its width into the plain field. Null clears
     * the style but keeps the plain width.
     */
    public void setBorderStyle(CPDFBorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        if(this.borderStyle != null){
            borderWidth = borderStyle.getBorderWidth();
        }
    }

    /**
     * Updates the style's width as well, so getBorderWidth returns the new value either way.
     */
    public void setBorderWidth(float borderWidth) {
        if(borderStyle != null){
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
     * The fill accessors map to the bg fields, which are persisted under square_bgcolor and
     * square_bgalpha.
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

    public void setFillAlpha(int fillAlpha) {
        this.bgAlpha = fillAlpha;
    }

    public void setFillColor(int fillColor) {
        this.bgColor = fillColor;
    }
}
