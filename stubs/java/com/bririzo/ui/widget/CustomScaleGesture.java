// Stand-in for the PDF SDK's pinch gesture (outside code, not in the tree), over Android's ScaleGestureDetector.
package com.bririzo.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CustomScaleGesture {
    public interface OnScaleGestureListener {
        boolean onScale(CustomScaleGesture detector);

        boolean onScaleBegin(CustomScaleGesture detector);

        void onScaleEnd(CustomScaleGesture detector);
    }

    private final ScaleGestureDetector detector;

    public CustomScaleGesture(Context context, OnScaleGestureListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                return listener.onScale(CustomScaleGesture.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                return listener.onScaleBegin(CustomScaleGesture.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(CustomScaleGesture.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    public float getFocusX() {
        return detector.getFocusX();
    }

    public float getFocusY() {
        return detector.getFocusY();
    }

    public boolean isInProgress() {
        return detector.isInProgress();
    }
}
