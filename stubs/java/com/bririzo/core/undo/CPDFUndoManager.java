// Stand-in for the PDF SDK's undo manager interface (outside code, not in the tree).
package com.bririzo.core.undo;

import com.bririzo.core.undo.exception.CPDFRedoFailedException;
import com.bririzo.core.undo.exception.CPDFUndoFailedException;

public interface CPDFUndoManager {
    void clearHistory();

    void addLogListener(CPDFUndoLogListener logListener);

    void addOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener);

    void removeOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener);

    boolean canUndo();

    boolean canRedo();

    void enable(boolean enable);

    boolean isEnable();

    void undo() throws CPDFUndoFailedException;

    void redo() throws CPDFRedoFailedException;
}
