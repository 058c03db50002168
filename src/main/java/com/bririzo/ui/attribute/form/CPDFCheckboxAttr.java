/*
 * Holds the default look and checked state for new checkbox form widgets, and saves or restores
 * them through attributeDataFetcher. onload copies each setting from the entry stored under
 * moduleName and its checkbox_* key into a field, or uses a fixed fallback when nothing is stored.
 * onstore writes the same fields back under the same keys, so a change made through a setter
 * survives only if onstore runs before the next onload. Fill color, border color and border width
 * are inherited from CPDFWidgetAttr, while check color, the two styles and the checked flag are
 * declared here.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.core.annotation.form.CPDFCheckboxWidget;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFCheckboxAttr extends CPDFWidgetAttr implements IAttributeCallback {
    /**
     * Storage keys. onload and onstore must use the same string for each setting; otherwise a
     * saved value is written under one key and read back as the fallback from another.
     */
    private final String KEY_ISCHECK = "checkbox_ischecked";
    private final String KEY_STYLE = "checkbox_style";
    private final String KEY_CHECKSTYLE = "checkbox_checkstyle";
    private final String KEY_BORDERSTYLE = "checkbox_borderstyle";
    private final String KEY_FILLCOLOR = "checkbox_bgcolor";
    private final String KEY_BORDERCOLOR = "checkbox_bordercolor";
    private final String KEY_CHECKCOLOR = "checkbox_checkcolor";
    private final String KEY_BORDERWIDTH = "checkbox_borderwidth";

    /**
     * Starts false, but onload falls back to true when no entry is stored, so an instance with
     * nothing saved reports checked after loading.
     */
    private boolean isChecked;
    private CPDFCheckboxWidget.CheckboxStyle checkboxStyle = CPDFCheckboxWidget.CheckboxStyle.CHECKBOX_TICK;
    private CPDFWidget.CheckStyle checkStyle = CPDFWidget.CheckStyle.CK_Check;
    private CPDFWidget.BorderStyle borderStyle = CPDFWidget.BorderStyle.BS_Solid;
    private int color = Color.BLACK;

    public CPDFCheckboxAttr(String name) {
        super(name, "Check Button");
    }

    @Override
    public void onload() {
        isChecked = attributeDataFetcher.getBooleanValue(moduleName, KEY_ISCHECK, true);
        // Enum settings are stored as their integer id and turned back into constants with each
        // enum's valueOf(int), so renumbering an id changes which constant an already stored value
        // decodes to.
        checkboxStyle = CPDFCheckboxWidget.CheckboxStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_STYLE, CPDFCheckboxWidget.CheckboxStyle.CHECKBOX_TICK.id));
        checkStyle = CPDFWidget.CheckStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_CHECKSTYLE, CPDFWidget.CheckStyle.CK_Check.id));
        borderStyle = CPDFWidget.BorderStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_BORDERSTYLE, CPDFWidget.BorderStyle.BS_Solid.id));
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
        borderColor = attributeDataFetcher.getIntValue(moduleName, KEY_BORDERCOLOR, Color.BLACK);
        // The check mark color and the border color are separate keys, both falling back to black.
        color = attributeDataFetcher.getIntValue(moduleName, KEY_CHECKCOLOR, Color.BLACK);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, KEY_BORDERWIDTH, 0f);
    }

    @Override
    public void onstore() {
        // Writes every field that onload reads, each with the setter matching its getter type, so
        // a store followed by a load returns the same values.
        attributeDataFetcher.setBooleanValue(moduleName, KEY_ISCHECK, isChecked);
        attributeDataFetcher.setIntValue(moduleName, KEY_STYLE, checkboxStyle.id);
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

    public CPDFCheckboxWidget.CheckboxStyle getCheckboxStyle() {
        return checkboxStyle;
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

    public void setCheckboxStyle(CPDFCheckboxWidget.CheckboxStyle checkboxStyle) {
        this.checkboxStyle = checkboxStyle;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
