/*
 * Holds the highlight colour and alpha, reading and writing them through the fetcher under
 * highlight_color and highlight_alpha. The default alpha of 127 on the 0–255 scale is roughly half
 * opacity.
 */
package com.bririzo.ui.attribute;

public class CPDFHighlightAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    /**
     * The colour is kept without alpha; the alpha lives in its own field and key.
     */
    private int color = 0xDD2C00;
    private int alpha = 127;

    CPDFHighlightAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        color = attributeDataFetcher.getIntValue(moduleName, "highlight_color", 0xDD2C00);
        alpha = attributeDataFetcher.getIntValue(moduleName, "highlight_alpha", 127);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "highlight_color", color);
        attributeDataFetcher.setIntValue(moduleName, "highlight_alpha", alpha);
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
