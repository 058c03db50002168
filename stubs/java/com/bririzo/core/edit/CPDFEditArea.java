// Stand-in for the PDF SDK's content edit block (outside code, not in the tree). Content editing
// is not available on this engine, so no area is ever made; the members answer as for a released one.
package com.bririzo.core.edit;

import android.graphics.RectF;

public class CPDFEditArea {
    protected long ptr;
    protected int pageIndex;
    protected volatile RectF frame;

    protected CPDFEditArea(long ptr, int pageIndex) {
        this.ptr = ptr;
        this.pageIndex = pageIndex;
    }

    public boolean isValid() {
        return ptr != 0;
    }

    public long getPtr() {
        return ptr;
    }

    public int getPageNum() {
        return pageIndex;
    }

    public RectF getFrame(boolean refresh) {
        return frame;
    }

    public boolean setFrame(RectF frame, boolean refresh) {
        return false;
    }

    public boolean setFrame(RectF frame, boolean refresh, boolean updateAp) {
        return false;
    }
}
