// Stand-in for the PDF SDK's registry of annotation proxies (outside code, not in the tree): which
// proxy class draws which annotation type.
package com.bririzo.ui.proxy;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.ui.proxy.form.CPDFComboboxWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFListboxWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFPushbuttonWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFSignatureWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFTextWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFWidgetDefaultImpl;

import java.util.EnumMap;
import java.util.Map;

public class CPDFAnnotImplRegistry {
    private final Map<CPDFAnnotation.Type, Class<? extends CPDFBaseAnnotImpl>> annotImpls = new EnumMap<>(CPDFAnnotation.Type.class);
    private final Map<CPDFWidget.WidgetType, Class<? extends CPDFBaseAnnotImpl>> widgetImpls = new EnumMap<>(CPDFWidget.WidgetType.class);

    public CPDFAnnotImplRegistry() {
        annotImpls.put(CPDFAnnotation.Type.STAMP, CPDFStampAnnotImpl.class);
        widgetImpls.put(CPDFWidget.WidgetType.Widget_TextField, CPDFTextWidgetImpl.class);
        widgetImpls.put(CPDFWidget.WidgetType.Widget_SignatureFields, CPDFSignatureWidgetImpl.class);
        widgetImpls.put(CPDFWidget.WidgetType.Widget_ComboBox, CPDFComboboxWidgetImpl.class);
        widgetImpls.put(CPDFWidget.WidgetType.Widget_ListBox, CPDFListboxWidgetImpl.class);
        widgetImpls.put(CPDFWidget.WidgetType.Widget_PushButton, CPDFPushbuttonWidgetImpl.class);
    }


    /** The proxy class for an annotation; the default one when none is registered. */
    public Class<? extends CPDFBaseAnnotImpl> getImplClass(CPDFAnnotation annotation) {
        if (annotation instanceof CPDFWidget) {
            Class<? extends CPDFBaseAnnotImpl> c = widgetImpls.get(((CPDFWidget) annotation).getWidgetType());
            return c != null ? c : CPDFWidgetDefaultImpl.class;
        }
        Class<? extends CPDFBaseAnnotImpl> c = annotImpls.get(annotation.getType());
        return c != null ? c : CPDFAnnotDefaultImpl.class;
    }
}
