// Stand-in for the PDF SDK's edit-mode handle hit test (outside code, not in the tree).
package com.bririzo.ui.edit;

import android.graphics.RectF;

public class CPDFEditPageDragHelper {
    public enum EditDragMode {
        NONE, TAP_RECT, TAP_CURSOR, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * Which handle of rect the point (x, y) is on: a corner or edge centre within radius, the
     * cursor handle under the magnifier, inside the rect, or none.
     */
    public static EditDragMode touchNode(float x, float y, RectF rect, float radius, int edgeSlop, boolean handleVisible,
                                         RectF cursorRect, int rotation, RectF pageSize, float scale, boolean crop) {
        if (rect == null || rect.isEmpty()) {
            return EditDragMode.NONE;
        }
        if (handleVisible && cursorRect != null && cursorRect.contains(x, y)) {
            return EditDragMode.TAP_CURSOR;
        }
        if (near(x, y, rect.left, rect.top, radius)) return EditDragMode.LEFT_TOP;
        if (near(x, y, rect.right, rect.top, radius)) return EditDragMode.RIGHT_TOP;
        if (near(x, y, rect.left, rect.bottom, radius)) return EditDragMode.LEFT_BOTTOM;
        if (near(x, y, rect.right, rect.bottom, radius)) return EditDragMode.RIGHT_BOTTOM;
        if (near(x, y, rect.left, rect.centerY(), radius)) return EditDragMode.LEFT;
        if (near(x, y, rect.centerX(), rect.top, radius)) return EditDragMode.TOP;
        if (near(x, y, rect.right, rect.centerY(), radius)) return EditDragMode.RIGHT;
        if (near(x, y, rect.centerX(), rect.bottom, radius)) return EditDragMode.BOTTOM;
        RectF slop = new RectF(rect);
        slop.inset(-edgeSlop, -edgeSlop);
        return slop.contains(x, y) ? EditDragMode.TAP_RECT : EditDragMode.NONE;
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.abs(x - px) <= radius && Math.abs(y - py) <= radius;
    }
}
