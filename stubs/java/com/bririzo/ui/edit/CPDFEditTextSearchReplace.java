// Stand-in for the PDF SDK's search and replace in edit mode (outside code, not in the tree).
// Edit mode holds no text areas on this engine, so it never has a result.
package com.bririzo.ui.edit;

import android.content.Context;
import android.util.SparseArray;

import com.bririzo.core.edit.CPDFEditFindSelection;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;

public class CPDFEditTextSearchReplace {
    private final SparseArray<ArrayList<CPDFEditFindSelection>> results = new SparseArray<>();

    public CPDFEditTextSearchReplace(Context context, CPDFReaderView readerView) {
    }

    public SparseArray<ArrayList<CPDFEditFindSelection>> getCurrentSearchResult() {
        return results;
    }

    public SparseArray<ArrayList<CPDFEditFindSelection>> getAllReplaceSelections() {
        return results;
    }

    public int getCurrentPageIndex() {
        return -1;
    }

    public int getCurrentSelectionIndex() {
        return -1;
    }

    public boolean isSelectCurrent() {
        return false;
    }
}
