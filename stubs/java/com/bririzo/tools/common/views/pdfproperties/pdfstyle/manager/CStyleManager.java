// Stand-in for the PDF SDK tools kit's style sheet manager (outside code, not in the tree).
package com.bririzo.tools.common.views.pdfproperties.pdfstyle.manager;

import com.bririzo.tools.common.views.pdfproperties.pdfstyle.CAnnotStyle;
import com.bririzo.tools.common.views.pdfproperties.pdfstyle.CStyleDialogFragment;
import com.bririzo.tools.common.views.pdfproperties.pdfstyle.CStyleType;
import com.bririzo.ui.edit.CPDFEditTextSelections;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CStyleManager {
    private final CPDFEditTextSelections selections;
    private final CPDFPageView pageView;

    public CStyleManager(CPDFEditTextSelections selections, CPDFPageView pageView) {
        this.selections = selections;
        this.pageView = pageView;
    }

    public CAnnotStyle getStyle(CStyleType type) {
        return new CAnnotStyle(type);
    }

    public void setAnnotStyleFragmentListener(CStyleDialogFragment fragment) {
    }

    public void setDialogHeightCallback(CStyleDialogFragment fragment, CPDFReaderView readerView) {
    }
}
