package unnamed;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;
import com.bririzo.core.undo.CPDFAnnotationChange;

/**
 * One annotation as the undo manager keeps it: its type and attributes, how to put older or newer
 * attributes back, and how to drop it.
 */
public interface AnnotationItem {

    interface ResultCallback {
        void onResult(AnnotationItem newAnnotation, CPDFAnnotationChange recordAttrChange);
    }

    CPDFAnnotation.Type getAnnotType();

    CPDFAnnotationUndoAttr getAnnotAttr();

    boolean compare(AnnotationItem other);

    void undo(CPDFAnnotationUndoAttr attr, int pageIndex, boolean sync, ResultCallback callback);

    void redo(CPDFAnnotationUndoAttr attr, int pageIndex, boolean sync, ResultCallback callback);

    void close();
}
