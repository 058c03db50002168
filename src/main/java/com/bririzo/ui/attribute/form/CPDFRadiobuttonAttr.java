/*
 * Holds the default look and checked state for new radio button form widgets, and saves or
 * restores them through attributeDataFetcher under moduleName and radiobutton_* keys. onload reads
 * each setting or its fallback into a field, and onstore writes the same fields back under the
 * same keys. Fill color, border color and border width are inherited from CPDFWidgetAttr, while
 * check style, border style, check color and the checked flag are declared here.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFRadiobuttonAttr extends CPDFWidgetAttr implements IAttributeCallback {
    private final String KEY_FILLCOLOR = "radiobutton_bgcolor";
    private final String KEY_BORDERCOLOR = "radiobutton_bordercolor";
    private final String KEY_BORDERWIDTH = "radiobutton_borderwidth";
    private final String KEY_BORDERSTYLE = "radiobutton_borderstyle";
    private final String KEY_ISCHECK = "radiobutton_ischecked";
    private final String KEY_CHECKSTYLE = "radiobutton_checkstyle";
    private final String KEY_CHECKCOLOR = "radiobutton_checkcolor";

    /**
     * Starts false, but onload falls back to true when nothing is stored, so an instance with
     * nothing saved reports checked after loading.
     */
    private boolean isChecked;
    /**
     * CK_Circle matches the onload fallback, so the check style stays the same across a load with
     * no stored entry.
     */
    private CPDFWidget.CheckStyle checkStyle = CPDFWidget.CheckStyle.CK_Circle;
    private CPDFWidget.BorderStyle borderStyle = CPDFWidget.BorderStyle.BS_Solid;
    private int color = Color.BLACK;

    public CPDFRadiobuttonAttr(String name) {
        super(name, "Radio Button");
    }

    @Override
    public void onload() {
        isChecked = attributeDataFetcher.getBooleanValue(moduleName, KEY_ISCHECK, true);
        checkStyle = CPDFWidget.CheckStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_CHECKSTYLE, CPDFWidget.CheckStyle.CK_Circle.id));
        borderStyle = CPDFWidget.BorderStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_BORDERSTYLE, CPDFWidget.BorderStyle.BS_Solid.id));
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
        borderColor = attributeDataFetcher.getIntValue(moduleName, KEY_BORDERCOLOR, Color.BLACK);
        // The fallback is the current value of color rather than a constant. It is black on a
        // fresh instance, but if setColor ran before onload and nothing is stored, the value set
        // there is kept.
        color = attributeDataFetcher.getIntValue(moduleName, KEY_CHECKCOLOR, color);
        // Border width falls back to 2f here, while the other form attribute classes in this
        // package fall back to 0f.
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, KEY_BORDERWIDTH, 2f);
    }

    @Override
    public void onstore() {
        // Mirrors onload key for key, storing enum settings by their id.
        attributeDataFetcher.setBooleanValue(moduleName, KEY_ISCHECK, isChecked);
        attributeDataFetcher.setIntValue(moduleName, KEY_CHECKSTYLE, checkStyle.id);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERSTYLE, borderStyle.id);
        attributeDataFetcher.setIntValue(moduleName, KEY_FILLCOLOR, fillColor);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERCOLOR, borderColor);
        attributeDataFetcher.setIntValue(moduleName, KEY_CHECKCOLOR, color);
        attributeDataFetcher.setFloatValue(moduleName, KEY_BORDERWIDTH, borderWidth);
    }

    public CPDFWidget.BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public CPDFWidget.CheckStyle getCheckStyle() {
        return checkStyle;
    }

    public int getColor() {
        return color;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBorderStyle(CPDFWidget.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setCheckStyle(CPDFWidget.CheckStyle checkStyle) {
        this.checkStyle = checkStyle;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
