/*
 * Positions a document's pages in view coordinates for a reader view. Callers pass in the unscaled
 * page rects, the zoom factor and the fit-to-screen flag through the chained with-setters, then
 * call resetLayout. That call reads the reader view's size, mode flags, insets and paddings, and
 * builds one positioned rect per page plus the total content width and height. The page-rect,
 * page-scale and content-size getters only read what the last resetLayout produced, so changing an
 * input has no effect until resetLayout runs again; before the first run, getPageRect returns
 * empty rects and getPageScale returns 1.
 */
package com.bririzo.ui.reader;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * All sizes are in view pixels. Each final page rect is the source rect multiplied by zoomFactor
 * (in getScaledRect) and then by a per-mode fit scale, then shifted by an offset.
 */
public class ReaderPageLayout extends PageLayout {
    /**
     * Laid-out rects indexed by page number; rebuilt as a new list on each resetLayout, and
     * getPageRect hands out these same instances.
     */
    private ArrayList<RectF> layoutRects;
    /**
     * Unscaled page rects held by reference from withPageRects; this class reads them but never
     * modifies them, because scaleRect always builds new rects.
     */
    private List<RectF> originalRects;
    private ReaderView readerView;
    /**
     * Total scrollable extent from the last layout, including the added paddings and spacing.
     */
    private float contentHeight;
    private float contentWidth;
    /**
     * When true, pages are fitted to the view size and the reader view's insets are applied.
     */
    private boolean fitToScreen = false;
    /**
     * In dual modes, the widest source page in each column; the cover modes count page 0 in the
     * left column.
     */
    private float leftColumnMaxWidth = 0;
    private float rightColumnMaxWidth = 0;
    /**
     * In dual modes, the scaled and zoomed width of the left column: left pages are right-aligned
     * to this x and right pages start at this x plus pageGap.
     */
    private float paddingLeft = 0;
    private float paddingTop = 0;
    /**
     * Widest and tallest unscaled page, used to pick a single fit scale for every page.
     */
    private float maxPageWidth = 0;
    private float maxPageHeight = 0;

    public ReaderPageLayout(ReaderView readerView) {
        this.readerView = readerView;
    }

    /**
     * Returns the source rect multiplied by zoomFactor, or an empty rect when the index is past
     * the end of the list.
     */
    private RectF getScaledRect(int position) {
        if (originalRects == null || originalRects.size() == 0 || originalRects.size() <= position) {
            return new RectF();
        }
        RectF rectF = originalRects.get(position);
        return this.scaleRect(rectF, zoomFactor);
    }

