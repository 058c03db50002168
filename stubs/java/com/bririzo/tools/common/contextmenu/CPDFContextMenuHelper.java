// Stand-in for the PDF SDK tools kit's context menu helper (outside code, not in the tree): the
// menus are the kit's UI, which this stand-in does not draw; it keeps the page and selection the
// menu was asked for.
package com.bririzo.tools.common.contextmenu;

import com.bririzo.tools.common.contextmenu.impl.CEditPathContextMenuView;
import com.bririzo.tools.common.contextmenu.impl.CScreenShotContextMenuView;
import com.bririzo.tools.common.contextmenu.impl.CSearchReplaceContextMenuView;
import com.bririzo.tools.common.views.pdfview.CPDFViewCtrl;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFContextMenuHelper extends CPDFContextMenuShowHelper {

    public static class Builder {
        public Builder setScreenShotContextMenu(CScreenShotContextMenuView menu) {
            return this;
        }

        public Builder setSearchReplaceContextMenu(CSearchReplaceContextMenuView menu) {
            return this;
        }

        public Builder setEditPathContentMenu(CEditPathContextMenuView menu) {
            return this;
        }

        public CPDFContextMenuHelper create(CPDFViewCtrl viewCtrl) {
            return new CPDFContextMenuHelper(viewCtrl.getCPdfReaderView());
        }
    }

    private final CPDFReaderView readerView;

    CPDFContextMenuHelper(CPDFReaderView readerView) {
        super(readerView);
        this.readerView = readerView;
    }

    public CPDFReaderView getReaderView() {
        return readerView;
    }
}
