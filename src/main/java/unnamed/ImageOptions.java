/*
 * An immutable set of settings for one image load, filled through a fluent Builder and read
 * through getters. The Builder keeps the values in its own fields, and build copies all of them
 * into a new ImageOptions. One builder can therefore produce several snapshots, and later setter
 * calls never change an options object that was already built. Unset values keep the Java
 * defaults: 0 for the load type and resource ids, false for the flags, and null for the decode
 * format and transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;

/**
 * What to load into which view, and how. The load type is the disk cache strategy: 0 all,
 * 1 none, 2 resource, 3 data, other automatic.
 */
public class ImageOptions {
    /**
     * All fields are final and are set only in the constructor, from the Builder.
     */
    private final ImageView imageView;
    private final String url;
    private final int loadType;
    private final boolean memoryCacheable;
    private final boolean skipMemoryCache;
    private final boolean dontAnimate;
    private final DecodeFormat decodeFormat;
    private final int placeholderResId;
    private final int errorResId;
    private final int fallbackResId;
    private final int overrideWidth;
    private final int overrideHeight;
    private final Transformation<Bitmap> transform;

    /**
     * Copies each builder field. The transform is copied by reference, so the builder and the
     * options share one Transformation object.
     */
    private ImageOptions(Builder builder) {
        this.imageView = builder.imageView;
        this.url = builder.url;
        this.loadType = builder.loadType;
        this.memoryCacheable = builder.memoryCacheable;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.dontAnimate = builder.dontAnimate;
        this.decodeFormat = builder.decodeFormat;
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
        this.fallbackResId = builder.fallbackResId;
        this.overrideWidth = builder.overrideWidth;
        this.overrideHeight = builder.overrideHeight;
        this.transform = builder.transform;
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * Kept in the memory cache only when it may be and the caller did not ask to skip it.
     */
    public boolean isSkipMemoryCache() {
        // With both flags left at their default false, this returns true. A caller must call
        // setMemoryCacheable(true), and must not call setSkipMemoryCache(true), for the result to
        // be cached in memory.
        return skipMemoryCache || !memoryCacheable;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    /**
     * This is 0 unless setOverride was called. Width and height are always set together.
     */
    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public Transformation<Bitmap> getTransform() {
        return transform;
    }

    public static final class Builder {
        private ImageView imageView;
        private String url;
        /**
         * Left at 0, this selects the "all" disk cache strategy from the class comment's table.
         */
        private int loadType;
        private boolean memoryCacheable;
        private boolean skipMemoryCache;
        private boolean dontAnimate;
        /**
         * Null unless set, so readers of getDecodeFormat must allow for null.
         */
        private DecodeFormat decodeFormat;
        private int placeholderResId;
        private int errorResId;
        private int fallbackResId;
        private int overrideWidth;
        private int overrideHeight;
        private Transformation<Bitmap> transform;

        private Builder() {
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setLoadType(int loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setMemoryCacheable(boolean memoryCacheable) {
            this.memoryCacheable = memoryCacheable;
            return this;
        }

        /**
         * Forces a memory cache skip regardless of setMemoryCacheable, because isSkipMemoryCache
         * ORs the two flags.
         */
        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setDontAnimate(boolean dontAnimate) {
            this.dontAnimate = dontAnimate;
            return this;
        }

        public Builder setDecodeFormat(DecodeFormat decodeFormat) {
            this.decodeFormat = decodeFormat;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setFallbackResId(int fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        /**
         * Sets both dimensions in one call, so neither can be given without the other.
         */
        public Builder setOverride(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public Builder setTransform(Transformation<Bitmap> transform) {
            this.transform = transform;
            return this;
        }

        /**
         * Each call makes a separate object from the builder's current values.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
