// Stand-in for the PDF SDK's page in content edit mode (outside code, not in the tree). Editing
// page content in place is not something pdfbox can do, so the page holds no areas and every
// create, paste or replace answers null.
package com.bririzo.core.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.page.CPDFPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the validity check and the point and rect conversions through to the wrapped page, but
 * stores the undo callback without ever calling it; copy and cut give 0, getAreaInfoType gives 0
 * and removeArea gives false, whatever is passed.
 */
public class CPDFEditPage {
    public static final Object lockObj = new Object();

    public interface EditUndoRedoCallback {
        void onUndoRedoCallback(int pageNum, boolean canUndo, boolean canRedo);

        void onUpdateUI(int pageNum);
    }

    private final CPDFPage page;
    private EditUndoRedoCallback callback;

    public CPDFEditPage(CPDFPage page) {
        this.page = page;
    }

    public boolean isValid() {
        return page != null && page.isValid();
    }

    public void setEditUndoRedoCallback(EditUndoRedoCallback callback) {
        this.callback = callback;
    }

    public PointF convertPointFromPage(boolean crop, float width, float height, PointF point) {
        return page.convertPointFromPage(crop, width, height, point);
    }

    public RectF convertRectFromPage(boolean crop, float width, float height, RectF rect) {
        return page.convertRectFromPage(crop, width, height, rect);
    }

    public List<CPDFEditTextArea> getEditTextAreas() {
        return new ArrayList<>();
    }

    public List<CPDFEditImageArea> getEditImageAreas() {
        return new ArrayList<>();
    }

    public List<CPDFEditPathArea> getEditPathAreas() {
        return new ArrayList<>();
    }

    public CPDFEditTextArea createNewTextArea(RectF rect, String fontName, float fontSize, int color, int alpha,
                                              boolean bold, boolean italic, CPDFEditTextArea.PDFEditAlignType alignType) {
        return null;
    }

    public CPDFEditTextArea PastTextAreaNoStyle(String text, RectF rect, String fontName, float fontSize, int color) {
        return null;
    }

    public CPDFEditImageArea createNewImageArea(RectF rect, Bitmap bitmap) {
        return null;
    }

    public CPDFEditImageArea createNewImageArea(RectF rect, String imagePath, String password) {
        return null;
    }

    public CPDFEditImageArea replaceEditImageAreaWithBitmap(CPDFEditImageArea area, RectF rect, Bitmap bitmap) {
        return null;
    }

    public CPDFEditImageArea replaceEditImageAreaWithBitmap(CPDFEditImageArea area, RectF rect, String imagePath, String password) {
        return null;
    }

    public int getAreaInfoType(long clipboardPtr) {
        return 0;
    }

    public CPDFEditImageArea pasteImageArea(long clipboardPtr, RectF rect) {
        return null;
    }

    public CPDFEditTextArea pasteTextArea(long clipboardPtr, RectF rect) {
        return null;
    }

    public long copyTextArea(CPDFEditTextArea area) {
        return 0;
    }

    public long cutTextArea(CPDFEditTextArea area) {
        return 0;
    }

    public long copyImageArea(CPDFEditImageArea area) {
        return 0;
    }

    public long cutImageArea(CPDFEditImageArea area) {
        return 0;
    }

    public boolean removeArea(CPDFEditArea area) {
        return false;
    }
}
