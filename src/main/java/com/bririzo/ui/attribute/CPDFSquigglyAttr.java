/*
 * Keeps the default color and alpha for squiggly text markup, loaded from and stored to the data
 * fetcher under this module's name.
 */
package com.bririzo.ui.attribute;

public class CPDFSquigglyAttr extends CPDFAnnotAttrBase implements IAttributeCallback{

    /**
     * Color and alpha are held and stored separately. The field defaults equal the fallbacks
     * onload passes to the fetcher.
     */
    private int color = 0x3fc4ff;
    private int alpha = 0xff;


    CPDFSquigglyAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        this.color = attributeDataFetcher.getIntValue(moduleName, "squiggly_color", 0x3fc4ff);
        this.alpha = attributeDataFetcher.getIntValue(moduleName, "squiggly_alpha", 0xff);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "squiggly_color", color);
        attributeDataFetcher.setIntValue(moduleName, "squiggly_alpha", alpha);
    }

    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
