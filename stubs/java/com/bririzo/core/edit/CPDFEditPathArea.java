// Stand-in for the PDF SDK's vector path block in edit mode (outside code, not in the tree).
package com.bririzo.core.edit;

public class CPDFEditPathArea extends CPDFEditArea {
    protected CPDFEditPathArea(long ptr, int pageIndex) {
        super(ptr, pageIndex);
    }
}
