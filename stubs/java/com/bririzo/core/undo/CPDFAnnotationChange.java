// Stand-in for the PDF SDK's undo record (outside code, not in the tree): what was done to which
// annotation on which page, with the attributes to put back.
package com.bririzo.core.undo;

import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;

public class CPDFAnnotationChange {
    public enum Operation {
        INSERT, REMOVE, ATTRIBUTE, REMOVE_ALL
    }

    private final Operation operation;
    private final int affectPageIndex;
    private CPDFAnnotationUndoAttr annotationAttr;
    private int annotIndex = -1;

    public CPDFAnnotationChange(Operation operation, int affectPageIndex) {
        this.operation = operation;
        this.affectPageIndex = affectPageIndex;
    }

    public CPDFAnnotationChange(Operation operation, int affectPageIndex, CPDFAnnotationUndoAttr annotationAttr) {
        this(operation, affectPageIndex);
        this.annotationAttr = annotationAttr;
    }

    public Operation getOperation() { return operation; }
    public int getAffectPageIndex() { return affectPageIndex; }
    public CPDFAnnotationUndoAttr getAnnotationAttr() { return annotationAttr; }
    public void setAnnotationAttr(CPDFAnnotationUndoAttr annotationAttr) { this.annotationAttr = annotationAttr; }
    public int getAnnotIndex() { return annotIndex; }
    public void setAnnotIndex(int annotIndex) { this.annotIndex = annotIndex; }
}
