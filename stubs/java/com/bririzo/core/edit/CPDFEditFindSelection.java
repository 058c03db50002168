// Stand-in for the PDF SDK's search hit inside an edit text block (outside code, not in the tree).
package com.bririzo.core.edit;

import android.graphics.RectF;

import java.util.List;

public class CPDFEditFindSelection {
    /** The characters a hit covers. */
    public static class CharRange {
        private final CPDFEditCharPlace begin;
        private final CPDFEditCharPlace end;

        public CharRange(CPDFEditCharPlace begin, CPDFEditCharPlace end) {
            this.begin = begin;
            this.end = end;
        }

        public CPDFEditCharPlace getBegin() { return begin; }
        public CPDFEditCharPlace getEnd() { return end; }
    }

    private final CPDFEditTextArea textArea;
    private final List<RectF> selections;
    private final CharRange charReplaceRange;

    public CPDFEditFindSelection(CPDFEditTextArea textArea, List<RectF> selections, CharRange charReplaceRange) {
        this.textArea = textArea;
        this.selections = selections;
        this.charReplaceRange = charReplaceRange;
    }

    public CPDFEditTextArea getTextArea() { return textArea; }
    public List<RectF> getSelections() { return selections; }
    public CharRange getCharReplaceRange() { return charReplaceRange; }
}
