/*
 * Holds options for loading an image through Glide; a nested Builder fills them in, and getters
 * and predicates read them back. newBuilder returns an empty Builder, whose chained setters record
 * values. build copies those values into a new config through the private constructor, which also
 * fills the tag, target, requestHeight and requestPriority fields inherited from ImageConfig. The
 * predicates turn counts into yes-or-no answers and treat 0 and negative values as unset.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;

public class GlideImageConfig extends ImageConfig {

    private Drawable placeholder;
    private BitmapTransformation transformation;
    private int fallbackResId;
    private int errorResId;
    private java.io.File file;
    private int priority;
    private int retryCount;
    private int overrideWidth;
    private int overrideHeight;
    private boolean fallbackEnabled;
    private com.bumptech.glide.load.DecodeFormat decodeFormat;
    private boolean animated;
    private boolean diskCacheable;
    private boolean onlyRetrieveFromCache;
    private boolean memoryCacheable;
    private boolean transformed;
    private android.widget.ImageView[] targets;
    private com.bumptech.glide.request.RequestListener listener;
    private int sampleSize;
    private android.net.Uri uri;
    private boolean skipMemoryCache;
    private boolean centerCrop;

    /**
     * overrideHeight is copied twice, into requestHeight and overrideHeight, and priority is
     * copied into both requestPriority and priority, so the inherited and local values agree
     * within one config. Reference values such as the placeholder, the targets array and the
     * listener are shared with the builder as the same objects.
     */
    private GlideImageConfig(Builder builder) {
        this.tag = builder.tag;
        this.uri = builder.uri;
        this.target = builder.target;
        this.requestHeight = builder.overrideHeight;
        this.placeholder = builder.placeholder;
        this.requestPriority = builder.priority;
        this.overrideWidth = builder.overrideWidth;
        this.overrideHeight = builder.overrideHeight;
        this.transformation = builder.transformation;
        this.targets = builder.targets;
        this.memoryCacheable = builder.memoryCacheable;
        this.diskCacheable = builder.diskCacheable;
        this.errorResId = builder.errorResId;
        this.priority = builder.priority;
        this.centerCrop = builder.centerCrop;
        this.onlyRetrieveFromCache = builder.onlyRetrieveFromCache;
        this.decodeFormat = builder.decodeFormat;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.fallbackEnabled = builder.fallbackEnabled;
        this.retryCount = builder.retryCount;
        this.sampleSize = builder.sampleSize;
        this.transformed = builder.transformed;
        this.listener = builder.listener;
        this.file = builder.file;
        this.fallbackResId = builder.fallbackResId;
        this.animated = builder.animated;
    }

    /**
     * Both constructors are private, so this Builder and its build method are the only way to make
     * a config.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    // --- getters ---

    public com.bumptech.glide.load.DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public java.io.File getFile() {
        return file;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getPriority() {
        return priority;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public android.net.Uri getUri() {
        return uri;
    }

    // --- predicates ---

    public boolean hasSampleSize() {
        // True only for a positive size; the default 0 and any negative value both mean no sample
        // size.
        return sampleSize > 0;
    }

    /**
     * Independent of isSkipMemoryCache: the two flags come from separate setters, and nothing here
     * reconciles them.
     */
    public boolean isMemoryCacheable() {
        return memoryCacheable;
    }

    public boolean isDiskCacheable() {
        return diskCacheable;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    /**
     * Follows the same rule as hasSampleSize: a retryCount of 3 gives true, while 0 or -1 gives
     * false.
     */
    public boolean hasRetries() {
        return retryCount > 0;
    }

    public boolean isTransformed() {
        return transformed;
    }

    public boolean isAnimated() {
        return animated;
    }

    // --- Builder ---

    public static final class Builder {

        private Drawable placeholder;
        private BitmapTransformation transformation;
        private int fallbackResId;
        private int errorResId;
        private java.io.File file;
        private int priority;
        private int retryCount;
        private int overrideWidth;
        private int overrideHeight;
        private boolean fallbackEnabled;
        /**
         * Public, so callers can assign it directly as well as through setDecodeFormat; the last
         * write before build wins.
         */
        public DecodeFormat decodeFormat;
        private boolean animated;
        private boolean diskCacheable;
        private boolean onlyRetrieveFromCache;
        private boolean memoryCacheable;
        private boolean transformed;
        private ImageView[] targets;
        private RequestListener listener;
        private int sampleSize;
        private Uri uri;
        /**
         * Public like decodeFormat, and it can also be set through setSkipMemoryCache.
         */
        public boolean skipMemoryCache;
        private boolean centerCrop;
        private String tag;
        private ImageView target;
        private int width;
        private int height;

        private Builder() {
        }

        /**
         * Each setter stores one value and returns this, so calls chain in any order; a later call
         * to the same setter replaces the earlier value.
         */
        public Builder setMemoryCacheable(boolean memoryCacheable) {
            this.memoryCacheable = memoryCacheable;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setFallbackResId(int fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        /**
         * Leaves overrideWidth as it was, which is 0 unless setOverrideSize has run.
         */
        public Builder setOverrideHeight(int overrideHeight) {
            this.overrideHeight = overrideHeight;
            return this;
        }

        /**
         * Example: setOverrideSize(200, 100) followed by setOverrideHeight(50) builds a config
         * with width 200, height 50 and requestHeight 50.
         */
        public Builder setOverrideSize(int overrideWidth, int overrideHeight) {
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setDecodeFormat(DecodeFormat decodeFormat) {
            this.decodeFormat = decodeFormat;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Reaches the config twice, as priority and as the inherited requestPriority.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * A single view kept in the inherited target field, separate from the targets array.
         */
        public Builder setTarget(android.widget.ImageView target) {
            this.target = target;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can build
         * several configs. Primitive values changed afterwards do not affect configs already
         * built.
         */
        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
