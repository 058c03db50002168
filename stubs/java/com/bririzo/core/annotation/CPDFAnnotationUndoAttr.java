// Stand-in for the PDF SDK's annotation undo record (outside code, not in the tree): the values
// of an annotation at one moment, to put back on undo or redo.
package com.bririzo.core.annotation;

import android.graphics.PointF;
import android.graphics.RectF;

public class CPDFAnnotationUndoAttr {
    private final CPDFAnnotation.Type type;
    private final RectF rect;
    private final RectF sourceRect;
    private final PointF[] vertices;
    private final float rotation;
    private final int color;
    private final int alpha;
    private final String content;

    public CPDFAnnotationUndoAttr(CPDFAnnotation annotation) {
        this.type = annotation.getType();
        this.rect = annotation.getRect();
        this.sourceRect = annotation.getSourceRect();
        this.vertices = annotation.getVertices();
        this.rotation = annotation.getRotation();
        this.color = annotation.getColor();
        this.alpha = annotation.getAlpha();
        this.content = annotation.getContent();
    }

    public CPDFAnnotation.Type getType() {
        return type;
    }

    void applyTo(CPDFAnnotation annotation) {
        annotation.setRect(rect);
        annotation.setSourceRect(sourceRect);
        if (vertices != null) {
            annotation.setVertices(vertices);
        }
        annotation.setRotation(rotation);
        annotation.setColor(color);
        annotation.setAlpha(alpha);
        annotation.setContent(content);
    }
}
