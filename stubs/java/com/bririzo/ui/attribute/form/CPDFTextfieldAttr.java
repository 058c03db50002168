// Stand-in for the PDF SDK's stored text-field attributes (outside code, not in the tree), on the
// pattern of the present form attribute holders.
package com.bririzo.ui.attribute.form;

import android.graphics.Color;

import com.bririzo.ui.attribute.IAttributeCallback;

public class CPDFTextfieldAttr extends CPDFWidgetAttr implements IAttributeCallback {
    public CPDFTextfieldAttr(String name) {
        super(name, "Text Field");
    }

    @Override
    public void onload() {
        fontName = attributeDataFetcher.getString(moduleName, "textfield_fontname", "Helvetica");
        fontSize = attributeDataFetcher.getFloatValue(moduleName, "textfield_fontsize", 12f);
        fillColor = attributeDataFetcher.getIntValue(moduleName, "textfield_bgcolor", Color.WHITE);
        fontColor = attributeDataFetcher.getIntValue(moduleName, "textfield_fontcolor", Color.BLACK);
        borderColor = attributeDataFetcher.getIntValue(moduleName, "textfield_bordercolor", Color.BLACK);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, "textfield_borderwidth", 0f);
    }

    @Override
    public void onstore() {
        attributeDataFetcher.setString(moduleName, "textfield_fontname", fontName);
        attributeDataFetcher.setFloatValue(moduleName, "textfield_fontsize", fontSize);
        attributeDataFetcher.setIntValue(moduleName, "textfield_bgcolor", fillColor);
        attributeDataFetcher.setIntValue(moduleName, "textfield_fontcolor", fontColor);
        attributeDataFetcher.setIntValue(moduleName, "textfield_bordercolor", borderColor);
        attributeDataFetcher.setFloatValue(moduleName, "textfield_borderwidth", borderWidth);
    }

}
