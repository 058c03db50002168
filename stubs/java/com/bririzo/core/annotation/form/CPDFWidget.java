// Stand-in for the PDF SDK's form field widget (outside code, not in the tree), backed by a pdfbox
// widget annotation and the AcroForm field it belongs to.
package com.bririzo.core.annotation.form;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceCharacteristicsDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDAcroForm;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDField;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTerminalField;

import java.io.IOException;
import java.util.Collections;

public class CPDFWidget extends CPDFAnnotation {

    public enum WidgetType {
        Widget_Unknown, Widget_PushButton, Widget_CheckBox, Widget_RadioButton, Widget_TextField,
        Widget_ComboBox, Widget_ListBox, Widget_SignatureFields
    }

    public enum BorderStyle {
        BS_Solid(0), BS_Dashed(1), BS_Beveled(2), BS_Inset(3), BS_Underline(4);

        public final int id;

        BorderStyle(int id) {
            this.id = id;
        }

        public static BorderStyle valueOf(int id) {
            for (BorderStyle s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return BS_Solid;
        }
    }

    public enum CheckStyle {
        CK_Check(0), CK_Circle(1), CK_Cross(2), CK_Diamond(3), CK_Square(4), CK_Star(5);

        public final int id;

        CheckStyle(int id) {
            this.id = id;
        }

        public static CheckStyle valueOf(int id) {
            for (CheckStyle s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return CK_Check;
        }
    }

    private final WidgetType widgetType;

    protected CPDFWidget(CPDFPage page, PDAnnotation annotation, WidgetType widgetType) {
        super(page, annotation, Type.WIDGET);
        this.widgetType = widgetType;
    }

    /** Wraps a widget by the type of its field (FT and flags, inherited from parents). */
    public static CPDFWidget wrap(CPDFPage page, PDAnnotation annotation) {
        COSDictionary dict = annotation.getCOSObject();
        String ft = null;
        int flags = 0;
        for (COSDictionary d = dict; d != null; d = (COSDictionary) d.getDictionaryObject(COSName.PARENT)) {
            if (ft == null && d.getCOSName(COSName.FT) != null) {
                ft = d.getCOSName(COSName.FT).getName();
                flags = d.getInt(COSName.FF, 0);
            }
            if (!(d.getDictionaryObject(COSName.PARENT) instanceof COSDictionary)) {
                break;
            }
        }
        if ("Tx".equals(ft)) {
            return new CPDFTextWidget(page, annotation);
        } else if ("Sig".equals(ft)) {
            return new CPDFSignatureWidget(page, annotation);
        } else if ("Btn".equals(ft)) {
            if ((flags & (1 << 16)) != 0) {
                return new CPDFWidget(page, annotation, WidgetType.Widget_PushButton);
            }
            if ((flags & (1 << 15)) != 0) {
                return new CPDFWidget(page, annotation, WidgetType.Widget_RadioButton);
            }
            return new CPDFCheckboxWidget(page, annotation);
        } else if ("Ch".equals(ft)) {
            return new CPDFWidget(page, annotation, (flags & (1 << 17)) != 0 ? WidgetType.Widget_ComboBox : WidgetType.Widget_ListBox);
        }
        return new CPDFWidget(page, annotation, WidgetType.Widget_Unknown);
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    private PDAppearanceCharacteristicsDictionary characteristics() {
        return annotation instanceof PDAnnotationWidget ? ((PDAnnotationWidget) annotation).getAppearanceCharacteristics() : null;
    }

    public int getBorderColor() {
        PDAppearanceCharacteristicsDictionary mk = characteristics();
        return mk == null ? 0 : toColor(mk.getBorderColour());
    }

    public int getFillColor() {
        PDAppearanceCharacteristicsDictionary mk = characteristics();
        return mk == null ? 0 : toColor(mk.getBackground());
    }

    public float getBorderWidth() {
        return annotation instanceof PDAnnotationWidget && ((PDAnnotationWidget) annotation).getBorderStyle() != null
                ? ((PDAnnotationWidget) annotation).getBorderStyle().getWidth() : 1;
    }

    /** The field this widget belongs to, or null. */
    protected PDTerminalField field() {
        PDDocument doc = page.getDocument().getPDDocument();
        PDAcroForm form = doc == null ? null : doc.getDocumentCatalog().getAcroForm();
        if (form == null) {
            return null;
        }
        for (PDField f : form.getFieldTree()) {
            if (f instanceof PDTerminalField) {
                for (PDAnnotationWidget w : ((PDTerminalField) f).getWidgets()) {
                    if (w.getCOSObject() == annotation.getCOSObject()) {
                        return (PDTerminalField) f;
                    }
                }
            }
        }
        return null;
    }

    /** Rebuilds the field's appearance from its value. */
    @Override
    public boolean updateAp() {
        PDTerminalField f = field();
        if (f == null) {
            return false;
        }
        try {
            synchronized (page.getDocument()) {
                f.getAcroForm().refreshAppearances(Collections.<PDField>singletonList(f));
            }
            changed();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
