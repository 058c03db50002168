/*
 * Adapts a PDF form widget to the reader view: it picks focus behaviour from the view mode, tints
 * fields that have no fill of their own, and writes moved or resized bounds back into the
 * document. onInit must run before onDraw, because it builds the paint that the tint uses.
 * updateAnnotAttr turns the widget's on-screen area into page coordinates inside a worker job.
 * When the rect changes, it rebuilds the appearance where needed, reports the change and
 * invalidates the owning page view.
 */
package com.bririzo.ui.proxy.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.form.CPDFSignatureWidget;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.R;
import com.bririzo.ui.proxy.CPDFAnnotDefaultImpl;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.IPDFErrorMessageCallback;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFWorker;

public class CPDFWidgetDefaultImpl extends CPDFAnnotDefaultImpl{

    //form resources
    private Paint paint;

    /**
     * True when the widget declares a non-zero fill colour; such fields draw their own background,
     * so onDrawBg adds no tint.
     */
    private boolean haveBg(){
        CPDFWidget formWidget = (CPDFWidget) pdfAnnotation;
        int fillColor = formWidget.getFillColor();
        return fillColor != 0;
    }

    /**
     * MULTIPLY blending darkens the page content under the field instead of covering it. The
     * resource colour is composited over opaque white, so any transparency it has is flattened
     * into a solid tint.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setColor(ColorUtils.compositeColors(
                ContextCompat.getColor(context,R.color.reader_form_pre_bg),
                Color.WHITE));
    }

    private boolean isNoBorderAndNoBg(){
        CPDFWidget formWidget = (CPDFWidget) pdfAnnotation;
        int fillColor = formWidget.getFillColor();
        int borderColor = formWidget.getBorderColor();
        return fillColor == 0 && borderColor == 0;
    }

    /**
     * Editing is allowed only in the ADD_ANNOT and BROWSE touch modes, and never when no reader
     * view is attached.
     */
    protected boolean canEditWidget(){
        if(readerView == null){
            return false;
        }
        CPDFReaderView view = (CPDFReaderView)readerView;
        if(view.getTouchMode() == CPDFReaderView.TouchMode.ADD_ANNOT
                || view.getTouchMode() == CPDFReaderView.TouchMode.BROWSE){
            return true;
        }else{
            return false;
        }
    }

    /**
     * FORM and ALL modes give full form editing, and VIEW mode gives fill-only focus. Any other
     * mode reports CANNOT_EDIT_FORM and gets no focus.
     */
    @Override
    public CPDFReaderView.CheckFocusType checkFocusType() {
        if(readerView == null){
            return CPDFReaderView.CheckFocusType.NONE;
        }
        CPDFReaderView view = (CPDFReaderView)readerView;
        CPDFReaderView.ViewMode viewMode = view.getViewMode();
        if(viewMode == CPDFReaderView.ViewMode.FORM || viewMode == CPDFReaderView.ViewMode.ALL){
            return CPDFReaderView.CheckFocusType.FORM_EDIT;
        }else if(viewMode == CPDFReaderView.ViewMode.VIEW){
            return CPDFReaderView.CheckFocusType.FORM_FILL;
        }
        onErrorWarn(IPDFErrorMessageCallback.ErrorId.CANNOT_EDIT_FORM);
        return CPDFReaderView.CheckFocusType.NONE;
    }

    /**
     * Stricter than checkFocusType: VIEW mode is refused here too, so only FORM and ALL make a
     * widget focusable.
     */
    @Override
    public boolean checkFocusable() {
        if(readerView == null){
            return false;
        }
        CPDFReaderView view = (CPDFReaderView)readerView;
        CPDFReaderView.ViewMode viewMode = view.getViewMode();
        if(viewMode == CPDFReaderView.ViewMode.FORM || viewMode == CPDFReaderView.ViewMode.ALL){
            return true;
        }
        onErrorWarn(IPDFErrorMessageCallback.ErrorId.CANNOT_EDIT_FORM);
        return false;
    }

    /**
     * The field tint is painted after the base annotation drawing, so it sits on top of it.
     */
    @Override
    public void onDraw(Context context, Canvas canvas, float scale){
        super.onDraw(context, canvas, scale);
        onDrawBg(canvas, scale);
    }

    /**
     * The tint is skipped while the widget is focused, when it is read-only, or when it has its
     * own fill. Otherwise it is drawn only if the reader has form-field highlighting on, with the
     * stored area converted by the current draw scale.
     */
    protected void onDrawBg(Canvas canvas, float scale) {
        if(isFocused()){
            return;
        }

        if(pdfAnnotation.isReadOnly()){
            return;
        }
        if(haveBg()){
            return;
        }
        CPDFReaderView view = (CPDFReaderView) readerView;
        if(view.isFormFieldHighlight()){
            RectF r = new RectF();
            TMathUtils.scaleRectF(area, r, scale);
            canvas.drawRect(r, paint);
        }
    }

    /**
     * The paint is created from the reader view's context, so the widget must be initialised
     * before any onDraw.
     */
    @Override
    public void onInit(ReaderView readerView, PageView pageView,
                       CPDFPage pdfPage, CPDFAnnotation pdfAnnotation) {
        super.onInit(readerView, pageView, pdfPage, pdfAnnotation);
        initPaint(readerView.getContext());
    }

    /**
     * Any queued update is cancelled first, so only the latest area is written to the document.
     */
    @Override
    protected void updateAnnotAttr() {
        if(readerView == null){
            return;
        }
        readerView.cancelJob(updateAnnotAttrTask);
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Fields are copied to locals once, so the null checks and the later use see the
                // same objects even if they are cleared meanwhile.
                ReaderView rv = readerView;
                PageView pv = pageView;
                CPDFPage page = pdfPage;
                if(rv == null
                        || pv == null
                        || page == null
                        || area == null
                        || area.isEmpty()
                        || pdfAnnotation == null){
                    return false;
                }

                // The un-zoomed page size gives the reference frame for converting the view-space
                // area into PDF page coordinates. An empty size means the page has not been
                // measured yet.
                RectF r = rv.getPageNoZoomSize(pv.getPageNum());
                if(r.isEmpty()){
                    return false;
                }

                RectF rect = page.convertRectToPage(rv.isCropMode(),r.width(),r.height(),area);
                CPDFWidget formWidget = (CPDFWidget)pdfAnnotation;
                // setRect returning false means the rect was not applied, so nothing is redrawn.
                if(formWidget.setRect(rect)){
                    // A signed signature keeps its existing appearance, but the change is still
                    // reported. Other widget types report a change only when the appearance is
                    // actually regenerated.
                    if(formWidget.getWidgetType()
                            == CPDFWidget.WidgetType.Widget_SignatureFields){
                        CPDFSignatureWidget sw = (CPDFSignatureWidget)formWidget;
                        if(!sw.isSigned()){
                            formWidget.updateAp();
                        }
                        onAnnotAttrChange();
                    }else{
                        if(formWidget.updateAp()){
                            onAnnotAttrChange();
                        }
                    }
                    return true;
                }else{
                    return false;
                }
            }

            // A page redraw is requested only after a successful update, and only if the page view
            // is still set.
            @Override
            public void onPostExecute(Boolean result) {
                if(result){
                    if(pageView != null){
                        pageView.invalidate();
                    }
                }
            }
        };
        readerView.equeueJob(updateAnnotAttrTask);
    }
}
