// Stand-in for the PDF SDK's base of the stored form-field attributes (outside code, not in the tree).
package com.bririzo.ui.attribute.form;

import com.bririzo.ui.attribute.CPDFAnnotAttrBase;

public class CPDFWidgetAttr extends CPDFAnnotAttrBase {
    protected int borderColor;
    protected float borderWidth;
    protected int fillColor;
    protected int fontColor;
    protected String fontName;
    protected float fontSize;

    protected String widgetName;

    public CPDFWidgetAttr(String moduleName, String widgetName) {
        super(moduleName);
        this.widgetName = widgetName;
    }

    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int borderColor) { this.borderColor = borderColor; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public int getFontColor() { return fontColor; }
    public void setFontColor(int fontColor) { this.fontColor = fontColor; }
    public String getFontName() { return fontName; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public float getFontSize() { return fontSize; }
    public void setFontSize(float fontSize) { this.fontSize = fontSize; }
}
