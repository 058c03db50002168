/*
 * Edits a stamp annotation on a PDF page view. It keeps the stamp's four corner vertices in step
 * between page space and view space. It draws the appearance bitmap with a focus frame, corner
 * dots and an optional rotate handle. It turns touch gestures into moves, corner resizes that keep
 * the aspect ratio, and free rotation. onInit and onAnnotAttrChange load the vertices and area in
 * unscaled view space; onDraw multiplies them by the zoom; onTouchEvent edits verticesArr and area
 * in place. The update methods then write rect, rotation, vertices and source rect back to the
 * annotation, either at once during a drag or as a queued worker job on release. Rotate and corner
 * presses pause attribute listening on the annotation, and the up-time updates switch it back on.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFStampAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;
import com.bririzo.ui.utils.CPDFWorker;

import unnamed.AnnotAppearanceKey;

public class CPDFStampAnnotImpl extends CPDFAnnotDefaultImpl{

    /**
     * rotateBitmapRect reaches this far on each side of the handle centre, so the value 40 gives
     * an 80 by 80 pixel hit box and icon area.
     */
    private int rotateIconW = 40;   //rotate icon width and height
    /**
     * Measured in zoomed view pixels from the midpoint of the edge between vertices 0 and 3 out to
     * the centre of the rotate handle, along the normal to that edge.
     */
    int distance = 100; //distance between selected rect and rotate icon
    /**
     * Centre of the rotate handle in zoomed view pixels. onDraw resets it to 0 and recomputes it
     * on every focused pass that has four vertices.
     */
    private float rCenterx = 0;
    private float rCentery = 0;
    /**
     * Hit box of the rotate handle in zoomed view pixels. ACTION_DOWN tests the touch point
     * against it, so it always reflects the last focused draw rather than the current geometry.
     */
    private RectF rotateBitmapRect = new RectF();

    // judge the rotating or not
    private boolean isRotating = false;

    /**
     * Set through setEnableRotate and cleared again on every ACTION_UP. While it is false, the
     * handle dot and icon are not drawn and a press on the handle box does not start rotation.
     */
    private boolean enableRotate = false; // enable the rotate handle

    /**
     * Rotation in degrees. onInit, every onDraw and a rotate press load it from the annotation.
     * Each rotate move replaces it with the finger's angle around the centre, in the range -90 to
     * 270.
     */
    private float totalAddAngle = 0f;

    /**
     * The page-space corners from the latest rotation step, or the stored vertices at the press,
     * written to the annotation on move and on release.
     */
    PointF[] ptArr = new PointF[4];
    /**
     * Square touch boxes, 2 * TOUCHBOUNDS on a side, centred on each zoomed vertex. onDraw
     * rebuilds them and ACTION_DOWN passes them to touchOnNode to pick the dragged corner.
     */
    RectF verticeNode0 = new RectF();
    RectF verticeNode1 = new RectF();
    RectF verticeNode2 = new RectF();
    RectF verticeNode3 = new RectF();
    /**
     * Top-centre of the annotation's source rect, converted to zoomed view coordinates when a
     * press lands on the rotate handle.
     */
    PointF topCenter = new PointF();

    /**
     * Centre of the annotation rect in zoomed view coordinates, fixed at the rotate press. Every
     * rotate move measures the finger angle around this point, so the stamp turns about its
     * original centre.
     */
    PointF center = new PointF();

    /**
     * Per-edge offsets returned by the drag helper during a TAP_RECT move, summed across moves. On
     * release they are added to the view-space source rect. The release path and updateScale set
     * them back to zero.
     */
    RectF offSourceRect = new RectF(0f,0f,0f,0f);

    /**
     * Smallest side length, in the units of verticesArr, that a shrinking corner drag may leave.
     * Growing drags are not limited by it.
     */
    float minWH = 20.0f;

    /**
     * Value snapshots taken before each tentative edit. A refused step writes them back into the
     * live points, leaving verticesArr and ptArr as they were before the step.
     */
    PointF[] oldVerticesArr = new PointF[4];
    PointF[] oldPtArr = new PointF[4];
    /**
     * Angle before the current rotate step. It is restored together with the vertex snapshots when
     * the new angle would put a corner outside the page.
     */
    float oldRotation = 0;

    /**
     * Distance from the finger to the dragged corner's opposite vertex at the previous event, in
     * zoomed view pixels. The change in this distance from event to event sets how much a corner
     * drag grows or shrinks the stamp.
     */
    float lastDistance = 0;

    /**
     * False only while rotate moves are running. In that state, once a destination has been
     * cached, onDraw keeps the last destination rect and redraws the cached bitmap instead of
     * requesting a new appearance on every step.
     */
    boolean onDrawUpdateAp = true;
    /**
     * True only after ACTION_UP. Together with onDrawUpdateAp and lastApperenceRect it decides
     * whether onDraw may fetch a fresh appearance and whether the current bitmap is drawn and
     * cached.
     */
    boolean isScale = true;

    /**
     * Destination rect, source region and bitmap of the last appearance drawn through the normal
     * path. They are reused while a rotate drag suppresses fetching.
     */
    RectF lastApDestRect = null;
    Rect lastApperenceRect = null;
    Bitmap lastApperence = null;

    /**
     * Destination rect from the previous draw pass. It marks where the previous bitmap is drawn
     * while a newly requested appearance has not yet replaced it.
     */
    RectF lastlastApDestRect = null;
    /**
     * Local size of that previous destination, with width and height swapped for 90 and 270 page
     * rotation in the same way as tmpApDestRect.
     */
    RectF lastlasttmpApDestRect = new RectF();
    /**
     * Prepares the shared state before any draw or touch reads it. It allocates the focus vertex
     * points, loads the rotation, and makes sure a stamp has four stored vertices and a source
     * rect of at least one unit on each side.
     */
    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFAnnotation pdfAnnotation) {
        super.onInit(readerView, pageView, pdfPage, pdfAnnotation);
        // onDraw writes these points field by field and does not allocate them, so they must exist
        // before the first focused draw.
        for(int i = 0; i < focusVerticesArr.length; i++)
            focusVerticesArr[i] = new PointF();

        totalAddAngle = pdfAnnotation.getRotation();

        if(pdfAnnotation instanceof CPDFStampAnnotation) {
            // Vertices are page-space points here. verticesArr only switches to view space when
            // onAnnotAttrChange or an update method converts it.
            verticesArr = pdfAnnotation.getVertices();
            RectF sRect = pdfAnnotation.getSourceRect();
            // A rotated stamp that has four vertices but no usable source rect (null, or under one
            // unit wide or high) gets one rebuilt. Vertices 0 and 2 are turned back by the stored
            // rotation around the rect centre, giving the two unrotated opposite corners.
            if(verticesArr != null && verticesArr.length == 4 &&
                    (sRect == null || Math.abs(sRect.width()) < 1 || Math.abs(sRect.height()) < 1) && totalAddAngle != 0) {
                RectF rect = pdfAnnotation.getRect();
                // The angle is negated and converted to radians, so the standard 2D rotation below
                // undoes the stored rotation instead of applying it.
                float _angle_ = (float) (-totalAddAngle / 180.0 * Math.PI);
                PointF rotateCenter = new PointF(rect.centerX(), rect.centerY());
                PointF pt1 = new PointF(), pt2 = new PointF();
                // Standard rotation about rotateCenter. Example: angle -pi/2 (stored rotation 90),
                // centre (100, 100), vertex (90, 120): x = -10*0 - 20*(-1) + 100 = 120 and y =
                // -10*(-1) + 20*0 + 100 = 110.
                pt1.x = (float) ((verticesArr[0].x - rotateCenter.x) * Math.cos(_angle_) - (verticesArr[0].y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
                pt1.y = (float) ((verticesArr[0].x - rotateCenter.x) * Math.sin(_angle_) + (verticesArr[0].y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
                pt2.x = (float) ((verticesArr[2].x - rotateCenter.x) * Math.cos(_angle_) - (verticesArr[2].y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
                pt2.y = (float) ((verticesArr[2].x - rotateCenter.x) * Math.sin(_angle_) + (verticesArr[2].y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
                // RectF does not sort its edges. The rotated corners land as left/top and
                // right/bottom in whatever order they come out, so the sign of the width and
                // height can vary; the guards above take absolute values for this reason.
                sRect = new RectF(pt1.x, pt1.y, pt2.x, pt2.y);
                pdfAnnotation.setSourceRect(sRect);
            }
            // With no four stored vertices, the rect corners are used unrotated, in the order
            // left-top, left-bottom, right-bottom, right-top. They are written back so that later
            // reads of getVertices find them.
            if(verticesArr == null || verticesArr.length != 4){
                verticesArr = new PointF[4];
                RectF rect = pdfAnnotation.getRect();
                verticesArr[0] = new PointF(rect.left, rect.top);
                verticesArr[1] = new PointF(rect.left, rect.bottom);
                verticesArr[2] = new PointF(rect.right, rect.bottom);
                verticesArr[3] = new PointF(rect.right, rect.top);
                pdfAnnotation.setVertices(verticesArr);
            }
            // Read again because the first branch may have set a new source rect. A rect that is
            // still null or under one unit on a side falls back to the annotation rect itself.
            sRect = pdfAnnotation.getSourceRect();
            if(sRect == null || Math.abs(sRect.width()) < 1 || Math.abs(sRect.height()) < 1){
                pdfAnnotation.setSourceRect(pdfAnnotation.getRect());
            }
        }
    }

    /**
     * Accepts verticesArr only when every vertex lies within 0..width and 0..height of the page's
     * unzoomed size. Example: on a 600 by 800 page, a vertex at (601, 10) fails. Every rotate and
     * resize step calls it after a tentative edit and restores its snapshot on false.
     */
    private boolean checkVertices(){
        RectF pageZoomBound = readerView.getPageNoZoomSize(this.pageView.getPageNum());

        for(int i = 0; i < verticesArr.length; i++) {
            // The absolute values allow for a page size rect whose width or height comes out
            // negative. A coordinate exactly on the edge, such as x == width, still passes.
            if(verticesArr[i].x < 0 || verticesArr[i].y < 0
                    || verticesArr[i].x > Math.abs(pageZoomBound.width())
                    || verticesArr[i].y > Math.abs(pageZoomBound.height()))
                return false;
        }

        return true;
    }


    /**
     * Reloads area and verticesArr from the annotation after its attributes change. Page
     * coordinates become unscaled view coordinates, and isDirty makes the next draw fetch a new
     * appearance. Without a readerView only the dirty flag is set.
     */
    @Override
    public void onAnnotAttrChange() {
        isDirty = true;
        if(readerView == null)
            return;
        final RectF pageZoomBound = readerView.getPageNoZoomSize(this.pageView.getPageNum());
        Log.e("ss","kkk attr getRect=:"+ pdfAnnotation.getRect().toString());
        Log.e("ss","kkk attr getSourceRect=:"+ pdfAnnotation.getSourceRect().toString());
        // area holds the annotation rect in unscaled view space. onDraw multiplies it by the zoom,
        // and the update methods convert it back with convertRectToPage.
        area.set(pdfPage.convertRectFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), pdfAnnotation.getRect()));
        Log.e("ss","kkk attr convert to screen:"+ area.toString());
        if(pdfAnnotation instanceof CPDFStampAnnotation) {
            verticesArr = pdfAnnotation.getVertices();
            if (verticesArr != null && verticesArr.length == 4) {
                // tmpPts keeps references to the page-space points before the slots of verticesArr
                // are overwritten by converted ones. Without it, later slots would read already
                // converted points.
                PointF[] tmpPts = new PointF[4];
                for (int i = 0; i < 4; i++) {
                    tmpPts[i] = verticesArr[i];
                }

                // For page rotation 90, 180 or 270, view slot i takes stored vertex (i+1), (i+2)
                // or (i+3) mod 4. At 90, view slot 0 gets stored vertex 1 and slot 3 gets stored
                // vertex 0. The write-back paths apply the inverse shift, so a round trip keeps
                // the stored order.
                if (pdfPage.getRotation() == 90) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                } else if (pdfPage.getRotation() == 180) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                } else if (pdfPage.getRotation() == 270) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                } else {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                }
            }
        }
        // Kept for onDraw, which rotates the canvas by this page rotation and swaps the local
        // width and height at 90 and 270.
        rotation = pdfPage.getRotation();
    }

    /**
     * Draws the stamp at the given zoom. It picks the destination rect, requests a new appearance
     * from Glide when one is needed, draws the focus frame and handles, and then draws the bitmap
     * that fits the current gesture state.
     */
    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        if(pdfPage == null || !pdfPage.isValid())
            return;

        // area and verticesArr are unscaled, so every on-screen position below is their value
        // times this scale.
        this.scale = scale;
        int aptype = 0;// 1: a new appearance was requested, the previous one is drawn meanwhile
        // The destination follows area, except during rotate moves (onDrawUpdateAp false, isScale
        // false) once a destination has been cached; then the cached one is kept so the reused
        // bitmap stays in place. The previous destination is kept in lastlastApDestRect before
        // being replaced.
        if(!(!onDrawUpdateAp && lastApDestRect != null && !isScale)) {
            lastlastApDestRect = new RectF(lastApDestRect);
            apDestRect.set(area.left * scale, area.top * scale, area.right * scale, area.bottom * scale);
            lastApDestRect = new RectF(apDestRect);
        }
        else{
            apDestRect = new RectF(lastApDestRect);
        }
        // At 90 and 270 page rotation the bitmap is drawn on a canvas turned a quarter turn, so
        // its local rect swaps width and height. For example, a 200 by 100 destination becomes a
        // 100 by 200 local rect.
        if(rotation == 90 || rotation == 270){
            tmpApDestRect.set(0,0,apDestRect.height(),apDestRect.width());
            lastlasttmpApDestRect.set(0,0,lastlastApDestRect.height(),lastlastApDestRect.width());
        }else{
            tmpApDestRect.set(0,0,apDestRect.width(),apDestRect.height());
            lastlasttmpApDestRect.set(0,0,lastlastApDestRect.width(),lastlastApDestRect.height());
        }
        RectF currentHqAp = pageView.getCurrentHqRect();
        // A fetch is allowed only when cached reuse is not forced. It then happens when the
        // annotation is dirty and attached, or when it is on screen and the page's high-quality
        // region has changed since the last fetch.
        if((onDrawUpdateAp || lastApperenceRect == null || isScale) && ((isDirty && !isDetached) || (pageView.containsInDisplay(apDestRect) && !lastApRect.equals(currentHqAp)))) {
            // Requests are kept near maxDrawPixel bytes at 4 bytes per pixel by dividing both
            // sides by sqrt(w*h*4/max). Example: 2000 by 1000 with max 2,000,000 gives 8,000,000 /
            // 2,000,000 = 4, so wrap is 2 and the request is 1000 by 500.
            if(tmpApDestRect.width() * tmpApDestRect.height() * 4 > maxDrawPixel) {
                float wrap = (float) Math.sqrt(tmpApDestRect.width() * tmpApDestRect.height() * 4 / maxDrawPixel);
                tmpGetApRect.set(tmpApDestRect.left, tmpApDestRect.top,tmpApDestRect.left + tmpApDestRect.width() / wrap,tmpApDestRect.top + tmpApDestRect.height() / wrap);
            }else{
                tmpGetApRect.set(tmpApDestRect);
            }
            // Recording the region stops the next pass from fetching again for the same
            // high-quality view.
            lastApRect.set(currentHqAp);
            // On screen the capped local rect is requested. Off screen the size is taken from area
            // and the zoom, without the maxDrawPixel cap.
            if (pageView.containsInDisplay(apDestRect)) {
                // The key object serves as both the Glide model and its signature. Memory and disk
                // caching are skipped, so each request renders again. The bitmap is delivered to
                // this object, which is passed as the Glide target.
                AnnotAppearanceKey mediaKeyObj = new AnnotAppearanceKey(context, pdfAnnotation, tmpGetApRect, appearanceType);
                Glide.with(context)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(mediaKeyObj)
                        .priority(Priority.HIGH)
                        .load(mediaKeyObj)
                        .into(this);
            } else {
                RectF bounds_input;
                // Below zoom 10 the request is area times the zoom. At higher zoom it stays at
                // three times area, so a deep zoom does not request a huge off-screen bitmap.
                if (scale < 10) {
                    if (rotation == 90 || rotation == 270) {
                        bounds_input = new RectF(0, 0, area.height() * scale, area.width() * scale);

                    } else {
                        bounds_input = new RectF(0, 0, area.width() * scale, area.height() * scale);
                    }
                } else { // large zoom: request the appearance at a fixed 3x size
                    if (rotation == 90 || rotation == 270) {
                        bounds_input = new RectF(0, 0, area.height() * 3, area.width() * 3);

                    } else {
                        bounds_input = new RectF(0, 0, area.width() * 3, area.height() * 3);
                    }
                }
                AnnotAppearanceKey mediaKeyObj = new AnnotAppearanceKey(context, pdfAnnotation, bounds_input, appearanceType);
                Glide.with(context)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(mediaKeyObj)
                        .priority(Priority.HIGH)
                        .load(mediaKeyObj)
                        .into(this);
            }
            // With no usable current bitmap the pass ends here. Neither the focus frame nor the
            // handles are drawn until a bitmap arrives.
            if(this.apperence == null || this.apperence.isRecycled())
                return;
            aptype = 1;
        } else
            aptype = 2;
        // Read again every frame so the handle placement follows the stored rotation, including
        // after a write-back job has changed it.
        totalAddAngle = pdfAnnotation.getRotation();
        // With four vertices the frame is the possibly rotated quadrilateral through the zoomed
        // vertices. Otherwise it is the axis-aligned zoomed area rect.
        if(isFocused() && verticesArr != null && verticesArr.length == 4) {
            focusVerticesArr[0].x = verticesArr[0].x * scale;
            focusVerticesArr[0].y = verticesArr[0].y * scale;
            focusVerticesArr[1].x = verticesArr[1].x * scale;
            focusVerticesArr[1].y = verticesArr[1].y * scale;
            focusVerticesArr[2].x = verticesArr[2].x * scale;
            focusVerticesArr[2].y = verticesArr[2].y * scale;
            focusVerticesArr[3].x = verticesArr[3].x * scale;
            focusVerticesArr[3].y = verticesArr[3].y * scale;
            // focusedDrawRect starts as area times scale. The corner boxes below extend
            // TOUCHBOUNDS outward from it, and focusedAnnotationDrawArea is the press area that
            // ACTION_DOWN tests.
            TMathUtils.scaleRectF(area, focusedDrawRect, scale);

            //Touch area around the focused rect
            focusedAnnotationDrawArea.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.bottom + TOUCHBOUNDS);

            //Left top node
            left_top_node.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.top - TOUCHBOUNDS, focusedDrawRect.left, focusedDrawRect.top);
            //Right top node
            right_top_node.set(focusedDrawRect.right, focusedDrawRect.top - TOUCHBOUNDS, focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.top);
            //Left bottom node
            left_bottom_node.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.bottom, focusedDrawRect.left, focusedDrawRect.bottom + TOUCHBOUNDS);
            //Right bottom node
            right_bottom_node.set(focusedDrawRect.right, focusedDrawRect.bottom, focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.bottom + TOUCHBOUNDS);

            //Adjust the draw rect to the node centers
            focusedDrawRect.set(left_top_node.centerX(), left_top_node.centerY(), right_bottom_node.centerX(), right_bottom_node.centerY());

            // Each vertex box reaches TOUCHBOUNDS on each side of its zoomed vertex, so a corner
            // can be grabbed from any direction, including after rotation.
            float vertexBounds = TOUCHBOUNDS;
            verticeNode0.set(focusVerticesArr[0].x - vertexBounds, focusVerticesArr[0].y - vertexBounds, focusVerticesArr[0].x + vertexBounds, focusVerticesArr[0].y + vertexBounds);
            verticeNode1.set(focusVerticesArr[1].x - vertexBounds, focusVerticesArr[1].y - vertexBounds, focusVerticesArr[1].x + vertexBounds, focusVerticesArr[1].y + vertexBounds);
            verticeNode2.set(focusVerticesArr[2].x - vertexBounds, focusVerticesArr[2].y - vertexBounds, focusVerticesArr[2].x + vertexBounds, focusVerticesArr[2].y + vertexBounds);
            verticeNode3.set(focusVerticesArr[3].x - vertexBounds, focusVerticesArr[3].y - vertexBounds, focusVerticesArr[3].x + vertexBounds, focusVerticesArr[3].y + vertexBounds);

            // draw rect
            canvas.drawLine(focusVerticesArr[0].x, focusVerticesArr[0].y,
                    focusVerticesArr[1].x, focusVerticesArr[1].y, framePaint);
            canvas.drawLine(focusVerticesArr[1].x, focusVerticesArr[1].y,
                    focusVerticesArr[2].x, focusVerticesArr[2].y, framePaint);
            canvas.drawLine(focusVerticesArr[2].x, focusVerticesArr[2].y,
                    focusVerticesArr[3].x, focusVerticesArr[3].y, framePaint);
            canvas.drawLine(focusVerticesArr[3].x, focusVerticesArr[3].y,
                    focusVerticesArr[0].x, focusVerticesArr[0].y, framePaint);

            // draw node
            canvas.drawCircle(focusVerticesArr[0].x, focusVerticesArr[0].y, RADIUS, nodePaint);
            canvas.drawCircle(focusVerticesArr[1].x, focusVerticesArr[1].y, RADIUS, nodePaint);
            canvas.drawCircle(focusVerticesArr[2].x, focusVerticesArr[2].y, RADIUS, nodePaint);
            canvas.drawCircle(focusVerticesArr[3].x, focusVerticesArr[3].y, RADIUS, nodePaint);

            // rotate button
            int quadrant = (int)totalAddAngle%360;
            // The stored rotation is truncated to whole degrees and wrapped to 0..359. For
            // example, -30.5 becomes -30 and then 330, and 450 becomes 90.
            if (quadrant < 0)
                quadrant += 360;
            // rcx, rcy is the midpoint of the edge from vertex 0 to vertex 3 in zoomed pixels. The
            // handle sits distance pixels away from it along that edge's normal.
            float rcx = (focusVerticesArr[0].x + focusVerticesArr[3].x) / 2;
            float rcy = (focusVerticesArr[0].y + focusVerticesArr[3].y) / 2;
            // A node dot marks the edge midpoint only while rotation is enabled. The handle
            // position below is computed in any case.
            if(enableRotate)
                canvas.drawCircle(rcx,rcy,RADIUS,nodePaint);

            rCenterx = 0;
            rCentery = 0;
            // At exact right angles the handle goes straight up, left, down or right of the
            // midpoint. Example: at 0 degrees with midpoint (300, 200), the handle centre is (300,
            // 100).
            if (quadrant == 0) {
                rCenterx = rcx;
                rCentery = rcy - distance;
            } else if (quadrant > 0 && quadrant < 90) {
                // Slope of edge 0-3, then its negative reciprocal for the normal. cosA and sinA
                // are the absolute direction cosines of that normal, and each quadrant branch
                // picks the signs. Example: edge slope 1 gives normal -1, cosA = sinA ≈ 0.707, so
                // the handle is about 70.7 pixels left and 70.7 up.
                float slope = (float) (focusVerticesArr[3].y - focusVerticesArr[0].y) / (focusVerticesArr[3].x - focusVerticesArr[0].x);
                slope = -1 / slope;
                float cosA = (float) Math.sqrt(1 / (1 + slope * slope));
                float sinA = (float) Math.sqrt(1 - cosA * cosA);

                rCenterx = rcx - distance * cosA;
                rCentery = rcy - distance * sinA;
            } else if (quadrant == 90) {
                rCenterx = rcx - distance;
                rCentery = rcy;
            } else if (quadrant > 90 && quadrant < 180) {
                float slope = (float) (focusVerticesArr[3].y - focusVerticesArr[0].y) / (focusVerticesArr[3].x - focusVerticesArr[0].x);
                slope = (quadrant == 0) ? 99999 : -1 / slope;
                float cosA = (float) Math.sqrt(1 / (1 + slope * slope));
                float sinA = (float) Math.sqrt(1 - cosA * cosA);

                rCenterx = rcx - distance * cosA;
                rCentery = rcy + distance * sinA;
            } else if (quadrant == 180) {
                rCenterx = rcx;
                rCentery = rcy + distance;
            } else if (quadrant > 180 && quadrant < 270) {
                float slope = (float) (focusVerticesArr[3].y - focusVerticesArr[0].y) / (focusVerticesArr[3].x - focusVerticesArr[0].x);
                slope = (quadrant == 0) ? 99999 : -1 / slope;
                float cosA = (float) Math.sqrt(1 / (1 + slope * slope));
                float sinA = (float) Math.sqrt(1 - cosA * cosA);

                rCenterx = rcx + distance * cosA;
                rCentery = rcy + distance * sinA;
            } else if (quadrant == 270) {
                rCenterx = rcx + distance;
                rCentery = rcy;
            } else if (quadrant > 270 && quadrant < 360) {
                float slope = (float) (focusVerticesArr[3].y - focusVerticesArr[0].y) / (focusVerticesArr[3].x - focusVerticesArr[0].x);
                slope = (quadrant == 0) ? 99999 : -1 / slope;
                float cosA = (float) Math.sqrt(1 / (1 + slope * slope));
                float sinA = (float) Math.sqrt(1 - cosA * cosA);

                rCenterx = rcx + distance * cosA;
                rCentery = rcy - distance * sinA;
            }
            // The handle box is cut to whole pixels by casting toward zero and spans rotateIconW
            // on each side of the computed centre.
            rotateBitmapRect.set((int) (rCenterx - rotateIconW),
                    (int) (rCentery - rotateIconW),
                    (int) (rCenterx + rotateIconW),
                    (int) (rCentery + rotateIconW));
            // The connecting line and icon appear only when rotation is enabled and a rotate image
            // resource is set. The hit box above is updated either way.
            if(enableRotate) {
                if (rotateImageId != 0) {
                    canvas.drawLine(rcx, rcy, rCenterx, rCentery, nodePaint);
                    canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), rotateImageId), null, rotateBitmapRect, null);
                }
            }
        }else if(isFocused() && (verticesArr == null || verticesArr.length != 4)){
            TMathUtils.scaleRectF(area, focusedDrawRect, scale);

            //Touch area around the focused rect
            focusedAnnotationDrawArea.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.top - TOUCHBOUNDS,
                    focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.bottom + TOUCHBOUNDS);

            //Left top node
            left_top_node.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.top - TOUCHBOUNDS, focusedDrawRect.left, focusedDrawRect.top);
            //Right top node
            right_top_node.set(focusedDrawRect.right, focusedDrawRect.top - TOUCHBOUNDS, focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.top);
            //Left bottom node
            left_bottom_node.set(focusedDrawRect.left - TOUCHBOUNDS, focusedDrawRect.bottom, focusedDrawRect.left, focusedDrawRect.bottom + TOUCHBOUNDS);
            //Right bottom node
            right_bottom_node.set(focusedDrawRect.right, focusedDrawRect.bottom, focusedDrawRect.right + TOUCHBOUNDS, focusedDrawRect.bottom + TOUCHBOUNDS);

            //Adjust the draw rect to the node centers
            focusedDrawRect.set(left_top_node.centerX(), left_top_node.centerY(), right_bottom_node.centerX(), right_bottom_node.centerY());

            canvas.drawRect(focusedDrawRect, framePaint);

            if (needDrawNode) {
                canvas.drawCircle(left_top_node.centerX(), left_top_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(right_top_node.centerX(), right_top_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(left_bottom_node.centerX(), left_bottom_node.centerY(), RADIUS, nodePaint);
                canvas.drawCircle(right_bottom_node.centerX(), right_bottom_node.centerY(), RADIUS, nodePaint);
            }
        }
        // The bitmap is drawn on a saved canvas moved to the destination corner that becomes the
        // local origin after turning by the page rotation: right-top for 90, right-bottom for 180,
        // left-bottom for 270, and left-top otherwise.
        if(this.apperence != null && !this.apperence.isRecycled()) {
            // A fresh fetch with no earlier bitmap cached has nothing older to show, so the
            // current bitmap is drawn at the new place instead.
            if(aptype == 1 && lastApperence == null)
                aptype = 2;
            canvas.save();
            if(aptype == 1){
                if (rotation == 90) {
                    canvas.translate(lastlastApDestRect.right, lastlastApDestRect.top);
                } else if (rotation == 180) {
                    canvas.translate(lastlastApDestRect.right, lastlastApDestRect.bottom);
                } else if (rotation == 270) {
                    canvas.translate(lastlastApDestRect.left, lastlastApDestRect.bottom);
                } else {
                    canvas.translate(lastlastApDestRect.left, lastlastApDestRect.top);
                }
            }else {
                if (rotation == 90) {
                    canvas.translate(apDestRect.right, apDestRect.top);
                } else if (rotation == 180) {
                    canvas.translate(apDestRect.right, apDestRect.bottom);
                } else if (rotation == 270) {
                    canvas.translate(apDestRect.left, apDestRect.bottom);
                } else {
                    canvas.translate(apDestRect.left, apDestRect.top);
                }
            }
            canvas.rotate(rotation);
            // aptype 1 shows the previous bitmap at its previous size while the new one loads. A
            // normal pass stretches the current bitmap over the local rect and caches it with its
            // source region. A rotate move redraws the cached bitmap into the current rect.
            if(aptype == 1){
                canvas.drawBitmap(lastApperence, lastApperenceRect, lastlasttmpApDestRect, bitmapPaint);
            }else if(onDrawUpdateAp || (lastApperenceRect == null || isScale)) {
                // The whole bitmap is the source region. It is stretched onto tmpApDestRect, whose
                // size may differ from the capped size that was requested.
                apperenceRect.set(0,0,this.apperence.getWidth(),this.apperence.getHeight());
                this.drawBitmap(canvas, apperenceRect, tmpApDestRect, bitmapPaint);
                this.lastApperenceRect = new Rect(apperenceRect);
                this.lastApperence = this.apperence;
            }else{
                canvas.drawBitmap(lastApperence, lastApperenceRect, tmpApDestRect, bitmapPaint);
            }
            // Restoring undoes the translate and rotate, so the focus frame drawn on later passes
            // is not affected.
            canvas.restore();
        }
    }
    /**
     * Turns presses, moves and releases into rotate, move or corner-resize edits. It returns false
     * only for a press outside both the rotate handle and the frame's touch area, which leaves
     * that event to other handlers; every other path returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // zoom converts raw finger deltas from screen pixels into the unscaled units of area and
        // verticesArr.
        float zoom = 1.0f;
        if(pageView != null)
            zoom = pageView.getScaleValue();
        RectF zoomBound = this.readerView.getPageNoZoomSize(this.pageView.getPageNum());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press re-enables fetching for onDraw and clears isScale. Only a later rotate
                // move turns fetching off.
                onDrawUpdateAp = true;

                isScale = false;
                // A press inside the rotate handle box starts rotation and takes priority over the
                // frame. The angle, the vertices and both centres are captured now, and attribute
                // listening is paused until the release.
                if(enableRotate && rotateBitmapRect != null && rotateBitmapRect.contains(event.getX(), event.getY())) {
                    isRotating = true;
                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();
                    totalAddAngle = pdfAnnotation.getRotation();
                    ptArr = pdfAnnotation.getVertices();
                    RectF sourceRect = pdfAnnotation.getSourceRect();
                    topCenter.x = sourceRect.centerX();
                    topCenter.y = sourceRect.top;
                    // Converted with this class's convertPointFromPage, which also applies the
                    // zoom, so these points compare directly with event.getX and getY.
                    topCenter = convertPointFromPage(topCenter.x, topCenter.y);
                    RectF rect = pdfAnnotation.getRect();
                    center.x = rect.centerX();
                    center.y = rect.centerY();
                    center = convertPointFromPage(center.x, center.y);

                    pdfAnnotation.disableListenAttrChanged(true);

                    return true;
                }

                // Otherwise a press within TOUCHBOUNDS of the frame picks a drag mode. The vertex
                // boxes are passed in the order 0, 3, 1, 2. The handlers below treat vertex 0 as
                // LEFT_TOP, 1 as LEFT_BOTTOM, 2 as RIGHT_BOTTOM and 3 as RIGHT_TOP.
                if(focusedAnnotationDrawArea != null && focusedAnnotationDrawArea.contains(event.getX(), event.getY())) {
                    dragMode = CPDFAnnotationDragHelper.touchOnNode(event.getX(), event.getY(),
                            verticeNode0, verticeNode3, verticeNode1, verticeNode2);

                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();
                    // The starting distance runs from the finger to the dragged corner's opposite
                    // zoomed vertex; for example, LEFT_TOP measures to vertex 2. Each move
                    // compares against it to decide whether to grow or shrink.
                    switch (this.dragMode) {
                        case LEFT_TOP:
                            lastDistance = getDistance(new PointF(event.getX(), event.getY()),
                                    this.focusVerticesArr[2]);
                            break;
                        case LEFT_BOTTOM:
                            lastDistance = getDistance(new PointF(event.getX(), event.getY()),
                                    this.focusVerticesArr[3]);
                            break;
                        case RIGHT_BOTTOM:
                            lastDistance = getDistance(new PointF(event.getX(), event.getY()),
                                    this.focusVerticesArr[0]);
                            break;
                        case RIGHT_TOP:
                            lastDistance = getDistance(new PointF(event.getX(), event.getY()),
                                    this.focusVerticesArr[1]);
                            break;
                        default:
                            break;
                    }
                    // Only corner drags pause attribute listening. A TAP_RECT move drag leaves it
                    // on.
                    if(this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP || this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM
                            || this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM
                            || this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP)
                        pdfAnnotation.disableListenAttrChanged(true);

                    this.dismissContextMenu(readerView);

                    if(readerView != null) {
                        // A write-back job still queued from an earlier gesture is cancelled, so
                        // it cannot run with state from this new gesture.
                        readerView.cancelJob(updateAnnotAttrTask);
                    }

                    // show magnifier
                    if((this.dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier) || (this.dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier)){
                        updateMagnifier(event.getX(), event.getY());
                        showMagnifierWindow();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                isScale = false;

                // Each rotate step measures the finger angle around center: 0 is straight above,
                // positive turns toward the left, directly left is 90, directly below is 180 and
                // directly right is -90 or 270. Example: 100 pixels left and 100 above gives 90 -
                // 45 = 45.
                if (isRotating) {
                    onDrawUpdateAp = false;
                    oldRotation = totalAddAngle;
                    //touch left of and above the center
                    if (event.getX() <= center.x && event.getY() <= center.y) {
                        // A finger almost exactly above the centre would divide by a near-zero dx,
                        // so the angle is set to 0 directly.
                        if (Math.abs(event.getX() - center.x) < 0.001)
                            totalAddAngle = 0;
                        else
                            totalAddAngle = (float) (90 - Math.atan(Math.abs((event.getY() - center.y) / (event.getX() - center.x))) / Math.PI * 180);
                    }
                    //touch right of and above the center
                    else if (event.getX() > center.x && event.getY() <= center.y)
                        totalAddAngle = -(float) (90 - Math.atan(Math.abs((event.getY() - center.y) / (event.getX() - center.x))) / Math.PI * 180);
                    //touch left of and below the center
                    else if (event.getX() <= center.x && event.getY() > center.y) {
                        // Likewise, a finger almost exactly below the centre is given 180
                        // directly, avoiding the near-zero division.
                        if (Math.abs(event.getX() - center.x) < 0.001)
                            totalAddAngle = 180;
                        else
                            totalAddAngle = (float) (Math.atan(Math.abs((event.getY() - center.y) / (event.getX() - center.x))) / Math.PI * 180 + 90);
                    }
                    //touch right of and below the center
                    else if (event.getX() > center.x && event.getY() > center.y)
                        totalAddAngle = (float) (270 - Math.atan(Math.abs((event.getY() - center.y) / (event.getX() - center.x))) / Math.PI * 180);

                    // The page-space corners of the unrotated source rect are turned around its
                    // own centre. From here on the local center hides the touch-space field of the
                    // same name.
                    RectF sRect = pdfAnnotation.getSourceRect();
                    PointF center, leftTop, leftBottom, rightBottom, rightTop, _pt1, _pt2, _pt3, _pt4;
                    center = new PointF(sRect.centerX(), sRect.centerY());
                    leftTop = new PointF(sRect.left, sRect.top);
                    leftBottom = new PointF(sRect.left, sRect.bottom);
                    rightBottom = new PointF(sRect.right, sRect.bottom);
                    rightTop = new PointF(sRect.right, sRect.top);
                    // Truncated to whole degrees, so 44.9 rotates by 44. setCurrentRotation below
                    // also receives the truncated value.
                    int angle = (int) totalAddAngle;
                    _pt1 = new PointF();
                    // Standard rotation with a positive angle. Example: for a 40 by 20 rect
                    // centred on (0, 0), angle 90 moves the corner (-20, -10) to (10, -20).
                    float _angle_ = (float) (angle / 180.0 * Math.PI);
                    _pt1.x = (float) ((leftTop.x - center.x) * Math.cos(_angle_) - (leftTop.y - center.y) * Math.sin(_angle_) + center.x);
                    _pt1.y = (float) ((leftTop.x - center.x) * Math.sin(_angle_) + (leftTop.y - center.y) * Math.cos(_angle_) + center.y);

                    _pt2 = new PointF();
                    _pt2.x = (float) ((leftBottom.x - center.x) * Math.cos(_angle_) - (leftBottom.y - center.y) * Math.sin(_angle_) + center.x);
                    _pt2.y = (float) ((leftBottom.x - center.x) * Math.sin(_angle_) + (leftBottom.y - center.y) * Math.cos(_angle_) + center.y);

                    _pt3 = new PointF();
                    _pt3.x = (float) ((rightBottom.x - center.x) * Math.cos(_angle_) - (rightBottom.y - center.y) * Math.sin(_angle_) + center.x);
                    _pt3.y = (float) ((rightBottom.x - center.x) * Math.sin(_angle_) + (rightBottom.y - center.y) * Math.cos(_angle_) + center.y);

                    _pt4 = new PointF();
                    _pt4.x = (float) ((rightTop.x - center.x) * Math.cos(_angle_) - (rightTop.y - center.y) * Math.sin(_angle_) + center.x);
                    _pt4.y = (float) ((rightTop.x - center.x) * Math.sin(_angle_) + (rightTop.y - center.y) * Math.cos(_angle_) + center.y);

                    // Both snapshots are taken before the new corners are written, so a step that
                    // leaves the page can be undone in place.
                    saveVerticesArr();
                    savePtArr();
                    ptArr = new PointF[4];
                    ptArr[0] = _pt1;
                    ptArr[1] = _pt2;
                    ptArr[2] = _pt3;
                    ptArr[3] = _pt4;

                    // The rotated page-space corners are copied into verticesArr and checked by
                    // checkVertices before conversion. A failure restores vertices, ptArr and the
                    // angle, and the step is dropped.
                    verticesArr[0].x = _pt1.x;
                    verticesArr[0].y = _pt1.y;
                    verticesArr[1].x = _pt2.x;
                    verticesArr[1].y = _pt2.y;
                    verticesArr[2].x = _pt3.x;
                    verticesArr[2].y = _pt3.y;
                    verticesArr[3].x = _pt4.x;
                    verticesArr[3].y = _pt4.y;
                    if(!checkVertices()){
                        restoreVerticesArr();
                        restorePtArr();
                        totalAddAngle = oldRotation;
                        return true;
                    }
                    // Only after the check are the corners mapped to unscaled view space, without
                    // a page-rotation slot shift.
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[0]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[1]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[2]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[3]);

                    // The step is staged in the current fields and written to the annotation at
                    // once by updateAnnotRotateMoveAttr below.
                    setCurrentRotation((int) totalAddAngle);
                    setCurrentVerticesArr(ptArr);

                    // top takes the largest y and bottom the smallest, the page-space convention
                    // this code uses before convertRectFromPage maps the box to view space.
                    RectF bound = new RectF();
                    bound.left = Math.min(Math.min(ptArr[0].x, ptArr[1].x), Math.min(ptArr[2].x, ptArr[3].x));
                    bound.right = Math.max(Math.max(ptArr[0].x, ptArr[1].x), Math.max(ptArr[2].x, ptArr[3].x));
                    bound.top = Math.max(Math.max(ptArr[0].y, ptArr[1].y), Math.max(ptArr[2].y, ptArr[3].y));
                    bound.bottom = Math.min(Math.min(ptArr[0].y, ptArr[1].y), Math.min(ptArr[2].y, ptArr[3].y));
                    this.area = new RectF(bound.left, bound.top, bound.right, bound.bottom);
                    this.area = pdfPage.convertRectFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), this.area);

                    // The stored source rect is left unchanged, so every rotate step turns the
                    // same unrotated rect rather than building on earlier steps.
                    setCurrentSourceRect(null);
                    updateAnnotRotateMoveAttr();
                } else {
                    // Raw deltas since the last accepted event, divided by the zoom into unscaled
                    // view units.
                    float deltaX = (event.getRawX() - oldRawX) / zoom;
                    float deltaY = (event.getRawY() - oldRawY) / zoom;

                    if (pdfAnnotation != null && pdfAnnotation.isValid() && canModify) {
                        // A TAP_RECT move passes the translation to CPDFAnnotationDragHelper. Any
                        // per-edge offsets it returns are added into offSourceRect for the
                        // release.
                        if (this.dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT) {
                            //Change the rect
                            RectF mtrix = CPDFAnnotationDragHelper.translateStampsAnnotation(pdfAnnotation, area, this.dragMode, deltaX, deltaY,
                                    zoom, pageView.getWidth(), pageView.getHeight(), verticesArr);

                            if (mtrix != null) {
                                offSourceRect.left += mtrix.left;
                                offSourceRect.top += mtrix.top;
                                offSourceRect.right += mtrix.right;
                                offSourceRect.bottom += mtrix.bottom;
                            }
                        } else {
                            // Corner drags branch on the stored rotation, truncated to whole
                            // degrees and wrapped to 0..359.
                            int angle = (int)pdfAnnotation.getRotation() % 360;
                            if (angle < 0)
                                angle += 360;

                            saveVerticesArr();
                            if(this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP) {
                                PointF newPt = new PointF();
                                newPt.x = verticesArr[0].x + event.getRawX() - oldRawX;
                                newPt.y = verticesArr[0].y + event.getRawY() - oldRawY;
                                CPDFAnnotationDragHelper.isPointInRect(verticesArr[0], verticesArr[1], verticesArr[2], verticesArr[3], newPt);
                                float distance = (float) Math.sqrt((event.getRawX() - oldRawX) * (event.getRawX() - oldRawX) + (event.getRawY() - oldRawY) * (event.getRawY() - oldRawY));

                                PointF mousePt = new PointF(event.getX(), event.getY());

                                // Finger distance to vertex 2. If it is shorter than last time the
                                // drag shrinks (isZoomOut), if longer it grows. The difference
                                // divided by the zoom sets the step size.
                                float localDistance = getDistance(mousePt, this.focusVerticesArr[2]);
                                boolean isZoomOut = localDistance < lastDistance;
                                float absDistance = Math.abs(localDistance - lastDistance);
                                absDistance /= zoom;

                                RectF sRect = pdfAnnotation.getSourceRect();

                                // changeLength = r / sqrt(r*r + 1) * d, where r is the source
                                // rect's width over height. Example: r = 2 and d = 10 gives 2 /
                                // sqrt(5) * 10 ≈ 8.94.
                                float aspectRatio = Math.abs(sRect.width() / sRect.height());
                                // change length that keeps the aspect ratio
                                float changeLength = (float) (aspectRatio / Math.sqrt(aspectRatio * aspectRatio + 1) * absDistance);

                                // The baseline is updated before any rejection, so a refused step
                                // does not build up a larger step for the next event.
                                lastDistance = localDistance;
                                // right angles: move the dragged corner and its neighbours along the axes
                                if(angle % 90 == 0) {
                                    // Half of changeLength moves the corner along one axis, and
                                    // changeX scales that by the side ratio so both sides change
                                    // in proportion. Example at 0 degrees: sides 200 (vertex 0 to
                                    // 3 in x) and 100 (vertex 0 to 1 in y), changeLength 8, give
                                    // changeY 4 and changeX 8.
                                    float changeY = changeLength / 2;
                                    float changeX = 0;
                                    // At 0 degrees a shrink moves vertex 0 right and down and
                                    // carries vertex 1's x and vertex 3's y along, which keeps the
                                    // box a rectangle. A grow moves the same coordinates the other
                                    // way.
                                    if(angle == 0){
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[0].x += changeX;
                                            verticesArr[0].y += changeY;
                                            verticesArr[1].x += changeX;
                                            verticesArr[3].y += changeY;
                                        } else {
                                            verticesArr[0].x -= changeX;
                                            verticesArr[0].y -= changeY;
                                            verticesArr[1].x -= changeX;
                                            verticesArr[3].y -= changeY;
                                        }
                                    }else if(angle == 180){
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[0].x -= changeX;
                                            verticesArr[0].y -= changeY;
                                            verticesArr[1].x -= changeX;
                                            verticesArr[3].y -= changeY;
                                        } else {
                                            verticesArr[0].x += changeX;
                                            verticesArr[0].y += changeY;
                                            verticesArr[1].x += changeX;
                                            verticesArr[3].y += changeY;
                                        }
                                    }else if(angle == 90){
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[0].x += changeY;
                                            verticesArr[0].y -= changeX;
                                            verticesArr[1].y -= changeX;
                                            verticesArr[3].x += changeY;
                                        } else {
                                            verticesArr[0].x -= changeY;
                                            verticesArr[0].y += changeX;
                                            verticesArr[1].y += changeX;
                                            verticesArr[3].x -= changeY;
                                        }
                                    }else if(angle == 270){
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[0].x -= changeY;
                                            verticesArr[0].y += changeX;
                                            verticesArr[1].y += changeX;
                                            verticesArr[3].x -= changeY;
                                        } else {
                                            verticesArr[0].x += changeY;
                                            verticesArr[0].y -= changeX;
                                            verticesArr[1].y -= changeX;
                                            verticesArr[3].x += changeY;
                                        }
                                    }
                                    // A shrink is refused if the moved corner, pushed one further
                                    // step, would come within minWH of its neighbouring vertex
                                    // along either side. A grow is never refused by this test.
                                    boolean reAlign = true;
                                    switch(angle) {
                                        case 0:
                                            if(((verticesArr[0].x + changeX + minWH > verticesArr[3].x) || (verticesArr[0].y + changeY + minWH > verticesArr[1].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 90:
                                            if(((verticesArr[0].x + changeY + minWH > verticesArr[1].x) || (verticesArr[3].y + minWH > verticesArr[0].y - changeX)) && isZoomOut) reAlign = false;
                                            break;
                                        case 180:
                                            if(((verticesArr[0].x - changeX - minWH < verticesArr[3].x) || (verticesArr[0].y - changeY - minWH < verticesArr[1].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 270:
                                            if(((verticesArr[0].x - changeY - minWH < verticesArr[1].x) || (verticesArr[0].y + changeX + minWH > verticesArr[3].y)) && isZoomOut) reAlign = false;
                                            break;
                                    }
                                    // A refused or off-page step restores the snapshot but still
                                    // moves the raw baseline forward, so the next move is measured
                                    // from here. An accepted step is committed through
                                    // updateScale.
                                    if(!reAlign || !checkVertices()){
                                        restoreVerticesArr();
                                        oldRawX = event.getRawX();
                                        oldRawY = event.getRawY();
                                        if(this.pageView != null)
                                            this.pageView.invalidate();
                                    }else {
                                        updateScale(event);
                                    }
                                    return true;
                                }
                                // other angles: move the dragged corner along the diagonal and re-project its neighbours

                                if(angle > 0 && angle < 90) {
                                    // Off the right angles, the sign of changeLength depends on
                                    // the quadrant, on whether the drag shrinks, and in two
                                    // quadrants on which side of vertex 2 vertex 0 lies in x.
                                    // changeLength is the x step along the diagonal.
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 90 && angle < 180) {
                                    if(verticesArr[0].x < verticesArr[2].x)
                                        changeLength *= (-1);
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 180 && angle < 270) {
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 270 && angle < 360){
                                    if(verticesArr[2].x < verticesArr[0].x)
                                        changeLength *= (-1);
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else {
                                    if(isZoomOut) {
                                        changeLength *= (-1);
                                    }
                                }
                                // Vertex 0 slides along the diagonal toward or away from vertex 2,
                                // which stays fixed: x moves by changeLength and y follows the
                                // diagonal slope.
                                float slope = (verticesArr[2].y - verticesArr[0].y) / (verticesArr[2].x - verticesArr[0].x);
                                // On a steep diagonal the x step is divided by the slope, so the
                                // corner does not jump too far in y.
                                changeLength = modifyDistance(slope, changeLength);
                                float oldX = verticesArr[0].x;
                                verticesArr[0].x = oldX + changeLength;
                                verticesArr[0].y = slope * (verticesArr[0].x - oldX) + verticesArr[0].y;
                                // Vertex 1 is moved to the foot of the perpendicular from the new
                                // vertex 0 onto the line through vertex 1 and 2. Vertex 3 is moved
                                // likewise onto the line through 3 and 2. This keeps right angles
                                // at every corner.
                                slope = (verticesArr[2].y - verticesArr[1].y) / (verticesArr[2].x - verticesArr[1].x);
                                float m = -1 / slope;
                                verticesArr[1].x = (verticesArr[0].y - verticesArr[1].y - m * verticesArr[0].x + slope * verticesArr[1].x) / (slope - m);
                                verticesArr[1].y = m * (verticesArr[1].x - verticesArr[0].x) + verticesArr[0].y;
                                slope = (verticesArr[2].y - verticesArr[3].y) / (verticesArr[2].x - verticesArr[3].x);
                                m = -1 / slope;
                                verticesArr[3].x = (verticesArr[0].y - m * verticesArr[0].x - verticesArr[2].y + slope * verticesArr[2].x) / (slope - m);
                                verticesArr[3].y = slope * (verticesArr[3].x - verticesArr[2].x) + verticesArr[2].y;

                                // lengthL and lengthS are the two sides meeting at the dragged
                                // corner. A shrink that leaves either one under minWH is undone,
                                // and so is any step that puts a vertex off the page.
                                float lengthL = getDistance(verticesArr[0], verticesArr[1]);
                                float lengthS = getDistance(verticesArr[0], verticesArr[3]);

                                if(((!(lengthL < minWH) && !(lengthS < minWH)) || !isZoomOut) && checkVertices()) {
                                    updateScale(event);
                                    return true;
                                }
                                restoreVerticesArr();
                                oldRawX = event.getRawX();
                                oldRawY = event.getRawY();
                                if(this.pageView != null)
                                    this.pageView.invalidate();
                                return true;
                            } else if(this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM) {
                                PointF newPt = new PointF();
                                newPt.x = verticesArr[1].x + event.getRawX() - oldRawX;
                                newPt.y = verticesArr[1].y + event.getRawY() - oldRawY;
                                CPDFAnnotationDragHelper.isPointInRect(verticesArr[0], verticesArr[1], verticesArr[2], verticesArr[3], newPt);
                                float distance = (float) Math.sqrt((event.getRawX() - oldRawX) * (event.getRawX() - oldRawX) + (event.getRawY() - oldRawY) * (event.getRawY() - oldRawY));

                                PointF mousePt = new PointF(event.getX(), event.getY());

                                float localDistance = getDistance(mousePt, this.focusVerticesArr[3]);
                                boolean isZoomOut = localDistance < lastDistance;
                                float absDistance = Math.abs(localDistance - lastDistance);
                                absDistance /= zoom;

                                RectF sRect = pdfAnnotation.getSourceRect();

                                float aspectRatio = Math.abs(sRect.width() / sRect.height());
                                // change length that keeps the aspect ratio
                                float changeLength = (float) (aspectRatio / Math.sqrt(aspectRatio * aspectRatio + 1) * absDistance);

                                lastDistance = localDistance;
                                // right angles: move the dragged corner and its neighbours along the axes
                                if(angle % 90 == 0) {
                                    float changeY = changeLength / 2;
                                    float changeX = 0;
                                    // At 0 degrees a shrink moves vertex 1 right and up, and
                                    // carries vertex 0's x and vertex 2's y along. Growing
                                    // reverses the signs; 180 mirrors them.
                                    if(angle == 0){
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[1].x += changeX;
                                            verticesArr[1].y -= changeY;
                                            verticesArr[2].y -= changeY;
                                            verticesArr[0].x += changeX;
                                        } else {
                                            verticesArr[1].x -= changeX;
                                            verticesArr[1].y += changeY;
                                            verticesArr[2].y += changeY;
                                            verticesArr[0].x -= changeX;
                                        }
                                    }else if(angle == 180){
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[1].x -= changeX;
                                            verticesArr[1].y += changeY;
                                            verticesArr[2].y += changeY;
                                            verticesArr[0].x -= changeX;
                                        } else {
                                            verticesArr[1].x += changeX;
                                            verticesArr[1].y -= changeY;
                                            verticesArr[2].y -= changeY;
                                            verticesArr[0].x += changeX;
                                        }
                                    }else if(angle == 90){
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[1].x -= changeY;
                                            verticesArr[1].y -= changeX;
                                            verticesArr[2].x -= changeY;
                                            verticesArr[0].y -= changeX;
                                        } else {
                                            verticesArr[1].x += changeY;
                                            verticesArr[1].y += changeX;
                                            verticesArr[2].x += changeY;
                                            verticesArr[0].y += changeX;
                                        }
                                    }else if(angle == 270){
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if(isZoomOut) {
                                            verticesArr[1].x += changeY;
                                            verticesArr[1].y += changeX;
                                            verticesArr[2].x += changeY;
                                            verticesArr[0].y += changeX;
                                        } else {
                                            verticesArr[1].x -= changeY;
                                            verticesArr[1].y -= changeX;
                                            verticesArr[2].x -= changeY;
                                            verticesArr[0].y -= changeX;
                                        }
                                    }
                                    // The same one-step-ahead minWH test as LEFT_TOP, here
                                    // measuring vertex 1 against vertices 0 and 2.
                                    boolean reAlign = true;
                                    switch(angle) {
                                        case 0:
                                            if(((verticesArr[1].x + changeX + minWH > verticesArr[2].x) || (verticesArr[1].y - changeY - minWH < verticesArr[0].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 90:
                                            if(((verticesArr[1].x - changeY - minWH < verticesArr[0].x) || (verticesArr[1].y - changeX - minWH < verticesArr[2].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 180:
                                            if(((verticesArr[1].x - changeX - minWH < verticesArr[2].x) || (verticesArr[1].y + changeY + minWH > verticesArr[0].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 270:
                                            if(((verticesArr[1].x + changeY + minWH > verticesArr[0].x) || (verticesArr[1].y + changeX + minWH > verticesArr[2].y)) && isZoomOut) reAlign = false;
                                            break;
                                    }
                                    if(!reAlign || !checkVertices()){
                                        restoreVerticesArr();
                                        oldRawX = event.getRawX();
                                        oldRawY = event.getRawY();
                                        if(this.pageView != null)
                                            this.pageView.invalidate();
                                    }else {
                                        updateScale(event);
                                    }
                                    return true;
                                }
                                // other angles: move the dragged corner along the diagonal and re-project its neighbours

                                if(angle > 0 && angle < 90) {
                                    if(verticesArr[1].x > verticesArr[3].x)
                                        changeLength *= (-1);
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 90 && angle < 180) {
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 180 && angle < 270) {
                                    if(verticesArr[1].x < verticesArr[3].x)
                                        changeLength *= (-1);
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 270 && angle < 360){
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else {
                                    if(isZoomOut) {
                                        changeLength *= (-1);
                                    }
                                }
                                float slope = (verticesArr[3].y - verticesArr[1].y) / (verticesArr[3].x - verticesArr[1].x);
                                changeLength = modifyDistance(slope, changeLength);
                                float oldX = verticesArr[1].x;
                                verticesArr[1].x = oldX + changeLength;
                                verticesArr[1].y = slope * (verticesArr[1].x - oldX) + verticesArr[1].y;
                                slope = (verticesArr[3].y - verticesArr[2].y) / (verticesArr[3].x - verticesArr[2].x);
                                float m = -1 / slope;
                                verticesArr[2].x = (verticesArr[1].y - verticesArr[2].y - m * verticesArr[1].x + slope * verticesArr[2].x) / (slope - m);
                                verticesArr[2].y = m * (verticesArr[2].x - verticesArr[1].x) + verticesArr[1].y;
                                slope = (verticesArr[3].y - verticesArr[0].y) / (verticesArr[3].x - verticesArr[0].x);
                                m = -1 / slope;
                                verticesArr[0].x = (verticesArr[1].y - m * verticesArr[1].x - verticesArr[3].y + slope * verticesArr[3].x) / (slope - m);
                                verticesArr[0].y = slope * (verticesArr[0].x - verticesArr[3].x) + verticesArr[3].y;

                                // Both sides at vertex 1 are checked against minWH for shrinks.
                                // Any off-page result is refused.
                                float lengthL = getDistance(verticesArr[1], verticesArr[0]);
                                float lengthS = getDistance(verticesArr[1], verticesArr[2]);

                                if(((!(lengthL < minWH) && !(lengthS < minWH)) || !isZoomOut) && checkVertices()) {
                                    updateScale(event);
                                    return true;
                                }
                                restoreVerticesArr();
                                oldRawX = event.getRawX();
                                oldRawY = event.getRawY();
                                if(this.pageView != null)
                                    this.pageView.invalidate();
                                return true;

                            } else if(this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM) {
                                PointF newPt = new PointF();
                                newPt.x = verticesArr[2].x + event.getRawX() - oldRawX;
                                newPt.y = verticesArr[2].y + event.getRawY() - oldRawY;
                                CPDFAnnotationDragHelper.isPointInRect(verticesArr[0], verticesArr[1], verticesArr[2], verticesArr[3], newPt);
                                float distance = (float) Math.sqrt((event.getRawX() - oldRawX) * (event.getRawX() - oldRawX) + (event.getRawY() - oldRawY) * (event.getRawY() - oldRawY));

                                PointF mousePt = new PointF(event.getX(), event.getY());

                                float localDistance = getDistance(mousePt, this.focusVerticesArr[0]);
                                boolean isZoomOut = localDistance < lastDistance;

                                float absDistance = Math.abs(localDistance - lastDistance);
                                absDistance /= zoom;

                                RectF sRect = pdfAnnotation.getSourceRect();

                                float aspectRatio = Math.abs(sRect.width() / sRect.height());
                                // change length that keeps the aspect ratio
                                float changeLength = (float) (aspectRatio / Math.sqrt(aspectRatio * aspectRatio + 1) * absDistance);

                                lastDistance = localDistance;
                                // right angles: move the dragged corner and its neighbours along the axes
                                if(angle % 90 == 0) {
                                    float changeY = changeLength / 2;
                                    float changeX = 0;
                                    // At 0 degrees a shrink moves vertex 2 left and up, and
                                    // carries vertex 3's x and vertex 1's y along. 180 reverses
                                    // the signs, and 90 and 270 swap the axes.
                                    if(angle == 0) {
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[2].x -= changeX;
                                            verticesArr[2].y -= changeY;
                                            verticesArr[3].x -= changeX;
                                            verticesArr[1].y -= changeY;
                                        } else {
                                            verticesArr[2].x += changeX;
                                            verticesArr[2].y += changeY;
                                            verticesArr[3].x += changeX;
                                            verticesArr[1].y += changeY;
                                        }
                                    }else if(angle == 180) {
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[2].x += changeX;
                                            verticesArr[2].y += changeY;
                                            verticesArr[3].x += changeX;
                                            verticesArr[1].y += changeY;
                                        } else {
                                            verticesArr[2].x -= changeX;
                                            verticesArr[2].y -= changeY;
                                            verticesArr[3].x -= changeX;
                                            verticesArr[1].y -= changeY;
                                        }
                                    }else if(angle == 90) {
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[2].x -= changeY;
                                            verticesArr[2].y += changeX;
                                            verticesArr[3].y += changeX;
                                            verticesArr[1].x -= changeY;
                                        } else {
                                            verticesArr[2].x += changeY;
                                            verticesArr[2].y -= changeX;
                                            verticesArr[3].y -= changeX;
                                            verticesArr[1].x += changeY;
                                        }
                                    }else if(angle == 270) {
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[2].x += changeY;
                                            verticesArr[2].y -= changeX;
                                            verticesArr[3].y -= changeX;
                                            verticesArr[1].x += changeY;
                                        } else {
                                            verticesArr[2].x -= changeY;
                                            verticesArr[2].y += changeX;
                                            verticesArr[3].y += changeX;
                                            verticesArr[1].x -= changeY;
                                        }
                                    }
                                    // A shrink is refused if vertex 2, one step further on, would
                                    // come within minWH of vertex 1 or vertex 3.
                                    boolean reAlign = true;
                                    switch(angle) {
                                        case 0:
                                            if(((verticesArr[2].x - changeX - minWH < verticesArr[1].x) || (verticesArr[2].y - changeY - minWH < verticesArr[3].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 90:
                                            if(((verticesArr[2].x - changeY - minWH < verticesArr[3].x) || (verticesArr[2].y + changeX + minWH > verticesArr[1].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 180:
                                            if(((verticesArr[2].x + changeX + minWH > verticesArr[1].x) || (verticesArr[2].y + changeY + minWH > verticesArr[3].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 270:
                                            if(((verticesArr[2].x + changeY + minWH > verticesArr[3].x) || (verticesArr[2].y - changeX - minWH < verticesArr[1].y)) && isZoomOut) reAlign = false;
                                            break;
                                    }
                                    if(!reAlign || !checkVertices()){
                                        restoreVerticesArr();
                                        oldRawX = event.getRawX();
                                        oldRawY = event.getRawY();
                                        if(this.pageView != null)
                                            this.pageView.invalidate();
                                    }else {
                                        updateScale(event);
                                    }
                                    return true;
                                }
                                // other angles: move the dragged corner along the diagonal and re-project its neighbours

                                if(angle > 0 && angle < 90) {
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 90 && angle < 180) {
                                    if(verticesArr[0].x < verticesArr[2].x)
                                        changeLength *= (-1);
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 180 && angle < 270) {
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 270 && angle < 360){
                                    if(verticesArr[2].x > verticesArr[0].x)
                                        changeLength *= (-1);
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else {
                                    if(isZoomOut) {
                                        changeLength *= (-1);
                                    }
                                }
                                float slope = (verticesArr[0].y - verticesArr[2].y) / (verticesArr[0].x - verticesArr[2].x);
                                changeLength = modifyDistance(slope, changeLength);
                                float oldX = verticesArr[2].x;
                                verticesArr[2].x = oldX + changeLength;
                                verticesArr[2].y = slope * (verticesArr[2].x - oldX) + verticesArr[2].y;
                                slope = (verticesArr[0].y - verticesArr[3].y) / (verticesArr[0].x - verticesArr[3].x);
                                float m = -1 / slope;
                                verticesArr[3].x = (verticesArr[2].y - verticesArr[3].y - m * verticesArr[2].x + slope * verticesArr[3].x) / (slope - m);
                                verticesArr[3].y = m * (verticesArr[3].x - verticesArr[2].x) + verticesArr[2].y;
                                slope = (verticesArr[0].y - verticesArr[1].y) / (verticesArr[0].x - verticesArr[1].x);
                                m = -1 / slope;
                                verticesArr[1].x = (verticesArr[2].y - m * verticesArr[2].x - verticesArr[0].y + slope * verticesArr[0].x) / (slope - m);
                                verticesArr[1].y = slope * (verticesArr[1].x - verticesArr[0].x) + verticesArr[0].y;

                                // Both sides at vertex 2 are checked against minWH for shrinks.
                                // Any off-page result is refused.
                                float lengthL = getDistance(verticesArr[2], verticesArr[1]);
                                float lengthS = getDistance(verticesArr[2], verticesArr[3]);

                                if(((!(lengthL < minWH) && !(lengthS < minWH)) || !isZoomOut) && checkVertices()) {
                                    updateScale(event);
                                    return true;
                                }
                                restoreVerticesArr();
                                oldRawX = event.getRawX();
                                oldRawY = event.getRawY();
                                if(this.pageView != null)
                                    this.pageView.invalidate();
                                return true;

                            } else if(this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP) {

                                PointF newPt = new PointF();
                                newPt.x = verticesArr[3].x + event.getRawX() - oldRawX;
                                newPt.y = verticesArr[3].y + event.getRawY() - oldRawY;
                                CPDFAnnotationDragHelper.isPointInRect(verticesArr[0], verticesArr[1], verticesArr[2], verticesArr[3], newPt);
                                float distance = (float) Math.sqrt((event.getRawX() - oldRawX) * (event.getRawX() - oldRawX) + (event.getRawY() - oldRawY) * (event.getRawY() - oldRawY));

                                PointF mousePt = new PointF(event.getX(), event.getY());

                                float localDistance = getDistance(mousePt, this.focusVerticesArr[1]);
                                boolean isZoomOut = localDistance < lastDistance;
                                float absDistance = Math.abs(localDistance - lastDistance);
                                absDistance /= zoom;

                                RectF sRect = pdfAnnotation.getSourceRect();

                                float aspectRatio = Math.abs(sRect.width() / sRect.height());
                                // change length that keeps the aspect ratio
                                float changeLength = (float) (aspectRatio / Math.sqrt(aspectRatio * aspectRatio + 1) * absDistance);

                                lastDistance = localDistance;
                                // right angles: move the dragged corner and its neighbours along the axes
                                if(angle % 90 == 0) {
                                    float changeY = changeLength / 2;
                                    float changeX = 0;
                                    // At 0 degrees a shrink moves vertex 3 left and down, and
                                    // carries vertex 0's y and vertex 2's x along. 180 reverses
                                    // the signs, and 90 and 270 swap the axes.
                                    if(angle == 0) {
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[3].x -= changeX;
                                            verticesArr[3].y += changeY;
                                            verticesArr[0].y += changeY;
                                            verticesArr[2].x -= changeX;
                                        } else {
                                            verticesArr[3].x += changeX;
                                            verticesArr[3].y -= changeY;
                                            verticesArr[0].y -= changeY;
                                            verticesArr[2].x += changeX;
                                        }
                                    }else if(angle == 180) {
                                        changeX = Math.abs((verticesArr[3].x - verticesArr[0].x) / (verticesArr[1].y - verticesArr[0].y)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[3].x += changeX;
                                            verticesArr[3].y -= changeY;
                                            verticesArr[0].y -= changeY;
                                            verticesArr[2].x += changeX;
                                        } else {
                                            verticesArr[3].x -= changeX;
                                            verticesArr[3].y += changeY;
                                            verticesArr[0].y += changeY;
                                            verticesArr[2].x -= changeX;
                                        }
                                    }else if(angle == 90) {
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[3].x += changeY;
                                            verticesArr[3].y += changeX;
                                            verticesArr[0].x += changeY;
                                            verticesArr[2].y += changeX;
                                        } else {
                                            verticesArr[3].x -= changeY;
                                            verticesArr[3].y -= changeX;
                                            verticesArr[0].x -= changeY;
                                            verticesArr[2].y -= changeX;
                                        }
                                    }else if(angle == 270) {
                                        changeX = Math.abs((verticesArr[3].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x)) * changeY;
                                        if (isZoomOut) {
                                            verticesArr[3].x -= changeY;
                                            verticesArr[3].y -= changeX;
                                            verticesArr[0].x -= changeY;
                                            verticesArr[2].y -= changeX;
                                        } else {
                                            verticesArr[3].x += changeY;
                                            verticesArr[3].y += changeX;
                                            verticesArr[0].x += changeY;
                                            verticesArr[2].y += changeX;
                                        }
                                    }
                                    // A shrink is refused if vertex 3, one step further on, would
                                    // come within minWH of vertex 0 or vertex 2.
                                    boolean reAlign = true;
                                    switch(angle) {
                                        case 0:
                                            if(((verticesArr[3].x - changeX - minWH < verticesArr[0].x) || (verticesArr[3].y + changeY + minWH > verticesArr[2].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 90:
                                            if(((verticesArr[3].x + changeY + minWH > verticesArr[2].x) || (verticesArr[3].y + changeX + minWH > verticesArr[0].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 180:
                                            if(((verticesArr[3].x + changeX + minWH > verticesArr[0].x) || (verticesArr[3].y - changeY - minWH < verticesArr[2].y)) && isZoomOut) reAlign = false;
                                            break;
                                        case 270:
                                            if(((verticesArr[3].x - changeY - minWH < verticesArr[2].x) || (verticesArr[3].y - changeX - minWH < verticesArr[0].y)) && isZoomOut) reAlign = false;
                                            break;
                                    }
                                    if(!reAlign || !checkVertices()){
                                        restoreVerticesArr();
                                        oldRawX = event.getRawX();
                                        oldRawY = event.getRawY();
                                        if(this.pageView != null)
                                            this.pageView.invalidate();
                                    }else {
                                        updateScale(event);
                                    }
                                    return true;
                                }
                                // other angles: move the dragged corner along the diagonal and re-project its neighbours

                                if(angle > 0 && angle < 90) {
                                    if(verticesArr[1].x > verticesArr[3].x)
                                        changeLength *= (-1);
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 90 && angle < 180) {
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 180 && angle < 270) {
                                    if(verticesArr[1].x < verticesArr[3].x)
                                        changeLength *= (-1);
                                    if(!isZoomOut)
                                        changeLength *= (-1);
                                }else if(angle > 270 && angle < 360){
                                    if(isZoomOut)
                                        changeLength *= (-1);
                                }else {
                                    if(isZoomOut) {
                                        changeLength *= (-1);
                                    }
                                }
                                float slope = (verticesArr[1].y - verticesArr[3].y) / (verticesArr[1].x - verticesArr[3].x);
                                changeLength = modifyDistance(slope, changeLength);
                                float oldX = verticesArr[3].x;
                                verticesArr[3].x = oldX + changeLength;
                                verticesArr[3].y = slope * (verticesArr[3].x - oldX) + verticesArr[3].y;
                                slope = (verticesArr[1].y - verticesArr[0].y) / (verticesArr[1].x - verticesArr[0].x);
                                float m = -1 / slope;
                                verticesArr[0].x = (verticesArr[3].y - verticesArr[0].y - m * verticesArr[3].x + slope * verticesArr[0].x) / (slope - m);
                                verticesArr[0].y = m * (verticesArr[0].x - verticesArr[3].x) + verticesArr[3].y;
                                slope = (verticesArr[1].y - verticesArr[2].y) / (verticesArr[1].x - verticesArr[2].x);
                                m = -1 / slope;
                                verticesArr[2].x = (verticesArr[3].y - m * verticesArr[3].x - verticesArr[1].y + slope * verticesArr[1].x) / (slope - m);
                                verticesArr[2].y = slope * (verticesArr[2].x - verticesArr[1].x) + verticesArr[1].y;

                                // Both sides at vertex 3 are checked against minWH for shrinks.
                                // Any off-page result is refused.
                                float lengthL = getDistance(verticesArr[3], verticesArr[0]);
                                float lengthS = getDistance(verticesArr[3], verticesArr[2]);

                                if(((!(lengthL < minWH) && !(lengthS < minWH)) || !isZoomOut) && checkVertices()) {
                                    updateScale(event);
                                    return true;
                                }
                                restoreVerticesArr();
                                oldRawX = event.getRawX();
                                oldRawY = event.getRawY();
                                if(this.pageView != null)
                                    this.pageView.invalidate();
                                return true;
                            }
                        }
                    }

                    // TAP_RECT moves end here, as do moves blocked by an invalid annotation or
                    // canModify. The raw baseline moves forward, the page redraws and the
                    // magnifier follows the finger.
                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();
                    if(this.pageView != null)
                        this.pageView.invalidate();
                    if((this.dragMode != CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableZoomShowMagnifier) || (this.dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT && enableDragShowMagnifier))
                        updateMagnifier(event.getX(), event.getY());


                }
                break;
            case MotionEvent.ACTION_UP:
                // A release re-enables fetching in onDraw and asks the stamp to rebuild its
                // appearance before the gesture is committed below.
                isScale = true;
                ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
                onDrawUpdateAp = true;
                // This commits the last rotation step; ptArr holds the page-space corners from the
                // last accepted move, or the stored vertices if no move was accepted.
                if (isRotating) {
                    // The last accepted angle and corners are staged. Their bounding box becomes
                    // area, so the context menu and frame sit around the rotated stamp.
                    setCurrentRotation((int) totalAddAngle);
                    setCurrentVerticesArr(ptArr);

                    RectF bound = new RectF();
                    bound.left = Math.min(Math.min(ptArr[0].x, ptArr[1].x), Math.min(ptArr[2].x, ptArr[3].x));
                    bound.right = Math.max(Math.max(ptArr[0].x, ptArr[1].x), Math.max(ptArr[2].x, ptArr[3].x));
                    bound.top = Math.max(Math.max(ptArr[0].y, ptArr[1].y), Math.max(ptArr[2].y, ptArr[3].y));
                    bound.bottom = Math.min(Math.min(ptArr[0].y, ptArr[1].y), Math.min(ptArr[2].y, ptArr[3].y));
                    this.area = new RectF(bound.left, bound.top, bound.right, bound.bottom);
                    this.area = pdfPage.convertRectFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), this.area);

                    isRotating = false;
                    setCurrentSourceRect(null);
                    // Rotation mode ends with every release, so the handle must be enabled again
                    // before the next rotation.
                    setEnableRotate(false);
                    // Runs at once on this thread: it re-enables listening, writes rect, rotation
                    // and corners, and rebuilds the appearance.
                    updateAnnotRotateUpAttr();

                    showContextMenu(readerView, pageView, area);
                    dismissMagnifierWindow();
                } else {
                    setEnableRotate(false);
                    // The source rect is moved in view space by the offsets gathered during the
                    // drag and stored back in page space. Vertices are not staged, so the
                    // write-back rebuilds them from verticesArr.
                    if(this.dragMode == CPDFAnnotationDragHelper.DragMode.TAP_RECT){
                        RectF rectSource = this.pdfAnnotation.getSourceRect();
                        if(rectSource != null) {
                            rectSource = pdfPage.convertRectFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), rectSource);
                            rectSource.left += offSourceRect.left;
                            rectSource.top += offSourceRect.top;
                            rectSource.right += offSourceRect.right;
                            rectSource.bottom += offSourceRect.bottom;
                            setCurrentSourceRect(pdfPage.convertRectToPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), rectSource));
                            setCurrentVerticesArr(null);
                        }
                    } else if(this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_TOP || this.dragMode == CPDFAnnotationDragHelper.DragMode.LEFT_BOTTOM
                            || this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_BOTTOM
                            || this.dragMode == CPDFAnnotationDragHelper.DragMode.RIGHT_TOP){
                        // Corner drags: vertices 0 to 3 are converted to page space, and their
                        // bounding box becomes area.
                        PointF ptRT = pdfPage.convertPointToPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[0]);
                        PointF ptLT = pdfPage.convertPointToPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[1]);
                        PointF ptLB = pdfPage.convertPointToPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[2]);
                        PointF ptRB = pdfPage.convertPointToPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), verticesArr[3]);
                        RectF bound = new RectF();
                        bound.left = Math.min(Math.min(ptRT.x, ptLT.x), Math.min(ptLB.x, ptRB.x));
                        bound.right = Math.max(Math.max(ptRT.x, ptLT.x), Math.max(ptLB.x, ptRB.x));
                        bound.top = Math.max(Math.max(ptRT.y, ptLT.y), Math.max(ptLB.y, ptRB.y));
                        bound.bottom = Math.min(Math.min(ptRT.y, ptLT.y), Math.min(ptLB.y, ptRB.y));
                        this.area = new RectF(bound.left, bound.top, bound.right, bound.bottom);
                        this.area = pdfPage.convertRectFromPage(readerView.isCropMode(), zoomBound.width(), zoomBound.height(), this.area);

                        {
                            // Vertices 0 and 2 are turned back by the stored rotation around their
                            // midpoint, which gives the unrotated corners that become the new
                            // source rect.
                            float _angle_ = (float) (-(pdfAnnotation.getRotation()) / 180.0 * Math.PI);
                            PointF rotateCenter = new PointF((float)((ptRT.x + ptLB.x) / 2), (float)((ptRT.y + ptLB.y) / 2));
                            PointF pt1 = new PointF(), pt2 = new PointF();
                            pt1.x = (float) ((ptRT.x - rotateCenter.x) * Math.cos(_angle_) - (ptRT.y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
                            pt1.y = (float) ((ptRT.x - rotateCenter.x) * Math.sin(_angle_) + (ptRT.y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
                            pt2.x = (float) ((ptLB.x - rotateCenter.x) * Math.cos(_angle_) - (ptLB.y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
                            pt2.y = (float) ((ptLB.x - rotateCenter.x) * Math.sin(_angle_) + (ptLB.y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
                            setCurrentSourceRect(new RectF(pt1.x, pt1.y, pt2.x, pt2.y));
                            setCurrentVerticesArr(null);
                            offSourceRect.set(0,0,0,0);
                        }
                        // The final resize write runs as a worker job that also re-enables
                        // attribute listening. This branch returns early, before the shared path
                        // below.
                        updateAnnotScaleUpAttr();

                        showContextMenu(readerView, pageView, area);
                        dismissMagnifierWindow();
                        return true;
                    }
                    // Any other drag mode, including TAP_RECT, clears the move offsets and writes
                    // back through updateAnnotAttr.
                    offSourceRect.set(0,0,0,0);
                    updateAnnotAttr();
                    showContextMenu(readerView, pageView,area);
                    dismissMagnifierWindow();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only closes the magnifier. The staged values and flags stay as they
                // are.
                dismissMagnifierWindow();
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Maps a page-space point to zoomed view coordinates. It first converts to unscaled view space
     * for the page size, then multiplies by the current zoom. Example: a point that maps to (100,
     * 50) at zoom 2 returns (200, 100).
     */
    public PointF convertPointFromPage(float pdfPageX, float pdfPageY) {
        PointF pt = new PointF();
        RectF zoomBound = this.readerView.getPageNoZoomSize(this.pageView.getPageNum());
        PointF newPt = new PointF(pdfPageX, pdfPageY);
        pt.set(this.pdfPage.convertPointFromPage(readerView.isCropMode(),  zoomBound.width(), zoomBound.height(), newPt));
        float zoom = this.pageView.getScaleValue();
        pt.x *= zoom;
        pt.y *= zoom;
        return new PointF(pt.x, pt.y);
    }

    /**
     * Writes area, source rect and vertices back to the annotation in a worker job and redraws on
     * success. Any job still queued is cancelled first, so only the latest write runs.
     */
    @Override
    protected void updateAnnotAttr() {
        if(readerView == null)
            return;

        readerView.cancelJob(updateAnnotAttrTask);
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Each guard returns false, so onPostExecute skips the redraw and the annotation
                // is left unchanged.
                if(readerView == null || pageView == null)
                    return false;
                if(pdfPage == null || !pdfPage.isValid())
                    return false;
                if(area == null || area.isEmpty())
                    return false;

                if(pdfAnnotation == null || !pdfAnnotation.isValid())
                    return false;
                RectF pageZoomBound = readerView.getPageNoZoomSize(pageView.getPageNum());
                if(pageZoomBound.isEmpty())
                    return false;
                RectF newRect = pdfPage.convertRectToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), area);
                if(pdfAnnotation instanceof CPDFStampAnnotation)
                    ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
                // If the rect or the appearance update is refused, nothing else is written and the
                // view keeps its current state.
                if(!((CPDFStampAnnotation)pdfAnnotation).setRect(newRect, true) || !pdfAnnotation.updateAp())
                    return false;

                // verticesArr is copied by value here because onAnnotAttrChange below replaces its
                // contents with the points read back from the annotation.
                PointF[] tmpPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpPts[i] = new PointF(verticesArr[i].x, verticesArr[i].y);
                }

                // Reloads area from the new rect and marks the appearance dirty for the next draw.
                onAnnotAttrChange();
                if(currentSourceRect != null)
                    pdfAnnotation.setSourceRect(currentSourceRect);
                // Staged rotate corners win and are used up. Otherwise the copied view vertices go
                // back to page space with the inverse slot shift; for example, at page rotation 90
                // stored vertex 0 takes view vertex 3.
                if(currentVerticesArr != null) {
                    pdfAnnotation.setRotation(currentRotation);
                    pdfAnnotation.setVertices(currentVerticesArr);
                    currentVerticesArr = null;
                } else {

                    PointF[] ptArr = new PointF[4];
                    if(tmpPts[0] != null && tmpPts[1] != null && tmpPts[2] != null && tmpPts[3] != null) {
                        if(pdfPage.getRotation() == 90) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                        } else if (pdfPage.getRotation() == 180) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                        } else if (pdfPage.getRotation() == 270) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                        } else {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                        }
                        pdfAnnotation.setVertices(ptArr);
                    }
                }

                // The stored vertices are read back and mapped into view space with the forward
                // slot shift, so verticesArr matches the annotation again.
                verticesArr = pdfAnnotation.getVertices();
                PointF[] tmpnewPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpnewPts[i] = verticesArr[i];
                }
                if (pdfPage.getRotation() == 90) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                } else if (pdfPage.getRotation() == 180) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                } else if (pdfPage.getRotation() == 270) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                } else {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                }
                if(pdfAnnotation instanceof CPDFStampAnnotation)
                    ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
                pdfAnnotation.updateAp();
                return true;
            }
            @Override
            public void onPostExecute(Boolean bRet) {
                if(bRet && pageView != null)
                    pageView.invalidate();
            }
        };
        // The job goes on the reader's worker queue. doInBackground runs there, and onPostExecute
        // receives its result.
        this.readerView.equeueJob(updateAnnotAttrTask);

    }

    /**
     * Writes one rotate step at once on the calling thread. The staged rotation and ptArr are set,
     * then the bounds from area. The appearance is only flagged, because onDraw keeps showing the
     * cached bitmap during the drag.
     */
    protected void updateAnnotRotateMoveAttr() {
        if(readerView == null || pageView == null)
            return;
        if(pdfPage == null || !pdfPage.isValid())
            return;
        if(area == null || area.isEmpty())
            return;

        if(pdfAnnotation == null || !pdfAnnotation.isValid())
            return;
        RectF pageZoomBound = readerView.getPageNoZoomSize(pageView.getPageNum());
        if(pageZoomBound.isEmpty())
            return;
        RectF newRect = pdfPage.convertRectToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), area);

        if(pdfAnnotation instanceof CPDFStampAnnotation)
            ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
        pdfAnnotation.setRotation(currentRotation);
        pdfAnnotation.setVertices(ptArr);

        // A refused rect ends the step before verticesArr is reloaded, although rotation and
        // vertices are already set.
        if(!((CPDFStampAnnotation)pdfAnnotation).setRect(newRect, false)) //update the bounds
            return;
        isDirty = true;

        // The stored corners are read back and mapped to view space without a page-rotation slot
        // shift, matching how the rotate move built them.
        verticesArr = pdfAnnotation.getVertices();
        PointF[] tmpPts = new PointF[4];
        for(int i = 0; i < 4; i++) {
            tmpPts[i] = verticesArr[i];
        }
        verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
        verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
        verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
        verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
        if(pdfAnnotation instanceof CPDFStampAnnotation)
            ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
        pageView.invalidate();
    }

    /**
     * Final rotate write at release, on the calling thread. It re-enables listening, sets the rect
     * from area and then the staged rotation and ptArr, rebuilds the appearance and redraws.
     */
    protected void updateAnnotRotateUpAttr() {
        if(readerView == null || pageView == null)
            return;
        if(pdfPage == null || !pdfPage.isValid())
            return;
        if(area == null || area.isEmpty())
            return;

        if(pdfAnnotation == null || !pdfAnnotation.isValid())
            return;
        RectF pageZoomBound = readerView.getPageNoZoomSize(pageView.getPageNum());
        if(pageZoomBound.isEmpty())
            return;
        RectF newRect = pdfPage.convertRectToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), area);

        if(pdfAnnotation instanceof CPDFStampAnnotation)
            ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
        // Listening is switched back on before the writes below, ending the pause that began with
        // the rotate press.
        pdfAnnotation.enableListenAttrChanged();
        if(!((CPDFStampAnnotation)pdfAnnotation).setRect(newRect, false)) //update the bounds
            return;
        pdfAnnotation.setRotation(currentRotation);
        pdfAnnotation.setVertices(ptArr);
        isDirty = true;

        verticesArr = pdfAnnotation.getVertices();
        PointF[] tmpPts = new PointF[4];
        for(int i = 0; i < 4; i++) {
            tmpPts[i] = verticesArr[i];
        }
        // As in the move step, the corners are mapped to view space without a page-rotation slot
        // shift.
        verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
        verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
        verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
        verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
        if(pdfAnnotation instanceof CPDFStampAnnotation)
            ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
        pdfAnnotation.updateAp();
        pageView.invalidate();
    }

    /**
     * Applies one resize step at once from updateScale. It sets the rect from area and, if that is
     * accepted, the staged source rect and the view vertices converted to page space. It then
     * reads the vertices back into view space. Listening stays paused.
     */
    protected void updateAnnotScaleMoveAttr() {
        if(readerView != null) {
            if(pageView == null)
                return;
            if(pdfPage == null || !pdfPage.isValid())
                return;
            if(area == null || area.isEmpty())
                return;

            if(pdfAnnotation == null || !pdfAnnotation.isValid())
                return;
            RectF pageZoomBound = readerView.getPageNoZoomSize(pageView.getPageNum());
            if(pageZoomBound.isEmpty())
                return;
            RectF newRect = pdfPage.convertRectToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), area);

            if(pdfAnnotation instanceof CPDFStampAnnotation)
                ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
            if(((CPDFStampAnnotation)pdfAnnotation).setRect(newRect, false)) { //update the bounds
                // verticesArr is copied by value before it is replaced from the annotation below.
                PointF[] tmpPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpPts[i] = new PointF(verticesArr[i].x, verticesArr[i].y);
                }
                if(currentSourceRect != null)
                    pdfAnnotation.setSourceRect(currentSourceRect);
                // Inverse slot shift by page rotation, the same as in updateAnnotAttr, so page
                // vertex order is kept.
                PointF[] ptArr = new PointF[4];
                if(tmpPts[0] != null && tmpPts[1] != null && tmpPts[2] != null && tmpPts[3] != null) {
                    if(pdfPage.getRotation() == 90) {
                        ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                        ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                        ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                        ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                    } else if (pdfPage.getRotation() == 180) {
                        ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                        ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                        ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                        ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                    } else if (pdfPage.getRotation() == 270) {
                        ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                        ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                        ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                        ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                    } else {
                        ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                        ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                        ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                        ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                    }

                    pdfAnnotation.setVertices(ptArr);
                }
                verticesArr = pdfAnnotation.getVertices();
                PointF[] tmpnewPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpnewPts[i] = verticesArr[i];
                }
                // Forward slot shift back into view space, matching onAnnotAttrChange.
                if (pdfPage.getRotation() == 90) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                } else if (pdfPage.getRotation() == 180) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                } else if (pdfPage.getRotation() == 270) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                } else {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                }

                if(pdfAnnotation instanceof CPDFStampAnnotation)
                    ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
            }
        }
        // The page redraws even when a guard or setRect stopped the write, so the frame still
        // shows the current verticesArr.
        pageView.invalidate();
    }

    /**
     * Release-time resize write as a worker job. It follows updateAnnotAttr, but calls setRect
     * with false and re-enables attribute listening first; any queued job is cancelled before this
     * one is queued.
     */
    protected void updateAnnotScaleUpAttr() {
        if(readerView == null)
            return;

        readerView.cancelJob(updateAnnotAttrTask);
        updateAnnotAttrTask = new CPDFWorker.Job<Boolean>() {
            @Override
            public Boolean doInBackground() {
                if(readerView == null || pageView == null)
                    return false;
                if(pdfPage == null || !pdfPage.isValid())
                    return false;
                if(area == null || area.isEmpty())
                    return false;

                if(pdfAnnotation == null || !pdfAnnotation.isValid())
                    return false;
                RectF pageZoomBound = readerView.getPageNoZoomSize(pageView.getPageNum());
                if(pageZoomBound.isEmpty())
                    return false;
                RectF newRect = pdfPage.convertRectToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), area);

                if(pdfAnnotation instanceof CPDFStampAnnotation)
                    ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
                // Ends the pause that began when the corner was pressed, before the rect is
                // written.
                pdfAnnotation.enableListenAttrChanged();
                if(!((CPDFStampAnnotation)pdfAnnotation).setRect(newRect, false) || !pdfAnnotation.updateAp()) //update the bounds
                    return false;
                PointF[] tmpPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpPts[i] = new PointF(verticesArr[i].x, verticesArr[i].y);
                }

                // Reloads area and marks dirty. The copy in tmpPts keeps the view vertices from
                // before the reload.
                onAnnotAttrChange();
                if(currentSourceRect != null)
                    pdfAnnotation.setSourceRect(currentSourceRect);
                // Corner resizes stage null vertices in updateScale and on release, so the else
                // branch normally writes the converted view vertices.
                if(currentVerticesArr != null) {
                    pdfAnnotation.setRotation(currentRotation);
                    pdfAnnotation.setVertices(currentVerticesArr);
                    currentVerticesArr = null;
                }else {
                    PointF[] ptArr = new PointF[4];
                    if (tmpPts[0] != null && tmpPts[1] != null && tmpPts[2] != null && tmpPts[3] != null) {
                        if (pdfPage.getRotation() == 90) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                        } else if (pdfPage.getRotation() == 180) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                        } else if (pdfPage.getRotation() == 270) {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                        } else {
                            ptArr[0] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[0]);
                            ptArr[1] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[1]);
                            ptArr[2] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[2]);
                            ptArr[3] = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpPts[3]);
                        }

                        pdfAnnotation.setVertices(ptArr);
                    }
                }

                // The vertices are read back into view space with the forward slot shift, keeping
                // verticesArr in step with the stored order.
                verticesArr = pdfAnnotation.getVertices();
                PointF[] tmpnewPts = new PointF[4];
                for(int i = 0; i < 4; i++) {
                    tmpnewPts[i] = verticesArr[i];
                }
                if (pdfPage.getRotation() == 90) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                } else if (pdfPage.getRotation() == 180) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                } else if (pdfPage.getRotation() == 270) {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                } else {
                    verticesArr[0] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[0]);
                    verticesArr[1] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[1]);
                    verticesArr[2] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[2]);
                    verticesArr[3] = pdfPage.convertPointFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), tmpnewPts[3]);
                }

                if(pdfAnnotation instanceof CPDFStampAnnotation)
                    ((CPDFStampAnnotation)pdfAnnotation).setShouldUpdateAp(true);
                pdfAnnotation.updateAp();
                return true;
            }
            @Override
            public void onPostExecute(Boolean bRet) {
                if(bRet && pageView != null)
                    pageView.invalidate();
            }
        };
        this.readerView.equeueJob(updateAnnotAttrTask);

    }

    /**
     * get distance
     * @param ptCenter center
     * @param outerPoint outside point
     * @return distance
     */
    private float getDistance(PointF ptCenter, PointF outerPoint) {
        // Euclidean distance; for example, (0, 0) to (3, 4) gives 5.
        return (float) (Math.sqrt((ptCenter.x - outerPoint.x) * (ptCenter.x - outerPoint.x) + (ptCenter.y - outerPoint.y) * (ptCenter.y - outerPoint.y)));
    }
    /**
     * Copies the values into fresh points, so later in-place edits of verticesArr cannot change
     * the snapshot.
     */
    private void saveVerticesArr() {
        for(int i = 0; i < 4; i++) {
            oldVerticesArr[i] = new PointF();
            oldVerticesArr[i].x = verticesArr[i].x;
            oldVerticesArr[i].y = verticesArr[i].y;
        }
    }
    /**
     * Null entries are saved as (0, 0).
     */
    private void savePtArr() {
        // Fresh points each time, so the snapshot does not share objects with ptArr.
        for(int i = 0; i < 4; i++) {
            oldPtArr[i] = new PointF();
            if(ptArr[i] != null) {
                oldPtArr[i].x = ptArr[i].x;
                oldPtArr[i].y = ptArr[i].y;
            }
        }
    }
    /**
     * Writes the snapshot into the existing PointF objects of verticesArr instead of swapping
     * arrays, so the same point objects keep their identity.
     */
    private void restoreVerticesArr() {
        for(int i = 0; i < 4; i++) {
            verticesArr[i].x = oldVerticesArr[i].x;
            verticesArr[i].y = oldVerticesArr[i].y;
        }
    }
    /**
     * Writes into the points ptArr holds now. A rotate step calls it after replacing ptArr with
     * four new points, which get the saved values.
     */
    private void restorePtArr() {
        for(int i = 0; i < 4; i++) {
            ptArr[i].x = oldPtArr[i].x;
            ptArr[i].y = oldPtArr[i].y;
        }
    }
    /**
     * Damps the x step along a steep diagonal. Above a slope of 10 the step is divided by the
     * slope's absolute value, so y moves by about the original amount. Example: slope 20 and
     * distance 8 give 0.4, which moves y by 8.
     */
    private float modifyDistance(float slope, float distance) {
        float modifyDiatance = distance;
        if (Math.abs(slope) > 10)
            modifyDiatance = distance / Math.abs(slope);
        return modifyDiatance;
    }
    /**
     * Commits an accepted resize step. It recomputes area as the bounding box of the page-space
     * vertices and derives the unrotated source rect from vertices 0 and 2. Both are written
     * through updateAnnotScaleMoveAttr, then the raw baseline and the move offsets are reset.
     */
    private void updateScale(MotionEvent event) {
        final RectF pageZoomBound = readerView.getPageNoZoomSize(this.pageView.getPageNum());
        PointF ptRT = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), verticesArr[0]);
        PointF ptLT = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), verticesArr[1]);
        PointF ptLB = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), verticesArr[2]);
        PointF ptRB = pdfPage.convertPointToPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), verticesArr[3]);
        RectF bound = new RectF();
        bound.left = Math.min(Math.min(ptRT.x, ptLT.x), Math.min(ptLB.x, ptRB.x));
        bound.right = Math.max(Math.max(ptRT.x, ptLT.x), Math.max(ptLB.x, ptRB.x));
        bound.top = Math.max(Math.max(ptRT.y, ptLT.y), Math.max(ptLB.y, ptRB.y));
        bound.bottom = Math.min(Math.min(ptRT.y, ptLT.y), Math.min(ptLB.y, ptRB.y));
        this.area = new RectF(bound.left, bound.top, bound.right, bound.bottom);
        this.area = pdfPage.convertRectFromPage(readerView.isCropMode(), pageZoomBound.width(), pageZoomBound.height(), this.area);

        {
            // Turning vertices 0 and 2 back by the stored rotation around their midpoint gives the
            // unrotated corners. Example: at 90 degrees with midpoint (0, 0), vertex 0 at (10, 20)
            // becomes (20, -10).
            float _angle_ = (float) (-(pdfAnnotation.getRotation()) / 180.0 * Math.PI);
            PointF rotateCenter = new PointF((float)((ptRT.x + ptLB.x) / 2), (float)((ptRT.y + ptLB.y) / 2));
            PointF pt1 = new PointF(), pt2 = new PointF();
            pt1.x = (float) ((ptRT.x - rotateCenter.x) * Math.cos(_angle_) - (ptRT.y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
            pt1.y = (float) ((ptRT.x - rotateCenter.x) * Math.sin(_angle_) + (ptRT.y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
            pt2.x = (float) ((ptLB.x - rotateCenter.x) * Math.cos(_angle_) - (ptLB.y - rotateCenter.y) * Math.sin(_angle_) + rotateCenter.x);
            pt2.y = (float) ((ptLB.x - rotateCenter.x) * Math.sin(_angle_) + (ptLB.y - rotateCenter.y) * Math.cos(_angle_) + rotateCenter.y);
            setCurrentSourceRect(new RectF(pt1.x, pt1.y, pt2.x, pt2.y));
            // Vertices are not staged, so updateAnnotScaleMoveAttr converts the live verticesArr
            // instead.
            setCurrentVerticesArr(null);
        }
        updateAnnotScaleMoveAttr();

        // The baseline moves only after the write, so the next move measures its delta from this
        // accepted position.
        oldRawX = event.getRawX();
        oldRawY = event.getRawY();
        offSourceRect.set(0,0,0,0);
    }
    /**
     * Turns the rotate handle on or off. Every release turns it off again.
     */
    public void setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
    }
}
