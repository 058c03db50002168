// Stand-in for the PDF SDK's document loading callback (outside code, not in the tree).
package com.bririzo.ui.reader;

public interface IDocumentStatusCallback {
    void onLoading();

    void onLoadComplete();

    void onLoadFailed();
}
