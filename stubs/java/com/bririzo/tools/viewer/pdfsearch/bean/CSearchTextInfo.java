// Stand-in for the PDF SDK tools kit's search hit (outside code, not in the tree): page and the
// hit's index on that page.
package com.bririzo.tools.viewer.pdfsearch.bean;

public class CSearchTextInfo {
    public int page;
    public int textRangeIndex;

    public CSearchTextInfo(int page, int textRangeIndex) {
        this.page = page;
        this.textRangeIndex = textRangeIndex;
    }
}
