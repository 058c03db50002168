// Stand-in for the PDF SDK tools kit's style of the item a style sheet edits (outside code, not in the tree).
package com.bririzo.tools.common.views.pdfproperties.pdfstyle;

public class CAnnotStyle {
    private final CStyleType type;

    public CAnnotStyle(CStyleType type) {
        this.type = type;
    }

    public CStyleType getType() {
        return type;
    }
}
