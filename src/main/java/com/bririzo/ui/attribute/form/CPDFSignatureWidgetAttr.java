/*
 * Saves and restores the border style, border color, border width and fill color for new signature
 * form widgets through attributeDataFetcher, keyed by moduleName and signature_* strings. onload
 * fills the fields from storage, falling back to a solid border, black, 0f and white, and onstore
 * writes them back under the same keys.
 */
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFSignatureWidgetAttr extends CPDFWidgetAttr implements IAttributeCallback {
    private final String KEY_FILLCOLOR = "signature_bgcolor";
    private final String KEY_BORDERCOLOR = "signature_bordercolor";
    private final String KEY_BORDERWIDTH = "signature_borderwidth";
    private final String KEY_BORDERSTYLE = "signature_borderstyle";
    /**
     * Matches the onload fallback, so instances with nothing saved report BS_Solid both before and
     * after loading.
     */
    private CPDFWidget.BorderStyle borderStyle = CPDFWidget.BorderStyle.BS_Solid;

    public CPDFSignatureWidgetAttr(String name) {
        super(name, "Signature");
    }

    @Override
    public void onload() {
        // Stored as the enum's integer id and decoded with BorderStyle.valueOf(int).
        borderStyle = CPDFWidget.BorderStyle.valueOf(attributeDataFetcher.getIntValue(moduleName, KEY_BORDERSTYLE, CPDFWidget.BorderStyle.BS_Solid.id));
        borderColor = attributeDataFetcher.getIntValue(moduleName, KEY_BORDERCOLOR, Color.BLACK);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, KEY_BORDERWIDTH, 0f);
        fillColor = attributeDataFetcher.getIntValue(moduleName, KEY_FILLCOLOR, Color.WHITE);
    }

    @Override
    public void onstore() {
        // Writes the four values onload reads, using the same key and type for each.
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERSTYLE, borderStyle.id);
        attributeDataFetcher.setIntValue(moduleName, KEY_BORDERCOLOR, borderColor);
        attributeDataFetcher.setFloatValue(moduleName, KEY_BORDERWIDTH, borderWidth);
        attributeDataFetcher.setIntValue(moduleName, KEY_FILLCOLOR, fillColor);
    }

    public CPDFWidget.BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(CPDFWidget.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }
}
