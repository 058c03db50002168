// Stand-in for the PDF SDK's listbox form field proxy (outside code, not in the tree).
package com.bririzo.ui.proxy.form;

public class CPDFListboxWidgetImpl extends CPDFWidgetDefaultImpl {
}
