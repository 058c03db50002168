/*
 * Hosts the PDF page views and sends long-press, tap and scale gestures to the child page under
 * the pointer. It tracks which annotation or form type has focus, and it only allows a touch mode
 * (browse, add annotation, edit, screenshot) when the current view mode permits it. Ink strokes
 * from all pages go through the nested helper, which keeps do and undo stacks of per-page
 * callbacks. Annotation attribute changes are recorded into an undo manager, and PDF editing runs
 * through an edit manager cast to EditHelper; both managers are created on first use. A magnifier
 * popup shows a square cropped from a snapshot of this view, and attaching to a window registers
 * an input-method receiver and an idle handler that detaching removes again.
 */
package com.bririzo.ui.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;
import com.bririzo.core.annotation.OnAnnotationChangedListener;
import com.bririzo.core.annotation.form.CPDFSignatureWidget;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditFindSelection;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.core.undo.CPDFUndoManager;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.edit.CPDFEditTextSearchReplace;
import com.bririzo.ui.proxy.CPDFAnnotImplRegistry;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.proxy.attach.IInkDrawCallback;
import com.bririzo.ui.textsearch.CPDFTextSearcher;
import com.bririzo.ui.textsearch.ITextSearcher;
import com.bririzo.ui.utils.CPDFBitmapUtils;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.widget.CustomScaleGesture;
import com.bririzo.ui.widget.selection.CPDFSelectionMagnifierView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import unnamed.AnnotationUndoManager;
import unnamed.EditHelper;

/**
 * A view for displaying and interacting with bririzo pdf documents.
 *
 */
public class CPDFReaderView extends ReaderView implements OnAnnotationChangedListener {

    /**
     * UNKNOWN means no annotation type has focus; onInterceptTouchEvent only defers to the
     * superclass's interception while this is UNKNOWN, so any other value lets children receive
     * the gesture.
     */
    private CPDFAnnotation.Type currentFocusedType = CPDFAnnotation.Type.UNKNOWN;
    /**
     * Reset to Widget_Unknown on every real view mode change in setViewMode.
     */
    private CPDFWidget.WidgetType currentFocusedFormType = CPDFWidget.WidgetType.Widget_Unknown;
    private CPDFReaderAttribute readerAttribute;
    private OnFocusedTypeChangedListener onFocusedTypeChangedListener;
    private OnTouchModeChangedListener onTouchModeChangedListener;
    private ViewModeListener onViewModeChangedListener;

    private IContextMenuShowListener contextMenuShowListener;

    private CPDFAnnotImplRegistry annotImplRegistry = new CPDFAnnotImplRegistry();

    /**
     * Shares ink operations across pages. Each registered callback is applied to all of them
     * through saveSet. The two stacks give a linear undo/redo history, and pageInkHelpers gives
     * lookup by page.
     */
    public static class TInkDrawHelper implements IInkDrawCallback {
        /**
         * Operations in the order they were applied; the top is the next one onUndo reverts.
         */
        private Stack<IInkDrawCallback> dostack = new Stack<>();
        /**
         * Operations that were undone, newest on top; updateInkOperation empties it, so a new
         * stroke ends the redo chain.
         */
        private Stack<IInkDrawCallback> undostack = new Stack<>();
        /**
         * Every callback registered since the last release; onSave, onClean, setMode and setEffect
         * reach each of them, and the set keeps a callback that is registered twice from being
         * saved twice.
         */
        private HashSet<IInkDrawCallback> saveSet = new HashSet<>();

        private InkUndoRedoCallback inkUndoRedoCallback;

        /**
         * Current mode and effect are remembered so that updateInkOperation can give later
         * callbacks the same settings.
         */
        private Mode mode = Mode.DRAW;
        private Effect effect = Effect.PENSTROKE;

        /**
         * Latest callback per page index; registering again for the same page replaces the entry,
         * while the stacks still hold the older one.
         */
        private SparseArray<IInkDrawCallback> pageInkHelpers = new SparseArray<>();

        /**
         * Empties all four collections, so canUndo and canRedo both become false and the listener
         * is told (false, false).
         */
        private void release() {
            saveSet.clear();
            dostack.clear();
            undostack.clear();
            pageInkHelpers.clear();
            if (inkUndoRedoCallback != null) {
                inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
            }
        }

        @Override
        public void onClean() {
            // Cleans every registered callback before release, so afterwards nothing is left to
            // undo or redo.
            for (IInkDrawCallback callback : saveSet) {
                if (callback != null) {
                    callback.onClean();
                }
            }
            release();
        }

        @Override
        public boolean canRedo() {
            return !undostack.empty();
        }

        @Override
        public void onRedo() {
            if (!canRedo()) {
                return;
            }
            // Moves the newest undone operation back onto the do stack. Example: strokes A then B
            // give dostack [A,B]; undo moves B to undostack; redo re-applies B and restores [A,B].
            // A null entry is dropped from both stacks.
            IInkDrawCallback callback = undostack.pop();
            if (callback != null) {
                callback.onRedo();
                dostack.push(callback);
            }
            if (inkUndoRedoCallback != null) {
                inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
            }
        }

        @Override
        public void onSave() {
            // Saves each registered callback and then releases, so saved strokes drop out of this
            // helper's undo history.
            for (IInkDrawCallback callback : saveSet) {
                if (callback != null) {
                    callback.onSave();
                }
            }

            release();
        }

