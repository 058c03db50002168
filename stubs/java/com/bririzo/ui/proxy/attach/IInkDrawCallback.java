// Stand-in for the PDF SDK's ink session interface (outside code, not in the tree).
package com.bririzo.ui.proxy.attach;

public interface IInkDrawCallback {
    enum Mode {
        DRAW, ERASE
    }

    enum Effect {
        PENSTROKE, HIGHLIGHTER
    }

    boolean canUndo();

    boolean canRedo();

    void onUndo();

    void onRedo();

    void onSave();

    void onClean();

    void setMode(Mode mode);

    void setEffect(Effect effect);
}
