// Stand-in for the PDF SDK's signature field widget (outside code, not in the tree).
package com.bririzo.core.annotation.form;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDSignatureField;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTerminalField;

public class CPDFSignatureWidget extends CPDFWidget {
    CPDFSignatureWidget(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, WidgetType.Widget_SignatureFields);
    }

    /** True when the field holds a signature value. */
    public boolean isSigned() {
        PDTerminalField f = field();
        return f instanceof PDSignatureField && ((PDSignatureField) f).getSignature() != null;
    }
}
