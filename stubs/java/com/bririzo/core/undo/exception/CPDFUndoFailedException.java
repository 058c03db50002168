// Stand-in for the PDF SDK's undo failure (outside code, not in the tree).
package com.bririzo.core.undo.exception;

public class CPDFUndoFailedException extends Exception {
    public CPDFUndoFailedException(String message) {
        super(message);
    }
}
