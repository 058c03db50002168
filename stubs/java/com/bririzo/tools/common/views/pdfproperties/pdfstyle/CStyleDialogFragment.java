// Stand-in for the PDF SDK tools kit's style sheet (outside code, not in the tree). It edits the
// look of content-edit text and images, which this engine does not have; the sheet stays empty.
package com.bririzo.tools.common.views.pdfproperties.pdfstyle;

import androidx.fragment.app.DialogFragment;

public class CStyleDialogFragment extends DialogFragment {
    private CAnnotStyle style;

    public static CStyleDialogFragment newInstance(CAnnotStyle style) {
        CStyleDialogFragment fragment = new CStyleDialogFragment();
        fragment.style = style;
        return fragment;
    }

    public CAnnotStyle getStyle() {
        return style;
    }
}
