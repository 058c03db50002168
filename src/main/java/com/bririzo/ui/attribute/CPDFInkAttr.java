/*
 * Holds the freehand ink settings: stroke colour, alpha, stroke width and a separate erase width.
 * Each field maps one to one onto an "ink_" key that onload reads and onstore writes through the
 * fetcher. Each read falls back to the same value as the field initializer.
 */
package com.bririzo.ui.attribute;

public class CPDFInkAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    private int color = 0xDD2C00;
    private int alpha = 255;
    /**
     * The stroke and erase widths are independent. The erase width starts at twice the stroke
     * width (20 against 10), but setBorderWidth leaves it unchanged.
     */
    private float borderWidth = 10.0f;
    private float eraseWidth = 20.0f;

    CPDFInkAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        // The fetcher must be set first, since every read here goes through attributeDataFetcher.
        color = attributeDataFetcher.getIntValue(moduleName, "ink_color", 0xDD2C00);
        alpha = attributeDataFetcher.getIntValue(moduleName, "ink_alpha", 255);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, "ink_borderwidth", 10.0f);
        eraseWidth = attributeDataFetcher.getFloatValue(moduleName, "ink_erasewidth", 20.0f);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "ink_color", color);
        attributeDataFetcher.setIntValue(moduleName, "ink_alpha", alpha);
        attributeDataFetcher.setFloatValue(moduleName, "ink_borderwidth", borderWidth);
        attributeDataFetcher.setFloatValue(moduleName, "ink_erasewidth", eraseWidth);
    }

    public int getAlpha() {
        return alpha;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getColor() {
        return color;
    }

    public float getEraseWidth() {
        return eraseWidth;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEraseWidth(float eraseWidth) {
        this.eraseWidth = eraseWidth;
    }
}
