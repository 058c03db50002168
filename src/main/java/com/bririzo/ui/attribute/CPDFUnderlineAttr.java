/*
 * Keeps the default color and alpha for underline text markup, loaded from and stored to the data
 * fetcher under this module's name.
 */
package com.bririzo.ui.attribute;

public class CPDFUnderlineAttr extends CPDFAnnotAttrBase implements IAttributeCallback{

    /**
     * Color and alpha are held and stored separately. The field defaults equal the fallbacks
     * onload passes to the fetcher.
     */
    private int color = 0xe140fb;
    private int alpha = 0xff;


    CPDFUnderlineAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        this.color = attributeDataFetcher.getIntValue(moduleName, "underline_color", 0xe140fb);
        this.alpha = attributeDataFetcher.getIntValue(moduleName, "underline_alpha", 0xff);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "underline_color", color);
        attributeDataFetcher.setIntValue(moduleName, "underline_alpha", alpha);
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
