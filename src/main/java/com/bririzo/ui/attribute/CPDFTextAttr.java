/*
 * Keeps the default color and alpha for note annotations, read from and written to the data
 * fetcher under the note_color and note_alpha keys.
 */
package com.bririzo.ui.attribute;

public class CPDFTextAttr extends CPDFAnnotAttrBase implements IAttributeCallback{
    /**
     * Note color attribute
     */
    private int color = 0xff0000ff;
    /**
     * The alpha default 0x96 matches onload's fallback. Unlike the other markup attributes, the
     * constructor is public, so this attribute can be created outside the package.
     */
    private int alpha = 0x96;

    public CPDFTextAttr(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onload() {
        this.color = attributeDataFetcher.getIntValue(moduleName, "note_color", 0xff0000ff);
        this.alpha = attributeDataFetcher.getIntValue(moduleName, "note_alpha", 0x96);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "note_color", color);
        attributeDataFetcher.setIntValue(moduleName, "note_alpha", alpha);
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
