// Stand-in for the PDF SDK tools kit's style sheet kinds (outside code, not in the tree).
package com.bririzo.tools.common.views.pdfproperties.pdfstyle;

public enum CStyleType {
    UNKNOWN, EDIT_TEXT, EDIT_IMAGE
}