    /**
     * Recomputes every page rect and the content size from the current inputs and reader view
     * state; all branches keep the invariant that layoutRects.get(i) belongs to page i.
     */
    @Override
    public void resetLayout() {
        // With no pages it returns before touching anything, so the previous layoutRects and
        // content size are kept.
        if (originalRects == null || originalRects.size() == 0) {
            return;
        }
        leftColumnMaxWidth = 0;
        rightColumnMaxWidth = 0;
        paddingLeft = 0;
        paddingTop = 0;
        maxPageWidth = 0;
        maxPageHeight = 0;
        // The mode flags are read once, so the whole layout is consistent even if the view changes
        // them during the pass.
        boolean isVertical = readerView.isVerticalMode();
        boolean cover = readerView.isCoverPageMode();
        boolean isDual = readerView.isDoublePageMode();

        int pageSize = originalRects.size();
        // A fresh list, so rects returned by earlier getPageRect calls keep their old positions.
        layoutRects = new ArrayList<>(pageSize);

        // init view width and height
        viewWidth = readerView.getWidth();
        // contentWidth and contentHeight act as running cursors below: pages are placed at the
        // current value, which then advances past them.
        viewHeight = readerView.getHeight();
        contentWidth = 0;
        contentHeight = 0;
        if (fitToScreen) {   // fit to screen
            // Insets that together cover the whole view width are zeroed on the reader view
            // itself, so the reset persists after this layout.
            if (readerView.leftInset + readerView.rightInset >= viewWidth) {
                readerView.leftInset = 0;
                readerView.rightInset = 0;
            }
            // Single-page vertical scrolling with fit-to-screen: pages stack top to bottom,
            // starting below topPadding.
            if (!isDual && isVertical) {
                // single page, vertical
                contentHeight += readerView.topPadding;

                // Target page width for right-to-left mode. Example: viewWidth 1000, zoom 1.5,
                // insets 50 and 50 give 1500 - 100 = 1400.
                float fitWidth = viewWidth * zoomFactor - (readerView.leftInset + readerView.rightInset);
                // Fit-width: every page is scaled to the same width, whatever its own proportions.
                if (readerView.fitWidth) {
                    if (readerView.rightToLeft) {
                        // Right-to-left content spans the full zoomed view width. Left-to-right
                        // subtracts the insets before zooming, so the example above gives (1000 -
                        // 100) * 1.5 = 1350.
                        contentWidth = viewWidth * zoomFactor;
                    } else {
                        contentWidth = (viewWidth - (readerView.leftInset + readerView.rightInset)) * zoomFactor;
                    }
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = getScaledRect(i);
                        // Divides the target width by the already-zoomed page width, so the page
                        // ends exactly that wide. Example: a page 600 wide after zoom with
                        // contentWidth 1350 gives 2.25.
                        float fScaleX = (readerView.rightToLeft ? fitWidth : contentWidth) / originalRect.width();
                        RectF scaledRect = this.scaleRect(originalRect, fScaleX);
                        // Horizontal room left beside the page. Left-to-right measures against at
                        // least the view width, so content narrower than the view is centred in
                        // the view.
                        float freeSpace = (readerView.rightToLeft ? contentWidth : Math.max(viewWidth, contentWidth)) - scaledRect.width();
                        float offsetRatio = freeSpace / 2;
                        float offsetX;
                        // In special cases when padding might be set
                        if (readerView.leftInset > 0 && readerView.rightInset == 0) {
                            if (readerView.leftInset > freeSpace) {
                                offsetX = freeSpace;
                            } else {
                                offsetX = readerView.leftInset;
                            }

                        } else if (readerView.leftInset == 0 && readerView.rightInset > 0) {
                            // Places the page's right edge rightInset pixels before the right edge
                            // of the content, or of the view if that is wider.
                            offsetX = (readerView.rightToLeft ? contentWidth : Math.max(viewWidth, contentWidth)) - readerView.rightInset - scaledRect.width();

                        } else if (readerView.leftInset > 0 && readerView.rightInset > 0) {
                            offsetX = readerView.leftInset;

                        } else {
                            offsetX = offsetRatio;
                        }

                        // contentHeight is the running y: each page sits below the previous one
                        // and the cursor advances by its height plus pageGap.
                        scaledRect.offset(offsetX, contentHeight);
                        contentHeight += scaledRect.height() + pageGap;
                        layoutRects.add(i, scaledRect);
                    }

                } else {
                    // Not fit-width: one common scale based on the widest unscaled page keeps
                    // narrower pages proportionally narrower.
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = originalRects.get(i);
                        maxPageWidth = Math.max(maxPageWidth, originalRect.width());
                    }

                    // Makes the widest page fill the view width, less the insets in left-to-right
                    // mode. Example: viewWidth 1000, insets totalling 100, widest page 500 give
                    // 900 / 500 = 1.8.
                    float offsetScale = (viewWidth - (readerView.rightToLeft ? 0 : readerView.leftInset + readerView.rightInset)) / maxPageWidth;
                    if (readerView.rightToLeft) {
                        // Right-to-left content is never narrower than the view.
                        contentWidth = Math.max(maxPageWidth * offsetScale * zoomFactor, viewWidth);
                    } else {
                        contentWidth = maxPageWidth * offsetScale * zoomFactor;
                    }
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = getScaledRect(i);
                        // Right-to-left ignores the common scale and sizes each page to fitWidth
                        // individually.
                        float fScaleX = readerView.rightToLeft ? fitWidth / originalRect.width() : offsetScale;
                        RectF scaledRect = this.scaleRect(originalRect, fScaleX);
                        float freeSpace = (readerView.rightToLeft ? contentWidth : Math.max(viewWidth, contentWidth)) - scaledRect.width();
                        float offsetRatio = freeSpace / 2;
                        float offsetX;
                        // In special cases when padding might be set
                        if (readerView.leftInset > 0 && readerView.rightInset == 0) {
                            if (readerView.leftInset > freeSpace) {
                                offsetX = freeSpace;
                            } else {
                                offsetX = readerView.leftInset;
                            }

                        } else if (readerView.leftInset == 0 && readerView.rightInset > 0) {
                            offsetX = (readerView.rightToLeft ? contentWidth : Math.max(viewWidth, contentWidth)) - readerView.rightInset - scaledRect.width();

                        } else if (readerView.leftInset > 0 && readerView.rightInset > 0) {
                            offsetX = readerView.leftInset;

                        } else {
                            offsetX = offsetRatio;
                        }

                        scaledRect.offset(offsetX, contentHeight);
                        contentHeight += scaledRect.height() + pageGap;
                        layoutRects.add(i, scaledRect);
                    }
                }

