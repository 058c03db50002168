// Stand-in for the PDF SDK's undo log listener (outside code, not in the tree).
package com.bririzo.core.undo;

public interface CPDFUndoLogListener {
    void onLog(String log);
}
