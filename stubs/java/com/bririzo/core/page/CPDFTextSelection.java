// Stand-in for the PDF SDK's text selection (outside code, not in the tree): a page-space rect of a
// line of selected text and the characters it covers.
package com.bririzo.core.page;

import android.graphics.RectF;

public class CPDFTextSelection {
    private final RectF rectF;
    private final CPDFTextRange textRange;

    public CPDFTextSelection(RectF rectF, CPDFTextRange textRange) {
        this.rectF = rectF;
        this.textRange = textRange;
    }

    public RectF getRectF() {
        return rectF;
    }

    public CPDFTextRange getTextRange() {
        return textRange;
    }
}
