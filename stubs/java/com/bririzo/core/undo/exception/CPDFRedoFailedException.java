// Stand-in for the PDF SDK's redo failure (outside code, not in the tree).
package com.bririzo.core.undo.exception;

public class CPDFRedoFailedException extends Exception {
    public CPDFRedoFailedException(String message) {
        super(message);
    }
}
