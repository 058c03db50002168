/*
 * Holds the default look for line annotations: border and fill colors with separate alpha values,
 * a plain border width, head and tail end styles, and a border style that carries its own width
 * and dash pattern. onload reads every value from the shared attribute data fetcher under this
 * module's name, falling back to built-in defaults. onstore writes the same keys back, so the key
 * names in both methods must match. Once onload has run, the border style is non-null and its
 * width takes precedence over the plain width in getBorderWidth. The width setters keep both
 * copies equal.
 */
package com.bririzo.ui.attribute;

import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFBorderStyle;
import com.bririzo.core.annotation.CPDFLineAnnotation;

public class CPDFLineAttr extends CPDFAnnotAttrBase implements IAttributeCallback{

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
    private int fillColor = 0xffffff;
    /**
     * fill alpha
     */
    private int fillAlpha = 0;
    /**
     * Built fresh by onload. When non-null, its width is the one getBorderWidth reports.
     */
    private CPDFBorderStyle borderStyle;
    /**
     * border line width attr
     */
    private float borderWidth = 2;

    /**
     * End styles for the start and end of the line. They stay null until onload or setLineType
     * runs, and onstore reads their ids, so one of those must come first.
     */
    private CPDFLineAnnotation.LineType headType;
    private CPDFLineAnnotation.LineType tailType;

    CPDFLineAttr(String moduleName) {
        super(moduleName);
    }

    /**
     * Reports the style's width when a style is present, otherwise the plain field. After onload
     * the style exists, so the value comes from line_bs_borderWidth.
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
        this.borderColor = attributeDataFetcher.getIntValue(moduleName, "line_linecolor", 0xdd2c00);
        this.borderAlpha = attributeDataFetcher.getIntValue(moduleName, "line_linealpha", 0xff);
        this.fillColor = attributeDataFetcher.getIntValue(moduleName, "line_fillcolor", 0xffffff);
        this.fillAlpha = attributeDataFetcher.getIntValue(moduleName, "line_fillalpha", 0);
        this.borderWidth = attributeDataFetcher.getFloatValue(moduleName, "line_borderWidth",2);
        // Stored as the enum's numeric id and turned back with LineType.valueOf. The fallback id
        // is that of LINETYPE_NONE.
        this.headType = CPDFLineAnnotation.LineType.valueOf(attributeDataFetcher.getIntValue(moduleName, "line_headlinetype", CPDFLineAnnotation.LineType.LINETYPE_NONE.id));
        this.tailType =CPDFLineAnnotation.LineType.valueOf(attributeDataFetcher.getIntValue(moduleName, "line_taillinetype", CPDFLineAnnotation.LineType.LINETYPE_NONE.id));


        int bsId = attributeDataFetcher.getIntValue(moduleName, "line_bs_id", 0);
        float bsBorderWidth = attributeDataFetcher.getFloatValue(moduleName, "line_bs_borderWidth", 2);
        // A new style object replaces any earlier one, so a style passed to setBorderStyle is
        // dropped on reload.
        borderStyle = new CPDFBorderStyle();
        borderStyle.setStyle(CPDFBorderStyle.Style.valueOf(bsId));
        borderStyle.setBorderWidth(bsBorderWidth);
        // The dash pattern is a comma-separated list. The default "12,12" splits into two parts
        // and becomes the array {12.0, 12.0}.
        String dashStr = attributeDataFetcher.getString(moduleName, "line_bs_dash","12,12");

        // If any part fails to parse as a float, NumberFormatException skips setDashArr and the
        // style keeps the dash array it was created with. An empty string also skips parsing.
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
        attributeDataFetcher.setIntValue(moduleName, "line_linecolor", borderColor);
        attributeDataFetcher.setIntValue(moduleName, "line_linealpha", borderAlpha);
        attributeDataFetcher.setIntValue(moduleName, "line_fillcolor", fillColor);
        attributeDataFetcher.setIntValue(moduleName, "line_fillalpha", fillAlpha);
        attributeDataFetcher.setFloatValue(moduleName, "line_borderWidth", borderWidth);
        // Enums are persisted by id so that onload's valueOf can restore them.
        attributeDataFetcher.setIntValue(moduleName, "line_headlinetype", headType.id);
        attributeDataFetcher.setIntValue(moduleName, "line_taillinetype", tailType.id);
        // The style is written under keys separate from the plain width. Both widths normally
        // match because setBorderWidth updates both.
        if(borderStyle != null) {
            attributeDataFetcher.setIntValue(moduleName, "line_bs_id", borderStyle.getStyle().id);
            attributeDataFetcher.setFloatValue(moduleName, "line_bs_borderWidth", borderStyle.getBorderWidth());
            // Joins the dash values with commas. Floats print with a decimal point, so {12, 12} is
            // saved as "12.0,12.0", which onload parses back to the same values.
            StringBuilder builder = new StringBuilder();
            float dashArr[] = borderStyle.getDashArr();
            for( int i=0;i<dashArr.length;i++) {
                if(i != 0) {
                    builder.append(",");
                }
                builder.append(dashArr[i]);
            }
            attributeDataFetcher.setString(moduleName, "line_bs_dash", builder.toString());
        }
    }

    /**
     * Adopts the caller's style object as is and copies its width into the plain field so the two
     * widths agree. A null style clears the style but leaves the plain width unchanged.
     */
    public void setBorderStyle(CPDFBorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        if(this.borderStyle != null){
            borderWidth = borderStyle.getBorderWidth();
        }
    }

    /**
     * Writes the width into the style too, so getBorderWidth returns it whether or not a style is
     * set.
     */
    public void setBorderWidth(float borderWidth) {
        if(borderStyle != null){
            borderStyle.setBorderWidth(borderWidth);
        }
        this.borderWidth = borderWidth;
    }

    /**
     * Sets both end styles at once: the start type goes to head and the end type to tail.
     */
    public void setLineType(CPDFLineAnnotation.LineType startLineType, CPDFLineAnnotation.LineType endLineType){
        this.headType = startLineType;
        this.tailType = endLineType;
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

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getFillColor() {
        return fillColor;
    }

    public CPDFLineAnnotation.LineType getHeadType() {
        return headType;
    }

    public CPDFLineAnnotation.LineType getTailType() {
        return tailType;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
