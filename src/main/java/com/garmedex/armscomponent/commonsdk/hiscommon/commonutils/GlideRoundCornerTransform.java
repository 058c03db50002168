/*
 * A Glide transformation that centre-crops the bitmap to the target size, then rounds each corner
 * by its own radius. The radii are turned from dp into pixels once, in the constructor. equals,
 * hashCode and the disk cache key all use those pixel values, so identical radii share cached
 * results.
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
 * Crops an image to fill its view and rounds each corner by its own radius in dp (Glide): left
 * top, right top, left bottom, right bottom.
 */
public class GlideRoundCornerTransform extends BitmapTransformation {
    private static final byte[] ID = GlideRoundCornerTransform.class.getName().getBytes(Charset.forName("UTF-8"));
    private final float leftTop;
    private final float rightTop;
    private final float leftBottom;
    private final float rightBottom;

    public GlideRoundCornerTransform(Context context, float leftTop, float rightTop, float leftBottom, float rightBottom) {
        // dip2px adds 0.5 and truncates. For example, 5dp at density 2.75 is 13.75 + 0.5 = 14.25,
        // stored as 14.0.
        this.leftTop = DisplayUtil.dip2px(context, leftTop);
        this.rightTop = DisplayUtil.dip2px(context, rightTop);
        this.leftBottom = DisplayUtil.dip2px(context, leftBottom);
        this.rightBottom = DisplayUtil.dip2px(context, rightBottom);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's roundedCorners takes top left, top right, bottom right, then bottom left, hence
        // rightBottom before leftBottom.
        return TransformationUtils.roundedCorners(pool, cropped, leftTop, rightTop, rightBottom, leftBottom);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundCornerTransform)) {
            return false;
        }
        GlideRoundCornerTransform other = (GlideRoundCornerTransform) o;
        return other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[]{leftTop, rightTop, leftBottom, rightBottom});
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Sixteen bytes hold the four float radii in field order after the class-name id, so other
        // radii give other disk keys.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(leftTop).putFloat(rightTop).putFloat(leftBottom).putFloat(rightBottom).array());
    }
}
