/*
 * A Glide key for an annotation's drawn appearance, whose identity is the string from toString.
 * equals, hashCode and the disk cache key are all derived from that string, so two keys with equal
 * strings share memory and disk cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide model and signature of an annotation's appearance drawn into bounds. */
public class AnnotAppearanceKey implements Key {
    private final Context context;
    private final CPDFAnnotation annotation;
    private final RectF bounds;
    private final int appearanceType;

    public AnnotAppearanceKey(Context context, CPDFAnnotation annotation, RectF bounds, int appearanceType) {
        this.context = context;
        this.annotation = annotation;
        // The bounds are copied so that later changes to the caller's RectF leave this key
        // unchanged.
        this.bounds = new RectF(bounds);
        this.appearanceType = appearanceType;
    }

    public CPDFAnnotation getAnnotation() { return annotation; }
    public RectF getBounds() { return bounds; }
    public int getAppearanceType() { return appearanceType; }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(toString().getBytes(StandardCharsets.UTF_8));
    }

    @NonNull
    @Override
    public String toString() {
        // Only the width and height of the bounds count, not their position. Bounds (0,0,100,50)
        // and (20,20,120,70) both give "100.0x50.0". The annotation's rect is read on every call,
        // so the key changes once the annotation moves.
        return annotation.getAnnotPtr() + ":" + bounds.width() + "x" + bounds.height() + "/" + appearanceType
                + "/" + annotation.getRect();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotAppearanceKey && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
