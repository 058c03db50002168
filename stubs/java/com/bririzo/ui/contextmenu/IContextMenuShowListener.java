// Stand-in for the PDF SDK's context menu interface (outside code, not in the tree).
package com.bririzo.ui.contextmenu;

import android.graphics.RectF;

import com.bririzo.ui.edit.CPDFEditTextSelections;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.reader.CPDFPageView;

public interface IContextMenuShowListener {
    enum ContextMenuType {
        Create, LongPress, EditLongPress, ScreenShot, FreeTextEdit, EditText, EditTextArea,
        EditImageArea, CropImageArea, EditPathArea, SearchReplace
    }

    void showContextMenu(CPDFPageView pageView, ContextMenuType type, RectF area);

    void showContextMenu(CPDFPageView pageView, CPDFBaseAnnotImpl annotImpl, RectF area, ContextMenuType type);

    void showContextMenu(CPDFPageView pageView, ContextMenuType type, RectF area, CPDFEditTextSelections selections);

    void dismissContextMenu();
}
