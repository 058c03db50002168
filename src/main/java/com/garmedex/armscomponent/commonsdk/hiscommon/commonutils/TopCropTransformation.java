/*
 * A Glide transformation that scales the bitmap until it covers the requested size, centres it
 * horizontally, pins it to the top, and draws it into a bitmap taken from the pool. equals,
 * hashCode and the disk cache key are the same for every instance, so Glide treats all of them as
 * one transformation when it caches.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Scales a picture to fill its view and keeps its top part (a page preview shows its head). */
public class TopCropTransformation extends BitmapTransformation {
    private static final byte[] ID = "TopCropTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Taking the larger ratio makes the image cover both sides; for example, a 100x200 picture
        // drawn into 200x200 gets max(2, 1) = 2, becomes 200x400, and its bottom 200 rows fall
        // outside.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        // This is negative when the scaled width is wider than the output, so equal amounts are
        // cut from the left and the right; there is no vertical offset, so the top stays.
        float dx = (outWidth - toTransform.getWidth() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, 0);
        // Uses ARGB_8888 when the source reports no config, so the pool always gets a concrete
        // config.
        Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopCropTransformation;
    }

    @Override
    public int hashCode() {
        return TopCropTransformation.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // These bytes form Glide's disk cache key for this transformation; they must change
        // together with equals and hashCode.
        messageDigest.update(ID);
    }
}
