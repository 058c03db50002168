// Stand-in for the PDF SDK's pushbutton form field proxy (outside code, not in the tree).
package com.bririzo.ui.proxy.form;

public class CPDFPushbuttonWidgetImpl extends CPDFWidgetDefaultImpl {
}
