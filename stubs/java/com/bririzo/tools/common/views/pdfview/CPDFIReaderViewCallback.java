// Stand-in for the PDF SDK tools kit's reader view callback adapter (outside code, not in the tree).
package com.bririzo.tools.common.views.pdfview;

import com.bririzo.ui.reader.IReaderViewCallback;

public class CPDFIReaderViewCallback implements IReaderViewCallback {
    @Override
    public void onTapMainDocArea() {
    }

    @Override
    public void onMoveToChild(int pageIndex) {
    }

    @Override
    public void onEndScroll() {
    }

    @Override
    public void onScrolling() {
    }

    @Override
    public void onRecordLastJumpPageNum(int pageIndex) {
    }
}
