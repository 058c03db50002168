/*
 * A Glide transformation that centre-crops to the target size, then rounds all corners by one
 * radius, converted to pixels once. Equality, hash and disk key depend only on that pixel radius.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to fill its view and rounds its corners (Glide); the radius in dp, 4 unless given.
 */
public class GlideRoundTransformUtil extends BitmapTransformation {
    private static final byte[] ID = GlideRoundTransformUtil.class.getName().getBytes(Charset.forName("UTF-8"));
    private final int radiusPx;

    public GlideRoundTransformUtil(Context context) {
        this(context, 4);
    }

    public GlideRoundTransformUtil(Context context, int radiusDp) {
        // For example, 4dp at density 2.75 is 11 + 0.5 = 11.5, stored as 11 px.
        radiusPx = DisplayUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first means the corners are rounded on the bitmap that is shown, not on the
        // unscaled source.
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformUtil && ((GlideRoundTransformUtil) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Mixes the radius into the class hash so that instances equal by equals also hash alike.
        return GlideRoundTransformUtil.class.getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Four bytes of the pixel radius follow the id, so two radii never share a disk cache
        // entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
