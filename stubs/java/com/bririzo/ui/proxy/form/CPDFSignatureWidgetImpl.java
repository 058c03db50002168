// Stand-in for the PDF SDK's signature form field proxy (outside code, not in the tree).
package com.bririzo.ui.proxy.form;

public class CPDFSignatureWidgetImpl extends CPDFWidgetDefaultImpl {
    /** Reads the widget again after its signature changed. */
    public void refresh() {
        onAnnotAttrChange();
        if (pageView != null) {
            pageView.postInvalidate();
        }
    }
}
