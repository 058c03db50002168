// Stand-in for the PDF SDK's content edit manager (outside code, not in the tree).
package com.bririzo.core.edit;

public interface CPDFEditManager {
    boolean isEditMode();

    boolean isEnabled();

    void enable();

    void beginEdit(int loadType);

    void endEdit();

    void changeEditType(int loadType);

    CPDFEditConfig.Builder getEditConfigBuilder();

    void updateEditConfig(CPDFEditConfig config);

    boolean canUndo();

    boolean canRedo();

    /** Undoes the last content edit; the area it touched, or null. */
    CPDFEditArea undo();

    CPDFEditArea redo();

    void onUndoRedoCallback(int pageIndex, boolean canUndo, boolean canRedo);

    void addEditStatusChangeListener(OnEditStatusChangeListener listener);
}
