// Stand-in for the PDF SDK's check box widget (outside code, not in the tree).
package com.bririzo.core.annotation.form;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class CPDFCheckboxWidget extends CPDFWidget {
    public enum CheckboxStyle {
        CHECKBOX_TICK(0), CHECKBOX_CIRCLE(1), CHECKBOX_CROSS(2), CHECKBOX_DIAMOND(3), CHECKBOX_SQUARE(4), CHECKBOX_STAR(5);

        public final int id;

        CheckboxStyle(int id) {
            this.id = id;
        }

        public static CheckboxStyle valueOf(int id) {
            for (CheckboxStyle s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return CHECKBOX_TICK;
        }
    }

    CPDFCheckboxWidget(CPDFPage page, PDAnnotation annotation) {
        super(page, annotation, WidgetType.Widget_CheckBox);
    }
}
