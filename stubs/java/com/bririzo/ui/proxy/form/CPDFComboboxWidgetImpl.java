// Stand-in for the PDF SDK's combobox form field proxy (outside code, not in the tree).
package com.bririzo.ui.proxy.form;

public class CPDFComboboxWidgetImpl extends CPDFWidgetDefaultImpl {
}
