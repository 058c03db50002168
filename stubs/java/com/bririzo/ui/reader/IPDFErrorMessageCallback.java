// Stand-in for the PDF SDK's error message callback (outside code, not in the tree).
package com.bririzo.ui.reader;

public interface IPDFErrorMessageCallback {
    enum ErrorId {
        CANNOT_EDIT_FORM
    }

    void onError(ErrorId errorId);
}
