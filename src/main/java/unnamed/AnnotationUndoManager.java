/*
 * Keeps undo and redo history for annotation edits in a reader view, and replays each step by
 * removing an annotation, re-adding it or restoring its attributes on its page. Each history holds
 * a stack of annotation items plus, for each item, a stack of change records. Popping an item and
 * then its newest record gives the step to reverse, and every replay pushes the opposite record
 * onto the other history. Page work runs through the reader view's message queue, and listener
 * notices are posted there as well. Manual edits enter only through recordManualChange, and only
 * while the manager is enabled.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.core.undo.CPDFUndoLogListener;
import com.bririzo.core.undo.CPDFUndoManager;
import com.bririzo.core.undo.OnUndoHistoryChangeListener;
import com.bririzo.core.undo.exception.CPDFRedoFailedException;
import com.bririzo.core.undo.exception.CPDFUndoFailedException;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class AnnotationUndoManager implements CPDFUndoManager {
    private final CPDFReaderView readerView;
    private CPDFUndoLogListener logListener;
    /**
     * Items in the order their changes were recorded. An item can appear more than once, because
     * pushUndo pushes one stack entry together with each record it adds to undoChangeMap.
     */
    private final Stack<AnnotationItem> undoStack;
    private final Stack<AnnotationItem> redoStack;
    private final ArrayList<OnUndoHistoryChangeListener> undoHistoryListeners = new ArrayList<>();

    /**
     * Records are looked up by item key. replaceAnnotationRef moves an entry to the new key when
     * an item is swapped for a fresh reference, so later undo and redo calls still find its
     * records.
     */
    private final HashMap<AnnotationItem, Stack<CPDFAnnotationChange>> undoChangeMap = new HashMap<>();
    private final HashMap<AnnotationItem, Stack<CPDFAnnotationChange>> redoChangeMap = new HashMap<>();
    /**
     * Only recordManualChange checks this flag. Pushes made while replaying undo or redo happen
     * whether or not it is set.
     */
    private boolean enabled = false;

    public AnnotationUndoManager(CPDFReaderView readerView) {
        this(readerView, 100);
    }

    /**
     * stackSizeLimit is checked here: zero or a negative value throws, and any positive value is
     * accepted.
     */
    public AnnotationUndoManager(CPDFReaderView readerView, int stackSizeLimit) {
        if (stackSizeLimit < 1) {
            throw new IllegalArgumentException("Maximum undo stack size cannot be less than 1.");
        } else {
            this.undoStack = new Stack<>();
            this.redoStack = new Stack<>();
            this.readerView = readerView;
        }
    }

    @Override
    public void clearHistory() {
        // Redo is cleared first so that items whose redo records are REMOVE get closed before
        // their records are dropped.
        clearRedoHistory();
        undoStack.clear();
        undoChangeMap.clear();
        // Listeners get one REMOVE_ALL notice with UNKNOWN as the type, and it is sent directly
        // rather than posted.
        for (OnUndoHistoryChangeListener undoHistoryListener : undoHistoryListeners) {
            if (undoHistoryListener != null) {
                undoHistoryListener.onUndoHistoryChanged(this, CPDFAnnotationChange.Operation.REMOVE_ALL, CPDFAnnotation.Type.UNKNOWN);
            }
        }
        // The log listener is dropped, so addLogListener must be called again to receive further
        // logs.
        logListener = null;
    }

    /**
     * Swaps each undo-stack entry that the page view reports as stale for the item it returns.
     * Replacements are gathered first, keyed by stack position, and applied in a second pass,
     * because replaceAnnotationRef rewrites stack slots and map keys. Every undo entry is cast to
     * CPDFBaseAnnotImpl, so all entries must be of that type.
     */
    public void refreshDirtyAnnotations(CPDFPageView cpdfPageView) {
        //要替换的脏数据
        SparseArray<CPDFBaseAnnotImpl> replaceMap = new SparseArray<>();
        for (int i = 0; i < undoStack.size(); i++) {
            CPDFBaseAnnotImpl annotation = cpdfPageView.judgeDirtyAnnotation((CPDFBaseAnnotImpl) undoStack.get(i));
            if (annotation != null) {
                replaceMap.append(i, annotation);
            }
        }
        for (int i = 0; i < replaceMap.size(); i++) {
            int index = replaceMap.keyAt(i);
            CPDFBaseAnnotImpl value = replaceMap.get(index);
            // Stored positions stay valid across the second pass, because each replacement removes
            // and re-inserts at the same index and leaves the stack size unchanged.
            AnnotationItem dataModel = undoStack.get(index);
            replaceAnnotationRef(dataModel, value);
        }
    }

    @Override
    public void addLogListener(CPDFUndoLogListener logListener) {
        this.logListener = logListener;
    }

    /**
     * add undo operation for manually adding/removing annotations by touch or drawer procedure.
     *
     * @param annotation AnnotationItem
     * @param changeRecord CPDFAnnotationChange
     */
    public void recordManualChange(AnnotationItem annotation, CPDFAnnotationChange changeRecord) {
        if (annotation == null) {
            return;
        }
        if (changeRecord == null) {
            return;
        }
        if (!enabled) {
            return;
        }

        // Clear the redo history when adding/removing annotations by touch.
        if (changeRecord.getOperation() == CPDFAnnotationChange.Operation.INSERT ||
                changeRecord.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
            // Only insert and remove records reach this point; attribute records keep the redo
            // history. A log line is written only when a log listener is set and the record
            // carries attributes.
            redoChangeMap.clear();
            redoStack.clear();
            if (logListener != null && changeRecord.getAnnotationAttr() != null) {
                String log = null;
                if (changeRecord.getOperation() == CPDFAnnotationChange.Operation.INSERT) {
                    log = "add [" + changeRecord.getAnnotationAttr().getType().toString() + "] annotation , reason:manual operation";
                } else if (changeRecord.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                    log = "remove [" + changeRecord.getAnnotationAttr().getType().toString() + "] annotation , reason:manual operation";
                }
                logListener.onLog(log);
            }
        }
        // Every accepted record, attribute changes included, lands on the undo side. Its listener
        // notice is posted to the view rather than sent here.
        pushUndo(annotation, changeRecord);
    }

    @Override
    public void addOnUndoHistoryChangeListener(@NonNull OnUndoHistoryChangeListener onUndoHistoryChangeListener) {
        undoHistoryListeners.add(onUndoHistoryChangeListener);
    }

    @Override
    public boolean canRedo() {
        return redoStack.size() >= 1;
    }

    @Override
    public boolean canUndo() {
        return undoStack.size() >= 1;
    }

    @Override
    public void enable(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public boolean isEnable() {
        return this.enabled;
    }

    @Override
    public void redo() throws CPDFRedoFailedException {
        if (!canRedo()) {
            throw new CPDFRedoFailedException("Redo stack is empty");
        } else {
            IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
            if (contextMenuShowListener != null) {
                contextMenuShowListener.dismissContextMenu();
            }
            // The item is popped before its record is read. If the item has no record stack or an
            // empty one, the call returns quietly and the item has already left the redo stack.
            AnnotationItem annotation = redoStack.pop();
            if (annotation == null) {
                return;
            }
            Stack<CPDFAnnotationChange> changeList = redoChangeMap.get(annotation);
            CPDFAnnotationChange redoChange = null;
            if (changeList != null) {
                try {
                    redoChange = changeList.pop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (redoChange == null) {
                return;
            }
            // A redo INSERT record comes from undoing a REMOVE, so redo takes the annotation off
            // its page again. The REMOVE record, with the same page and annotation index, is
            // pushed onto undo at once, before the posted removal runs.
            if (redoChange.getOperation() == CPDFAnnotationChange.Operation.INSERT) {
                navigateAndRemove(annotation, redoChange.getAffectPageIndex());

                //re-index
                CPDFAnnotationChange reUndo = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.REMOVE, redoChange.getAffectPageIndex());
                reUndo.setAnnotIndex(redoChange.getAnnotIndex());
                pushUndo(annotation, reUndo);
            } else if (redoChange.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                // A redo REMOVE record comes from undoing an INSERT. Passing false makes
                // addAnnotationToPage push its INSERT record onto the undo side once the
                // annotation is back on the page.
                navigateAndAdd(annotation, redoChange.getAffectPageIndex(), redoChange.getAnnotIndex(), false);
            } else {
                // Any other operation is handled as an attribute change. The item's current
                // attributes are captured first as the record that reverses this redo, before
                // annotation.redo applies the stored ones. If the callback supplies a new item,
                // that item's own record is used instead.
                CPDFAnnotationChange attrChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, redoChange.getAffectPageIndex());
                attrChange.setAnnotIndex(redoChange.getAnnotIndex());
                attrChange.setAnnotationAttr(annotation.getAnnotAttr());
                annotation.redo(redoChange.getAnnotationAttr(), redoChange.getAffectPageIndex(), false, (newAnnotation, recordAttrChange) -> {
                    finishAttributeRedo(annotation, attrChange, newAnnotation, recordAttrChange);
                });
            }
        }
    }

    @Override
    public void removeOnUndoHistoryChangeListener(@NonNull OnUndoHistoryChangeListener onUndoHistoryChangeListener) {
        undoHistoryListeners.remove(onUndoHistoryChangeListener);
    }

    @Override
    public void undo() throws CPDFUndoFailedException {
        if (!canUndo()) {
            throw new CPDFUndoFailedException("Undo stack is empty");
        } else {
            IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
            if (contextMenuShowListener != null) {
                contextMenuShowListener.dismissContextMenu();
            }
            AnnotationItem annotation = undoStack.pop();
            if (annotation == null) {
                return;
            }
            Stack<CPDFAnnotationChange> changeList = undoChangeMap.get(annotation);
            CPDFAnnotationChange undoChange = null;
            if (changeList != null) {
                // Popping an empty record stack throws, which is caught here and leads to the
                // early return below. The item is then already gone from the undo stack, with
                // nothing replayed.
                try {
                    undoChange = changeList.pop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (undoChange == null) {
                return;
            }

            // An undo INSERT record means the annotation had been added, so it is removed. A
            // REMOVE record with the same page and index goes to redo, which lets redo re-add it
            // in the same slot.
            if (undoChange.getOperation() == CPDFAnnotationChange.Operation.INSERT) {
                if (logListener != null && undoChange.getAnnotationAttr() != null) {
                    String log = "delete [" + undoChange.getAnnotationAttr().getType().toString() + "] annotation , reason:execute undo operator";
                    logListener.onLog(log);
                }
                navigateAndRemove(annotation, undoChange.getAffectPageIndex());

                CPDFAnnotationChange reRedo = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.REMOVE, undoChange.getAffectPageIndex());
                reRedo.setAnnotIndex(undoChange.getAnnotIndex());
                pushRedo(annotation, reRedo);
            } else if (undoChange.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                if (logListener != null && undoChange.getAnnotationAttr() != null) {
                    String log = "add [" + undoChange.getAnnotationAttr().getType().toString() + "] annotation , reason:execute undo operator";
                    logListener.onLog(log);
                }
                // Passing true routes the INSERT record that addAnnotationToPage builds to the
                // redo side.
                navigateAndAdd(annotation, undoChange.getAffectPageIndex(), undoChange.getAnnotIndex(), true);
            } else {
                // This mirrors the attribute branch of redo. The record holding the present
                // attributes becomes the redo step unless the callback returns a replacement item
                // and record.
                CPDFAnnotationChange attrChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, undoChange.getAffectPageIndex());
                attrChange.setAnnotIndex(undoChange.getAnnotIndex());
                attrChange.setAnnotationAttr(annotation.getAnnotAttr());
                annotation.undo(undoChange.getAnnotationAttr(), undoChange.getAffectPageIndex(), false, new AnnotationItem.ResultCallback() {
                    @Override
                    public void onResult(AnnotationItem newAnnotation, CPDFAnnotationChange recordAttrChange) {
                        if (newAnnotation != null) {
                            replaceAnnotationRef(annotation, newAnnotation);
                            pushRedo(newAnnotation, recordAttrChange);
                        } else {
                            pushRedo(annotation, attrChange);
                        }
                    }
                });
            }
            // changeList cannot be null here, since a non-null record could only come from it.
            // Removing the empty entry keeps the map from holding items that have no records left.
            if (changeList.size() == 0) {
                undoChangeMap.remove(annotation);
            }
        }
    }

    /**
     * When a new item is returned, references in both stacks and maps move to it first, so the
     * push adds to the moved record stack under the new key.
     */
    private void finishAttributeRedo(AnnotationItem annotation, CPDFAnnotationChange attrChange, AnnotationItem newItem, CPDFAnnotationChange recordAttrChange) {
        if (newItem != null) {
            replaceAnnotationRef(annotation, newItem);
            pushUndo(newItem, recordAttrChange);
        } else {
            pushUndo(annotation, attrChange);
        }
    }

    private void navigateAndRemove(AnnotationItem annotation, int affectPageIndex) {
        if (affectPageIndex < 0 && annotation == null) {
            return;
        }

        if (readerView == null) {
            return;
        }

        if (annotation == null) {
            return;
        }

        // Example: the view shows page 3 and the record is for page 5. The view switches to page 5
        // without animation and the removal runs 300 ms later; for page 3 the removal is queued
        // with no delay.
        long delay = 0;
        if (readerView.getPageNum() != affectPageIndex) {
            readerView.setDisplayPageIndex(affectPageIndex, false);
            delay = 300;
        }
        readerView.postDelayed(() -> {
            removeAnnotationFromPage(affectPageIndex, annotation);
        }, delay);
    }

    /**
     * If no page view exists for the index when the task runs, nothing is removed, although the
     * caller has already pushed the history record. Otherwise the annotation leaves the page view
     * first, then the page together with its reply annotations.
     */
    private void removeAnnotationFromPage(int affectPageIndex, AnnotationItem annotation) {
        CPDFPageView currentPageView = (CPDFPageView) readerView.getChild(affectPageIndex);
        if (currentPageView == null) {
            return;
        }
        currentPageView.deleteAnnotation(((CPDFBaseAnnotImpl) annotation).onGetAnnotation());
        ((CPDFBaseAnnotImpl) annotation).onGetAnnotation().removeFromPageIncludeReplyAnnot();
    }

    private void navigateAndAdd(AnnotationItem annotation, int affectPageIndex, int annotIndex, boolean isUndoRecord) {
        if (affectPageIndex < 0 && annotation == null) {
            return;
        }

        if (readerView == null) {
            return;
        }

        if (annotation == null) {
            return;
        }
        // Unlike navigateAndRemove, the history record here is created inside the posted task, so
        // the undo or redo entry for this step appears only after the delay.
        long delay = 0;
        if (readerView.getPageNum() != affectPageIndex) {
            readerView.setDisplayPageIndex(affectPageIndex, false);
            delay = 300;
        }

        readerView.postDelayed(() -> {
            addAnnotationToPage(affectPageIndex, annotation, annotIndex, isUndoRecord);
        }, delay);
    }

    private void addAnnotationToPage(int affectPageIndex, AnnotationItem annotation, int annotIndex, boolean isUndoRecord) {
        CPDFPageView currentPageView = (CPDFPageView) readerView.getChild(affectPageIndex);
        if (currentPageView == null) {
            return;
        }
        CPDFAnnotation newAnnot = ((CPDFBaseAnnotImpl) annotation).onGetAnnotation();
        if (newAnnot == null) {
            return;
        }
        // If addToPage fails for the held annotation, a new annotation of the same type is created
        // on the page and given the held annotation's attributes. From then on it is used in place
        // of the held one.
        if (!newAnnot.addToPage()) {
            CPDFPage page = null;
            if (readerView.getPDFDocument() != null) {
                page = readerView.getPDFDocument().pageAtIndex(affectPageIndex);
            }
            if (page == null) {
                return;
            }
            CPDFAnnotation cpdfAnnotation = page.addAnnot(newAnnot.getType());
            if (cpdfAnnotation == null) {
                return;
            }
            cpdfAnnotation.applyAnnotationAttr(newAnnot.getAnnotationAttr());
            cpdfAnnotation.addToPage();
            page.addAnnot(cpdfAnnotation);
            newAnnot = cpdfAnnotation;
        } else {
            CPDFPage page = null;
            if (readerView.getPDFDocument() != null) {
                page = readerView.getPDFDocument().pageAtIndex(affectPageIndex);
            }
            if (page == null) {
                return;
            }
            page.addAnnot(newAnnot);
        }
        boolean needRefreshWidget = false;
        // This restores the annotation's former stacking slot. Example: the record says index 2
        // and native code reports 5 after adding, so the annotation moves to 2 and the page view
        // is told to refresh its widgets. Equal indexes skip both steps.
        if (annotIndex != newAnnot.getAnnotIndexFromNative()) {
            needRefreshWidget = true;
            newAnnot.moveAnnotIndex(annotIndex);
        }

        CPDFBaseAnnotImpl annotationItem = currentPageView.addAnnotation(newAnnot, false, false, needRefreshWidget);
        // The pushed record is always INSERT with the stored index, whichever side it goes to, so
        // the opposite replay removes the annotation again.
        CPDFAnnotationChange undoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.INSERT, affectPageIndex);
        undoChange.setAnnotIndex(annotIndex);

        // The page view's new item replaces the old one across both stacks and maps before the
        // push, so earlier records for it can still be found.
        replaceAnnotationRef(annotation, annotationItem);
        if (isUndoRecord) {
            pushRedo(annotationItem, undoChange);
        } else {
            pushUndo(annotationItem, undoChange);
        }
    }

    /**
     * In both stacks, each entry whose compare against the new reference returns true is replaced
     * at the same position. The old item's record stacks in both maps then move to the new key.
     * Positions are collected before any replacement, and removing then inserting at the same
     * index leaves every other position unchanged.
     */
    private void replaceAnnotationRef(AnnotationItem annotation, AnnotationItem newAnnotReference) {
        ArrayList<Integer> indexList = new ArrayList<>();

        for (int i = 0; i < redoStack.size(); i++) {
            if (redoStack.get(i) != null && redoStack.get(i).compare(newAnnotReference)) {
                indexList.add(i);
            }
        }
        for (Integer index : indexList) {
            redoStack.remove(index.intValue());
            redoStack.insertElementAt(newAnnotReference, index);
        }

        indexList.clear();
        for (int i = 0; i < undoStack.size(); i++) {
            if (undoStack.get(i) != null && undoStack.get(i).compare(newAnnotReference)) {
                indexList.add(i);
            }
        }
        for (Integer index : indexList) {
            undoStack.remove(index.intValue());
            undoStack.insertElementAt(newAnnotReference, index);
        }

        if (undoChangeMap.containsKey(annotation)) {
            Stack<CPDFAnnotationChange> annotationUndoChangeStack = undoChangeMap.remove(annotation);
            undoChangeMap.put(newAnnotReference, annotationUndoChangeStack);
        }

        if (redoChangeMap.containsKey(annotation)) {
            Stack<CPDFAnnotationChange> redoChangeStack = redoChangeMap.remove(annotation);
            redoChangeMap.put(newAnnotReference, redoChangeStack);
        }
    }

    /**
     * A null item is rejected before anything changes, so it is never recorded. The first push for
     * an item creates its record stack. The listener notice is posted, so it runs after the
     * current work on the view's thread.
     */
    private void pushUndo(AnnotationItem annotation, CPDFAnnotationChange annotationUndoLog) {
        if (readerView == null) {
            return;
        }
        if (annotation == null) {
            return;
        }

        Stack<CPDFAnnotationChange> changeList = undoChangeMap.get(annotation);
        if (changeList == null) {
            changeList = new Stack<>();
        }
        changeList.push(annotationUndoLog);
        undoChangeMap.put(annotation, changeList);

        undoStack.push(annotation);
        readerView.post(() -> {
            notifyUndoListeners(annotationUndoLog, annotation);
        });
    }

    /**
     * This is the redo-side mirror of pushUndo, feeding redoStack and redoChangeMap together.
     */
    private void pushRedo(AnnotationItem annotation, CPDFAnnotationChange annotationUndoLog) {
        if (readerView == null) {
            return;
        }
        if (annotation == null) {
            return;
        }

        Stack<CPDFAnnotationChange> changeList = redoChangeMap.get(annotation);
        if (changeList == null) {
            changeList = new Stack<>();
        }
        changeList.push(annotationUndoLog);
        redoChangeMap.put(annotation, changeList);

        redoStack.push(annotation);

        readerView.post(() -> {
            notifyRedoListeners(annotationUndoLog, annotation);
        });
    }

    /**
     * Each listener receives the record's operation and the item's type. A null record sends
     * nothing.
     */
    private void notifyUndoListeners(CPDFAnnotationChange undoLog, AnnotationItem annotation) {
        for (OnUndoHistoryChangeListener undoHistoryListener : undoHistoryListeners) {
            if (undoHistoryListener != null && undoLog != null) {
                undoHistoryListener.onUndoHistoryChanged(this, undoLog.getOperation(), annotation.getAnnotType());
            }
        }
    }

    private void notifyRedoListeners(CPDFAnnotationChange undoLog, AnnotationItem annotation) {
        for (OnUndoHistoryChangeListener undoHistoryListener : undoHistoryListeners) {
            if (undoHistoryListener != null && undoLog != null) {
                undoHistoryListener.onUndoHistoryChanged(this, undoLog.getOperation(), annotation.getAnnotType());
            }
        }
    }

    /**
     * An item that appears twice in redoStack shares one record stack, and the first visit clears
     * it. Example: one REMOVE record and two stack entries means close runs once, because the
     * second visit finds the list empty.
     */
    private void clearRedoHistory() {
        if (redoStack.size() != 0) {
            for (AnnotationItem annotation : redoStack) {
                if (annotation == null) {
                    continue;
                }
                Stack<CPDFAnnotationChange> changeList = redoChangeMap.get(annotation);
                if (changeList != null && changeList.size() > 0) {
                    for (CPDFAnnotationChange cpdfAnnotationChange : changeList) {
                        // close() is called once for each REMOVE record the item holds on the redo
                        // side.
                        if (cpdfAnnotationChange != null && cpdfAnnotationChange.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                            annotation.close();
                        }
                    }
                    changeList.clear();
                }
            }
        }
        redoChangeMap.clear();
        redoStack.clear();
    }
}
