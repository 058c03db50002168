/*
 * Keeps the default color and alpha for strikeout text markup, loaded from and stored to the data
 * fetcher under this module's name.
 */
package com.bririzo.ui.attribute;

public class CPDFStrikeoutAttr extends CPDFAnnotAttrBase implements IAttributeCallback{

    /**
     * Color and alpha are held and stored separately. The field defaults equal the fallbacks
     * onload passes to the fetcher.
     */
    private int color = 0xff80ab;
    private int alpha = 0xff;


    CPDFStrikeoutAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        this.color = attributeDataFetcher.getIntValue(moduleName, "strikeout_color", 0xff80ab);
        this.alpha = attributeDataFetcher.getIntValue(moduleName, "strikeout_alpha", 0xff);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "strikeout_color", color);
        attributeDataFetcher.setIntValue(moduleName, "strikeout_alpha", alpha);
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
