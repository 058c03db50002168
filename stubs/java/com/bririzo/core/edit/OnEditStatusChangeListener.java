// Stand-in for the PDF SDK's edit status listener (outside code, not in the tree).
package com.bririzo.core.edit;

public interface OnEditStatusChangeListener {
    void onBegin(int loadType);

    void onExit();

    void onUndoRedo(int pageIndex, boolean canUndo, boolean canRedo);
}
