// Stand-in for the PDF SDK's reader view callback (outside code, not in the tree).
package com.bririzo.ui.reader;

public interface IReaderViewCallback {
    void onTapMainDocArea();

    void onMoveToChild(int pageIndex);

    void onEndScroll();

    void onScrolling();

    void onRecordLastJumpPageNum(int pageIndex);
}
