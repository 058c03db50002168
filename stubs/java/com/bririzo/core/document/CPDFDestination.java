// Stand-in for the PDF SDK's destination (outside code, not in the tree): page and position of a go-to target.
package com.bririzo.core.document;

public class CPDFDestination {
    private final int pageIndex;
    private final float positionX;
    private final float positionY;
    private final float zoom;

    public CPDFDestination(int pageIndex, float positionX, float positionY, float zoom) {
        this.pageIndex = pageIndex;
        this.positionX = positionX;
        this.positionY = positionY;
        this.zoom = zoom;
    }

    public int getPageIndex() { return pageIndex; }
    public float getPosition_x() { return positionX; }
    public float getPosition_y() { return positionY; }
    public float getZoom() { return zoom; }
}
