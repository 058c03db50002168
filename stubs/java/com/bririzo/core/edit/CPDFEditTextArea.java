// Stand-in for the PDF SDK's text block in edit mode (outside code, not in the tree). Content
// editing is not available on this engine, so no block is ever made; the members do nothing.
package com.bririzo.core.edit;

import java.util.ArrayList;
import java.util.List;

public class CPDFEditTextArea extends CPDFEditArea {
    public enum Action {
        DO_BACK, DO_LEFT, DO_RIGHT, DO_UP, DO_DOWN
    }

    public enum PDFEditAlignType {
        PDFEditAlignLeft, PDFEditAlignMiddle, PDFEditAlignRight
    }

    protected CPDFEditTextArea(long ptr, int pageIndex) {
        super(ptr, pageIndex);
    }

    public boolean isEmptyArea() {
        return true;
    }

    public String getAllText() {
        return "";
    }

    public String getText(CPDFEditCharPlace begin, CPDFEditCharPlace end) {
        return "";
    }

    public CPDFEditCharItem selectCharItemAtPos(float x, float y) {
        return null;
    }

    public CPDFEditCharItem getBeginCharPlace() {
        return null;
    }

    public CPDFEditCharItem getEndCharPlace() {
        return null;
    }

    public CPDFEditCharItem insertText(CPDFEditCharPlace place, String text) {
        return null;
    }

    public CPDFEditCharItem insertTextRange(CPDFEditCharPlace begin, CPDFEditCharPlace end, String text) {
        return null;
    }

    public CPDFEditCharItem deleteText(CPDFEditCharPlace begin, CPDFEditCharPlace end) {
        return null;
    }

    public CPDFEditCharItem onAction(CPDFEditCharPlace place, Action action) {
        return null;
    }

    public List<CPDFEditSelection> getCurrentAreaSelections() {
        return new ArrayList<>();
    }

    public List<CPDFEditSelection> getCurrentAreaSelections(CPDFEditCharPlace begin, CPDFEditCharPlace end) {
        return new ArrayList<>();
    }
}