                // Removes the gap added after the last page and adds the reader view's pageSpacing
                // instead.
                contentHeight -= pageGap;
                contentHeight += readerView.pageSpacing;
                // Short content is centred vertically. Example: viewHeight 2000, topPadding 100,
                // contentHeight 1500 give an offset of (2000 - 100 - 1500) / 2 = 200.
                // bottomPadding is added only when the content fills the view.
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - readerView.topPadding - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                } else {
                    contentHeight += readerView.bottomPadding;
                }

            } else if ((!isDual && !isVertical) || (isDual && !isVertical && !cover) || (isDual && !isVertical && cover)) {
                // fit to screen horizontal
                for (int i = 0; i < pageSize; i++) {
                    // The condition on this branch is true for every non-vertical combination, so
                    // the dual and cover flags do not change the horizontal layout: pages run in a
                    // single row. This loop finds the largest unscaled page box.
                    RectF originalRect = originalRects.get(i);
                    maxPageWidth = Math.max(maxPageWidth, originalRect.width());
                    maxPageHeight = Math.max(maxPageHeight, originalRect.height());
                }

                float fScale = 1.0f;
                // Fits the largest page box inside the view by comparing aspect ratios. Example:
                // view 1000x2000 (0.5) and largest box 600x800 (0.75) is the wider case, so fScale
                // = 1000 / 600 ≈ 1.67.
                if (maxPageWidth / maxPageHeight > viewWidth / viewHeight) {
                    fScale = viewWidth / maxPageWidth;
                } else {
                    fScale = viewHeight / maxPageHeight;
                }
                // Content height is the zoomed tallest page, but never less than the view height.
                contentHeight = maxPageHeight * fScale * zoomFactor;
                contentHeight = Math.max(contentHeight, viewHeight);

                for (int i = 0; i < pageSize; i++) {
                    RectF originalRect = getScaledRect(i);
                    RectF scaledRect = this.scaleRect(originalRect, fScale);
                    // Centres each page vertically, but never places its top above topPadding.
                    float offsetY = (Math.max(viewHeight, contentHeight) - scaledRect.height()) / 2;
                    if (offsetY > readerView.topPadding) {
                        // contentWidth starts at 0 and serves as the running x cursor along the
                        // row.
                        scaledRect.offset(contentWidth, offsetY);
                    } else {
                        scaledRect.offset(contentWidth, readerView.topPadding);
                    }
                    contentWidth += scaledRect.width() + pageGap;
                    layoutRects.add(i, scaledRect);
                }
                contentWidth -= pageGap;
                contentHeight += readerView.pageSpacing;
                // A row narrower than the view is centred horizontally by shifting every rect.
                if (contentWidth < viewWidth) {
                    float offsetX = (viewWidth - contentWidth) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(offsetX, 0);
                    }
                }

                // Top and bottom padding are added when the content is at least the view height,
                // or when the tallest unscaled page is at least as tall as the content.
                if (contentHeight >= viewHeight || maxPageHeight >= contentHeight) {
                    contentHeight += readerView.topPadding + readerView.bottomPadding;
                }

            } else if (isDual && isVertical && !cover) {
                // adjust to dual vertical
                contentHeight += readerView.topPadding;
                // Dual vertical without a cover: even indices form the left column and odd indices
                // the right column.
                for (int i = 0; i < pageSize; i += 2) {
                    RectF originalRect1 = originalRects.get(i);
                    leftColumnMaxWidth = Math.max(leftColumnMaxWidth, originalRect1.width());
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = originalRects.get(i + 1);
                        rightColumnMaxWidth = Math.max(rightColumnMaxWidth, originalRect2.width());
                    }
                }

                // Scales so that the widest left page, the widest right page and one gap fill the
                // view width. Example: view 1000, gap 20, column widths 500 and 480 give 980 / 980
                // = 1.
                float fScale = (viewWidth - pageGap) / (leftColumnMaxWidth + rightColumnMaxWidth);
                // Zoom applies to the columns but not to the gap between them.
                contentWidth = (leftColumnMaxWidth + rightColumnMaxWidth) * fScale * zoomFactor + pageGap;
                paddingLeft = leftColumnMaxWidth * fScale * zoomFactor;
                // Non-zero only when the content is narrower than the view; it then centres the
                // pair of columns.
                float offsetX = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                for (int i = 0; i < pageSize; i += 2) {
                    RectF originalRect1 = getScaledRect(i);
                    RectF scaledRect1 = this.scaleRect(originalRect1, fScale);
                    // Left pages are right-aligned to the column boundary, so a narrower page
                    // still sits against the gap.
                    scaledRect1.offset(paddingLeft - scaledRect1.width() + offsetX, contentHeight);
                    layoutRects.add(i, scaledRect1);

                    // Stays empty (height 0) when the last left page has no partner, so the row
                    // height comes from the left page alone.
                    RectF scaledRect2 = new RectF();
                    if ((i + 1) < pageSize) {
                        RectF originalRect = getScaledRect(i + 1);
                        scaledRect2.set(this.scaleRect(originalRect, fScale));
                        scaledRect2.offset(paddingLeft + pageGap + offsetX, contentHeight);
                        layoutRects.add(i + 1, scaledRect2);
                    }
                    // Each row is as tall as its taller page.
                    contentHeight += Math.max(scaledRect1.height(), scaledRect2.height()) + pageGap;
                }
                // Same trailing-gap removal, spacing, vertical centring and bottom padding as the
                // single-page branch, except that topPadding is not subtracted when centring.
                contentHeight -= pageGap;
                contentHeight += readerView.pageSpacing;
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                }
                contentHeight += readerView.bottomPadding;

            } else if (isDual && isVertical && cover) {
                // adjust to dual vertical cover
                leftColumnMaxWidth = originalRects.get(0).width();

                // Cover mode: page 0 stands alone on the first row, then odd pages go in the left
                // column and even pages from 2 on go in the right column.
                for (int i = 1; i < pageSize; i += 2) {
                    RectF originalRect1 = originalRects.get(i);
                    leftColumnMaxWidth = Math.max(leftColumnMaxWidth, originalRect1.width());
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = originalRects.get(i + 1);
                        rightColumnMaxWidth = Math.max(rightColumnMaxWidth, originalRect2.width());
                    }
                }
                
                // Same column scale as the non-cover branch, but with page 0 counted in the left
                // column width.
                float fScale = (viewWidth - pageGap) / (leftColumnMaxWidth + rightColumnMaxWidth);
                contentWidth = (leftColumnMaxWidth + rightColumnMaxWidth) * fScale * zoomFactor + pageGap;
                paddingLeft = leftColumnMaxWidth * fScale * zoomFactor;
                float offsetX = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;

                RectF originalRect = getScaledRect(0);
                RectF scaledRect = this.scaleRect(originalRect, fScale);
                // The cover page is centred across the content width and placed at topPadding.
                scaledRect.offset((contentWidth - scaledRect.width()) / 2.0f + offsetX, readerView.topPadding);
                layoutRects.add(0, scaledRect);
                // This assignment replaces the running y rather than adding to it, so the
                // two-column rows start one gap below the cover.
                contentHeight = scaledRect.height() + pageGap + readerView.topPadding;

                for (int i = 1; i < pageSize; i += 2) {
                    RectF originalRect1 = getScaledRect(i);
                    RectF scaledRect1 = this.scaleRect(originalRect1, fScale);
                    scaledRect1.offset(paddingLeft - scaledRect1.width() + offsetX, contentHeight);
                    layoutRects.add(i, scaledRect1);

                    RectF scaledRect2 = new RectF();
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = getScaledRect(i + 1);
                        scaledRect2.set(this.scaleRect(originalRect2, fScale));
                        scaledRect2.offset(paddingLeft + pageGap + offsetX, contentHeight);
                        layoutRects.add(i + 1, scaledRect2);
                    }
                    contentHeight += Math.max(scaledRect1.height(), scaledRect2.height()) + pageGap;
                }
                contentHeight -= pageGap;
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                }
                contentHeight += readerView.bottomPadding;

            }

        } else {
            // Without fit-to-screen the reader view's insets are ignored; single-page vertical
            // pages stack below topPadding.
            if (!isDual && isVertical) {
                contentHeight += readerView.topPadding;
                if (readerView.fitWidth) {  // fit to width
                    // Fit-width: every page becomes exactly the zoomed view width, and the
                    // following line centres it.
                    contentWidth = viewWidth * zoomFactor;
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = getScaledRect(i);

                        float fScaleX = contentWidth / originalRect.width();

                        RectF scaledRect = this.scaleRect(originalRect, fScaleX);
                        float offsetRatio = (Math.max(viewWidth, contentWidth) - scaledRect.width()) / 2;
                        scaledRect.offset(offsetRatio, contentHeight);
                        contentHeight += scaledRect.height() + pageGap;
                        layoutRects.add(i, scaledRect);
                    }

                } else { // fit to screen
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = originalRects.get(i);
                        maxPageWidth = Math.max(maxPageWidth, originalRect.width());
                        maxPageHeight = Math.max(maxPageHeight, originalRect.height());
                    }

                    // The widest page fills the view width, so after zoom it is exactly
                    // contentWidth wide; narrower pages are centred.
                    float fScale = viewWidth / maxPageWidth;
                    contentWidth = maxPageWidth * fScale * zoomFactor;
                    for (int i = 0; i < pageSize; i++) {
                        RectF originalRect = getScaledRect(i);
                        RectF scaledRect = this.scaleRect(originalRect, fScale);

                        float offsetRatio = (Math.max(viewWidth, contentWidth) - scaledRect.width()) / 2;
                        scaledRect.offset(offsetRatio, contentHeight);
                        layoutRects.add(i, scaledRect);

                        contentHeight += scaledRect.height() + pageGap;
                    }
                }

                // Same finishing steps as the fit-to-screen vertical branch, but centring uses the
                // full view height and bottomPadding is always added.
                contentHeight -= pageGap;
                contentHeight += readerView.pageSpacing;
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                }
                contentHeight += readerView.bottomPadding;

            } else if ((!isDual && !isVertical) || (isDual && !isVertical && !cover) || (isDual && !isVertical && cover)) {

                // Horizontal row fitted by height only: the tallest page fills the view height and
                // widths follow its scale.
                for (int i = 0; i < pageSize; i++) {
                    RectF originalRect = originalRects.get(i);
                    maxPageHeight = Math.max(maxPageHeight, originalRect.height());
                }

                float fScale = viewHeight / maxPageHeight;
                // Content height is the zoomed view height, so zooming in allows vertical
                // scrolling.
                contentHeight = viewHeight * zoomFactor;

                for (int i = 0; i < pageSize; i++) {
                    RectF originalRect = getScaledRect(i);
                    RectF scaledRect = this.scaleRect(originalRect, fScale);
                    float offsetY = (Math.max(viewHeight, contentHeight) - scaledRect.height()) / 2;
                    // Centres each page vertically, but not above topPadding.
                    if (offsetY > readerView.topPadding) {
                        scaledRect.offset(contentWidth, offsetY);
                    } else {
                        // Special handling of page top inset
                        scaledRect.offset(contentWidth, readerView.topPadding);
                    }
                    layoutRects.add(i, scaledRect);
                    contentWidth += scaledRect.width() + pageGap;

                }
                contentWidth -= pageGap;
                contentHeight += readerView.pageSpacing;
                if (contentWidth < viewWidth) {
                    float offsetX = (viewWidth - contentWidth) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(offsetX, 0);
                    }
                }
                // Same padding rule as the fit-to-screen horizontal branch.
                if (contentHeight >= viewHeight || maxPageHeight >= contentHeight) {
                    contentHeight += readerView.topPadding + readerView.bottomPadding;
                }


            } else if (isDual && isVertical && !cover) {
                // adjust to dual vertical
                contentHeight += readerView.topPadding;
                // Column layout identical to the fit-to-screen dual branch; neither branch uses
                // the reader view's insets.
                for (int i = 0; i < pageSize; i += 2) {
                    RectF originalRect1 = originalRects.get(i);
                    leftColumnMaxWidth = Math.max(leftColumnMaxWidth, originalRect1.width());
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = originalRects.get(i + 1);
                        rightColumnMaxWidth = Math.max(rightColumnMaxWidth, originalRect2.width());
                    }
                }
                float fScale = (viewWidth - pageGap) / (leftColumnMaxWidth + rightColumnMaxWidth);
                contentWidth = (leftColumnMaxWidth + rightColumnMaxWidth) * fScale * zoomFactor + pageGap;
                paddingLeft = leftColumnMaxWidth * fScale * zoomFactor;
                float offsetX = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                for (int i = 0; i < pageSize; i += 2) {
                    RectF originalRect1 = getScaledRect(i);
                    RectF scaledRect1 = this.scaleRect(originalRect1, fScale);
                    scaledRect1.offset(paddingLeft - scaledRect1.width() + offsetX, contentHeight);
                    layoutRects.add(i, scaledRect1);

                    RectF scaledRect2 = new RectF();
                    if ((i + 1) < pageSize) {
                        RectF originalRect = getScaledRect(i + 1);
                        scaledRect2.set(this.scaleRect(originalRect, fScale));
                        scaledRect2.offset(paddingLeft + pageGap + offsetX, contentHeight);
                        layoutRects.add(i + 1, scaledRect2);
                    }
                    contentHeight += Math.max(scaledRect1.height(), scaledRect2.height()) + pageGap;
                }
                contentHeight -= pageGap;
                contentHeight += readerView.pageSpacing;
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                }
                contentHeight += readerView.bottomPadding;

            } else if (isDual && isVertical && cover) {
                // adjust to dual vertical cover
                leftColumnMaxWidth = originalRects.get(0).width();

                // Cover layout identical to the fit-to-screen cover branch.
                for (int i = 1; i < pageSize; i += 2) {
                    RectF originalRect1 = originalRects.get(i);
                    leftColumnMaxWidth = Math.max(leftColumnMaxWidth, originalRect1.width());
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = originalRects.get(i + 1);
                        rightColumnMaxWidth = Math.max(rightColumnMaxWidth, originalRect2.width());
                    }
                }
                
                float fScale = (viewWidth - pageGap) / (leftColumnMaxWidth + rightColumnMaxWidth);
                contentWidth = (leftColumnMaxWidth + rightColumnMaxWidth) * fScale * zoomFactor + pageGap;
                paddingLeft = leftColumnMaxWidth * fScale * zoomFactor;
                float offsetX = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;

                RectF originalRect = getScaledRect(0);
                RectF scaledRect = this.scaleRect(originalRect, fScale);
                scaledRect.offset((contentWidth - scaledRect.width()) / 2.0f + offsetX, readerView.topPadding);
                layoutRects.add(0, scaledRect);
                contentHeight = scaledRect.height() + pageGap + readerView.topPadding;

                for (int i = 1; i < pageSize; i += 2) {
                    RectF originalRect1 = getScaledRect(i);
                    RectF scaledRect1 = this.scaleRect(originalRect1, fScale);
                    scaledRect1.offset(paddingLeft - scaledRect1.width() + offsetX, contentHeight);
                    layoutRects.add(i, scaledRect1);

                    RectF scaledRect2 = new RectF();
                    if ((i + 1) < pageSize) {
                        RectF originalRect2 = getScaledRect(i + 1);
                        scaledRect2.set(this.scaleRect(originalRect2, fScale));
                        scaledRect2.offset(paddingLeft + pageGap + offsetX, contentHeight);
                        layoutRects.add(i + 1, scaledRect2);
                    }
                    contentHeight += Math.max(scaledRect1.height(), scaledRect2.height()) + pageGap;
                }
                contentHeight -= pageGap;
                if (contentHeight < viewHeight) {
                    float offsetY = (viewHeight - contentHeight) / 2;
                    for (RectF rectF : layoutRects) {
                        rectF.offset(0, offsetY);
                    }
                }
                contentHeight += readerView.bottomPadding;
            }
        }

    }

    /**
     * Returns the stored unscaled rect itself, or an empty rect when the index is past the end.
     */
    @Override
    RectF getPageBounds(int pageIndex) {
        if (originalRects == null || originalRects.size() == 0 || originalRects.size() <= pageIndex) {
            return new RectF();
        }
        return originalRects.get(pageIndex);
    }

    /**
     * Ratio of the laid-out width to the source width, so it includes both the zoom and the fit
     * scale. Example: a page 600 wide laid out at 1350 gives 2.25. Returns 1 when the index is out
     * of range or either rect is missing or empty.
     */
    @Override
    float getPageScale(int pageIndex) {
        if (originalRects == null || layoutRects == null || originalRects.size() == 0 || layoutRects.size() == 0 || originalRects.size() <= pageIndex || layoutRects.size() <= pageIndex) {
            return 1f;
        }
        RectF originalRect = originalRects.get(pageIndex);
        RectF layoutRect = layoutRects.get(pageIndex);

        if (originalRect == null || originalRect.isEmpty() || layoutRect == null || layoutRect.isEmpty()) {
            return 1f;
        }
        return layoutRect.width() / originalRect.width();
    }

    /**
     * get reader page rect
     */
    @Override
    public RectF getPageRect(int pageIndex) {
        // Returns the live rect from the last layout, or a new empty rect for an index outside the
        // list.
        if (layoutRects == null || layoutRects.size() == 0 || layoutRects.size() <= pageIndex || pageIndex < 0) {
            return new RectF();
        }
        return layoutRects.get(pageIndex);
    }

    /**
     * Multiplies all four coordinates about the origin, so a non-zero left or top is scaled as
     * well; the source rect is left unchanged.
     */
    private RectF scaleRect(RectF rectF, float fScale) {
        return new RectF(rectF.left * fScale, rectF.top * fScale, rectF.right * fScale, rectF.bottom * fScale);
    }

    @Override
    public float getContentWidth() {
        return contentWidth;
    }

    @Override
    public float getContentHeight() {
        return contentHeight;
    }

    /**
     * Only stores the value; positions change after the next resetLayout.
     */
    @Override
    public PageLayout withZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
        return this;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in the next
     * layout.
     */
    @Override
    public PageLayout withPageRects(List<RectF> rects) {
        this.originalRects = rects;
        return this;
    }

    /**
     * Selects the fit-to-screen branches of resetLayout, which are the only ones that apply the
     * reader view's insets.
     */
    @Override
    public PageLayout withFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        return this;
    }
}
