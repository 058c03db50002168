/*
 * Draws one PDF page's interactive layers over the rendered page and routes touches to them. The
 * layers are annotation proxies, edit-mode text, image and path areas, text selections, search and
 * replace highlights, a bookmark badge and a screenshot rectangle. Annotations and edit areas load
 * on the parent's background worker into copy-on-write lists guarded by atomic flags, so drawing
 * and tap handling ignore them until a load finishes. A touch goes to the screenshot tool first,
 * then the focused annotation, then the selection or edit helpers, and last to annotation
 * creation. Undo/redo refreshes are throttled through a timestamp shared by all page views and a
 * main-looper handler.
 */
package com.bririzo.ui.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bririzo.core.BuildConfig;
import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFFreetextAnnotation;
import com.bririzo.core.annotation.CPDFHighlightAnnotation;
import com.bririzo.core.annotation.CPDFRedactAnnotation;
import com.bririzo.core.annotation.CPDFSquigglyAnnotation;
import com.bririzo.core.annotation.CPDFStrikeoutAnnotation;
import com.bririzo.core.annotation.CPDFTextAlignment;
import com.bririzo.core.annotation.CPDFTextAttribute;
import com.bririzo.core.annotation.CPDFUnderlineAnnotation;
import com.bririzo.core.annotation.form.CPDFSignatureWidget;
import com.bririzo.core.annotation.form.CPDFTextWidget;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditFindSelection;
import com.bririzo.core.edit.CPDFEditImageArea;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.edit.CPDFEditPathArea;
import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextPage;
import com.bririzo.core.page.CPDFTextSelection;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.core.utils.TTimeUtil;
import com.bririzo.ui.attribute.CPDFAnnotAttribute;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.edit.CPDFEditPageDragHelper;
import com.bririzo.ui.edit.CPDFEditTextSearchReplace;
import com.bririzo.ui.proxy.CPDFAnnotImplRegistry;
import com.bririzo.ui.proxy.CPDFAnnotationImplBuilder;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.proxy.attach.CPDFAnnotAttachHelper;
import com.bririzo.ui.proxy.attach.IAnnotAttachHelper;
import com.bririzo.ui.proxy.form.CPDFSignatureWidgetImpl;
import com.bririzo.ui.proxy.form.CPDFTextWidgetImpl;
import com.bririzo.ui.textsearch.ITextSearcher;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFTextUtils;
import com.bririzo.ui.utils.CPDFWorker;
import com.bririzo.ui.widget.CPDFEditText;
import com.bririzo.ui.widget.selection.CPDFEditPageSelections;
import com.bririzo.ui.widget.selection.CPDFPageSelections;
import com.bririzo.ui.widget.selection.IEditSelectionHelper;
import com.bririzo.ui.widget.selection.ISelectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnnotationUndoManager;
import unnamed.EditHelper;

/**
 * The edit page calls back through EditUndoRedoCallback (onUpdateUI and onUndoRedoCallback) only
 * after registerUndoRedoCallback has set this view on it, which reloadEditAreas does when asked to
 * register.
 */
public class CPDFPageView extends PageView implements CPDFEditPage.EditUndoRedoCallback {
    /**
     * Shared by every page view because it is static. It holds the millisecond time of the last
     * undo/redo UI refresh. isUpdateDue compares against it, so refresh requests from any page
     * that arrive within 10 ms of each other are merged.
     */
    private static volatile long lastTriggerTime;
    /**
     * Counts onUpdateUI calls since the last due refresh. isUpdateDue resets it to 0 when it
     * records a trigger, and handleUpdateMessage re-posts a delayed update only while it is
     * nonzero, so a burst ends in one last refresh.
     */
    private static volatile int pendingUpdateCount;

    /**
     * Holds the most recently queued background annotation load. Each loader asks the worker to
     * drop the previous job before it queues a new one, so an older load does not overwrite a
     * newer one.
     */
    private CPDFWorker.Job<Boolean> annotLoadJob;

    private CPDFAnnotationImplBuilder annotImplBuilder;
    /**
     * Annotation proxies in draw order; the last entry is drawn on top and is tested first for
     * taps. Loaders replace the whole list. Copy-on-write lets onDraw and the touch loops walk a
     * stable snapshot while a load or add/delete changes it, and volatile makes a list assigned on
     * the worker thread visible to the UI thread.
     */
    private volatile CopyOnWriteArrayList<CPDFBaseAnnotImpl> annotImpls;
    /**
     * False while annotations are loading. onDraw, taps, long presses, invalidateAnnotation,
     * removeAllFocus and refreshSignatureWidget check it before trusting annotImpls.
     */
    private AtomicBoolean annotsReady = new AtomicBoolean(false);
    /**
     * The annotation that gets each touch event before anything else. onDraw skips it in the main
     * loop and paints it last, so it sits above overlapping annotations.
     */
    private CPDFBaseAnnotImpl focusedAnnotImpl;

    private CPDFWorker.Job<Boolean> editLoadJob;
    /**
     * Text, image and path areas of the edit page, filtered by the reader's load-type bits. The
     * list stays null until the first load. Afterwards the same instance is cleared and refilled,
     * because prepareSelections hands this reference to the edit selection helper.
     */
    private volatile CopyOnWriteArrayList<CPDFEditArea> editAreas;
    /**
     * Set true only when an edit-area load has finished. It decides whether touch, draw and cancel
     * calls go to the page selection helper or to the edit area controller and edit selection
     * helper.
     */
    private AtomicBoolean editModeOn = new AtomicBoolean(false);

    private Paint searchHighlightPaint = new Paint();
    private ISelectionHelper pageSelectionHelper;
    private IEditSelectionHelper editSelectionHelper;
    /**
     * True from an ACTION_DOWN that some layer handled until the next ACTION_UP or ACTION_CANCEL.
     */
    boolean touchActive = false;
    private RectF bookmarkRect = new RectF();
    /**
     * Width of the bookmark badge as a fraction of the view width. onDraw derives the badge height
     * from it and the image's aspect ratio.
     */
    private float bookmarkWidthRatio = 0.05f;
    /**
     * Gap in pixels between the bookmark badge and the right edge of the view.
     */
    private float bookmarkMargin = 10;
    //for search
    private RectF searchRectTemp = new RectF();

    /**
     * Taken from the parent in setParentView. It supplies the bookmark image and the paints for
     * normal and focused search hits, and stays null for a parent that is not a CPDFReaderView.
     */
    private CPDFReaderAttribute readerAttribute = null;

    /**
     * Records at the start of each onTouchEvent whether an annotation was focused before this
     * event could change focus.
     */
    protected boolean hadFocusedAnnot = false;

    /**
     * Default size of a text area created by the one-argument addEditTextArea, in page units. The
     * width also serves as the right-edge margin when the new box is clamped inside the page.
     */
    private int addTextAreaWidth = 200;
    private int addTextAreaHeight = 40;
    /**
     * Font, size and ARGB color for areas made by addEditTextArea(PointF) and pastTextAreaNoStyle.
     * The setters further down change them for later calls.
     */
    private String addTextAreaFontName = "Arial";
    private float addTextAreaFontSize = 20;
    private int addTextAreaColor = 0xff000000;

    private IAnnotAttachHelper attachHelper;
    private InputMethodManager inputMethodManager;
    private CPDFEditText editText;
    private TextPaint textPaint;
    private TextWatcher textWatcher;
    /**
     * Point saved by setTouchPosition. After beginEdit's reload finishes, editAtTouchPosition taps
     * at this point, starts text editing and clears it so it acts once.
     */
    private PointF touchPosition = null;

    /**
     * Background job queued by reloadPageAsync. It is replaced on each call and dropped in
     * clearTiles and onDetachedFromWindow.
     */
    private CPDFWorker.Job<Void> refreshJob;
    private final int defaultTextAreaMinWidth = 20;
    private final int defaultTextAreaMinHeight = 50;
    private final long defaultUpdateDelay = 10;

    /**
     * Set once by setHaveRefreshHQ and never reset in this class.
     */
    private boolean haveRefreshHQ = false;

    /**
     * Screenshot rectangle in view pixels. drawScreenShot rebuilds it on every draw from
     * screenShotStart and screenShotEnd, sorting them and clamping to the view, so the two points
     * are the real state.
     */
    protected RectF screenShotRect = new RectF();
    /**
     * The screenshot rectangle inset by half the fill paint's stroke width, used only to paint the
     * fill.
     */
    protected RectF screenShotDrawRect = new RectF();
    protected PointF screenShotStart = new PointF();
    protected PointF screenShotEnd = new PointF();
    protected Paint screenShotFillPaint = new Paint();
    protected Paint screenShotHandlePaint = new Paint();
    protected Paint screenShotBorderPaint = new Paint();
    final int screenShotMinSize = 100;
    /**
     * Screenshot gesture state chosen on ACTION_DOWN: 0 draws a new rectangle, 1 moves it, 2 to 5
     * drag a corner, following getScreenShotHandle.
     */
    int touchMode = 0;
    /**
     * Positions of the previous screenshot touch, used to turn each ACTION_MOVE into a delta. The
     * far-negative start values mean no touch has been seen yet.
     */
    float lastTouchX = -1000;
    float lastTouchY = -1000;
    /**
     * Half the side of the square hit zone around each screenshot corner, in view pixels, so each
     * handle catches a 100 by 100 px area.
     */
    float hitRadius = 50;

    /**
     * Together with lastAnnotCount, tells loadAnnotations whether a cheap highlight-only refresh
     * is enough. beginEdit sets this flag to force the next load to rebuild every proxy.
     */
    private boolean annotsDirty = false;
    private int lastAnnotCount = 0;

    /**
     * Runs on the main looper. It carries message code 0 with the page number in obj; postUpdate
     * removes earlier code-0 messages so at most one is queued, and handleUpdateMessage processes
     * it.
     */
    private Handler updateHandler = new Handler(Looper.getMainLooper(), message -> handleUpdateMessage(message));
    /**
     * Registered in onReset. reloadPageAsync returns false, which tells the message queue to
     * remove this idle handler, so each reset triggers one reload when the main thread next goes
     * idle.
     */
    private MessageQueue.IdleHandler idleUiHandler = () -> reloadPageAsync();
    private Runnable prepareHelpersTask = () -> prepareHelpers();
    /**
     * True once an ACTION_MOVE has arrived in screenshot mode. On ACTION_UP it separates a tap,
     * which dismisses the menu, from a drag, which shows the screenshot menu.
     */
    boolean screenShotMoved = false;

    public CPDFPageView(Context context) {
        super(context);
    }

    public CPDFPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onReset() {
        super.onReset();
        CPDFReaderView readerView = (CPDFReaderView) parentView;
        IAnnotAttachHelper ink = (IAnnotAttachHelper) readerView.getInkDrawCallbackForPage(pageNum);
        if(ink != null) {
            attachHelper = ink;
            if(parentView!= null) {
                attachHelper.onInit((CPDFReaderView) parentView, this);
            }
        }
        getContext().getMainLooper().getQueue().addIdleHandler(idleUiHandler);
    }

    /**
     * Makes sure an attach helper exists before touches are used to create annotations. It prefers
     * the parent's per-page helper, falls back to a new default helper, and calls onInit only when
     * it creates or adopts one. It then gives the helper a valid page, fetching it again from the
     * document when the cached one is missing or invalid, and returns false only when no valid
     * page can be obtained.
     */
    final boolean prepareAttachHelper() {
        if(attachHelper == null && parentView != null) {
            CPDFReaderView readerView = (CPDFReaderView) parentView;
            attachHelper = (IAnnotAttachHelper) readerView.getInkDrawCallbackForPage(pageNum);
            if(attachHelper == null){
                attachHelper = new CPDFAnnotAttachHelper(parentView);
            }
            if(attachHelper == null || parentView == null) {
                return false;
            }
            attachHelper.onInit((CPDFReaderView) parentView, this);
        }
        if(attachHelper!= null) {
            if(pdfPage == null || !pdfPage.isValid()) {
                pdfPage = pdfDocument.pageAtIndex(pageNum);
                if(pdfPage == null || !pdfPage.isValid()) {
                    return false;
                }
            }
            // Runs on every call, not just the first, so a page object fetched again above reaches
            // the helper.
            if(pdfPage != null) {
                attachHelper.setPDFPage(pdfPage);
            }
        }
        return true;
    }

    private void invalidatePage() {
        invalidate();
    }

    void onKeyboardScroll() {
        invalidate();
    }

    /**
     * Reloads the edit areas in the background when the edit type changes and redraws afterwards.
     * loadEditAreasAsync also clears the selected area, and it does nothing unless the parent is
     * in edit mode.
     */
    public void changeEditType() {
        loadEditAreasAsync(() -> invalidatePage());
    }

    CopyOnWriteArrayList<CPDFEditArea> getEditAreas(){ return editAreas;}

    private void showCreateContextMenu(CPDFBaseAnnotImpl annotImpl) {
        showAnnotContextMenu(annotImpl,  IContextMenuShowListener.ContextMenuType.Create);
    }

    /**
     * Sorts proxies in ascending native annotation index by subtraction. For example, indexes 3
     * and 7 give -4, so 3 sorts first.
     */
    private static int compareAnnotIndex(CPDFBaseAnnotImpl first, CPDFBaseAnnotImpl second) {
        return first.annotIndex - second.annotIndex;
    }

    /**
     * Shortcut that records undo and keeps insertion order instead of sorting by annotation index.
     */
    public CPDFBaseAnnotImpl addAnnotation(CPDFAnnotation annot, boolean showMenu) {
        return addAnnotation(annot, showMenu, true, false);
    }

    /**
     * Wraps an annotation that already exists on the page in a UI proxy and registers it on this
     * view. It returns null if the parent, document, proxy list, annotation, page, registry or
     * proxy builder is unavailable, and in that case nothing is recorded or drawn.
     */
    public CPDFBaseAnnotImpl addAnnotation(CPDFAnnotation annot, boolean showMenu, boolean undo, boolean sortByIndex) {
        if(this.parentView == null) return null;
        if(pdfDocument == null) return null;
        if(annotImpls == null) return null;
        if(annot == null || !annot.isValid()) {
            return null;
        }
        CPDFReaderView readerView = (CPDFReaderView) this.parentView;
        CPDFPage pdfPage = pdfDocument.pageAtIndex(getPageNum());
        if(pdfPage == null || !pdfPage.isValid()) {
            return null;
        }
        // The builder is created lazily from the parent's registry and reused.
        // loadAnnotationsAsync and loadAnnotations fill the same field.
        if(annotImplBuilder == null){
            CPDFAnnotImplRegistry registry = readerView.getAnnotImplRegistry();
            if(registry == null){
                return null;
            }
            annotImplBuilder = new CPDFAnnotationImplBuilder(registry);
        }
        CPDFBaseAnnotImpl annotImpl = annotImplBuilder.build(readerView,this,pdfPage,annot);
        if (annotImpl == null) {
            return null;
        }
        // Creation and modification dates are both set to the same current time, so a new
        // annotation starts out unmodified.
        annot.setCreationDate(TTimeUtil.getCurrentDate());
        annot.setRecentlyModifyDate(TTimeUtil.getCurrentDate());
        annotImpls.add(annotImpl);
        // With sortByIndex the list is re-sorted so draw and hit order match native index order.
        // An exception from the sort is ignored and the list is left as it is.
        if (sortByIndex){
            try {
                Collections.sort(annotImpls, (o1, o2) -> compareAnnotIndex(o1, o2));
            } catch (Exception ignored) {}
        }

        // The INSERT record stores the proxy and this page number, so undo can find the annotation
        // again. Nothing is recorded when the undo manager is missing or disabled.
        if(undo) {
            if(readerView.getUndoManager() != null && readerView.getUndoManager().isEnable()) {
                CPDFAnnotationChange change = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.INSERT, getPageNum());
                ((AnnotationUndoManager)readerView.getUndoManager()).recordManualChange(annotImpl, change);
            }
        }

        // The parent's add callback is notified of every proxy that is added, whether or not a
        // menu is shown.
        CPDFAddAnnotCallback addAnnotCallback = readerView.getPdfAddAnnotCallback();

        if (addAnnotCallback != null) {
            addAnnotCallback.onAddAnnotation(this, annotImpl);

        }
        // With showMenu the new annotation takes focus and the creation context menu opens at its
        // rectangle.
        if (showMenu) {
            this.focusedAnnotImpl = annotImpl;
            annotImpl.setFocused(true);
            showCreateContextMenu(annotImpl);
        }

