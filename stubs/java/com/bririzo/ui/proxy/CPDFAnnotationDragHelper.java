// Stand-in for the PDF SDK's annotation handle hit test (outside code, not in the tree).
package com.bririzo.ui.proxy;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFAnnotation;

public class CPDFAnnotationDragHelper {
    public enum DragMode {
        NONE, TAP_RECT, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    /** The corner node that holds the point, else TAP_RECT (the body). */
    public static DragMode touchOnNode(float x, float y, RectF leftTop, RectF rightTop, RectF leftBottom, RectF rightBottom) {
        if (leftTop != null && leftTop.contains(x, y)) return DragMode.LEFT_TOP;
        if (rightTop != null && rightTop.contains(x, y)) return DragMode.RIGHT_TOP;
        if (leftBottom != null && leftBottom.contains(x, y)) return DragMode.LEFT_BOTTOM;
        if (rightBottom != null && rightBottom.contains(x, y)) return DragMode.RIGHT_BOTTOM;
        return DragMode.TAP_RECT;
    }

    /** True when pt lies inside the quad p0 p1 p2 p3 (corners in order). */
    public static boolean isPointInRect(PointF p0, PointF p1, PointF p2, PointF p3, PointF pt) {
        PointF[] q = {p0, p1, p2, p3};
        boolean inside = false;
        for (int i = 0, j = 3; i < 4; j = i++) {
            if ((q[i].y > pt.y) != (q[j].y > pt.y)
                    && pt.x < (q[j].x - q[i].x) * (pt.y - q[i].y) / (q[j].y - q[i].y) + q[i].x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Moves area and vertices (unzoomed view units) by dx, dy, kept inside the page of
     * pageWidth x pageHeight zoomed pixels; answers the offset applied as (dx, dy, dx, dy).
     */
    public static RectF translateStampsAnnotation(CPDFAnnotation annotation, RectF area, DragMode mode, float dx, float dy,
                                                  float zoom, int pageWidth, int pageHeight, PointF[] vertices) {
        if (mode != DragMode.TAP_RECT || area == null) {
            return null;
        }
        float maxX = pageWidth / zoom, maxY = pageHeight / zoom;
        dx = Math.max(-area.left, Math.min(dx, maxX - area.right));
        dy = Math.max(-area.top, Math.min(dy, maxY - area.bottom));
        area.offset(dx, dy);
        if (vertices != null) {
            for (PointF p : vertices) {
                if (p != null) {
                    p.offset(dx, dy);
                }
            }
        }
        return new RectF(dx, dy, dx, dy);
    }
}
