// Stand-in for the PDF SDK's keyword searcher interface (outside code, not in the tree).
package com.bririzo.ui.textsearch;

import android.graphics.RectF;

import java.util.ArrayList;

public interface ITextSearcher {
    /** Sets the keyword; options bit 2 asks for a case-sensitive match. */
    void setSearchConfig(String keyword, int options);

    /** The number of hits on the page. */
    int searchPage(int pageIndex);

    void searchBegin(int pageIndex, int textRangeIndex);

    boolean searchForward();

    boolean searchBackward();

    void cancelSearch();

    int getCurrentPageIndex();

    /** The hit rects of the page in unzoomed view space, or null. */
    ArrayList<RectF> getSelections(int pageIndex);

    /** The rects of the current hit, or null. */
    ArrayList<RectF> getSelectedSelections();
}