        invalidate();
        return annotImpl;
    }

    /**
     * Deletes through the annotation overload below, then records a REMOVE change that carries the
     * native index, when undo is enabled.
     */
    public void deleteAnnotation(CPDFBaseAnnotImpl annotImpl) {
        if(annotImpl == null) return;
        CPDFAnnotation annot = annotImpl.onGetAnnotation();
        if(annot == null) return;
        // Read before the deletion, while the annotation is still on the page, because the undo
        // record built afterwards needs it.
        int annotIndex = annot.getAnnotIndexFromNative();
        deleteAnnotation(annot);
        if(parentView != null && ((CPDFReaderView) parentView).getUndoManager() != null && ((CPDFReaderView) parentView).getUndoManager().isEnable()) {
            CPDFAnnotationChange change = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.REMOVE, getPageNum());
            change.setAnnotIndex(annotIndex);
            ((AnnotationUndoManager)((CPDFReaderView) parentView).getUndoManager()).recordManualChange(annotImpl, change);
        }
    }

    /**
     * Removes the annotation from the page and, if the page reports success, removes the first
     * proxy wrapping it, clears focus and redraws. Selections are cancelled in every case that
     * passes the validity checks, even when the page refused the deletion.
     */
    public void deleteAnnotation(CPDFAnnotation annot) {
        if(annot == null || !annot.isValid()) return;
        // Reuses the cached page and fetches it from the document only when the cache is null.
        if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;
        if(pdfPage.deleteAnnotation(annot) && annotImpls != null) {
            int annotCount = annotImpls.size();
            int index;
            // Finds the proxy by annotation equality, not by reference, so a proxy rebuilt by a
            // later load still matches.
            for(index = 0; index < annotCount; index++) {
                CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                if(annotImpl != null && annotImpl.onGetAnnotation().equal(annot)) {
                    break;
                }
            }
            try {
                annotImpls.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            focusedAnnotImpl = null;
            invalidate();
        }
        if(pageSelectionHelper != null) {
            pageSelectionHelper.cancelSelections();
        }
    }

    /**
     * Marks every proxy dirty so each one rebuilds its drawing on the next pass. It is skipped
     * while a load is running, because the list is about to be replaced.
     */
    public void invalidateAnnotation(){
        if(!annotsReady.get()) return;
        if(annotImpls == null) return;
        int annotSize = annotImpls.size();
        if (annotSize > 0) {
            for (int index = 0; index < annotSize; index++) {
                CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                if(annotImpl!= null) {
                    annotImpl.isDirty = true;
                }
            }
        }
    }

    /**
     * Styles the screenshot overlay from the edit config: a fill in the configured color and
     * alpha, blue corner handles, and a dashed border with dash phase 0.
     */
    private void applyScreenShotStyle(CPDFEditConfig config) {
        // The style is later changed to FILL, so the fill is solid. The stroke width of 5 still
        // matters, because drawScreenShot insets the fill by half of it.
        screenShotFillPaint.setStyle(Paint.Style.STROKE);
        screenShotFillPaint.setAntiAlias(true);
        screenShotFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        screenShotFillPaint.setColor(config.getScreenshotRectColor());
        screenShotFillPaint.setStrokeWidth(5);
        screenShotFillPaint.setStyle(Paint.Style.FILL);
        screenShotFillPaint.setAlpha(Color.alpha(config.getScreenshotRectColor()));

        screenShotHandlePaint.setColor(Color.BLUE);

        screenShotBorderPaint.setColor(config.getScreenshotBorderColor());
        screenShotBorderPaint.setStrokeWidth(5);
        screenShotBorderPaint.setPathEffect(new DashPathEffect(config.getScreenshotBorderDashArr(), 0));
    }

    /**
     * Selects an edit area through the shared controller, or clears the selection when given null.
     * When going from no selection to a selection, it first points the context menu helper at this
     * page so the edit menu opens here.
     */
    protected void setCurrentFocusArea(CPDFEditArea editArea) {
        CPDFReaderView readerView = (CPDFReaderView) this.parentView;
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return;
        if(editPageHelper.getEditArea() == null && editArea != null) {
            CPDFContextMenuShowHelper contextMenuShowHelper = (CPDFContextMenuShowHelper) readerView.getContextMenuShowListener();
            if(contextMenuShowHelper != null) {
                contextMenuShowHelper.setPageView(this);
            }
        }
        editPageHelper.setSelectedArea(editArea);
    }

    /**
     * Sends a drag or resize of the current edit area to the handler for its type; the four
     * offsets move the left, top, right and bottom edges. With commit true the handler writes the
     * frame to the area for good. Otherwise it only updates the live frame and redraws.
     */
    protected void resizeEditArea(CPDFEditArea editArea, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit, CPDFEditPageDragHelper.EditDragMode dragMode) {
        if(parentView == null) return;
        if(editArea == null || !editArea.isValid()) return;
        if(editArea instanceof CPDFEditTextArea) {
            moveEditTextArea((CPDFEditTextArea) editArea, offsetLeft, offsetTop, offsetRight, offsetBottom, commit);
        }
        if(editArea instanceof CPDFEditImageArea) {
            moveImageArea((CPDFEditImageArea) editArea, offsetLeft, offsetTop, offsetRight, offsetBottom, commit, dragMode);
        }
        if(editArea instanceof CPDFEditPathArea) {
            moveEditPathArea((CPDFEditPathArea) editArea, offsetLeft, offsetTop, offsetRight, offsetBottom, commit);
        }
    }

    /**
     * Prefers the display frames, which hold the in-progress drag state, and falls back to the
     * stored frame and clip rectangle when no drag has started. TAP_RECT moves the whole image,
     * and every other drag mode resizes from a corner.
     */
    private void moveImageArea(CPDFEditImageArea imageArea, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit, CPDFEditPageDragHelper.EditDragMode dragMode) {
        if(imageArea == null || !imageArea.isValid()) return;
        RectF displayFrame = imageArea.getDisplayFrame();
        RectF displayClipFrame = imageArea.getDisplayClipFrame();
        if(displayFrame == null) {
            displayFrame = imageArea.getFrame(false);
            displayClipFrame = imageArea.getClipRect();
        }
        if(displayFrame == null || displayClipFrame == null) return;
        if(dragMode != CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
            resizeImageArea(imageArea, displayFrame, displayClipFrame, offsetLeft, offsetTop, offsetRight, offsetBottom, commit, dragMode);
        } else {
            dragImageArea(imageArea, displayFrame, displayClipFrame, offsetLeft, offsetTop, offsetRight, offsetBottom, commit);
        }
    }

    // Moves the whole image area, keeping its clip frame inside the page (or crop) bounds.
    private void dragImageArea(CPDFEditImageArea imageArea, RectF frame, RectF clipFrame, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit) {
        // Coordinates here have y growing upward, so top is greater than bottom. The allowed
        // vertical range is minBottom = boundsTop - pageH to maxTop = boundsTop. For a 90 or 270
        // degree rotation the width and height are swapped first.
        if(imageArea == null || !imageArea.isValid() || frame == null || clipFrame == null) return;
        RectF pageSize = parentView.getPageNoZoomSize(pageNum);
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        if(!getReaderView().isCropMode()) {
            RectF bounds = pdfPage.getBounds();
            float boundsLeft = bounds.left;
            float boundsTop = bounds.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float clipLeft = clipFrame.left;
            float newLeft = clipLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            // Horizontal clamp. Example with boundsLeft 0 and page width 612: clip 10..110 moved
            // by -30 gives newLeft -20, so dxLeft = 0 - 10 = -10 and dxRight = -30 + (-10 + 30) =
            // -10. The image stops flush at the left edge with its width unchanged.
            clampX: {
                if(newLeft < boundsLeft) {
                    float clipRight = clipFrame.right;
                    float width = pageW;
                    // When the move would cross both sides at once, the left edge goes to x = 0
                    // and the right edge to the page width, so the clip is stretched to span the
                    // page.
                    if(clipRight + offsetRight > width + boundsLeft) {
                        dxLeft = -clipLeft;
                        dxRight = width - clipRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - clipLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float clipRight = clipFrame.right;
                    float maxRight = pageW + boundsLeft;
                    // Right-edge overshoot. The right delta is cut to reach maxRight exactly, and
                    // the left delta is reduced by the same amount so the width is kept.
                    if(clipRight + offsetRight > maxRight) {
                        dxRight = maxRight - clipRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float clipTop = clipFrame.top;
            float maxTop = height + minBottom;
            float newTop = clipTop + offsetTop;
            float clipBottom;
            float dyTop;
            float dyBottom;
            // Vertical clamp in the same way. If the top would pass maxTop and the bottom would
            // drop below minBottom, the top goes to maxTop and the bottom to 0. Otherwise only the
            // edge that overshoots is pinned, and the other edge gets the same correction.
            if(newTop > maxTop && (clipBottom = clipFrame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - clipTop;
                dyBottom = -clipBottom;
            } else if(newTop > maxTop) {
                dyTop = maxTop - clipTop;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else {
                float currentBottom = clipFrame.bottom;
                if(currentBottom + offsetBottom < minBottom) {
                    dyBottom = minBottom - currentBottom;
                    dyTop = offsetTop + (dyBottom - offsetBottom);
                } else {
                    dyTop = offsetTop;
                    dyBottom = offsetBottom;
                }
            }
            // The same deltas move both the outer image frame and the visible clip frame, so the
            // picture keeps its position inside its clip while it moves.
            frame.set(frame.left + dxLeft, frame.top + dyTop, frame.right + dxRight, frame.bottom + dyBottom);
            imageArea.setDisplayFrame(frame);
            clipFrame.set(clipFrame.left + dxLeft, clipFrame.top + dyTop, clipFrame.right + dxRight, clipFrame.bottom + dyBottom);
            imageArea.setDisplayClipFrame(clipFrame);
            // Without commit, setFrame updates only the live frame; the display frames set just
            // above keep the drag state for the next move event.
            imageArea.setFrame(frame, commit);
            invalidate();
        } else {
            // In crop mode the limits come from the crop box. Its top and bottom are swapped into
            // cropRect, and the vertical limits are measured from the page bounds' top minus each
            // crop edge instead of from maxTop and minBottom.
            RectF cropBounds = pdfPage.getCropBounds();
            RectF cropRect = new RectF(cropBounds.left, cropBounds.bottom, cropBounds.right, cropBounds.top);
            float boundsLeft = cropRect.left;
            float boundsTop = cropRect.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float clipLeft = clipFrame.left;
            float newLeft = clipLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            clampX: {
                if(newLeft < boundsLeft) {
                    float clipRight = clipFrame.right;
                    float width = pageW;
                    if(clipRight + offsetRight > width + boundsLeft) {
                        dxLeft = -clipLeft;
                        dxRight = width - clipRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - clipLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float clipRight = clipFrame.right;
                    float maxRight = pageW + boundsLeft;
                    if(clipRight + offsetRight > maxRight) {
                        dxRight = maxRight - clipRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float clipTop = clipFrame.top;
            float newTop = clipTop + offsetTop;
            float maxTop = height + minBottom;
            float clipBottom;
            float dyTop;
            float dyBottom;
            if(newTop > maxTop && (clipBottom = clipFrame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - clipTop;
                dyBottom = -clipBottom;
            } else if(newTop > pdfPage.getBounds().top - cropBounds.top) {
                dyTop = pdfPage.getBounds().top - cropBounds.top - clipFrame.top;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else if(clipFrame.bottom + offsetBottom < pdfPage.getBounds().top - cropBounds.bottom) {
                dyBottom = pdfPage.getBounds().top - cropBounds.bottom - clipFrame.bottom;
                dyTop = offsetTop + (dyBottom - offsetBottom);
            } else {
                dyTop = offsetTop;
                dyBottom = offsetBottom;
            }
            frame.set(frame.left + dxLeft, frame.top + dyTop, frame.right + dxRight, frame.bottom + dyBottom);
            imageArea.setDisplayFrame(frame);
            clipFrame.set(clipFrame.left + dxLeft, clipFrame.top + dyTop, clipFrame.right + dxRight, clipFrame.bottom + dyBottom);
            imageArea.setDisplayClipFrame(clipFrame);
            imageArea.setFrame(frame, commit);
            invalidate();
        }
    }

    // Resizes the image area from one corner while keeping its aspect ratio.
    private void resizeImageArea(CPDFEditImageArea imageArea, RectF frame, RectF clipFrame, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit, CPDFEditPageDragHelper.EditDragMode dragMode) {
        // Uses the aspect ratio from the edit controller. The clip offsets are first corrected so
        // the dragged corner stays on the page and keeps that ratio, and then they are scaled into
        // frame offsets. The page size comes from the parent's current page number, not from
        // pageNum.
        if(imageArea == null || !imageArea.isValid() || frame == null || clipFrame == null) return;
        if(getEditPageHelper() == null) return;
        RectF pageSize = parentView.getPageNoZoomSize(parentView.getPageNum());
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        float ratio = getEditPageHelper().getAspectRatio();
        if(dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP) {
            float startLeft = clipFrame.left;
            // If the left edge would leave the page, it is pinned at 0 and the top offset is
            // derived through the ratio. If the top would pass the unrotated page height, the top
            // is pinned and the left offset is derived instead.
            if(startLeft + offsetLeft < 0) {
                offsetLeft = -startLeft;
                offsetTop = -offsetLeft / ratio;
            } else if(clipFrame.top + offsetTop > pageSize.height()) {
                offsetTop = pageSize.height() - clipFrame.top;
                offsetLeft = offsetTop * ratio;
            } else {
                float innerLeft = clipFrame.left;
                float innerRight = clipFrame.right;
                // When shrinking would leave less than 50 units between the left and right clip
                // edges, or between top and bottom, both offsets are replaced by values built from
                // the clip size and 50.
                if(innerLeft + offsetLeft + 50 > innerRight) {
                    offsetLeft = innerRight - innerLeft - 50;
                    offsetTop = clipFrame.bottom - clipFrame.top + 50 / ratio;
                } else {
                    float innerTop = clipFrame.top;
                    float innerBottom = clipFrame.bottom;
                    if(innerTop + offsetTop - 50 < innerBottom) {
                        offsetTop = innerBottom - innerTop + 50;
                        offsetLeft = innerRight - innerLeft - ratio * 50;
                    }
                }
            }
            float clipRight = clipFrame.right;
            float clipLeft = clipFrame.left;
            float frameRight = frame.right;
            float frameLeft = frame.left;
            float frameWidth = frameRight - frameLeft;
            // A clip offset becomes a frame offset in proportion to their widths. Example: a clip
            // 100 wide inside a frame 200 wide, moved by 10, gives dxLeft = 20.
            float dxLeft = offsetLeft / (clipRight - clipLeft) * frameWidth;
            // The frame is shifted back by the part of the growth that lies on the far side of the
            // clip. Example: frame 0..200 and clip 50..150 give leftFactor = 1 - 150/200 = 0.25,
            // so a dxLeft of 20 shifts the frame by -5.
            float leftFactor = 1 - (clipRight - frameLeft) / frameWidth;
            float clipTop = clipFrame.top;
            float clipBottom = clipFrame.bottom;
            float frameTop = frame.top;
            float shiftX = -dxLeft * leftFactor;
            float frameBottom = frame.bottom;
            float frameHeight = frameTop - frameBottom;
            float dyTop = offsetTop / (clipTop - clipBottom) * frameHeight;
            float topFactor = (clipBottom - frameBottom) / frameHeight;
            float shiftY = -dyTop * topFactor;
            // A second clamp in frame units keeps the clip's left edge at or above 0 and its top
            // at or below the possibly rotated page height, and recomputes the matching shift.
            if(clipLeft + dxLeft < 0) {
                dxLeft = -clipLeft;
                shiftX = -dxLeft * leftFactor;
            }
            float maxTop = pageH;
            if(clipTop + dyTop > maxTop) {
                dyTop = maxTop - clipTop;
                shiftY = -dyTop * topFactor;
            }
            // The frame is set with the scaled edge deltas and then translated by the compensating
            // shift. Only the left and top clip offsets are passed on, because this corner moves
            // only those edges.
            frame.set(frameLeft + dxLeft, frameTop + dyTop, frameRight + offsetRight, frameBottom + offsetBottom);
            frame.set(frame.left + shiftX, frame.top + shiftY, frame.right + shiftX, frame.bottom + shiftY);
            applyImageAreaFrame(imageArea, frame, clipFrame, offsetLeft, offsetTop, 0, 0, commit);
        } else if(dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM) {
            float clipLeft = clipFrame.left;
            float newLeft = clipLeft + offsetLeft;
            if(newLeft < 0) {
                offsetLeft = -clipLeft;
                offsetBottom = -offsetLeft / ratio;
            } else {
                float startBottom = clipFrame.bottom;
                float newBottom = startBottom + offsetBottom;
                if(newBottom < 0) {
                    offsetBottom = -startBottom;
                    offsetLeft = offsetBottom * ratio;
                } else {
                    float innerRight = clipFrame.right;
                    if(newLeft + 50 > innerRight) {
                        offsetBottom = clipFrame.top - startBottom - 50 / ratio;
                        offsetLeft = innerRight - clipLeft - 50;
                    } else {
                        float innerTop = clipFrame.top;
                        if(newBottom + 50 > innerTop) {
                            offsetBottom = innerTop - startBottom - 50;
                            offsetLeft = innerRight - clipLeft - ratio * 50;
                        }
                    }
                }
            }
            float clipRight = clipFrame.right;
            float frameRight = frame.right;
            float frameLeft = frame.left;
            float frameWidth = frameRight - frameLeft;
            float dxLeft = offsetLeft / (clipRight - clipLeft) * frameWidth;
            float leftFactor = 1 - (clipRight - frameLeft) / frameWidth;
            float shiftX = -dxLeft * leftFactor;
            float clipTop = clipFrame.top;
            float clipBottom = clipFrame.bottom;
            float frameTop = frame.top;
            float frameBottom = frame.bottom;
            float frameHeight = frameTop - frameBottom;
            // The bottom edge is scaled by clip height to frame height. With y growing upward,
            // frameHeight = top - bottom is positive for a normal frame.
            float dyBottom = offsetBottom / (clipTop - clipBottom) * frameHeight;
            float bottomFactor = (clipTop - frameTop) / frameHeight;
            float shiftY = dyBottom * bottomFactor;
            if(clipLeft + dxLeft < 0) {
                dxLeft = -clipLeft;
                shiftX = -dxLeft * leftFactor;
            }
            if(clipBottom + dyBottom < 0) {
                dyBottom = -clipBottom;
                shiftY = dyBottom * bottomFactor;
            }
            frame.set(frameLeft + dxLeft, frameTop, frameRight + offsetRight, frameBottom + dyBottom);
            frame.set(frame.left + shiftX, frame.top + shiftY, frame.right + shiftX, frame.bottom + shiftY);
            applyImageAreaFrame(imageArea, frame, clipFrame, offsetLeft, 0, 0, offsetBottom, commit);
        } else if(dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP) {
            if(clipFrame.right + offsetRight > pageSize.width()) {
                offsetRight = pageSize.width() - clipFrame.right;
                offsetTop = -offsetRight / ratio;
            } else if(clipFrame.top + offsetTop > pageSize.height()) {
                offsetTop = pageSize.height() - clipFrame.top;
                offsetRight = offsetTop * ratio;
            } else {
                float innerRight = clipFrame.right;
                float innerLeft = clipFrame.left;
                if(innerRight + offsetRight - 50 < innerLeft) {
                    offsetRight = innerLeft - innerRight + 50;
                    offsetTop = clipFrame.bottom - clipFrame.top + 50 / ratio;
                } else {
                    float innerTop = clipFrame.top;
                    float innerBottom = clipFrame.bottom;
                    if(innerTop + offsetTop - 50 < innerBottom) {
                        offsetTop = innerBottom - innerTop + 50;
                        offsetRight = innerLeft - innerRight + ratio * 50;
                    }
                }
            }
            float clipRight = clipFrame.right;
            float clipLeft = clipFrame.left;
            float frameRight = frame.right;
            float frameLeft = frame.left;
            float frameWidth = frameRight - frameLeft;
            float dxRight = offsetRight / (clipRight - clipLeft) * frameWidth;
            float rightFactor = (clipLeft - frameLeft) / frameWidth;
            float clipTop = clipFrame.top;
            float clipBottom = clipFrame.bottom;
            float frameTop = frame.top;
            float shiftX = -dxRight * rightFactor;
            float frameBottom = frame.bottom;
            float frameHeight = frameTop - frameBottom;
            float dyTop = offsetTop / (clipTop - clipBottom) * frameHeight;
            float topFactor = (clipBottom - frameBottom) / frameHeight;
            float shiftY = -dyTop * topFactor;
            float maxRight = pageW;
            if(clipRight + dxRight > maxRight) {
                dxRight = maxRight - clipRight;
                shiftX = -dxRight * rightFactor;
            }
            float maxTop = pageH;
            if(clipTop + dyTop > maxTop) {
                dyTop = maxTop - clipTop;
                shiftY = -dyTop * topFactor;
            }
            frame.set(frameLeft, frameTop + dyTop, frameRight + dxRight, frameBottom + offsetBottom);
            frame.set(frame.left + shiftX, frame.top + shiftY, frame.right + shiftX, frame.bottom + shiftY);
            applyImageAreaFrame(imageArea, frame, clipFrame, 0, offsetTop, offsetRight, 0, commit);
        } else if(dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
            if(clipFrame.right + offsetRight > pageSize.width()) {
                offsetRight = pageSize.width() - clipFrame.right;
                offsetBottom = offsetRight / ratio;
            } else {
                float startBottom = clipFrame.bottom;
                float newBottom = startBottom + offsetBottom;
                if(newBottom < 0) {
                    offsetBottom = -startBottom;
                    offsetRight = offsetBottom * ratio;
                } else {
                    float innerRight = clipFrame.right;
                    float innerLeft = clipFrame.left;
                    if(innerRight + offsetRight - 50 < innerLeft) {
                        offsetRight = innerLeft - innerRight + 50;
                        offsetBottom = clipFrame.top - startBottom - 50 / ratio;
                    } else {
                        float innerTop = clipFrame.top;
                        if(newBottom + 50 > innerTop) {
                            offsetBottom = innerTop - startBottom - 50;
                            offsetRight = innerLeft - innerRight + ratio * 50;
                        }
                    }
                }
            }
            float clipRight = clipFrame.right;
            float clipLeft = clipFrame.left;
            float frameRight = frame.right;
            float frameLeft = frame.left;
            float frameWidth = frameRight - frameLeft;
            float dxRight = offsetRight / (clipRight - clipLeft) * frameWidth;
            float rightFactor = (clipLeft - frameLeft) / frameWidth;
            float shiftX = -dxRight * rightFactor;
            float clipTop = clipFrame.top;
            float clipBottom = clipFrame.bottom;
            float frameTop = frame.top;
            float frameBottom = frame.bottom;
            float frameHeight = frameTop - frameBottom;
            float dyBottom = offsetBottom / (clipTop - clipBottom) * frameHeight;
            float bottomFactor = (clipTop - frameTop) / frameHeight;
            float shiftY = dyBottom * bottomFactor;
            float maxRight = pageW;
            if(clipRight + dxRight > maxRight) {
                dxRight = maxRight - clipRight;
                shiftX = -dxRight * rightFactor;
            }
            if(clipBottom + dyBottom < 0) {
                dyBottom = -clipBottom;
                shiftY = dyBottom * bottomFactor;
            }
            frame.set(frameLeft, frameTop, frameRight + dxRight, frameBottom + dyBottom);
            frame.set(frame.left + shiftX, frame.top + shiftY, frame.right + shiftX, frame.bottom + shiftY);
            applyImageAreaFrame(imageArea, frame, clipFrame, 0, 0, offsetRight, offsetBottom, commit);
        }
    }

    /**
     * Writes the resized frame to the area, with commit deciding whether it is final. It then
     * mirrors it into the display frame and moves only the clip edges with nonzero offsets, so the
     * clip follows the dragged corner.
     */
    private void applyImageAreaFrame(CPDFEditImageArea imageArea, RectF frame, RectF clipFrame, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit) {
        if(imageArea == null || !imageArea.isValid() || frame == null || clipFrame == null) return;
        imageArea.setFrame(frame, commit);
        imageArea.setDisplayFrame(frame);
        clipFrame.set(clipFrame.left + offsetLeft, clipFrame.top + offsetTop, clipFrame.right + offsetRight, clipFrame.bottom + offsetBottom);
        imageArea.setDisplayClipFrame(clipFrame);
        invalidate();
    }

    /**
     * Same edge clamping as dragImageArea, applied to the path's own frame. Here the both-sides
     * overshoot pins the left edge at boundsLeft instead of 0, and the result is kept at least 20
     * units wide.
     */
    private void moveEditPathArea(CPDFEditPathArea pathArea, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit) {
        if(parentView == null) return;
        if(!ensurePage()) return;
        RectF pageSize = parentView.getPageNoZoomSize(pageNum);
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        if(pathArea == null || !pathArea.isValid()) return;
        RectF frame = pathArea.getFrame(false);
        if(frame == null) return;
        if(!getReaderView().isCropMode()) {
            RectF bounds = pdfPage.getBounds();
            float boundsLeft = bounds.left;
            float boundsTop = bounds.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float frameLeft = frame.left;
            float newLeft = frameLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            clampX: {
                if(newLeft < boundsLeft) {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxLeft = boundsLeft - frameLeft;
                        dxRight = maxRight - frameRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - frameLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxRight = maxRight - frameRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float frameTop = frame.top;
            float maxTop = height + minBottom;
            float newTop = frameTop + offsetTop;
            float frameBottom;
            float dyTop;
            float dyBottom;
            if(newTop > maxTop && (frameBottom = frame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - frameTop;
                dyBottom = -frameBottom;
            } else if(newTop > maxTop) {
                dyTop = maxTop - frameTop;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else {
                float currentBottom = frame.bottom;
                if(currentBottom + offsetBottom < minBottom) {
                    dyBottom = minBottom - currentBottom;
                    dyTop = offsetTop + (dyBottom - offsetBottom);
                } else {
                    dyTop = offsetTop;
                    dyBottom = offsetBottom;
                }
            }
            float newRight = frame.right + dxRight;
            float movedLeft = frameLeft + dxLeft;
            // Minimum width rule. Example: after clamping, left 100 and right 110 give width 10,
            // which is under 20, so the right edge becomes 120.
            if(newRight - movedLeft < 20) {
                frame.set(movedLeft, frameTop + dyTop, 20 + movedLeft, frame.bottom + dyBottom);
            } else {
                frame.set(movedLeft, frameTop + dyTop, newRight, frame.bottom + dyBottom);
            }
        } else {
            RectF cropBounds = pdfPage.getCropBounds();
            RectF cropRect = new RectF(cropBounds.left, cropBounds.bottom, cropBounds.right, cropBounds.top);
            float boundsLeft = cropRect.left;
            float boundsTop = cropRect.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float frameLeft = frame.left;
            float newLeft = frameLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            clampX: {
                if(newLeft < boundsLeft) {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxLeft = boundsLeft - frameLeft;
                        dxRight = maxRight - frameRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - frameLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxRight = maxRight - frameRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float frameTop = frame.top;
            float newTop = frameTop + offsetTop;
            float maxTop = height + minBottom;
            float frameBottom;
            float dyTop;
            float dyBottom;
            if(newTop > maxTop && (frameBottom = frame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - frameTop;
                dyBottom = -frameBottom;
            } else if(newTop > pdfPage.getBounds().top - cropBounds.top) {
                dyTop = pdfPage.getBounds().top - cropBounds.top - frame.top;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else if(frame.bottom + offsetBottom < pdfPage.getBounds().top - cropBounds.bottom) {
                dyBottom = pdfPage.getBounds().top - cropBounds.bottom - frame.bottom;
                dyTop = offsetTop + (dyBottom - offsetBottom);
            } else {
                dyTop = offsetTop;
                dyBottom = offsetBottom;
            }
            float newRight = frame.right + dxRight;
            float movedLeft = frame.left + dxLeft;
            if(newRight - movedLeft < 20) {
                frame.set(movedLeft, frame.top + dyTop, 20 + movedLeft, frame.bottom + dyBottom);
            } else {
                frame.set(movedLeft, frame.top + dyTop, newRight, frame.bottom + dyBottom);
            }
        }
        // On commit the frame is read back with refresh enabled, updating the area's stored
        // geometry. During a drag the view only redraws.
        pathArea.setFrame(frame, commit);
        if(commit) {
            pathArea.getFrame(true);
        } else {
            invalidate();
        }
    }

    /**
     * The text area version of the path clamp: the same page or crop limits, the same 20-unit
     * minimum width, and the same commit handling.
     */
    private void moveEditTextArea(CPDFEditTextArea textArea, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom, boolean commit) {
        if(parentView == null) return;
        if(!ensurePage()) return;
        RectF pageSize = parentView.getPageNoZoomSize(pageNum);
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        if(textArea == null || !textArea.isValid()) return;
        RectF frame = textArea.getFrame(false);
        if(frame == null) return;
        if(!getReaderView().isCropMode()) {
            RectF bounds = pdfPage.getBounds();
            float boundsLeft = bounds.left;
            float boundsTop = bounds.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float frameLeft = frame.left;
            float newLeft = frameLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            clampX: {
                if(newLeft < boundsLeft) {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxLeft = boundsLeft - frameLeft;
                        dxRight = maxRight - frameRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - frameLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxRight = maxRight - frameRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float frameTop = frame.top;
            float maxTop = height + minBottom;
            float newTop = frameTop + offsetTop;
            float frameBottom;
            float dyTop;
            float dyBottom;
            if(newTop > maxTop && (frameBottom = frame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - frameTop;
                dyBottom = -frameBottom;
            } else if(newTop > maxTop) {
                dyTop = maxTop - frameTop;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else {
                float currentBottom = frame.bottom;
                if(currentBottom + offsetBottom < minBottom) {
                    dyBottom = minBottom - currentBottom;
                    dyTop = offsetTop + (dyBottom - offsetBottom);
                } else {
                    dyTop = offsetTop;
                    dyBottom = offsetBottom;
                }
            }
            float newRight = frame.right + dxRight;
            float movedLeft = frameLeft + dxLeft;
            if(newRight - movedLeft < 20) {
                frame.set(movedLeft, frameTop + dyTop, 20 + movedLeft, frame.bottom + dyBottom);
            } else {
                frame.set(movedLeft, frameTop + dyTop, newRight, frame.bottom + dyBottom);
            }
        } else {
            RectF cropBounds = pdfPage.getCropBounds();
            RectF cropRect = new RectF(cropBounds.left, cropBounds.bottom, cropBounds.right, cropBounds.top);
            float boundsLeft = cropRect.left;
            float boundsTop = cropRect.top;
            float height = pageH;
            float minBottom = boundsTop - height;
            float frameLeft = frame.left;
            float newLeft = frameLeft + offsetLeft;
            float dxLeft;
            float dxRight;
            clampX: {
                if(newLeft < boundsLeft) {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxLeft = boundsLeft - frameLeft;
                        dxRight = maxRight - frameRight;
                        break clampX;
                    }
                }
                if(newLeft < boundsLeft) {
                    dxLeft = boundsLeft - frameLeft;
                    dxRight = offsetRight + (dxLeft - offsetLeft);
                } else {
                    float frameRight = frame.right;
                    float maxRight = pageW + boundsLeft;
                    if(frameRight + offsetRight > maxRight) {
                        dxRight = maxRight - frameRight;
                        dxLeft = offsetLeft + (dxRight - offsetRight);
                    } else {
                        dxLeft = offsetLeft;
                        dxRight = offsetRight;
                    }
                }
            }
            float frameTop = frame.top;
            float newTop = frameTop + offsetTop;
            float maxTop = height + minBottom;
            float frameBottom;
            float dyTop;
            float dyBottom;
            if(newTop > maxTop && (frameBottom = frame.bottom) + offsetBottom < minBottom) {
                dyTop = maxTop - frameTop;
                dyBottom = -frameBottom;
            } else if(newTop > pdfPage.getBounds().top - cropBounds.top) {
                dyTop = pdfPage.getBounds().top - cropBounds.top - frame.top;
                dyBottom = offsetBottom + (dyTop - offsetTop);
            } else if(frame.bottom + offsetBottom < pdfPage.getBounds().top - cropBounds.bottom) {
                dyBottom = pdfPage.getBounds().top - cropBounds.bottom - frame.bottom;
                dyTop = offsetTop + (dyBottom - offsetBottom);
            } else {
                dyTop = offsetTop;
                dyBottom = offsetBottom;
            }
            float newRight = frame.right + dxRight;
            float movedLeft = frame.left + dxLeft;
            if(newRight - movedLeft < 20) {
                frame.set(movedLeft, frame.top + dyTop, 20 + movedLeft, frame.bottom + dyBottom);
            } else {
                frame.set(movedLeft, frame.top + dyTop, newRight, frame.bottom + dyBottom);
            }
        }
        textArea.setFrame(frame, commit);
        if(commit) {
            textArea.getFrame(true);
        } else {
            invalidate();
        }
    }

    /**
     * Clamps editRect, with y growing downward, inside imageClipRect. The four display values move
     * its left, top, right and bottom edges; the y values are subtracted.
     */
    protected void clampEditArea(RectF imageClipRect, RectF editRect, float selectImageDisplayX, float selectImageDisplayY, float selectImageDisplayW, float selectImageDisplayH, CPDFEditPageDragHelper.EditDragMode editDragMode) {
        if(imageClipRect == null || editRect == null) {
            return;
        }
        float freeDragX = editRect.left + selectImageDisplayX;
        float freeDragY = editRect.top - selectImageDisplayY;
        float freeWidthX = editRect.right + selectImageDisplayW;
        float freeHeightY = editRect.bottom - selectImageDisplayH;

        // TAP_RECT moves the rectangle without changing its size, pushing it back when it crosses
        // a clip edge. Example: clip 0..500, rect width 100 and a new left of 450 give left 400
        // and right 500.
        if(editDragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
            if(freeDragX < imageClipRect.left) {
                freeWidthX = editRect.width() + imageClipRect.left;
                freeDragX = imageClipRect.left;
            } else if( freeDragX > imageClipRect.right - editRect.width()){
                freeDragX = imageClipRect.right - editRect.width();
                freeWidthX = freeDragX + editRect.width();
            }
            if(freeDragY < imageClipRect.top){
                freeHeightY = editRect.height() + imageClipRect.top;
                freeDragY = imageClipRect.top;
            } else if( freeDragY > imageClipRect.bottom - editRect.height()){
                freeDragY = imageClipRect.bottom - editRect.height();
                freeHeightY = freeDragY + editRect.height();
            }
        } else {
            // A corner drag clamps each edge on its own while keeping at least 80 px from the
            // opposite clip edge. Example: clip 0..500 and a new left of 450 give 420, and a new
            // right of 30 gives 80.
            if(freeDragX < imageClipRect.left) {
                freeDragX = imageClipRect.left;
            } else if( freeDragX > imageClipRect.right - 80){
                freeDragX = imageClipRect.right - 80;
            }
            if(freeDragY < imageClipRect.top){
                freeDragY = imageClipRect.top;
            } else if( freeDragY > imageClipRect.bottom - 80){
                freeDragY = imageClipRect.bottom - 80;
            }

            if(freeWidthX > imageClipRect.right) {
                freeWidthX = imageClipRect.right;
            } else if( freeWidthX < imageClipRect.left + 80){
                freeWidthX = imageClipRect.left + 80;
            }
            if(freeHeightY > imageClipRect.bottom){
                freeHeightY = imageClipRect.bottom;
            } else if( freeHeightY < imageClipRect.top + 80){
                freeHeightY = imageClipRect.top + 80;
            }
        }
        editRect.set(freeDragX, freeDragY, freeWidthX, freeHeightY);

        invalidate();
    }

    /**
     * Creates the hidden input box and the input method manager once. Later calls only add the box
     * back as a child if it has been detached, for example after onDetachedFromWindow removed it.
     */
    private void ensureEditText() {
        if(editText == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            editText = new CPDFEditText(getContext());
            editText.setVisibility(View.GONE);
        }
        if(!editText.isAttachedToWindow()){
            if(editText.getParent() != null) {
                removeView(editText);
            }
            addView(editText);
        }
    }

    /**
     * The try/finally makes sure the page selection helper is attached even if setting the
     * document throws. The document is set again on every call so the helper follows document
     * changes.
     */
    private void ensureSelectionHelper() {
        try {
            if (pageSelectionHelper == null) {
                pageSelectionHelper = new CPDFPageSelections(getContext(), this);
            }
            ((CPDFPageSelections) pageSelectionHelper).setPDFDocument(pdfDocument);
        } finally {
            if (!pageSelectionHelper.isAttached()) {
                pageSelectionHelper.onAttach();
            }
        }
    }

    /**
     * Gets the page selection helper, the edit selection helper and the input box ready, in that
     * order.
     */
    private void prepareHelpers() {
        ensureSelectionHelper();
        prepareSelections();
        ensureEditText();
    }

    public ISelectionHelper getSelectionHelper() {
        return pageSelectionHelper;
    }

    /**
     * Cancels whichever selection set the current mode uses: page text selections normally, edit
     * selections (with false) when edit mode is on.
     */
    public void cancelSelections(){
        if(!editModeOn.get()){
            if(pageSelectionHelper != null) {
                pageSelectionHelper.cancelSelections();
            }
        } else {
            if(editSelectionHelper != null && editSelectionHelper.isAttached()) {
                editSelectionHelper.cancelSelections(false);
            }
        }
    }

    /**
     * Hides the input box and removes its text watcher. If the box had focus, clearFocus fires the
     * focus listener set in createInputBox, and that listener writes the typed text back.
     */
    public void cancelInput() {
        if(editText != null) {
            editText.removeTextChangedListener(textWatcher);
            editText.clearFocus();
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the whole screenshot rectangle and stops at the view edges without changing its size.
     * Example: start.x 20 with a delta of -50 moves both points by -20. With end.x 900 in a view
     * 1000 wide, a delta of +150 moves them by 100.
     */
    void moveScreenShot(float offsetX, float offsetY) {
        if(offsetX < 0) {
            float startX = screenShotStart.x;
            if(startX < -offsetX) {
                screenShotStart.offset( -startX, 0);
                screenShotEnd.offset(-startX, 0);

            } else {
                screenShotStart.offset(offsetX, 0);
                screenShotEnd.offset(offsetX, 0);
            }
        } else {
            if(screenShotEnd.x + offsetX > getWidth()) {
                screenShotStart.offset( getWidth() - screenShotEnd.x, 0);
                screenShotEnd.offset( getWidth() - screenShotEnd.x, 0);

            } else {
                screenShotStart.offset(offsetX, 0);
                screenShotEnd.offset(offsetX, 0);
            }
        }
        if(offsetY < 0) {
            float startY = screenShotStart.y;
            if(startY < -offsetY) {
                screenShotStart.offset( 0, -startY);
                screenShotEnd.offset(0, -startY);

            } else {
                screenShotStart.offset(0, offsetY);
                screenShotEnd.offset(0, offsetY);
            }
        } else {
            if(screenShotEnd.y + offsetY > getHeight()) {
                screenShotStart.offset( 0, getHeight() - screenShotEnd.y);
                screenShotEnd.offset( 0, getHeight() - screenShotEnd.y);

            } else {
                screenShotStart.offset(0, offsetY);
                screenShotEnd.offset(0, offsetY);
            }
        }
    }

    // touchMode: 2 = left-top, 3 = left-bottom, 4 = right-top, 5 = right-bottom handle
    void moveScreenShotEdge(float offsetX, float offsetY) {
        // Each corner moves only the coordinates it owns: mode 2 moves start.x and start.y, mode 3
        // start.x and end.y, mode 4 end.x and start.y, mode 5 end.x and end.y. Outward moves stop
        // at the view edge, and inward moves keep the far edge at least 100 px away.
        if(touchMode == 2) {
            if(offsetX < 0) {
                if(screenShotStart.x < -offsetX) {
                    screenShotStart.offset( -screenShotStart.x, 0);

                } else {
                    screenShotStart.offset(offsetX, 0);
                }
            } else {
                // Example: start.x 100, end.x 250 and a delta of +80 would leave 70 px, so start.x
                // is set to 150.
                if(screenShotStart.x + offsetX >= screenShotEnd.x - 100) {
                    screenShotStart.x = screenShotEnd.x - 100;
                } else {
                    screenShotStart.offset(offsetX, 0);
                }
            }
            if(offsetY < 0) {
                if(screenShotStart.y < -offsetY) {
                    screenShotStart.offset(0, -screenShotStart.y);

                } else {
                    screenShotStart.offset(0, offsetY);
                }
            } else {
                if(screenShotStart.y + offsetY > screenShotEnd.y - 100) {
                    screenShotStart.y = screenShotEnd.y - 100;

                }  else {
                    screenShotStart.offset(0, offsetY);
                }
            }
        } else if(touchMode == 3) {
            if(offsetX < 0) {
                if(screenShotStart.x < -offsetX) {
                    screenShotStart.offset( -screenShotStart.x, 0);
                } else {
                    screenShotStart.offset(offsetX, 0);
                }
            } else {
                if(screenShotStart.x + offsetX >= screenShotEnd.x - 100) {
                    screenShotStart.x = screenShotEnd.x - 100;
                } else {
                    screenShotStart.offset(offsetX, 0);
                }
            }

            if(offsetY < 0) {
                // Shrinking from the bottom checks the current height, not the height after the
                // move. A rectangle already under 100 px tall is reset to 100, and otherwise the
                // full delta is applied.
                if(screenShotEnd.y < screenShotStart.y + 100) {
                    screenShotEnd.y = screenShotStart.y + 100;
                } else {
                    screenShotEnd.offset(0, offsetY);
                }
            } else {
                if(screenShotEnd.y + offsetY > getHeight()) {
                    screenShotEnd.offset(0, getHeight() - screenShotEnd.y);
                } else {
                    screenShotEnd.offset(0, offsetY);
                }
            }

        } else if(touchMode == 4) {
            if(offsetX < 0) {
                if(screenShotEnd.x < screenShotStart.x + 100) {
                    screenShotEnd.x = screenShotStart.x + 100;
                } else {
                    screenShotEnd.offset( offsetX, 0);
                }
            } else {
                if(screenShotEnd.x + offsetX >= getWidth()) {
                    screenShotEnd.offset(getWidth() - screenShotEnd.x, 0);
                } else {
                    screenShotEnd.offset( offsetX, 0);
                }
            }
            if(offsetY < 0) {
                if(screenShotStart.y < -offsetY) {
                    screenShotStart.offset( 0, -screenShotStart.y);
                } else {
                    screenShotStart.offset(0, offsetY);
                }
            } else {
                if(screenShotStart.y + offsetY > screenShotEnd.y - 100) {
                    screenShotStart.y = screenShotEnd.y - 100;
                } else {
                    screenShotStart.offset(0, offsetY);
                }
            }

        } else if(touchMode == 5) {
            if(offsetX < 0) {
                if(screenShotEnd.x < screenShotStart.x + 100) {
                    screenShotEnd.x = screenShotStart.x + 100;
                } else {
                    screenShotEnd.offset( offsetX, 0);
                }
            } else {
                if(screenShotEnd.x + offsetX >= getWidth()) {
                    screenShotEnd.offset( getWidth() - screenShotEnd.x, 0);
                } else {
                    screenShotEnd.offset( offsetX, 0);
                }
            }
            if(offsetY < 0) {
                if(screenShotEnd.y < screenShotStart.y + 100) {
                    screenShotEnd.y = screenShotStart.y + 100;
                } else {
                    screenShotEnd.offset( 0, offsetY);
                }
            } else {
                if(screenShotEnd.y + offsetY > getHeight()) {
                    screenShotEnd.offset( 0, getHeight() - screenShotEnd.y);
                } else {
                    screenShotEnd.offset( 0, offsetY);
                }
            }

        }
    }

    /**
     * Passes the left and right selection handle drawables from the edit config to the edit
     * selection helper, if it exists.
     */
    void updateSelectDrawables(int leftRes, int rightRes) {
        if(editSelectionHelper != null) {
            editSelectionHelper.updateSelectDrawableRes(leftRes, rightRes);
        }
    }

    /**
     * Leaves edit mode for this page. The list object is kept and only emptied, because the edit
     * selection helper holds the same reference.
     */
    public void endEdit() {
        touchPosition = null;
        editModeOn.set(false);
        if(editAreas != null) {
            editAreas.clear();
        }
        invalidate();
    }

    /**
     * Setting annotsDirty makes the next synchronous annotation load rebuild every proxy. The edit
     * areas reload with the undo/redo callback registered, and editing then starts at any saved
     * touch point.
     */
    public void beginEdit(int editType){
        annotsDirty = true;
        reloadEditAreas(true, () -> {
            editAtTouchPosition();
        });
    }

    /**
     * Does nothing outside edit mode. The true argument is the opposite of the false that
     * cancelSelections passes to the same helper.
     */
    void cancelEditSelections(){
        if(!editModeOn.get()){
            return;
        }
        if(editSelectionHelper != null && editSelectionHelper.isAttached()) {
            editSelectionHelper.cancelSelections(true);
        }
    }

    /**
     * Refreshes and resets the controller's edit state, ends any drag, and shows the edit menu
     * again for the area that is still selected.
     */
    protected void resetEditState() {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper != null) {
            editPageHelper.refreshAndResetEdit();
            editPageHelper.finishDragging();
            if(editPageHelper.getEditArea() != null) {
                editPageHelper.showEditMenu(this, editPageHelper.getEditArea());
            }
        }
    }

    /**
     * Replays a tap at the saved point, which selects the edit area under it, and then starts text
     * editing. The point is cleared so it takes effect once, and a redraw is requested either way.
     */
    private void editAtTouchPosition() {
        if(touchPosition != null) {
            handleSingleTap(touchPosition.x, touchPosition.y);
            operateEditTextArea(EditTextAreaFuncType.EDIT);
            touchPosition = null;
        }
        invalidate();
    }

    /**
     * Edit mode turns off while the job runs, so touches and drawing use the non-edit paths until
     * the new areas are in place. It does nothing unless the parent is in edit mode.
     */
    private void loadEditAreasAsync(Runnable loadEditAreasCallback) {
        if(parentView == null || !parentView.isEditMode()) return;
        parentView.cpdfWorker.clear(editLoadJob);
        annotLoadJob = null;
        editModeOn.set(false);
        editLoadJob = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                loadEditAreas(true);
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Edit mode turns back on only after the areas have loaded. Any selected area is
                // cleared before the callback runs, because it may not be in the new list.
                editModeOn.set(true);
                if(CPDFPageView.this.getEditPageHelper() != null) {
                    CPDFPageView.this.getEditPageHelper().setSelectedArea(null);
                }
                if(loadEditAreasCallback != null) {
                    loadEditAreasCallback.run();
                }
            }
        };
        parentView.cpdfWorker.enqueue(editLoadJob);
    }

    /**
     * Same as loadEditAreasAsync but keeps the current selection. With registerCallback it also
     * makes this view the edit page's undo/redo callback, on the worker thread.
     */
    private void reloadEditAreas(boolean registerCallback, Runnable loadEditAreasCallback) {
        if(parentView == null || !parentView.isEditMode()) return;
        parentView.cpdfWorker.clear(editLoadJob);
        annotLoadJob = null;
        editModeOn.set(false);
        editLoadJob = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                if(registerCallback) {
                    registerUndoRedoCallback();
                }
                loadEditAreas(true);
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                editModeOn.set(true);
                if(loadEditAreasCallback != null) {
                    loadEditAreasCallback.run();
                }
            }
        };
        parentView.cpdfWorker.enqueue(editLoadJob);
    }

    /**
     * Registers this view on an edit page that already exists; getEditPage(false) is used, unlike
     * the load's getEditPage(true).
     */
    private void registerUndoRedoCallback() {
        if(!ensurePage()) return;
        CPDFEditPage editPage = pdfPage.getEditPage(false);
        if(editPage != null && editPage.isValid()) {
            editPage.setEditUndoRedoCallback(this);
        }
    }

    // loadType bits: 1 = text, 2 = image, 4 = path
    private void loadEditAreas(boolean force) {
        // Example: a load type of 3 loads text and image areas but no paths.
        if(!ensurePage()) return;
        CPDFReaderView readerView = getReaderView();
        if(readerView == null)return;
        CPDFEditPage editPage = pdfPage.getEditPage(force);
        if(editPage == null || !editPage.isValid()) return;
        // The list is reused and refilled instead of replaced, so the edit selection helper, which
        // holds the reference, sees the new contents.
        if(editAreas == null) {
            editAreas = new CopyOnWriteArrayList<>();
        } else {
            editAreas.clear();
        }
        int loadType = readerView.getLoadType();
        if((loadType & 1) != 0) {
            List<CPDFEditTextArea> editTextAreas = editPage.getEditTextAreas();
            if(editTextAreas != null && !editTextAreas.isEmpty()) {
                editAreas.addAll(editTextAreas);
            }
        }
        if((loadType & 2) != 0) {
            List<CPDFEditImageArea> editImageAreas = editPage.getEditImageAreas();
            if(editImageAreas != null && !editImageAreas.isEmpty()) {
                editAreas.addAll(editImageAreas);
            }
        }
        if((loadType & 4) != 0) {
            List<CPDFEditPathArea> editPathAreas = editPage.getEditPathAreas();
            if(editPathAreas != null && !editPathAreas.isEmpty()) {
                editAreas.addAll(editPathAreas);
            }
        }
    }

    /**
     * Removes text and image areas that report themselves empty from the edit page and from the
     * list, and drops invalid areas from the list. Path areas are always kept. The list instance
     * stays the same.
     */
    protected void removeEmptyAreas() {
        if(pdfPage == null) return;
        List<CPDFEditArea> validAreas = new ArrayList<>();
        CPDFEditPage editPage = pdfPage.getEditPage(false);
        for(CPDFEditArea editArea : editAreas) {
            if(editArea == null || !editArea.isValid()) continue;
            if(editArea instanceof CPDFEditTextArea) {
                CPDFEditTextArea textArea = (CPDFEditTextArea) editArea;
                if(textArea.isEmptyArea()) {
                    if(editPage != null && editPage.isValid()) {
                        editPage.removeArea(textArea);
                    }
                    continue;
                }
            }
            if(editArea instanceof CPDFEditImageArea) {
                CPDFEditImageArea imageArea = (CPDFEditImageArea) editArea;
                if(imageArea.isEmptyArea()) {
                    if(editPage != null && editPage.isValid()) {
                        editPage.removeArea(imageArea);
                    }
                    continue;
                }
            }
            validAreas.add(editArea);
        }
        editAreas.clear();
        editAreas.addAll(validAreas);
    }

    /**
     * The background load builds one proxy for each valid annotation into a new list, replacing
     * the old one. annotsReady is false until onPostExecute, and it becomes true even when the
     * load failed, leaving the previous or null list in place.
     */
    protected void loadAnnotationsAsync() {
        if(parentView == null) return;
        parentView.cpdfWorker.clear(annotLoadJob);
        annotLoadJob = null;
        annotsReady.set(false);
        annotLoadJob = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // The builder is created lazily inside the job. Without a parent or registry the
                // job returns false, and no proxies are built.
                if(annotImplBuilder == null){
                    if(parentView == null) return false;
                    CPDFAnnotImplRegistry registry = ((CPDFReaderView)parentView).getAnnotImplRegistry();
                    if(registry == null){
                        return false;
                    }
                    annotImplBuilder = new CPDFAnnotationImplBuilder(registry);
                }
                CPDFPage pdfPage = pdfDocument.pageAtIndex(getPageNum());
                if(pdfPage == null || !pdfPage.isValid()) return false;
                List<CPDFAnnotation> annotations = pdfPage.getAnnotations();
                if(annotations == null) {
                    return false;
                }
                if(annotImpls != null) {
                    annotImpls.clear();
                }
                annotImpls = new CopyOnWriteArrayList<>();
                for (CPDFAnnotation annot : annotations) {
                    if (annot == null || !annot.isValid()) {
                        continue;
                    }
                    CPDFBaseAnnotImpl annotImpl = annotImplBuilder.build(parentView,CPDFPageView.this,pdfPage,annot);
                    // The builder's result is added without a null check, which is why the loops
                    // that read annotImpls skip null entries.
                    annotImpls.add(annotImpl);
                }
                // Once the proxies are rebuilt, the undo manager can point its pending records for
                // this page at the new proxy objects.
                if(((CPDFReaderView)parentView).getUndoManager() != null && ((CPDFReaderView)parentView).getUndoManager().isEnable()) {
                    ((AnnotationUndoManager)((CPDFReaderView)parentView).getUndoManager()).refreshDirtyAnnotations(CPDFPageView.this);
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if(result) {
                    CPDFPageView.this.invalidate();
                }
                annotsReady.set(true);
            }
        };
        parentView.cpdfWorker.enqueue(annotLoadJob);
    }

    @Override
    protected void clearTiles() {
        // Releases everything tied to the current tiles: pending jobs, the idle reload, the
        // attached selection helpers, native resources of the proxies and the edit areas. The
        // attach helper is dropped, so prepareAttachHelper fetches it again next time.
        super.clearTiles();
        attachHelper = null;
        if(parentView != null) {
            parentView.cpdfWorker.clear(annotLoadJob);
            annotLoadJob = null;
            parentView.cpdfWorker.clear(editLoadJob);
            editLoadJob = null;
            parentView.cpdfWorker.clear(refreshJob);
            refreshJob = null;
        }
        getContext().getMainLooper().getQueue().removeIdleHandler(idleUiHandler);

        if(pageSelectionHelper != null && pageSelectionHelper.isAttached()) {
            pageSelectionHelper.onDetach();
        }

        if(editSelectionHelper != null && editSelectionHelper.isAttached()) {
            editSelectionHelper.onDetach();
        }

        // Proxies are released but stay in the list; onDetachedFromWindow is the place that also
        // clears it.
        if(annotImpls != null) {
            for(CPDFBaseAnnotImpl annotImpl : annotImpls) {
                if(annotImpl != null) {
                    annotImpl.release();
                }
            }
        }
        if(editAreas != null) {
            editAreas.clear();
        }
        editModeOn.set(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Like clearTiles, but it also empties the proxy list, marks annotations not ready and
        // removes the input box from this view, so nothing drawn or touched refers to released
        // objects.
        super.onDetachedFromWindow();
        if(parentView != null) {
            parentView.cpdfWorker.clear(annotLoadJob);
            annotLoadJob = null;
            parentView.cpdfWorker.clear(editLoadJob);
            editLoadJob = null;
            parentView.cpdfWorker.clear(refreshJob);
            refreshJob = null;
        }
        if(annotImpls != null) {
            for(CPDFBaseAnnotImpl annotImpl : annotImpls) {
                if(annotImpl != null) {
                    annotImpl.release();
                }
            }
            annotImpls.clear();
        }
        annotsReady.set(false);
        editModeOn.set(false);
        if(editText != null && editText.isAttachedToWindow()) {
            removeView(editText);
        }
    }

    /**
     * The idle handler's body, run on the main thread. It prepares the helpers and replaces any
     * queued refresh job with a new background job for this page. Returning false removes the idle
     * handler after this single run.
     */
    private boolean reloadPageAsync() {
        ensureSelectionHelper();
        prepareSelections();
        ensureEditText();
        CPDFWorker.Job<Void> last = refreshJob;
        if (parentView != null) {
            parentView.cpdfWorker.clear(last);
            refreshJob = null;
            refreshJob = new PageViewBackgroundJob(this);
            parentView.cpdfWorker.enqueue(refreshJob);
        }
        return false;
    }

    /**
     * Example with a 10 ms delay: if the last trigger was at 1000 and it is now 1005, the gap of 5
     * is not due. At 1012 it is due; with updateTriggerLastTime, the timestamp becomes 1012 and
     * the pending count drops to 0.
     */
    private boolean isUpdateDue(long delay, boolean updateTriggerLastTime) {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastTriggerTime;
        if (time > delay) {
            if (updateTriggerLastTime) {
                if(BuildConfig.DEBUG) {
                    Log.i("CPDFPageView", String.format("currenttime: %s, triggerLastTime: %s, time: %s", currentTime, lastTriggerTime, time));
                }
                lastTriggerTime = System.currentTimeMillis();
                pendingUpdateCount = 0;

            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes when the throttle window has passed. Otherwise it re-posts a 10 ms delayed message
     * while updates are still pending, so the last change in a burst still reaches the screen.
     * Returning false lets the message fall through to default handling.
     */
    private boolean handleUpdateMessage(Message message) {
        if (message.obj == null) {
            return false;
        }

        int pageNum = (Integer) message.obj;

        if (isUpdateDue(10L, true)) {
            refreshPageUi(pageNum);
        } else {
            if (pendingUpdateCount != 0) {
                postUpdate(pageNum, true);
            }
        }
        return false;
    }

    /**
     * Reloads this view's annotations on the calling thread, then reloads the edit areas and
     * selections of the child for pageNum without forcing a new edit page. It redraws that child
     * and queues its refreshEditTask, removing any pending copy first.
     */
    private void refreshPageUi(int pageNum) {
        loadAnnotations();
        ReaderView rv = getReaderView();
        if(rv == null) return;
        CPDFPageView pageView = (CPDFPageView) rv.getChild(pageNum);
        if(pageView == null) return;
        pageView.loadEditAreas(false);
        if (pageView.editSelectionHelper != null) {
            pageView.editSelectionHelper.updateSelections();
        }
        pageView.invalidate();
        pageView.removeCallbacks(pageView.refreshEditTask);
        pageView.post(pageView.refreshEditTask);
        if (BuildConfig.DEBUG) {
            Log.i("CPDFPageView", String.format("\u7b2c%d\u9875\uff0cUndo/Redo ui update", pageNum));
        }
    }

    /**
     * Each message goes to the target page view's own handler. Removing queued code-0 messages
     * first keeps only the newest update for that view.
     */
    private void postUpdate(int pageNum, boolean delay) {
        ReaderView rv = getReaderView();
        if(rv == null) return;
        CPDFPageView pageView = (CPDFPageView) rv.getChild(pageNum);
        if(pageView == null) return;
        pageView.updateHandler.removeMessages(0);

        Message message = pageView.updateHandler.obtainMessage(0, pageNum);
        if (delay) {
            pageView.updateHandler.sendMessageDelayed(message, 10L);
        } else {
            pageView.updateHandler.sendMessage(message);
        }
    }

    /**
     * Example: two calls 3 ms apart. The first is due and refreshes immediately. The second is
     * not, so it posts a message; the handler finds the window still open with one update pending
     * and re-posts with 10 ms delay. That run is due and refreshes once more.
     */
    @Override
    public void onUpdateUI(int pageNum) {
        pendingUpdateCount += 1;

        if (isUpdateDue(10L, true)) {
            refreshPageUi(pageNum);
        } else {
            postUpdate(pageNum, false);
        }
    }

    @Override
    public void onUndoRedoCallback(int pageNum, boolean canUndo, boolean canRedo) {
        if(BuildConfig.DEBUG) {
            Log.i("CPDFPageView", String.format("\u7b2c%d\u9875\uff0cCanUndo: %s, CanRedo: %s", pageNum, canUndo?"true":"false", canRedo?"true":"false"));
        }

        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return;
        readerView.getEditManager().onUndoRedoCallback(pageNum, canUndo, canRedo);
    }

    /**
     * Calls getFrame(true) for text and image areas so their stored geometry is read again. Path
     * areas and invalid areas are left alone.
     */
    protected void refreshAreaFrame(CPDFEditArea editArea) {
        if(parentView == null) return;
        if(editArea == null || !editArea.isValid()) return;
        if(editArea instanceof CPDFEditTextArea) {
            ((CPDFEditTextArea) editArea).getFrame(true);
        } else if(editArea instanceof CPDFEditImageArea) {
            ((CPDFEditImageArea) editArea).getFrame(true);
        }
    }

    /**
     * Invalidates at once when the base class has no invalidation, pending task or refresh
     * outstanding. Otherwise it queues task code 2 for the base class to process.
     */
    protected void requestRedraw() {
        if (!invalidated.get() && pendingCount.get() == 0 && !refreshPending.get()) {
            invalidate();
            return;
        }
        taskQueue.offer(2);
    }

    /**
     * Returns false without consuming the tap while a non-LINK annotation type is being created,
     * unless the reader allows changing existing annotations then, so the creation path gets the
     * tap.
     */
    protected boolean handleSingleTap(float x, float y) {
        CPDFReaderView readerView = null;
        if(parentView != null && parentView instanceof CPDFReaderView) {
            readerView = (CPDFReaderView) parentView;
        }
        CPDFAnnotation.Type focusedAnnotType = readerView.getCurrentFocusedType();

        boolean forceUpdateToNew = readerView.isCanModifyWhenAddAnnot();
        boolean handled = false;
        if(!forceUpdateToNew && focusedAnnotType != CPDFAnnotation.Type.UNKNOWN && focusedAnnotType != CPDFAnnotation.Type.LINK) {
            return false;
        }
        // Taps arrive in zoomed view pixels, and dividing by the scale gives the unzoomed
        // page-view coordinates that the proxies test against.
        float pageX = x / scaleValue;
        float pageY = y / scaleValue;
        if (annotsReady.get() && !parentView.isEditMode()) {
            if(annotImpls != null) {
                int count = annotImpls.size();
                if (count > 0) {
                    handled = false;
                    // Walks from the last proxy, which is drawn on top, down to the first. Once
                    // one proxy takes the tap, every proxy below it is unfocused, so at most one
                    // keeps focus.
                    for (int index = count - 1; index >= 0; index--) {
                        CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                        if(annotImpl == null) continue;
                        if (handled) {
                            annotImpl.setFocused(false);
                            continue;
                        }
                        CPDFAnnotation annot = annotImpl.onGetAnnotation();
                        if(annot==null || !annot.isValid())continue;
                        CPDFAnnotation.Type annotType = annot.getType();
                        if(focusedAnnotType != CPDFAnnotation.Type.UNKNOWN && focusedAnnotType == annotType && annotType == CPDFAnnotation.Type.WIDGET) {
                            ((CPDFWidget) annot).getWidgetType();
                            readerView.getCurrentFocusedFormType();
                        }
                        // Widgets respond when they are editable and visible, or always in FORM
                        // view mode. Stamps respond only when editable and visible, and every
                        // other type always responds.
                        boolean widgetTappable = annotType != CPDFAnnotation.Type.WIDGET
                                || (!annot.isReadOnly() && !annot.isHidden())
                                || ((CPDFReaderView) parentView).getViewMode() == CPDFReaderView.ViewMode.FORM;
                        boolean stampTappable = annotType != CPDFAnnotation.Type.STAMP || (!annot.isReadOnly() && !annot.isHidden());
                        if(!widgetTappable || !stampTappable) {
                            continue;
                        }
                        // While the link tool is active, only link annotations can take the tap.
                        if(focusedAnnotType == CPDFAnnotation.Type.LINK && annotType != CPDFAnnotation.Type.LINK) {
                            handled = false;
                        } else {
                            handled |= annotImpl.onSingleTapUp(pageX, pageY);
                        }
                        // The reader's focused type is updated only when the proxy that took the
                        // tap also reports itself focused.
                        if(handled) {
                            CPDFAnnotation clickAnnot = annotImpl.onGetAnnotation();
                            if(clickAnnot!=null && clickAnnot.isValid() && annotImpl.isFocused()) {
                                focusedAnnotImpl = annotImpl;
                                readerView.updateFocusedType(annotType, false);
                            }
                        }
                    }
                }
            }
        } else if(parentView.isEditMode()) {
            // In edit mode, the controller selects the area under the point in zoomed view pixels,
            // and the tap always counts as handled.
            CPDFEditAreaController editPageHelper = getEditPageHelper();
            if(editPageHelper != null) {
                editPageHelper.selectAreaAt(x, y, this, editAreas);
            }
            handled = true;
        }
        invalidate();
        return handled;
    }

    /**
     * The page controller comes from the edit manager cast to EditHelper, so this returns null
     * unless the parent is a CPDFReaderView with an edit manager.
     */
    private CPDFEditAreaController getEditPageHelper() {
        if(parentView != null && parentView instanceof CPDFReaderView && ((CPDFReaderView)parentView).getEditManager() != null){
            return ((EditHelper)((CPDFReaderView) parentView).getEditManager()).getPageHelper();
        }
        return null;
    }

    /**
     * Synchronous version of loadAnnotationsAsync, used after undo/redo. Example: with 5
     * annotations last time and 5 now, and no dirty flag, only highlights are rebuilt; with 6 now,
     * the count changes and every proxy is rebuilt.
     */
    private void loadAnnotations() {
        parentView.cpdfWorker.clear(annotLoadJob);
        annotLoadJob = null;
        annotsReady.set(false);
        if(parentView != null) {
            CPDFReaderView readerView = (CPDFReaderView) parentView;
            if(annotImplBuilder == null){
                CPDFAnnotImplRegistry registry = readerView.getAnnotImplRegistry();
                if(registry != null){
                    annotImplBuilder = new CPDFAnnotationImplBuilder(registry);
                }
            }
            CPDFPage pdfPage = pdfDocument.pageAtIndex(getPageNum());
            if(pdfPage != null && pdfPage.isValid()) {
                int annotCount = pdfPage.getAnnotCount();
                List<CPDFAnnotation> annotations;
                if(!annotsDirty && annotCount == lastAnnotCount) {
                    // The cheap path asks the page for updated highlight annotations only; the
                    // full path asks for every annotation, created anew.
                    annotations = pdfPage.updateHighlightAnnotations();
                } else {
                    annotations = pdfPage.getAnnotationsRecreate();
                }
                if (annotations != null) {
                    if(!annotsDirty && annotCount == lastAnnotCount) {
                        // Only highlight annotations are reloaded; drop their old proxies
                        for (int index = annotImpls.size() - 1; index >= 0; index--) {
                            CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                            if (annotImpl != null && annotImpl.getAnnotType() == CPDFAnnotation.Type.HIGHLIGHT){
                                annotImpls.remove(index);
                            }
                        }
                    } else {
                        lastAnnotCount = annotCount;
                        annotsDirty = false;
                        if(annotImpls != null) {
                            annotImpls.clear();
                        }
                        annotImpls = new CopyOnWriteArrayList<>();
                    }
                    // Rebuilt highlight proxies are appended to the end of the list, after the
                    // other proxies that were kept.
                    for (CPDFAnnotation annot : annotations) {
                        if (annot == null || !annot.isValid()) {
                            continue;
                        }
                        annotImpls.add(annotImplBuilder.build(parentView, this, pdfPage, annot));
                    }
                }
            }
        }
        // Set even when the page was invalid or returned nothing, leaving the earlier proxies in
        // place.
        annotsReady.set(true);
    }

    /**
     * Converts the screenshot rectangle from zoomed view pixels to unzoomed ones by the inverse
     * scale, then to page coordinates. Example: at scale 2, view x 100..300 becomes 50..150.
     * Returns null when the page size is empty.
     */
    protected RectF getScreenShotRectF() {
        if(this.parentView == null) return null;
        CPDFReaderView readerView = (CPDFReaderView) this.parentView;
        float scaleValue = 1.0f / getScaleValue();
        RectF rectF = new RectF();
        TMathUtils.scaleRectF(screenShotRect, rectF, scaleValue);

        RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) {
            return null;
        }

        rectF.set(pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rectF));
        return rectF;
    }

    /**
     * Takes a bitmap sized to the unzoomed screenshot rectangle from Glide's bitmap pool and
     * renders that region of the page into it with the reader's background color. In crop mode the
     * render origin is offset by the crop box's left and top.
     */
    public Bitmap getScreenshotBitmap() {
        if(this.parentView == null) return null;
        CPDFReaderView readerView = (CPDFReaderView) this.parentView;
        RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
        float scaleValue = 1.0f / getScaleValue();
        RectF pageScreenShot = new RectF();
        TMathUtils.scaleRectF(screenShotRect, pageScreenShot, scaleValue);
        CPDFDocument pdfDocument = readerView.getPDFDocument();
        CPDFPage pdfPage = pdfDocument.pageAtIndex(getPageNum());
        Bitmap bitmap = Glide.get(getContext()).getBitmapPool().get((int) Math.abs(pageScreenShot.width()), (int) Math.abs(pageScreenShot.height()), Bitmap.Config.ARGB_8888);
        if(readerView.isCropMode()) {
            readerView.getPDFDocument().renderPageScreenShotAtIndex(bitmap, getPageNum(), (int) pageSize.width(), (int) pageSize.height(), (int) (pageScreenShot.left +pdfPage.getCropBounds().left), (int) (pageScreenShot.top +pdfPage.getCropBounds().top), (int) (Math.abs(pageScreenShot.width())), (int) (Math.abs(pageScreenShot.height())), readerView.getReadBackgroundColor(), 255, 0, true, true);
        } else {
            readerView.getPDFDocument().renderPageAtIndex(bitmap, getPageNum(), (int) pageSize.width(), (int) pageSize.height(), (int) (pageScreenShot.left), (int) (pageScreenShot.top), (int) (Math.abs(pageScreenShot.width())), (int) (Math.abs(pageScreenShot.height())), readerView.getReadBackgroundColor(), 255, 0, true, true);
        }
        return bitmap;
    }

    /**
     * Collapses both points to the origin when a rectangle is showing; drawScreenShot rebuilds
     * screenShotRect from them on the next draw.
     */
    public void clearScreenShotRect() {
        if(screenShotRect.width() > 1) {
            screenShotStart.set(0, 0);
            screenShotEnd.set(0, 0);
            invalidate();
        }
    }

    /**
     * True only in ADD_ANNOT touch mode with a tool that fits the view mode. ANNOT mode needs a
     * non-widget type, FORM mode needs a widget with a known form type, and ALL accepts either.
     */
    private boolean isAddingAnnot() {
        CPDFReaderView readerView = (CPDFReaderView) parentView;
        if (readerView == null) {
            return false;
        }
        CPDFReaderView.TouchMode touchMode = readerView.getTouchMode();
        if(touchMode != CPDFReaderView.TouchMode.ADD_ANNOT) {
            return false;
        }
        CPDFReaderView.ViewMode viewMode = readerView.getViewMode();
        CPDFAnnotation.Type focusedAnnotType = readerView.getCurrentFocusedType();
        CPDFWidget.WidgetType focusedWidgetType = readerView.getCurrentFocusedFormType();
        if(viewMode == CPDFReaderView.ViewMode.ANNOT) {
            return focusedAnnotType != CPDFAnnotation.Type.UNKNOWN && focusedAnnotType != CPDFAnnotation.Type.WIDGET;
        } else if(viewMode == CPDFReaderView.ViewMode.FORM) {
            return focusedAnnotType == CPDFAnnotation.Type.WIDGET && focusedWidgetType != CPDFWidget.WidgetType.Widget_Unknown;
        } else if(viewMode == CPDFReaderView.ViewMode.ALL) {
            if(focusedAnnotType != CPDFAnnotation.Type.UNKNOWN && focusedAnnotType != CPDFAnnotation.Type.WIDGET) {
                return true;
            }
            if(focusedAnnotType == CPDFAnnotation.Type.WIDGET && focusedWidgetType != CPDFWidget.WidgetType.Widget_Unknown) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.parentView == null) return false;
        hadFocusedAnnot = focusedAnnotImpl != null;
        CPDFReaderView readerView = (CPDFReaderView) this.parentView;
        if(readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
            // In screenshot mode the view takes every event. ACTION_DOWN clears other pages'
            // rectangles and picks a corner, a move, or a new rectangle started at the touch
            // point.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                screenShotMoved = false;
                clearOtherScreenShots();
                touchMode = getScreenShotHandle(event.getX(), event.getY());
                if(touchMode == 1) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else if(touchMode >= 2) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else {
                    screenShotStart.set(event.getX(), event.getY());
                }

            } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                screenShotMoved = true;
                if(touchMode == 1) {
                    moveScreenShot(event.getX() - lastTouchX, event.getY()- lastTouchY);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else if(touchMode >= 2) {
                   moveScreenShotEdge(event.getX() - lastTouchX, event.getY()- lastTouchY);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else {
                    screenShotEnd.set(event.getX(), event.getY());
                }
                invalidate();
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                // The points are sorted so start is the top-left and end the bottom-right, which
                // moveScreenShotEdge relies on when a corner is dragged later.
                touchMode = 0;
                float left = Math.min(screenShotStart.x, screenShotEnd.x);
                float top = Math.min(screenShotStart.y, screenShotEnd.y);
                float right = Math.max(screenShotStart.x, screenShotEnd.x);
                float bottom = Math.max(screenShotStart.y, screenShotEnd.y);
                screenShotStart.x = left;
                screenShotStart.y = top;
                screenShotEnd.x = right;
                screenShotEnd.y = bottom;
                RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
                RectF screenShotRectF = getScreenShotRectF();
                IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
                if(!screenShotMoved) {
                    if(contextMenuShowListener != null) {
                        contextMenuShowListener.dismissContextMenu();
                    }
                    // A tap without movement dismisses the menu and removes the rectangle when the
                    // tap lands outside it.
                    if(!screenShotRect.contains(event.getX(), event.getY())) {
                        clearScreenShotRect();
                    }

                } else {
                    if(contextMenuShowListener != null) {
                        // The menu's top coordinate is flipped against the page height before the
                        // screenshot menu is shown.
                        screenShotRectF.top = Math.abs(pageSize.height()) - screenShotRectF.top;
                        contextMenuShowListener.showContextMenu(this, IContextMenuShowListener.ContextMenuType.ScreenShot, screenShotRectF);
                    }
                }
                screenShotMoved = false;
            }
            return true;
        }

        boolean handled = false;
        // If the focused annotation rejects the event, it loses focus, the context menu is
        // dismissed and the event goes on to the layers below.
        if(focusedAnnotImpl != null) {
           handled = focusedAnnotImpl.onTouchEvent(event);
            if(!handled ) {
                focusedAnnotImpl.setFocused(false);
                focusedAnnotImpl = null;
                IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
                if(contextMenuShowListener != null){
                    contextMenuShowListener.dismissContextMenu();
                }
                invalidate();
            }
        }
        // The page selection helper is created on demand outside edit mode. In edit mode the
        // controller tries first, then the edit selection helper.
        if(!editModeOn.get()) {
            ensureSelectionHelper();
            if(!handled && pageSelectionHelper != null) {
                handled = pageSelectionHelper.onTouchEvent(event);
            }

        } else {
            CPDFEditAreaController editPageHelper = getEditPageHelper();
            if(editPageHelper != null) {
                handled = editPageHelper.onEditTouchEvent(this, event);
            }
            prepareSelections();
            if(!handled && editSelectionHelper != null) {
                handled = editSelectionHelper.onTouchEvent(event);
            }
        }

        // Creation gets an event only when nothing else took it. Accepting a down event clears
        // focus on every annotation. An up event the helper ignores is replayed as a tap, and the
        // event counts as handled either way.
        if(!handled && isAddingAnnot()) {
            if(prepareAttachHelper()) {
                boolean addAttachEvent = attachHelper.onTouchEvent(event);
                if(addAttachEvent && event.getAction() == MotionEvent.ACTION_DOWN && this.parentView != null && this.parentView instanceof  CPDFReaderView) {
                    ((CPDFReaderView)this.parentView).removeAllAnnotFocus();
                }
                if(!addAttachEvent && MotionEvent.ACTION_UP == event.getAction()) {
                    handleSingleTap(event.getX(), event.getY());
                }
            }
            handled = true;
        }

        // The base view always sees the event as well, so its own gestures still run and can mark
        // it handled.
        boolean superTouch = super.onTouchEvent(event);
        handled |= superTouch;

        if(event.getAction() == MotionEvent.ACTION_DOWN && handled) {
            touchActive = true;
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
        }
        return handled;
    }

    /**
     * Clears the rectangle on every other page view, so only one page shows a screenshot
     * selection.
     */
    private void clearOtherScreenShots(){
        if(parentView == null) return;
        CPDFReaderView readerView = (CPDFReaderView) parentView;
        for(int index = 0; index < readerView.getChildCount(); index++) {
            CPDFPageView pageView = (CPDFPageView) readerView.getChild(index);
            if(pageView != null && pageView.getPageNum() != getPageNum()) {
                pageView.clearScreenShotRect();
            }
        }
    }

    /**
     * Finds the signature proxy wrapping this exact widget object by reference and refreshes it.
     * Returns false when annotations are not loaded or no proxy matches.
     */
    public boolean refreshSignatureWidget(CPDFSignatureWidget widget){
        if(widget == null || !widget.isValid()) {
            return false;
        }
        if(!annotsReady.get()) {
            return false;
        }
        if(annotImpls == null) {
            return false;
        }
        int annotCount = annotImpls.size();
        if (annotCount > 0) {
            for (int index = 0; index < annotCount; index++) {
                CPDFBaseAnnotImpl annot = annotImpls.get(index);
                if(annot == null) continue;
                if(annot instanceof CPDFSignatureWidgetImpl) {
                    CPDFSignatureWidgetImpl signatureImpl = (CPDFSignatureWidgetImpl) annot;
                    if(signatureImpl.onGetAnnotation() == widget) {
                        signatureImpl.refresh();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unfocuses every loaded proxy and clears the focused reference in any state, then redraws.
     */
    public void removeAllFocus() {
        if(annotsReady.get() && annotImpls != null) {
            int annotCount = annotImpls.size();
            if (annotCount > 0) {
                for (int index = 0; index < annotCount; index++) {
                    CPDFBaseAnnotImpl annot = annotImpls.get(index);
                    if(annot != null) {
                        annot.setFocused(false);
                    }
                }
            }
        }
        focusedAnnotImpl = null;
        invalidate();
    }

    /**
     * Matches by native pointer and returns this list's instance of the area, so callers get the
     * object this view draws and updates. Returns null when nothing matches.
     */
    protected CPDFEditArea findEditArea(CPDFEditArea editarea) {
        if(editarea == null) return null;
        for(CPDFEditArea temp : editAreas) {
            if(temp==null || !temp.isValid()) continue;
            if(editarea.getPtr() == temp.getPtr()) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns the first proxy whose annotation equals the given native pointer, or null.
     */
    protected CPDFBaseAnnotImpl findAnnotByPtr(long annotPtr) {
        if (annotImpls == null) {
            return null;
        }
        for(CPDFBaseAnnotImpl temp : annotImpls) {
            if(temp == null) continue;
            if(temp.onGetAnnotation().equal(annotPtr)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Looks for a different proxy object wrapping the same annotation as the given one, by
     * annotation equality with a different hashCode, which happens after a reload has replaced the
     * proxies.
     */
    public CPDFBaseAnnotImpl judgeDirtyAnnotation(CPDFBaseAnnotImpl fromAnnotImpl){
        if(fromAnnotImpl != null && fromAnnotImpl.onGetAnnotation()!=null){
            if (annotImpls == null){
                return null;
            }
            for(CPDFBaseAnnotImpl temp : annotImpls) {
                if(temp == null) continue;
                if(fromAnnotImpl.onGetAnnotation().equal(temp.onGetAnnotation())){
                    if(fromAnnotImpl.hashCode() != temp.hashCode()){
                        return temp;
                    }
                }
            }
        }
        return null;
    }

    // Returns 2-5 for a corner handle (lt, lb, rt, rb), 1 inside the rect, 0 elsewhere.
    int getScreenShotHandle(float x, float y) {
        // Corner zones are checked before the inside of the rectangle, so a touch near a corner
        // resizes. Example: start (100,100) and a touch at (130,80) fall in the left-top zone and
        // return 2. On a rectangle under 100 px, overlapping zones resolve in the order lt, lb,
        // rt, rb.
        RectF lt = new RectF(screenShotStart.x - hitRadius, screenShotStart.y - hitRadius, screenShotStart.x + hitRadius, screenShotStart.y + hitRadius);
        RectF lb = new RectF(screenShotStart.x - hitRadius, screenShotEnd.y - hitRadius, screenShotStart.x + hitRadius, screenShotEnd.y + hitRadius);
        RectF rt = new RectF(screenShotEnd.x - hitRadius, screenShotStart.y - hitRadius, screenShotEnd.x + hitRadius, screenShotStart.y + hitRadius);
        RectF rb = new RectF(screenShotEnd.x - hitRadius, screenShotEnd.y - hitRadius, screenShotEnd.x + hitRadius, screenShotEnd.y + hitRadius);

        if(lt.contains(x, y)) {
            return 2;
        } else if(lb.contains(x, y)) {
            return 3;
        } else if(rt.contains(x, y)) {
            return 4;
        } else if(rb.contains(x, y)) {
            return 5;
        } else if(screenShotRect.contains(x, y)) {
            return 1;
        } else {
            return 0;
        }
    }

    protected void handleLongPress(float x, float y) {
        boolean isAnnotHandled = false;
        // Long press tries annotations from top to bottom and skips read-only ones. After one
        // accepts, the ones below are unfocused.
        if(annotsReady.get() && annotImpls != null) {
            int count = annotImpls.size();
            if (count > 0) {
                float pageX = x / scaleValue;
                float pageY = y / scaleValue;
                for (int index = count - 1; index >= 0; index--) {
                    CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                    if(annotImpl == null) continue;
                    if (isAnnotHandled) {
                        annotImpl.setFocused(false);
                    } else {
                        CPDFAnnotation annot = annotImpl.onGetAnnotation();
                        if(annot == null || !annot.isValid()) {
                            continue;
                        }
                        if(!annot.isReadOnly()) {
                            isAnnotHandled |= annotImpl.onLongPress(pageX, pageY);
                            if(isAnnotHandled) {
                                CPDFAnnotation clickAnnot = annotImpl.onGetAnnotation();
                                if(clickAnnot!=null && clickAnnot.isValid()) {
                                    focusedAnnotImpl = annotImpl;
                                    if(annotImpl.isFocused() && parentView!=null){
                                        ((CPDFReaderView)parentView).updateFocusedType(clickAnnot.getType(), true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Outside edit mode, when the view mode allows it, text selection gets the press first and
        // the long-press menu opens only if nothing took it.
        if (!editModeOn.get() ) {
            if(canShowLongPressMenu()) {
                if(!isAnnotHandled) {
                    if(pageSelectionHelper != null) {
                        isAnnotHandled = pageSelectionHelper.onLongPress(x, y);
                    }
                }

                if(!isAnnotHandled) {
                    showLongPressMenu(x,y);
                }
            }
        } else {
            // In edit mode, the area under the press becomes the selection helper's focus area and
            // starts a selection. If nothing is selected, the area selection is cleared and the
            // edit menu opens, unless an image crop is running.
            if(!isAnnotHandled && editSelectionHelper != null) {
                CPDFEditAreaController editPageHelper = getEditPageHelper();
                // A missing controller ends the method here.
                if(editPageHelper == null) return;
                CPDFEditArea currentFocusedArea = findEditArea(editPageHelper.findAreaAt(x, y));
                if(currentFocusedArea != null && currentFocusedArea.isValid()) {
                    ((CPDFEditPageSelections)editSelectionHelper).setCurrentFocusTextArea(currentFocusedArea);
                    isAnnotHandled = editSelectionHelper.onLongPress(x, y);
                }
                if(!isAnnotHandled) {
                    editPageHelper.setSelectedArea(null);
                    editPageHelper.refreshAndResetEdit();
                    if(!editPageHelper.isCropping()){
                        showEditContextMenu(x, y);
                    }
                }
            }
        }
    }

    /**
     * The menu is allowed in VIEW mode when long-press menus are enabled, in ANNOT or ALL mode
     * while browsing, and in PDFEDIT mode unless the touch mode is EDIT.
     */
    private boolean canShowLongPressMenu() {
        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return false;
        CPDFReaderView.ViewMode viewMode = readerView.getViewMode();
        if(viewMode == CPDFReaderView.ViewMode.VIEW && readerView.longPressMenuEnabled) {
            return true;
        }
        if(viewMode == CPDFReaderView.ViewMode.ANNOT && readerView.getTouchMode() == CPDFReaderView.TouchMode.BROWSE) {
            return true;
        }

        if(viewMode == CPDFReaderView.ViewMode.ALL && readerView.getTouchMode() == CPDFReaderView.TouchMode.BROWSE) {
            return true;
        }

        return viewMode == CPDFReaderView.ViewMode.PDFEDIT && readerView.getTouchMode() != CPDFReaderView.TouchMode.EDIT;
    }

    private CPDFReaderView getReaderView() {
        ReaderView view = getParentView();
        if(view instanceof  CPDFReaderView) {
            return (CPDFReaderView) view;
        }
        return null;
    }

    /**
     * Builds a zero-size rectangle at the press point, converts it from zoomed to unzoomed view
     * units and anchors the long-press menu there.
     */
    private void showLongPressMenu(float x, float y) {
        if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;
        if(parentView != null && pdfPage != null) {
            IContextMenuShowListener contextMenuShowListener = ((CPDFReaderView)parentView).getContextMenuShowListener();
            RectF rectObtain = new RectF(x, y, x, y);
            TMathUtils.scaleRectF(rectObtain, rectObtain, 1.0f/ scaleValue);
            if(contextMenuShowListener != null) {
                contextMenuShowListener.showContextMenu(this, IContextMenuShowListener.ContextMenuType.LongPress, rectObtain);
            }
        }
    }

    /**
     * Same anchoring as showLongPressMenu, but opens the edit long-press menu type.
     */
    private void showEditContextMenu(float x, float y) {
        if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;
        if(parentView != null && pdfPage != null) {
            IContextMenuShowListener contextMenuShowListener = ((CPDFReaderView)parentView).getContextMenuShowListener();
            RectF rectObtain = new RectF(x, y, x, y);
            TMathUtils.scaleRectF(rectObtain, rectObtain, 1.0f/ scaleValue);
            if(contextMenuShowListener != null) {
                contextMenuShowListener.showContextMenu(this, IContextMenuShowListener.ContextMenuType.EditLongPress, rectObtain);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(editText != null && editText.isAttachedToWindow()){
            editText.layout(l, t, r, b);
        }
    }

    public void setHaveRefreshHQ() {
        haveRefreshHQ = true;
    }

    public boolean isHaveRefreshHQ() {
        return haveRefreshHQ;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(editText != null && editText.isAttachedToWindow()) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            RectF editArea = editText.getArea();
            editText.measure(MeasureSpec.makeMeasureSpec((int) (editArea.width()* scaleValue), widthMode), MeasureSpec.makeMeasureSpec((int) (editArea.height()* scaleValue), heightMode));
        }
    }

    /**
     * Opens the input box with the Create menu type, so no free-text edit menu is shown.
     */
    public void createInputBox(CPDFBaseAnnotImpl annotImpl){
        createInputBox(annotImpl, IContextMenuShowListener.ContextMenuType.Create);
    }

    /**
     * Puts the input box over the annotation's rectangle, converted to view pixels and scaled by
     * zoom, and hides the proxy so the box replaces it while typing. Text widgets and free text
     * are handled; other types get no box.
     */
    public void createInputBox(CPDFBaseAnnotImpl annotImpl, IContextMenuShowListener.ContextMenuType type){
        if(parentView == null) return;
        if(annotImpl == null) return;
        CPDFAnnotation annot = annotImpl.onGetAnnotation();
        if(annot == null) return;
        if(textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
        }
        if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) {
            return;
        }
        RectF annotRect = new RectF();
        annotRect.set(pdfPage.convertRectFromPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), annot.getRect()));
        TMathUtils.scaleRectF(annotRect, annotRect, scaleValue);
        ensureEditText();
        if(annot instanceof CPDFTextWidget) {
            annotImpl.setVisible(false);
            CPDFTextWidget textWidget = (CPDFTextWidget) annot;
            editText.setArea(annotRect);
            int bgColor = textWidget.getFillColor();
            // A fill color of 0 is replaced by a fixed light background so the box stays visible.
            if(bgColor == 0) {
                bgColor = Color.parseColor("#FFE9EAFC");
            }
            editText.setBgColor(bgColor, 255);
            editText.setBorderColor(textWidget.getBorderColor());
            editText.setBorderWidth(textWidget.getBorderWidth());
            // The font color is forced fully opaque.
            editText.setTextColor(textWidget.getFontColor() | 0xff000000);
            editText.setTypeface(CPDFTextAttribute.FontNameHelper.getTypeface(getReaderView().getContext(), textWidget.getFontName()));
            if(!textWidget.isMultiLine()) {
                // Centers a single line vertically. Example: a box 60 px high with a 20-unit
                // layout at scale 2 gets top padding (60 - 40) / 2 = 10.
                editText.setPadding(0, (int) ((annotRect.bottom - annotRect.top - ((CPDFTextWidgetImpl) annotImpl).getstaticLayoutHeight() * scaleValue) / 2), 0, 0);

            }
            Layout.Alignment alignment;
            CPDFTextAlignment textAlignment = textWidget.getTextAlignment();
            switch (textAlignment){
                case ALIGNMENT_CENTER:
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    break;
                case ALIGNMENT_RIGHT:
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
                case ALIGNMENT_LEFT:
                default:
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    break;
            }
            editText.setSingleLine(!textWidget.isMultiLine());

            editText.setAlign(alignment);
            editText.setText(textWidget.getText());
            int inputType = editText.getInputType();
            if(textWidget.isPassword()) {
                editText.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if(!textWidget.isMultiLine()) {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            editText.setVisibility(View.VISIBLE);
            // A font size below 0.5 is treated as unset, and 12 is used and written back to the
            // widget.
            float fontSize = textWidget.getFontSize();
            if(Math.abs(fontSize) < 0.5){
                fontSize = 12;
                textWidget.setFontSize(12);
            }
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scaleValue);
            if(!annotImpl.onGetAnnotation().isReadOnly()) {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                editText.addTextChangedListener(textWatcher);
            }
            // The text is written back to the widget when the box loses focus, not on each
            // keystroke.
            editText.setOnFocusChangeListener((view, hasFocus) -> onTextWidgetFocusChange(annotImpl, textWidget, view, hasFocus));
            editText.setOnEditorActionListener( (v, actionId, event) -> onEditorAction(v, actionId, event));
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);

            requestLayout();
            invalidate();
            // Focus is requested after a layout pass so the box is sized first, and the caret goes
            // to the end.
            post(() -> focusEditText());
        } else if(annot instanceof CPDFFreetextAnnotation) {
            annotImpl.setVisible(false);
            CPDFFreetextAnnotation freeTextAnnot = (CPDFFreetextAnnotation) annot;
            CPDFTextAttribute textAttr = freeTextAnnot.getFreetextDa();
            Typeface typeface = CPDFTextAttribute.FontNameHelper.getTypeface(getContext(), textAttr.getFontName());
            textPaint.setTypeface(typeface);

            textPaint.setTextSize(textAttr.getFontSize() * scaleValue);


            editText.setPadding(0, 0, 0, 0);
            editText.setAlign(Layout.Alignment.ALIGN_NORMAL);
            editText.setSingleLine(false);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setBgColor(0xffffffff, 0);
            editText.setBorderColor(0);
            // The text color takes its alpha from the annotation's alpha in the top byte and its
            // RGB from the text attribute.
            editText.setTextColor((freeTextAnnot.getAlpha() << 24) | ((textAttr.getColor() & 0x00ffffff)));
            editText.setVisibility(View.VISIBLE);
            editText.setText(freeTextAnnot.getContent());
            editText.setSelection(editText.getText().toString().length());
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textAttr.getFontSize() * scaleValue);
            editText.setTypeface(typeface);
            editText.setLineSpacing(0, 1.0f);
            editText.setIncludeFontPadding(true);
            // The box starts at the annotation rectangle and grows to fit the text; the watcher
            // below resizes it after every edit.
            resizeEditText(annotRect);
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    resizeEditText(annotRect);
                }
            };
            editText.addTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener((view, hasFocus) -> onFreeTextFocusChange(annotImpl, freeTextAnnot, view, hasFocus));
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);


            requestLayout();
            invalidate();
            post(() -> focusInputBox());
            // Only the FreeTextEdit type also shows the annotation's context menu next to the box.
            if(type == IContextMenuShowListener.ContextMenuType.FreeTextEdit) {
                showAnnotContextMenu(annotImpl, IContextMenuShowListener.ContextMenuType.FreeTextEdit);
            }
        }
    }

    private void focusEditText() {
        editText.requestFocus();
        int length = editText.getText().toString().length();
        editText.setSelection(length);
    }

    private void focusInputBox() {
        editText.requestFocus();
    }

    /**
     * Example: a rectangle 4 px wide with 20 px text is under half the text size, so the box may
     * grow up to the view's right edge; otherwise it is capped at the rectangle width. It is then
     * measured unconstrained and grown right and down to the measured size, and always kept at
     * least 10 px wide.
     */
    private void resizeEditText(RectF annotRect) {
        if(editText == null) return;
        if(annotRect.width() < editText.getTextSize()/2){
            editText.setMaxWidth((int) (getWidth() -annotRect.left));
        } else {
            editText.setMaxWidth((int) (annotRect.width()));
        }

        editText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        RectF editArea = new RectF(annotRect);

        if(Math.abs(editArea.width()) < editText.getMeasuredWidth()) {
            editArea.right = annotRect.left + editText.getMeasuredWidth();
        }
        if(Math.abs(editArea.height()) < editText.getMeasuredHeight()) {
            editArea.bottom = annotRect.top + editText.getMeasuredHeight();
        }
        if(Math.abs(editArea.width())< 1) {
            editArea.right = editArea.left + 10;
        }
        editText.setArea(editArea);
        editText.requestLayout();
    }

    /**
     * The Done key removes focus from every annotation, which ends editing. Returning false keeps
     * the default editor action handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_DONE && parentView instanceof CPDFReaderView) {
            ((CPDFReaderView)parentView).removeAllAnnotFocus();
        }
        return false;
    }

    /**
     * When focus is lost the proxy is shown again. Empty text deletes the annotation, including
     * its undo record. Otherwise the box area is converted back to page coordinates and stored
     * with the text, and the appearance is regenerated.
     */
    private void onFreeTextFocusChange(CPDFBaseAnnotImpl annotImpl, CPDFFreetextAnnotation annot, View view, boolean hasFocus) {
        showOrHideSoftKeyboard(hasFocus);
        if (!hasFocus) {
            if(parentView == null) return;
            annotImpl.setVisible(true);

            // The proxy's current annotation is checked because it may have become invalid while
            // the box was open.
            CPDFAnnotation realAnnot = annotImpl.onGetAnnotation();
            if(realAnnot == null || !realAnnot.isValid()) return;
            String content = editText.getText().toString();
            if(TextUtils.isEmpty(content)) {
                deleteAnnotation(annotImpl);
                return;
            }
            RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
            if(pageSize.isEmpty()) return;

            if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;

            RectF editRect = new RectF();
            editRect.set(editText.getArea());
            TMathUtils.scaleRectF(editRect, editRect, 1.0f / scaleValue);
            editRect.set(pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), editRect));

            annot.setContentAndRect(content, editRect);
            realAnnot.updateAp();
            annotImpl.onAnnotAttrChange();
            realAnnot.enableListenAttrChanged();
        }
        invalidate();
    }

    /**
     * On losing focus, the typed text is stored in the widget. The proxy is marked dirty and its
     * appearance regenerated so the next draw shows the new value.
     */
    private void onTextWidgetFocusChange(CPDFBaseAnnotImpl annotImpl, CPDFTextWidget textWidget, View view, boolean hasFocus) {
        showOrHideSoftKeyboard(hasFocus);
        if (!hasFocus) {
            annotImpl.setVisible(true);
            textWidget.setText(editText.getText().toString());
            annotImpl.isDirty = true;
            textWidget.updateAp();
            annotImpl.onAnnotAttrChange();
            invalidate();
        }
    }

    /**
     * Converts the annotation rectangle from page coordinates to unzoomed view coordinates and
     * opens the given menu type there.
     */
    private void showAnnotContextMenu(CPDFBaseAnnotImpl annotImpl, IContextMenuShowListener.ContextMenuType type) {
        if(pdfPage == null && (pdfPage = pdfDocument.pageAtIndex(pageNum)) == null) return;
        if(parentView != null && pdfPage != null && annotImpl != null) {
            IContextMenuShowListener contextMenuShowListener = ((CPDFReaderView)parentView).getContextMenuShowListener();
            if (contextMenuShowListener != null){
                CPDFAnnotation annot = annotImpl.onGetAnnotation();
                if(annot == null)return;
                RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
                if(pageSize.isEmpty()) return;
                RectF rectF = pdfPage.convertRectFromPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), annot.getRect());
                contextMenuShowListener.showContextMenu(this, annotImpl, rectF, type);
            }
        }
    }

    /**
     * Creates the edit selection helper on first use and updates its document and handle
     * drawables. The finally attaches it even if something throws or the edit manager is missing,
     * but only a full run passes it the current edit area list.
     */
    private void prepareSelections() {
        if(parentView == null) return;
        CPDFReaderView readerView = (CPDFReaderView) parentView;
        if(!readerView.isEnabled()) return;
        try {
            if(editSelectionHelper == null) {
                editSelectionHelper = new CPDFEditPageSelections(getContext(), this);
            }
            ((CPDFEditPageSelections)editSelectionHelper).setPDFDocument(pdfDocument);
            CPDFEditManager editManager = readerView.getEditManager();
            if(editManager == null) return;
            CPDFEditConfig.Builder builder = editManager.getEditConfigBuilder();
            if(builder != null) {
                CPDFEditConfig config = builder.build();
                if(config != null) {
                    updateSelectDrawables(config.getSelectLeftDrawableRes(), config.getSelectRightDrawableRes());
                }
            }
        } finally {
            if(!editSelectionHelper.isAttached()) {
                editSelectionHelper.onAttach();
            }
        }
        ((CPDFEditPageSelections)editSelectionHelper).setEditArea(editAreas);
    }

    /**
     * Gets the page from the document again when the cached one is missing or invalid; returns
     * false when the document is absent or the page cannot be obtained.
     */
    private boolean ensurePage() {
        if(pdfPage == null || !pdfPage.isValid()) {
            if(pdfDocument == null) return false;
            pdfPage = pdfDocument.pageAtIndex(pageNum);
            if(pdfPage == null || !pdfPage.isValid()) return false;
        }
        return true;
    }

    public boolean enterImageAreaCrop(){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return false;
        if(!ensurePage()) return false;
        // Crop works on the current selected image area and uses this page and zoom.
        return editPageHelper.startCrop(this, pdfPage, scaleValue);
    }

    public boolean exitImageAreaCrop(){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return false;
        // The selected area is cleared before the crop ends.
        setCurrentFocusArea(null);
        return editPageHelper.endCrop();
    }

    /**
     * The callback is stored on the shared controller, not on this view, so it applies to
     * whichever page the controller is working on.
     */
    public void setCropStatuesChangeCallback(CropStatusChangCallback callback){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper != null) {
            editPageHelper.setCropStatusChangeCallback(callback);
        }
    }

    public void setCropRectChangeCallback(CropRectChangedCallback callback){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper != null) {
            editPageHelper.setCropRectChangedCallback(callback);
        }
    }

    /**
     * Sends an image action to the controller. The result is false when the controller or page is
     * missing, or when a replace or extract fails; every other branch returns true whatever
     * happened.
     */
    public boolean operateEditImageArea(EditImageFuncType funcType, Object data){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return false;
        if(funcType == EditImageFuncType.DELETE) {
            if(!ensurePage()) return false;
            editPageHelper.deleteSelectedArea(this, pdfPage.getEditPage(false));
        } else if(funcType == EditImageFuncType.CROP) {
            editPageHelper.applyCrop(this);
        } else if(funcType == EditImageFuncType.ENTER_CROP) {
            enterImageAreaCrop();
            invalidate();
        } else if(funcType == EditImageFuncType.EXIT_CROP) {
            exitImageAreaCrop();
            invalidate();
        } else if(funcType == EditImageFuncType.ROTATE) {
            if(data != null && data instanceof Float) {
                editPageHelper.rotateImageArea(this, (Float) data);
            }
        }else if(funcType == EditImageFuncType.HORIZENTAL_MIRROR) {
            // The controller receives 0 for a horizontal mirror and 1 for a vertical one.
            editPageHelper.mirrorImageArea(this, 0);
        }else if(funcType == EditImageFuncType.VERTICLE_MIRROR)
        {
            editPageHelper.mirrorImageArea(this, 1);
        } else if(funcType == EditImageFuncType.REPLACE) {
            // A replacement image may be a file path or a content Uri; any other data type returns
            // false.
            if(data != null) {
                if(!ensurePage()) return false;
                if(data instanceof String) {
                    return editPageHelper.replaceImageWithPath(this, pdfPage.getEditPage(false),(String) data);
                } else if(data instanceof Uri) {
                    return editPageHelper.replaceImageWithUri(this, pdfPage.getEditPage(false),(Uri) data);
                }
                return false;
            }

        } else if(funcType == EditImageFuncType.EXTRACT_IMAGE) {

            if(data != null && data instanceof String) {
                return editPageHelper.saveImageArea(this, (String) data);
            } else {
                return editPageHelper.saveImageArea(this, null);
            }
        } else if(funcType == EditImageFuncType.TRANCPARENCY) {
            if(data != null && data instanceof Float) {
                editPageHelper.setImageTransparency(this, (Float) data);
            }
        } else if(funcType == EditImageFuncType.COPY) {
            editPageHelper.copyImageArea(this, pdfPage.getEditPage(false));
        } else if(funcType == EditImageFuncType.CUT) {
            editPageHelper.cutImageArea(this, pdfPage.getEditPage(false));
        }
        return true;
    }

    /**
     * DELETE removes the selected path area through the controller and returns false only when the
     * controller or page is missing.
     */
    public boolean operateEditPathArea(CPDFPageView.EditPathFuncType funcType){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return false;
        if(funcType == EditPathFuncType.DELETE) {
            if(!ensurePage()) return false;
            editPageHelper.deleteSelectedArea(this, pdfPage.getEditPage(false));
        }
        return true;
    }

    /**
     * Creates an empty text area at a view point and starts editing it. Nothing is created when
     * the load type is 2. Example: on a page 612 wide, a tap at page x 500 becomes left 412 so the
     * 200-wide box fits; a top of 30 is raised to 40 so the 40-high box stays above y = 0.
     */
    public void addEditTextArea(PointF startPointF) {
        if(startPointF == null) return;
        if(parentView == null) return;
        if(!ensurePage()) return;
        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return;
        if(readerView.getLoadType() == 2) {
            return;
        }
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        int pageW = (int) pageSize.width();

        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
        }

        RectF rectF = new RectF(startPointF.x, startPointF.y, startPointF.x, startPointF.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        if(rectF.left + addTextAreaWidth > pageW) {
            rectF.left = pageW - addTextAreaWidth;
        }
        if(rectF.top - addTextAreaHeight < 0) {
            rectF.top = addTextAreaHeight;
        }
        // The finished rectangle has top above bottom (top 40, bottom 0 in the example), following
        // the page's upward y axis.
        rectF = new RectF(rectF.left, rectF.top, rectF.left + addTextAreaWidth, rectF.top - addTextAreaHeight);
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        CPDFEditTextArea editTextArea = editPage1.createNewTextArea(rectF, addTextAreaFontName, addTextAreaFontSize, addTextAreaColor, 255, false, false, CPDFEditTextArea.PDFEditAlignType.PDFEditAlignLeft);

        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return;
        // The new area is set as the touched area so the EDIT action below works on it.
        editPageHelper.onAreaTouched(this, editTextArea);
        operateEditTextArea(EditTextAreaFuncType.EDIT);
    }

    /**
     * Same placement as the default overload, but the caller chooses font, size, color, alpha,
     * bold, italic and alignment.
     */
    public void addEditTextArea(PointF startPointF, String fontName, float fontSize, int color, int alpha, boolean bold, boolean italic, CPDFEditTextArea.PDFEditAlignType alignType) {
        if(startPointF == null) return;
        if(parentView == null) return;
        if(!ensurePage()) return;
        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return;
        if(readerView.getLoadType() == 2) {
            return;
        }
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        int pageW = (int) pageSize.width();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
        }

        RectF rectF = new RectF(startPointF.x, startPointF.y, startPointF.x, startPointF.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        if(rectF.left + addTextAreaWidth > pageW) {
            rectF.left = pageW - addTextAreaWidth;
        }
        if(rectF.top - addTextAreaHeight < 0) {
            rectF.top = addTextAreaHeight;
        }
        rectF = new RectF(rectF.left, rectF.top, rectF.left + addTextAreaWidth, rectF.top - addTextAreaHeight);
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        CPDFEditTextArea editTextArea = editPage1.createNewTextArea(rectF, fontName, fontSize, color, alpha, bold, italic, alignType);

        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return;
        editPageHelper.onAreaTouched(this, editTextArea);
        operateEditTextArea(EditTextAreaFuncType.EDIT);
    }

    /**
     * Asks the edit page what kind of area the controller's clipboard holds. The paste methods
     * treat 1 as a text area and 2 as an image area.
     */
    public int getAreaInfoType() {
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return 0;
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return 0;
        return editPage1.getAreaInfoType(editPageHelper.getClipboardPtr());
    }

    /**
     * The internal clipboard holds an area only when its native pointer is nonzero.
     */
    public boolean isEditTextAreaInClipboardValid() {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return false;
        return editPageHelper.getClipboardPtr() != 0;
    }

    /**
     * Returns the copied area's width from the controller, or -1 when there is no controller.
     */
    public int getCopyTextAreaWidth(){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return -1;
        return editPageHelper.getClipWidth();
    }

    public int getCopyTextAreaHeight(){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return -1;
        return editPageHelper.getClipHeight();
    }

    public CPDFEditArea getCurrentEditArea() {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return null;
        return editPageHelper.getEditArea();
    }

    /**
     * Returns the raw clipboard pointer, or -1 when there is no controller.
     */
    @Deprecated
    public long getEditTextAreaInfo() {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return -1;
        return editPageHelper.getClipboardPtr();
    }

    /**
     * Pastes the copied image area at a view point. It pastes only when the clipboard holds an
     * image (type 2), after clamping the point like addEditTextArea does. The pasted area becomes
     * the selection.
     */
    public void pasteEditImageArea(PointF pastePoint, int copyAreaWidth, int  copyAreaHeight){
        if(parentView == null || pastePoint == null) return;
        if(!ensurePage()) return;
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return;
        long clipboardPtr = editPageHelper.getClipboardPtr();
        if(!isEditTextAreaInClipboardValid()) {
            return;
        }
        if(getAreaInfoType() != 2) {
            return;
        }
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        RectF rectF = new RectF(pastePoint.x, pastePoint.y, pastePoint.x, pastePoint.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        if(rectF.left + copyAreaWidth > pageSize.width()) {
            rectF.left = pageSize.width() - copyAreaWidth;
        }
        if(rectF.top - Math.abs(copyAreaHeight) < 0) {
            rectF.top = Math.abs(copyAreaHeight);
        }
        // The point is turned into a zero-size rectangle with its y measured from the page height,
        // then converted from page to view coordinates, which is what pasteImageArea expects.
        rectF = new RectF(rectF.left, pageSize.height() - rectF.top, rectF.left, pageSize.height() - rectF.top);
        CPDFEditImageArea editArea = editPage1.pasteImageArea(clipboardPtr, pdfPage.convertRectFromPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF));
        if(editArea != null) {
            editPageHelper.setSelectedArea(editArea);
        }
    }

    public void pasteEditTextArea(PointF pastePoint, int copyAreaWidth, int  copyAreaHeight) {
        if(parentView == null || pastePoint == null) return;
        if(!ensurePage()) return;
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return;
        long clipboardPtr = editPageHelper.getClipboardPtr();
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        RectF rectF = new RectF(pastePoint.x, pastePoint.y, pastePoint.x, pastePoint.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);

        if(rectF.left + copyAreaWidth > pageSize.width()) {
            rectF.left = pageSize.width() - copyAreaWidth;
        }
        if(rectF.top - Math.abs(copyAreaHeight) < 0) {
            rectF.top = Math.abs(copyAreaHeight);
        }
        String plainText = CPDFTextUtils.getClipData(getContext());
        CPDFEditTextArea editArea;
        // With the styled copy available (system clipboard empty or internal clipboard holding an
        // area), only a text area (type 1) is pasted and anything else ends the call; otherwise
        // the system clipboard text is pasted as plain text.
        if(TextUtils.isEmpty(plainText) || isEditTextAreaInClipboardValid()) {
            int infoType = getAreaInfoType();
            if (infoType != 1) {
                return;
            }
            rectF = new RectF(rectF.left, pageSize.height() - rectF.top, rectF.left, pageSize.height() - rectF.top);
            editArea = editPage1.pasteTextArea(clipboardPtr, pdfPage.convertRectFromPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF));
        } else {
            editArea = pastTextAreaNoStyle(pastePoint, copyAreaWidth, copyAreaHeight, plainText);
        }
        if(editArea != null) {
            editPageHelper.setSelectedArea(editArea);
        }
    }

    /**
     * Like the overload above, but isPastWithStyle false or a non-text clipboard area falls back
     * to a plain paste. The result becomes the touched area instead of only the selected one.
     */
    public void pasteEditTextArea(PointF pastePoint, int copyAreaWidth, int  copyAreaHeight, boolean isPastWithStyle) {
        if(parentView == null || pastePoint == null) return;
        if(!ensurePage()) return;
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null)return;
        CPDFEditTextArea textArea = null;
        long clipboardPtr = editPageHelper.getClipboardPtr();
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        RectF rectF = new RectF(pastePoint.x, pastePoint.y, pastePoint.x, pastePoint.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);

        if(rectF.left + copyAreaWidth > pageSize.width()) {
            rectF.left = pageSize.width() - copyAreaWidth;
        }
        if(rectF.top - Math.abs(copyAreaHeight) < 0) {
            rectF.top = Math.abs(copyAreaHeight);
        }
        String plainText = CPDFTextUtils.getClipData(getContext());
        if(TextUtils.isEmpty(plainText) || isEditTextAreaInClipboardValid()) {
            int infoType = getAreaInfoType();
            if (!isPastWithStyle || infoType != 1) {
                textArea = pastTextAreaNoStyle(pastePoint, copyAreaWidth, copyAreaHeight, plainText);
            } else {
                rectF = new RectF(rectF.left, pageSize.height() - rectF.top, rectF.left, pageSize.height() - rectF.top);
                textArea = editPage1.pasteTextArea(clipboardPtr, pdfPage.convertRectFromPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF));
            }
        } else {
            textArea = pastTextAreaNoStyle(pastePoint, copyAreaWidth, copyAreaHeight, plainText);
        }
        if(textArea != null) {
            editPageHelper.onAreaTouched(this, textArea);
        }
    }

    /**
     * Creates a text area from plain text in the default font, size and color, using the same
     * clamping as addEditTextArea with the copied area's size. Returns null when the load type is
     * 2 or no edit page is available.
     */
    public CPDFEditTextArea pastTextAreaNoStyle(PointF pastePoint, int copyAreaWidth, int  copyAreaHeight, String textAreaStr) {
        if(pastePoint == null) return null;
        if(parentView == null) return null;
        if(!ensurePage()) return null;
        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return null;
        if(readerView.getLoadType() == 2) {
            return null;
        }
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return null;
        int pageW = (int) pageSize.width();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
        }

        RectF rectF = new RectF(pastePoint.x, pastePoint.y, pastePoint.x, pastePoint.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        if(rectF.left + copyAreaWidth > pageW) {
            rectF.left = pageW - copyAreaWidth;
        }
        if(rectF.top - Math.abs(copyAreaHeight) < 0) {
            rectF.top = Math.abs(copyAreaHeight);
        }
        rectF = new RectF(rectF.left, rectF.top, rectF.left + copyAreaWidth, rectF.top - Math.abs(copyAreaHeight));
        CPDFEditPage editPage = pdfPage.getEditPage(false);
        if(editPage == null || !editPage.isValid()) return null;
        return editPage.PastTextAreaNoStyle(textAreaStr, rectF, addTextAreaFontName, addTextAreaFontSize, addTextAreaColor);

    }

    /**
     * These defaults apply to text areas created or plain-pasted after the call.
     */
    public void setAddTextAreaSize(int width, int height) {
        addTextAreaWidth = width;
        addTextAreaHeight = height;
    }

    public void setAddTextAreaFontName(String fontName) {
        addTextAreaFontName = fontName;
    }

    public void setAddTextAreaFontSize(float fontSize) {
        addTextAreaFontSize = fontSize;
    }

    public void setAddTextAreaColor(int color) {
        addTextAreaColor = color;
    }

    /**
     * Sends select, select-all or paste to the controller, with select and select-all going
     * through the edit selection helper.
     */
    public void operateEditText(CPDFPageView.EditTextFuncType funcType){
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper != null) {
            if(funcType == EditTextFuncType.SELECT_ALL) {
                editPageHelper.showSelectionMenu(this, editSelectionHelper, true);
            } else if(funcType == EditTextFuncType.SELECT) {
                editPageHelper.showSelectionMenu(this, editSelectionHelper, false);
            } else if(funcType == EditTextFuncType.PASTE) {
                editPageHelper.pasteFromClipboard();
            }
        }
    }

    /**
     * COPY_TEXT and COPY_WITHOUT_STYLE run the same controller call. EDIT posts a character
     * selection at (-1, -1).
     */
    public void operateEditTextArea(CPDFPageView.EditTextAreaFuncType funcType) {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return;
        if(!ensurePage()) return;
        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return;
        if(funcType == EditTextAreaFuncType.EDIT) {
            editPageHelper.postSelectCharAt(this, -1, -1);
        } else if(funcType == EditTextAreaFuncType.DELETE){
            editPageHelper.deleteSelectedArea(this, editPage1);
        } else if(funcType == EditTextAreaFuncType.COPY) {
            editPageHelper.copyTextArea(this, editPage1);
        } else if(funcType == EditTextAreaFuncType.COPY_TEXT) {
            editPageHelper.copyTextAreaToClipboard(this, editPage1);
        } else if(funcType == EditTextAreaFuncType.COPY_WITHOUT_STYLE) {
            editPageHelper.copyTextAreaToClipboard(this, editPage1);
        } else if(funcType == EditTextAreaFuncType.CUT) {
            editPageHelper.cutTextArea(this,editPage1);
        }
    }

    /**
     * ATTR refreshes the frame of the area that the selection helper has in focus, looked up in
     * this view's list. Every other action goes to the controller.
     */
    public void operateEditTextSelect(EditTextSelectFuncType funcType) {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper == null) return;
        if(editSelectionHelper == null) return;
        if(funcType == EditTextSelectFuncType.ATTR) {
            CPDFEditArea editArea = ((CPDFEditPageSelections)editSelectionHelper).getCurrentFocusTextArea();
            editArea = findEditArea(editArea);
            refreshAreaFrame(editArea);
        } else {
            editPageHelper.handleSelectionAction(this, editSelectionHelper, funcType);
        }
    }

    /**
     * Turns the current text selections into a markup annotation, copies their text, or starts
     * editing.
     */
    public void operateSelections(SelectFuncType funcType) {
        CPDFReaderView readerView = getReaderView();
        if(readerView == null) return;
        CPDFDocument document = readerView.getPDFDocument();
        if(document == null) return;
        CPDFPage page = document.pageAtIndex(getPageNum());
        if(page == null) return;
        CPDFTextPage textPage = page.getTextPage();
        if(textPage == null || !textPage.isValid()) return;
        CPDFReaderAttribute attribute = readerView.getReaderAttribute();
        if(attribute == null) return;
        CPDFAnnotAttribute annotAttribute = attribute.getAnnotAttribute();
        if(annotAttribute == null) return;
        ISelectionHelper selectionHelper = getSelectionHelper();
        if(selectionHelper == null) return;
        List<CPDFTextSelection> selections = selectionHelper.getSelections();
        if(selections == null || selections.size() <= 0) return;
        RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty()) return;
        int count = selections.size();
        RectF unionRect = new RectF();
        RectF[] quadRects = new RectF[selections.size()];
        StringBuilder builder = new StringBuilder();
        // Each selection rectangle is converted to view space and merged into one bounding
        // rectangle. The quad rectangles stay in page coordinates, and the selected text is joined
        // in selection order.
        for(int index = 0; index < count; index++) {
            CPDFTextSelection selection = selections.get(index);
            if(selection == null) continue;
            RectF selectionRect = new RectF(selection.getRectF());
            RectF viewRect = page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), selectionRect);
            if(unionRect.isEmpty()) {
                unionRect.set(viewRect);
            } else {
                unionRect.union(viewRect);
            }
            quadRects[index] = new RectF(selection.getRectF());
            String text = textPage.getText(selection.getTextRange());
            if(!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
        }
        // The merged view rectangle is converted back to page coordinates to give the annotation's
        // outer rectangle.
        RectF annotRect = page.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), unionRect);
        if(funcType == SelectFuncType.HIGHLIGHT) {
            // Each markup type takes its color and alpha from the reader's attribute. It gets its
            // rectangle, quads and appearance before addAnnotation registers it without a menu,
            // and the selection is then cleared.
            CPDFHighlightAnnotation annotation = (CPDFHighlightAnnotation) page.addAnnot(CPDFAnnotation.Type.HIGHLIGHT);
            if(annotation == null || !annotation.isValid()) return;
            annotation.setColor(annotAttribute.getHighlightAttr().getColor());
            annotation.setAlpha(annotAttribute.getHighlightAttr().getAlpha());
            annotation.setMarkedText(builder.toString());
            annotation.setRect(annotRect);
            annotation.setQuadRects(quadRects);
            annotation.updateAp();
            addAnnotation(annotation, false);
            selectionHelper.cancelSelections();
        } else if(funcType == SelectFuncType.UNDERLINE) {
            CPDFUnderlineAnnotation annotation = (CPDFUnderlineAnnotation) page.addAnnot(CPDFAnnotation.Type.UNDERLINE);
            if(annotation == null || !annotation.isValid()) return;
            annotation.setColor(annotAttribute.getUnderlineAttr().getColor());
            annotation.setAlpha(annotAttribute.getUnderlineAttr().getAlpha());
            annotation.setMarkedText(builder.toString());
            annotation.setRect(annotRect);
            annotation.setQuadRects(quadRects);
            annotation.updateAp();
            addAnnotation(annotation, false);
            selectionHelper.cancelSelections();
        } else if(funcType == SelectFuncType.STRIKEOUT) {
            CPDFStrikeoutAnnotation annotation = (CPDFStrikeoutAnnotation) page.addAnnot(CPDFAnnotation.Type.STRIKEOUT);
            if(annotation == null || !annotation.isValid()) return;
            annotation.setColor(annotAttribute.getStrikeoutAttr().getColor());
            annotation.setAlpha(annotAttribute.getStrikeoutAttr().getAlpha());
            annotation.setMarkedText(builder.toString());
            annotation.setRect(annotRect);
            annotation.setQuadRects(quadRects);
            annotation.updateAp();
            addAnnotation(annotation, false);
            selectionHelper.cancelSelections();
        } else if(funcType == SelectFuncType.SQUIGGLY) {
            CPDFSquigglyAnnotation annotation = (CPDFSquigglyAnnotation) page.addAnnot(CPDFAnnotation.Type.SQUIGGLY);
            if(annotation == null || !annotation.isValid()) return;
            annotation.setColor(annotAttribute.getSquigglyAttr().getColor());
            annotation.setAlpha(annotAttribute.getSquigglyAttr().getAlpha());
            annotation.setMarkedText(builder.toString());
            annotation.setRect(annotRect);
            annotation.setQuadRects(quadRects);
            annotation.updateAp();
            addAnnotation(annotation, false);
            selectionHelper.cancelSelections();
        } else if(funcType == SelectFuncType.REDACTION) {
            // Redaction uses fill, outline and text attributes instead of color and alpha, and
            // also requests a layout.
            CPDFRedactAnnotation annotation = (CPDFRedactAnnotation) page.addAnnot(CPDFAnnotation.Type.REDACT);
            if(annotation == null || !annotation.isValid()) return;
            annotation.setFillColor(annotAttribute.getRedactionAttr().getFillColor());
            annotation.setTextDa(annotAttribute.getRedactionAttr().getTextAttribute());
            annotation.setOutlineColor(annotAttribute.getRedactionAttr().getOutlineColor());
            annotation.setRect(annotRect);
            annotation.setQuadRects(quadRects);
            annotation.updateAp();
            addAnnotation(annotation, false);
            selectionHelper.cancelSelections();
            requestLayout();
        } else if(funcType == SelectFuncType.EDIT_TEXT_IMAGE) {
            // The edit types passed are 3 for text and image, 1 for text and 2 for image.
            readerView.getEditManager().beginEdit(3);
        } else if(funcType == SelectFuncType.EDIT_TEXT) {
            readerView.getEditManager().beginEdit(1);
        } else if(funcType == SelectFuncType.EDIT_IMAGE) {
            readerView.getEditManager().beginEdit(2);
        } else if(funcType == SelectFuncType.COPY) {
            // Empty selected text leaves the clipboard unchanged, but the selection is cleared
            // either way.
            if(!TextUtils.isEmpty(builder.toString())) {
                CPDFTextUtils.setClipData(getContext(), "ReaderText", builder.toString());
            }
            selectionHelper.cancelSelections();
        }
    }

    public void setEditSelectMode() {
        CPDFEditAreaController editPageHelper = getEditPageHelper();
        if(editPageHelper != null) {
            editPageHelper.finishDragging();
        }
    }

    /**
     * Sorts the two points into a rectangle and clamps it to the view. The fill is inset by half
     * the 5 px stroke width (2.5 px per side), and the handles and dashed border go on the outer
     * edges. Nothing is drawn until the rectangle is more than 1 px wide.
     */
    protected void drawScreenShot(Canvas canvas) {
        if(screenShotStart.x < screenShotEnd.x) {
            screenShotRect.left = screenShotStart.x;
            screenShotRect.right = screenShotEnd.x;
        } else {
            screenShotRect.left = screenShotEnd.x;
            screenShotRect.right = screenShotStart.x;
        }

        if(screenShotStart.y < screenShotEnd.y) {
            screenShotRect.top = screenShotStart.y;
            screenShotRect.bottom = screenShotEnd.y;
        } else {
            screenShotRect.top = screenShotEnd.y;
            screenShotRect.bottom = screenShotStart.y;
        }
        if(screenShotRect.left <= 0) {
            screenShotRect.left = 0;
        }
        if(screenShotRect.top <= 0) {
            screenShotRect.top = 0;
        }
        if(screenShotRect.right >= getWidth()) {
            screenShotRect.right = getWidth();
        }
        if(screenShotRect.bottom >= getHeight()) {
            screenShotRect.bottom = getHeight();
        }

        float strokeOffset = screenShotFillPaint.getStrokeWidth()/2;
        if(screenShotRect.width() > 1) {
            screenShotDrawRect.set(screenShotRect.left + strokeOffset, screenShotRect.top + strokeOffset, screenShotRect.right- strokeOffset, screenShotRect.bottom - strokeOffset);
            canvas.drawRect(screenShotDrawRect, screenShotFillPaint);
            float handleRadius = 15;
            canvas.drawCircle(screenShotRect.left, screenShotRect.top, handleRadius, screenShotHandlePaint);
            canvas.drawCircle(screenShotRect.left, screenShotRect.bottom, handleRadius, screenShotHandlePaint);
            canvas.drawCircle(screenShotRect.right, screenShotRect.top, handleRadius, screenShotHandlePaint);
            canvas.drawCircle(screenShotRect.right, screenShotRect.bottom, handleRadius, screenShotHandlePaint);
            canvas.drawLine(screenShotRect.left, screenShotRect.top, screenShotRect.right, screenShotRect.top, screenShotBorderPaint);
            canvas.drawLine(screenShotRect.left, screenShotRect.top, screenShotRect.left, screenShotRect.bottom, screenShotBorderPaint);
            canvas.drawLine(screenShotRect.right, screenShotRect.top, screenShotRect.right, screenShotRect.bottom, screenShotBorderPaint);
            canvas.drawLine(screenShotRect.left, screenShotRect.bottom, screenShotRect.right, screenShotRect.bottom, screenShotBorderPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are drawn in this order: base page, edit areas and edit selection, annotations
        // with the focused one last, creation preview, text selection, bookmark badge, search or
        // replace highlights, and the screenshot overlay on top.
        super.onDraw(canvas);
        if(editModeOn.get()) {
            // The display matrix maps page coordinates to this unzoomed view, and the controller
            // applies the zoom when drawing the areas.
            RectF pageSize = getReaderView().getPageNoZoomSize(pdfPage.getPageNum());
            Matrix matrix = new Matrix();
            pdfPage.getDisplayMatrix(matrix, getReaderView().isCropMode(), 0, 0, pageSize.width(), pageSize.height(), 0);
            CPDFEditAreaController editPageHelper = getEditPageHelper();
            if(editPageHelper != null) {
                if(ensurePage()) {
                    editPageHelper.drawAreas(pdfPage, canvas, editAreas, scaleValue, matrix);
                }
                editPageHelper.drawSelection(canvas, this);
            }
        }
        if(annotsReady.get() && annotImpls != null && annotImpls.size() > 0) {
            int annotSize = annotImpls.size();
            for (int index = 0; index < annotSize; index++) {
                CPDFBaseAnnotImpl annotImpl = annotImpls.get(index);
                if(annotImpl == null || annotImpl == focusedAnnotImpl) continue;
                CPDFAnnotation annot = annotImpl.onGetAnnotation();
                if(annot == null || !annot.isValid()) continue;

                // Hidden annotations and proxies set invisible, such as one under an open input
                // box, are drawn only in FORM view mode.
                if(annotImpl.isVisible() && !annot.isHidden()) {
                    annotImpl.onDraw(getContext(), canvas, scaleValue);
                } else {
                    if(((CPDFReaderView)parentView).getViewMode() == CPDFReaderView.ViewMode.FORM) {
                        annotImpl.onDraw(getContext(), canvas, scaleValue);
                    }
                }

            }
            CPDFReaderView.ViewMode viewMode = ((CPDFReaderView)parentView).getViewMode();
            if (focusedAnnotImpl != null && ((focusedAnnotImpl.isVisible() && !focusedAnnotImpl.onGetAnnotation().isHidden()) || (focusedAnnotImpl.onGetAnnotation().isHidden() && viewMode == CPDFReaderView.ViewMode.FORM))) {
                CPDFAnnotation annot = focusedAnnotImpl.onGetAnnotation();
                if(annot != null && annot.isValid()) {
                    focusedAnnotImpl.onDraw(getContext(), canvas, scaleValue);
                }
            }
        }

        // The creation preview is drawn only in ADD_ANNOT touch mode.
        if(parentView != null &&((CPDFReaderView)parentView).getTouchMode() == CPDFReaderView.TouchMode.ADD_ANNOT) {
            if(attachHelper != null) {
                attachHelper.onDraw(canvas);
            }
        }

        if(!editModeOn.get()) {
            if(pageSelectionHelper != null && pageSelectionHelper.isAttached()) {
                pageSelectionHelper.onDraw(canvas);
            }
        } else {
            if(editSelectionHelper != null && editSelectionHelper.isAttached()){
                editSelectionHelper.onDraw(canvas);
            }
        }
        if(pdfDocument != null && pdfDocument.hasBookmark(getPageNum())) {
            if (readerAttribute != null) {
                if(readerAttribute.bookmarkImage != null && !readerAttribute.bookmarkImage.isRecycled() && readerAttribute.bookmarkImageRect != null) {
                    // Example: a view 1000 wide gives a badge 50 wide. A 40 by 80 image makes it
                    // 100 high, placed from x 940 to 990 at the top.
                    float bookmarkHeight = getWidth() * bookmarkWidthRatio * readerAttribute.bookmarkImageRect.height() / readerAttribute.bookmarkImageRect.width();
                    bookmarkRect.set(getWidth() * (1 - bookmarkWidthRatio) - bookmarkMargin, 0, getWidth() - bookmarkMargin, bookmarkHeight);
                    canvas.drawBitmap(readerAttribute.bookmarkImage, readerAttribute.bookmarkImageRect, bookmarkRect, null);
                }
            }
        }

        CPDFReaderView readerView = null;
        if(parentView instanceof CPDFReaderView) {
            readerView = (CPDFReaderView) parentView;
        }
        // In PDFEDIT mode with no keyword search running, the current find results for this page
        // are drawn, and the replaced ranges after them.
        if(readerView != null && readerView.getViewMode() == CPDFReaderView.ViewMode.PDFEDIT && !readerView.isSearchingKeyword()
                && readerView.getEditTextSearchReplace() != null && readerView.getEditTextSearchReplace().getCurrentSearchResult() != null) {
            ArrayList<CPDFEditFindSelection> resultList = (ArrayList<CPDFEditFindSelection>) readerView.getEditTextSearchReplace().getCurrentSearchResult().get(getPageNum());
            if (resultList != null) {
                int resultIndex = 0;
                CPDFPage page = readerView.getPDFDocument().pageAtIndex(getPageNum());
                if (page == null || !page.isValid()) {
                    // Every early return below still draws the screenshot overlay so it stays
                    // visible.
                    if (readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                        drawScreenShot(canvas);
                    }
                    return;
                }
                int pageIndex = readerView.getEditTextSearchReplace().getCurrentPageIndex();
                int currentSelectionIndex = readerView.getEditTextSearchReplace().getCurrentSelectionIndex();
                boolean isSelectFlag = readerView.getEditTextSearchReplace().isSelectCurrent();
                RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
                for (CPDFEditFindSelection findSelection : resultList) {
                    resultIndex++;
                    if (findSelection == null) continue;
                    List<RectF> list = findSelection.getSelections();
                    if (list == null) continue;
                    for (RectF rect : list) {
                        RectF tempRect = page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rect);
                        TMathUtils.scaleRectF(tempRect, searchRectTemp, scaleValue);
                        // resultIndex counts from 1, so the focused paint goes to the result whose
                        // zero-based index is the current selection, and only on the current page
                        // while selection is on.
                        if (pageIndex == getPageNum() && (currentSelectionIndex == resultIndex - 1) && isSelectFlag) {
                            canvas.drawRect(searchRectTemp, readerAttribute.searchtextfocusedPaint);
                        } else {
                            canvas.drawRect(searchRectTemp, readerAttribute.searchtextNormalPaint);
                        }
                    }
                }
            }
            CPDFEditTextSearchReplace textSearchReplace = readerView.getEditTextSearchReplace();
            if(textSearchReplace != null) {
                SparseArray<ArrayList<CPDFEditFindSelection>> replaceSelections = textSearchReplace.getAllReplaceSelections();
                if(replaceSelections == null || replaceSelections.size() == 0) {
                    if (readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                        drawScreenShot(canvas);
                    }
                    return;
                }
                ArrayList<CPDFEditFindSelection> findSelections = replaceSelections.get(pageNum);
                if(findSelections == null || findSelections.size() == 0) {
                    if (readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                        drawScreenShot(canvas);
                    }
                    return;
                }
                for(CPDFEditFindSelection findSelection : findSelections) {
                    if(findSelection == null|| findSelection.getTextArea() == null || findSelection.getCharReplaceRange() == null) {
                        continue;
                    }
                    // Each replaced range is measured again from its text area, so the highlight
                    // follows text that has moved since the replacement.
                    List<CPDFEditSelection> editSelections = findSelection.getTextArea().getCurrentAreaSelections(findSelection.getCharReplaceRange().getBegin(),findSelection.getCharReplaceRange().getEnd());
                    RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
                    if(editSelections == null) continue;
                    float scaleValue = getScaleValue();
                    ArrayList<RectF> results = new ArrayList<>();
                    for(CPDFEditSelection editSelection : editSelections) {
                        if(editSelection == null) continue;
                        RectF rectF = editSelection.getRectF();
                        RectF rectF1 = pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
                        TMathUtils.scaleRectF(rectF1, rectF1, scaleValue);
                        results.add(rectF1);
                    }
                    for (RectF rect : results) {
                        canvas.drawRect(rect, searchHighlightPaint);
                    }
                }
            }
        } else if (parentView != null && parentView instanceof CPDFReaderView && readerAttribute != null && readerView.isSearchingKeyword()) {
            ITextSearcher textSearcher = readerView.getTextSearcher();
            if(textSearcher == null) {
                if(readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                    drawScreenShot(canvas);
                }
                return;
            }
            // Keyword search hits are stored in unzoomed view units and only need scaling by the
            // zoom.
            ArrayList<RectF> selections = textSearcher.getSelections(pageNum);
            if(selections == null) {
                if(readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                    drawScreenShot(canvas);
                }
                return;
            }
            for (RectF rect : selections) {
                if(rect == null)continue;
                TMathUtils.scaleRectF(rect, searchRectTemp, scaleValue);
                canvas.drawRect(searchRectTemp, readerAttribute.searchtextNormalPaint);
            }

            // The selected hit is drawn over the normal ones only on the page the searcher marks
            // as current.
            if (textSearcher.getCurrentPageIndex() == pageNum) {
                ArrayList<RectF> selectedSelections = textSearcher.getSelectedSelections();
                if(selectedSelections == null) {
                    if(readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
                        drawScreenShot(canvas);
                    }
                    return;
                }
                for(RectF rect : selectedSelections) {
                    if(rect == null) continue;
                    TMathUtils.scaleRectF(rect, searchRectTemp, scaleValue);
                    canvas.drawRect(searchRectTemp, readerAttribute.searchtextfocusedPaint);
                }
            }
        }
        if(readerView != null && readerView.getTouchMode() == CPDFReaderView.TouchMode.SCREENSHOT) {
            drawScreenShot(canvas);
        }
    }

    /**
     * Does nothing until ensureEditText has created the input method manager. Showing targets the
     * input box, and hiding uses this view's window token.
     */
    public void showOrHideSoftKeyboard(boolean show) {
        if(inputMethodManager == null) return;
        if (show) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Focuses the given proxy and makes it the one that receives touches first and is drawn on
     * top.
     */
    public void setFocusAnnot(CPDFBaseAnnotImpl focus){
        focus.setFocused(true);
        focusedAnnotImpl = focus;
    }

    /**
     * Scrolls the reader so the focused annotation's bottom edge stays above the screen height
     * minus the given offset. Example: bottom 500 at PDF scale 2 with the view at window y 100
     * gives 1100; a 2000 px screen and an offset of 1000 leave room to 1000, so the reader scrolls
     * by 100.
     */
    public void setReadViewOffsetY(int readViewOffset) {
        CPDFReaderView readerView = getReaderView();
        if(readerView == null || pdfPage == null) return;
        if(focusedAnnotImpl != null) {
            RectF pageSize = readerView.getPageNoZoomSize(getPageNum());
            RectF pdfRect = focusedAnnotImpl.getAnnotationRect();
            if(pdfRect == null || pageSize == null) return;
            RectF showRect = new RectF();
            showRect.set(pdfRect.left, pdfRect.top, pdfRect.right, pdfRect.bottom);
            showRect.set(pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), showRect));
            showRect.set(showRect.left * getScaleValue(), showRect.top * getScaleValue(), showRect.right * getScaleValue(), showRect.bottom * getScaleValue());
            TMathUtils.scaleRectF(showRect, showRect, 1.0f/getScaleValue());
            float pdfScale = readerView.getPDFScale(0);
            int[] location = new int[2];
            this.getLocationInWindow(location);
            int rectBottom = (int) (showRect.bottom * pdfScale + location[1]);
            int overHeight = CPDFScreenUtils.getScreenHeight(readerView.getContext()) - readViewOffset;
            if(rectBottom > overHeight) {
                readerView.scrollByOffset(0, rectBottom - overHeight);
            }
        }
    }

    /**
     * Decodes the whole image, sizes it to 200 units on the shorter side while keeping its shape,
     * fits it onto the page and creates an image area. Example: a 400 by 800 image has ratio 0.5,
     * giving 200 by 400. Returns false when decoding or creation fails.
     */
    public boolean addEditImageArea(PointF point, Uri imageUri) {
        if(parentView == null ) return false;
        if(!ensurePage()) return false;
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty() || point == null) {
            return false;
        }
        ContentResolver cr = parentView.getContext().getContentResolver();
        if(cr == null) return false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(cr.openInputStream(imageUri));
        } catch (Exception ignored) {
        }
        if(bitmap == null) return false;
        RectF rectF = new RectF(point.x, point.y, point.x, point.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        float ratio = bitmap.getWidth()*1.0f / bitmap.getHeight();
        int width = 200;
        int height;
        if(ratio < 1) {
            height = (int)(200 / ratio);
        } else {
            width = (int)(200 * ratio);
            height = 200;
        }
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        // Too wide: the width becomes the page width, the height follows the ratio and the box
        // starts at x 0. Too tall: the height becomes the page height and the top goes to the page
        // top. Otherwise the box is only pushed back inside the right and bottom edges.
        if(width > pageW) {
            height = (int)(pageW / ratio);
            rectF.left = 0;
            if(rectF.top - height < 0) {
                rectF.top = height;
            }
            width = pageW;
        } else if(height > pageH) {
            width = (int)(ratio * pageH);
            rectF.top = pageH;
            if(rectF.left + width > pageW) {
                rectF.left = pageW - width;
            }
            height = pageH;
        } else {
            if(rectF.left + width > pageW) {
                rectF.left = pageW - width;
            }
            if(rectF.top - height < 0) {
                rectF.top = height;
            }
        }

        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return false;
        // The rectangle runs from top down to top minus height, following the page's upward y
        // axis.
        CPDFEditArea editImageArea = editPage1.createNewImageArea(new RectF(rectF.left, rectF.top, rectF.left + width, rectF.top - height), bitmap);
        return editImageArea != null && editImageArea.isValid();
    }

    /**
     * Reads only the image bounds to get its shape, places it the same way as the Uri version, and
     * lets the edit page load the file itself.
     */
    public boolean addEditImageArea(PointF point, String imagePath) {
        if(parentView == null ) return false;
        if(!ensurePage()) return false;
        RectF pageSize = parentView.getPageNoZoomSize(getPageNum());
        if(pageSize.isEmpty() || point == null) {
            return false;
        }
        RectF rectF = new RectF(point.x, point.y, point.x, point.y);
        rectF = pdfPage.convertRectToPage(parentView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        float ratio = options.outWidth*1.0f / options.outHeight;
        int width = 200;
        int height;
        if(ratio < 1) {
            height = (int)(200 / ratio);
        } else {
            width = (int)(200 * ratio);
            height = 200;
        }
        int pageW = (int) pageSize.width();
        int pageH = (int) pageSize.height();
        if(pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == PageRotateType.PAGE_ROTATE_270.toInt()){
            pageW = (int) pageSize.height();
            pageH = (int) pageSize.width();
        }
        if(width > pageW) {
            height = (int)(pageW / ratio);
            rectF.left = 0;
            if(rectF.top - height < 0) {
                rectF.top = height;
            }
            width = pageW;
        } else if(height > pageH) {
            width = (int)(ratio * pageH);
            rectF.top = pageH;
            if(rectF.left + width > pageW) {
                rectF.left = pageW - width;
            }
            height = pageH;
        } else {
            if(rectF.left + width > pageW) {
                rectF.left = pageW - width;
            }
            if(rectF.top - height < 0) {
                rectF.top = height;
            }
        }

        CPDFEditPage editPage1 = pdfPage.getEditPage(false);
        if(editPage1 == null || !editPage1.isValid()) return false;
        CPDFEditImageArea editImageArea = editPage1.createNewImageArea(new RectF(rectF.left, rectF.top, rectF.left + width, rectF.top - height), imagePath, null);
        if(editImageArea == null || !editImageArea.isValid()) {
            return false;
        }

        // Applies a rotation chosen from the file's EXIF orientation tag. A missing or unreadable
        // tag throws inside the try and leaves the area unrotated, and the method still returns
        // true.
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int rotationValue = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            switch (rotationValue){
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    editImageArea.rotate(180);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    editImageArea.rotate(270);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    editImageArea.rotate(90);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Replaces the page selection helper. ensureSelectionHelper then keeps it instead of creating
     * a default one.
     */
    public void setISelectionHelper(ISelectionHelper helper) {
        pageSelectionHelper = helper;
    }

    /**
     * The point is used by the next beginEdit and cleared once editing starts there.
     */
    public void setTouchPosition(PointF touchPosition) {
        this.touchPosition = touchPosition;
    }

    public PointF getTouchPosition() {
        return touchPosition;
    }

    @Override
    void setParentView(ReaderView view) {
        super.setParentView(view);
        if(view == null) return;
        if(searchHighlightPaint == null) {
            searchHighlightPaint = new Paint();
        }
        searchHighlightPaint.setAntiAlias(true);
        searchHighlightPaint.setStyle(Paint.Style.FILL);
        searchHighlightPaint.setColor(0x400000ff);
        if(view instanceof CPDFReaderView) {
            CPDFReaderView readerView = (CPDFReaderView) view;
            readerAttribute = readerView.getReaderAttribute();
            CPDFEditManager editManager = readerView.getEditManager();
            if(editManager == null) return;
            CPDFEditConfig.Builder editConfigBuilder = editManager.getEditConfigBuilder();
            if(editConfigBuilder == null) return;
            CPDFEditConfig editConfig = editConfigBuilder.build();
            if(editConfig == null) return;
            searchHighlightPaint.setColor(editConfig.getReplaceColor());
            applyScreenShotStyle(editConfig);
        }

    }

    @Override
    protected void setPDFDocument(CPDFDocument document) {
        super.setPDFDocument(document);
        reloadEditAreas(true, null);
        loadAnnotationsAsync();
    }

    public enum PageRotateType {
        PAGE_ROTATE_0(0),

        PAGE_ROTATE_90(90),

        PAGE_ROTATE_180(180),

        PAGE_ROTATE_270(270);

        private int Id;

        PageRotateType(int Id) {
            this.Id = Id;
        }

        /**
         * Maps degrees to the matching value; any other number, for example 45, falls back to
         * PAGE_ROTATE_0.
         */
        public static PageRotateType toEnum(int value) {
            for (PageRotateType item : PageRotateType.values()) {
                if (item.toInt() == value) {
                    return item;
                }
            }
            return PageRotateType.PAGE_ROTATE_0;
        }

        public int toInt() {
            return Id;
        }
    }

    public enum EditTextFuncType{
        SELECT, SELECT_ALL, PASTE
    }
    public enum EditTextAreaFuncType{
        EDIT, DELETE, COPY, COPY_TEXT, COPY_WITHOUT_STYLE, CUT
    }
    public enum EditPathFuncType {
        DELETE
    }
    public enum EditImageFuncType {
        DELETE, CROP, ENTER_CROP, EXIT_CROP, ROTATE, FLIP, HORIZENTAL_MIRROR, VERTICLE_MIRROR, REPLACE, UNZIP, EXTRACT_IMAGE, TRANCPARENCY, COPY, CUT
    }
    public enum EditTextSelectFuncType {
        COPY, CUT, DELETE, INSERT_TEXT_RANGE, ATTR
    }
    public enum SelectFuncType {
        HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, REDACTION, COPY, EDIT_TEXT_IMAGE, EDIT_TEXT, EDIT_IMAGE
    }

    /**
     * Set on the shared controller through setCropStatuesChangeCallback to report when an image
     * crop starts and ends.
     */
    public interface CropStatusChangCallback{
        void onStartCrop();
        void onEndCrop();
    }

    /**
     * Set on the shared controller through setCropRectChangeCallback to receive the crop rectangle
     * as it changes.
     */
    public interface CropRectChangedCallback{
        void onCropRectChange(RectF cropRect);
    }

}