        @Override
        public boolean canUndo() {
            return !dostack.empty();
        }

        @Override
        public void onUndo() {
            if (!canUndo()) {
                return;
            }
            // Mirror of onRedo: the newest applied operation is reverted and becomes the next one
            // onRedo can re-apply.
            IInkDrawCallback callback = dostack.pop();
            if (callback != null) {
                callback.onUndo();
                undostack.push(callback);
            }
            if (inkUndoRedoCallback != null) {
                inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
            }
        }

        @Override
        public void setEffect(Effect effect) {
            this.effect = effect;
            // The new effect is stored for future callbacks and also pushed to every one already
            // registered.
            for (IInkDrawCallback callback : saveSet) {
                if (callback != null) {
                    callback.setEffect(effect);
                }
            }
        }

        @Override
        public void setMode(Mode mode) {
            this.mode = mode;
            for (IInkDrawCallback callback : saveSet) {
                if (callback != null) {
                    callback.setMode(mode);
                }
            }
        }

        /**
         * Registers a new ink operation. It gets the current mode and effect, is pushed as the
         * newest undoable step, invalidates redo, and becomes the page's entry. A null callback is
         * ignored and no listener call is made.
         */
        void updateInkOperation(int pageIndex, IInkDrawCallback ikd) {
            if (ikd != null) {
                ikd.setMode(mode);
                ikd.setEffect(effect);
                dostack.push(ikd);
                undostack.clear();
                saveSet.add(ikd);
                pageInkHelpers.put(pageIndex, ikd);
                if (inkUndoRedoCallback != null) {
                    inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
                }
            }
        }

        /**
         * Returns null when no callback was registered for the page since the map was last
         * cleared.
         */
        public IInkDrawCallback getInkDrawCallback(int pageIndex) {
            return pageInkHelpers.get(pageIndex);
        }

        /**
         * Returns the helper's own array rather than a copy, so changes made by the caller change
         * the helper's state.
         */
        public SparseArray<IInkDrawCallback> getInkDrawCallbacks(){
            return pageInkHelpers;
        }

        /**
         * Clears only the per-page lookup; the stacks and saveSet stay, so undo, redo and save
         * still reach earlier strokes.
         */
        public void clearInkOperation() {
            pageInkHelpers.clear();
        }

        public void setInkUndoRedoCallback(
                InkUndoRedoCallback inkUndoRedoCallback) {
            this.inkUndoRedoCallback = inkUndoRedoCallback;
        }
    }

    private TInkDrawHelper inkDrawHelper;
    private CPDFUndoManager undoManager;
    private CPDFEditManager editManager;
    private CPDFAddAnnotCallback pdfAddAnnotCallback;
    private ITextSearcher textSearcher;
    private boolean searchingKeyword;
    private CPDFEditTextSearchReplace editTextSearchReplace;
    /**
     * interceptMultiTouch is set by dispatchTouchEvent when a second finger goes down while an
     * edit area is moving; while it is true, onInterceptTouchEvent takes every event away from the
     * children.
     */
    private boolean canSelectTextInViewMode, fixReaderViewHorizontalMargin, fixedScroll, pageSameWidth, interceptMultiTouch;
    private int readerViewTopMargin, readerViewBottomMargin, readerViewLeftMargin, readerViewRightMargin;
    boolean longPressMenuEnabled = true;
    // error callback
    private IPDFErrorMessageCallback pdfErrorMessageCallback;

    /**
     * Both highlight flags default to on; their setters invalidate all children so pages redraw
     * with the new setting.
     */
    private boolean linkHighlight = true;
    private boolean formFieldHighlight = true;
    private boolean canModifyWhenAddAnnot = true;

    private CPDFSelectionMagnifierView selectionMagnifierView;
    private PopupWindow magnifierWindow;
    /**
     * Snapshot of the whole view sized to the view when it is created; it is recycled on detach
     * and on magnifier reset, so the next update rebuilds it at the current size.
     */
    private Bitmap viewCacheBitmap;
    /**
     * Created at the then-current magnifierSize on first use and reused by later updates.
     */
    private Bitmap magnifierCropBitmap;
    /**
     * With the default offsets the magnified square of 250 pixels sits 150 pixels above the touch
     * point, unless clamping moves it.
     */
    private int magnifierSize = 250;
    private int magnifierOffsetX = 0;
    private int magnifierOffsetY = -150;


    /**
     * Finds the laid-out child showing this page and returns null when the page is not currently a
     * child. The page converts the point into unzoomed view coordinates, which are then scaled by
     * the child's zoom and shifted by the child's left and top. Example: unzoomed (100,200), zoom
     * 2, child at left 10 and top 500 gives (210,900).
     */
    public PointF convertPointFromPage(CPDFPage page, float x, float y) {
        CPDFPageView view = null;
        for (int i = 0;i<getChildCount();i++){
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView.pageNum == page.getPageNum()){
                view = pageView;
                break;
            }
        }
        if (view == null) return null;
        PointF p = new PointF();
        RectF size = getPageNoZoomSize(view.getPageNum());

        p.set(page.convertPointFromPage(isCropMode(), size.width(), size.height(), new PointF(x, y)));

