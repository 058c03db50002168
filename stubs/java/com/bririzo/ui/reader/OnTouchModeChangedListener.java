// Stand-in for the PDF SDK's touch mode listener (outside code, not in the tree).
package com.bririzo.ui.reader;

public interface OnTouchModeChangedListener {
    void onTouchModeChanged(CPDFReaderView.TouchMode touchMode);
}
