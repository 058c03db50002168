/*
 * Stores the default look and title for new push button form widgets, and moves them between
 * fields and attributeDataFetcher entries keyed by moduleName and pushbutton_* strings. onload
 * fills the fields from storage or from fallbacks, and onstore writes them back under the same
 * keys. In between, getters and setters expose the border style, the title and the inherited font
 * settings. Fill color, border color, border width and the font fields come from CPDFWidgetAttr.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFPushButtonAttr extends CPDFWidgetAttr implements IAttributeCallback {
    private final String KEY_FILLCOLOR = "pushbutton_bgcolor";
    private final String KEY_BORDERCOLOR = "pushbutton_bordercolor";
    private final String KEY_BORDERWIDTH = "pushbutton_borderwidth";
    private final String KEY_BORDERSTYLE = "pushbutton_borderstyle";
    private final String KEY_FONTSIZE =  "pushbutton_fontsize";
    private final String KEY_FONTCOLOR =  "pushbutton_fontcolor";
    private final String KEY_FONTNAME =  "pushbutton_fontname";
    private final String KEY_BUTTONTITLE =  "pushbutton_buttontitle";
    /**
     * Initialized to BS_Beveled, but onload uses BS_Solid when no entry is stored, so an instance
     * with nothing saved returns BS_Solid once loaded.
     */
    private CPDFWidget.BorderStyle borderStyle = CPDFWidget.BorderStyle.BS_Beveled;
    /**
     * Same text as the onload fallback, so a title with nothing saved reads Push Button both
     * before and after loading.
     */
    private String buttonTitle = "Push Button";

    public CPDFPushButtonAttr(String name) {
        super(name, "Push Button");
    }

    @Override
    public void onload() {
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
        borderColor = attributeDataFetcher.getIntValue(moduleName, KEY_BORDERCOLOR, Color.BLACK);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, KEY_BORDERWIDTH, 0f);
        // Border style is saved as its integer id and decoded with BorderStyle.valueOf(int).
        borderStyle = CPDFWidget.BorderStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_BORDERSTYLE, CPDFWidget.BorderStyle.BS_Solid.id));
        // The title is a free string kept under its own key, independent of the font settings that
        // style it.
        buttonTitle = attributeDataFetcher.getString(moduleName, KEY_BUTTONTITLE, "Push Button");
        fontName = attributeDataFetcher.getString(moduleName, KEY_FONTNAME, "Helvetica");
        fontSize = attributeDataFetcher.getFloatValue(moduleName, KEY_FONTSIZE, 12f);
        fontColor = attributeDataFetcher.getIntValue(moduleName, KEY_FONTCOLOR, Color.BLACK);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, KEY_FILLCOLOR, fillColor);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERCOLOR, borderColor);
        attributeDataFetcher.setFloatValue(moduleName, KEY_BORDERWIDTH, borderWidth);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERSTYLE, borderStyle.id);
        attributeDataFetcher.setString(moduleName, KEY_FONTNAME, fontName);
        // onload reads each key on its own, so the order of these writes does not affect what is
        // loaded later.
        attributeDataFetcher.setString(moduleName,  KEY_BUTTONTITLE, buttonTitle);
        attributeDataFetcher.setFloatValue(moduleName, KEY_FONTSIZE, fontSize);
        attributeDataFetcher.setIntValue(moduleName, KEY_FONTCOLOR, fontColor);
    }

    public CPDFWidget.BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    /**
     * Only forwards to CPDFWidgetAttr.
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

    /**
     * Not stored until onstore runs; a later onload without a store replaces it with the saved or
     * fallback value.
     */
    public void setBorderStyle(CPDFWidget.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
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
