/*
 * Drives on-page editing of PDF content areas (text, image and path) in the reader. It turns
 * touches on a page view into selection, moving, resizing, cropping and cursor placement. It draws
 * borders, handles, crop masks and the blinking cursor, and feeds keyboard input into the selected
 * text area. A single integer editState gates most behavior, with selectedArea, selectedCharItem
 * and currentPageView as shared state. Drawing records selectionRect and magnifierRect, and later
 * touches hit-test against them, so a frame must be drawn before its handles can be dragged.
 * Geometry moves between page coordinates (y grows upward), zoom-1 view coordinates and zoomed
 * view pixels, and drag deltas are rotated to page axes before resizeEditArea applies them.
 */
package com.bririzo.ui.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditCharItem;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditImageArea;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.edit.CPDFEditPathArea;
import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.core.edit.OnSelectEditAreaChangeListener;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.edit.CPDFEditPageDragHelper;
import com.bririzo.ui.edit.CPDFEditPageRenderKeyboardInputListener;
import com.bririzo.ui.edit.CPDFEditTextSelections;
import com.bririzo.ui.utils.CPDFBitmapUtils;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFTextUtils;
import com.bririzo.ui.widget.selection.CPDFEditPageSelections;
import com.bririzo.ui.widget.selection.IEditSelectionHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives keyboard callbacks from the reader view, which the constructor registers, and turns
 * each one into an action code for the selected text area through inputText.
 */
public class CPDFEditAreaController implements CPDFEditPageRenderKeyboardInputListener {

  private Context context;
  private ReaderView readerView;
  private ReaderInputController editHelper;
  private Paint borderPaint;
  private Paint focusPaint;
  private Paint cropBorderPaint;
  private Paint alphaPaint;
  private Paint maskPaint;
  // ================== 光标相关 ==================
  private Paint cursorPaint;
  /**
   * Bitmap drawn as the cursor drag handle inside magnifierRect. It is decoded from the config's
   * select drawable, and the old one is recycled whenever a new config is applied.
   */
  private Bitmap touchNodeBitmap;
  private final float epsilon = 0.0001F;
  private float cursorWidth = 4f;            // 光标宽度 (px)
  private long blinkIntervalMs = 500;        // 闪烁间隔
  /**
   * Extra space in pixels kept between the cursor or area and the keyboard when scrolling. The
   * default of 100 is overwritten by applyEditConfig.
   */
  private int keyboardMarginBottom = 100;
  // 消息码
  private final int blinkMessage = 1;
  /**
   * Each handler only ever receives its own code, so removeMessages with that code cancels exactly
   * that timer.
   */
  private final int handleHideMessage = 2;
  private Handler blinkHandler;
  private Handler handleTimeoutHandler;  // 把手超时隐藏用
  private boolean cursorVisible = true;
  /**
   * Char position where the text cursor sits; null means drawSelection draws no cursor. Declared
   * volatile because touch handling, keyboard callbacks and posted callbacks all write it.
   */
  private volatile CPDFEditCharItem selectedCharItem;
  // 通用 RectF（避免重复 alloc）
  RectF workRect = new RectF();
  private int screenHeight = 0;
  private int navigationBarHeight = 0;
  private boolean blinkActive = false;
  /**
   * Cursor base point in zoomed page-view pixels, refreshed whenever the cursor is drawn or
   * placed. It is handed to the input helper in updateLayout and serves as the long-press point in
   * showSelectionMenu.
   */
  private final PointF lastTouchPoint = new PointF();
  /**
   * Page view hosting the current selection. It stays null until setActiveView runs and again
   * after reset; context menus, cursor scrolling and text input all return early without it.
   */
  private CPDFPageView currentPageView = null;
  protected Paint touchNodePaint;      // 选中框四角小圆点
  /**
   * Wrapper of the selected area. Other wrappers are compared with it by getPtr, and most
   * operations re-resolve it through findEditArea before use.
   */
  private volatile CPDFEditArea selectedArea = null;
  // 10: 无选中, 11: 选中编辑区域, 12: 文本光标编辑, 13: 文本选择
  private int editState = 10;
  /**
   * Drag gesture in progress, chosen on ACTION_DOWN by CPDFEditPageDragHelper.touchNode and read
   * by the move and resize helpers. NONE means the touch is left to the reader.
   */
  CPDFEditPageDragHelper.EditDragMode dragMode = CPDFEditPageDragHelper.EditDragMode.NONE;
  private float touchNodeRadius;     // 把手半径
  /**
   * Zoomed view-pixel rect of the selected area as last drawn; while cropping it holds the image
   * bounds. Handle hit tests and findAreaAt use it.
   */
  private RectF selectionRect = new RectF();
  /**
   * True while the cursor handle bitmap is drawn. Calling setHandleVisible(true) arms a 3000 ms
   * timer that sets it back to false.
   */
  private boolean handleVisible = false;
  /**
   * Pixels subtracted from the finger's y when dragging the cursor, so the char looked up lies 40
   * px above the touch point.
   */
  private final int cursorOffset = 40;      // 光标距离锚点的偏移量
  /**
   * Rect of the cursor handle in zoomed view pixels, set by drawSelection. touchNode uses it to
   * detect a press on the handle.
   */
  private final RectF magnifierRect = new RectF();
  /**
   * dragStartX/Y advance with every ACTION_MOVE, so each move applies only its own increment.
   * downRawX/Y stay at the press point, and ACTION_UP uses them to tell a drag from a tap.
   */
  private float dragStartX, dragStartY;
  private float downRawX, downRawY;
  // ======== 文字编辑的剪贴板和裁剪相关数据 ========
  private long clipboardPtr = 0;
  /**
   * Size in page units of the area last copied or cut, truncated to int. It is set to 0 when
   * selected text goes to the system clipboard instead.
   */
  private int clipWidth, clipHeight;
  //裁剪相关
  private CPDFEditImageArea cropImageArea = null;
  /**
   * Zoom at which cropRect was last scaled. drawImageArea rescales cropRect whenever the page zoom
   * differs from it.
   */
  private float cropScale = 1;
  /**
   * Crop frame in zoomed view pixels. updateCropRect clamps it, and applyCrop converts it back to
   * page space.
   */
  private RectF cropRect = new RectF();
  private final int cornerLongSide = 25;    // corner arm length (px)
  private final int cornerShortSide = 5;    // corner arm thickness (px)
  private CPDFPageView.CropRectChangedCallback cropRectCallback = null;
  private CPDFPageView.CropStatusChangCallback cropStatusCallback = null;
  /**
   * Width-to-height ratio of the image clip rect, captured on ACTION_DOWN. resizeRotatedArea
   * splits each drag distance by it so the image keeps its proportions.
   */
  private float aspectRatio = 1;

  /**
   * Every paint is created before applyEditConfig runs at the end, because that call sets their
   * colors, widths and dash effects. A null config leaves the defaults, such as a zero handle
   * radius and no handle bitmap.
   */
  public CPDFEditAreaController(Context context, ReaderView readerView, CPDFEditConfig config) {
    this.context = context;
    this.readerView = readerView;
    // Registering here makes this controller the target of onTextInput, onDelete and the arrow-key
    // callbacks.
    readerView.setRenderKeyboardInputListener(this);
    editHelper = new ReaderInputController(readerView);

    borderPaint = new Paint();
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);

    focusPaint = new Paint();
    focusPaint.setStyle(Paint.Style.STROKE);
    focusPaint.setAntiAlias(true);

    cropBorderPaint = new Paint();
    cropBorderPaint.setStyle(Paint.Style.STROKE);
    cropBorderPaint.setAntiAlias(true);

    alphaPaint = new Paint();
    alphaPaint.setAlpha(100);

    maskPaint = new Paint();
    // Semi-transparent gray used to shade the parts of the image that lie outside the crop frame.
    maskPaint.setColor(Color.argb(125, 80, 80, 80));
    maskPaint.setStyle(Paint.Style.FILL);

    cursorPaint = new Paint();
    cursorPaint.setAntiAlias(true);

    // Both handlers must exist before any edit state change, since resetEditState and
    // setHandleVisible use them without null checks.
    initBlinkHandler();
    initHandleTimeoutHandler();
    screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    touchNodePaint = new Paint();
    touchNodePaint.setAntiAlias(true);
    touchNodePaint.setStyle(Paint.Style.FILL);
    // The navigation bar height only counts in portrait. It enters the fallback content-bottom
    // estimate in scrollCursorIntoView.
    if (readerView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // 竖屏
      // 获取虚拟按键盘高度
      this.navigationBarHeight = CPDFScreenUtils.getNavigationBarHeight(readerView.getContext());
    } else {
      navigationBarHeight = 0;
    }

