// Stand-in for the PDF SDK's selected runs of an edit text block (outside code, not in the tree).
package com.bririzo.ui.edit;

import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.ui.reader.CPDFPageView;

import java.util.List;

public class CPDFEditTextSelections {
    private final CPDFPageView pageView;
    private final CPDFEditTextArea textArea;
    private final List<CPDFEditSelection> selections;

    public CPDFEditTextSelections(CPDFPageView pageView, CPDFEditTextArea textArea, List<CPDFEditSelection> selections) {
        this.pageView = pageView;
        this.textArea = textArea;
        this.selections = selections;
    }

    public CPDFEditTextArea getTextArea() { return textArea; }
    public List<CPDFEditSelection> getSelections() { return selections; }
}
