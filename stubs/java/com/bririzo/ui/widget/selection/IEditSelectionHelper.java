// Stand-in for the PDF SDK's edit-mode selection helper interface (outside code, not in the tree).
package com.bririzo.ui.widget.selection;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.bririzo.core.edit.CPDFEditSelection;

import java.util.List;

public interface IEditSelectionHelper {
    boolean isAttached();

    void onAttach();

    void onDetach();

    void onDraw(Canvas canvas);

    boolean onTouchEvent(MotionEvent event);

    boolean onLongPress(float x, float y);

    List<CPDFEditSelection> getSelections();

    void updateSelections();

    void cancelSelections(boolean notify);

    void updateSelectDrawableRes(int leftRes, int rightRes);
}
