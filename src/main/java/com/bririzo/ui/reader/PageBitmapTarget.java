/*
 * Loads one rendered PDF page tile into a Bitmap through Glide by acting as the request's own
 * Target. Callers first set the document, page index, page size, tile offset and render size
 * through the setters, then call loadTile, which builds a PdfPageSource from those values and
 * starts the request. Glide reads the decode size from getSize, then calls onResourceReady; that
 * stores the result plus a private mutable copy and notifies the load listener. The destroyed
 * flag, driven by Glide's onStart/onDestroy lifecycle calls, blocks new loads and result delivery,
 * and release tears down both the request and the copy.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.page.CPDFPage;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PdfPageSource;

public class PageBitmapTarget implements Target<Bitmap> {

    private Context context;
    private boolean keepBitmap;
    private boolean cacheable;
    private String cacheKey;
    private Bitmap bitmap;
    /**
     * Owned copy of the last delivered bitmap. getBitmap falls back to it after Glide's own
     * resource has been cleared, nulled or recycled, so a tile can still be drawn between loads.
     */
    private Bitmap bitmapCopy;
    private CPDFDocument document;
    private int pageIndex;
    private int pageWidth;
    private int pageHeight;
    private int tileOffsetX;
    private int tileOffsetY;
    private int originTop;
    private int renderWidth;
    private int renderHeight;
    private int originLeft;
    private boolean nightMode;
    /**
     * Stays Color.WHITE until setBackgroundColor is called. It is passed into the tile key as is.
     */
    private int backgroundColor = Color.WHITE;
    private PdfPageSource tileRequestKey;
    private LoadCompleteListener loadListener;

    /**
     * Set by onDestroy and reset by onStart; while true, loadTile starts nothing and
     * onResourceReady drops its result.
     */
    private AtomicBoolean destroyed = new AtomicBoolean();

    private Request request;

    public PageBitmapTarget(Context context, boolean keepBitmap, boolean nightMode, String cacheKey) {
        this.context = context;
        this.keepBitmap = keepBitmap;
        this.nightMode = nightMode;
        // Only assigned here, so every branch below that tests cacheable takes its true side.
        this.cacheable = true;
        this.cacheKey = cacheKey;
    }

    /**
     * Cancels the Glide request, then recycles the owned copy. After this call, getBitmap returns
     * null until a new load finishes.
     */
    public void release() {
        try {
            Glide.with(context).clear(this);
        } catch (IllegalArgumentException e) {
            //The runtime is destroyed
        }
        bitmap = null;
        if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
            bitmapCopy.recycle();
            bitmapCopy = null;
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Only the Glide-owned reference is dropped, because that resource may be reused once
        // cleared; bitmapCopy stays valid.
        if (cacheable) {
            bitmap = null;
        }
    }

    /**
     * Returns the live Glide bitmap when it is usable, otherwise the copy, which may itself be
     * null.
     */
    public Bitmap getBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        return bitmapCopy;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (!destroyed.get()) {
            bitmap = resource;
            if (bitmap != null && !bitmap.isRecycled()) {
                if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
                    bitmapCopy.recycle();
                    bitmapCopy = null;
                }
                // Any previous copy is recycled first so that only one copy is held at a time; the
                // new one is made mutable, with the same config as the source.
                bitmapCopy = resource.copy(resource.getConfig(), true);
                bitmap.prepareToDraw();
            }
            if (loadListener != null) {
                // The listener is told even when the resource was unusable, and it receives the
                // constructor's cache key.
                loadListener.onLoadComplete(cacheable, cacheKey);
            }
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        bitmap = null;
    }

    /**
     * Needs setDocument and the geometry setters called first; a null or invalid document or page
     * makes this a no-op after clearing the previous request.
     */
    public void loadTile(CPDFEditArea editArea) {
        RequestManager requestManager = null;
        try {
            requestManager = Glide.with(context);
        } catch (IllegalArgumentException e) {
            // The runtime is destroyed
        }

        if (requestManager != null) {
            // Cancels any earlier load on this target so a stale tile cannot arrive after the new
            // request starts.
            requestManager.clear(this);

            if (!destroyed.get()) {
                try {
                    if (document != null && document.isValid()) {
                        CPDFPage cpdfPage = document.pageAtIndex(pageIndex);
                        if (cpdfPage != null && cpdfPage.isValid()) {
                            String fileName = document.getFileName();
                            String absolutePath = document.getAbsolutePath();
                            Uri uri = document.getUri();
                            // One PdfPageSource serves as both the load model and the request
                            // signature, so the page, tile and colour settings all feed the cache
                            // identity.
                            tileRequestKey = new PdfPageSource(fileName, uri, absolutePath, cpdfPage, pageIndex, pageWidth, pageHeight, tileOffsetX, tileOffsetY, renderWidth, renderHeight, backgroundColor, keepBitmap, nightMode, cacheable);
                            tileRequestKey.setEditArea(editArea);
                            // With cacheable true, the tile skips the memory cache, stores nothing
                            // on disk and loads at LOW priority.
                            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                                    .skipMemoryCache(cacheable)
                                    .diskCacheStrategy(cacheable ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE)
                                    .priority(cacheable ? Priority.LOW : Priority.HIGH)
                                    .signature(tileRequestKey);

                            requestBuilder.load(tileRequestKey).into(this);
                        }
                    }
                } catch (Exception e) {
                    // Failed loads are ignored
                }
            }
        }
    }

    /**
     * Clears the request. Only when isDelete is true is the stored bitmap reference also dropped
     * here; the copy is never touched.
     */
    public void resetBitmap(boolean isDelete) {
        try {
            Glide.with(context).clear(this);
        } catch (IllegalArgumentException e) {
            //The runtime is destroyed
        }
        if (isDelete) {
            bitmap = null;
        }

    }

    public int getTileOffsetX() {
        return tileOffsetX;
    }

    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    public int getRenderHeight() {
        return renderHeight;
    }

    public void setOriginTop(int originTop) {
        this.originTop = originTop;
    }

    public int getOriginLeft() {
        return originLeft;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void clearLoadListener() {
        loadListener = null;
    }

    @Override
    @Nullable
    public Request getRequest() {
        return request;
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // Glide decodes at exactly the render size, so setRenderWidth and setRenderHeight must
        // come before loadTile.
        cb.onSizeReady(renderWidth, renderHeight);
    }

    public void setTileOffsetY(int tileOffsetY) {
        this.tileOffsetY = tileOffsetY;
    }

    @Override
    public void onStart() {
        destroyed.set(false);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void onStop() {
    }

    public void setTileOffsetX(int tileOffsetX) {
        this.tileOffsetX = tileOffsetX;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getOriginTop() {
        return originTop;
    }

    public void setOriginLeft(int originLeft) {
        this.originLeft = originLeft;
    }

    @Override
    public void onDestroy() {
        destroyed.set(true);
    }

    public int getTileOffsetY() {
        return tileOffsetY;
    }

    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    public void setDocument(CPDFDocument document) {
        this.document = document;
    }

    public void setLoadListener(LoadCompleteListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Called from onResourceReady with the cacheable flag and the cache key given to the
     * constructor.
     */
    interface LoadCompleteListener {
        void onLoadComplete(boolean cacheable, String cacheKey);
    }
}
