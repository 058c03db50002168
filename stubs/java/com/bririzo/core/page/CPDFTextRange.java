// Stand-in for the PDF SDK's text range (outside code, not in the tree): a run of characters of a text page.
package com.bririzo.core.page;

public class CPDFTextRange {
    public final int location;
    public final int length;

    public CPDFTextRange(int location, int length) {
        this.location = location;
        this.length = length;
    }
}
