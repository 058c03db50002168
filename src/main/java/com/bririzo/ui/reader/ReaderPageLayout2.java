/*
 * Places every page of a document for the reader view: from the source page rectangles, the view
 * size, the inherited zoomFactor and pageGap, and the mode flags, margins and offsets read from
 * readerView, it builds one positioned rectangle per page and the total scrollable content size.
 * Callers supply pages with withPageRects and a zoom with withZoomFactor, then call resetLayout;
 * only after that do getPageRect, getPageScale and the content size getters reflect the new state.
 * resetLayout picks one of six branches from the dual page, vertical and cover flags, and each
 * branch accumulates totalHeight (vertical) or totalWidth (horizontal) while appending rectangles
 * in page order. In single page vertical mode it may also zero readerView's left and right
 * offsets.
 */
package com.bririzo.ui.reader;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ReaderPageLayout2 extends PageLayout {

    // ===================================================================
    //  Fields
    // -------------------------------------------------------------------

    private ReaderView readerView;

    /**
     * Source page rectangles, stored as given by withPageRects; layoutRects holds the placed
     * rectangle for the same index after resetLayout.
     */
    private List<RectF> pageRects;
    private ArrayList<RectF> layoutRects;

    /**
     * Content extent built up by resetLayout; totalWidth is what getContentWidth returns and
     * totalHeight what getContentHeight returns.
     */
    private float totalWidth;
    private float totalHeight;
    /**
     * Set by withFitToScreen; resetLayout takes the dual page state from readerView instead.
     */
    private boolean fitToScreen = false;

    private float startOffset = 0;
    private float endOffset = 0;

    // Dual page mode dimensions
    private float maxPairWidth = 0;
    /**
     * Widest combined width of any two pages shown side by side, with the cover counted alone in
     * cover modes, and the tallest page of any such pair; both are recomputed on each resetLayout.
     */
    private float maxPairHeight = 0;

    // Single page mode dimensions
    private float maxPageWidth = 0;
    /**
     * Largest width and largest height over all pages, taken independently, so they may come from
     * different pages.
     */
    private float maxPageHeight = 0;

    // ===================================================================
    //  Lifecycle
    // -------------------------------------------------------------------

    public ReaderPageLayout2(ReaderView readerView) {
        // readerView is read on every resetLayout for its mode flags, size, margins, offsets and
        // trailing space, and is assumed non-null.
        this.readerView = readerView;
    }

    // ===================================================================
    //  Layout Core
    // -------------------------------------------------------------------

    @Override
    public void resetLayout() {
        // With no source pages the method returns before touching anything, so layoutRects and the
        // totals keep describing the previous layout.
        if (pageRects == null || pageRects.size() == 0) {
            return;
        }

        // ---- Reset cumulative offsets ----
        startOffset = 0;
        // The maxima must start at zero because each branch only grows them with Math.max; stale
        // values from an earlier mode would otherwise skew the fit scale.
        endOffset = 0;
        maxPairWidth = 0;
        maxPairHeight = 0;
        maxPageWidth = 0;
        maxPageHeight = 0;

        // ---- Read mode flags once ----
        final boolean isVertical = readerView.isVerticalMode();
        final boolean isCoverMode = readerView.isCoverPageMode();
        final boolean isDoublePage = readerView.isDoublePageMode();

        final int pageCount = pageRects.size();
        // A fresh list is built on each call; each loop appends at index i while the list has
        // exactly i entries, so layoutRects index i matches pageRects index i.
        layoutRects = new ArrayList<>(pageCount);

        // ---- Cache view dimensions ----
        viewWidth = readerView.getWidth();
        viewHeight = readerView.getHeight();

        // ---- Init total dimensions ----
        totalWidth = 0;
        totalHeight = 0;

        // ================================================================
        // 1) DUAL PAGE + VERTICAL (cover page enabled)
        // ================================================================
        if (isDoublePage && isVertical && isCoverMode) {
            // -- Phase 1: find max pair size --
            maxPairWidth = pageRects.get(0).width();
            maxPairHeight = pageRects.get(0).height();

            for (int i = 1; i < pageCount; i += 2) {
                final RectF left = pageRects.get(i);
                // When the last page has no partner the right rect stays empty with zero size, so
                // that row is measured by its left page alone.
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(pageRects.get(i + 1));
                }
                maxPairWidth = Math.max(maxPairWidth, left.width() + right.width());
                maxPairHeight = Math.max(maxPairHeight, Math.max(left.height(), right.height()));
            }

            // -- Phase 2: compute scale factor --
            final float requiredWidth = maxPairWidth + pageGap;
            final float viewAspect = viewWidth / viewHeight;
            final float fitScale;
            if (requiredWidth / maxPairHeight > viewAspect) {
                fitScale = viewWidth / requiredWidth;
            } else {
                fitScale = viewHeight / maxPairHeight;
            }
            // Content is never narrower than the view; zooming in widens it past viewWidth so
            // horizontal scrolling becomes possible.
            totalWidth = Math.max(maxPairWidth * zoomFactor * fitScale, viewWidth);

            // -- Phase 3: layout cover page (index 0) --
            RectF coverRect = scaleRect(getScaledPageRect(0), fitScale);

            // Centres the cover across the full content width.
            final float coverX = (totalWidth - coverRect.width()) / 2;
            float coverY = 0;
            // A cover shorter than the view minus half a gap gets a whole view-height row and is
            // centred in it; a taller one takes its own height plus half a gap.
            if (coverRect.height() + pageGap / 2 < viewHeight) {
                coverY = (viewHeight - coverRect.height()) / 2;
                totalHeight = viewHeight;
            } else {
                totalHeight = coverRect.height() + pageGap / 2;
            }
            coverRect.offset(coverX, coverY);
            layoutRects.add(0, coverRect);

            // -- Phase 4: layout remaining pages --
            for (int i = 1; i < pageCount; i += 2) {
                final RectF left = scaleRect(getScaledPageRect(i), fitScale);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(scaleRect(getScaledPageRect(i + 1), fitScale));
                }

                // Centres the pair together with the gap between them. Example: totalWidth 1000,
                // left 400, right 380, gap 20 gives (1000 - 400 - 20 - 380) / 2 = 100. With no
                // right page the gap is still counted, so a lone page sits half a gap left of
                // centre.
                final float pairX = (totalWidth - left.width() - pageGap - right.width()) / 2;
                final float pairMaxHeight = Math.max(left.height(), right.height());

                // A short pair takes exactly one view height, so each such row fills one screen; a
                // taller pair takes its own height plus a gap.
                if (pairMaxHeight + pageGap < viewHeight) {
                    // Both pages vertically centered
                    final float leftY = (viewHeight - left.height()) / 2;
                    left.offset(pairX, totalHeight + leftY);
                    if (i + 1 < pageCount) {
                        final float rightY = (viewHeight - right.height()) / 2;
                        // The right page starts one gap after the left page's right edge and is
                        // centred vertically on its own.
                        right.offset(left.right + pageGap, totalHeight + rightY);
                    }
                    totalHeight += viewHeight;
                } else {
                    // Pages aligned to center with gap
                    final float leftY = (pairMaxHeight - left.height()) / 2;
                    left.offset(pairX, totalHeight + pageGap / 2 + leftY);
                    if (i + 1 < pageCount) {
                        final float rightY = (pairMaxHeight - right.height()) / 2;
                        right.offset(left.right + pageGap, totalHeight + pageGap / 2 + rightY);
                    }
                    totalHeight += pairMaxHeight + pageGap;
                    // Each tall row adds half a gap above and half below; the last row gives back
                    // the lower half so the content ends at the final page.
                    if (i + 2 >= pageCount) {
                        totalHeight -= pageGap / 2;
                    }
                }
                layoutRects.add(i, left);
                // An empty right rect, as left by a missing partner on an odd last page, is not
                // added.
                if (!right.isEmpty()) {
                    layoutRects.add(i + 1, right);
                }
            }
        }
        // ================================================================
        // 2) DUAL PAGE + VERTICAL (no cover page)
        // ================================================================
        else if (isDoublePage && isVertical && !isCoverMode) {
            // -- Phase 1: find max pair size --
            for (int i = 0; i < pageCount; i += 2) {
                final RectF left = pageRects.get(i);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(pageRects.get(i + 1));
                }
                maxPairWidth = Math.max(maxPairWidth, left.width() + right.width());
                maxPairHeight = Math.max(maxPairHeight, Math.max(left.height(), right.height()));
            }

            // -- Phase 2: compute scale factor, content width fits scaled pair --
            final float requiredWidth = maxPairWidth + pageGap;
            final float viewAspect = viewWidth / viewHeight;
            final float fitScale;
            if (requiredWidth / maxPairHeight > viewAspect) {
                fitScale = viewWidth / requiredWidth;
            } else {
                fitScale = viewHeight / maxPairHeight;
            }
            totalWidth = Math.max(maxPairWidth * zoomFactor * fitScale, viewWidth);

            // -- Phase 3: layout each pair row by row --
            for (int i = 0; i < pageCount; i += 2) {
                final RectF left = scaleRect(getScaledPageRect(i), fitScale);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(scaleRect(getScaledPageRect(i + 1), fitScale));
                }

                final float pairX = (totalWidth - left.width() - pageGap - right.width()) / 2;
                final float pairMaxHeight = Math.max(left.height(), right.height());

                // Example: viewHeight 800, gap 20, tallest page in the pair 700; 720 < 800, so the
                // row takes 800 and each page is offset by (800 - its height) / 2, 50 for the 700
                // page.
                if (pairMaxHeight + pageGap < viewHeight) {
                    // Single row: both pages vertically centered
                    final float leftY = (viewHeight - left.height()) / 2;
                    left.offset(pairX, totalHeight + leftY);
                    if (i + 1 < pageCount) {
                        final float rightY = (viewHeight - right.height()) / 2;
                        right.offset(left.right + pageGap, totalHeight + rightY);
                    }
                    totalHeight += viewHeight;
                } else {
                    // Row with gap: pages after the first row get a half-gap offset
                    final float leftY = (pairMaxHeight - left.height()) / 2;
                    // The first row starts flush at the top, with no half gap above it.
                    if (i == 0) {
                        left.offset(pairX, totalHeight + leftY);
                    } else {
                        left.offset(pairX, totalHeight + pageGap / 2 + leftY);
                    }
                    if (i + 1 < pageCount) {
                        final float rightY = (pairMaxHeight - right.height()) / 2;
                        if (i == 0) {
                            right.offset(left.right + pageGap, totalHeight + rightY);
                        } else {
                            right.offset(left.right + pageGap, totalHeight + pageGap / 2 + rightY);
                        }
                    }
                    // The first row has no half gap above it, so it adds half a gap less.
                    totalHeight += pairMaxHeight + (i == 0 ? pageGap / 2 : pageGap);
                    // The last tall row drops its lower half gap so nothing follows the final
                    // pair.
                    if (i + 2 >= pageCount) {
                        totalHeight -= pageGap / 2;
                    }
                }
                layoutRects.add(i, left);
                if (!right.isEmpty()) {
                    layoutRects.add(i + 1, right);
                }
            }
        }
        // ================================================================
        // 3) DUAL PAGE + HORIZONTAL (no cover page)
        // ================================================================
        else if (isDoublePage && !isVertical && !isCoverMode) {
            // -- Phase 1: find max pair size --
            for (int i = 0; i < pageCount; i += 2) {
                final RectF left = pageRects.get(i);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(pageRects.get(i + 1));
                }
                maxPairWidth = Math.max(maxPairWidth, left.width() + right.width());
                maxPairHeight = Math.max(maxPairHeight, Math.max(left.height(), right.height()));
            }

            // -- Phase 2: compute scale factor --
            final float requiredWidth = maxPairWidth + pageGap;
            final float viewAspect = viewWidth / viewHeight;
            final float fitScale;
            if (requiredWidth / maxPairHeight > viewAspect) {
                fitScale = viewWidth / requiredWidth;
            } else {
                fitScale = viewHeight / maxPairHeight;
            }
            // Content is at least one view tall, and taller when zoom makes the tallest page
            // exceed it.
            totalHeight = Math.max(maxPairHeight * zoomFactor * fitScale, viewHeight);

            // -- Phase 3: layout pages side by side --
            for (int i = 0; i < pageCount; i += 2) {
                final RectF left = scaleRect(getScaledPageRect(i), fitScale);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(scaleRect(getScaledPageRect(i + 1), fitScale));
                }

                // Kept as a local so vertical centring uses the height before margins are added
                // after the loop.
                final float contentHeight = totalHeight;
                float pageY = (contentHeight - left.height()) / 2;
                // Clamping to topMargin keeps a tall page from starting inside the top margin.
                if (pageY < readerView.topMargin) {
                    pageY = readerView.topMargin;
                }

                final float contentWidth = left.width() + right.width();
                // A pair narrower than the view minus one gap gets a whole view-width slot and is
                // centred in it; only the left page is moved here, the right page follows its
                // right edge further down.
                if (pageGap + contentWidth < viewWidth) {
                    // Both pages fit in the viewport — center pair
                    final float pairX = (viewWidth - left.width() - pageGap - right.width()) / 2;
                    left.offset(totalWidth + pairX, pageY);
                    totalWidth += viewWidth;
                } else {
                    // Pages side by side with alignment
                    if (i == 0) {
                        left.offset(totalWidth, pageY);
                    } else {
                        left.offset(totalWidth + pageGap / 2, pageY);
                    }
                    // A wide pair adds both widths plus two gaps (half before, one between, half
                    // after); the first pair starts flush at x = 0, and the last gives back the
                    // trailing half gap.
                    totalWidth += left.width() + right.width() + pageGap * 2;
                    if (i + 2 >= pageCount) {
                        totalWidth -= pageGap / 2;
                    }
                }

                // The right page is centred vertically on its own, so pages of different heights
                // share a row without sharing a top edge.
                if (i + 1 < pageCount) {
                    float rightY = (contentHeight - right.height()) / 2;
                    if (rightY < readerView.topMargin) {
                        rightY = readerView.topMargin;
                    }
                    right.offset(left.right + pageGap, rightY);
                }
                layoutRects.add(i, left);
                if (!right.isEmpty()) {
                    layoutRects.add(i + 1, right);
                }
            }
            // Add top and bottom margins
            if (totalHeight >= viewHeight || maxPairHeight >= totalHeight) {
                // totalHeight was clamped to at least viewHeight above, so the margins are always
                // added here.
                totalHeight = totalHeight + (readerView.topMargin + readerView.bottomMargin);
            }
        }
        // ================================================================
        // 4) DUAL PAGE + HORIZONTAL (cover page enabled)
        // ================================================================
        else if (isDoublePage && !isVertical && isCoverMode) {
            // -- Phase 1: find max pair size (starting from index 1) --
            maxPairWidth = pageRects.get(0).width();
            maxPairHeight = pageRects.get(0).height();

            for (int i = 1; i < pageCount; i += 2) {
                final RectF left = pageRects.get(i);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(pageRects.get(i + 1));
                }
                maxPairWidth = Math.max(maxPairWidth, left.width() + right.width());
                maxPairHeight = Math.max(maxPairHeight, Math.max(left.height(), right.height()));
            }

            // -- Phase 2: compute scale factor --
            final float requiredWidth = maxPairWidth + pageGap;
            final float viewAspect = viewWidth / viewHeight;
            final float fitScale;
            if (requiredWidth / maxPairHeight > viewAspect) {
                fitScale = viewWidth / requiredWidth;
            } else {
                fitScale = viewHeight / maxPairHeight;
            }
            // Content is at least one view tall; zoom can make it taller.
            totalHeight = Math.max(maxPairHeight * zoomFactor * fitScale, viewHeight);

            // -- Phase 3: layout cover page (index 0) --
            RectF coverRect = scaleRect(getScaledPageRect(0), fitScale);

            final float contentHeight = totalHeight;
            float coverY = (contentHeight - coverRect.height()) / 2;
            if (coverY < readerView.topMargin) {
                coverY = readerView.topMargin;
            }

            float coverX = 0;
            // A cover narrower than the view minus a gap is centred in a full view-width slot; a
            // wider one sits at x = 0 and the content starts at its width plus half a gap.
            if (coverRect.width() + pageGap < viewWidth) {
                coverX = (viewWidth - coverRect.width()) / 2;
                totalWidth = viewWidth;
            } else {
                totalWidth = coverRect.width() + pageGap / 2;
            }
            coverRect.offset(coverX, coverY);
            layoutRects.add(0, coverRect);

            // -- Phase 4: layout remaining pages --
            for (int i = 1; i < pageCount; i += 2) {
                final RectF left = scaleRect(getScaledPageRect(i), fitScale);
                final RectF right = new RectF();
                if (i + 1 < pageCount) {
                    right.set(scaleRect(getScaledPageRect(i + 1), fitScale));
                }

                float pageY = (contentHeight - left.height()) / 2;
                if (pageY < readerView.topMargin) {
                    pageY = readerView.topMargin;
                }

                final float contentWidth = left.width() + right.width();
                if (pageGap + contentWidth < viewWidth) {
                    // Both pages fit in the viewport — center pair
                    final float pairX = (viewWidth - left.width() - pageGap - right.width()) / 2;
                    left.offset(totalWidth + pairX, pageY);
                    totalWidth += viewWidth;
                } else {
                    // Pages side by side
                    left.offset(totalWidth + pageGap / 2, pageY);
                    totalWidth += left.width() + right.width() + pageGap * 2;
                    if (i + 2 >= pageCount) {
                        totalWidth -= pageGap / 2;
                    }
                }

                if (i + 1 < pageCount) {
                    float rightY = (contentHeight - right.height()) / 2;
                    if (rightY < readerView.topMargin) {
                        rightY = readerView.topMargin;
                    }
                    right.offset(left.right + pageGap, rightY);
                }
                layoutRects.add(i, left);
                if (!right.isEmpty()) {
                    layoutRects.add(i + 1, right);
                }
            }
            // Add top and bottom margins
            if (totalHeight >= viewHeight || maxPairHeight >= totalHeight) {
                totalHeight = totalHeight + (readerView.topMargin + readerView.bottomMargin);
            }
        }
        // ================================================================
        // 5) SINGLE PAGE + VERTICAL
        // ================================================================
        else if (!isDoublePage && isVertical) {
            // -- Reset offsets if total exceeds viewport --
            if (readerView.leftOffset + readerView.rightOffset >= viewWidth) {
                readerView.leftOffset = 0;
                readerView.rightOffset = 0;
            }

            // -- Phase 1: find max page size --
            for (int i = 0; i < pageCount; i++) {
                final RectF rect = pageRects.get(i);
                maxPageWidth = Math.max(maxPageWidth, rect.width());
                maxPageHeight = Math.max(maxPageHeight, rect.height());
            }

            final float contentWidth = viewWidth;
            final float contentHeight = viewHeight;
            final float contentWidthWithZoom = viewWidth * zoomFactor;

            // Track total content width with offsets applied
            float contentTotalWidth = contentWidthWithZoom - (readerView.leftOffset + readerView.rightOffset);

            // -- Phase 2: fit engine --
            if (readerView.fitPages) {
                // Scale pages to fit within viewport
                final float viewAspect = contentWidth / contentHeight;
                final float pageAspect = maxPageWidth / maxPageHeight;
                final float fitScale;
                // Width-limited when the largest page is relatively wider than the view, otherwise
                // height-limited.
                if (pageAspect > viewAspect) {
                    fitScale = contentWidth / maxPageWidth;
                } else {
                    fitScale = contentHeight / maxPageHeight;
                }

                // Compute content dimensions
                if (readerView.fillWidth) {
                    totalWidth = Math.max(maxPageWidth * fitScale * zoomFactor, contentWidth);
                } else {
                    final float fitWidth = maxPageWidth * fitScale;
                    // Taking the smaller of fitWidth and the free width, then the larger of that
                    // and the free width, always yields the free width. Example: view 1000,
                    // offsets 100 and 50, zoom 1.5 gives (1000 - 150) * 1.5 = 1275, whatever
                    // fitWidth is.
                    totalWidth = Math.max(fitWidth <= contentWidth - (readerView.leftOffset + readerView.rightOffset) ? fitWidth : contentWidth - (readerView.leftOffset + readerView.rightOffset), contentWidth - (readerView.leftOffset + readerView.rightOffset)) * zoomFactor;
                }

                // -- Phase 3: layout each page with fit scale --
                for (int i = 0; i < pageCount; i++) {
                    RectF rect = getScaledPageRect(i);
                    // rect already carries zoomFactor, and dividing the target by its width
                    // cancels that, so every page ends up exactly the target width regardless of
                    // its source size.
                    final float pageScale = readerView.fillWidth ? contentTotalWidth / rect.width() : totalWidth / rect.width();
                    rect = scaleRect(rect, pageScale);

                    // Center horizontally
                    final float scaledContentWidth = readerView.fillWidth ? totalWidth : Math.max(contentWidth, totalWidth);
                    // Starts as the free horizontal space; the offset rules below turn it into the
                    // page's x.
                    float pageX = scaledContentWidth - rect.width();

                    // Apply left/right offsets
                    if (readerView.leftOffset > 0 && readerView.rightOffset == 0) {
                        // Use the left offset unless it exceeds the free space
                        if (!(readerView.leftOffset > pageX)) {
                            pageX = readerView.leftOffset;
                        }
                    } else if (readerView.leftOffset == 0 && readerView.rightOffset > 0) {
                        final float baseWidth = readerView.fillWidth ? totalWidth : Math.max(contentWidth, totalWidth);
                        // With only a right offset, the page is right-aligned that far from the
                        // content's right edge.
                        pageX = baseWidth - readerView.rightOffset - rect.width();
                    } else if (readerView.leftOffset > 0 && readerView.rightOffset > 0) {
                        pageX = readerView.leftOffset;
                    } else {
                        // With no offsets the page is centred; when both are set the left offset
                        // wins.
                        pageX = pageX / 2;
                    }

                    // Vertical positioning
                    float pageY = (contentHeight - rect.height()) / 2;
                    // A page taller than the view minus half a gap is stacked with a gap after
                    // it; a shorter one gets a view-height slot and is centred.
                    if (pageY < pageGap / 2) {
                        rect.offset(pageX, totalHeight);
                        totalHeight += rect.height() + pageGap;
                        // The last stacked page gives back its trailing gap so content ends at its
                        // bottom edge.
                        if (i == pageCount - 1) {
                            totalHeight -= pageGap;
                        }
                    } else {
                        rect.offset(pageX, totalHeight + pageY);
                        totalHeight += contentHeight;
                    }

                    layoutRects.add(i, rect);
                }
            } else {
                // -- Otherwise: fit scale derived from the largest page --
                final float viewAspect = contentWidth / contentHeight;
                final float pageAspect = maxPageWidth / maxPageHeight;
                final float fitScale;
                if (pageAspect > viewAspect) {
                    if (readerView.fillWidth) {
                        fitScale = contentWidth / maxPageWidth;
                    } else {
                        fitScale = (contentWidth - (readerView.leftOffset + readerView.rightOffset)) / maxPageWidth;
                    }
                } else {
                    float h = contentHeight;
                    if (!readerView.fillWidth) {
                        // The height limit becomes the smaller of the free width and the view
                        // height. Example: view 1000 by 800 with offsets 100 and 50 leaves 850, so
                        // h stays 800; offsets totalling 400 leave 600, so h is 600.
                        h = (contentWidth - (readerView.leftOffset + readerView.rightOffset)) <= contentHeight ? (contentWidth - (readerView.leftOffset + readerView.rightOffset)) : contentHeight;
                    }
                    fitScale = h / maxPageHeight;
                }

                // Compute content dimensions
                if (readerView.fillWidth) {
                    totalWidth = Math.max(maxPageWidth * fitScale * zoomFactor, contentWidth);
                } else {
                    final float fitWidth = maxPageWidth * fitScale;
                    // Not clamped to the view width, so without zoom content can be narrower than
                    // the view.
                    totalWidth = fitWidth * zoomFactor;
                }
                // -- Phase 3: layout each page --
                for (int i = 0; i < pageCount; i++) {
                    final RectF rect = getScaledPageRect(i);
                    // Under fillWidth each page is stretched to the free zoomed width; otherwise
                    // all pages share fitScale, so their widths keep the source proportions.
                    final float pageScale = readerView.fillWidth ? contentTotalWidth / rect.width() : fitScale;
                    RectF rect1 = scaleRect(rect, pageScale);

                    final float scaledContentWidth = readerView.fillWidth ? totalWidth : Math.max(contentWidth, totalWidth);
                    float pageX = scaledContentWidth - rect1.width();
                    // Same value as scaledContentWidth, used as the right edge for right-offset
                    // placement.
                    final float baseWidth = readerView.fillWidth ? totalWidth : Math.max(contentWidth, totalWidth);

                    // Apply left/right offsets
                    if (readerView.leftOffset > 0 && readerView.rightOffset == 0) {
                        // Use the left offset unless it exceeds the free space
                        if (!(readerView.leftOffset > pageX)) {
                            pageX = readerView.leftOffset;
                        }
                    } else if (readerView.leftOffset == 0 && readerView.rightOffset > 0) {
                        pageX = baseWidth - readerView.rightOffset - rect1.width();
                    } else if (readerView.leftOffset > 0 && readerView.rightOffset > 0) {
                        pageX = readerView.leftOffset;
                    } else {
                        pageX = pageX / 2;
                    }

                    // Vertical positioning
                    float pageY = (contentHeight - rect1.height()) / 2;
                    // Same stacking rule as the fitPages path: pages nearly as tall as the view
                    // are stacked with gaps, shorter ones get a centred view-height slot.
                    if (pageY < pageGap / 2) {
                        rect1.offset(pageX, totalHeight);
                        totalHeight += rect1.height() + pageGap;
                        if (i == pageCount - 1) {
                            totalHeight -= pageGap;
                        }
                    } else {
                        rect1.offset(pageX, totalHeight + pageY);
                        totalHeight += contentHeight;
                    }

                    layoutRects.add(i, rect1);
                }
            }
        }
        // ================================================================
        // 6) SINGLE PAGE + HORIZONTAL
        // ================================================================
        else if (!isDoublePage && !isVertical) {
            // -- Phase 1: find max page size --
            for (int i = 0; i < pageCount; i++) {
                final RectF rect = pageRects.get(i);
                maxPageWidth = Math.max(maxPageWidth, rect.width());
                maxPageHeight = Math.max(maxPageHeight, rect.height());
            }

            // -- Phase 2: compute fit scale --
            final float viewAspect = viewWidth / viewHeight;
            final float pageAspect = maxPageWidth / maxPageHeight;
            final float fitScale;
            if (pageAspect > viewAspect) {
                fitScale = viewWidth / maxPageWidth;
            } else {
                fitScale = viewHeight / maxPageHeight;
            }
            // Content is at least one view tall; zoom can make it taller.
            totalHeight = Math.max(maxPageHeight * zoomFactor * fitScale, viewHeight);

            // -- Phase 3: layout pages horizontally --
            if (readerView.fitPages) {
                // Scale pages to match content width
                final float contentWidthWithZoom = viewWidth * zoomFactor;

                for (int i = 0; i < pageCount; i++) {
                    final RectF rect = getScaledPageRect(i);
                    // With fitPages every page is scaled to exactly viewWidth times zoomFactor
                    // wide, since the zoom already in rect cancels in the division.
                    RectF rect1 = scaleRect(rect, contentWidthWithZoom / rect.width());

                    // Center horizontally
                    float pageX = (viewWidth - rect1.width()) / 2;
                    float pageY = (totalHeight - rect1.height()) / 2;
                    // Clamping keeps pages below the top margin when they are taller than the
                    // content height allows for centring.
                    if (pageY < readerView.topMargin) {
                        pageY = readerView.topMargin;
                    }

                    // A page wider than the view minus half a gap on each side is laid end to end
                    // with the others; a narrower one gets its own view-width slot and is centred
                    // in it.
                    if (pageX < pageGap / 2) {
                        if (i == 0) {
                            rect1.offset(totalWidth, pageY);
                        } else {
                            rect1.offset(totalWidth + pageGap, pageY);
                        }
                        totalWidth += rect1.width() + pageGap;
                        if (i == pageCount - 1) {
                            totalWidth -= pageGap;
                        }
                    } else {
                        rect1.offset(totalWidth + pageX, pageY);
                        totalWidth += viewWidth;
                    }
                    layoutRects.add(i, rect1);
                }
            } else {
                // Use fitScale as-is
                for (int i = 0; i < pageCount; i++) {
                    RectF rect = scaleRect(getScaledPageRect(i), fitScale);

                    float pageX = (viewWidth - rect.width()) / 2;
                    float pageY = (totalHeight - rect.height()) / 2;
                    if (pageY < readerView.topMargin) {
                        pageY = readerView.topMargin;
                    }

                    // Same slot rule as the fitPages path, with pages keeping their fitScale
                    // sizes.
                    if (pageX < pageGap / 2) {
                        if (i == 0) {
                            rect.offset(totalWidth, pageY);
                        } else {
                            rect.offset(totalWidth + pageGap, pageY);
                        }
                        totalWidth += rect.width() + pageGap;
                        if (i == pageCount - 1) {
                            totalWidth -= pageGap;
                        }
                    } else {
                        rect.offset(totalWidth + pageX, pageY);
                        totalWidth += viewWidth;
                    }
                    layoutRects.add(i, rect);
                }
            }

            // Add top and bottom margins
            if (totalHeight >= viewHeight || maxPageHeight >= totalHeight) {
                // totalHeight was clamped to at least viewHeight, so the margins are always added.
                totalHeight = totalHeight + (readerView.topMargin + readerView.bottomMargin);
            }
        }

        // ---- Add trailing space ----
        totalHeight += readerView.trailingSpace;
    }

    // ===================================================================
    //  Helper Methods
    // -------------------------------------------------------------------

    /**
     * Returns the source rectangle of a page scaled by the current zoom factor,
     * or an empty rectangle if the index is out of range.
     */
    private RectF getScaledPageRect(int pageIndex) {
        // An index past the end yields an empty rect.
        if (pageRects == null || pageRects.size() == 0 || pageRects.size() <= pageIndex) {
            return new RectF();
        }
        // The result is a new rect, so offsetting it never moves the source rectangle in
        // pageRects.
        return scaleRect(pageRects.get(pageIndex), zoomFactor);
    }

    /**
     * Scales a single rectangle by a uniform factor.
     *
     * @param rect        the rectangle to scale
     * @param scaleFactor the scale multiplier
     * @return a new scaled RectF
     */
    private RectF scaleRect(RectF rect, float scaleFactor) {
        // All four edges are scaled, so a rectangle not at the origin also moves away from it by
        // the same factor.
        return new RectF(rect.left * scaleFactor, rect.top * scaleFactor, rect.right * scaleFactor, rect.bottom * scaleFactor);
    }

    // ===================================================================
    //  PageLayout Abstract Implementation
    // -------------------------------------------------------------------

    @Override
    public RectF getPageRect(int pageIndex) {
        // Before the first resetLayout, or for an index past the end, an empty rect is returned.
        if (layoutRects == null || layoutRects.size() == 0 || layoutRects.size() <= pageIndex) {
            return new RectF();
        }
        // Returns the list's own RectF, so changes a caller makes to it alter the stored layout.
        return layoutRects.get(pageIndex);
    }

    @Override
    public PageLayout withPageRects(List<RectF> pageRects) {
        // Only the list reference is stored; nothing is laid out until resetLayout runs.
        this.pageRects = pageRects;
        return this;
    }

    @Override
    public PageLayout withFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        return this;
    }

    @Override
    public float getContentWidth() {
        // Both getters return 0 until the first resetLayout that has pages, since the fields start
        // at their defaults.
        return totalWidth;
    }

    @Override
    public float getContentHeight() {
        return totalHeight;
    }

    @Override
    RectF getPageBounds(int pageIndex) {
        if (pageRects == null || pageRects.size() == 0 || pageRects.size() <= pageIndex) {
            return new RectF();
        }
        // Returns the unscaled source rectangle, not the placed one.
        return pageRects.get(pageIndex);
    }

    @Override
    float getPageScale(int pageIndex) {
        // 1 is the neutral scale returned when either list lacks the page.
        if (pageRects == null || layoutRects == null || pageRects.size() == 0 || layoutRects.size() == 0 || pageRects.size() <= pageIndex || layoutRects.size() <= pageIndex) {
            return 1;
        }
        final RectF srcRect = pageRects.get(pageIndex);
        final RectF dstRect = layoutRects.get(pageIndex);
        if (srcRect == null || srcRect.isEmpty() || dstRect == null || dstRect.isEmpty()) {
            return 1;
        }
        // Placed width over source width, so it combines zoom, fit scale and any fill-width
        // stretch. Example: source 600 wide, placed 900 wide gives 1.5.
        return dstRect.width() / srcRect.width();
    }

    @Override
    public PageLayout withZoomFactor(float zoomFactor) {
        // Sets the inherited zoomFactor; it takes effect at the next resetLayout, while
        // getScaledPageRect reads it immediately.
        this.zoomFactor = zoomFactor;
        return this;
    }
}
