// Stand-in for the PDF SDK's default annotation proxy (outside code, not in the tree): the
// annotation itself is drawn in the page tiles; the proxy draws its focus frame and moves it when
// it is dragged while focused.
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.reader.IPDFErrorMessageCallback;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFWorker;

public class CPDFAnnotDefaultImpl extends CPDFBaseAnnotImpl {

    private float lastX;
    private float lastY;
    private boolean moving;

    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        this.scale = scale;
        if (isFocused()) {
            drawFocusFrame(canvas, scale);
        }
    }

    protected void onErrorWarn(IPDFErrorMessageCallback.ErrorId errorId) {
        if (readerView instanceof CPDFReaderView) {
            IPDFErrorMessageCallback callback = ((CPDFReaderView) readerView).getPdfErrorMessageCallback();
            if (callback != null) {
                callback.onError(errorId);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFocused() || pdfAnnotation == null || pdfAnnotation.isReadOnly()) {
            return false;
        }
        float x = event.getX() / scale, y = event.getY() / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = area.contains(x, y);
                lastX = x;
                lastY = y;
                return moving;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    area.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }
                return moving;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    updateAnnotAttr();
                    return true;
                }
                return false;
            default:
                return moving;
        }
    }

    /** Writes the moved area back to the annotation on the worker. */
    @Override
    protected void updateAnnotAttr() {
        if (readerView == null) {
            return;
        }
        readerView.cancelJob(updateAnnotAttrTask);
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                ReaderView rv = readerView;
                PageView pv = pageView;
                CPDFPage page = pdfPage;
                if (rv == null || pv == null || page == null || pdfAnnotation == null || area.isEmpty()) {
                    return false;
                }
                RectF r = rv.getPageNoZoomSize(pv.getPageNum());
                RectF rect = page.convertRectToPage(rv.isCropMode(), r.width(), r.height(), area);
                if (!pdfAnnotation.setRect(rect)) {
                    return false;
                }
                pdfAnnotation.updateAp();
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (result) {
                    onAnnotAttrChange();
                    if (pageView != null) {
                        pageView.invalidate();
                    }
                }
            }
        };
        readerView.equeueJob(updateAnnotAttrTask);
    }
}
