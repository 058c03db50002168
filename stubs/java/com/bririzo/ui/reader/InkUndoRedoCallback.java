// Stand-in for the PDF SDK's ink undo state callback (outside code, not in the tree).
package com.bririzo.ui.reader;

public interface InkUndoRedoCallback {
    void onUndoRedoCallback(boolean canUndo, boolean canRedo);
}