    applyEditConfig(config);
  }

  /**
   * Handler(Callback) binds to the looper of the constructing thread, so blink messages are
   * handled on that thread.
   */
  private void initBlinkHandler() {
    if (blinkHandler == null) {
      blinkHandler = new Handler(msg -> onCursorBlink(msg));
    }
  }

  private void initHandleTimeoutHandler() {
    if (handleTimeoutHandler == null) {
      handleTimeoutHandler = new Handler(msg -> hideHandleMessage(msg));
    }
  }

  /**
   * Toggles cursor visibility and re-posts itself every blinkIntervalMs while blinkActive is true.
   * Once blinkActive is false, the next message does not re-post, which ends the chain. Returning
   * true marks the message as handled.
   */
  private boolean onCursorBlink(Message msg) {
    if (blinkActive) {
      cursorVisible = !cursorVisible;
      blinkHandler.sendEmptyMessageDelayed(blinkMessage, blinkIntervalMs);
      if (currentPageView != null) {
        currentPageView.requestRedraw();
      }
    }
    return true;
  }

  /**
   * Handles touches that belong to an existing selection; returns true to consume the event and
   * false to leave it to the page view or reader. The first path is a press on the cursor handle
   * in state 12. The second covers drags of the selected area (state 11 on the active page) and
   * cursor drags once dragMode is TAP_CURSOR.
   */
  boolean onEditTouchEvent(CPDFPageView pageView, MotionEvent event) {
    CPDFEditArea area = selectedArea;

    // === 触摸把手节点/移动光标 ===
    if ((event.getAction() == MotionEvent.ACTION_DOWN)
        && area != null
        && editState == 12) {
      // Cursor-handle press, tested with the plain handle radius and a tolerance of 20. Any result
      // other than TAP_CURSOR means the press missed the handle, and the event is not consumed.
      CPDFEditPageDragHelper.EditDragMode dragMode =
          CPDFEditPageDragHelper.touchNode(
              event.getX(), event.getY(),
              selectionRect,
              this.touchNodeRadius * pageView.getScaleValue(),
              20,
              handleVisible,
              magnifierRect,
              pageView.pdfPage.getRotation(),
              null, 1f, readerView.isCropMode());

      if (dragMode != CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR) {
        return false;
      }

      //显示放大镜
      if (readerView != null) {
        ((CPDFReaderView) readerView).showMagnifierWindow();
      }
      // Cancels the pending hide so the handle stays visible while it is dragged.
      handleTimeoutHandler.removeMessages(handleHideMessage);
      handleVisible = true;
      // Storing TAP_CURSOR routes the following MOVE and UP events into the drag branch below,
      // whatever the editState.
      this.dragMode = dragMode;
      return true;
    }

    CPDFEditArea foundArea;
    int pageNum = pageView.getPageNum();

    // === 处理拖动移动 ===
    if ((currentPageView == null ? -1 : currentPageView.getPageNum())
        == pageNum && editState == 11
        || this.dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR) {
      // Re-resolves the selected area on this page view; a missing or invalid wrapper ends
      // handling with false.
      foundArea = pageView.findEditArea(area);
      if (foundArea == null || !foundArea.isValid()) {
        return false;
      }

      int action = event.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN: {
          CPDFDocument pdf = readerView.getPDFDocument();
          if (pdf == null) return true;
          CPDFPage page = pdf.pageAtIndex(pageView.getPageNum());
          RectF size = readerView.getPageNoZoomSize(page.getPageNum());
          // While cropping, the handles tested are those of the crop frame instead of the image
          // bounds.
          RectF nodeRect = isCropping() ? cropRect : selectionRect;
          // For area handles the hit radius is doubled and the tolerance is 10. The unzoomed page
          // size and the scale are passed along with the page rotation.
          this.dragMode = CPDFEditPageDragHelper.touchNode(
              event.getX(), event.getY(),
              nodeRect,
              this.touchNodeRadius * 2 * pageView.getScaleValue(),
              10,
              handleVisible,
              magnifierRect,
              pageView.pdfPage.getRotation(),
              size,
              pageView.getScaleValue(),
              readerView.isCropMode()
          );

          if (this.dragMode != CPDFEditPageDragHelper.EditDragMode.NONE) {
            dismissContextMenu();
            this.dragStartX = event.getRawX();
            this.downRawX = event.getRawX();
            this.dragStartY = event.getRawY();
            downRawY = event.getRawY();
            // The ratio is captured once per gesture and stays constant while it lasts; a clip 200
            // wide and 100 tall gives 2.
            if (foundArea instanceof CPDFEditImageArea) {
              CPDFEditImageArea imageArea = (CPDFEditImageArea) foundArea;
              RectF clipRect = imageArea.getClipRect();
              aspectRatio = Math.abs(clipRect.width() / clipRect.height());
            }
            return true;
          }
          return false;
        }

        case MotionEvent.ACTION_MOVE: {
          // With no drag target, the event is declined so the reader can handle it. The reader's
          // moving flag is set true here and false once a drag target exists.
          if (dragMode == CPDFEditPageDragHelper.EditDragMode.NONE) {
            if (readerView != null) {
              ((CPDFReaderView) readerView).setEditAreaMoving(true);
            }
            return false;
          }
          if (readerView != null) {
            ((CPDFReaderView) readerView).setEditAreaMoving(false);
          }
          // Raw screen deltas since the previous event, divided by zoom, give page-unit deltas; at
          // zoom 2 a 10 px finger move yields 5.
          float dx = (event.getRawX() - dragStartX) / pageView.getScaleValue();
          float dy = (event.getRawY() - dragStartY) / pageView.getScaleValue();

          if (foundArea instanceof CPDFEditTextArea) {
            switch (dragMode) {
              case LEFT:
              case RIGHT:
              case TOP:
              case BOTTOM:
                moveAreaByDragMode(pageView, foundArea, dx, dy);
                break;
              case TAP_RECT:
                applyTapRectOffset(pageView, foundArea, dx, dy);
                break;
              // Cursor drag: the finger point, lifted by cursorOffset, is unscaled, converted to
              // page coordinates and used to pick a char item. The cursor only moves when a char
              // is found.
              case TAP_CURSOR: {
                if (readerView == null) {
                  break;
                }
                PointF touchPoint = new PointF();
                RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                CPDFPage page = readerView.getPDFDocument().pageAtIndex(pageView.getPageNum());
                TMathUtils.scalePointF(new PointF(event.getX(), event.getY() - cursorOffset), touchPoint, 1 / pageView.getScaleValue());
                touchPoint = page.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), touchPoint);
                CPDFEditCharItem charItem = ((CPDFEditTextArea) foundArea).selectCharItemAtPos(touchPoint.x, touchPoint.y);
                if (charItem != null) {
                  // Passing false only records the char item as the cursor and does not scroll the
                  // view.
                  scrollCursorIntoView(charItem, false);
                }

                pageView.requestRedraw();
                // The magnifier follows the finger 20 px above it; updateMagnifierInPage converts
                // the point to reader coordinates.
                updateMagnifierInPage(event.getX(), event.getY() - 20);
                break;
              }
              default:
                break;
            }
          }
          if (foundArea instanceof CPDFEditImageArea) {
            // cropRect is kept in zoomed pixels, so the deltas are multiplied back by zoom. dy is
            // negated, as in the unrotated offset mapping. Each corner moves only the two edges it
            // touches, while TAP_RECT moves all four.
            if (isCropping()) {
              if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP) {
                updateCropRect(pageView, selectionRect, cropRect, dx * pageView.getScaleValue(), -dy * pageView.getScaleValue(), 0, 0, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
              } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM) {
                updateCropRect(pageView, selectionRect, cropRect, dx * pageView.getScaleValue(), 0, 0, -dy * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
              } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP) {
                updateCropRect(pageView, selectionRect, cropRect, 0, -dy * pageView.getScaleValue(), dx * pageView.getScaleValue(), 0, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
              } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
                updateCropRect(pageView, selectionRect, cropRect, 0, 0, dx * pageView.getScaleValue(), -dy * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
              } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                updateCropRect(pageView, selectionRect, cropRect, dx * pageView.getScaleValue(), -dy * pageView.getScaleValue(), dx * pageView.getScaleValue(), -dy * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
              }
            } else {
              // Outside cropping, corner drags resize with the stored aspect ratio and a body drag
              // moves the image.
              if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP ||
                  dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM ||
                  dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP ||
                  dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
                resizeRotatedArea(pageView, foundArea, dx, dy);
              } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                moveAreaByDrag(pageView, foundArea, dx, dy);
              }
            }
          }
          // Path areas can only be moved, never resized.
          if (foundArea instanceof CPDFEditPathArea) {
            if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
              applyTapRectOffset(pageView, foundArea, dx, dy);
            }
          }

          // Advances the reference point so the next MOVE delivers only its own increment.
          this.dragStartX = event.getRawX();
          this.dragStartY = event.getRawY();
          return true;
        }

        case MotionEvent.ACTION_UP: {
          if (readerView != null) {
            ((CPDFReaderView) readerView).setEditAreaMoving(true);
          }
          // An area drag or tap ends here. The context menu for the area's type is scheduled, and
          // the image's temporary display frames are cleared so drawing goes back to its clip
          // rect.
          if (dragMode != CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR) {
            if (foundArea instanceof CPDFEditTextArea) {
              CPDFEditTextArea textArea = (CPDFEditTextArea) foundArea;
              showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, textArea);
            }
            if (foundArea instanceof CPDFEditImageArea) {
              CPDFEditImageArea imageArea = (CPDFEditImageArea) foundArea;
              if (isCropping()) {
                showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.CropImageArea, imageArea);
              } else {
                showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditImageArea, imageArea);
              }
              imageArea.setDisplayFrame(null);
              imageArea.setDisplayClipFrame(null);
            }
            if (foundArea instanceof CPDFEditPathArea) {
              CPDFEditPathArea pathArea = (CPDFEditPathArea) foundArea;
              showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditPathArea, pathArea);
            }
            // The frame is committed, with zero deltas and the final flag true, only when the
            // finger left its press position; a plain tap commits nothing.
            if (event.getRawX() != downRawX || event.getRawY() != downRawY) {
              // 提交最终 frame
              pageView.resizeEditArea(foundArea, 0, 0, 0, 0, true, dragMode);
            }
            // Re-selects the resolved wrapper, which also notifies the listener when the area type
            // changed.
            this.setSelectedArea(foundArea);
            return false;
          }
          // End of a cursor drag: closes the magnifier and shows the handle again, which restarts
          // its 3000 ms hide timer.
          if (readerView != null) {
            ((CPDFReaderView) readerView).dismissMagnifierWindow();
          }
          this.setHandleVisible(true);
          return false;
        }

        // Cancel drops the gesture, and the next press chooses a new drag mode.
        case MotionEvent.ACTION_CANCEL:
          dragMode = CPDFEditPageDragHelper.EditDragMode.NONE;
          return true;

        default:
          return true;
      }
    }
    return false;
  }

  /**
   * Moves the edit state on for a tap that hit an area. charItem is the char under the finger for
   * text areas; it is null for images, paths and while cropping. From 10, or from 11 or 12 with a
   * different area, the area becomes selected in state 11 and a context menu is scheduled. A
   * second tap on the same area in 11, 12 or 13 enters cursor editing (12). Returns false only
   * when the page view is missing or the area invalid.
   */
  private boolean handleAreaSelected(CPDFPageView pageView, CPDFEditCharItem charItem, CPDFEditArea area) {
    if (pageView == null) {
      return false;
    }
    if (area == null || !area.isValid()) {
      return false;
    }
    // Areas count as the same by native pointer, since wrappers for one area can be different
    // objects.
    boolean sameSelectedArea = this.selectedArea != null && this.selectedArea.getPtr() == area.getPtr();
    int state = editState;
    // Nothing selected yet: select without blinking, because setActiveView with immediate true
    // does not start the cursor timer.
    if (state == 10) {
      refreshAndResetEdit();
      setSelectedArea(area);
      setEditState(11);
      setActiveView(pageView, true);
      pageView.invalidate();
      if (charItem != null) {
        // 确认是否真正点击到了字符
        if (pageView.getTouchPosition() == null && !isCropping()) {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
        }
      } else {
        // Without a char hit, the menu type follows the area: the crop target gets the crop menu,
        // then text areas, path areas, and any other area gets the image menu.
        if (isCropArea(area)) {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.CropImageArea, area);
        } else if (area instanceof CPDFEditTextArea) {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
        } else if (area instanceof CPDFEditPathArea) {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditPathArea, area);
        } else {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditImageArea, area);
        }
      }
    } else if ((state != 11 && state != 12 && state != 13) || !sameSelectedArea) {
      if (state == 11) {
        refreshAndResetEdit();
        setEditState(11);
        setSelectedArea(area);
        setActiveView(pageView, true);
        pageView.invalidate();
        if (!isCropping()) {
          if (area instanceof CPDFEditPathArea) {
            showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditPathArea, area);
          } else {
            // charItem is null for non-text hits, so a null char selects the image menu.
            showContextMenuDelayed(charItem == null ?
                IContextMenuShowListener.ContextMenuType.EditImageArea
                : IContextMenuShowListener.ContextMenuType.EditTextArea, area);
          }
        }
      } else if (state == 12) {
        // Leaving cursor editing for another area: resetting first removes areas emptied during
        // state 12, then the new area is selected in state 11.
        refreshAndResetEdit();
        setSelectedArea(area);
        setEditState(11);
        setActiveView(pageView, true);
        if (!isCropping()) {
          showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
        }
      } else {
        // In state 13 or any other state, tapping a different area only clears the edit.
        refreshAndResetEdit();
      }
    } else {
      // 再次点击已选中的区域，进入文本光标编辑
      setEditState(12);
      // The keyboard is requested only when the view is not already shifted for it, that is, when
      // the scroll delta is 0.
      if (editHelper.getScrollDelta() == 0) {
        this.attachToView(readerView);
      }
      setSelectedArea(area);
      // Passing false starts the cursor blink timer.
      setActiveView(pageView, false);
      setHandleVisible(true);
      // When called from onAreaTapHit, selectedCharItem was just set to the hit char. The text
      // menu therefore shows whenever a char was hit and no crop is active.
      if (selectedCharItem != null && selectedCharItem.equals(charItem) && !isCropping()) {
        showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditText, area);
      }
      // Records the tapped char as the cursor without scrolling.
      scrollCursorIntoView(charItem, false);
    }
    return true;
  }

  /**
   * Moves an area by a page-unit drag delta, rotating (dx, dy) from screen axes into page axes.
   * The mapping is (dx, -dy) at rotation 0 because page y grows upward, (dy, dx) at 90, (-dx, dy)
   * at 180 and (-dy, -dx) at 270. The same offset goes to the left, top, right and bottom edges,
   * so the size is kept.
   */
  private void applyTapRectOffset(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
    CPDFPageView.PageRotateType rotateType =
        CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
    switch (rotateType) {
      case PAGE_ROTATE_90:
        pageView.resizeEditArea(area, dy, dx, dy, dx,
            false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        break;
      case PAGE_ROTATE_180:
        pageView.resizeEditArea(area, -dx, dy, -dx, dy,
            false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        break;
      case PAGE_ROTATE_270:
        pageView.resizeEditArea(area, -dy, -dx, -dy, -dx,
            false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        break;
      default:
        pageView.resizeEditArea(area, dx, -dy, dx, -dy,
            false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        break;
    }
  }

  /**
   * Same rotation mapping as applyTapRectOffset; used for image body drags outside cropping.
   */
  private void moveAreaByDrag(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
    CPDFPageView.PageRotateType rotateType = CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
    switch (rotateType) {
      case PAGE_ROTATE_90:
        pageView.resizeEditArea(area, dy, dx, dy, dx, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        return;
      case PAGE_ROTATE_180:
        pageView.resizeEditArea(area, -dx, dy, -dx, dy, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        return;
      case PAGE_ROTATE_270:
        pageView.resizeEditArea(area, -dy, -dx, -dy, -dx, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        return;
      default:
        pageView.resizeEditArea(area, dx, -dy, dx, -dy, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
        return;
    }
  }

  // 拖动文本区域左右（或上下）边沿时调整宽度
  private void moveAreaByDragMode(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
    // Only one horizontal page edge moves. At 180 degrees the screen-left handle is the page's
    // right edge, so LEFT changes the right offset by -dx and RIGHT changes the left offset by
    // -dx.
    if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT) {
      if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_180.toInt()) {
        pageView.resizeEditArea(area, 0, 0, -dx, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
      } else {
        pageView.resizeEditArea(area, dx, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT) {
      if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_180.toInt()) {
        pageView.resizeEditArea(area, -dx, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
      } else {
        pageView.resizeEditArea(area, 0, 0, dx, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TOP) {
      if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt()) {
        pageView.resizeEditArea(area, dy, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
      } else {
        pageView.resizeEditArea(area, 0, 0, -dy, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.BOTTOM) {
      if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt()) {
        pageView.resizeEditArea(area, 0, 0, dy, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
      } else {
        pageView.resizeEditArea(area, -dy, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
      }
    }
  }

  /**
   * Proportional corner resize: the drag length is split between width and height by aspectRatio,
   * so each step changes them in the image's ratio. For dx 3, dy 4 and ratio 2, the length 5 gives
   * dxInRatio 3.33 and dyInRatio 1.67. Only the two diagonal directions along the corner's own
   * axis act; drags into the other quadrants are ignored.
   */
  private void resizeRotatedArea(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
    if (pageView == null) {
      return;
    }
    // Both ratio parts are non-negative; the sign comes from the branch taken.
    float totalDistance = (float) Math.sqrt((dx * dx + dy * dy));
    float dxInRatio = totalDistance * aspectRatio / (aspectRatio + 1);
    float dyInRatio = totalDistance * 1 / (aspectRatio + 1);
    CPDFPageView.PageRotateType rotateType = CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
    if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP) {
      // For the screen's top-left handle, the page corner resized is left-bottom at 90,
      // right-bottom at 180, right-top at 270 and left-top unrotated.
      switch (rotateType) {
        case PAGE_ROTATE_90:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, dxInRatio, 0, 0, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy < 0) {
            // case 2: 拖拽点向左边拖拽
            pageView.resizeEditArea(area, -dxInRatio, 0, 0, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
          }
          return;
        case PAGE_ROTATE_180:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, 0, 0, -dxInRatio, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左边拖拽
            pageView.resizeEditArea(area, 0, 0, dxInRatio, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
          }
          return;
        case PAGE_ROTATE_270:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, 0, -dyInRatio, -dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左边拖拽
            pageView.resizeEditArea(area, 0, dyInRatio, dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
          }
          return;
        default:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, dxInRatio, -dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左边拖拽
            pageView.resizeEditArea(area, -dxInRatio, dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
          }
          return;
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM) {
      // For the screen's bottom-left handle, the page corner resized is right-bottom at 90,
      // right-top at 180, left-top at 270 and left-bottom unrotated.
      switch (rotateType) {
        case PAGE_ROTATE_90:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, 0, 0, -dxInRatio, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, 0, 0, dxInRatio, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
          }
          return;
        case PAGE_ROTATE_180:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, 0, -dyInRatio, -dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, 0, dyInRatio, dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
          }
          return;
        case PAGE_ROTATE_270:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, dxInRatio, -dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, -dxInRatio, dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
          }
          return;
        default:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, dxInRatio, 0, 0, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, -dxInRatio, 0, 0, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
          }
          return;
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP) {
      // For the screen's top-right handle, the page corner resized is left-top at 90, left-bottom
      // at 180, right-bottom at 270 and right-top unrotated.
      switch (rotateType) {
        case PAGE_ROTATE_90:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, -dxInRatio, dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, dxInRatio, -dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
          }
          return;
        case PAGE_ROTATE_180:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, -dxInRatio, 0, 0, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, dxInRatio, 0, 0, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
          }
          return;
        case PAGE_ROTATE_270:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, 0, 0, dxInRatio, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, 0, 0, -dxInRatio, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
          }
          return;
        default:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy <= 0) {
              //case 1: 拖拽点向上拖拽
              pageView.resizeEditArea(area, 0, dyInRatio, dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
            } //case 2: 拖拽点向下拖拽,不做处理
          } else if (dy >= 0) {
            // case 2: 拖拽点向左下拖拽
            pageView.resizeEditArea(area, 0, -dyInRatio, -dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
          }
          return;
      }
    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
      // For the screen's bottom-right handle, the page corner resized is right-top at 90, left-top
      // at 180, left-bottom at 270 and right-bottom unrotated.
      switch (rotateType) {
        case PAGE_ROTATE_90:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, 0, dyInRatio, dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左上拖拽
            pageView.resizeEditArea(area, 0, -dyInRatio, -dxInRatio, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
          }
          return;
        case PAGE_ROTATE_180:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, -dxInRatio, dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左上拖拽
            pageView.resizeEditArea(area, dxInRatio, -dyInRatio, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
          }
          return;
        case PAGE_ROTATE_270:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, -dxInRatio, 0, 0, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左上拖拽
            pageView.resizeEditArea(area, dxInRatio, 0, 0, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
          }
          return;
        default:
          if (dx >= 0) {
            // case 1: 拖拽点向右边拖拽
            if (dy >= 0) {
              //case 1: 拖拽点向下拖拽
              pageView.resizeEditArea(area, 0, 0, dxInRatio, -dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
            } //case 2: 拖拽点向上拖拽,不做处理
          } else if (dy <= 0) {
            // case 2: 拖拽点向左上拖拽
            pageView.resizeEditArea(area, 0, 0, -dxInRatio, dyInRatio, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
          }
          return;
      }
    }

  }

  /**
   * Inserts the system clipboard text at the cursor with insert code 0. It needs a selected area
   * or a cursor char, and inputText also requires an active page view.
   */
  void pasteFromClipboard() {
    if (readerView == null) {
      return;
    }
    CPDFEditArea defaultTextArea = selectedArea;
    if (defaultTextArea == null && selectedCharItem == null) {
      return;
    }
    String text = CPDFTextUtils.getClipData(readerView.getContext());
    inputText(0, text);
  }

  /**
   * Hit-tests a tap, given in zoomed view pixels, against one area and runs the selection state
   * machine on a hit. Area bounds are converted to zoom-1 view space and the tap is divided by
   * zoom, so both sides compare at the same scale. Text areas use their frame, images their clip
   * rect and paths their frame. Returns false for a miss, invalid input or an empty page size.
   */
  boolean onAreaTapHit(CPDFPageView pageView, CPDFEditArea area, float x, float y) {
    if (readerView == null) {
      return false;
    }

    if (area == null || !area.isValid()) {
      return false;
    }

    CPDFDocument document = readerView.getPDFDocument();
    if (document == null) {
      return false;
    }
    if (pageView == null) {
      return false;
    }
    int pageIdx = pageView.getPageNum();
    CPDFPage page = document.pageAtIndex(pageIdx);
    float scale = pageView.getScaleValue();
    RectF pageSize = readerView.getPageNoZoomSize(pageIdx);
    if (pageSize.isEmpty()) {
      return false;
    }
    // 转换为pdfView内坐标
    PointF touchPointPdfView = new PointF(x, y);
    TMathUtils.scalePointF(touchPointPdfView, touchPointPdfView, 1 / scale);

    if (area instanceof CPDFEditTextArea) {
      // 判断文本是否点击在文本块中，需要把坐标系转成pdf坐标系才能正确判断
      CPDFEditTextArea textArea = (CPDFEditTextArea) area;
      // For text, the tap is also converted into page coordinates to find the char under it, which
      // becomes the cursor candidate.
      workRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), textArea.getFrame(false)));
      if (workRect.contains(x / scale, y / scale)) {
        // 点击在文本块中
        PointF p2 = page.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), touchPointPdfView);
        selectedCharItem = textArea.selectCharItemAtPos(p2.x, p2.y);
        // While cropping, the char is withheld, so the tap counts as a plain area tap.
        return handleAreaSelected(pageView, isCropping() ? null : selectedCharItem, area);
      }
    } else if (area instanceof CPDFEditImageArea) {
      CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
      workRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), imageArea.getClipRect()));
      if (workRect.contains(x / scale, y / scale)) {
        return handleAreaSelected(pageView, null, area);
      }
    } else if (area instanceof CPDFEditPathArea) {
      CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
      workRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), pathArea.getFrame(false)));
      if (workRect.contains(x / scale, y / scale)) {
        return handleAreaSelected(pageView, null, area);
      }
    }
    return false;
  }

  /**
   * Replaces the selected image with a bitmap decoded from a content Uri. The bitmap is fitted
   * into the current clip rect at its own aspect ratio and anchored at the clip's left and top. A
   * decode failure or exception returns false before any change. After the replace call, the
   * selection is cleared and the edit reset; the return value reports whether a new image area
   * came back.
   */
  boolean replaceImageWithUri(CPDFPageView pageView, CPDFEditPage pdfEditPage, Uri imagePath) {
    if (imagePath == null) {
      return false;
    }
    if (readerView == null) {
      return false;
    }
    if (pageView == null) {
      return false;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return false;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return false;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return false;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    ContentResolver resolver = readerView.getContext().getContentResolver();
    if (resolver == null) {
      return false;
    }
    Bitmap bm = null;
    try {
      bm = BitmapFactory.decodeStream(resolver.openInputStream(imagePath));
    } catch (Exception e) {
    }
    if (bm == null) {
      return false;
    }
    RectF newRect = imageArea.getClipRect();
    // Fits by width first, then by height. A clip 200 wide and 100 tall with a 400 x 400 bitmap
    // gives height 200, which exceeds 100, so the rect becomes 100 x 100.
    float imageAspectRatio = bm.getWidth() * 1.0f / bm.getHeight();
    float width = newRect.width();
    float height = width / imageAspectRatio;
    if (height > Math.abs(newRect.height())) {
      height = Math.abs(newRect.height());
      width = height * imageAspectRatio;
    }
    newRect.right = newRect.left + width;
    // The bottom lies below the top by the height, since page y grows upward.
    newRect.bottom = newRect.top - height;
    RectF pageSize = pageView.parentView.getPageNoZoomSize(pageView.getPageNum());
    if (workRect.left + width > pageSize.width()) {
      workRect.left = pageSize.width() - width;
    }
    if (workRect.top - height < 0) {
      workRect.top = height;
    }
    CPDFEditImageArea area2 = pdfEditPage.replaceEditImageAreaWithBitmap(imageArea, newRect, bm);
    setSelectedArea(null);
    dismissContextMenu();
    refreshAndResetEdit();
    return area2 != null;
  }

  /**
   * Same fitting as replaceImageWithUri, but the image is passed to the edit page by file path.
   * inJustDecodeBounds reads only the image size without allocating pixels.
   */
  boolean replaceImageWithPath(CPDFPageView pageView, CPDFEditPage pdfEditPage, String imagePath) {
    if (TextUtils.isEmpty(imagePath)) {
      return false;
    }
    if (readerView == null) {
      return false;
    }
    if (pageView == null) {
      return false;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return false;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return false;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return false;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    RectF newRect = imageArea.getClipRect();

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, opts);
    float imageAspectRatio = opts.outWidth * 1.0f / opts.outHeight;

    float width = newRect.width();
    float height = width / imageAspectRatio;
    if (height > Math.abs(newRect.height())) {
      height = Math.abs(newRect.height());
      width = height * imageAspectRatio;
    }
    newRect.right = newRect.left + width;
    newRect.bottom = newRect.top - height;
    RectF pageSize = pageView.parentView.getPageNoZoomSize(pageView.getPageNum());
    if (workRect.left + width > pageSize.width()) {
      workRect.left = pageSize.width() - width;
    }
    if (workRect.top - height < 0) {
      workRect.top = height;
    }
    CPDFEditImageArea area2 = pdfEditPage.replaceEditImageAreaWithBitmap(imageArea, newRect, imagePath, null);
    setSelectedArea(null);
    dismissContextMenu();
    refreshAndResetEdit();
    return area2 != null;
  }

  /**
   * Has the page view clamp the proposed edge offsets for cropRect within bound, the image rect as
   * drawn, then reports the resulting crop frame to the callback.
   */
  private void updateCropRect(CPDFPageView pageView, RectF bound, RectF cropRect,
                              float left, float top, float right, float bottom, CPDFEditPageDragHelper.EditDragMode editMode) {
    pageView.clampEditArea(bound, cropRect, left, top, right, bottom, editMode);
    if (cropRectCallback != null) {
      cropRectCallback.onCropRectChange(cropRect);
    }
  }

  /**
   * Enters crop mode for the selected area, which must be an image area for the casts to succeed.
   * cropRect starts as the whole clip rect in zoomed pixels for the given scale, and that scale is
   * recorded in cropScale.
   */
  protected boolean startCrop(CPDFPageView pageView, CPDFPage page, float scale) {
    if (pageView == null) {
      return false;
    }
    if (readerView == null) {
      return false;
    }
    if (page == null || !page.isValid()) {
      return false;
    }
    if (selectedArea == null) {
      return false;
    }
    cropScale = scale;
    cropImageArea = (CPDFEditImageArea) selectedArea;
    RectF pageSize = readerView.getPageNoZoomSize(page.getPageNum());
    cropRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditImageArea) selectedArea).getClipRect()));
    cropRect.set(cropRect.left * scale, cropRect.top * scale, cropRect.right * scale, cropRect.bottom * scale);
    if (cropStatusCallback != null) {
      cropStatusCallback.onStartCrop();
    }
    return true;
  }

  /**
   * Returns to the idle state: no page view, selection or cursor, no internal clipboard handle,
   * crop ended and keyboard hidden. currentPageView is cleared first, so resetEditState skips its
   * page-specific cleanup.
   */
  public void reset() {
    this.currentPageView = null;
    setSelectedArea(null);
    refreshAndResetEdit();
    clearClipboardPtr();
    endCrop();
    if (readerView != null) {
      refreshHelperView(readerView);
    }
  }

  /**
   * An empty path saves the image to the gallery; otherwise the image is written as PNG to that
   * path. Returns the save helper's result, or false when no image area is selected.
   */
  boolean saveImageArea(CPDFPageView pageView, String imagePath) {
    if (readerView == null) {
      return false;
    }
    if (pageView == null) {
      return false;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return false;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return false;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    if (TextUtils.isEmpty(imagePath)) {
      return CPDFBitmapUtils.saveImageToGallery2(context, imageArea.getImage());
    } else {
      return CPDFBitmapUtils.saveBitmap(imageArea.getImage(), imagePath, Bitmap.CompressFormat.PNG);
    }
  }

  /**
   * Cuts the selected image into the edit page's internal clipboard; a zero handle means nothing
   * was cut, and the state stays as it was. Otherwise the system clipboard text is set to an empty
   * string and the clip size is stored for getClipWidth and getClipHeight. editState drops
   * straight to 10 without resetEditState.
   */
  void cutImageArea(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    clipboardPtr = pdfEditPage.cutImageArea(imageArea);
    if (!hasClipboardData()) {
      return;
    }
    CPDFTextUtils.setClipData(pageView.getContext(), null, "");
    RectF rect = imageArea.getFrame(false);
    if (rect == null) {
      return;
    }
    clipWidth = (int) rect.width();
    clipHeight = (int) rect.height();
    editState = 10;
    pageView.invalidate();
  }

  /**
   * Switches cursor editing (12) to text selection (13); the cursor char is cleared and blinking
   * stops. Does nothing in any other state.
   */
  void finishDragging() {
    if (this.editState == 12) {
      setEditState(13);
      scrollCursorIntoView(null, false);
      blinkHandler.removeMessages(blinkMessage);
      blinkActive = false;
    }
  }

  /**
   * The listener fires only when the type code from getSelectedAreaType changes. Path areas report
   * 0 like no selection, so selecting or clearing a path area sends no event, and neither does
   * switching between two text areas.
   */
  public void setSelectedArea(CPDFEditArea area) {

    int oldType = getSelectedAreaType();
    this.selectedArea = area;
    if (readerView == null) {
      return;
    }
    int newType = getSelectedAreaType();
    OnSelectEditAreaChangeListener listener = readerView.getSelectEditAreaChangeListener();
    if (listener != null) {
      if (oldType != newType) {
        listener.onSelectEditAreaChange(newType);
      }
    }

  }

  /**
   * Copies the selected text area into the edit page's internal clipboard and its full text to the
   * system clipboard. A zero handle stops before either clipboard text or clip size changes.
   */
  void copyTextArea(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditTextArea)) {
      return;
    }
    CPDFEditTextArea textArea = (CPDFEditTextArea) area;
    clipboardPtr = pdfEditPage.copyTextArea(textArea);
    if (!hasClipboardData()) {
      return;
    }
    String text = textArea.getAllText();
    CPDFTextUtils.setClipData(pageView.getContext(), null, text);
    RectF rectF = textArea.getFrame(false);
    if (rectF == null) {
      return;
    }
    clipWidth = (int) rectF.width();
    clipHeight = (int) rectF.height();
    editState = 10;
    pageView.invalidate();
  }

  /**
   * Removes the selected area through the overload for its concrete type, then closes the menu and
   * resets the edit state.
   */
  void deleteSelectedArea(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (area instanceof CPDFEditTextArea) {
      pdfEditPage.removeArea((CPDFEditTextArea) area);
    } else if (area instanceof CPDFEditImageArea) {
      pdfEditPage.removeArea((CPDFEditImageArea) area);
    } else if (area instanceof CPDFEditPathArea) {
      pdfEditPage.removeArea((CPDFEditPathArea) area);
    }
    dismissContextMenu();
    refreshAndResetEdit();
  }

  /**
   * Returns the selected area when (x, y) lies inside selectionRect, otherwise null. Outside text
   * editing (12 and 13), a non-empty workRect also yields null; workRect is the scratch rect last
   * written by drawing or hit tests.
   */
  CPDFEditArea findAreaAt(float x, float y) {
    boolean isTextEditState = editState == 12 || editState == 13;
    if (!isTextEditState) {
      if (workRect != null && !workRect.isEmpty()) {
        return null;
      }
    }
    if (selectionRect != null && selectionRect.contains(x, y)) {
      return selectedArea;
    }
    return null;
  }

  /**
   * Hides the keyboard through the helper and resets the cursor, blinking and editState to 10; the
   * selected area itself is kept.
   */
  public void refreshAndResetEdit() {
    if (readerView != null) {
      refreshHelperView(readerView);
    }
    resetEditState();
  }

  /**
   * Tests areas in list order and keeps the first hit; onAreaTapHit has already run the state
   * machine for it. With no hit, the selection is cleared and any crop is ended.
   */
  void selectAreaAt(float x,
                    float y,
                    CPDFPageView pageView,
                    CopyOnWriteArrayList<CPDFEditArea> areas) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (areas == null || areas.isEmpty()) {
      return;
    }

    // 1. 遍历命中区域
    for (int i = 0; i < areas.size(); i++) {
      CPDFEditArea area = areas.get(i);
      if (onAreaTapHit(pageView, area, x, y)) {
        if (area != null && area instanceof CPDFEditTextArea) {
          CPDFEditTextArea textArea = (CPDFEditTextArea) area;
          // Re-applies each hit area's own frame with the second flag true before it is selected.
          textArea.setFrame(textArea.getFrame(false), true, false);
        }
        if (area != null && area instanceof CPDFEditPathArea) {
          CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
          pathArea.setFrame(pathArea.getFrame(false), true);
        }
        setSelectedArea(area);
        // Tapping any area other than the crop target leaves crop mode.
        if (!isCropArea(area)) {
          endCrop();
        }
        return;
      }
    }

    // 2. 全部未命中 → 清空
    setSelectedArea(null);
    refreshAndResetEdit();
    if (isCropping()) {
      endCrop();
    }
  }

  /**
   * Pushes the cursor point, active page view and keyboard margin into the input helper before it
   * applies the scroll.
   */
  public void updateLayout(int attributeSetScrollX, int attributeSetScrollY) {
    if (editHelper != null) {
      editHelper.setTouchPoint(lastTouchPoint);
      editHelper.setCurrentPageView(currentPageView);
      editHelper.setBottomMargin(keyboardMarginBottom);
      editHelper.applyScroll(attributeSetScrollX, attributeSetScrollY);
    }
  }

  /**
   * On a configuration change the keyboard is hidden and helper scrolling is disabled. The
   * navigation bar height and screen height used by scrollCursorIntoView are recomputed; here,
   * portrait also checks that a navigation bar exists.
   */
  public void onConfigurationChanged(Configuration newConfig) {
    editHelper.setScrollEnabled(false);
    refreshHelperView(readerView);
    if (newConfig != null) {
      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // 竖屏
        // 获取虚拟按键盘高度
        if (CPDFScreenUtils.isHasNavigationBar(readerView.getContext())) {
          this.navigationBarHeight = CPDFScreenUtils.getNavigationBarHeight(readerView.getContext());

        } else {
          this.navigationBarHeight = 0;
        }
      } else {
        this.navigationBarHeight = 0;
      }
    }
    if (context != null) {
      screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

  }

  /**
   * Draws the text cursor when the selected area is on this page and a cursor char with both end
   * points exists. Blinking works by drawing with alpha 255 or 0, not by skipping the draw. The
   * cursor's low point in zoomed page-view pixels is stored in lastTouchPoint.
   */
  void drawSelection(Canvas canvas, CPDFPageView pageView) {
    if (pageView == null) {
      return;
    }
    if (selectedArea == null) {
      return;
    }
    int pageIndex = pageView.getPageNum();
    if (selectedArea.getPageNum() != pageIndex) {
      return;
    }
    if (cursorPaint == null) {
      return;
    }
    if (selectedCharItem == null || selectedCharItem.getHighPoint() == null || selectedCharItem.getLowPoint() == null) {
      return;
    }
    if (cursorVisible) {
      cursorPaint.setAlpha(255);
    } else {
      cursorPaint.setAlpha(0);
    }
    PointF p1 = new PointF();
    PointF p2 = new PointF();
    CPDFPage page = readerView.getPDFDocument().pageAtIndex(pageIndex);
    if (page == null || !page.isValid()) {
      return;
    }
    RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
    p1.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), selectedCharItem.getLowPoint()));
    TMathUtils.scalePointF(p1, p1, pageView.getScaleValue());
    p2.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), selectedCharItem.getHighPoint()));
    TMathUtils.scalePointF(p2, p2, pageView.getScaleValue());
    lastTouchPoint.set(p1);
    // Both ends are shifted right by half of cursorWidth, 2 px at the default width of 4.
    canvas.drawLine(p1.x + cursorWidth / 2, p1.y, p2.x + cursorWidth / 2, p2.y, cursorPaint);
    if (handleVisible) {
      // The handle is a 40 x 40 rect centred horizontally on the cursor and hanging below its low
      // point; the same rect is the hit area for grabbing the cursor.
      magnifierRect.set(p1.x + cursorWidth / 2 - 20, p1.y, p1.x + cursorWidth / 2 + 20, p1.y + 40);
      if (touchNodeBitmap != null) {
        canvas.drawBitmap(touchNodeBitmap, null, magnifierRect, null);
      }
    }
  }

  /**
   * Hides the handle on timeout. No redraw is requested here, so the handle disappears on the next
   * draw.
   */
  private boolean hideHandleMessage(Message msg) {
    handleVisible = false;
    return false;
  }

  /**
   * Moves the cursor to the char returned by a text action: records its low point, closes the
   * menu, hides the handle and scrolls the cursor into view. A null charItem leaves lastTouchPoint
   * alone but still clears selectedCharItem through scrollCursorIntoView.
   */
  private void showCursorAt(CPDFEditCharItem charItem) {
    if (charItem != null && currentPageView != null) {
      PointF p1 = new PointF();
      RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
      p1.set(readerView.getPDFDocument().pageAtIndex(currentPageView.getPageNum())
          .convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), charItem.getLowPoint()));
      TMathUtils.scalePointF(p1, p1, currentPageView.getScaleValue());
      lastTouchPoint.set(p1);
      selectedCharItem = charItem;
    }
    dismissContextMenu();
    setHandleVisible(false);
    scrollCursorIntoView(charItem, true);
  }

  /**
   * Delegates to the input helper's hideKeyboardLater for the given view.
   */
  public void refreshHelperView(View view) {
    if (editHelper != null) {
      editHelper.hideKeyboardLater(view);
    }
  }

  /**
   * Requests the soft keyboard for the view through the input helper.
   */
  public void attachToView(View view) {
    if (editHelper != null) {
      editHelper.requestKeyboard(view);
    }
  }

  /**
   * Clears the cursor and stops the blink chain. Leaving cursor editing (12) also removes areas
   * left empty on the active page. editState ends at 10 in every case.
   */
  private void resetEditState() {
    selectedCharItem = null;
    blinkActive = false;
    blinkHandler.removeMessages(blinkMessage);
    scrollCursorIntoView(null, false);
    if (currentPageView == null) {
      editState = 10;
    } else {
      if (editState == 12) {
        currentPageView.removeEmptyAreas();
      }
      editState = 10;
      currentPageView.invalidate();
    }

  }

  /**
   * Showing the handle restarts the 3000 ms hide timer. Hiding only clears the flag, and any
   * pending timer then just clears it again.
   */
  void setHandleVisible(boolean visible) {
    this.handleVisible = visible;
    if (visible) {
      handleTimeoutHandler.removeMessages(handleHideMessage);
      handleTimeoutHandler.sendEmptyMessageDelayed(handleHideMessage, 3000);
    }
  }

  /**
   * Binds the page view used for drawing, menus and input. Passing false starts the cursor blink,
   * and blinkActive ensures only one message chain runs; passing true leaves blinking as it is.
   */
  public void setActiveView(CPDFPageView pageView, boolean immediate) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (!immediate) {
      if (!blinkActive) {
        blinkHandler.sendEmptyMessageDelayed(blinkMessage, blinkIntervalMs);
      }
      blinkActive = true;
    }
    this.currentPageView = pageView;
  }

  /**
   * Compares by native pointer, so any wrapper for the selected area matches; invalid areas never
   * match.
   */
  protected boolean isSelectedArea(CPDFEditArea area) {
    if (selectedArea == null) {
      return false;
    }
    return area != null && area.isValid() && selectedArea.getPtr() == area.getPtr();
  }

  /**
   * True only for a valid image area whose pointer equals that of the area being cropped.
   */
  protected boolean isCropArea(CPDFEditArea area) {
    if (cropImageArea == null) {
      return false;
    }
    return area != null && area.isValid() && area instanceof CPDFEditImageArea && cropImageArea.getPtr() == area.getPtr();
  }

  /**
   * Returns 0 for no selection or a path area, 1 for text and 2 for image.
   */
  public int getSelectedAreaType() {
    if (selectedArea == null) {
      return 0;
    }
    if (selectedArea instanceof CPDFEditTextArea) {
      return 1;
    }
    if (selectedArea instanceof CPDFEditImageArea) {
      return 2;
    }
    return 0;
  }

  /**
   * Schedules the menu 100 ms later on the active page view. Nothing happens without a
   * CPDFReaderView, a valid area and an active page view. The area is captured now and shown even
   * if the selection changes in the meantime.
   */
  void showContextMenuDelayed(final IContextMenuShowListener.ContextMenuType type, final CPDFEditArea area) {
    if (readerView != null && readerView instanceof CPDFReaderView && area != null && area.isValid()) {
      final CPDFReaderView reader = (CPDFReaderView) readerView;
      if (currentPageView == null) {
        return;
      }
      currentPageView.postDelayed(() ->
          showAreaContextMenu(reader, area, type), 100);
    }
  }

  public void dismissContextMenu() {
    if (readerView != null && readerView instanceof CPDFReaderView) {
      IContextMenuShowListener listener = ((CPDFReaderView) readerView).getContextMenuShowListener();
      if (listener == null) {
        return;
      }
      listener.dismissContextMenu();
    }
  }

  /**
   * Computes the area's anchor rect in page view coordinates and asks the menu listener to show
   * the menu there. Images anchor on their clip rect when it exists, otherwise on their frame.
   * Only a text area with the EditTextArea type gets a selection object built from its current
   * selections.
   */
  private void showAreaContextMenu(CPDFReaderView reader, CPDFEditArea area, IContextMenuShowListener.ContextMenuType type) {
    if (currentPageView == null) {
      return;
    }
    IContextMenuShowListener listener = reader.getContextMenuShowListener();
    if (listener == null) {
      return;
    }
    if (area instanceof CPDFEditTextArea) {
      CPDFEditTextArea textArea = (CPDFEditTextArea) area;
      RectF contextArea = new RectF();
      RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
      CPDFPage page = currentPageView.pdfPage;
      if (page == null) {
        return;
      }
      contextArea.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), textArea.getFrame(false)));
      contextArea.set(contextArea.left * currentPageView.getScaleValue(), contextArea.top * currentPageView.getScaleValue(),
          contextArea.right * currentPageView.getScaleValue(), contextArea.bottom * currentPageView.getScaleValue());
      TMathUtils.scaleRectF(contextArea, contextArea, 1 / currentPageView.getScaleValue());
      CPDFEditTextSelections selection;
      if (type == IContextMenuShowListener.ContextMenuType.EditTextArea) {
        List<CPDFEditSelection> selections = textArea.getCurrentAreaSelections();
        if (selections != null) {
          selection = new CPDFEditTextSelections(currentPageView, textArea, selections);
        } else {
          selection = null;
        }
      } else {
        selection = null;
      }

      listener.showContextMenu(currentPageView, type, contextArea, selection);
    }
    if (area instanceof CPDFEditImageArea) {
      CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
      RectF contextArea = new RectF();
      RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
      RectF clipRect = imageArea.getClipRect();
      RectF rect;
      if (clipRect != null) {
        rect = clipRect;
      } else {
        rect = imageArea.getFrame(false);
      }
      contextArea.set(currentPageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rect));
      contextArea.set(contextArea.left * currentPageView.getScaleValue(), contextArea.top * currentPageView.getScaleValue(), contextArea.right * currentPageView.getScaleValue(), contextArea.bottom * currentPageView.getScaleValue());
      TMathUtils.scaleRectF(contextArea, contextArea, 1 / currentPageView.getScaleValue());
      listener.showContextMenu(currentPageView, type, contextArea, null);
    }
    if (area instanceof CPDFEditPathArea) {
      CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
      RectF contextArea = new RectF();
      RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
      CPDFPage page = currentPageView.pdfPage;
      if (page == null) {
        return;
      }
      contextArea.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), pathArea.getFrame(false)));
      contextArea.set(contextArea.left * currentPageView.getScaleValue(), contextArea.top * currentPageView.getScaleValue(), contextArea.right * currentPageView.getScaleValue(), contextArea.bottom * currentPageView.getScaleValue());
      TMathUtils.scaleRectF(contextArea, contextArea, 1 / currentPageView.getScaleValue());
      listener.showContextMenu(currentPageView, type, contextArea, null);
    }
  }

  private void clearClipboardPtr() {
    clipboardPtr = 0;
  }

  /**
   * A non-zero handle means the edit page holds a copied or cut area.
   */
  private boolean hasClipboardData() {
    return clipboardPtr != 0;
  }

  /**
   * Same flow as copyTextArea, except that the edit page cuts the area into its internal
   * clipboard.
   */
  void cutTextArea(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditTextArea)) {
      return;
    }
    CPDFEditTextArea textArea = (CPDFEditTextArea) area;
    clipboardPtr = pdfEditPage.cutTextArea(textArea);
    if (!hasClipboardData()) {
      return;
    }
    String text = textArea.getAllText();
    CPDFTextUtils.setClipData(pageView.getContext(), null, text);
    RectF rectF = textArea.getFrame(false);
    if (rectF == null) {
      return;
    }
    clipWidth = (int) rectF.width();
    clipHeight = (int) rectF.height();
    editState = 10;
    pageView.invalidate();
  }

  /**
   * Clears crop mode and notifies the status callback on every call, even when no crop was active.
   */
  public boolean endCrop() {
    cropImageArea = null;
    cropScale = 1;
    if (cropStatusCallback != null) {
      cropStatusCallback.onEndCrop();
    }

    return true;
  }

  public boolean isCropping() {
    return cropImageArea != null;
  }

  /**
   * Divides cropRect by zoom, converts it to page coordinates and cuts the image to that rect. The
   * page view then leaves its crop display and refreshes the frame, and editState is set to 10.
   */
  void applyCrop(CPDFPageView pageView) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    RectF viewRect = new RectF();
    RectF pageSize = readerView.getPageNoZoomSize(pageView.pdfPage.getPageNum());
    viewRect.set(cropRect.left / pageView.getScaleValue(), cropRect.top / pageView.getScaleValue(), cropRect.right / pageView.getScaleValue(), cropRect.bottom / pageView.getScaleValue());
    viewRect.set(pageView.pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), viewRect));
    imageArea.cutWithRect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
    pageView.exitImageAreaCrop();
    pageView.refreshAreaFrame(imageArea);
    setEditState(10);

  }

  /**
   * After rotating, the page view's list is searched for the wrapper with the same pointer.
   * selectedArea is assigned directly, so setSelectedArea and its listener are bypassed.
   */
  void rotateImageArea(CPDFPageView pageView, float degree) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    imageArea.rotate(degree);
    pageView.refreshAreaFrame(imageArea);
    CopyOnWriteArrayList<CPDFEditArea> editAreas = pageView.getEditAreas();
    if (editAreas == null) {
      return;
    }
    for (CPDFEditArea tEditPageArea : editAreas) {
      if (tEditPageArea == null || tEditPageArea.getPtr() != imageArea.getPtr()) {
        continue;
      }
      selectedArea = tEditPageArea;
    }
  }

  /**
   * When the keyboard has shifted the view (scroll delta above 0), the keyboard is hidden first
   * and the selection waits 400 ms. Otherwise the selection is posted with no delay.
   */
  void postSelectCharAt(final CPDFPageView pageView, final float x, final float y) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    // 键盘弹出时先收起键盘再延迟选择
    int delay = 0;
    if (editHelper.getScrollDelta() > 0) {
      refreshHelperView(readerView);
      delay = 400;
    }

    readerView.postDelayed(() ->
        selectCharAt(pageView, x, y), delay);
  }

  /**
   * Places the cursor in the selected text area at page coordinates (x, y); the pair (-1, -1)
   * places it at the text's end char place. editState becomes 12 before the lookup, so a missing
   * char leaves state 12 with no cursor placed.
   */
  private void selectCharAt(CPDFPageView pageView, float x, float y) {
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditTextArea)) {
      return;
    }
    CPDFEditTextArea textArea = (CPDFEditTextArea) area;
    setEditState(12);
    CPDFEditCharItem charItem;
    if (x == -1 && y == -1) {
      charItem = textArea.getEndCharPlace();
    } else {
      charItem = textArea.selectCharItemAtPos(x, y);
    }

    if (charItem == null) {
      return;
    }
    scrollCursorIntoView(charItem, true);
    setActiveView(pageView, false);
    dismissContextMenu();
    PointF p1 = new PointF();
    RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
    p1.set(readerView.getPDFDocument().pageAtIndex(pageView.getPageNum())
        .convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), charItem.getLowPoint()));
    TMathUtils.scalePointF(p1, p1, pageView.getScaleValue());
    lastTouchPoint.set(p1);
    attachToView(readerView);
  }

  /**
   * Shows the search-and-replace menu 100 ms later over the union of the given page-space rects;
   * requires an active page view.
   */
  void postSearchRects(List<RectF> searchRect) {
    if (readerView != null && readerView instanceof CPDFReaderView) {
      final CPDFReaderView reader = (CPDFReaderView) readerView;
      if (currentPageView == null) {
        return;
      }
      currentPageView.postDelayed(() ->
          showSearchReplaceMenu(reader, searchRect), 100);
    }
  }

  private void showSearchReplaceMenu(CPDFReaderView reader, List<RectF> searchRect) {
    RectF contextArea = new RectF();
    RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
    if (currentPageView.pdfPage == null) {
      return;
    }
    IContextMenuShowListener listener = reader.getContextMenuShowListener();
    if (listener == null) {
      return;
    }
    // union grows the rect to cover each converted rect; on the first pass the empty rect takes
    // the first rect's bounds.
    for (RectF r : searchRect) {
      RectF tmp = currentPageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), r);
      if (contextArea == null) {
        contextArea = tmp;
        continue;
      }
      contextArea.union(tmp);
    }
    contextArea.set(contextArea.left * currentPageView.getScaleValue(), contextArea.top * currentPageView.getScaleValue(),
        contextArea.right * currentPageView.getScaleValue(), contextArea.bottom * currentPageView.getScaleValue());
    TMathUtils.scaleRectF(contextArea, contextArea, 1 / currentPageView.getScaleValue());
    listener.showContextMenu(currentPageView, IContextMenuShowListener.ContextMenuType.SearchReplace, contextArea, null);
  }

  /**
   * Only the system clipboard receives the text. clipboardPtr is zeroed, so hasClipboardData
   * reports no internal copy.
   */
  void copyTextAreaToClipboard(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea editArea = pageView.findEditArea(selectedArea);
    if (editArea == null || !editArea.isValid()) {
      return;
    }
    if (!(editArea instanceof CPDFEditTextArea)) {
      return;
    }
    clearClipboardPtr();
    CPDFEditTextArea textArea = (CPDFEditTextArea) editArea;
    String text = textArea.getAllText();
    CPDFTextUtils.setClipData(pageView.getContext(), null, text);
    RectF rectF = textArea.getFrame(false);
    clipWidth = (int) rectF.width();
    clipHeight = (int) rectF.height();
    editState = 10;
  }

  /**
   * Mirrors the selected image in place and refreshes its frame on the page view.
   */
  void mirrorImageArea(CPDFPageView pageView, int direction) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    // 0: 水平镜像, 其他: 垂直镜像
    if (direction == 0) {
      imageArea.horizontalMirror();
    } else {
      imageArea.verticleMirror();
    }
    pageView.refreshAreaFrame(imageArea);
  }

  /**
   * Puts the area's full text on the system clipboard and zeroes the internal handle. It sets
   * editState to 10 and redraws; the clip size is left as it was.
   */
  void cutTextAreaToClipboard(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea editArea = pageView.findEditArea(selectedArea);
    if (editArea == null || !editArea.isValid()) {
      return;
    }
    if (!(editArea instanceof CPDFEditTextArea)) {
      return;
    }
    clearClipboardPtr();
    CPDFEditTextArea textArea = (CPDFEditTextArea) editArea;
    String text = textArea.getAllText();
    CPDFTextUtils.setClipData(pageView.getContext(), null, text);
    editState = 10;
    pageView.invalidate();
  }

  /**
   * Copies the image into the internal clipboard and sets the system clipboard text to an empty
   * string. Here, editState is left unchanged.
   */
  void copyImageArea(CPDFPageView pageView, CPDFEditPage pdfEditPage) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (pdfEditPage == null || !pdfEditPage.isValid()) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    clipboardPtr = pdfEditPage.copyImageArea(imageArea);
    if (!hasClipboardData()) {
      return;
    }
    CPDFTextUtils.setClipData(pageView.getContext(), null, "");
    RectF rect = imageArea.getFrame(false);
    if (rect == null) {
      return;
    }
    clipWidth = (int) rect.width();
    clipHeight = (int) rect.height();
    pageView.invalidate();
  }

  void setImageTransparency(CPDFPageView pageView, float alpha) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    CPDFEditArea area = pageView.findEditArea(selectedArea);

    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditImageArea)) {
      return;
    }
    CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
    imageArea.setTransparency(alpha);
  }

  /**
   * Always stores charItem as the cursor. Only when show is true does it compute a scroll that
   * brings the cursor into view and clear of the keyboard. Horizontally, it adds a 200 px margin
   * past whichever screen edge the cursor crossed. Vertically, it scrolls up when the cursor top
   * is above the visible top, or down when the cursor bottom is below the content bottom.
   */
  private void scrollCursorIntoView(CPDFEditCharItem charItem, boolean show) {
    this.selectedCharItem = charItem;
    if (charItem == null) {
      return;
    }

    if (!show) {
      return;
    }

    if (readerView == null) {
      return;
    }
    if (currentPageView == null) {
      return;
    }
    Context pageViewContext = currentPageView.getContext();

    if (pageViewContext == null) {
      return;
    }

    CPDFPage editPage = currentPageView.pdfPage;
    if (editPage == null || !editPage.isValid()) {
      return;
    }

    int pageIndex = currentPageView.getPageNum();

    PointF lowPoint = new PointF(); // 光标底部
    PointF highPoint = new PointF();   // 光标顶部
    RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
    lowPoint.set(editPage.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), charItem.getLowPoint()));
    highPoint.set(editPage.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), charItem.getHighPoint()));
    TMathUtils.scalePointF(lowPoint, lowPoint, currentPageView.getScaleValue());
    TMathUtils.scalePointF(highPoint, highPoint, currentPageView.getScaleValue());
    // 光标的位置
    float startX = currentPageView.getLeft() + lowPoint.x;
    int[] location = new int[2];
    readerView.getLocationInWindow(location);
    // The second call overwrites the first, so location ends up holding the on-screen position
    // used by the bottom check.
    readerView.getLocationOnScreen(location);
    Rect visibleRect = new Rect();
    readerView.getLocalVisibleRect(visibleRect);

    // = 1) 先补横向 =
    float offsetX;
    if (startX < 0) {
      offsetX = startX - 200;
    } else {
      offsetX = 0;
    }

    float screenWidth = CPDFScreenUtils.getScreenWidth(pageViewContext);
    if (startX > screenWidth) {
      // For startX 1200 on a 1080 px wide screen, the offset is 1200 - 1080 + 200 = 320.
      offsetX = startX - screenWidth + 200;
    }
    // = 2) 再补竖向 =
    float offsetY;
    float cursorTopInDoc = readerView.getPageRectProtected(pageIndex).top + highPoint.y;
    float visibleTopInDoc = readerView.getOffsetVertical() + readerView.topOffset;
    float cursorBottomOnScreen = currentPageView.getTop() + location[1] + lowPoint.y;
    float contentBottomInDoc = editHelper.getViewHeight();
    // When the helper reports no view height, the bottom is estimated from the screen height, the
    // navigation bar and the helper's scroll delta.
    if (contentBottomInDoc == 0) {
      contentBottomInDoc = screenHeight + navigationBarHeight - editHelper.getScrollDelta();
    }
    // Keyboard case example: a cursor bottom at 1500, a content bottom at 1300 and the default
    // margin of 100 give offsetY 300.
    if (cursorTopInDoc < visibleTopInDoc) {
      // 光标在可见区域上方，需要上滚
      offsetY = cursorTopInDoc - visibleTopInDoc - keyboardMarginBottom;
    } else if (cursorBottomOnScreen > contentBottomInDoc) {
      // 光标被键盘遮挡，需要下滚
      offsetY = keyboardMarginBottom + (cursorBottomOnScreen - contentBottomInDoc);
    } else {
      offsetY = 0;
    }
    if (offsetX != 0 || offsetY != 0) {
      readerView.scrollByOffset(offsetX, offsetY);
    }
  }

  /**
   * Draws every valid area with the drawer for its type; those drawers also refresh selectionRect
   * for the selected area.
   */
  protected void drawAreas(CPDFPage pdfPage,
                           Canvas canvas,
                           final CopyOnWriteArrayList<CPDFEditArea> areas,
                           float zoom,
                           Matrix textMatrix) {
    if (pdfPage == null || !pdfPage.isValid()) {
      return;
    }
    if (areas == null || areas.isEmpty()) {
      return;
    }


    for (CPDFEditArea area : areas) {
      if (area == null || !area.isValid()) {
        continue;
      }
      if (area instanceof CPDFEditTextArea) {
        CPDFEditTextArea textArea = (CPDFEditTextArea) area;
        drawTextArea(pdfPage, canvas, zoom, textArea, textMatrix);
      }
      if (area instanceof CPDFEditImageArea) {
        CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
        drawImageArea(pdfPage, canvas, zoom, imageArea, textMatrix);
      }
      if (area instanceof CPDFEditPathArea) {
        CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
        drawPathArea(pdfPage, canvas, zoom, pathArea, textMatrix);
      }
    }
  }

  @Override
  public void onDelete() {
    // In text selection (13), deletes the selected range; otherwise it acts as a backspace at the
    // cursor.
    if (editState == 13) {
      if (currentPageView != null) {
        currentPageView.operateEditTextSelect(CPDFPageView.EditTextSelectFuncType.DELETE);
      }
    } else {
      inputText(1, null);
    }
  }

  @Override
  public void onComposingText(CharSequence text) {
  }

  /**
   * Arrow keys and Enter map to the action codes of applyTextAction: 6 down, 3 left, 4 right, 5 up
   * and 2 newline.
   */
  @Override
  public void onDown() {
    inputText(6, null);
  }

  @Override
  public void onLeft() {
    inputText(3, null);
  }

  @Override
  public void onRight() {
    inputText(4, null);
  }

  @Override
  public void onSection() {
    inputText(2, null);
  }

  @Override
  public void onUp() {
    inputText(5, null);
  }

  /**
   * Applies the change from beforeText to text as backspaces followed by one insertion. diffIndex
   * is the last index of the shared prefix; chars after it in beforeText are removed with code 7,
   * and the rest of text is inserted. For "abc" to "abd", diffIndex is 1, so one char is removed
   * and "d" inserted. When the first chars differ or beforeText is null, all of beforeText is
   * removed and text is inserted whole.
   */
  @Override
  public void onTextInput(CharSequence text, CharSequence beforeText) {
    if (text == null) {
      return;
    }
    // In text selection, new input first deletes the selected range.
    if (editState == 13) {
      if (currentPageView != null) {
        currentPageView.operateEditTextSelect(CPDFPageView.EditTextSelectFuncType.DELETE);
      }
    }
    boolean diff = false;
    int diffIndex = -1;
    if (beforeText == null) {
      diff = true;
      diffIndex = -1;
    } else {
      for (int i = 0; i < beforeText.length(); i++) {
        if (!diff) {
          // Positions past the end of text are skipped, so "abc" to "ab" leaves diffIndex at 1,
          // removes one char and inserts nothing.
          if (i < text.length()) {
            if (beforeText.charAt(i) == text.charAt(i)) {
              diffIndex = i;
              diff = false;
            } else {
              diff = true;
              break;
            }
          }

        }
      }
    }
    if (diffIndex >= 0) {
      int delLen = beforeText.length() - diffIndex - 1;
      for (int i = 0; i < delLen; i++) {
        inputText(7, "");
      }
      if (diffIndex < text.length() - 1) {
        inputText(0, text.subSequence(diffIndex + 1, text.length()).toString());
      }
    } else {
      if (beforeText != null) {
        for (int i = 0; i < beforeText.length(); i++) {
          inputText(7, "");
        }
      }
      inputText(0, text.toString());
    }
  }

  /**
   * During a drag, the image's display clip frame is drawn instead of its stored clip rect;
   * ACTION_UP clears the display frames again. The page-space rect is mapped through the matrix
   * and multiplied by zoom.
   */
  private void drawImageArea(CPDFPage editPage, Canvas canvas, float zoom, CPDFEditImageArea area, Matrix matrix) {
    if (editPage == null || !editPage.isValid()) {
      return;
    }
    if (area == null || !area.isValid()) {
      return;
    }
    if (area.getDisplayFrame() == null) {
      workRect.set(editPage.convertRectFromPage(area.getClipRect(), matrix));
    } else {
      workRect.set(editPage.convertRectFromPage(area.getDisplayClipFrame(), matrix));
    }
    workRect.set(workRect.left * zoom,
        workRect.top * zoom,
        workRect.right * zoom,
        workRect.bottom * zoom);
    // For the crop target, selectionRect holds the image bounds as clamp limits, while the frame,
    // masks and corner bars are drawn from cropRect.
    if (isCropArea(area)) {
      // === Cropping mode ===

      selectionRect.set(workRect);
      // Rescale cropRect when the zoom changes
      if (Math.abs(cropScale - zoom) > 1e-4f) {
        // Example: cropScale 1 and zoom 2 turn (10, 10, 50, 50) into (20, 20, 100, 100).
        cropRect.set(cropRect.left / cropScale, cropRect.top / cropScale, cropRect.right / cropScale, cropRect.bottom / cropScale);
        cropRect.set(cropRect.left * zoom, cropRect.top * zoom, cropRect.right * zoom, cropRect.bottom * zoom);
        cropScale = zoom;
      }

      // 1. Main crop outline
      canvas.drawRect(cropRect, cropBorderPaint);

      // 2. Darken the cropped-out areas (4 sides)
      canvas.drawRect(new RectF(workRect.left, workRect.top, workRect.right, cropRect.top), maskPaint);
      canvas.drawRect(new RectF(workRect.left, cropRect.bottom, workRect.right, workRect.bottom), maskPaint);
      // The side strips span only between the crop top and bottom, so they do not overlap the
      // full-width top and bottom strips.
      canvas.drawRect(new RectF(workRect.left, cropRect.top, cropRect.left, cropRect.bottom), maskPaint);
      canvas.drawRect(new RectF(cropRect.right, cropRect.top, workRect.right, cropRect.bottom), maskPaint);

      // 3. Corner handles — drawn as a vertical and a horizontal bar each

      // --- Top-Left Area ---
      RectF cornerLTV = new RectF(
          cropRect.left - cornerShortSide,
          cropRect.top - cornerShortSide,
          cropRect.left + cornerShortSide,
          cropRect.top + cornerLongSide);

      // Each corner is drawn as two bars cornerShortSide thick on both sides of the edge, reaching
      // about cornerLongSide along it; this one is the top-left horizontal bar.
      RectF cornerLTH = new RectF(
          cropRect.left - cornerShortSide,
          cropRect.top - cornerShortSide,
          cropRect.left + cornerLongSide,
          cropRect.top + cornerShortSide);

      // --- Bottom-Left Area ---
      RectF cornerLBV = new RectF(
          cropRect.left - cornerShortSide,
          cropRect.bottom - cornerLongSide,
          cropRect.left + cornerShortSide,
          cropRect.bottom + cornerShortSide);

      RectF cornerLBH = new RectF(
          cropRect.left - cornerShortSide,
          cropRect.bottom - cornerShortSide,
          cropRect.left + cornerLongSide,
          cropRect.bottom + cornerShortSide);

      // --- Top-Right Area ---
      RectF cornerRTV = new RectF(
          cropRect.right - cornerShortSide,
          cropRect.top - cornerShortSide,
          cropRect.right + cornerShortSide,
          cropRect.top + cornerLongSide);

      RectF cornerRTH = new RectF(
          cropRect.right - cornerLongSide,
          cropRect.top - cornerShortSide,
          cropRect.right + cornerShortSide,
          cropRect.top + cornerShortSide);

      // --- Bottom-Right Area ---
      RectF cornerRBV = new RectF(
          cropRect.right - cornerShortSide,
          cropRect.bottom - cornerLongSide - cornerShortSide,
          cropRect.right + cornerShortSide,
          cropRect.bottom);

      RectF cornerRBH = new RectF(
          cropRect.right - cornerLongSide,
          cropRect.bottom - cornerShortSide - cornerShortSide,
          cropRect.right + cornerShortSide,
          cropRect.bottom);

      // Fill corners with touchNodePaint
      canvas.drawRect(cornerLTV, touchNodePaint);
      canvas.drawRect(cornerLTH, touchNodePaint);
      canvas.drawRect(cornerLBV, touchNodePaint);
      canvas.drawRect(cornerLBH, touchNodePaint);
      canvas.drawRect(cornerRTV, touchNodePaint);
      canvas.drawRect(cornerRTH, touchNodePaint);
      canvas.drawRect(cornerRBV, touchNodePaint);
      canvas.drawRect(cornerRBH, touchNodePaint);
    } else {
      // Selected image outside cropping: a focus border, one circle per corner as a resize handle,
      // and selectionRect recorded for hit tests.
      if (isSelectedArea(area)) {
        selectionRect.set(workRect);
        canvas.drawRect(workRect, focusPaint);
        canvas.drawCircle(workRect.left, workRect.top, touchNodeRadius, touchNodePaint);
        canvas.drawCircle(workRect.right, workRect.top, touchNodeRadius, touchNodePaint);
        canvas.drawCircle(workRect.left, workRect.bottom, touchNodeRadius, touchNodePaint);
        canvas.drawCircle(workRect.right, workRect.bottom, touchNodeRadius, touchNodePaint);
      } else {
        canvas.drawRect(workRect, borderPaint);
      }
    }
  }

  /**
   * Selected text areas get the focus border. In state 11 they also record selectionRect and draw
   * two width handles: at the middle of the side edges, or on 90 and 270 pages at the middle of
   * the top and bottom edges. This matches the LEFT/RIGHT and TOP/BOTTOM modes in
   * moveAreaByDragMode. In cursor editing no handles are drawn.
   */
  private void drawTextArea(CPDFPage pdfPage, Canvas canvas, float zoom, CPDFEditTextArea area, Matrix matrix) {
    if (pdfPage == null || !pdfPage.isValid()) {
      return;
    }
    if (area == null || !area.isValid()) {
      return;
    }
    workRect.set(pdfPage.convertRectFromPage(area.getFrame(false), matrix));
    workRect.set(workRect.left * zoom,
        workRect.top * zoom,
        workRect.right * zoom,
        workRect.bottom * zoom);
    if (isSelectedArea(area)) {
      canvas.drawRect(workRect, focusPaint);
      if (editState == 11) {
        selectionRect.set(workRect);
        // Draw touch nodes
        if (pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt() || pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_270.toInt()) {
          canvas.drawCircle(workRect.centerX(), workRect.top, touchNodeRadius, touchNodePaint);
          canvas.drawCircle(workRect.centerX(), workRect.bottom, touchNodeRadius, touchNodePaint);
        } else {
          canvas.drawCircle(workRect.left, workRect.centerY(), touchNodeRadius, touchNodePaint);
          canvas.drawCircle(workRect.right, workRect.centerY(), touchNodeRadius, touchNodePaint);
        }
      }
    } else {
      canvas.drawRect(workRect, borderPaint);
    }
  }

  /**
   * Unselected path areas get no border. A selected one gets the focus border and, in state 11,
   * its selectionRect; no handles are drawn.
   */
  private void drawPathArea(CPDFPage pdfPage, Canvas canvas, float zoom, CPDFEditPathArea area, Matrix matrix) {
    if (pdfPage == null || !pdfPage.isValid()) {
      return;
    }
    if (area == null || !area.isValid()) {
      return;
    }
    workRect.set(pdfPage.convertRectFromPage(area.getFrame(false), matrix));
    workRect.set(workRect.left * zoom,
        workRect.top * zoom,
        workRect.right * zoom,
        workRect.bottom * zoom);
    if (isSelectedArea(area)) {
      canvas.drawRect(workRect, focusPaint);
      if (editState == 11) {
        selectionRect.set(workRect);
      }
    }
  }

  /**
   * Applies delete, cut, copy or paste-over to the text selection. The range runs from the begin
   * place of the selection whose zoomed rect is highest to the end place of the one reaching
   * lowest. Every handled type leaves the cursor at the result, cancels the selections and returns
   * to cursor editing (12).
   */
  void handleSelectionAction(CPDFPageView pageView, IEditSelectionHelper selectionHelper, CPDFPageView.EditTextSelectFuncType selectFuncType) {
    if (selectionHelper == null) {
      return;
    }
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }

    CPDFEditArea area = pageView.findEditArea(selectedArea);
    if (area == null || !area.isValid()) {
      return;
    }
    if (!(area instanceof CPDFEditTextArea)) {
      return;
    }
    CPDFEditTextArea textArea = (CPDFEditTextArea) area;
    List<CPDFEditSelection> selections = selectionHelper.getSelections();
    if (selections == null || selections.isEmpty()) {
      return;
    }
    RectF minRect = new RectF();
    RectF maxRect = new RectF();

    CPDFDocument document = readerView.getPDFDocument();
    if (document == null) {
      return;
    }
    CPDFPage page = document.pageAtIndex(pageView.getPageNum());
    float zoom = pageView.getScaleValue();
    RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());

    // Index 0 is the default for both ends, and later rects replace it only when strictly higher
    // or lower. For tops 50, 20, 80 and bottoms 70, 40, 100, minIndex becomes 1 and maxIndex 2.
    int minIndex = 0;
    int maxIndex = 0;
    for (int i = 0; i < selections.size(); i++) {
      CPDFEditSelection selection = selections.get(i);
      RectF r = selection.getRectF();
      RectF cur = page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), r);
      TMathUtils.scaleRectF(cur, cur, zoom);
      if (minRect.isEmpty()) {
        minRect.set(cur);
      } else {
        if (minRect.top > cur.top) {
          minRect.set(cur);
          minIndex = i;
        }
      }

      if (maxRect.isEmpty()) {
        maxRect.set(cur);
      } else {
        if (maxRect.bottom < cur.bottom) {
          maxRect.set(cur);
          maxIndex = i;
        }
      }
    }
    CPDFEditSelection minCharItem = selections.get(minIndex);
    CPDFEditSelection maxCharItem = selections.get(maxIndex);
    if (minCharItem == null || maxCharItem == null) {
      return;
    }
    if (selectFuncType == CPDFPageView.EditTextSelectFuncType.DELETE || selectFuncType == CPDFPageView.EditTextSelectFuncType.CUT) {
      if (selectFuncType == CPDFPageView.EditTextSelectFuncType.CUT) {
        String text = textArea.getText(minCharItem.getBeginPlace(), maxCharItem.getEndPlace());
        if (!TextUtils.isEmpty(text)) {
          CPDFTextUtils.setClipData(pageView.getContext(), null, text);
          // Text placed on the system clipboard supersedes any internal area copy, so the handle
          // and clip size are cleared.
          clearClipboardPtr();
          clipWidth = 0;
          clipHeight = 0;
        }
      }
      // deleteText returns the char item where the cursor belongs afterwards; a null result stops
      // here with the selection still shown.
      CPDFEditCharItem charItem = textArea.deleteText(minCharItem.getBeginPlace(), maxCharItem.getEndPlace());
      if (charItem == null) {
        return;
      }
      pageView.refreshAreaFrame(textArea);
      scrollCursorIntoView(charItem, true);
      selectedCharItem = charItem;
      setActiveView(pageView, false);
      selectionHelper.cancelSelections(false);
      setEditState(12);
    } else if (selectFuncType == CPDFPageView.EditTextSelectFuncType.COPY) {
      String text = textArea.getText(minCharItem.getBeginPlace(), maxCharItem.getEndPlace());
      if (!TextUtils.isEmpty(text)) {
        CPDFTextUtils.setClipData(pageView.getContext(), null, text);
        clearClipboardPtr();
        clipWidth = 0;
        clipHeight = 0;
      }
      // The cursor goes to the right-centre of the last selection rect, read in the selection's
      // own coordinates.
      selectedCharItem = textArea.selectCharItemAtPos(selections.get(maxIndex).getRectF().right, selections.get(maxIndex).getRectF().centerY());
      if (selectedCharItem != null) {
        scrollCursorIntoView(selectedCharItem, true);
      }
      setEditState(12);

      setActiveView(pageView, false);
      selectionHelper.cancelSelections(false);
    } else if (selectFuncType == CPDFPageView.EditTextSelectFuncType.INSERT_TEXT_RANGE) {
      // Replaces the selected range with the system clipboard text.
      CPDFEditCharItem charItem = textArea.insertTextRange(minCharItem.getBeginPlace(), maxCharItem.getEndPlace(),
          CPDFTextUtils.getClipData(pageView.getContext()));
      pageView.refreshAreaFrame(textArea);
      scrollCursorIntoView(charItem, true);
      selectedCharItem = charItem;
      setActiveView(pageView, false);
      selectionHelper.cancelSelections(false);
      setEditState(12);
    }
  }

  /**
   * Offsets by the page view's position so the magnifier receives reader coordinates.
   */
  private void updateMagnifierInPage(float x, float y) {
    if (readerView != null && readerView instanceof CPDFReaderView) {
      CPDFReaderView reader = (CPDFReaderView) readerView;
      if (currentPageView == null) {
        return;
      }
      reader.updateMagnifier(x + currentPageView.getLeft(), y + currentPageView.getTop(), 0, 0);
    }
  }

  /**
   * Scrolls by however far the selected area's bottom extends below the keyboard top. Example: an
   * area bottom at 1700 px on a 2000 px screen with a 600 px keyboard (top at 1400) scrolls by
   * 300. Non-text selections are read as image areas.
   */
  public void scrollAreaAboveKeyboard(int keyboardHeight) {
    if (readerView == null || selectedArea == null || currentPageView == null) {
      return;
    }

    RectF rectF = new RectF();
    RectF pageSize = readerView.getPageNoZoomSize(currentPageView.getPageNum());
    if (selectedArea instanceof CPDFEditTextArea) {
      rectF.set(currentPageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditTextArea) selectedArea).getFrame(true)));
    } else {
      rectF.set(currentPageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditImageArea) selectedArea).getFrame(true)));
    }
    rectF.set(rectF.left * currentPageView.getScaleValue(), rectF.top * currentPageView.getScaleValue(), rectF.right * currentPageView.getScaleValue(), rectF.bottom * currentPageView.getScaleValue());
    TMathUtils.scaleRectF(rectF, rectF, 1 / currentPageView.getScaleValue());
    float scale = readerView.getPDFScale(0);
    int[] location = new int[2];
    currentPageView.getLocationInWindow(location);
    int areaBottom = (int) (rectF.bottom * scale + location[1]);
    int keyboardTop = CPDFScreenUtils.getScreenHeight(readerView.getContext()) - keyboardHeight;
    if (areaBottom > keyboardTop) {
      readerView.scrollByOffset(0, areaBottom - keyboardTop);
    }
  }

  float getAspectRatio() {
    return aspectRatio;
  }

  public CPDFEditArea getEditArea() {
    return selectedArea;
  }

  long getClipboardPtr() {
    return clipboardPtr;
  }

  int getClipHeight() {
    return clipHeight;
  }

  int getClipWidth() {
    return clipWidth;
  }

  /**
   * Sets the state alone, without the cleanup that resetEditState performs.
   */
  void setEditState(int state) {
    this.editState = state;
  }

  int getEditState() {
    return editState;
  }

  public void setCropRectChangedCallback(CPDFPageView.CropRectChangedCallback cb) {
    cropRectCallback = cb;
  }

  public void setCropStatusChangeCallback(CPDFPageView.CropStatusChangCallback cb) {
    cropStatusCallback = cb;
  }

  /**
   * Selects the area in state 11 without blinking. For text areas it also gives the context menu
   * helper a selection object built from the area's current selections; the menu itself is not
   * shown here.
   */
  public void showEditMenu(CPDFPageView pageView, CPDFEditArea area) {
    if (pageView == null) {
      return;
    }
    refreshAndResetEdit();
    setEditState(11);
    setSelectedArea(area);
    setActiveView(pageView, true);
    pageView.invalidate();
    if (area != null && area instanceof CPDFEditTextArea) {
      CPDFEditTextArea textArea = (CPDFEditTextArea) area;
      List<CPDFEditSelection> selections = textArea.getCurrentAreaSelections();
      if (selections != null) {
        CPDFEditTextSelections textSelections = new CPDFEditTextSelections(currentPageView, textArea, selections);
        // The cast requires the reader's menu listener to be a CPDFContextMenuShowHelper.
        CPDFContextMenuShowHelper helper = (CPDFContextMenuShowHelper) ((CPDFReaderView) readerView).getContextMenuShowListener();
        if (helper != null) {
          helper.setEditSelection(textSelections);
        }
      }
    }

  }

  /**
   * Applies colors, widths, dash patterns and handle settings from config; a dash effect is set
   * only when the config provides an array. The previous handle bitmap is recycled before the new
   * one is decoded. Every child of the reader view receives the new selection handle drawables, so
   * every child must be a page view.
   */
  public void applyEditConfig(CPDFEditConfig config) {
    if (config == null) {
      return;
    }
    borderPaint.setStrokeWidth(config.getDefaultBoardWidth());
    if (config.getDefaultBorderDashArr() != null) {
      borderPaint.setPathEffect(new DashPathEffect(config.getDefaultBorderDashArr(), 0));
    }
    borderPaint.setColor(config.getDefaultBoardColor());
    focusPaint.setColor(config.getFocusBorderColor());
    focusPaint.setStrokeWidth(config.getFocusBorderWidth());
    if (config.getFocusBorderDashArr() != null) {
      focusPaint.setPathEffect(new DashPathEffect(config.getFocusBorderDashArr(), 0));
    }
    cropBorderPaint.setColor(config.getCropImageBorderColor());
    cropBorderPaint.setStrokeWidth(config.getCropImageBorderWidth());
    if (config.getImageCropBorderDashArr() != null) {
      cropBorderPaint.setPathEffect(new DashPathEffect(config.getImageCropBorderDashArr(), 0));
    }
    cursorPaint.setStrokeWidth(config.getCursorWidth());
    cursorPaint.setColor(config.getCursorColor());
    touchNodeRadius = config.getTouchNodeRadius();
    touchNodePaint.setColor(config.getTouchNodeColor());
    if (touchNodeBitmap != null && !touchNodeBitmap.isRecycled()) {
      touchNodeBitmap.recycle();
      touchNodeBitmap = null;
    }
    touchNodeBitmap = BitmapFactory.decodeResource(context.getResources(), config.getSelectDrawableRes());
    for (int i = 0; i < readerView.getChildCount(); i++) {
      CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
      pageView.updateSelectDrawables(config.getSelectLeftDrawableRes(), config.getSelectRightDrawableRes());
    }

    keyboardMarginBottom = config.getWhenKeyboardShownMarginBottom();
  }

  /**
   * From state 10 it selects the area without a menu. From 11 or 12 it reselects the area in state
   * 11 and schedules the text area menu. In any other state it only resets. Unlike
   * handleAreaSelected, it never enters cursor editing.
   */
  void onAreaTouched(CPDFPageView pageView, CPDFEditArea area) {
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    if (area == null || !area.isValid()) {
      return;
    }
    int state = editState;
    if (state == 10) {
      refreshAndResetEdit();
      setSelectedArea(area);
      setEditState(11);
      setActiveView(pageView, true);
      pageView.invalidate();
    } else if (state == 11) {
      refreshAndResetEdit();
      setEditState(11);
      setSelectedArea(area);
      setActiveView(pageView, true);
      pageView.invalidate();
      showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
    } else if (state == 12) {
      refreshAndResetEdit();
      setSelectedArea(area);
      setEditState(11);
      setActiveView(pageView, true);
      showContextMenuDelayed(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
    } else {
      refreshAndResetEdit();
    }
  }

  /**
   * Starts a text selection in the selected text area and shows its menu. With isShow, the whole
   * text from first to last char is selected, and empty text (begin equals end) only closes the
   * menu. Otherwise a long press is simulated at lastTouchPoint. It ends with finishDragging, so
   * state 12 becomes 13.
   */
  void showSelectionMenu(CPDFPageView pageView, IEditSelectionHelper selectionHelper, boolean isShow) {
    if (selectionHelper == null) {
      return;
    }
    if (readerView == null) {
      return;
    }
    if (pageView == null) {
      return;
    }
    // Re-resolves the area and re-selects it through setSelectedArea, so the type listener can
    // fire.
    setSelectedArea(pageView.findEditArea(selectedArea));
    if (selectedArea == null || !selectedArea.isValid()) {
      return;
    }
    if (!(selectedArea instanceof CPDFEditTextArea)) {
      return;
    }
    CPDFEditTextArea textArea = (CPDFEditTextArea) selectedArea;
    if (!(selectionHelper instanceof CPDFEditPageSelections)) {
      return;
    }
    CPDFEditPageSelections pageSelections = (CPDFEditPageSelections) selectionHelper;
    pageSelections.setCurrentFocusTextArea(textArea);
    if (isShow) {
      CPDFEditCharItem beginCharItem = textArea.getBeginCharPlace();
      CPDFEditCharItem endCharItem = textArea.getEndCharPlace();
      if (beginCharItem == null || endCharItem == null || beginCharItem.equals(endCharItem)) {
        dismissContextMenu();
        return;
      }
      pageSelections.updateSelections(textArea, beginCharItem, endCharItem);
    } else {
      if (!pageSelections.onLongPress(lastTouchPoint.x, lastTouchPoint.y)) {
        dismissContextMenu();
        return;
      }
    }
    dismissContextMenu();
    pageSelections.showContextMenu();
    finishDragging();
  }

  /**
   * Action codes: 0 insert text, 1 backspace, 2 newline, 3 to 6 move left, right, up or down, and
   * 7 backspace while an IME replaces text. Requires an active page view.
   */
  private void inputText(int direction, String text) {
    if (currentPageView == null) {
      return;
    }
    applyTextAction(direction, text, currentPageView);
  }

  /**
   * Runs the action at the cursor's place and moves the cursor to the returned char. Codes 0, 1
   * and 2 refresh the area frame; moves and code 7 do not. The selected area is cast to a text
   * area, so having a cursor requires a text selection.
   */
  private void applyTextAction(int direction, String text, CPDFPageView pageView) {
    if (readerView == null) return;
    if (pageView != null && selectedCharItem != null && selectedCharItem.getPlace() != null) {
      CPDFEditArea area = pageView.findEditArea(selectedArea);
      if (area == null || !area.isValid()) {
        return;
      }
      CPDFEditTextArea textArea = (CPDFEditTextArea) area;
      CPDFEditCharItem charItem = null;
      switch (direction) {
        case 0: // 插入文本
          charItem = textArea.insertText(selectedCharItem.getPlace(), text);
          pageView.refreshAreaFrame(textArea);
          break;
        case 1: // 退格删除
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_BACK);
          pageView.refreshAreaFrame(textArea);
          break;
        case 2: // 换行
          charItem = textArea.insertText(selectedCharItem.getPlace(), "\n");
          pageView.refreshAreaFrame(textArea);
          break;
        case 3:
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_LEFT);
          break;
        case 4:
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_RIGHT);
          break;
        case 5:
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_UP);
          break;
        case 6:
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_DOWN);
          break;
        case 7: // 输入法替换文本时的退格，不刷新区域
          charItem = textArea.onAction(selectedCharItem.getPlace(), CPDFEditTextArea.Action.DO_BACK);
          break;
        default:
          break;
      }
      // A null result from the area also clears the cursor.
      showCursorAt(charItem);
    }
  }
}
