// Stand-in for the PDF SDK's annotation change listener (outside code, not in the tree).
package com.bririzo.core.annotation;

public interface OnAnnotationChangedListener {
    void onAnnotationChanged(CPDFAnnotation annotation, int pageIndex);

    void onAnnotationChanged(long annotId, CPDFAnnotationUndoAttr attr, int pageIndex);
}
