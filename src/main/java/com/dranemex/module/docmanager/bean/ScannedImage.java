/*
 * Tracks one scanned page: its file path, an original and an optional enhanced bitmap, and a
 * processing flag that starts true. Identity comes from a random UUID per instance, so equals and
 * hashCode ignore the path and bitmaps.
 */
package com.dranemex.module.docmanager.bean;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.UUID;

public class ScannedImage {
    // 唯一ID，用于比较
    @NonNull
    public final String uniqueId;
    public String imagePath;
    @Nullable
    public Bitmap originalBitmap;
    @Nullable
    public Bitmap enhancedBitmap; // 增强后的Bitmap
    public boolean isProcessing; // 跟踪处理状态

    public ScannedImage(String imagePath) {
        this.imagePath = imagePath;
        this.isProcessing = true; // 默认正在处理
        this.uniqueId = UUID.randomUUID().toString();
    }

    public Bitmap getDisplayedBitmap() {
        // Prefers the enhanced bitmap, falls back to the original, and returns null when neither
        // is set.
        return enhancedBitmap != null ? enhancedBitmap : originalBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScannedImage that = (ScannedImage) o;
        return Objects.equals(uniqueId, that.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
