// Stand-in for the PDF SDK's annotation added callback (outside code, not in the tree).
package com.bririzo.ui.reader;

import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;

public interface CPDFAddAnnotCallback {
    void onAddAnnotation(CPDFPageView pageView, CPDFBaseAnnotImpl annotImpl);
}
