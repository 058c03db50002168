// Stand-in for the PDF SDK tools kit's keyword search (outside code, not in the tree): sets the
// keyword on the reader's searcher and lists every hit, page by page.
package com.bririzo.tools.viewer.pdfsearch.data;

import com.bririzo.tools.viewer.pdfsearch.bean.CSearchTextInfo;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.textsearch.ITextSearcher;

import java.util.ArrayList;
import java.util.List;

public class CPDFSearchKeywordsDatas {
    public static List<CSearchTextInfo> startSearch(CPDFReaderView readerView, String keyword, int options) {
        List<CSearchTextInfo> hits = new ArrayList<>();
        ITextSearcher searcher = readerView.getTextSearcher();
        if (searcher == null || readerView.getPDFDocument() == null) {
            return hits;
        }
        searcher.setSearchConfig(keyword, options);
        int pages = readerView.getPDFDocument().getPageCount();
        for (int page = 0; page < pages; page++) {
            int count = searcher.searchPage(page);
            for (int i = 0; i < count; i++) {
                hits.add(new CSearchTextInfo(page, i));
            }
        }
        return hits;
    }
}