        float zoom = view.getScaleValue();
        float xPos = p.x * zoom + view.getLeft();
        float yPos = p.y * zoom + view.getTop();
        return new PointF(xPos,yPos);
    }

    /**
     * Inverse of convertPointFromPage. It uses the first child whose bounds contain the point and
     * returns null if the point falls between pages. Example: (210,900) on a child at (10,500)
     * with zoom 2 becomes (200,400), then (100,200) unzoomed, before the page converts it.
     */
    public PointF convertPointToPage(float x, float y) {
        boolean find = false;
        CPDFPageView myPageView = null;
        for (int i = 0;i<getChildCount();i++){
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            RectF viewRec = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(), pageView.getBottom());
            if (viewRec.contains(x,y)){
                find = true;
                myPageView = (CPDFPageView) getChildAt(i);
                break;
            }
        }
        if (!find) return null;
        CPDFPage page = getPDFDocument().pageAtIndex(myPageView.pageNum);
        RectF size = getPageNoZoomSize(myPageView.getPageNum());
        float zoom = myPageView.getScaleValue();
        float xPos = x - myPageView.getLeft();
        float yPos = y - myPageView.getTop();
        PointF p = new PointF();
        p.set(page.convertPointToPage(isCropMode(), size.width(), size.height(), new PointF(xPos / zoom, yPos / zoom)));
        return p;
    }


    /**
     * Same as the four-argument form with no extra offset.
     */
    public void updateMagnifier(float x, float y){
        updateMagnifier(x,y,0,0);
    }

    /**
     * Builds the magnifier window and snapshot on demand. The snapshot needs a laid-out view,
     * because Bitmap.createBitmap rejects a zero width or height. The view is drawn into the
     * snapshot and a square centred on (x,y) is cropped. The square is moved by the configured
     * offset plus the extra offset, clamped, and handed to the magnifier view.
     */
    public void updateMagnifier(float x, float y, float extraOffsetX, float extraOffsetY) {
        if (selectionMagnifierView == null || magnifierWindow == null){
            createMagnifierWindow();
        }
        if (viewCacheBitmap == null || viewCacheBitmap.isRecycled()) {
            viewCacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (viewCacheBitmap != null && !viewCacheBitmap.isRecycled()){
            CPDFBitmapUtils.getViewDrawingCache(this, viewCacheBitmap);
            // Integer halves: for size 250 and touch (100,300) the source is (-25,175)-(225,425);
            // for an odd size such as 251 the square is 250 wide.
            Rect srcRect = new Rect(((int) x) - magnifierSize / 2, ((int) y) - magnifierSize / 2,
                    ((int) x) + magnifierSize / 2,((int) y) + magnifierSize / 2);
            if (magnifierCropBitmap == null || magnifierCropBitmap.isRecycled()) {
                magnifierCropBitmap = Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.ARGB_8888);
            }
            CPDFBitmapUtils.cropBitmap(viewCacheBitmap, magnifierCropBitmap, srcRect);
            RectF newPos = new RectF(srcRect);
            newPos.offset(magnifierOffsetX + extraOffsetX,magnifierOffsetY + extraOffsetY);
            float top = newPos.top;
            float left = newPos.left;
            float right = newPos.right;
            int screenWidth = CPDFScreenUtils.getScreenWidth(getContext());
            // Clamps the top and the horizontal edges only. Continuing the example, the offset
            // gives (-25,25)-(225,275), and the left clamp turns it into (0,25)-(250,275). The
            // bottom edge is never clamped, and because the right check runs last it wins when
            // both sides overflow.
            if (top < 0){
                newPos.top = 0;
                newPos.bottom = magnifierSize;
            }
            if (left < 0){
                newPos.left = 0;
                newPos.right = magnifierSize;
            }
            if (right > screenWidth){
                newPos.left = screenWidth - magnifierSize;
                newPos.right = screenWidth;
            }
            if (selectionMagnifierView != null){
                selectionMagnifierView.update(magnifierCropBitmap,newPos);
            }
        }
    }

    /**
     * The popup is the view's measured size when attached, otherwise the screen size. It is
     * neither touchable nor focusable, so touches keep going to the reader view beneath it.
     */
    private void createMagnifierWindow(){
        selectionMagnifierView = new CPDFSelectionMagnifierView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectionMagnifierView.setLayoutParams(params);
        if (isAttachedToWindow()){
            magnifierWindow = new PopupWindow(selectionMagnifierView, getMeasuredWidth(),getMeasuredHeight());
        }else {
            magnifierWindow = new PopupWindow(selectionMagnifierView, CPDFScreenUtils.getScreenWidth(getContext()), CPDFScreenUtils.getScreenHeight(getContext()));
        }

        magnifierWindow.setTouchable(false);
        magnifierWindow.setFocusable(false);
    }

    /**
     * Nulling the window makes the next show or update build a fresh one through
     * createMagnifierWindow.
     */
    public void dismissMagnifierWindow(){
        if (magnifierWindow != null){
            magnifierWindow.dismiss();
            magnifierWindow = null;
        }
    }

    /**
     * Runs after a configuration change. It drops the snapshot so it is rebuilt at the new view
     * size, and builds a new screen-sized popup around the existing magnifier view.
     */
    private void resetMagnifierWindow(){
        if (viewCacheBitmap != null && !viewCacheBitmap.isRecycled()){
            viewCacheBitmap.recycle();
            viewCacheBitmap= null;
        }

        magnifierWindow = new PopupWindow(selectionMagnifierView,CPDFScreenUtils.getScreenWidth(getContext()), CPDFScreenUtils.getScreenHeight(getContext()));

        magnifierWindow.setTouchable(false);
        magnifierWindow.setFocusable(false);
    }

    /**
     * Shows only when attached and not already showing. It is placed at this view's on-screen
     * top-left moved down 2 pixels, and skipped if the content view already has a parent.
     */
    public void showMagnifierWindow(){
        if (selectionMagnifierView == null || magnifierWindow == null){
            createMagnifierWindow();
        }
        if (isAttachedToWindow() && magnifierWindow != null && !magnifierWindow.isShowing()){
            int[] location = new int[2];
            getLocationOnScreen(location);
            if (magnifierWindow.getContentView() != null && magnifierWindow.getContentView().getParent() == null){
                magnifierWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] + 2);
            }
        }
    }

    /**
     * Must be called in PDFEDIT view mode, because getEditTextSearchReplace returns null in any
     * other mode and the result is used at once. It looks up the current match on the current page
     * and, if every part is present, makes that page the controller's active view and posts the
     * match rectangles.
     */
    public void showSearchReplaceContextMenu() {
        CPDFEditTextSearchReplace searchReplace = getEditTextSearchReplace();
        int currentPageIndex = searchReplace.getCurrentPageIndex();
        int currentSelectionIndex = searchReplace.getCurrentSelectionIndex();
        if (!searchReplace.isSelectCurrent()) {
            return;
        }
        SparseArray<ArrayList<CPDFEditFindSelection>> currentSearchResult = searchReplace.getCurrentSearchResult();
        if (currentSearchResult == null) {
            return;
        }
        ArrayList<CPDFEditFindSelection> list = currentSearchResult.get(currentPageIndex);
        // The index must fall inside the page's match list; a page without matches or a stale
        // index leaves the menu unchanged.
        if (list != null && currentSelectionIndex < list.size() && currentSelectionIndex >= 0
                && currentSelectionIndex < list.size()) {
            EditHelper editHelper = (EditHelper) getEditManager();
            if (editHelper == null) {
                return;
            }
            CPDFEditAreaController controller = editHelper.getEditAreaController();
            if (controller == null) {
                return;
            }
            CPDFEditFindSelection selection = list.get(currentSelectionIndex);
            if (selection == null) {
                return;
            }
            if (selection.getTextArea() == null) {
                return;
            }
            List<RectF> selections = selection.getSelections();
            if (selections == null) {
                return;
            }
            controller.setActiveView((CPDFPageView) getChild(currentPageIndex), true);
            controller.postSearchRects(selections);
        }
    }

    /**
     * Every constructor ends in initHelpers, so each instance has its helpers before it is used.
     */
    public CPDFReaderView(Context context) {
        super(context);
        initHelpers(context);
    }

    public CPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context);
    }

    public CPDFReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context);

    }

    /**
     * Creates the helpers each instance starts with and loads the stored reader attributes. The
     * undo and edit managers are not built here; their getters create them on first request.
     */
    private void initHelpers(Context context) {
        contextMenuShowListener = new CPDFContextMenuShowHelper(this);
        inkDrawHelper = new TInkDrawHelper();
        textSearcher = new CPDFTextSearcher(context, this);
        editTextSearchReplace = new CPDFEditTextSearchReplace(context, this);
        readerAttribute = new CPDFReaderAttribute(context);
        readerAttribute.onload();
    }

    public static enum TouchMode {
        BROWSE, ADD_ANNOT, EDIT, SCREENSHOT
    }

    /**
     * The integer ids allow a mode to be stored as a number and restored with toEnum.
     */
    public static enum ViewMode{
        UNKNOWN(0), VIEW(1), ANNOT(2), FORM(3), PDFEDIT(4), ALL(5);
        private int id = 0;
        ViewMode(int id){
            this.id = id;
        }

        public int toInt(){
            return id;
        }

        /**
         * Linear search over the values; toEnum(4) gives PDFEDIT, and an unmatched id such as 9
         * gives UNKNOWN.
         */
        public static ViewMode toEnum(int id){
            for (ViewMode mode:ViewMode.values()){
                if (mode.id == id){
                    return mode;
                }
            }
            return UNKNOWN;
        }
    }

    public static enum CheckFocusType{
        NONE,
        FORM_FILL,
        FORM_EDIT,
        ANNOTATION_EDIT,
    }

    /**
     * Clears only the per-page ink map; see TInkDrawHelper.clearInkOperation.
     */
    public void clearInkOperation() {
        inkDrawHelper.clearInkOperation();
    }

    boolean isCanModifyWhenAddAnnot() {
        return canModifyWhenAddAnnot;
    }

    public CPDFAnnotImplRegistry getAnnotImplRegistry() {
        return annotImplRegistry;
    }

    public IContextMenuShowListener getContextMenuShowListener() {
        return contextMenuShowListener;
    }

    public CPDFWidget.WidgetType getCurrentFocusedFormType() {
        return currentFocusedFormType;
    }

    public CPDFAnnotation.Type getCurrentFocusedType() {
        return currentFocusedType;
    }

    /**
     * Null when the page has no registered ink callback.
     */
    public IInkDrawCallback getInkDrawCallbackForPage(int pageIndex) {
        return inkDrawHelper.getInkDrawCallback(pageIndex);
    }

    public SparseArray<IInkDrawCallback> getInkDrawCallbacks(){
        return inkDrawHelper.getInkDrawCallbacks();
    }

    public TInkDrawHelper getInkDrawHelper() {
        return inkDrawHelper;
    }

    public int getLoadType() {
        return loadType;
    }

    public CPDFAddAnnotCallback getPdfAddAnnotCallback() {
        return pdfAddAnnotCallback;
    }

    public IPDFErrorMessageCallback getPdfErrorMessageCallback() {
        return pdfErrorMessageCallback;
    }

    public CPDFReaderAttribute getReaderAttribute() {
        return readerAttribute;
    }

    public ITextSearcher getTextSearcher() {
        return textSearcher;
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public boolean isFormFieldHighlight() {
        return formFieldHighlight;
    }

    public boolean isLinkHighlight() {
        return linkHighlight;
    }

    public boolean isSearchingKeyword() {
        return searchingKeyword;
    }

    /**
     * Reloads the stored reader attributes, replacing in-memory changes.
     */
    public void loadReaderAttribute(){
        readerAttribute.onload();
    }

    /**
     * Persists the attributes now; onDetachedFromWindow also does this while autoRestoreAttr is
     * true.
     */
    public void saveReaderAttribute(){
        readerAttribute.onstore();
    }

    /**
     * When false, detaching from the window no longer stores the reader attributes.
     */
    private boolean autoRestoreAttr = true;
    public void setAutoRestoreAttr(boolean autoRestoreAttr) {
        this.autoRestoreAttr = autoRestoreAttr;
    }

    public void setCanModifyWhenAddAnnot(boolean canModifyWhenAddAnnot) {
        this.canModifyWhenAddAnnot = canModifyWhenAddAnnot;
    }

    public void setCanSelectTextInViewMode(boolean canSelectTextInViewMode) {
        this.canSelectTextInViewMode = canSelectTextInViewMode;
    }

    public void setContextMenuShowListener(
            IContextMenuShowListener contextMenuShowListener) {
        this.contextMenuShowListener = contextMenuShowListener;
    }

    public void setCurrentFocusedFormType(
            CPDFWidget.WidgetType currentFocusedFormType) {
        this.currentFocusedFormType = currentFocusedFormType;
    }

    public void setCurrentFocusedType(CPDFAnnotation.Type type) {
        updateFocusedType(type, false);
    }

    /**
     * The listener hears about a new type only when it differs from the current one. With
     * forceSame true the listener is notified but the stored type stays. Example: current INK,
     * call with HIGHLIGHT and true: the listener gets HIGHLIGHT, the field stays INK, and a repeat
     * call notifies again.
     */
    void updateFocusedType(CPDFAnnotation.Type type, boolean forceSame) {
        if (type != currentFocusedType) {
            if (this.onFocusedTypeChangedListener != null) {
                this.onFocusedTypeChangedListener.onTypeChanged(type);
            }
        }
        if(!forceSame) {
            currentFocusedType = type;
        }
    }

    public void setFixReaderViewHorizontalMargin(boolean fixReaderViewHorizontalMargin) {
        this.fixReaderViewHorizontalMargin = fixReaderViewHorizontalMargin;
    }

    public void setFixedScroll(boolean fixedScroll) {
        this.fixedScroll = fixedScroll;
    }

    /**
     * Redraws every child so the form field highlight appears or disappears at once.
     */
    public void setFormFieldHighlight(boolean formFieldHighlight) {
        this.formFieldHighlight = formFieldHighlight;
        invalidateAllChildren();
    }

    public void setLinkHighlight(boolean linkHighlight) {
        this.linkHighlight = linkHighlight;
        invalidateAllChildren();
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setMagnifierOffsetX(int magnifierOffsetX) {
        this.magnifierOffsetX = magnifierOffsetX;
    }

    public void setMagnifierOffsetY(int magnifierOffsetY) {
        this.magnifierOffsetY = magnifierOffsetY;
    }

    public void setMagnifierSize(int size){
        this.magnifierSize = size;
    }

    public void setOnFocusedTypeChangedListener(OnFocusedTypeChangedListener onFocusedTypeChanged) {
        this.onFocusedTypeChangedListener = onFocusedTypeChanged;
    }

    public void setOnTouchModeChangedListener(OnTouchModeChangedListener listener) {
        this.onTouchModeChangedListener = listener;
    }

    public void setOnViewModeChangedListener(ViewModeListener onViewModeChangedListener){
        this.onViewModeChangedListener = onViewModeChangedListener;
    }

    public void setPageSameWidth(boolean pageSameWidth) {
        this.pageSameWidth = pageSameWidth;
    }

    @Override
    public void setPageSpacing(int pageSpacing) {
        super.setPageSpacing(pageSpacing);
    }

    public void setPdfAddAnnotCallback(CPDFAddAnnotCallback pdfAddAnnotCallback) {
        this.pdfAddAnnotCallback = pdfAddAnnotCallback;
    }

    public void setPdfErrorMessageCallback(
            IPDFErrorMessageCallback pdfErrorMessageCallback) {
        this.pdfErrorMessageCallback = pdfErrorMessageCallback;
    }

    public void setReaderViewBottomMargin(int bottomMargin) {
        this.readerViewBottomMargin = bottomMargin;
    }

    /**
     * Applies one margin to both the left and right sides.
     */
    public void setReaderViewHorizontalMargin(int horizontalMargin) {
        this.readerViewLeftMargin = horizontalMargin;
        this.readerViewRightMargin = horizontalMargin;
    }

    public void setReaderViewHorizontalMargin(int leftMargin, int rightMargin) {
        this.readerViewLeftMargin = leftMargin;
        this.readerViewRightMargin = rightMargin;
    }

    public void setReaderViewTopMargin(int topMargin) {
        this.readerViewTopMargin = topMargin;
    }

    public void setSearchingKeyword(boolean searchingKeyword) {
        this.searchingKeyword = searchingKeyword;
    }

    public void setTextSearcher(ITextSearcher textSearcher) {
        this.textSearcher = textSearcher;
    }

    /**
     * Registers a page's ink callback as the newest undoable stroke; see
     * TInkDrawHelper.updateInkOperation.
     */
    public void updateInkOperation(int pageIndex, IInkDrawCallback callback) {
        inkDrawHelper.updateInkOperation(pageIndex, callback);
    }

    /**
     * Rejects a change to ADD_ANNOT outside ANNOT, FORM and ALL, and a change to EDIT outside
     * PDFEDIT, without notifying anyone. For example, in VIEW mode asking for ADD_ANNOT does
     * nothing. Asking for the current mode skips these checks, so the cleanup below and the
     * listener run again.
     */
    public void setTouchMode(TouchMode touchMode) {
        if (touchMode != this.touchMode) {
            //根据当前的ViewMode 展示设置是否支持 添加注释或者编辑模式
            if (touchMode == TouchMode.ADD_ANNOT){
                if (viewMode != ViewMode.ANNOT && viewMode != ViewMode.FORM && viewMode != ViewMode.ALL){
                    return;
                }
            }else if(touchMode == TouchMode.EDIT){
                if (viewMode != ViewMode.PDFEDIT){
                    return;
                }
            }
        }

        this.touchMode = touchMode;
        // BROWSE and EDIT both drop annotation focus, clear the per-page ink map and hide the
        // magnifier; ADD_ANNOT and SCREENSHOT keep them.
        if (touchMode == TouchMode.BROWSE) {
            // remove all focus
            removeAllAnnotFocus();
            clearInkOperation();
            dismissMagnifierWindow();
        } else if (touchMode == TouchMode.EDIT) {
            removeAllAnnotFocus();
            clearInkOperation();
            dismissMagnifierWindow();
        }

        if (this.onTouchModeChangedListener != null) {
            this.onTouchModeChangedListener.onTouchModeChanged(touchMode);
        }
    }

    /**
     * Ignores UNKNOWN and the current mode. Undo history is cleared and editing ended while
     * viewMode still holds the old value, because endEditIfEditing only acts when the mode is
     * PDFEDIT. Touch mode then returns to BROWSE, which is never rejected. FORM makes WIDGET the
     * focused type, so onInterceptTouchEvent stops intercepting in that mode.
     */
    public void setViewMode(final ViewMode viewMode) {
        if (this.viewMode != viewMode && viewMode != ViewMode.UNKNOWN) {
            getUndoManager().clearHistory();
            endEditIfEditing();
            this.viewMode = viewMode;
            if (this.onViewModeChangedListener != null) {
                this.onViewModeChangedListener.onViewModeChanged(viewMode);
            }
            for (int i = 0; i < getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                if (pageView != null) {
                    pageView.setTouchPosition(null);
                }
            }
            setTouchMode(TouchMode.BROWSE);
            if (viewMode == ViewMode.FORM){
                setCurrentFocusedType(CPDFAnnotation.Type.WIDGET);
            }else{
                setCurrentFocusedType(CPDFAnnotation.Type.UNKNOWN);
            }
            setCurrentFocusedFormType(CPDFWidget.WidgetType.Widget_Unknown);
        }
    }

    @Override
    public void reloadPages() {
        // Ink callbacks and undo history are discarded before the pages are reloaded, so nothing
        // recorded earlier survives the reload.
        clearInkOperation();
        if (undoManager != null) {
            undoManager.clearHistory();
        }
        super.reloadPages();
    }

    @Override
    public void reloadPages(List<Integer> pages) {
        clearInkOperation();
        if (undoManager != null) {
            undoManager.clearHistory();
        }
        super.reloadPages(pages);
    }

    /**
     * Only stored and returned by the load type accessors in this class.
     */
    private int loadType = 0;
    private BroadcastReceiver inputMethodReceiver = null;

    /**
     * Queues an idle handler that builds the magnifier window once the main thread is idle;
     * MessageQueue is reached through Looper.getQueue, which needs API 23. A fresh receiver resets
     * the input connection whenever the input method changes.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().getMainLooper().getQueue().addIdleHandler(magnifierIdleHandler);
        inputMethodReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resetInputConnection();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED);
        getContext().registerReceiver(inputMethodReceiver, filter);
    }

    /**
     * Context menu positions are dropped on a configuration change. The magnifier reset is posted
     * so it runs on a later pass of the main thread's queue.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }
        if (editManager != null && editManager.isEnabled()) {
            ((EditHelper) editManager).onConfigurationChanged(newConfig);
        }
        post(magnifierResetRunnable);
    }

    /**
     * Undoes the work of onAttachedToWindow and frees per-view resources. The idle handler is
     * removed in case it never ran, the edit helper is released, and the snapshot bitmap is
     * recycled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (undoManager != null) {
            undoManager.clearHistory();
        }
        if (inputMethodReceiver != null) {
            getContext().unregisterReceiver(inputMethodReceiver);
        }
        if(autoRestoreAttr){
            readerAttribute.onstore();
        }
        getContext().getMainLooper().getQueue().removeIdleHandler(magnifierIdleHandler);
        if (editManager != null) {
            ((EditHelper) editManager).release();
        }
        if (viewCacheBitmap != null && !viewCacheBitmap.isRecycled()){
            viewCacheBitmap.recycle();
            viewCacheBitmap= null;
        }
    }

    /**
     * Returns false so the message queue drops the handler after its first run.
     */
    private MessageQueue.IdleHandler magnifierIdleHandler = this::onIdleCreateMagnifierWindow;

    private boolean onIdleCreateMagnifierWindow(){
        createMagnifierWindow();
        return false;
    }

    private Runnable magnifierInitRunnable = this::runCreateMagnifierWindow;
    private Runnable magnifierResetRunnable = this::runResetMagnifierWindow;

    private void runResetMagnifierWindow() {
        resetMagnifierWindow();
    }

    private void runCreateMagnifierWindow() {
        createMagnifierWindow();
    }

    /**
     * Notes the page of the active edit area before forwarding the press. The press goes, in local
     * coordinates, to the first child containing it, and interceptTouch is cleared. The page that
     * held the edit area is then redrawn. Without an edit area currentPage stays -1 for the second
     * loop's comparison.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        int currentPage = -1;
        if (getEditManager() != null && ((EditHelper)getEditManager()).getEditAreaController() != null) {
            CPDFEditArea editArea = ((EditHelper)getEditManager()).getEditAreaController().getEditArea();
            if (editArea != null) {
                currentPage = editArea.getPageNum();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView != null) {
                RectF viewRect = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(),
                        pageView.getBottom());
                if (viewRect.contains(e.getX(), e.getY())) {
                    pageView.handleLongPress(
                            e.getX() - pageView.getLeft(),
                            e.getY() - pageView.getTop());
                    interceptTouch = false;
                    break;
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            PageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView != null) {
                if (pageView.getPageNum() == currentPage) {
                    pageView.invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Returns true only when PDFEDIT is active and the edit manager was in edit mode and has now
     * been ended.
     */
    private boolean endEditIfEditing() {
        if (viewMode != ViewMode.PDFEDIT) {
            return false;
        }
        CPDFEditManager editManager = getEditManager();
        if (editManager == null) {
            return false;
        }
        if (!editManager.isEditMode()) {
            return false;
        }

        editManager.endEdit();
        return true;
    }

    /**
     * Returns the edit controller's selected area type, or 0 when there is no controller or any
     * exception occurs during the cast or lookup.
     */
    public int getSelectAreaType() {
        CPDFEditManager editManager = getEditManager();
        if (editManager != null) {
            try {
                CPDFEditAreaController controller = ((EditHelper)editManager).getEditAreaController();
                if (controller != null) {
                    return controller.getSelectedAreaType();
                }
            }catch (Exception e) {

            }
        }

        return 0;
    }

    /**
     * Asks each child in turn and stops at the first that reports a refresh; returns false if none
     * did.
     */
    public boolean refreshSignatureWidget(CPDFSignatureWidget formWidget){
        boolean result = false;
        for (int i = 0;i<getChildCount();i++){
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView != null){
                result = pageView.refreshSignatureWidget(formWidget);
                if (result){
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Children not being touched lose annotation focus and text selections. Every child cancels
     * text input whether touched or not, and any open context menu is dismissed.
     */
    public void removeAllAnnotFocus() {
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (!pageView.touchActive) {
                pageView.removeAllFocus();
                pageView.cancelSelections();
            }
            pageView.cancelInput();
        }
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int actionMasked = ev.getActionMasked();
        // Each new gesture starts with focus cleared and interception enabled; onLongPress turns
        // interception off again when a page takes the press.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            removeAllAnnotFocus();
            interceptTouch = true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Saves every page's ink callback before the superclass starts the scale, so strokes are
     * committed at the current zoom.
     */
    @Override
    public boolean onScaleBegin(CustomScaleGesture detector) {
        SparseArray<IInkDrawCallback> callbacks = getInkDrawCallbacks();
        int size = callbacks.size();
        if (callbacks.size() > 0) {
            for (int i = 0; i < size; i++) {
                IInkDrawCallback callback = callbacks.valueAt(i);
                if (callback != null) {
                    callback.onSave();
                }
            }
        }
        return super.onScaleBegin(detector);
    }

    /**
     * After zooming, every child redraws its annotations at the new scale.
     */
    @Override
    public void onScaleEnd(CustomScaleGesture detector) {
        super.onScaleEnd(detector);
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            pageView.invalidateAnnotation();
        }
    }

    /**
     * Forwards the tap, in local coordinates, to the first child containing it, and that child's
     * result replaces the superclass result. hadAnnotFocused only sees children up to the hit one,
     * because the loop stops there.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean r = super.onSingleTapUp(event);
        boolean hadAnnotFocused = false;
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            RectF viewRect = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(),
                    pageView.getBottom());
            if (pageView.hadFocusedAnnot) {
                hadAnnotFocused = true;
            }
            if (viewRect.contains(event.getX(), event.getY())) {
                r = pageView.handleSingleTap(
                        event.getX() - pageView.getLeft(), event.getY() - pageView.getTop());
                break;
            }
        }

        // An unhandled tap outside edit mode with no focused annotation counts as a tap on the
        // document area for every registered reader callback.
        if (!isEditMode() && !hadAnnotFocused && !r) {
            for (IReaderViewCallback readerViewCallback : readerCallbacks) {
                readerViewCallback.onTapMainDocArea();
            }
        }
        // In edit mode an unhandled tap with no focused annotation counts as a tap on blank space;
        // all children are redrawn to clear edit highlights.
        if (isEditMode() && !r) {
            if (!hadAnnotFocused) {
                if (editManager != null) {
                    ((EditHelper) editManager).onSingleTapBlank();
                }

                for (int i = 0; i < getChildCount(); i++) {
                    CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                    pageView.invalidate();
                }
            }
        }
        return r;
    }

    /**
     * Outside edit mode the current page's child is shifted; in edit mode the edit controller
     * scrolls the active area above the keyboard by the same offset.
     */
    public void setReadViewOffsetY(int offset) {
        if (!isEditMode()) {
            for (int i = 0;i<getChildCount();i++){
                CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                if (pageView != null && pageView.getPageNum() == getPageNum()){
                    pageView.setReadViewOffsetY(offset);
                    break;
                }
            }
        }else {
            CPDFEditManager editManager = getEditManager();
            if (editManager != null){
                CPDFEditAreaController controller = ((EditHelper)editManager).getEditAreaController();
                if (controller != null){
                    controller.scrollAreaAboveKeyboard(offset);
                }
            }
        }
    }

    /**
     * Builds the AnnotationUndoManager on first call. onAnnotationChanged reads the field
     * directly, so no change is recorded until this getter has run at least once.
     */
    public CPDFUndoManager getUndoManager(){
        if (undoManager == null) {
            undoManager = new AnnotationUndoManager(this);
        }
        return undoManager;
    }

    /**
     * The undo is applied first. The returned focus area goes to the current page only if that
     * page is a laid-out child; otherwise only the page refresh is skipped.
     */
    public void onEditUndo(){
        CPDFEditArea focusArea = getEditManager().undo();
        CPDFPageView pageView = (CPDFPageView) getChild(getPageNum());
        if (pageView == null) {
            return;
        }
        pageView.setCurrentFocusArea(focusArea);
        pageView.changeEditType();
    }

    /**
     * Mirror of onEditUndo for redo.
     */
    public void onEditRedo(){
        CPDFEditArea focusArea = getEditManager().redo();
        CPDFPageView pageView = (CPDFPageView) getChild(getPageNum());
        if (pageView == null) {
            return;
        }
        pageView.setCurrentFocusArea(focusArea);
        pageView.changeEditType();
    }

    /**
     * Returns null outside PDFEDIT, which callers such as showSearchReplaceContextMenu depend on.
     */
    public CPDFEditTextSearchReplace getEditTextSearchReplace(){
        if (viewMode == ViewMode.PDFEDIT){
            return editTextSearchReplace;
        }
        return null;
    }

    /**
     * Builds the EditHelper on first call; other methods here cast the result back to EditHelper.
     */
    public CPDFEditManager getEditManager() {
        if (editManager == null) {
            editManager = new EditHelper(this);
        }
        return editManager;
    }

    /**
     * The multi-touch flag takes precedence. Otherwise the superclass decides only while no
     * annotation type has focus, and with a focused type the children keep every event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptMultiTouch) {
            return true;
        }
        if (currentFocusedType == CPDFAnnotation.Type.UNKNOWN) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a second finger both flags follow editAreaMoving. Lifting a finger or cancelling
        // clears only interceptMultiTouch and leaves allowScroll as it was.
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (editAreaMoving) {
                allowScroll = true;
                interceptMultiTouch = true;
            } else {
                allowScroll = false;
                interceptMultiTouch = false;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            interceptMultiTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Records an attribute change for the undo history. This happens only when an undo manager
     * already exists and is enabled, and the page is a laid-out child. The page must also hold an
     * annotation whose getAnnotPtr value matches. The attributes are read from the annotation at
     * the time of the call.
     */
    @Override
    public void onAnnotationChanged(CPDFAnnotation annotation, int index) {
        CPDFUndoManager manager = undoManager;
        if (manager == null || !manager.isEnable()) {
            return;
        }
        if (annotation == null) {
            return;
        }
        CPDFPageView pageView =  (CPDFPageView)getChild(index);
        if (pageView == null) {
            return;
        }
        CPDFBaseAnnotImpl annotImpl = pageView.findAnnotByPtr(annotation.getAnnotPtr());
        if (annotImpl != null) {
            CPDFAnnotationUndoAttr attr = annotation.getAnnotationAttr();
            CPDFAnnotationChange annotationChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, index, attr);
            ((AnnotationUndoManager) manager).recordManualChange(annotImpl, annotationChange);
        }
    }

    /**
     * Same as the other overload, but the caller supplies the id and the attributes, so nothing is
     * read back from an annotation object.
     */
    @Override
    public void onAnnotationChanged(long annotId, CPDFAnnotationUndoAttr attr, int pageIndex) {
        CPDFUndoManager manager = undoManager;
        if (manager == null || !manager.isEnable()) {
            return;
        }

        CPDFPageView pageView =  (CPDFPageView)getChild(pageIndex);
        if (pageView == null) {
            return;
        }
        CPDFBaseAnnotImpl annotImpl = pageView.findAnnotByPtr(annotId);
        if (annotImpl != null) {
            CPDFAnnotationChange annotationChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, pageIndex, attr);
            ((AnnotationUndoManager) manager).recordManualChange(annotImpl, annotationChange);
        }
    }
}
