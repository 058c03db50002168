/*
 * Defines the contract for arranging pages: each page's scale, rectangle and bounds, and the total
 * content size. Settings are applied through with* calls that return a layout, and the gap, zoom
 * factor and view size are kept as shared fields.
 */
package com.bririzo.ui.reader;

import android.graphics.RectF;

import java.util.List;

/**
 * Base class for abstraction of page layout.
 */
public abstract class PageLayout {

    /** The page gap, or margin between pages */
    protected int pageGap = 10;

    /**
     * A zoom of 1.0 means no extra zoom until withZoomFactor changes it.
     */
    protected float zoomFactor = 1.0f;

    protected float viewWidth;

    protected float viewHeight;

    abstract float getPageScale(int page);

    abstract float getContentWidth();

    abstract RectF getPageRect(int page);

    abstract RectF getPageBounds(int position);

    abstract float getContentHeight();

    abstract void resetLayout();

    abstract PageLayout withZoomFactor(float zoomFactor);

    abstract PageLayout withFitToScreen(boolean fitToScreen);

    abstract PageLayout withPageRects(List<RectF>  pageRects);

    public float getViewWidth(){
        return viewWidth;
    }

}
