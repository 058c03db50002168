// Stand-in for the PDF SDK's text form field proxy (outside code, not in the tree).
package com.bririzo.ui.proxy.form;

import com.bririzo.core.annotation.form.CPDFTextWidget;

public class CPDFTextWidgetImpl extends CPDFWidgetDefaultImpl {
    /** The height of one line of the field's text, in page units. */
    public float getstaticLayoutHeight() {
        float size = pdfAnnotation instanceof CPDFTextWidget ? ((CPDFTextWidget) pdfAnnotation).getFontSize() : 0;
        return (size < 0.5f ? 12 : size) * 1.2f;
    }
}
