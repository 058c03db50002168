/*
 * Keeps the edit-mode state for one CPDFReaderView and passes status changes on to registered
 * listeners. enable must be called first, because beginEdit and changeEditType do nothing before
 * it. beginEdit passes the load type to the reader view and tells listeners. endEdit resets the
 * area controller and tells listeners. The area controller is built lazily from the current edit
 * config, and later configs are pushed into it.
 */
package unnamed;

import android.content.res.Configuration;

import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.edit.OnEditStatusChangeListener;
import com.bririzo.ui.reader.CPDFEditAreaController;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's content edit manager: edit mode on and off, the kind of content being edited (1
 * text, 2 images, 3 or 7 all), the edit look, and the area controller the page views draw and
 * touch through. The engine keeps no content edits, so there is nothing to undo or redo.
 */
public class EditHelper implements CPDFEditManager {
    private final CPDFReaderView readerView;
    private final List<OnEditStatusChangeListener> listeners = new ArrayList<>();
    /**
     * Default look until updateEditConfig replaces it; it also seeds the area controller when that
     * controller is first built.
     */
    private CPDFEditConfig editConfig = new CPDFEditConfig.Builder().build();
    private CPDFEditAreaController areaController;
    private boolean enabled;
    private boolean editMode;

    public EditHelper(CPDFReaderView readerView) {
        this.readerView = readerView;
    }

    /**
     * Built on first call with the edit config held at that moment. After release the next call
     * builds a new one.
     */
    public CPDFEditAreaController getEditAreaController() {
        if (areaController == null) {
            areaController = new CPDFEditAreaController(readerView.getContext(), readerView, editConfig);
        }
        return areaController;
    }

    /**
     * Same object as getEditAreaController, built lazily the same way.
     */
    public CPDFEditAreaController getPageHelper() {
        return getEditAreaController();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (areaController != null) {
            areaController.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Leaves enabled as it was, so beginEdit still works afterwards, but no listener is left to
     * hear it. Listeners get no onExit here.
     */
    public void release() {
        listeners.clear();
        areaController = null;
        editMode = false;
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    /**
     * There is no check for an edit already in progress: a second call resets the load type and
     * sends onBegin again. Listeners are iterated over a copy, so a callback can register another
     * listener without a ConcurrentModificationException.
     */
    @Override
    public void beginEdit(int loadType) {
        if (!enabled) {
            return;
        }
        editMode = true;
        readerView.setLoadType(loadType);
        for (OnEditStatusChangeListener l : new ArrayList<>(listeners)) {
            l.onBegin(loadType);
        }
    }

    @Override
    public void endEdit() {
        // Acts only while in edit mode, so repeated calls send a single onExit.
        if (!editMode) {
            return;
        }
        editMode = false;
        if (areaController != null) {
            areaController.reset();
        }
        for (OnEditStatusChangeListener l : new ArrayList<>(listeners)) {
            l.onExit();
        }
    }

    /**
     * While enabled this is simply beginEdit with the new type, including a fresh onBegin to
     * listeners.
     */
    @Override
    public void changeEditType(int loadType) {
        if (enabled) {
            beginEdit(loadType);
        }
    }

    /**
     * The builder is seeded with the current config. Its changes take effect only once built and
     * passed to updateEditConfig.
     */
    @Override
    public CPDFEditConfig.Builder getEditConfigBuilder() {
        return new CPDFEditConfig.Builder(editConfig);
    }

    @Override
    public void updateEditConfig(CPDFEditConfig config) {
        // A null config is ignored and the previous one stays.
        if (config == null) {
            return;
        }
        editConfig = config;
        if (areaController != null) {
            areaController.applyEditConfig(config);
        }
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public CPDFEditArea undo() {
        return null;
    }

    @Override
    public CPDFEditArea redo() {
        return null;
    }

    /** A tap outside every area drops the selection. */
    public void onSingleTapBlank() {
        // Before the controller has been built, a blank tap does nothing.
        if (areaController != null) {
            areaController.setSelectedArea(null);
            areaController.refreshAndResetEdit();
        }
    }

    /**
     * Forwards the engine's per-page undo/redo state to listeners unchanged, whatever canUndo and
     * canRedo report.
     */
    @Override
    public void onUndoRedoCallback(int pageIndex, boolean canUndo, boolean canRedo) {
        for (OnEditStatusChangeListener l : new ArrayList<>(listeners)) {
            l.onUndoRedo(pageIndex, canUndo, canRedo);
        }
    }

    @Override
    public void addEditStatusChangeListener(OnEditStatusChangeListener listener) {
        // Null and equal duplicates are skipped, so a listener added twice is called once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
