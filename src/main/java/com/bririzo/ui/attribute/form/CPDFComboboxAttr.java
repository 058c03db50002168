/*
 * Keeps the default font and box appearance for new combo box form widgets, and saves or restores
 * them through attributeDataFetcher under moduleName and combobox_* keys. Every field it touches
 * is inherited from CPDFWidgetAttr. onload overwrites those fields from storage, falling back to
 * Helvetica, 12f, a white fill, black text and border, and zero border width, and onstore writes
 * the same six values back.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFComboboxAttr extends CPDFWidgetAttr implements IAttributeCallback {
    private final String KEY_FILLCOLOR = "combobox_bgcolor";
    private final String KEY_BORDERCOLOR = "combobox_bordercolor";
    private final String KEY_BORDERWIDTH = "combobox_borderwidth";
    private final String KEY_FONTSIZE =  "combobox_fontsize";
    private final String KEY_FONTCOLOR =  "combobox_fontcolor";
    private final String KEY_FONTNAME =  "combobox_fontname";

    public CPDFComboboxAttr(String name) {
        super(name, "Combox Choice");
    }

    /**
     * Each key is read with the same typed getter (string, float or int) that onstore uses to
     * write it.
     */
    @Override
    public void onload() {
        fontName = attributeDataFetcher.getString(moduleName, KEY_FONTNAME, "Helvetica");
        fontSize = attributeDataFetcher.getFloatValue(moduleName, KEY_FONTSIZE, 12f);
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
        fontColor = attributeDataFetcher.getIntValue(moduleName, KEY_FONTCOLOR, Color.BLACK);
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
     * These overrides only call the CPDFWidgetAttr versions, so reading and changing font values
     * behaves exactly as in the superclass.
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
