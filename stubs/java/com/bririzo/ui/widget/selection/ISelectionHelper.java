// Stand-in for the PDF SDK's text selection helper interface (outside code, not in the tree).
package com.bririzo.ui.widget.selection;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bririzo.core.page.CPDFTextSelection;

import java.util.List;

public interface ISelectionHelper {
    boolean isAttached();

    void onAttach();

    void onDetach();

    void onDraw(Canvas canvas);

    boolean onTouchEvent(MotionEvent event);

    boolean onLongPress(float x, float y);

    List<CPDFTextSelection> getSelections();

    void cancelSelections();
}
