// Stand-in for the PDF SDK's focused annotation type listener (outside code, not in the tree).
package com.bririzo.ui.reader;

import com.bririzo.core.annotation.CPDFAnnotation;

public interface OnFocusedTypeChangedListener {
    void onTypeChanged(CPDFAnnotation.Type type);
}
