// Stand-in for the PDF SDK's selected run of an edit text block (outside code, not in the tree).
package com.bririzo.core.edit;

import android.graphics.RectF;

public class CPDFEditSelection {
    private final RectF rectF;
    private final CPDFEditCharPlace beginPlace;
    private final CPDFEditCharPlace endPlace;

    public CPDFEditSelection(RectF rectF, CPDFEditCharPlace beginPlace, CPDFEditCharPlace endPlace) {
        this.rectF = rectF;
        this.beginPlace = beginPlace;
        this.endPlace = endPlace;
    }

    public RectF getRectF() { return rectF; }
    public CPDFEditCharPlace getBeginPlace() { return beginPlace; }
    public CPDFEditCharPlace getEndPlace() { return endPlace; }
}
