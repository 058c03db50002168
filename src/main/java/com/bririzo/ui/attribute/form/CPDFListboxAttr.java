/*
 * Keeps the default font and box appearance for new list box form widgets, and saves or restores
 * them through attributeDataFetcher under moduleName and listbox_* keys. All six fields are
 * inherited from CPDFWidgetAttr. onload fills them from storage or from the fallbacks Helvetica,
 * 12f, black text, a white fill, a black border and zero border width, and onstore writes them
 * back under the same keys.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFListboxAttr extends CPDFWidgetAttr implements IAttributeCallback {
    private final String KEY_FILLCOLOR = "listbox_bgcolor";
    private final String KEY_BORDERCOLOR = "listbox_bordercolor";
    private final String KEY_BORDERWIDTH = "listbox_borderwidth";
    private final String KEY_FONTSIZE =  "listbox_fontsize";
    private final String KEY_FONTCOLOR =  "listbox_fontcolor";
    private final String KEY_FONTNAME =  "listbox_fontname";

    public CPDFListboxAttr(String name) {
        super(name, "List Choice");
    }

    /**
     * Each key is read with the typed getter that matches the setter onstore uses for it, so a
     * stored value round-trips unchanged.
     */
    @Override
    public void onload() {
        fontName = attributeDataFetcher.getString(moduleName, KEY_FONTNAME, "Helvetica");
        fontSize = attributeDataFetcher.getFloatValue(moduleName, KEY_FONTSIZE, 12f);
        fontColor = attributeDataFetcher.getIntValue(moduleName, KEY_FONTCOLOR, Color.BLACK);
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
        borderColor = attributeDataFetcher.getIntValue(moduleName, KEY_BORDERCOLOR, Color.BLACK);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, KEY_BORDERWIDTH, 0f);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setString(moduleName, KEY_FONTNAME, fontName);
        attributeDataFetcher.setFloatValue(moduleName, KEY_FONTSIZE, fontSize);
        attributeDataFetcher.setIntValue(moduleName, KEY_FILLCOLOR, fillColor);
        attributeDataFetcher.setIntValue(moduleName, KEY_FONTCOLOR, fontColor);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERCOLOR, borderColor);
        attributeDataFetcher.setFloatValue(moduleName, KEY_BORDERWIDTH, borderWidth);
    }

    /**
     * Pure pass-throughs to CPDFWidgetAttr; font get and set behave as the superclass defines.
     */
    @Override
    public int getFontColor() {
        return super.getFontColor();
    }

    @Override
    public String getFontName() {
        return super.getFontName();
    }

    @Override
    public float getFontSize() {
        return super.getFontSize();
    }

    @Override
    public void setFontColor(int fontColor) {
        super.setFontColor(fontColor);
    }

    @Override
    public void setFontName(String fontName) {
        super.setFontName(fontName);
    }

    @Override
    public void setFontSize(float fontSize) {
        super.setFontSize(fontSize);
    }
}
