// Stand-in for the PDF SDK's undo history listener (outside code, not in the tree).
package com.bririzo.core.undo;

import com.bririzo.core.annotation.CPDFAnnotation;

public interface OnUndoHistoryChangeListener {
    void onUndoHistoryChanged(CPDFUndoManager manager, CPDFAnnotationChange.Operation operation, CPDFAnnotation.Type type);
}
