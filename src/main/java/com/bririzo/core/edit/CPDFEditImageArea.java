/*
 * Wraps a native image block handle, inherited as ptr, and exposes edits to its frame and clip
 * rect, cropping, mirroring, rotation, transparency, export and bitmap. Each public method that
 * calls native code first checks isValid and, when the handle is invalid, returns a fixed fallback
 * without calling native code. Clip-rect reads and writes hold CPDFEditPage.lockObj. displayFrame
 * and displayClipFrame are Java-only values that callers set and read. release frees the handle
 * and zeroes ptr, sending every later call to its fallback.
 */
package com.bririzo.core.edit;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Image block in edit mode. The frame is cached on the Java side and getFrame returns the cache
 * unless asked to refresh; getClipRect reads the clip rect from native code each time.
 */
public class CPDFEditImageArea extends CPDFEditArea{


    /**
     * Reads the clip rect here. getClipRect refreshes this cached value from native code on each
     * call.
     */
    private CPDFEditImageArea(long ptr, int pageIndex) {
        super(ptr,pageIndex);

        clipArea = nativeGetClipRect(ptr);
    }
    /**
     * Volatile, so a value set on one thread is seen by readers on another. It is null until
     * setDisplayFrame is called, and no native call touches it.
     */
    private volatile RectF displayFrame = null;
    private volatile RectF displayClipFrame = null;

    public RectF getDisplayClipFrame() {
        return displayClipFrame;
    }

    public RectF getDisplayFrame() {
        return displayFrame;
    }

    public void setDisplayClipFrame(RectF displayClipFrame) {
        this.displayClipFrame = displayClipFrame;
    }

    public void setDisplayFrame(RectF displayFrame) {
        this.displayFrame = displayFrame;
    }

    /**
     * Cached clip rect, accessed under CPDFEditPage.lockObj in getClipRect and setClipRect.
     */
    private volatile RectF clipArea = null;

    private native RectF nativeGetFrame(long ptr);
    private native boolean nativeSetFrame(long ptr,float l,float t, float r, float b);
    private native boolean nativeHorizontalMirror(long ptr);
    private native boolean nativeVerticleMirror(long ptr);
    private native RectF nativeGetClipRect(long ptr);
    private native boolean nativeSetClipRect(long ptr,float l,float t, float r, float b);
    private native boolean nativeRotate(long ptr, float degree);
    private native boolean nativeCutWithRect(long ptr,float l,float t, float r, float b);
    private native boolean nativeRelease(long ptr);
    private native boolean nativeExtractImage(long ptr, String file);
    private native Bitmap nativeGetBitmap(long ptr);
    private native float nativeGetTransparency(long ptr);
    private native boolean nativeSetTransparency(long ptr, float transparency);
    private native boolean nativeIsEmpty(long ptr);

    /**
     * Caches area only after the native set succeeds, so a failed set leaves the old value in
     * place. A null area throws when its left edge is read.
     */
    private boolean setClipRect(RectF area) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFEditPage.lockObj) {
            boolean result = nativeSetClipRect(ptr,area.left,area.top,area.right,area.bottom);
            if (result){
                clipArea = area;
            }
            return  result;
        }

    }

    public boolean cutWithRect(float x, float y, float width, float height) {
        if (!isValid()) {
            return false;
        }
        return nativeCutWithRect(ptr,x,y,width,height);
    }

    public boolean extractImage(String destPath) {
        if (!isValid()) {
            return false;
        }
        return nativeExtractImage(ptr, destPath);
    }

    public RectF getClipRect() {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFEditPage.lockObj) {
            clipArea = nativeGetClipRect(ptr);
            return clipArea;
        }
    }

    public RectF getFrame(boolean refresh) {
        if (!isValid()) {
            return null;
        }
        // An invalid handle returns null before the cache is checked, so no stale frame is
        // returned after release.
        if (frame == null || refresh){
            frame = nativeGetFrame(ptr);
        }

        return frame;
    }

    public Bitmap getImage() {
        if (!isValid()){
            return null;
        }
        return nativeGetBitmap(ptr);
    }

    public float getTransparency() {
        if (!isValid()) {
            return  255.0f;
        }
        // The native value is scaled by 255, so 0.5 from native code is returned as 127.5. An
        // invalid handle returns 255.
        return  nativeGetTransparency(ptr) * 255;
    }

    public boolean horizontalMirror() {
        if (!isValid()) {
            return false;
        }
        return nativeHorizontalMirror(ptr);
    }

    public boolean isEmptyArea() {
        if (!isValid()) {
            // An invalid handle counts as empty.
            return true;
        }
        return nativeIsEmpty(ptr);
    }

    public void release() {
        if (isValid()){
            nativeRelease(ptr);
        }
        // Zeroed even when the handle is already invalid, so calling release twice frees the
        // handle only once.
        ptr = 0L;
    }

    public boolean rotate(float degrees) {
        if (!isValid()) {
            return false;
        }
        return nativeRotate(ptr,degrees);
    }

    /**
     * Copies area into the cached frame. With updateNative false only the cache changes and true is returned,
     * with no native update.
     */
    public boolean setFrame(RectF area, boolean updateNative) {
        if(!isValid() || null == area){
            return false;
        }
        // A null area has already returned false above, before the cache is created or changed.
        if (frame == null){
            frame = new RectF();
        }
        frame.set(area);
        if (updateNative){
            return nativeSetFrame(ptr,area.left,area.top, area.right, area.bottom);
        }
        else {
            return true;
        }
    }

    public void setTransparency(float transparency) {
        if (!isValid()) {
            return;
        }
        // Inverse of getTransparency: 127.5 is sent to native code as 0.5.
        nativeSetTransparency(ptr,transparency / 255);
    }

    public boolean verticleMirror() {
        if (!isValid()) {
            return false;
        }
        return nativeVerticleMirror(ptr);
    }

}
