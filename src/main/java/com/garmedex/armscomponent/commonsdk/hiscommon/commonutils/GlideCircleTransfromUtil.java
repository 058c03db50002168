/*
 * A Glide transformation that crops each bitmap to a centred circle of the target size. It has no
 * parameters, so every instance is equal and shares one cache key.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle (Glide).
 */
public class GlideCircleTransfromUtil extends BitmapTransformation {
    /**
     * The class name as UTF-8 bytes is the whole disk cache key, so any instance reuses stored
     * results.
     */
    private static final byte[] ID = GlideCircleTransfromUtil.class.getName().getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransfromUtil(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Glide's memory cache compares transformations with equals and hashCode, so these must
        // agree with the disk key.
        return o instanceof GlideCircleTransfromUtil;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransfromUtil.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
